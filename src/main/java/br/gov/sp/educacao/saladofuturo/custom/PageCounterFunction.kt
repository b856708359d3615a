/*
 * Implements a two-argument function whose behaviour is fixed by flag. Flag 0 treats the arguments
 * as a zero-based page index and a page count and writes them into the owning TaskPdfView's
 * labels. Any other flag acts as a fold step over a coroutine context. It compares each element
 * with the one under the same key in the owning SafeCollector's collectContext and counts the
 * matches. Invisibility errors are suppressed so internal kotlinx.coroutines members can be
 * reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.custom

import android.widget.TextView

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class PageCounterFunction(private val flag: Int, private val owner: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(page: Any?, pageCount: Any?): Any? {
        return when (flag) {
            0 -> {
                // Example: page 0 of 12 shows "1" and "12"; only the current page is shifted by
                // one.
                val currentPage = (page as Number).toInt()
                val totalPages = (pageCount as Number).toInt()
                val binding = (owner as TaskPdfView).binding
                (binding.currentPageLabel as TextView).text = (currentPage + 1).toString()
                (binding.totalPageLabel as TextView).text = totalPages.toString()
                Unit
            }

            else -> {
                // n is the running match count and it is the context element being checked.
                val n = (page as Number).toInt()
                val it  = pageCount as CoroutineContext.Element

                val key = it.key
                val collectJob = (owner as SafeCollector<*>).collectContext[key]
                val result =
                    if (key === Job) {
                        collectJob as Job?
                        // Walks up through scope coroutines to detect emissions from a child coroutine
                        val newJob = it as Job?
                        var job: Job? = newJob
                        // Climbs past ScopeCoroutine layers until reaching the collector's job, a
                        // non-scope job or null.
                        while (job != null && job !== collectJob && job is ScopeCoroutine<*>) {
                            job = job.parent
                        }

                        // Throws IllegalStateException unless the emitting job reaches the
                        // collector's job through scope coroutines alone; if both are null the
                        // check passes.
                        check(job === collectJob) {
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $job, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        }

                        // A Job element adds to the count only when the collector has a job;
                        // example: n = 2 returns 3.
                        if (collectJob != null) n + 1 else n
                    } else if (it === collectJob) {
                        // A non-Job element matches only when it is the very same instance as the
                        // collector's element.
                        n + 1
                    } else {
                        // A mismatch returns Int.MIN_VALUE instead of a count.
                        Int.MIN_VALUE
                    }
                result
            }
        }
    }
}
