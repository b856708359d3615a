package tv.ip.realmssdk.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object IsoDateParser {
    @JvmField
    val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)

    // Returns the UTC time in milliseconds, or -1 when the text cannot be parsed
    @JvmStatic
    fun parseUtcMillis(dateTime: String): Long {
        return try {
            // The zone is set on every call so the literal 'Z' suffix is read as UTC rather than
            // device time.
            synchronized(utcFormat) {
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                utcFormat.parse(dateTime)?.time ?: -1L
            }
        } catch (e: Exception) {
            -1L
        }
    }
}
