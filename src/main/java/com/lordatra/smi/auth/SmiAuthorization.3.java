package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.smi.SdReason;
import com.lordatra.smi.SmiGeoPoint;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DeploymentItem;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.discovery.ServiceToken;
import com.lordatra.smi.proxy.SmiConnector;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.util.List;

/**
 * Holds authorization settings in static fields read through static getters. getAppSDAuthSync
 * starts the authorization thread.
 */
public class SmiAuthorization implements Serializable, Runnable
{
    private static final String errorTag;
    private static final String keyPrefix;
    private static final String hintKey;
    private static final String stateKey;
    public static final String TAG;
    // Default SD host set up by getAppSDAuthSync
    private static String sdHost;

    private static String campaignId;
    private static String depId;

    private static boolean debugDialog;

    private static int authPktVersion;
    private static int healthCheckInterval;
    private static int healthCheckTimeOut;
    private static int analyticsPushTime;
    private static String clientIp;
    // Collector base URL once it has been resolved
    private static String cachedDeploymentUrl;
    // State advanced on every call; picks between equivalent branches
    private static int counterA;
    /**
     * Both counters only ever hold values in 0..127, because every update takes a non-negative sum
     * modulo 128. The parity of the unreduced sum picks between branches.
     */
    private static int counterB;

    static private List<String> bridgeList;

