/*
 * Each run moves every queued app event out of SmiAuthorization.mEvents under that list's lock. It
 * then posts them as one body on a new SmiEventProcessThread, using the collector SNI flag from
 * discovery. Nothing is started when the queue is empty.
 */
package com.lordatra.smi.event;

import android.content.Context;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.discovery.DiscoveryService;

import java.util.ArrayList;
import java.util.List;

/** Hands the queued app events (SmiAuthorization.mEvents) to an SmiEventProcessThread that posts them; scheduled by EventUtil. */
public class SmiEventProcessorTask implements Runnable {
    private final Context appContext;

    public SmiEventProcessorTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        List<Event> events;
        synchronized (SmiAuthorization.mEvents) {
            if (SmiAuthorization.mEvents.isEmpty()) {
                return;
            }
            events = new ArrayList<>(SmiAuthorization.mEvents);
            // Clearing inside the same lock as the copy means an event added meanwhile waits for
            // the next run; events taken here are not put back if posting fails.
            SmiAuthorization.mEvents.clear();
        }
        try {
            // Before any discovery answer mMgmt is null and SNI stays off.
            boolean useSni = DiscoveryService.mMgmt != null && DiscoveryService.mMgmt.getCollectorUseSni();
            new SmiEventProcessThread(appContext, SmiAuthorization.getEventsUrl(), Event.toBody(events).toString(), useSni).start();
        } catch (Exception e) {
            Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.EventRegister),
                    Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL), String.valueOf(e), -1);
        }
    }
}
