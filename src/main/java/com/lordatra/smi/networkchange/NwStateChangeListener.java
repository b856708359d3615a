/*
 * Callback contract with a single method that receives the new NwState.
 */
package com.lordatra.smi.networkchange;

public interface NwStateChangeListener {

    void onNwStateChange(NwState nwState);
}
