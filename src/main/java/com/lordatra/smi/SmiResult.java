package com.lordatra.smi;

import com.lordatra.smi.auth.SmiAuthorization;

/** A sponsored-data result as the SDK hands it to SdStateChangeListener.onChange. */
public class SmiResult {
    private SdState sdState = SdState.SD_NOT_AVAILABLE;
    private SdReason sdReason = SdReason.SD_REASON_NONE;
    private String url;
    private Object videoObject;

    public SmiResult() {
    }

    /** A failed result: not available, for the given reason. */
    public SmiResult(SdReason reason) {
        this.sdReason = reason;
    }

    /** The result an authorization stands for: its state, and its URL while available. */
    public SmiResult(SmiAuthorization authorization) {
        if (authorization.getState() == SmiAuthorization.SD_AVAILABLE) {
            sdState = SdState.SD_AVAILABLE;
            url = authorization.getUrl();
        } else {
            sdReason = SdReason.SD_NOT_AVAILABLE_REASON_UNKNOWN;
        }
    }

    public SdState getSdState() {
        return sdState;
    }

    public void setSdState(SdState sdState) {
        this.sdState = sdState;
    }

    public SdReason getSdReason() {
        return sdReason;
    }

    public void setSdReason(SdReason sdReason) {
        this.sdReason = sdReason;
    }

    public String getUrl() {
        return url;
    }

    public Object getVideoObject() {
        return videoObject;
    }

    public void setVideoObject(Object videoObject) {
        this.videoObject = videoObject;
    }
}
