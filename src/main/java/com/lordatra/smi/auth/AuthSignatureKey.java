package com.lordatra.smi.auth;

import com.lordatra.smi.proxy.AuthKey;

/** The auth-packet signing keys: the same ten keys AuthKey holds. */
public class AuthSignatureKey {
    public static String getKey(int index) {
        return AuthKey.getKey(index);
    }
}
