/*
 * Wraps one discovery JSON object and reads the management settings from it on demand. Each URL
 * getter returns the named string, or the caller's fallback when the key is missing or empty. Each
 * SNI or ad-id flag is false when absent. The constructors and getters keep no other state, so the
 * object always reflects the JSON it was given.
 */
package com.lordatra.smi.discovery;

import org.json.JSONObject;

/** The management part of the discovery answer: the URLs of the servers and whether each is reached through SNI. */
public class Mgmt {

    public enum HashUid {ONLY_HASHED_UID, NON_HASHED_UID, HASHED_NON_HASHED_BOTH_UID}

    private final JSONObject json;

    public Mgmt() {
        this(new JSONObject());
    }

    public Mgmt(JSONObject json) {
        // A null object is swapped for an empty one, so every getter then falls back or returns
        // false instead of throwing.
        this.json = json == null ? new JSONObject() : json;
    }

    private String url(String name, String fallback) {
        String value = json.optString(name, "");
        // optString gives "" for a missing key, so missing and empty are treated alike: with
        // {"gdUrl":""} and fallback "x", getGdUrl returns "x".
        return value.isEmpty() ? fallback : value;
    }

    public String getGdUrl(String fallback) {
        return url("gdUrl", fallback);
    }

    public boolean getGdUseSni() {
        return json.optBoolean("gdUseSni", false);
    }

    public String getAacmiUrl(String fallback) {
        return url("aacmiUrl", fallback);
    }

    public boolean getAacmiUseSni() {
        return json.optBoolean("aacmiUseSni", false);
    }

    public String getCollectorUrl(String fallback) {
        return url("collectorUrl", fallback);
    }

    public boolean getCollectorUseSni() {
        return json.optBoolean("collectorUseSni", false);
    }

    public boolean getCollectAdIdsFlag() {
        return json.optBoolean("collectAdIds", false);
    }
}
