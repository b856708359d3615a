/*
 * Holds one process-wide settings object, created on first request, whose only setting is an
 * on/off flag for analytics.
 */
package com.lordatra.smi.discovery;

public class Configuration {

  private static Configuration instance = null;

  private boolean bAnalyticsEnabled = false;

  private Configuration() { }

  /**
   * Creates the instance on the first call only; the lock on the method keeps two threads from
   * each creating one.
   */
  public static synchronized Configuration getConfig() {
    if (instance == null) {
      // if instance is null, initialize
      synchronized (Configuration.class) {
        instance = new Configuration();
      }
    }

    return instance;
  }

  public void enableBAnalytics(boolean enable) {
    this.bAnalyticsEnabled = enable;
  }

  public boolean isBAnalyticsEnable() {
    return this.bAnalyticsEnabled;
  }
}
