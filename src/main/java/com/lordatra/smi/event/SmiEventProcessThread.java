/*
 * Posts a prebuilt event JSON string to a given URL through HttpJson, with the context, URL, body
 * and SNI flag fixed at construction. The response and its status are not examined. Any Exception
 * from the request is dropped without being registered or rethrown. runState is set from
 * runCounter at the start and again after a request that did not throw.
 */
package com.lordatra.smi.event;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;

public class SmiEventProcessThread extends Thread {
    private Context context;
    private String eventsUrl;
    private String eventJson;
    /**
     * Goes to HttpJson.requestJson as the fourth argument, with false as the fifth.
     */
    private boolean useSni;

    private static char tokenChar = 0x1657;
    /**
     * Counters written only as (runCounter + k) % 128, so runState stays in 0..127.
     */
    private static int runState = 1;
    private static int flagMask = 1629589440;
    private static int runCounter;
    private static long seedValue = 7087204409538613184L;

    public SmiEventProcessThread(Context context, String eventsUrl, String eventJson, boolean useSni) {
        this.context = context;
        this.eventsUrl = eventsUrl;
        this.eventJson = eventJson;
        this.useSni = useSni;
    }

    @Override
    public void run() {
        // With runCounter at 0 this gives 81.
        runState = (runCounter + 81) % 128;
        try {
            Color.red(0);
            ViewConfiguration.getFadingEdgeLength();
            ViewConfiguration.getFadingEdgeLength();
            AudioTrack.getMinVolume();
            String url = this.eventsUrl;
            HttpJson.requestJson(this.context, url, this.eventJson, this.useSni, false, SignallingServices.EVENTS);
            TextUtils.indexOf("", '0', 0);

            Color.green(0);
            ViewConfiguration.getMaximumFlingVelocity();
            Color.rgb(0, 0, 0);

        } catch (Exception e) {

            TextUtils.lastIndexOf("", '0', 0, 0);
            View.combineMeasuredStates(0, 0);
            android.os.Process.getElapsedCpuTime();
            ViewConfiguration.getZoomControlsTimeout();
            e.getMessage();
            return;
        }
        // Reached only when the request did not throw; with runCounter 0, runState becomes 101.
        int next = runCounter + 101;
        runState = next % 128;
    }

}
