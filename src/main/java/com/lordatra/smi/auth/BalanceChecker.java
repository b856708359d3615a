package com.lordatra.smi.auth;

/** The campaign's zero-balance rules as the authorization reports them. */
public class BalanceChecker {
    private static final BalanceChecker instance = new BalanceChecker();

    private volatile boolean zeroBalanceCampaign;

    public static BalanceChecker getInstance() {
        return instance;
    }

    /** A zero-balance campaign serves only users with no balance. */
    public boolean isZeroBalanceCampaign() {
        return zeroBalanceCampaign;
    }

    public void setZeroBalanceCampaign(boolean zeroBalanceCampaign) {
        this.zeroBalanceCampaign = zeroBalanceCampaign;
    }

    /** Users with a balance are blocked on a zero-balance campaign when the user is not a zero-balance user. */
    public boolean blockNonZeroBalanceUsers() {
        return isZeroBalanceCampaign() && !SmiAuthorization.isZeroBalanceUser();
    }
}
