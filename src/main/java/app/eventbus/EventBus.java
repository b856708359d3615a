/*
 * Packs several unrelated roles into one class, picked by the kind fixed at construction, and
 * reuses the same nine Object fields for each role. As a bus (from getDefault or the int
 * constructor), post routes an event to the handlers registered for its class and each of its
 * superclasses, queues every pair, and drains that queue on the main thread. unregister removes a
 * subscriber's producers and handlers and marks them invalid, so pairs already queued are skipped.
 * As a provider, get builds a k from nine injected providers; as a settings holder,
 * loadCachedSettings parses cached JSON and rejects expired data, while getCurrentSettings reads
 * the reference filled at construction.
 */
package app.eventbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.F1;
import androidx.constraintlayout.core.g;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.accessibility.n;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding;
import br.gov.sp.educacao.saladofuturo.databinding.ItemBinding;
import br.gov.sp.educacao.saladofuturo.databinding.LinearLayoutPairBinding;
import br.gov.sp.educacao.saladofuturo.databinding.QuestionAnswerBinding;
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.k;
import com.google.android.datatransport.runtime.synchronization.c;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.dynamite.i;
import com.google.android.gms.internal.measurement.S1;
import com.google.android.gms.tasks.j;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.crashlytics.internal.common.C;
import com.google.firebase.messaging.v;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.EventHandler;
import com.squareup.otto.EventProducer;
import com.squareup.otto.f;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import org.json.JSONObject;

// Shared holder whose fields are interpreted according to kind: event bus (0), view bindings (1, 3, 5, 6),
// uploader provider (8) and cached settings access (9).
public final class EventBus implements Provider {
    /**
     * Lazily created by getDefault; because that method is synchronized, two threads can't each
     * build their own instance.
     */
    public static EventBus defaultInstance;
    /**
     * Only toString branches on this value; every other method simply casts the fields to the
     * types its own kind stores there.
     */
    public final int kind;
    public Object finder;
    public Object identifier;
    /**
     * For a bus, maps an event class to its Set of EventHandler; post reads these sets and
     * unregister removes entries from them.
     */
    public Object handlersByType;
    /**
     * For a bus, maps an event class to the single EventProducer registered for it.
     */
    public Object producersByType;
    /**
     * For a bus, caches each posted class's flattened superclass set, so the hierarchy walk in
     * post runs once per class.
     */
    public Object flattenCache;
    public Object enforcer;
    /**
     * For a bus, its get() returns the ConcurrentLinkedQueue of pending event and handler pairs.
     */
    public Object queue;
    /**
     * For a bus, its get() returns a Boolean that tells a nested post call that a drain loop is
     * already running.
     */
    public Object dispatching;
    /**
     * For a bus, a Handler on the main looper that post uses to move calls off background threads.
     */
    public Object mainThread;

