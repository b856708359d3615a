package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import com.google.android.gms.internal.measurement.z2;
import com.google.android.gms.measurement.internal.N;
import com.google.android.gms.measurement.internal.c0;
import com.google.android.gms.measurement.internal.h0;
import com.google.android.gms.measurement.internal.l0;
import com.google.android.gms.measurement.internal.q1;
import com.google.android.gms.measurement.internal.zzbf;

import java.util.concurrent.Callable;

/**
 * Runs one of several jobs chosen by kind. owner is cast for that kind when call runs.
 */
public final class ActionCallable implements Callable {
    public final int kind;
    public Object owner;

    /**
     * owner stays null here and is not final. It must be assigned before call, because kind 5
     * reads ((c0) owner).z.
     */
    public ActionCallable() {
        kind = 5;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    ConfigDao dao = (ConfigDao) owner;
                    // Kinds 0 to 3 run a prepared statement with no slots bound here. The object
                    // taken from the holder is passed back in finally, after the call there,
                    // whether or not execution throws.
                    androidx.room.u statement = (DaoStatement) dao.helper;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    RoomModule db = (RoomModule) dao.__db;
                    db.b();
                    try {
                        acquire.c();
                        db.n();
                    } finally {
                        db.i();
                        statement.d(acquire);
                    }
                    return kotlin.k.a;
                }
            case 1:
                {
                    ComponenteDao dao = (ComponenteDao) owner;
                    androidx.room.u statement = (DaoStatement) dao.helper;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    RoomModule db = (RoomModule) dao.__db;
                    db.b();
                    try {
                        acquire.c();
                        db.n();
                    } finally {
                        db.i();
                        statement.d(acquire);
                    }
                    return kotlin.k.a;
                }
            case 2:
                {
                    ViewModelFactory dao = (ViewModelFactory) owner;
                    androidx.room.u statement = (DaoStatement) dao.helper;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    RoomModule db = (RoomModule) dao.__db;
                    db.b();
                    try {
                        acquire.c();
                        db.n();
                    } finally {
                        db.i();
                        statement.d(acquire);
                    }
                    return kotlin.k.a;
                }
            case 3:
                {
                    SecaoBinding binding = (SecaoBinding) owner;
                    androidx.room.u statement = (DaoStatement) binding.webviewCorpo;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    RoomModule db = (RoomModule) binding.database;
                    db.b();
                    try {
                        acquire.c();
                        db.n();
                    } finally {
                        db.i();
                        statement.d(acquire);
                    }
                    return kotlin.k.a;
                }
            case 4:
                return new com.airbnb.lottie.x((com.airbnb.lottie.f) owner);
            case 5:
                return new z2(((c0) owner).z);
            default:
                {
                    // This kind never returns: after the preceding calls it always throws
                    // IllegalStateException.
                    l0 service = (l0) owner;
                    service.d.b0();
                    N n = service.d.v;
                    q1.t(n);
                    n.k();
                    ((h0) n.e_2).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
        }
    }

    public ActionCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Produces kind 6, which falls into default. Only service is kept.
     */
    public ActionCallable(l0 service, zzbf event, String appId) {
        kind = 6;
        owner = service;
    }
}
