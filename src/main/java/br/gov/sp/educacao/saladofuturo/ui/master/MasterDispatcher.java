/*
 * Each instance plays one fixed role, chosen by the kind passed to the constructor, and every
 * method switches on that kind. Depending on kind it loads transport contexts from SQLite, tells
 * whether a cursor has rows, serializes a report to UTF-8 JSON, or reads an app or device string
 * from a Context. Other kinds drive a view property from a ValueAnimator, supply a component from
 * a container, or parse one JSON object into a report model value. The caller must call the method
 * that matches the kind it chose, since a kind no method names falls into that method's default
 * branch.
 */
package br.gov.sp.educacao.saladofuturo.ui.master;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.google.android.material.textfield.w;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.F;
import com.google.firebase.crashlytics.internal.model.I;
import com.google.firebase.crashlytics.internal.model.P0;
import com.google.firebase.crashlytics.internal.model.U;
import com.google.firebase.crashlytics.internal.model.X;
import com.google.firebase.crashlytics.internal.model.f0;
import com.google.firebase.crashlytics.internal.model.h0;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Callers reach these methods through the listed interfaces. For example, apply on an instance
 * built with kind 0 takes its default branch and serializes its input as a report.
 */
public final class MasterDispatcher implements com.google.android.datatransport.g,
        com.google.android.datatransport.runtime.scheduling.persistence.h, w, com.google.firebase.components.d,
        com.google.firebase.inject.a_2, com.google.android.gms.tasks.e, com.google.android.datatransport.e {
    /**
     * Set once in the constructor and never changed, so one instance keeps the same branch in
     * every method for its whole life.
     */
    public final int kind;

    public MasterDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The join keeps only contexts that have at least one row in events, and distinct makes a
     * context with many events appear once. An empty join gives an empty list. Each row becomes
     * one built context, in cursor order.
     */
    private List loadTransportContexts(final SQLiteDatabase database) {
        SQLiteDatabase db = database;
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList result = new ArrayList();
            while (cursor.moveToNext()) {
                br.gov.sp.educacao.saladofuturo.data.room.dao.TransportContextBuilder builder = com.google.android.datatransport.runtime.i.a();
                builder.setBackendName(cursor.getString(1));
                builder.priority = com.google.android.datatransport.runtime.util.a_2.b(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text. A null column stays null instead of being
                // passed to the decoder.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                result.add(builder.build());
            }
            return result;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row or
            // building a context throws.
            cursor.close();
        }
    }

    /**
     * Returns a boxed Boolean, so it can serve as the Object result of apply. A cursor with count
     * 0 gives false, and any positive count gives true.
     */
    private Object hasRows(final Cursor cursor) {
        boolean hasRows = cursor.getCount() > 0;
        return hasRows;
    }

    /**
     * The input must be a P0, otherwise the cast throws ClassCastException. The JSON text is
     * encoded explicitly as UTF-8, so the bytes do not depend on the platform default charset.
     */
    private byte[] serializeReport(final Object report) {
        String json = com.google.firebase.crashlytics.internal.model.serialization.a_2.a.b((P0) report);
        return json.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object apply(final Object input) {
        // Kind 2 expects a SQLiteDatabase and kind 3 a Cursor. Every other kind treats the input
        // as a P0 report.
        switch (this.kind) {
            case 2:
                return loadTransportContexts((SQLiteDatabase) input);
            case 3:
                return hasRows((Cursor) input);
            default:
                return serializeReport(input);
        }
    }

    @Override
    public void b(Exception exception) {
    }

    @Override
    public void c(com.google.firebase.inject.b provider) {
    }

    /**
     * Each branch returns a string, and the empty string when the value cannot be found.
     */
    public String extract(final Context context) {
        // The min-SDK branch, kind 10, and the form-factor branch, kind 11, use sdkInt.
        int sdkInt = Build.VERSION.SDK_INT;
        switch (this.kind) {
            case 9: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The target SDK is returned as decimal text, for example 33 gives "33". It is
                // empty when the context has no ApplicationInfo.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 10: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24. On older devices this
                // returns "" instead of touching the field.
                return (applicationInfo != null && sdkInt >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 11:
                // The features are tested in a fixed order and the first match wins, so a device
                // reporting both television and watch gives "tv". Embedded is checked only on API
                // 26 and later. A device with none of these features gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
            default: {
                // getInstallerPackageName returns null when no installer is recorded, for example
                // for a sideloaded app. That case yields "" instead of calling
                // FirebaseCommonRegistrar.a.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
            }
        }
    }

    /**
     * The animator must produce Float values, otherwise the cast throws. Kind 4 sets translation
     * X, kind 5 translation Y, kind 6 a uniform scale, and any other kind sets alpha.
     */
    public void applyAnimatedValue(final ValueAnimator animator, final View view) {
        switch (this.kind) {
            case 4:
                view.setTranslationX(((Float) animator.getAnimatedValue()).floatValue());
                break;
            case 5:
                view.setTranslationY(((Float) animator.getAnimatedValue()).floatValue());
                break;
            case 6:
                // The value is read once so that both axes get exactly the same scale on this
                // frame.
                Float animatedValue = (Float) animator.getAnimatedValue();
                view.setScaleX(animatedValue.floatValue());
                view.setScaleY(animatedValue.floatValue());
                break;
            default:
                view.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
                break;
        }
    }

    @Override
    public Object f(final com.google.firebase.components.s container) {
        // Kinds 15, 16 and 17 return the value held by three different ExecutorsRegistrar fields.
        // Kind 18 returns k.INSTANCE. Kinds 13, 27 and 28 and the default delegate to registrar
        // methods with the container.
        switch (this.kind) {
            case 13:
                return AbtRegistrar.a(container);
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 16:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 17:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 18:
                com.google.firebase.components.m executor = ExecutorsRegistrar.a;
                return com.google.firebase.concurrent.k.INSTANCE;
            case 27:
                return TransportRegistrar.c(container);
            case 28:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public void g(final Exception exception) {
        // The failure is only logged under the FirebaseCrashlytics tag and is not rethrown, so the
        // caller keeps running.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    /**
     * Each kind reads exactly one JSON object, from beginObject to endObject. Unknown keys are
     * skipped so the reader stays on the next token. A missing required property throws
     * IllegalStateException naming every missing field. A required string that reads as null
     * throws NullPointerException at once.
     */
    public Object readFromJson(final JsonReader reader) throws IOException {
        switch (this.kind) {
            case 20: {
                reader.beginObject();
                String arch = null;
                String buildId = null;
                String libraryName = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();

                    // A matched key ends with continue, which skips the skipValue below. Only
                    // unmatched keys reach it.
                    switch (key) {
                        case "arch": {
                            arch = reader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            continue;
                        }
                        case "libraryName": {
                            libraryName = reader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            continue;
                        }
                        case "buildId": {
                            buildId = reader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            continue;
                        }
                    }
                    reader.skipValue();
                }

                reader.endObject();
                // Missing names are collected with a leading space each. For example, an object
                // holding only arch builds " libraryName buildId", which goes to HashUtils.concat
                // with the prefix to form the message.
                if (arch == null || libraryName == null || buildId == null) {
                    StringBuilder missing = new StringBuilder();
                    if (arch == null) {
                        missing.append(" arch");
                    }
                    if (libraryName == null) {
                        missing.append(" libraryName");
                    }
                    if (buildId == null) {
                        missing.append(" buildId");
                    }
                    throw new IllegalStateException(br.gov.sp.educacao.saladofuturo.data.model.HashUtils.concat("Missing required properties:", missing));
                }
                return new F(arch, libraryName, buildId);
            }
            case 21: {
                byte[] contents = null;
                reader.beginObject();
                String filename = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();

                    if (!key.equals("filename")) {
                        if (key.equals("contents")) {
                            // Flag 2 is Base64.NO_WRAP, so contents are expected as Base64 text
                            // without line breaks.
                            contents = Base64.decode(reader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        } else {
                            reader.skipValue();
                        }
                    } else {
                        filename = reader.nextString();
                        if (filename != null) {
                            continue;
                        }
                        throw new NullPointerException("Null filename");
                    }
                }

                reader.endObject();
                if (filename == null || contents == null) {
                    StringBuilder missing = new StringBuilder();
                    if (filename == null) {
                        missing.append(" filename");
                    }
                    if (contents == null) {
                        missing.append(" contents");
                    }
                    throw new IllegalStateException(br.gov.sp.educacao.saladofuturo.data.model.HashUtils.concat("Missing required properties:", missing));
                }
                return new I(filename, contents);
            }
            case 22: {
                // The f0 accumulates the fields as they arrive, in any order. assignment.a()
                // builds the result from whatever was collected.
                f0 assignment = new f0();
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();

                    switch (key) {
                        case "parameterKey": {
                            String parameterKey = reader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            assignment.b = parameterKey;
                            continue;
                        }
                        case "templateVersion": {
                            assignment.d = reader.nextLong();
                            // Bit 1 of e records that templateVersion was present, because a long
                            // field alone cannot tell a read 0 from an absent key.
                            assignment.e |= 1;
                            continue;
                        }
                        case "rolloutVariant": {
                            String rolloutId = null;
                            String variantId = null;
                            // rolloutVariant is a nested object with its own required rolloutId
                            // and variantId. If either is missing, it throws before assignment.a
                            // is set.
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String variantKey = reader.nextName();

                                if (!variantKey.equals("variantId")) {
                                    if (variantKey.equals("rolloutId")) {
                                        rolloutId = reader.nextString();
                                        if (rolloutId == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                    } else {
                                        reader.skipValue();
                                    }
                                } else {
                                    variantId = reader.nextString();
                                    if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                }
                            }
                            reader.endObject();

                            if (rolloutId == null || variantId == null) {
                                StringBuilder missing = new StringBuilder();
                                if (rolloutId == null) {
                                    missing.append(" rolloutId");
                                }
                                if (variantId == null) {
                                    missing.append(" variantId");
                                }
                                throw new IllegalStateException(br.gov.sp.educacao.saladofuturo.data.model.HashUtils.concat("Missing required properties:", missing));
                            }
                            assignment.a = new h0(rolloutId, variantId);
                            continue;
                        }
                        case "parameterValue": {
                            String parameterValue = reader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            assignment.c = parameterValue;
                            continue;
                        }
                    }
                    reader.skipValue();
                }
                reader.endObject();
                return assignment.a();
            }
            case 23: {
                String name = null;
                // Bit 1 of flags marks that importance was read, since 0 is both the default and a
                // valid importance.
                byte flags = 0;
                int importance = 0;
                List frames = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();

                    switch (key) {
                        case "importance": {
                            importance = reader.nextInt();
                            flags = (byte) (flags | 1);
                            continue;
                        }
                        case "name": {
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        }
                        case "frames": {
                            // The reader and a new instance with kind 25 are handed to a_2.d,
                            // which produces the frames list.
                            frames = com.google.firebase.crashlytics.internal.model.serialization.a_2.d(reader, new MasterDispatcher(25));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            continue;
                        }
                    }
                    reader.skipValue();
                }

                reader.endObject();
                // flags can only be 0 or 1 here, so flags != 1 means importance never appeared.
                if (flags != 1 || name == null || frames == null) {
                    StringBuilder missing = new StringBuilder();
                    if (name == null) {
                        missing.append(" name");
                    }
                    if ((flags & 1) == 0) {
                        missing.append(" importance");
                    }
                    if (frames == null) {
                        missing.append(" frames");
                    }
                    throw new IllegalStateException(HashUtils.concat("Missing required properties:", missing));
                }
                return new X(name, importance, frames);
            }
            case 24: {
                String uuid = null;
                // Bit 1 marks baseAddress and bit 2 marks size. Both are needed, so flags must
                // equal 3. For example, reading only size leaves flags at 2, and the message lists
                // " baseAddress".
                byte flags = 0;
                String name = null;
                long baseAddress = 0L;
                long size = 0L;
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "size":
                            size = reader.nextLong();
                            flags = (byte) (flags | 2);
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "baseAddress":
                            baseAddress = reader.nextLong();
                            flags = (byte) (flags | 1);
                            break;
                        case "uuid":
                            // uuid is decoded from NO_WRAP Base64 and turned into text with the
                            // P0.a charset. It is not part of the required check, so it stays null
                            // when the key is absent.
                            byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
                            uuid = new String(uuidBytes, P0.a);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }

                }

                reader.endObject();
                if (flags != 3 || name == null) {
                    StringBuilder missing = new StringBuilder();
                    if ((flags & 1) == 0) {
                        missing.append(" baseAddress");
                    }
                    if ((flags & 2) == 0) {
                        missing.append(" size");
                    }
                    if (name == null) {
                        missing.append(" name");
                    }
                    throw new IllegalStateException(HashUtils.concat("Missing required properties:", missing));
                }

                return new U(baseAddress, size, name, uuid);
            }
            default:
                // Every kind other than 20 to 24 hands the reader to a_2.a.
                return com.google.firebase.crashlytics.internal.model.serialization.a_2.a(reader);
        }
    }
}
