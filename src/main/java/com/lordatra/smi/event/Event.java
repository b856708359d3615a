/*
 * Holds one event with its properties turned into strings, and serialises it. Static helpers queue
 * SDK events into SmiAuthorization through registerEvent. They also wrap a list of events into one
 * body that carries a send time and an "events" array. Callers take a snapshot of a queue and pass
 * it to toBody, which SmiEventProcessorTask also uses.
 */
package com.lordatra.smi.event;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.util.EventUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** One app or SDK event as it waits in SmiAuthorization's queues until an events task posts it. */
public class Event {

    public enum SdkEvent {Aacmi, GW, GENERAL, GlobalDiscovery, EventRegister, ROOTED_DEVICE, ROOT_CHECK_ERROR, SNI_HEALTH_CHECK, SDK_OMs, GW_HEALTH_CHECK_ERROR}

    public enum EventSeverity {CRITICAL, WARNING, INFORMATION}

    private final String time;
    private final String name;
    private final Map<String, String> properties = new HashMap<>();
    private final String category;
    private final String value;
    private final boolean hasValue;

    public Event(String time, String name, Map<?, ?> properties, String category, String value, boolean hasValue) {
        this.time = time;
        this.name = name;
        if (properties != null) {
            for (Map.Entry<?, ?> e : properties.entrySet()) {
                // Keys and values are stored through String.valueOf, so a null value becomes the
                // text "null", and distinct keys that print alike collapse into one entry.
                this.properties.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        this.category = category;
        this.value = value;
        this.hasValue = hasValue;
    }

    public Event(String time, String name, Map<?, ?> properties, String category) {
        // With hasValue false, toJson leaves "value" out.
        this(time, name, properties, category, null, false);
    }

    public static String getSdkEvent(SdkEvent event) {
        return event.name();
    }

    public static String getSdkEventSeverity(EventSeverity severity) {
        return severity.name();
    }

    /** Queues an SDK event with its severity, message and code (-1 when there is none). */
    public static void registerEvent(String event, String severity, String message, int code) {
        // Properties is a Hashtable, which rejects null values, so message is put only when
        // present; a null severity would make put throw.
        Properties properties = new Properties();
        properties.put("severity", severity);
        if (message != null) {
            properties.put("message", message);
        }
        properties.put("code", String.valueOf(code));
        SmiAuthorization.registerSdkEvent(event, properties);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("time", time);
        json.put("name", name);
        json.put("properties", new JSONObject(properties));
        if (category != null) {
            json.put("category", category);
        }
        // The flag, not whether value is non-null, decides if "value" is written.
        if (hasValue) {
            json.put("value", value);
        }
        return json;
    }

    /** The queued SDK events (SmiAuthorization.mSdkEvents) as one JSON body. */
    public static JSONObject getSdkEventJson() throws JSONException {
        List<Event> events;
        // Copies under the queue's own lock so appending threads cannot change it during
        // serialising; unlike the app-event task, this leaves the queue as it was.
        synchronized (SmiAuthorization.mSdkEvents) {
            events = new ArrayList<>(SmiAuthorization.mSdkEvents);
        }
        return toBody(events);
    }

    public static JSONObject getSdkDebugEventJson(Event event) throws JSONException {
        List<Event> events = new ArrayList<>();
        events.add(event);
        return toBody(events);
    }

    /**
     * The body's time is when it is built, not when the events happened; an empty list gives an
     * empty "events" array.
     */
    static JSONObject toBody(List<Event> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (Event event : events) {
            array.put(event.toJson());
        }
        JSONObject body = new JSONObject();
        body.put("time", EventUtil.getUTCdatetimeAsString());
        body.put("events", array);
        return body;
    }
}
