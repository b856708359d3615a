package com.lordatra.smi.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.lordatra.smi.SmiResult;

/**
 * Tells the user about sponsored data: a notification, a popup (toast) or both, as the app chose at start. The
 * message shown is the current result's reason with the message code.
 */
public class SmiMessagingReceiver {

    public enum UserMessagingType {MESSAGE_TYPE_BOTH, MESSAGE_TYPE_POPUP}

    static final int NOTIFICATION_ID = 0x5d1;
    static final String CHANNEL = "sponsored_data";

    private static volatile SmiResult smiResult;
    private static volatile int iconRes;
    private static volatile UserMessagingType allowedType = UserMessagingType.MESSAGE_TYPE_BOTH;
    private static volatile int lastUsageExceeded = -1;

    /** The icon of the notifications and the kinds of message the app allows. */
    public static void setup(int icon, UserMessagingType type) {
        iconRes = icon;
        allowedType = type;
    }

    public static void setSmiResult(SmiResult result) {
        smiResult = result;
    }

    public static void showUserMessaging(Context context, UserMessagingType type, int code) {
        if (context == null) {
            return;
        }
        String text = (smiResult != null ? smiResult.getSdReason().name() : "") + " (" + code + ")";
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        if (type == UserMessagingType.MESSAGE_TYPE_BOTH && allowedType == UserMessagingType.MESSAGE_TYPE_BOTH) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            manager.notify(NOTIFICATION_ID, builder.setSmallIcon(iconRes != 0 ? iconRes : android.R.drawable.stat_notify_sync)
                    .setContentText(text).build());
        }
    }

    public static void removeNotification(Context context) {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    /** The usage meter passed the allowance: told once per limit code. */
    public static void reportUsageExceeded(int code) {
        lastUsageExceeded = code;
    }

    public static int getLastUsageExceeded() {
        return lastUsageExceeded;
    }
}