    /**
     * Starts an AuthThread with the given arguments. When one of the checks below sets cvmf, the
     * call waits for that thread to finish before returning.
     */
    public static void getAppSDAuthSync(
			String debugAppMode,
			Context applicationContext,
			String authPktSignSeed,
			int authPktSignDelta,
			SmiGeoPoint geoPt,
			boolean personal,
			List<String> whiteList,
			List<String> bridgeList
    )
    {
        counterA = (counterB + 79) % 128;
        SmiAuthorization.bridgeList = bridgeList;
        // whether to wait for the auth thread to finish
        boolean cvmf = false;
        try {
            if (!((Boolean) dispatch(new Object[]{applicationContext}, 1681839994, -1681839985, (int) System.currentTimeMillis())).booleanValue()) {
                if (PreferenceUtil.getSdkSharedPreference() != null) {
                    // Both this case and an active token set cvmf, so the call blocks until the
                    // auth thread ends instead of resolving a default gateway.
                    if (DiscoveryService.isNoDeployment()) {
                        Color.green(0);
                        ViewConfiguration.getDoubleTapTimeout();
                        ExpandableListView.getPackedPositionGroup(0L);
                        counterB = (counterA + 49) % 128;
                        cvmf = true;
                    } else if (isActiveTokenExists()) {
                        AndroidCharacter.getMirror('0');
                        ViewConfiguration.getTapTimeout();
                        KeyEvent.getMaxKeyCode();
                        cvmf = true;
                    } else {
                        Object[] message = new Object[1];
                        decode(KeyEvent.getDeadChar(0, 0) + 22, (char) ((ViewConfiguration.getTouchSlop() >> 8) + 4554), 4784 - (ViewConfiguration.getTapTimeout() >> 16), message);
                        Log.i(TAG, ((String) message[0]).intern());
                        String defaultGateway = getDefaultSdHost(applicationContext);
                        if (resolveHost(defaultGateway) != null) {
                            SmiAuthorization authorization = new SmiAuthorization();
                            authorization.setDefaultSdHost(true);
                            // sdHost is replaced only after the gateway name resolves; an
                            // unresolvable name leaves the previous host in place.
                            sdHost = defaultGateway;
                            // On this path the default host always uses port 8043.
                            authorization.setSdPort(8043);
                            dispatch(new Object[]{applicationContext.getApplicationContext(), authorization}, -552778484, 552778494, (int) System.currentTimeMillis());
                            dispatch(new Object[0], 1389513138, -1389513134, (int) System.currentTimeMillis());
                            Object[] setupMessage = new Object[1];
                            decode(19 - KeyEvent.normalizeMetaState(0), (char) View.combineMeasuredStates(0, 0), View.resolveSizeAndState(0, 0, 0) + 4825, setupMessage);
                            Log.i(TAG, ((String) setupMessage[0]).intern());
                        } else {
                            counterB = (counterA + 67) % 128;
                            Object[] failMessage = new Object[1];
                            decode(Gravity.getAbsoluteGravity(0, 0) + 19, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), Drawable.resolveOpacity(0, 0) + 4806, failMessage);
                            Log.i(TAG, ((String) failMessage[0]).intern());
                        }
                    }
                } else {
                    // Without shared preferences no host is resolved and cvmf stays false, so this
                    // call does not wait for the thread.
                    int i3 = counterA + 17;
                    counterB = i3 % 128;
                    if (i3 % 2 == 0) {
                        TextUtils.indexOf("", 'p');
                        TextUtils.indexOf("", "", 0);
                    } else {
                        TextUtils.indexOf("", '0');
                        TextUtils.indexOf("", "", 0);
                    }
                    ViewConfiguration.getScrollBarFadeDuration();
                }
            } else {
                cvmf = true;
            }
        } catch (Exception e) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] errorMessage = new Object[1];
            decode(View.MeasureSpec.getSize(0) + 31, (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 35863), (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4844, errorMessage);
            Log.e(TAG, ((String) errorMessage[0]).intern(), e);
        }
        // The auth thread is started on every path, including after an exception above; cvmf only
        // decides whether this call blocks until the thread ends.
        Thread cThread = new AuthThread(debugAppMode, applicationContext, authPktSignSeed, authPktSignDelta, personal, whiteList, bridgeList);
        cThread.start();
        // When cvmf stays false (no shared preferences, or the default gateway path taken) this
        // call returns at once while the thread keeps running.
        if (cvmf)
        {
            Object[] waitMessage = new Object[1];
            decode(TextUtils.indexOf("", '0', 0, 0) + 27, (char) (Color.rgb(0, 0, 0) + 16777216), KeyEvent.getDeadChar(0, 0) + 4875, waitMessage);
        	Log.i(TAG, ((String) waitMessage[0]).intern());
            try
            {
                cThread.join();
                float length = PointF.length(0.0F, 0.0F);
                Object[] endMessage = new Object[1];
                decode(22 - (KeyEvent.getMaxKeyCode() >> 16), (char) (30087 - (ViewConfiguration.getEdgeSlop() >> 16)), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4901, endMessage);
                Log.i(TAG, ((String) endMessage[0]).intern());

            }
            catch (InterruptedException e)
            {
                float minVolume = AudioTrack.getMinVolume();
                Object[] errorMessage = new Object[1];
                decode(31 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (39445 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), ImageFormat.getBitsPerPixel(0) + 4924, errorMessage);
                Log.e(TAG, ((String) errorMessage[0]).intern(), e);
            }
        }

    }


    /**
     * This method maps an auth packet response to the value of the matching CampaignFUPLimit.
     * @param authPktResponse auth packet response
     * @return value of the CampaignFUPLimit for the response, or 0 if none matches
     */
    public static int getFupLimitType(SmiConnector.AuthPktResponse authPktResponse) {
        // Switching on a null response throws NullPointerException.
        counterB = (counterA + 101) % 128;
        switch (authPktResponse) {
            case AUTH_ERR_USR_FUP_DAILY:
                return CampaignFUPLimit.USR_DAILY_LMT.getValue();
            case AUTH_ERR_USR_FUP_WEEKLY:
                return CampaignFUPLimit.USR_WEEKLY_LMT.getValue();
            case AUTH_ERR_USR_FUP_MONTHLY:
                return CampaignFUPLimit.USR_MONTHLY_LMT.getValue();
            case AUTH_ERR_PKG_FUP_DAILY:
                return CampaignFUPLimit.PKG_DAILY_LMT.getValue();
            case AUTH_ERR_PKG_FUP_OVER_ALL:
                return CampaignFUPLimit.PKG_OVERALL_LMT.getValue();
            case AUTH_ERR_USR_FUP_OVER_ALL:
                return CampaignFUPLimit.USR_OVERALL_LMT.getValue();
            case AUTH_ERR_PKG_FUP_WEEKLY:
                int weeklyLimit = CampaignFUPLimit.PKG_WEEKLY_LMT.getValue();
                int i = counterB + 95;
                counterA = i % 128;
                return weeklyLimit;
            case AUTH_ERR_PKG_FUP_MONTHLY:
                int monthlyLimit = CampaignFUPLimit.PKG_MONTHLY_LMT.getValue();
                int i2 = counterB + 107;
                counterA = i2 % 128;
                return monthlyLimit;
            default:
                return 0;
        }
    }

    /**
     * This method will provide type of failure from AuthPktResponse
     * @param auth auth packet response
     * @return SD reason for the response
     */
    public static SdReason getGWPingFailureSdReason(SmiConnector.AuthPktResponse auth) {
        counterA = (counterB + 125) % 128;
        // Every response that is not one of the FUP limit errors maps to the gateway connection
        // failure reason. A null response throws NullPointerException.
        switch (auth) {
            case AUTH_ERR_USR_FUP_DAILY:
                return SdReason.SD_NOT_AVAILABLE_USER_DAILY_LIMIT_EXCEEDED;
            case AUTH_ERR_USR_FUP_WEEKLY:
                SdReason userWeekly = SdReason.SD_NOT_AVAILABLE_USER_WEEKLY_LIMIT_EXCEEDED;
                int i = counterA + 73;
                counterB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 13 / 0;
                }
                return userWeekly;
            case AUTH_ERR_USR_FUP_MONTHLY:
                return SdReason.SD_NOT_AVAILABLE_USER_MONTHLY_LIMIT_EXCEEDED;
            case AUTH_ERR_USR_FUP_OVER_ALL:
                return SdReason.SD_NOT_AVAILABLE_USER_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_DAILY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_DAILY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_WEEKLY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_WEEKLY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_MONTHLY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_MONTHLY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_OVER_ALL:
                SdReason promotionOverall = SdReason.SD_NOT_AVAILABLE_PROMOTION_LIMIT_EXCEEDED;
                int i2 = counterA + 99;
                counterB = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 60 / 0;
                }
                return promotionOverall;
            default:
                return SdReason.SD_NOT_AVAILABLE_GW_CONNECTION_FAILURE;
        }
    }

    public static String getCampaignId()
    {
    	counterB = (counterA + 103) % 128;
    	return campaignId;
    }

    public static String getClientIp()
    {
    	int i = counterB + 77;
    	int i1 = i % 128;
    	counterA = i1;
    	if (i % 2 != 0)
    	{
    	    throw null;
    	}
    	i1 += 71;
    	counterB = i1 % 128;
    	return clientIp;
    }

    public static int getHealthCheckInterval()
    {
    	int i = counterB + 25;
    	int i1 = i % 128;
    	counterA = i1;
    	int interval = healthCheckInterval;
    	if (i % 2 != 0)
    	{
    	    int i2 = 77 / 0;
    	}
    	i1 += 105;
    	counterB = i1 % 128;
    	return interval;
    }

    public static int getHealthCheckTimeOut()
    {
    	int i = counterB + 75;
    	counterA = i % 128;
    	if (i % 2 != 0)
    	{
    	    throw null;
    	}
    	return healthCheckTimeOut;
    }

    public static int getAuthPktVersionToUse()
    {
    	int i = counterA + 101;
    	counterB = i % 128;
    	if (i % 2 == 0)
    	{
    	    throw null;
    	}
    	return authPktVersion;
    }

    public static int getBAnalytisPushTime()
    {
    	int i = counterB + 91;
    	int i1 = i % 128;
    	counterA = i1;
    	int pushTime;
    	if (i % 2 != 0)
    	{
    	    pushTime = analyticsPushTime;
    	    int i2 = 77 / 0;
    	}
    	else
    	{
    	    pushTime = analyticsPushTime;
    	}
    	i1 += 77;
    	counterB = i1 % 128;
    	if (i1 % 2 == 0)
    	{
    	    int i2 = 39 / 0;
    	}
    	return pushTime;
    }

    public static String getDepId()
    {
    	int i = counterB + 101;
    	counterA = i % 128;
    	if (i % 2 != 0)
    	{
    	    throw null;
    	}
    	return depId;
    }

    public static String getDefaultSdHost(Context context)
    {
        String simCountryIso = DiscoveryService.getISPMcc();
        String simNetworkOperator = DiscoveryService.getISPMnc();
        boolean fromDiscovery = false;
        // Discovery values are used only when both codes are non-null and non-empty; otherwise the
        // registered network's operator replaces both.
        if (simCountryIso != null && simNetworkOperator != null && simCountryIso.length() != 0)
        {
            counterA = (counterB + 101) % 128;
            fromDiscovery = simNetworkOperator.length() != 0;
        }
        if (!fromDiscovery)
        {
            // Fall back to the MCC/MNC of the registered network
            Context cntx = context.getApplicationContext();
            Object[] serviceName = new Object[1];
            decode(ExpandableListView.getPackedPositionChild(0L) + 6, (char) (KeyEvent.normalizeMetaState(0) + 35928), android.os.Process.getGidForName("") + 1264, serviceName);
            String networkOperator = ((TelephonyManager) cntx.getSystemService(((String) serviceName[0]).intern())).getNetworkOperator();
            // The first three characters are the MCC and the rest the MNC. For "310260" that gives
            // MCC "310" and MNC "260". An operator string shorter than three characters throws
            // here.
            simCountryIso = networkOperator.substring(0, 3);
            simNetworkOperator = networkOperator.substring(3);
        }
        String defaultHost = null;
        if (simCountryIso != null)
        {
            counterB = (counterA + 123) % 128;
            // Returns null when either code is missing or empty, so callers must handle a null
            // host.
            if (simNetworkOperator != null && simCountryIso.length() > 0 && simNetworkOperator.length() > 0)
            {
                String md5packagename = ServiceToken.md5(context.getPackageName());
                // The host is built as MNC, decoded piece, MCC, decoded piece, MD5 of the package
                // name, decoded piece, in that order. Changing the order or any piece changes the
                // name every install resolves.
                StringBuilder builder = new StringBuilder().append(simNetworkOperator);
                Object[] part = new Object[1];
                decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1, (char) View.resolveSizeAndState(0, 0, 0), Drawable.resolveOpacity(0, 0) + 979, part);
                builder.append(((String) part[0]).intern()).append(simCountryIso);
                Object[] part1 = new Object[1];
                decode(1 - (ViewConfiguration.getTapTimeout() >> 16), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.lastIndexOf("", '0') + 980, part1);
                builder.append(((String) part1[0]).intern()).append(md5packagename);
                Object[] part2 = new Object[1];
                decode(10 - TextUtils.indexOf("", '0', 0, 0), (char) (-16777216 - Color.rgb(0, 0, 0)), TextUtils.lastIndexOf("", '0') + 319, part2);
                defaultHost = builder.append(((String) part2[0]).intern()).toString();
                ViewConfiguration.getScrollDefaultDelay();
                Color.argb(0, 0, 0, 0);
                TextUtils.indexOf("", '0', 0);
            }
        }
        int i = counterB + 107;
        counterA = i % 128;
        if (i % 2 != 0)
        {
            throw null;
        }
        return defaultHost;
    }

    // Collector base URL: cached value, then the deployment item, then the stored encrypted preference
    private static String getCollectorBaseUrl()
    {
    	int i = (counterA + 111) % 128;
    	counterB = i;

        // An empty cached URL counts as unset and falls through to the deployment item, so the
        // cache never yields a URL that is only the suffix.
        if (cachedDeploymentUrl != null)
        {
        	int j = i + 23;
        	counterA = j % 128;
        	if (!cachedDeploymentUrl.isEmpty())
        	{
        		Object[] suffix = new Object[1];
        		decode(14 - (android.os.Process.myPid() >> 22), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", '0', 0) + 995, suffix);
        		// The cache keeps the bare collector URL and the decoded suffix is added on each
        		// return, so repeated calls never stack the suffix.
        		return (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
        	}
        }
        DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
        if (deploymentItem != null)
        {
        	counterB = (counterA + 47) % 128;
        	if (deploymentItem.getCollectorUrl() != null && !DiscoveryService.mDeploymentItem.getCollectorUrl().isEmpty())
        	{
        		// Once cached here, later calls return this value first and no longer consult the
        		// deployment item or the stored preference, even if the deployment item changes.
        		cachedDeploymentUrl = DiscoveryService.mDeploymentItem.getCollectorUrl();
        		Object[] suffix = new Object[1];
        		decode(14 - Drawable.resolveOpacity(0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 994, suffix);
        		return (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
        	}
        }
    	// The stored preference is read only when the SDK interface holds a context; without one
    	// the method ends by returning an empty string.
    	if (SmiSdkInterface.getInstance().getCtx() != null)
    	{
        	int k = counterA + 9;
        	counterB = k % 128;
        	Crypto crypto;
        	String storedUrl;
        	if (k % 2 == 0)
        	{
        		crypto = Crypto.getInstance();
        		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        		Object[] prefKey = new Object[1];
        		decode(TextUtils.indexOf("", "") * 98, (char) ((zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) + 28389), 698 >> (ViewConfiguration.getKeyRepeatDelay() >>> 108), prefKey);
        		storedUrl = PreferenceUtil.getString(((String) prefKey[0]).intern(), null);
        	}
        	else
        	{
        		crypto = Crypto.getInstance();
        		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        		Object[] prefKey = new Object[1];
        		decode(TextUtils.indexOf("", "") + 9, (char) (5711 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1008, prefKey);
        		storedUrl = PreferenceUtil.getString(((String) prefKey[0]).intern(), null);
        	}
            if (storedUrl != null)
            {
                try
                {
                    // The decrypted URL is cached before the suffix is built. If decryption
                    // throws, the cache keeps its earlier value and the caller gets an empty
                    // string.
                    cachedDeploymentUrl = crypto.Decrypt(storedUrl);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] suffix = new Object[1];
                    decode(15 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), (char) TextUtils.getOffsetBefore("", 0), 994 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), suffix);
                    String str = (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
                    return str;
                }
                catch (Exception e)
                {
                    return "";
                }
            }
        }
        int k1 = counterA + 97;
    	counterB = k1 % 128;
    	if (k1 % 2 == 0)
    	{
    		throw null;
    	}
    	return "";
    }

    public static String getEventsUrl()
    {
        // The result depends on getCollectorBaseUrl, which returns an empty string when no
        // collector URL is known from the cache, deployment item or preferences.
        Mgmt mgmt = DiscoveryService.mMgmt;
        if (mgmt != null)
        {
        	int k = counterB + 73;
        	counterA = k % 128;
        	String collectorUrl;
        	if (k % 2 != 0)
        	{
        		// Mgmt builds the events URL from the base URL, which may be empty.
        		collectorUrl = mgmt.getCollectorUrl(getCollectorBaseUrl());
        		int k2 = 93 / 0;
        	}
        	else
        	{
        		collectorUrl = mgmt.getCollectorUrl(getCollectorBaseUrl());
        	}
        	return collectorUrl;
        }
        else
        {
        	// Without Mgmt the base URL is returned unchanged, suffix included, or as an empty
        	// string.
        	String eventsUrl = getCollectorBaseUrl();
        	int k1 = counterA + 103;
        	counterB = k1 % 128;
        	if (k1 % 2 == 0)
        	{
        		throw null;
        	}
        	return eventsUrl;
        }
    }

    public static boolean getDebugDialog()
    {
    	int i = counterA + 47;
    	counterB = i % 128;
    	if (i % 2 == 0)
    	{
    	    throw null;
    	}
    	return debugDialog;
    }
    
}
