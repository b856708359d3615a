package com.lordatra.smi.event;

import android.content.Context;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;

import java.util.ArrayList;
import java.util.List;

/** Posts the queued app events (SmiAuthorization.mEvents) to the events URL; scheduled by EventUtil. */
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
        }
        try {
            String url = SmiAuthorization.getEventsUrl();
            boolean useSni = DiscoveryService.mMgmt != null && DiscoveryService.mMgmt.getCollectorUseSni();
            HttpJson.requestJson(appContext, url, Event.toBody(events).toString(), false, useSni, SignallingServices.EVENTS);
            if (HttpJson.getLastErrorCode() == 200) {
                synchronized (SmiAuthorization.mEvents) {
                    SmiAuthorization.mEvents.removeAll(events);
                }
            }
        } catch (Exception e) {
            Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.EventRegister),
                    Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL), String.valueOf(e), -1);
        }
    }
}
