/*
 * A TimerTask that, on each run, has the SmiHandler singleton send a re-authorisation event
 * message, and skips that when the task was built with a null Context. Any Exception raised during
 * the run is caught and ends the run quietly, so it does not propagate into the Timer's thread.
 */
package com.lordatra.smi.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lordatra.smi.SmiHandler;

import java.util.TimerTask;

public class SmiReauthorisationTask extends TimerTask {
    private static int phase1 = 0;
    private static int phase2 = 1;
    private final String tag = "SmiReauthorisationTask";
    private Context context;
    private String sessionToken;
    @SuppressWarnings("unused")
    private static int[] keyOffsets = new int[]{};

    public SmiReauthorisationTask(Context context, String sessionToken) {
        this.sessionToken = sessionToken;
        this.context = context;
    }

    @Override
    public void run() {
        // phase1 and phase2 are static, so every task instance shares them. phase2 is updated only
        // when run reaches the end without returning early.
        phase1 = (phase2 + 53) % 128;
        try {
            View.combineMeasuredStates(0, 0);
            TextUtils.indexOf("", "", 0, 0);
            if (context == null){
                return;
            }

            // The context is not passed on; here it serves only as the null check above.
            SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
        } catch (Exception e){
            TextUtils.getOffsetAfter("", 0);
            return;
        }
        phase2 = (phase1 + 55) % 128;
    }
}
