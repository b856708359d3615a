/*
 * Binds one int to the TurmaDao's deleteByUsuarioStatement and executes it in a transaction,
 * returning Unit; a throw from executeUpdateDelete skips setTransactionSuccessful so
 * endTransaction rolls back, and the statement is released either way.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class SetIntCallable implements Callable {
    public final TurmaDao dao;
    public final int value;

    public SetIntCallable(TurmaDao dao, int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        TurmaDao dao = this.dao;
        androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteByUsuarioStatement;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // value is an int, so slot 1 has no null path.
        acquire.bindLong(1, this.value);
        RoomModule db = (RoomModule) dao.database;
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // Closing the transaction before release keeps the statement borrowed until the work
            // on it is finished.
            db.endTransaction();
            statement.release(acquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
