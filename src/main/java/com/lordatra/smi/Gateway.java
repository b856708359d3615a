package com.lordatra.smi;

import android.util.Base64;

import com.lordatra.smi.proxy.AuthKey;
import com.lordatra.smi.proxy.SmiConnector;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The sponsored-data gateway: the status of a connection to it and the signature its URLs carry. */
public class Gateway {

    /** Outcome of one gateway check: the state reached and the gateway's answer to the auth packet. */
    public static class GwStatus {
        public enum GwState {SUCCESS, FAILURE, CONNECTION_REFUSED, CLEAR_CACHE}

        public GwState mGwState = GwState.FAILURE;
        public SmiConnector.AuthPktResponse mReason;
    }

    /** Signs a URI with one of the SDK's signing keys (AuthKey). */
    public static class GwAuthSignature {
        public String getSignature(int keyIndex, java.net.URI uri) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(AuthKey.getKey(keyIndex).getBytes("UTF-8"), mac.getAlgorithm()));
                return Base64.encodeToString(mac.doFinal(uri.toString().getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
