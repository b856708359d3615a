package com.lordatra.smi;

/** Why sponsored data is (not) available; a result carries one. */
public enum SdReason {
    SD_REASON_NONE,
    SD_NOT_AVAILABLE_REASON_UNKNOWN,
    SD_NOT_AVAILABLE_CRYPTO_INITIALIZATION_FAILED,
    SD_NOT_AVAILABLE_GW_CONNECTION_FAILURE,
    SD_NOT_AVAILABLE_GW_HEALTH_CHECK_FAILURE,
    SD_NOT_AVAILABLE_SD_REGISTRATION_NOT_DONE,
    SD_NOT_AVAILABLE_ZERO_BALANCE_CAMPAIGN,
    SD_NOT_AVAILABLE_USER_DAILY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_USER_WEEKLY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_USER_MONTHLY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_USER_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_PROMOTION_DAILY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_PROMOTION_WEEKLY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_PROMOTION_MONTHLY_LIMIT_EXCEEDED,
    SD_NOT_AVAILABLE_PROMOTION_LIMIT_EXCEEDED,
    SD_AVAILABLE_ONLY_FOR_ZERO_BALANCE_USERS,
    SD_USER_ID_SAME,
    SD_USER_ID_UPDATED,
    SD_USER_TAG_UPDATED,
    EXCEPTION_IN_AUTH_CALL,
    EXCEPTION_IN_CONNECTIVITY_SERVICE,
    EXCEPTION_IN_THREAD_JOIN,
    EXCEPTION_IN_VIDEO_OBJECT_CREATION,
    EXCEPTION_NULL_APPLICATION_CONTEXT;

    /** The code the user messages show for this reason. */
    public int getStatusCode() {
        return ordinal();
    }

    /** The reason named by text (an exception message carries it); unknown text gives SD_NOT_AVAILABLE_REASON_UNKNOWN. */
    public static SdReason getSdReason(String name) {
        for (SdReason reason : values()) {
            if (reason.name().equals(name)) {
                return reason;
            }
        }
        return SD_NOT_AVAILABLE_REASON_UNKNOWN;
    }
}
