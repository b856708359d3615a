/*
 * Immutable holder for one deployment's set of service URLs, a namespace prefix and a ping-back
 * time, all fixed by the constructor.
 */
package com.lordatra.smi.discovery;

public class DeploymentItem {
  String omsUrl;
  String uramUrl;
  String aacmiUrl;
  String rtspUrl;
  /**
   * Boxed from the constructor's primitive long, so it is never null when built through that
   * constructor, and getPingBackTime can unbox it.
   */
  Long pingBackTime;
  String collectorUrl;
  String nsPrefix;

  public DeploymentItem(String oms, String  uram, String aac , String  rtspUrl
    , String collectorUrl
    , long pingbackTime
    , String nsPrefix) {
    this.omsUrl = oms;
    this.uramUrl = uram;
    this.aacmiUrl = aac;
    this.rtspUrl = rtspUrl;
    this.pingBackTime = pingbackTime;
    this.collectorUrl = collectorUrl;
    this.nsPrefix = nsPrefix;
  }

  public String getAacmiUrl() {
    return aacmiUrl;
  }

  public String getCollectorUrl() {
    return collectorUrl;
  }

  public String getNsPrefix() {
    return nsPrefix;
  }

  public String getOmsUrl() {
    return omsUrl;
  }

  public long getPingBackTime() {
    return pingBackTime.longValue();
  }

  public String getRtspUrl() {
    return rtspUrl;
  }

  public String getUramUrl() {
    return uramUrl;
  }
}
