package com.lordatra.smi;

import com.lordatra.smi.auth.AuthSignatureKey;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.proxy.SmiConnector;

/** The sponsored-data gateway: the status of a connection to it and the signature its URLs carry. */
public class Gateway {

    /** Outcome of one gateway check: the state reached and the gateway's answer to the auth packet. */
    public static class GwStatus {
        public enum GwState {SUCCESS, FAILURE, CONNECTION_REFUSED, CLEAR_CACHE}

        public GwState mGwState = GwState.FAILURE;
        public SmiConnector.AuthPktResponse mReason;
    }

    /** Signs a URI with one of the SDK's signing keys (AuthSignatureKey), the way SmiAuthorization signs its requests. */
    public static class GwAuthSignature {
        public String getSignature(int keyIndex, java.net.URI uri) {
            return SmiAuthorization.computeHmac(AuthSignatureKey.getKey(keyIndex), uri.toString());
        }
    }
}
