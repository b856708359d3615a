/*
 * Holds one authorization record: app and user ids, an aacmiToken and a cpToken with a long expiry
 * time, an sdHost plus a destHost and destPort, a regEx string, an att flag and an sdState code.
 * The constructor sets every field, and the getters only read them back. The att flag is the one
 * value that can change afterwards, through setATT.
 */
package com.lordatra.smi.auth;

public class CacheItem {
    private String aacmiToken;
    private String appId;
    private String userId;
    private String cpToken;
    /**
     * Only stored and returned here; nothing in this class compares it with a clock, so its unit
     * is whatever the creator passes in.
     */
    private long tokenExpiryTime;
    private String sdHost;
    private String destHost;
    private int destPort;
    private String regEx;
    private boolean att;
    private int sdState;

    /**
     * The argument order differs from the field order: appId and userId come before aacmiToken.
     * Callers passing strings by position must follow this signature, not the field list.
     */
    public CacheItem(String appId,
                     String userId,
                     String aacmiToken,
                     String cpToken,
                     long tokenExpiryTime,
                     String sdHost,
                     String destHost,
                     int destPort,
                     String regEx,
                     boolean att,
                     int sdState) {
        this.appId = appId;
        this.userId = userId;
        this.aacmiToken = aacmiToken;
        this.cpToken = cpToken;
        this.tokenExpiryTime = tokenExpiryTime;
        this.sdHost = sdHost;
        this.destHost = destHost;
        this.destPort = destPort;
        this.regEx = regEx;
        this.att = att;
        this.sdState = sdState;
    }

    public String getAacmiToken() {
        return aacmiToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getCpToken() {
        return cpToken;
    }

    public String getDestHost() {
        return destHost;
    }

    public int getDestPort() {
        return destPort;
    }

    public String getRegEx() {
        return regEx;
    }

    public String getSDHost() {
        return sdHost;
    }

    public int getSdState() {
        return sdState;
    }

    public long getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isATT() {
        return att;
    }

    /**
     * The only mutator on the class. Because the instance is shared by reference, a changed att is
     * seen by every holder of this object.
     */
    public void setATT(boolean att) {
        this.att = att;
    }
}
