/*
 * Callback that receives a SniHealthCheck.status, a latency in milliseconds and a retry attempt
 * count.
 */
package com.lordatra.smi.legacyHealthCheck;

public interface ISniHealthCheckListener {
     void onHealthChecked(SniHealthCheck.status s, long latencyMilis, int retryAttempt);
}
