package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import br.gov.sp.educacao.saladofuturo.data.room.entity.Perfil;
import br.gov.sp.educacao.saladofuturo.data.room.entity.Plataforma;
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoCheck;
import br.gov.sp.educacao.saladofuturo.data.room.entity.Secao;
import br.gov.sp.educacao.saladofuturo.data.room.entity.Topico;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import com.google.android.gms.measurement.internal.l0;
import com.google.android.gms.measurement.internal.q1;
import com.google.android.gms.measurement.internal.s0;
import com.google.android.gms.measurement.internal.t0;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzo;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.util.PathUtils;
import io.flutter.util.TraceSection;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several unrelated jobs chosen by kind. owner and argument are cast for that kind
 * only when call runs, so a kind paired with objects of the wrong type fails there with
 * ClassCastException, not at construction.
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Any throwable, checked or not, leaves through sneakyThrow as the same object and is never
     * wrapped. Kinds 0, 2, 3, 4, 6 and 7 share one insert shape.
     */
    @Override
    public final Object call() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        ConfigDao dao = (ConfigDao) this.owner;
                        RoomModule db = (RoomModule) dao.__db;
                        // The call after the insert is reached only if the insert returns
                        // normally. The call in finally runs on every path, including a failed
                        // insert.
                        db.b();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfPerfil).f((Perfil) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 1:
                    {
                        // Closing the cursor does not release this query. For this kind only
                        // finalize does that, unlike kind 5.
                        Cursor cursor = com.google.android.gms.common.wrappers.a_2.S(
                                (RoomModule) ((ConfigDao) this.owner).__db, (androidx.room.s) argument, false);
                        try {
                            int columnIndexOrThrow = android.support.v4.media.session.a_2.p(cursor, "CD_USER");
                            int columnIndexOrThrow2 = android.support.v4.media.session.a_2.p(cursor, "CD_PERFIL");
                            int columnIndexOrThrow3 = android.support.v4.media.session.a_2.p(cursor, "NM_PERFIL");
                            int columnIndexOrThrow4 = android.support.v4.media.session.a_2.p(cursor, "NR_COMPORTAMENTO");
                            int columnIndexOrThrow5 = android.support.v4.media.session.a_2.p(cursor, "COMPORTAMENTO");
                            // The list is sized from the row count, so no rows gives an empty
                            // list, never null.
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Constructor order differs from column order: CD_PERFIL,
                                // NR_COMPORTAMENTO, CD_USER, then the two text columns. Only the
                                // text columns are null-checked.
                                Perfil perfil = new Perfil(
                                        cursor.getInt(columnIndexOrThrow2),
                                        cursor.getInt(columnIndexOrThrow4),
                                        cursor.getLong(columnIndexOrThrow),
                                        cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3),
                                        cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                                arrayList.add(perfil);
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                        }
                    }
                case 2:
                    {
                        DialogImageBinding dao = (DialogImageBinding) this.owner;
                        RoomModule db = (RoomModule) dao.leftBind;
                        db.b();
                        try {
                            ((EntityInsertStatement) dao.dialogImageBinding).f((QuestaoCheck) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 3:
                    {
                        ComponenteDao dao = (ComponenteDao) this.owner;
                        RoomModule db = (RoomModule) dao.__db;
                        db.b();
                        // argument must be an ArrayList. Any other List implementation fails the
                        // cast before anything is inserted.
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfComponente).g((ArrayList) (List) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 4:
                    {
                        ViewModelFactory dao = (ViewModelFactory) this.owner;
                        RoomModule db = (RoomModule) dao.__db;
                        db.b();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfTopico).f((Topico) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 5:
                    {
                        RoomModule db = (RoomModule) ((ViewModelFactory) this.owner).__db;
                        androidx.room.s query = (androidx.room.s) argument;
                        Cursor cursor = com.google.android.gms.common.wrappers.a_2.S(db, query, false);
                        try {
                            int columnIndexOrThrow = android.support.v4.media.session.a_2.p(cursor, "id");
                            int columnIndexOrThrow2 = android.support.v4.media.session.a_2.p(cursor, "topico");
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                Topico topico = new Topico(
                                        cursor.getInt(columnIndexOrThrow),
                                        cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                                arrayList.add(topico);
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            // Released on every path, after the cursor is closed.
                            query.j();
                        }
                    }
                case 6:
                    {
                        TurmaLookupDao dao = (TurmaLookupDao) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.b();
                        try {
                            ((EntityInsertStatement) dao.autoMetadata).f((Plataforma) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 7:
                    {
                        SecaoBinding binding = (SecaoBinding) this.owner;
                        RoomModule db = (RoomModule) binding.database;
                        db.b();
                        try {
                            ((EntityInsertStatement) binding.pdfContainer).f((Secao) argument);
                            db.n();
                        } finally {
                            db.i();
                        }
                        return kotlin.k.a;
                    }
                case 8:
                    // Kind 8 comes from the (InputStream, String) constructor.
                    return com.airbnb.lottie.j.b((InputStream) argument, (String) this.owner);
                case 9:
                    {
                        l0 service = (l0) this.owner;
                        service.d.b0();
                        Bundle bundle = service.d.g(((zzo) argument).d);
                        return new zzaj(bundle);
                    }
                case 10:
                    {
                        l0 service = (l0) this.owner;
                        service.d.b0();
                        com.google.android.gms.measurement.internal.g storage = service.d.i;
                        q1.t(storage);
                        return storage.t0((String) argument);
                    }
                case 11:
                    {
                        zzo zzoVar = (zzo) argument;
                        String appId = zzoVar.d;
                        com.google.android.gms.common.internal.t.h(appId);
                        q1 q1Var = (q1) this.owner;
                        t0 consent = q1Var.H(appId);
                        s0 s0Var = s0.ANALYTICS_STORAGE;
                        String appInstanceId;
                        // The id is returned only when both the stored consent for appId and the
                        // one built from the zzo field allow ANALYTICS_STORAGE. Otherwise a
                        // message is logged and null is returned.
                        if (consent.i(s0Var) && t0.c(100, zzoVar.J).i(s0Var)) {
                            appInstanceId = q1Var.i(zzoVar).g();
                        } else {
                            q1Var.c().C.d("Analytics storage consent denied. Returning null app instance id");
                            appInstanceId = null;
                        }
                        return appInstanceId;
                    }
                default:
                    {
                        Context context = (Context) argument;
                        io.flutter.embedding.engine.loader.d loader = (io.flutter.embedding.engine.loader.d) this.owner;
                        // The trace section closes on leaving this block, whether by return or by
                        // throw.
                        try (TraceSection section = TraceSection.scoped("FlutterLoader initTask")) {
                            FlutterJNI flutterJNI = loader.e;
                            try {
                                flutterJNI.loadLibrary();
                            } catch (UnsatisfiedLinkError error) {
                                // Only the two missing-libflutter messages become the detailed
                                // error. Any other link failure is rethrown unchanged.
                                if (!error.toString().contains("couldn't find \"libflutter.so\"") && !error.toString()
                                        .contains("dlopen failed: library \"libflutter.so\" not found")) {
                                    throw error;
                                }
                                String property = System.getProperty("os.arch");
                                String nativeLibraryDir = (String) loader.d.e;
                                File file = new File(nativeLibraryDir);
                                // File.list returns null when the directory is absent or is not a
                                // directory. Arrays.toString then prints "null" rather than
                                // failing.
                                String[] files = file.list();
                                String message = "Could not load libflutter.so this is possibly because the application is running on an architecture that Flutter Android does not support (e.g. x86) see https://docs.flutter.dev/deployment/android#what-are-the-supported-target-architectures for more detail.\nApp is using cpu architecture: "
                                        + property + ", and the native libraries directory (with path "
                                        + file.getAbsolutePath() + ") contains the following files: "
                                        + Arrays.toString(files);
                                throw new UnsupportedOperationException(message, error);
                            }
                            flutterJNI.updateRefreshRate();
                            loader.f.execute(new androidx.activity.d(20, this));
                            String filesDir = PathUtils.getFilesDir(context);
                            String cacheDirectory = PathUtils.getCacheDirectory(context);
                            PathUtils.getDataDirectory(context);
                            return new io.flutter.embedding.engine.loader.c(filesDir, cacheDirectory);
                        }
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The query of the listing variant is released when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                ((androidx.room.s) this.argument).j();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Here owner holds the cache key and argument holds the stream, which is not what their names
     * suggest.
     */
    public TaskCallable(InputStream stream, String cacheKey) {
        kind = 8;
        argument = stream;
        this.owner = cacheKey;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the throwable propagates unchanged.
        // The RuntimeException return type exists only so callers can write throw and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
