/*
 * Checks the gateway on a new thread for each call, trying to open a channel once, or up to twice
 * when retry is set. It records the outcome as the last status and reports it to the listener from
 * that thread. getStatus stays null until a first check ends.
 */
package com.lordatra.smi.legacyHealthCheck;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.proxy.SmiConnector;

import java.nio.channels.SocketChannel;

/** Checks that the gateway answers: opens a channel to it and reports CONNECTED or NOT_CONNECTED with the time taken. */
public class SniHealthCheck {

    public enum status {CONNECTED, NOT_CONNECTED}

    private static final SniHealthCheck instance = new SniHealthCheck();
    private volatile status lastStatus;

    public status getStatus() {
        return lastStatus;
    }

    public static SniHealthCheck getInstance() {
        return instance;
    }

    public void doHealthCheck(ISniHealthCheckListener listener, boolean retry) {
        new Thread(() -> {
            int attempts = retry ? 2 : 1;
            // Timing starts once, before the loop, so the reported time spans every attempt made.
            long start = System.currentTimeMillis();
            for (int attempt = 1; attempt <= attempts; attempt++) {
                try (SocketChannel channel = SmiConnector.createSocketChannel(SmiAuthorization.getSdHost(), SmiAuthorization.getSdPort(), false)) {
                    lastStatus = status.CONNECTED;
                    listener.onHealthChecked(status.CONNECTED, System.currentTimeMillis() - start, attempt);
                    // Stops at the first channel that opens, passing the attempt that worked, e.g.
                    // 2 when the first failed.
                    return;
                } catch (Exception ignored) {
                }
            }
            lastStatus = status.NOT_CONNECTED;
            // Reached only after all attempts failed; the count passed is the number tried, 1 or
            // 2.
            listener.onHealthChecked(status.NOT_CONNECTED, System.currentTimeMillis() - start, attempts);
        }).start();
    }
}
