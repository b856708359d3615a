package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Both kinds bind value to slot 1. They differ only in which holder of the dao supplies the
 * statement: kind 0 uses stringStatement, and any other kind uses statement.
 */
public final class SetStringCallable implements Callable {
    public final int kind;
    public final TurmaLookupDao dao;
    public final String value;

    public SetStringCallable(TurmaLookupDao dao, String value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    TurmaLookupDao dao = this.dao;
                    androidx.room.u statement = (DaoStatement) dao.stringStatement;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    String str = this.value;
                    // A null value goes through x, so slot 1 is set on every path.
                    if (str == null) {
                        acquire.x(1);
                    } else {
                        acquire.m(1, str);
                    }
                    RoomModule db = (RoomModule) dao.database;
                    db.b();
                    try {
                        acquire.c();
                        db.n();
                    } finally {
                        db.i();
                        // The object taken from the holder is passed back after the call in
                        // finally, whether or not execution throws.
                        statement.d(acquire);
                    }
                    return kotlin.k.a;
                }
            default:
                {
                    TurmaLookupDao dao = this.dao;
                    androidx.room.u statement = (DaoStatement) dao.statement;
                    androidx.sqlite.db.framework.j acquire = statement.a();
                    String str = this.value;
                    if (str == null) {
                        acquire.x(1);
                    } else {
                        acquire.m(1, str);
                    }
                    RoomModule db = (RoomModule) dao.database;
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
        }
    }
}