    /**
     * Returns a kind-0 bus whose identifier is "default"; every call after the first returns the
     * same instance.
     */
    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new EventBus(0);
        }
        return defaultInstance;
    }

    /**
     * Kind 8: stores seven injected providers and two static clock objects in the slots that get
     * reads, and get casts all nine to Provider.
     */
    public EventBus(n contextProvider, Provider backendProvider, Provider eventStoreProvider, com.google.android.datatransport.runtime.scheduling.d schedulerProvider, Provider executorProvider, Provider guardProvider, Provider metricsStoreProvider) {
        this.kind = 8;
        com.google.android.material.shape.e clockProvider = com.google.android.datatransport.runtime.time.a_2.a;
        com.google.firebase.heartbeatinfo.e secondClockProvider = com.google.android.datatransport.runtime.time.a_2.b;
        this.handlersByType = contextProvider;
        this.producersByType = backendProvider;
        this.flattenCache = eventStoreProvider;
        this.identifier = schedulerProvider;
        this.enforcer = executorProvider;
        this.finder = guardProvider;
        this.queue = clockProvider;
        this.dispatching = secondClockProvider;
        this.mainThread = metricsStoreProvider;
    }

    /**
     * Kind 7 returns with every field left null; any other kind gets a full bus with empty
     * concurrent maps, enforcer f.b, finder f.a and identifier "default".
     */
    public EventBus(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                return;
            default:
                f defaultEnforcer = f.b;
                f defaultFinder = f.a;
                this.handlersByType = new ConcurrentHashMap();
                this.producersByType = new ConcurrentHashMap();
                // The same class i backs both the pending queue and the dispatching flag; only the
                // constructor argument tells them apart.
                this.queue = new i(2);
                this.dispatching = new i(3);
                this.flattenCache = new ConcurrentHashMap();
                this.enforcer = defaultEnforcer;
                this.identifier = "default";
                this.finder = defaultFinder;
                // Bound to the main looper so that events posted from any thread are handled on
                // the main thread.
                this.mainThread = new Handler(Looper.getMainLooper());
                return;
        }
    }

    // The root layout is not kept.
    public EventBus(ConstraintLayout rootLayout, ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, MaterialToolbar toolbar, AppWebView webView, AppBarLayout appBarLayout) {
        // Slots are filled in order: the six buttons, then the toolbar, the web view and the app
        // bar.
        kind = 1;
        handlersByType = button1;
        producersByType = button2;
        flattenCache = button3;
        identifier = button4;
        enforcer = button5;
        finder = button6;
        queue = toolbar;
        dispatching = webView;
        mainThread = appBarLayout;
    }

    /**
     * Kind 9: keeps the settings collaborators, seeds a second reference with a new j, and fills
     * the current-settings reference from c.d(currentTimeProvider) before anything is loaded from
     * cache.
     */
    public EventBus(Context context, com.google.firebase.crashlytics.internal.settings.f request, C currentTimeProvider, com.google.android.gms.measurement.internal.d settingsParser, com.google.firebase.crashlytics.internal.settings.a_2 cachedSettingsIo, com.google.firebase.crashlytics.internal.settings.b settingsCall, androidx.constraintlayout.core.widgets.analyzer.e collectionPolicy) {
        this.kind = 9;
        AtomicReference<Object> settingsReference = new AtomicReference<>();
        this.dispatching = settingsReference;
        this.mainThread = new AtomicReference<>(new j());
        this.handlersByType = context;
        this.producersByType = request;
        this.identifier = currentTimeProvider;
        this.flattenCache = settingsParser;
        this.enforcer = cachedSettingsIo;
        this.finder = settingsCall;
        this.queue = collectionPolicy;
        settingsReference.set(com.google.firebase.crashlytics.internal.concurrency.c.d(currentTimeProvider));
    }

    // Only the root, the three constraint layouts, the image, the text views and the last linear layout are kept.
    public EventBus(ConstraintLayout rootLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, LinearLayoutPairBinding pairBinding, v messagingBinding, LinearLayoutPairBinding secondPairBinding, S1 measurementBinding, F1 widgetBinding, androidx.appcompat.widget.v appCompatBinding, ItemBinding itemBinding, EventBus nestedBinding, EventBus secondNestedBinding, androidx.constraintlayout.core.motion.utils.f motionBinding, QuestionAnswerBinding questionAnswerBinding, SecaoBinding secaoBinding, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3, TextView textView, View view, LinearLayout linearLayout) {
        // Slots are filled in order: the root, the two inner constraint layouts, the image view,
        // the three AppCompat text views, the plain TextView and the linear layout.
        this.kind = 3;
        this.handlersByType = rootLayout;
        this.producersByType = constraintLayout;
        this.flattenCache = constraintLayout2;
        this.identifier = imageView;
        this.enforcer = textView1;
        this.finder = textView2;
        this.queue = textView3;
        this.dispatching = textView;
        this.mainThread = linearLayout;
    }

    /**
     * Only meaningful on a kind-9 instance, where dispatching holds the AtomicReference set by the
     * constructor.
     */
    public com.google.firebase.crashlytics.internal.settings.d getCurrentSettings() {
        return (com.google.firebase.crashlytics.internal.settings.d) ((AtomicReference) this.dispatching).get();
    }

    @Override 
    public Object get() {
        // Each call asks every provider for a value and builds a new k, so nothing is cached
        // between calls; the argument order follows the slots filled by the kind-8 constructor.
        return new k((Context) ((Provider) this.handlersByType).get(), (com.google.android.datatransport.runtime.backends.e) ((Provider) this.producersByType).get(), (com.google.android.datatransport.runtime.scheduling.persistence.d) ((Provider) this.flattenCache).get(), (com.google.android.datatransport.runtime.scheduling.jobscheduling.d) ((Provider) this.identifier).get(), (Executor) ((Provider) this.enforcer).get(), (c) ((Provider) this.finder).get(), (com.google.android.datatransport.runtime.time.b) ((Provider) this.queue).get(), (com.google.android.datatransport.runtime.time.b) ((Provider) this.dispatching).get(), (com.google.android.datatransport.runtime.scheduling.persistence.c) ((Provider) this.mainThread).get());
    }

    @Override 
    public String toString() {
        // Only a bus (kind 0) builds a text from the "[Bus \"" prefix, its identifier and a
        // closing quote and bracket; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("[Bus \"");
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.m((String) this.identifier, "\"]", sb);
            default:
                return super.toString();
        }
    }

    /**
     * The event must not be null, because obj.getClass() is called on it once the call is on the
     * main thread.
     */
    public void post(Object obj) {
        boolean hasHandlers = false;

        // Off the main thread the event is handed to the Handler and this call returns at once, so
        // delivery happens later and handlers only run on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ((Handler) this.mainThread).post(new DeferredTask(0, obj));
            return;
        }

        ((f) this.enforcer).a(this);

        Class<?> objClass = obj.getClass();
        Set<Class<?>> objDispatchClasses;
        ConcurrentHashMap<Class<?>, Set<Class<?>>> flattenHierarchyCache = (ConcurrentHashMap) this.flattenCache;

        // A cache hit skips the hierarchy walk below.
        objDispatchClasses = (Set) flattenHierarchyCache.get(objClass);

        // For an event of class B that extends A, the walk yields {B, A, Object}; interfaces are
        // not followed, so a handler registered for an interface type never matches.
        if (objDispatchClasses == null) {
            Set<Class<?>> classes = new HashSet<Class<?>>();
            LinkedList<Class<?>> queue = new LinkedList<Class<?>>();
            queue.add(objClass);

            // Collect the class and all of its superclasses.
            while (!queue.isEmpty()) {
                final Class<?> clazz = queue.remove(0);
                classes.add(clazz);

                final Class<?> sC = clazz.getSuperclass();
                if (sC != null) {
                    queue.add(sC);
                }
            }
            objDispatchClasses = classes;

            // putIfAbsent keeps whichever set was stored first, and a caller that loses the race
            // adopts it so that all callers share one set.
            final Set<Class<?>> preComputed = flattenHierarchyCache.putIfAbsent(objClass, objDispatchClasses);

            if (preComputed != null) {
                objDispatchClasses = preComputed;
            }
        }

        // The set is a HashSet, so handlers for the subclass are not guaranteed to be queued
        // before those for its superclasses.
        for (final Class<?> clazz : objDispatchClasses) {
            final Set<EventHandler> objEventReview = (Set) ((ConcurrentHashMap) this.handlersByType).get(clazz);

            // hasHandlers becomes true only when some class in the hierarchy has a non-empty
            // handler set.
            if (objEventReview != null && !objEventReview.isEmpty()) {
                for (final EventHandler wrapper : objEventReview) {
                    ((ConcurrentLinkedQueue) ((i) this.queue).get()).offer(new com.squareup.otto.b(obj, wrapper));
                }
                hasHandlers = true;
            }
        }

        // An event that nobody handles is re-posted wrapped in a DeadEvent; the instanceof check
        // stops an unhandled DeadEvent from wrapping itself without end.
        if (!hasHandlers && !(obj instanceof DeadEvent)) {
            post(new DeadEvent(this, obj));
        }

        final i isDispatching = (i) this.dispatching;
        // A post made from inside a handler lands here with the flag already set: its pairs were
        // queued above, and the outer loop delivers them once the current handler returns, which
        // keeps delivery in order.
        if ((Boolean) isDispatching.get()) {
            return;
        }

        isDispatching.set(true);
        try {
            com.squareup.otto.b eventWithHandler;
            do {
                // Polling until the queue is empty also delivers pairs that nested posts added
                // while this loop was running.
                eventWithHandler = (com.squareup.otto.b) ((ConcurrentLinkedQueue) ((i) this.queue).get()).poll();
                if (eventWithHandler == null) {
                    return;
                }
                // Handlers that unregister invalidated after they were queued are skipped here
                // instead of being called.
                if (!eventWithHandler.b.valid) {
                    continue;
                }
                dispatch(eventWithHandler.a, eventWithHandler.b);
            } while (true);
        } finally {
            // Cleared in finally so that an exception thrown by a handler does not leave the flag
            // set and block every later drain.
            isDispatching.set(false);
        }
    }

    /**
     * Returns null when the read is skipped, when no cache exists, when the data has expired or
     * when any exception occurs, so callers must read null as "no usable cache".
     */
    public com.google.firebase.crashlytics.internal.settings.d loadCachedSettings(int settingsSource) {
        com.google.firebase.crashlytics.internal.settings.d settingsData;
        try {
            // When g.a(2, settingsSource) holds, the cache is not read at all.
            if (g.a(2, settingsSource)) {
                return null;
            }

            JSONObject obj = ((com.google.firebase.crashlytics.internal.settings.a_2) this.enforcer).c();

            if (obj == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            }
            // An exception thrown while parsing lands in the catch below and turns into a null
            // result.
            settingsData = ((com.google.android.gms.measurement.internal.d) this.flattenCache).r(obj);
            logCachedSettings(obj, "Loaded cached settings: ");
            ((C) this.identifier).getClass();
            // settingsData.c is compared against the current time in milliseconds: with c = 1000
            // and a current time of 1001, the data counts as expired.
            long settingsBuildCurrentTime = System.currentTimeMillis();
            // When g.a(3, settingsSource) holds, expired data is still returned.
            if (!g.a(3, settingsSource) && settingsData.c < settingsBuildCurrentTime) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                }
                return null;
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return null;
        }
        // Only the log call is guarded here; settingsData is returned whether or not logging
        // throws.
        try {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
        }
        return settingsData;
    }

    /**
     * The subscriber must already be registered: if any producer or handler found for it is not
     * currently registered, an IllegalArgumentException is thrown.
     */
    public void unregister(tv.ip.permission.PermissionSubscriber subscriber) {
        ((f) this.enforcer).a(this);
        final f handlerFinder = (f) this.finder;

        for (final Map.Entry<?, ?> entry : ((Map<?, ?>) handlerFinder.b(subscriber)).entrySet()) {
            final Class<?> type = (Class<?>) entry.getKey();
            final EventProducer registered = (EventProducer) ((ConcurrentHashMap) this.producersByType).get(type);
            final EventProducer ep = (EventProducer) entry.getValue();
            // A producer counts as registered only if it equals the one stored for its type.
            if (ep == null || !ep.equals(registered)) {
                throw new IllegalArgumentException("Missing event producer for an annotated method. Is " + String.valueOf(tv.ip.permission.PermissionSubscriber.class) + " registered?");
            }
            ((EventProducer) ((ConcurrentHashMap) this.producersByType).remove(type)).valid = false;
        }

        // Producers are all removed before handlers are checked, so a handler mismatch throws
        // after those producers are already gone.
        for (final Map.Entry<?, ?> entry2 : ((Map<?, ?>) handlerFinder.c(subscriber)).entrySet()) {
            final Class<?> class1 = (Class<?>) entry2.getKey();
            final Set<EventHandler> handlers = (Set) ((ConcurrentHashMap) this.handlersByType).get(class1);
            final Collection<?> eventMethodsInListener = (Collection<?>) entry2.getValue();
            // Every handler the subscriber has for a type must be present, otherwise nothing is
            // removed for that type.
            if (handlers == null || !handlers.containsAll(eventMethodsInListener)) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + String.valueOf(tv.ip.permission.PermissionSubscriber.class) + " registered?");
            }
            for (final EventHandler handler : handlers) {
                if (eventMethodsInListener.contains(handler)) {
                    // valid is cleared before removal so that pairs already waiting in the post
                    // queue are dropped by the drain loop.
                    handler.valid = false;
                }
            }
            handlers.removeAll(eventMethodsInListener);
        }
    }

    public static void logCachedSettings(JSONObject settingsJson, String message) {
        // The string is built even when logging is off; it only prints when debug level is enabled
        // for the tag.
        final String log = g.b(message).append(settingsJson.toString()).toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", log, null);
        }
    }

    /**
     * Calls the handler synchronously; an InvocationTargetException becomes a RuntimeException,
     * thrown by propagateException, that names the event class and the handler.
     */
    public static void dispatch(final Object event, final EventHandler handler) {
        try {
            handler.handleEvent(event);
            return;
        }
        catch (final InvocationTargetException ex) {
            final String message = "Could not dispatch event: " +
                String.valueOf(event.getClass()) +
                " to handler " +
                String.valueOf(handler);
            propagateException(message, ex);
            throw null;
        }
    }

    /**
     * Asks the producer for an event and hands it to the handler; a producer failure is reported
     * through propagateException with the producer named.
     */
    public static void produceAndDispatch(final EventHandler handler, final EventProducer producer) {
        Object product;

        try {
            product = producer.produceEvent();
        }

        catch (final InvocationTargetException ex) {
            final String message = "Producer " + String.valueOf((Object) producer) + " threw an exception.";
            propagateException(message, ex);
            throw null;
        }

        // A null product means there is nothing to deliver, so the handler is not called.
        if (product == null) {
            return;
        }

        dispatch(product, handler);
    }

    // Always throws, wrapping the cause when there is one.
    public static void propagateException(final String message, final InvocationTargetException ex) {
        // Unwraps to the exception the invoked method threw, when there is one, so its message and
        // stack trace are the ones reported, with its message appended after the text built from
        // message.
        final Throwable cause = ex.getCause();

        if (cause != null) {
            throw new RuntimeException(
                androidx.privacysandbox.ads.adservices.java.internal.a_2.q(message, ": ").append(cause.getMessage()).toString(),
                cause
            );
        }

        // Used when the wrapper carries no cause, in which case the wrapper itself becomes the
        // cause.
        throw new RuntimeException(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.q(message, ": ").append(ex.getMessage()).toString(),
            ex
        );
    }
}
