package com.lordatra.smi.discovery;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes for the SDK's requests: the service token sent as a header, SHA-1/MD5 hex, and text XOR-ed with a salt. */
public class ServiceToken {

    /** The SHA-1 of the app id and the device id, the token every signalling request carries. */
    public static String getServiceToken() {
        try {
            return getSHA1(GlobalDiscoveryData.APPID + GlobalDiscoveryData.DEVICEID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hex("SHA-1", text);
    }

    public static String md5(String text) {
        try {
            return hex("MD5", text);
        } catch (Exception e) {
            return "";
        }
    }

    /** text XOR-ed with the salt (Crypto.xorString), as Base64. */
    public static String EncryptWithSalt(String text, String salt) {
        try {
            return Base64.encodeToString(Crypto.xorString(salt.getBytes("UTF-8"), text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(String algorithm, String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
