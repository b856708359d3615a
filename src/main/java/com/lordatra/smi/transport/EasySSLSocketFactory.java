/*
 * Supplies TLS sockets to an Apache HttpClient connection manager through the LayeredSocketFactory
 * interface. createSocket either builds an unconnected SSLSocket or wraps an already connected
 * socket, connectSocket binds, connects and applies timeouts, and both connect paths end in
 * verifyHost, which checks the peer certificate against the requested host name. Each factory
 * instance gets its sockets from one SSLContext, which getSslContext builds on first use. The
 * protocol name for that context comes from getString, which rebuilds a string from the static
 * encodedChars table through a chain of reflective character transforms. The static seed counters
 * are rewritten by most methods, and only their parity ever selects a branch.
 */
package com.lordatra.smi.transport;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.cusdmi;
import com.lordatra.dexpack.dmicus2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class EasySSLSocketFactory implements LayeredSocketFactory {

    // Counters driving the opaque branch conditions
    private static int decodeSeedA;
    /**
     * Each seed is always stored modulo 128, so it stays in 0..127; it is static, so every
     * instance and thread shares and overwrites it.
     */
    private static int decodeSeedB = 1;
    private static int mutationSeedA;
    private static int mutationSeedB = 1;
    /**
     * Source table that getString slices with params[0] as offset and params[1] as length before
     * transforming the slice.
     */
    private static char[] encodedChars = {};
	/**
	 * Built lazily by getSslContext and then reused for every socket this instance creates.
	 */
	private SSLContext sslContext = null;

    /**
     * Builds a context for the protocol name produced by getString, initialised with no key
     * managers, the default algorithm's trust managers and the default SecureRandom.
     */
    private static SSLContext createSslContext() {
        try {
            int seed = mutationSeedA + 53;
            mutationSeedB = seed % 128;
            // Both branches below do the same work, so the parity chosen here never changes the
            // returned context.
            int parity = seed % 2;
            try {
                SSLContext instance;
                if (parity == 0) {
                    Object[] out = new Object[1];
                    getString(false, "", new int[]{}, out);
                    instance = SSLContext.getInstance(((String) out[0]).intern());
			        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			        // A null KeyStore makes the default TrustManagerFactory fall back to the
			        // system's default key store.
			        trustManagerFactory.init((KeyStore) null);
			        instance.init(null, trustManagerFactory.getTrustManagers(), null);
                } else {
                    Object[] out = new Object[1];
                    getString(false, "", new int[]{}, out);
                    instance = SSLContext.getInstance(((String) out[0]).intern());
			        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			        trustManagerFactory.init((KeyStore) null);
			        instance.init(null, trustManagerFactory.getTrustManagers(), null);
                }
                return instance;
            } catch (Exception e) {
                // Any failure, such as an unknown protocol name, becomes an IOException carrying
                // only the original message, not the original cause.
                throw new IOException(e.getMessage());
            }
        } catch (Throwable thrown) {
            // The method declares no checked exceptions, so the IOException is rethrown unchecked
            // and still reaches callers as an IOException.
            throw sneakyThrow(thrown);
        }
    }

    private SSLContext getSslContext() {
        int seed = (mutationSeedB + 73) % 128;
        mutationSeedA = seed;
        // The context is built once per instance; later calls return the cached object even after
        // the seeds change.
        if (this.sslContext == null) {
            seed += 51;
            mutationSeedB = seed % 128;
            this.sslContext = createSslContext();
	    }
        return this.sslContext;
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
        // A timeout of 0 from params means no limit for both connect and later reads, as defined
        // by java.net.Socket.
        int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        // Building the address resolves the host name here, before any connection attempt.
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        if (socket == null) {
            socket = createSocket();
            mutationSeedB = (mutationSeedA + 67) % 128;
        }
	    SSLSocket sslSocket = (SSLSocket) socket;
        // Only the case with no local address and no positive local port skips bind and lets the
        // system choose both.
        if (localAddress == null) {
            mutationSeedB = (mutationSeedA + 51) % 128;
            if (localPort <= 0) {
                sslSocket.connect(remoteAddress, connectionTimeout);
                sslSocket.setSoTimeout(soTimeout);
                return verifyHost(sslSocket, host);
	        }
	    }
        // A negative port becomes 0, which asks the system for any free port. Example:
        // localAddress null and localPort 8080 skips the early return and binds the wildcard
        // address on port 8080.
        if (localPort < 0) {
            localPort = 0;
        }
        sslSocket.bind(new InetSocketAddress(localAddress, localPort));
        sslSocket.connect(remoteAddress, connectionTimeout);
        sslSocket.setSoTimeout(soTimeout);
        return verifyHost(sslSocket, host);
    }

    // The certificate must be issued for the host asked for; the handshake runs here if not yet.
    private static SSLSocket verifyHost(SSLSocket sslSocket, String host) throws IOException {
        // If the handshake fails, getSession returns an invalid session, so the verifier rejects
        // it and the failure surfaces here as SSLPeerUnverifiedException.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
            // Closing before the throw keeps a rejected connection from staying open, since the
            // caller never receives the socket.
            sslSocket.close();
            throw new SSLPeerUnverifiedException("Certificate is not valid for " + host);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        mutationSeedA = (mutationSeedB + 15) % 128;
        // The socket is unconnected; connectSocket later connects it and checks the host.
        Socket createSocket = getSslContext().getSocketFactory().createSocket();
        mutationSeedA = (mutationSeedB + 31) % 128;
        return createSocket;
    }

    @Override
    public boolean isSecure(Socket socket) {
        int current = mutationSeedB;
        int seed = current + 31;
        mutationSeedA = seed % 128;
        current += 111;
        mutationSeedA = current % 128;
        // Every socket of this factory is a TLS socket.
        return true;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
        try {
            int seed = mutationSeedA + 75;
            mutationSeedB = seed % 128;
            // The interface's IOException is not declared on this override, so handshake and
            // verification failures leave through sneakyThrow.
            return verifyHost((SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose), host);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
		if (obj != null) {
            mutationSeedB = (mutationSeedA + 47) % 128;
            // Compares exact classes, so a subclass instance never equals this factory even though
            // instanceof would match.
            if (obj.getClass().equals(EasySSLSocketFactory.class)) {
                mutationSeedB = (mutationSeedA + 113) % 128;
                return true;
            }
	    }
		return false;
    }

    @Override
    public int hashCode() {
        int seed = mutationSeedB + 109;
        mutationSeedA = seed % 128;
        // A constant hash is consistent with equals, under which all instances of this exact class
        // are equal.
        return 1;
	}

    // Decodes an obfuscated string into out[0]
    private static void getString(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            Object maskData = mask;
            int seed = decodeSeedB + 79;
            decodeSeedA = seed % 128;
            if (seed % 2 != 0) {
                if (mask != null) {
                    // ISO-8859-1 encodes each mask char as one byte, so mask byte i lines up with
                    // result char i.
                    maskData = mask.getBytes("ISO-8859-1");
                }
            } else if (mask != null) {
                maskData = mask.getBytes("ISO-8859-1");
            }
            byte[] maskBytes = (byte[]) maskData;
            cusdmi handler = new cusdmi();
            int offset = params[0];
            int length = params[1];
            int subtractCount = params[2];
            int rotation = params[3];
            char[] chars = EasySSLSocketFactory.encodedChars;
            Throwable failure;
            decode: {
                if (chars != null) {
                    int count = chars.length;
                    char[] mapped = new char[count];
                    for (int index = 0; index < count; index++) {
                        char source = chars[index];
                        char value;
                        try {
                            Object[] args = {(int) source};
                            Map methodCache = dmicus2.methodCache;
                            // Reflective methods are looked up once and cached in the shared
                            // dmicus2.methodCache under a fixed integer key.
                            Object method = methodCache.get(-423231485);
                            if (method == null) {
                                method = ((Class) dmicus2.loadClass(31 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) View.MeasureSpec.getMode(0), KeyEvent.keyCodeFromString("")))
                                        .getMethod("", int.class);
                                methodCache.put(-423231485, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            // Any failure aborts the whole decode through the labelled block; the
                            // error is rethrown after it.
                            break decode;
                        }
                        mapped[index] = value;
                    }
                    chars = mapped;
                }
                char[] result = new char[length];
                // Throws if offset plus length runs past the mapped table.
                System.arraycopy(chars, offset, result, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    handler.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = handler.position;
                        if (position >= length) {
                            result = unmasked;
                            break;
                        }
                        int branchSeed = decodeSeedA + 97;
                        decodeSeedB = branchSeed % 128;
                        // The seed parity picks whether a mask byte of 0 or of 1 selects the first
                        // transform; any other byte always takes the second.
                        if (branchSeed % 2 == 0 ? maskBytes[position] == 0 : maskBytes[position] == 1) {
                            char current = result[position];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                // Each output char is computed from its input char and the
                                // previous output char, so one wrong char changes every later one.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(-1874078845);
                                if (method == null) {
                                    Class target = (Class) dmicus2.loadClass(Color.rgb(0, 0, 0) + 16777248,
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            TextUtils.indexOf("", ""));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod("", parameterTypes);
                                    methodCache.put(-1874078845, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            unmasked[position] = value;
                        } else {
                            char current = result[position];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(645881089);
                                if (method == null) {
                                    Class target = (Class) dmicus2.loadClass(KeyEvent.keyCodeFromString("") + 32,
                                            (char) (ViewConfiguration.getTouchSlop() >> 8), View.resolveSize(0, 0));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod("", parameterTypes);
                                    methodCache.put(645881089, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            unmasked[position] = value;
                        }
                        // The loop never advances handler.position itself; it ends only when
                        // position reaches length, so progress depends on what the call below does
                        // to handler.
                        previous = unmasked[handler.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = handler;
                            args[0] = handler;
                            Map methodCache = dmicus2.methodCache;
                            Object method = methodCache.get(1756750024);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) dmicus2.loadClass((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 33,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        TextUtils.getOffsetBefore("", 0))).getMethod("", Object.class, Object.class);
                                methodCache.put(1756750024, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                if (rotation > 0) {
                    decodeSeedB = (decodeSeedA + 111) % 128;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    // Rotates left by rotation. Example: length 5, rotation 2, "abcde" gives split
                    // 3, "ab" moves to indexes 3..4 and "cde" to 0..2, giving "cdeab". A rotation
                    // larger than length makes split negative and arraycopy throws.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    handler.position = 0;
                    decodeSeedB = (decodeSeedA + 27) % 128;
                    while (true) {
                        int position = handler.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = result[length - position - 1];
                        position++;
                        handler.position = position;
                    }
                    result = reversed;
                }
                // params[2] acts as both the on switch and the amount subtracted from each char.
                if (subtractCount > 0) {
                    int position = 0;
                    subtract: while (true) {
                        handler.position = position;
                        while (true) {
                            position = handler.position;
                            if (position >= length) {
                                break subtract;
                            }
                            int branchSeed = decodeSeedB + 67;
                            decodeSeedA = branchSeed % 128;
                            // An even seed leaves the inner loop to subtract at this index; an odd
                            // one multiplies the char by params[5] and halves the index, so an
                            // earlier char is visited again.
                            if (branchSeed % 2 == 0) {
                                break;
                            }
                            result[position] *= params[5];
                            handler.position = position >> 1;
                        }
                        // Char arithmetic wraps modulo 65536. Example: 'd' minus 3 gives 'a'.
                        result[position] -= params[2];
                        position++;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // Reflective calls wrap the real error in InvocationTargetException, so its cause is
            // thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
