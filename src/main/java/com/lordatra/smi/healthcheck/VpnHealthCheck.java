/*
 * Judges the gateway by whether a TCP channel to SmiAuthorization's sdHost and sdPort opens. The
 * result is returned to the caller, which stores it through the status setter. The singleton also
 * owns at most one daemon timer, which runs a HealthCheckTimerTask periodically. getStatus is null
 * until a status is first set.
 */
package com.lordatra.smi.healthcheck;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.proxy.SmiConnector;

import java.nio.channels.SocketChannel;
import java.util.Timer;

/** The VPN health check that HealthCheckTimerTask runs: reaches the gateway and keeps the last status. */
public class VpnHealthCheck {
    private static final VpnHealthCheck instance = new VpnHealthCheck();
    private volatile HealthCheckStatus status;
    private Timer timer;

    public static VpnHealthCheck getInstance() {
        return instance;
    }

    public HealthCheckStatus sendHealthCheckRequest() {
        // No data is exchanged; try-with-resources closes the channel at once, and any exception,
        // including a failed host lookup, yields FAILURE.
        try (SocketChannel channel = SmiConnector.createSocketChannel(SmiAuthorization.getSdHost(), SmiAuthorization.getSdPort(), false)) {
            return HealthCheckStatus.SUCCESS;
        } catch (Exception e) {
            return HealthCheckStatus.FAILURE;
        }
    }

    public void setVpnHealtchCheckStatus(HealthCheckStatus status) {
        this.status = status;
    }

    public HealthCheckStatus getStatus() {
        return status;
    }

    /**
     * Cancels any earlier timer first so only one runs; the daemon thread does not keep the
     * process alive, and with 30000 the first check runs after 30 s, then every 30 s.
     */
    public synchronized void registerHealthCheckTimerTask(long periodMs) {
        unregisterHealthCheckTimerTask();
        timer = new Timer(true);
        timer.schedule(new HealthCheckTimerTask(), periodMs, periodMs);
    }

    public synchronized void unregisterHealthCheckTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
