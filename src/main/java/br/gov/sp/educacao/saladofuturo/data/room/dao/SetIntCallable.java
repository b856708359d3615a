package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class SetIntCallable implements Callable {
    public final TurmaLookupDao dao;
    public final int value;

    public SetIntCallable(TurmaLookupDao dao, int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        TurmaLookupDao dao = this.dao;
        androidx.room.u statement = (DaoStatement) dao.insertStatementHolder;
        androidx.sqlite.db.framework.j acquire = statement.a();
        // value is an int, so slot 1 has no null path. G takes the value before the slot index.
        acquire.G(this.value, 1);
        RoomModule db = (RoomModule) dao.database;
        db.b();
        try {
            acquire.c();
            db.n();
        } finally {
            db.i();
            // Passed back on every path, after the call in finally, even when execution throws.
            statement.d(acquire);
        }
        return kotlin.k.a;
    }
}
