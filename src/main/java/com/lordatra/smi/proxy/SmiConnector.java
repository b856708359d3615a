package com.lordatra.smi.proxy;

import com.lordatra.smi.auth.SmiAuthorization;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * One client connection of the local proxy: opens a channel to the sponsored-data gateway (SmiAuthorization's
 * sdHost/sdPort) and relays bytes both ways on a SelectorThread, counting them for the usage meter.
 * Its static part opens gateway channels and sends the auth packet.
 */
public class SmiConnector implements SmiConnectionHandler {

    public enum AuthPktResponse {
        SUCCESS, CLEAR_CAHCE, AUTH_ERR_USR_FUP_DAILY, AUTH_ERR_USR_FUP_WEEKLY, AUTH_ERR_USR_FUP_MONTHLY, AUTH_ERR_USR_FUP_OVER_ALL,
        AUTH_ERR_PKG_FUP_DAILY, AUTH_ERR_PKG_FUP_WEEKLY, AUTH_ERR_PKG_FUP_MONTHLY, AUTH_ERR_PKG_FUP_OVER_ALL, FAILURE
    }

    private static volatile int keyToUse;

    private final SocketChannel client;
    private final SmiAuthorization authorization;
    private SocketChannel gateway;
    private final ByteBuffer buffer = ByteBuffer.allocate(16 * 1024);

    public SmiConnector(SocketChannel client, SmiAuthorization authorization) {
        this.client = client;
        this.authorization = authorization;
    }

    /** Index of the signing key the auth packet uses (see AuthSignatureKey). */
    public static int getKeyToUse() {
        return keyToUse;
    }

    /** A blocking channel connected to host:port. */
    public static SocketChannel createSocketChannel(String host, int port, boolean att) throws IOException {
        SocketChannel channel = SocketChannel.open();
        channel.socket().setTcpNoDelay(true);
        channel.connect(new InetSocketAddress(host, port));
        return channel;
    }

    /**
     * Sends the authorization's token as one length-prefixed packet and reads the gateway's one-byte answer (the
     * ordinal of an AuthPktResponse). No answer gives FAILURE.
     */
    public static AuthPktResponse sendAuthPacket(SocketChannel channel, SmiAuthorization authorization, boolean waitForAnswer)
            throws IOException {
        String token = SmiAuthorization.getZmiAuthToken();
        byte[] body = (token == null ? "" : token).getBytes("UTF-8");
        ByteBuffer packet = ByteBuffer.allocate(4 + body.length);
        packet.putInt(body.length).put(body).flip();
        while (packet.hasRemaining()) {
            channel.write(packet);
        }
        if (!waitForAnswer) {
            return AuthPktResponse.SUCCESS;
        }
        ByteBuffer answer = ByteBuffer.allocate(1);
        if (channel.read(answer) != 1) {
            return AuthPktResponse.FAILURE;
        }
        int code = answer.get(0);
        AuthPktResponse[] values = AuthPktResponse.values();
        return code >= 0 && code < values.length ? values[code] : AuthPktResponse.FAILURE;
    }

    @Override
    public void register(Selector selector) {
        try {
            gateway = createSocketChannel(SmiAuthorization.getSdHost(), SmiAuthorization.getSdPort(), authorization.isATT());
            client.configureBlocking(false);
            gateway.configureBlocking(false);
            client.register(selector, SelectionKey.OP_READ, this);
            gateway.register(selector, SelectionKey.OP_READ, this);
        } catch (IOException e) {
            destroy();
        }
    }

    @Override
    public void process(SelectionKey key) {
        SocketChannel from = (SocketChannel) key.channel();
        SocketChannel to = from == client ? gateway : client;
        try {
            buffer.clear();
            int read = from.read(buffer);
            if (read < 0) {
                destroy();
                return;
            }
            buffer.flip();
            while (buffer.hasRemaining()) {
                to.write(buffer);
            }
            SmiLocalProxy.addAccumulator(read);
        } catch (IOException e) {
            destroy();
        }
    }

    @Override
    public void destroy() {
        try {
            client.close();
        } catch (IOException ignored) {
        }
        if (gateway != null) {
            try {
                gateway.close();
            } catch (IOException ignored) {
            }
        }
    }
}
