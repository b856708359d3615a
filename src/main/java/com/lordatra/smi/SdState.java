package com.lordatra.smi;

/** Sponsored-data state; the status codes are SmiAuthorization's SD_AVAILABLE / SD_NOT_AVAILABLE / WIFI. */
public enum SdState {
    SD_AVAILABLE(2),
    SD_NOT_AVAILABLE(3),
    WIFI(4);

    private final int statusCode;

    SdState(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
