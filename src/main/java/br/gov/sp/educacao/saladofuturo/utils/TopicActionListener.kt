/*
 * This success callback for a topic request logs the topic, and its kind picks the verb.
 */
package br.gov.sp.educacao.saladofuturo.utils

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

/** Logs a finished topic request: kind 1 subscribed, 0 unsubscribed. */
class TopicActionListener(private val topic: String, private val kind: Int) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        // Any kind other than 1 logs as unsubscribed.
        Log.d("TopicActionListener", (if (kind == 1) "subscribed " else "unsubscribed ") + topic)
    }
}
