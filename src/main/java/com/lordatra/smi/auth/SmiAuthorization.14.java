package com.lordatra.smi.auth;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.constraintlayout.core.g;

import br.gov.sp.educacao.saladofuturo.data.model.ErrorLogger;
import com.lordatra.smi.Gateway.GwStatus;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.banalytics.SdkOMCollector;
import com.lordatra.smi.discovery.DeploymentItem;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.ServiceToken;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.proxy.SmiConnector;
import com.lordatra.smi.transport.HttpJson;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;

/**
 * Static helpers that build the hashed signature key, authenticate against the gateway over a
 * socket channel, and build the AACMI URL from the discovered deployment item.
 */
public class SmiAuthorization implements Serializable, Runnable {

  private static int stateCounter;
  private static int stateIndex;

  public static final String TAG;

  private static final String cachedText;
  private static final String storedText;
  private static final String presetText;
  private static final String initText;
  private static final String fixedText;

  public static boolean isVpnApiCall;

  /**
   * Builds the hashed key for the given signature key index.
   *
   * @param idx fixed index of the signature key, or a negative value to use {@link SmiConnector#getKeyToUse()}
   * @return Key
   */
  private static String buildKey(int idx) {
    // Both state counters stay within 0..127 because every update is taken modulo 128; for
    // example, a stateCounter of 20 gives (20 + 111) % 128 = 3.
    stateIndex = (stateCounter + 111) % 128;
    SmiSdkInterface smiSdkInterface = SmiSdkInterface.getInstance();
    Context ctx = smiSdkInterface.getCtx();
    // A negative idx keeps the connector's current key index, and any idx of 0 or above replaces
    // it, so 0 is a valid fixed index.
    int index = SmiConnector.getKeyToUse();
    if (idx >= 0) {
      index = idx;
      stateCounter = (stateIndex + 81) % 128;
    }

    String sdKey = "";
    StringBuilder sdkKeyBuilder = new StringBuilder();
    Object[] firstPart = new Object[1];
    decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 5,
        (char) (10147 - ExpandableListView.getPackedPositionType(0L)),
        89 - View.resolveSizeAndState(0, 0, 0), firstPart);
    // The hash input order is: decoded prefix, SDK key, package name, store flag, secure setting,
    // manufacturer, model, signature key, then the literal 1. Reordering or adding any part
    // changes the resulting SHA-1.
    sdkKeyBuilder
        .append(((String) firstPart[0]).intern())
        .append(SmiSdkInterface.getInstance().getSdkKey())
        .append(ctx.getPackageName())
        .append(String.valueOf(HttpJson.isStoreVersion(false)));

    ContentResolver cr = ctx.getContentResolver();
    Object[] settingName = new Object[1];
    decodeString(TextUtils.indexOf("", '0', 0, 0) + 11,
        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
        Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 94, settingName);

    String fixedCustomerString = sdkKeyBuilder
        .append(Settings.Secure.getString(cr, ((String) settingName[0]).intern()))
        .append(Build.MANUFACTURER)
        .append(Build.MODEL)
        .append(AuthSignatureKey.getKey(index))
        .append(1)
        .toString();

    // If hashing throws, the error is logged and sdKey keeps its initial value, so the index is
    // still inserted and a string is still returned.
    try {
      sdKey = ServiceToken.getSHA1(fixedCustomerString);
    } catch (Exception e) {
      StringBuilder errorBuilder = new StringBuilder();
      Object[] errorMessage = new Object[1];
      decodeString(11 - MotionEvent.axisFromString(""),
          (char) (TextUtils.lastIndexOf("", '0') + 1),
          104 - (ViewConfiguration.getPressedStateDuration() >> 16), errorMessage);
      ErrorLogger.log((String) errorMessage[0], errorBuilder, e, TAG);
    }

    // The key index is placed in the middle of the hash
    StringBuilder result = new StringBuilder()
        .append(sdKey.substring(0, sdKey.length() / 2))
        .append(index)
        .append(sdKey.substring(sdKey.length() / 2));

    ExpandableListView.getPackedPositionChild(0L);
    ViewConfiguration.getPressedStateDuration();
    ViewConfiguration.getFadingEdgeLength();
    Color.blue(0);
    View.getDefaultSize(0, 0);
    KeyEvent.getDeadChar(0, 0);

