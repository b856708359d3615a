/*
 * Checked exception holding a message and optional cause, or text built from a Status as its code,
 * a colon and its message, with a null message left blank.
 */
package androidx.window.core;

import com.google.android.gms.common.api.Status;

public class j extends Exception {
    public j(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
    }

    public j() {
    }

    public j(String str) {
        super(str);
    }

    public j(String str, Throwable th) {
        super(str, th);
    }
}
