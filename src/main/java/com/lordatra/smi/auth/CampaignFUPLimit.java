package com.lordatra.smi.auth;

/** The fair-use limits a gateway can report as reached, user (USR) or campaign package (PKG) wide. */
public enum CampaignFUPLimit {
    USR_DAILY_LMT(1),
    USR_WEEKLY_LMT(2),
    USR_MONTHLY_LMT(3),
    USR_OVERALL_LMT(4),
    PKG_DAILY_LMT(5),
    PKG_WEEKLY_LMT(6),
    PKG_MONTHLY_LMT(7),
    PKG_OVERALL_LMT(8);

    private final int value;

    CampaignFUPLimit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
