package com.lordatra.smi.healthcheck;

/** Outcome of a VPN health check. */
public enum HealthCheckStatus {
    SUCCESS,
    FAILURE
}
