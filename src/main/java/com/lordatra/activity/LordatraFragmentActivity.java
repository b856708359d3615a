package com.lordatra.activity;

import androidx.fragment.app.FragmentActivity;

import com.lordatra.smi.SmiSdkInterface;

/**
 * Fragment activity that reports its visibility to the Lordatra SDK when it is
 * paused and resumed.
 */
public class LordatraFragmentActivity extends FragmentActivity {

    /**
     * Visibility false is reported only after the superclass pause has finished.
     */
    @Override
    public void onPause() {
        super.onPause();
        SmiSdkInterface smiSdk = SmiSdkInterface.getInstance();
        smiSdk.appVisibility(this, false);
    }

    /**
     * Visibility true is reported after the superclass resume, pairing with the false from
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        SmiSdkInterface smiSdk = SmiSdkInterface.getInstance();
        smiSdk.appVisibility(this, true);
    }

}
