package br.gov.sp.educacao.saladofuturo.data.model;

import android.util.Log;

/** String helpers the shrinker outlined: join two parts onto a builder, and log an error with its message. */
public final class HashUtils {
    private HashUtils() {
    }

    /** builder + first + second */
    public static String concat(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, StringBuilder second) {
        return first + second;
    }

    public static String join(String first, String second, StringBuilder builder) {
        return concat(first, second, builder);
    }

    public static String appendJoined(String first, String second, StringBuilder builder) {
        return concat(first, second, builder);
    }

    public static String buildKey(String first, String second, StringBuilder builder) {
        return concat(first, second, builder);
    }

    /** Logs builder + message under tag, with the throwable. */
    public static void logException(String message, StringBuilder builder, Throwable error, String tag) {
        Log.e(tag, builder.append(message).toString(), error);
    }

    public static void logError(String message, StringBuilder builder, Throwable error, String tag) {
        logException(message, builder, error, tag);
    }
}
