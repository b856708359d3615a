package com.lordatra.smi.messaging;

/** The app's own texts for the SDK's user messages, in the order setMessage takes them. */
public class SmiCustomMessaging {
    private String[] messages = new String[9];

    public void setMessage(String m0, String m1, String m2, String m3, String m4, String m5, String m6, String m7, String m8) {
        messages = new String[]{m0, m1, m2, m3, m4, m5, m6, m7, m8};
    }

    public String getMessage(int index) {
        return messages[index];
    }
}
