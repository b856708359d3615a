/*
 * Contract for deciding from an Intent whether SIM data connectivity changed.
 */
package com.lordatra.smi.networkchange;

import android.content.Intent;

public interface SimSwitch {

    public boolean isSimDataConnectivityChanged(Intent intent);
}
