/*
 * Binds two strings and three longs to the QuestaoDaoImpl's updateStatement and executes it inside
 * a transaction, returning Unit; for example firstLong 1, firstString "r", secondString null,
 * secondLong 10 and thirdLong 20 bind as 1, 'r', NULL, 10, 20.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class UpdateCallable implements Callable {
    public final QuestaoDaoImpl dao;
    public final long firstLong;
    public final String firstString;
    public final String secondString;
    public final long secondLong;
    public final long thirdLong;

    public UpdateCallable(QuestaoDaoImpl dao, long firstLong, String firstString, String secondString, long secondLong, long thirdLong) {
        this.dao = dao;
        this.firstLong = firstLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
    }

    @Override
    public final Object call() {
        QuestaoDaoImpl dao = this.dao;
        androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.updateStatement;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // Slots follow field order: firstLong 1, firstString 2, secondString 3, secondLong 4,
        // thirdLong 5. Null strings are bound as NULL so no slot
        // is left unset.
        acquire.bindLong(1, this.firstLong);
        String str = this.firstString;
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        String str2 = this.secondString;
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        acquire.bindLong(4, this.secondLong);
        acquire.bindLong(5, this.thirdLong);
        RoomModule db = (RoomModule) dao.database;
        // The change commits only if executeUpdateDelete returns; a throw skips
        // setTransactionSuccessful and endTransaction rolls it back.
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // release comes after endTransaction in finally, so the borrowed statement is returned
            // on every path.
            db.endTransaction();
            statement.release(acquire);
        }
        // The row count from executeUpdateDelete is discarded.
        return kotlin.Unit.INSTANCE;
    }
}
