package com.lordatra.smi.auth;

/** Where an authorization's token is kept. */
public enum AuthCache {
    CACHE,
    NO_CACHE
}
