package com.lordatra.smi;

/**
 * Told of each sponsored-data result: the application (when its context implements this) and every listener added
 * through SmiAuthorization.addSdStateChangeListener.
 */
public interface SdStateChangeListener {
    void onChange(SmiResult result);
}