    // For a 40-character hash and index 3, the result is 20 characters, then "3", then the
    // remaining 20. A two-digit index makes it two characters longer.
    return String.valueOf(result);
  }

  /**
   * Initiates the authentication to the GW.
   *
   * @return {@link GwStatus}
   */
  public static GwStatus isGWConnectionActive(SmiAuthorization smiAuth) {
    try {
      // The start time is taken before the token and host are built, so the recorded setup time
      // covers that work as well as the connect.
      long startTime = System.currentTimeMillis();
      GwStatus gwStatus = new GwStatus();

      Object[] startMessage = new Object[1];
      decodeString(21 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
          (char) (Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 1),
          ExpandableListView.getPackedPositionChild(0L) + 5298, startMessage);
      Log.i(TAG, ((String) startMessage[0]).intern());

      StringBuilder hostBuilder = new StringBuilder().append(getZmiAuthToken());
      float zeroLength = PointF.length(0.0F, 0.0F);
      Object[] separator = new Object[1];
      decodeString(1 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
          (char) Color.blue(0),
          -16776237 - Color.rgb(0, 0, 0), separator);
      // The target host is the auth token, a decoded separator and the SD host, joined in that
      // order.
      String sdHost = hostBuilder.append(((String) separator[0]).intern()).append(getSdHost()).toString();
      int sdPort = getSdPort();

      // The attempt count covers failed connects only: non-VPN calls get up to two connect
      // attempts, VPN API calls get one.
      int attempt = 0;
      while (true) {
        SocketChannel socketChannel = null;
        try {
          socketChannel = SmiConnector.createSocketChannel(sdHost, sdPort, smiAuth.isATT());
        } catch (Exception e) {
          // A connect timeout is rethrown at once and is never retried. Other connect failures are
          // recorded as a critical GW event and fall through to the retry check.
          if (e instanceof SocketTimeoutException) {
            Object[] timeoutMessage = new Object[1];
            decodeString(View.MeasureSpec.getSize(0) + 25,
                (char) (1 - Long.compare(SystemClock.uptimeMillis(), 0L)),
                5180 - TextUtils.getOffsetBefore("", 0), timeoutMessage);
            Log.e(TAG, ((String) timeoutMessage[0]).intern());
            e.printStackTrace();
            throw e;
          }
          e.getMessage();
          // The class name stands in when the exception carries no message.
          Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.GW),
              Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL),
              (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()), -1);

          SystemClock.elapsedRealtime();
          ImageFormat.getBitsPerPixel(0);
          View.resolveSize(0, 0);

          TextUtils.indexOf("", '0', 0, 0);
          ViewConfiguration.getEdgeSlop();
          Drawable.resolveOpacity(0, 0);

          Color.argb(0, 0, 0, 0);
          ViewConfiguration.getGlobalActionKeyTimeout();
          AudioTrack.getMinVolume();
        }

        if (socketChannel != null) {
          stateCounter = (stateIndex + 101) % 128;
          Object[] blockingMessage = new Object[1];
          decodeString((android.os.Process.myPid() >> 22) + 21,
              (char) (20908 - TextUtils.indexOf("", '0', 0, 0)),
              5319 - ExpandableListView.getPackedPositionType(0L), blockingMessage);
          Log.i(TAG, ((String) blockingMessage[0]).intern());
          SdkOMCollector.getInstance().addGatewayConnectionSetupOM(System.currentTimeMillis() - startTime);
          try {
            // Only VPN API calls get the 1800 ms socket timeout; other calls keep the socket's
            // default.
            socketChannel.configureBlocking(true);
            if (isVpnApiCall) {
              stateCounter = (stateIndex + 87) % 128;
              socketChannel.socket().setSoTimeout(1800);
            }

            SmiConnector.AuthPktResponse response = SmiConnector.sendAuthPacket(socketChannel, smiAuth, true);

            ExpandableListView.getPackedPositionType(0L);
            ViewConfiguration.getDoubleTapTimeout();
            android.os.Process.myTid();

            // CLEAR_CAHCE maps to the CLEAR_CACHE state with no reason set; every other
            // non-success response is kept in mReason.
            if (SmiConnector.AuthPktResponse.SUCCESS != response) {
              if (SmiConnector.AuthPktResponse.CLEAR_CAHCE == response) {
                gwStatus.mGwState = GwStatus.GwState.CLEAR_CACHE;
              } else {
                gwStatus.mGwState = GwStatus.GwState.FAILURE;
                gwStatus.mReason = response;
              }
            } else {
              stateIndex = (stateCounter + 21) % 128;
              gwStatus.mGwState = GwStatus.GwState.SUCCESS;

              TextUtils.indexOf("", '0');
              TextUtils.getOffsetBefore("", 0);
              ViewConfiguration.getScrollBarSize();
            }
          } catch (SocketException se) {
            Object[] socketMessage = new Object[1];
            decodeString(TextUtils.getOffsetAfter("", 0) + 16,
                (char) Drawable.resolveOpacity(0, 0),
                5386 - View.combineMeasuredStates(0, 0), socketMessage);
            Log.e(TAG, ((String) socketMessage[0]).intern());
            se.printStackTrace();
            throw se;
          } catch (Exception e) {
            Object[] authMessage = new Object[1];
            decodeString(View.resolveSizeAndState(0, 0, 0) + 17,
                (char) (MotionEvent.axisFromString("") + 35550),
                5401 - ExpandableListView.getPackedPositionChild(0L), authMessage);
            Log.e(TAG, ((String) authMessage[0]).intern(), e);
            gwStatus = new GwStatus();
          } finally {
            try {
              socketChannel.close();
            } catch (IOException ioe) {
              ;
            }
          }
          // Once a channel was opened, the result is returned even when authentication failed;
          // only failed connects are retried.
          return gwStatus;
        }

        // Retry the connection once, unless this is a VPN API call
        if (++attempt > 1) {
          break;
        }
        int retryState = stateIndex + 63;
        stateCounter = retryState % 128;
        if (retryState % 2 == 0) {
          boolean vpnApiCall = isVpnApiCall;
          int trap = 9 / 0;
          if (!vpnApiCall) {
            continue;
          }
        } else if (!isVpnApiCall) {
          continue;
        }
        break;
      }

      long threadTime = SystemClock.currentThreadTimeMillis();
      float maxVolume = AudioTrack.getMaxVolume();
      Object[] failedMessage = new Object[1];
      decodeString(21 - Long.compare(threadTime, -1L),
          (char) (65419 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
          Color.red(0) + 5419, failedMessage);
      Log.i(TAG, ((String) failedMessage[0]).intern());
      // Reached when every connect attempt failed without a timeout.
      return new GwStatus();
    } catch (Throwable t) {
      // Checked exceptions, such as the socket and timeout errors above, pass through sneakyThrow,
      // so the method declares no throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns "" when there is no deployment item or its AACMI URL is null or empty. Otherwise it
   * returns the URL with one decoded suffix, or with three decoded parts when needs2Prefixes is
   * set.
   */
  private static String buildAacmiUrl(boolean needs2Prefixes) {
    DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
    if (deploymentItem != null && deploymentItem.getAacmiUrl() != null) {
      int state = stateIndex + 125;
      stateCounter = state % 128;
      if (state % 2 == 0) {
        DiscoveryService.mDeploymentItem.getAacmiUrl().isEmpty();
        throw null;
      }
      if (!DiscoveryService.mDeploymentItem.getAacmiUrl().isEmpty()) {
        String aacmiUrl = DiscoveryService.mDeploymentItem.getAacmiUrl();
        if (needs2Prefixes) {
          StringBuilder result = g.b(aacmiUrl);
          int count = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Object[] firstPart = new Object[1];
          decodeString(count,
              (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
              1017 - TextUtils.indexOf("", "", 0, 0), firstPart);
          result.append(((String) firstPart[0]).intern());

          float friction = ViewConfiguration.getScrollFriction();
          Object[] secondPart = new Object[1];
          decodeString(friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1,
              (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1037, secondPart);
          result.append(((String) secondPart[0]).intern());

          Object[] thirdPart = new Object[1];
          decodeString(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
              (char) (MotionEvent.axisFromString("") + 36126),
              (android.os.Process.myTid() >> 22) + 961, thirdPart);
          String url = result.append(((String) thirdPart[0]).intern()).toString();
          stateIndex = (stateCounter + 37) % 128;
          return url;
        }
        StringBuilder result = g.b(aacmiUrl);
        int count = 19 - ExpandableListView.getPackedPositionChild(0L);
        char key = (char) TextUtils.getTrimmedLength("");
        float complex = TypedValue.complexToFloat(0);
        Object[] path = new Object[1];
        decodeString(count, key, 1017 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), path);
        return result.append(((String) path[0]).intern()).toString();
      }
    }
    return "";
  }
}
