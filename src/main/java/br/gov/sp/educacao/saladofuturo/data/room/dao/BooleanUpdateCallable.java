/*
 * Captures a nullable flag, three nullable strings and two longs, then on call binds them to the
 * QuestaoDaoImpl's booleanStatement and executes it in one transaction, returning Unit.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Binds six slots, then runs the statement from the booleanStatement holder against the DAO's database.
 */
public final class BooleanUpdateCallable implements Callable {
    public final QuestaoDaoImpl dao;
    /**
     * A Boolean object rather than a primitive, so the column can be set to NULL as well as to 0
     * or 1.
     */
    public final Boolean flag;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final long firstLong;
    public final long secondLong;

    public BooleanUpdateCallable(QuestaoDaoImpl dao, Boolean flag, String firstString, String secondString, String thirdString, long firstLong, long secondLong) {
        this.dao = dao;
        this.flag = flag;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final Object call() {
        QuestaoDaoImpl dao = this.dao;
        androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.booleanStatement;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        Boolean bool = this.flag;
        Integer valueOf;
        // A null flag binds slot 1 to NULL. Otherwise true is stored as 1 and false as 0.
        if (bool == null) {
            valueOf = null;
        } else {
            valueOf = bool.booleanValue() ? 1 : 0;
        }
        if (valueOf == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, valueOf.intValue());
        }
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
        // Slots 2 to 4 take the three strings, with null ones bound to NULL. Slots 5 and 6 take
        // firstLong and secondLong.
        String str3 = this.thirdString;
        if (str3 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str3);
        }
        // Example: flag false, strings "a", null, "c" and longs 5, 9 give slots 0, 'a', NULL, 'c',
        // 5, 9.
        acquire.bindLong(5, this.firstLong);
        acquire.bindLong(6, this.secondLong);
        RoomModule db = (RoomModule) dao.database;
        // The transaction commits only when executeUpdateDelete returns; a throw skips
        // setTransactionSuccessful and endTransaction rolls back.
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // release follows endTransaction in finally, so the borrowed statement goes back to
            // its holder even after a failure.
            db.endTransaction();
            statement.release(acquire);
        }
        // Unit is returned; the affected row count from executeUpdateDelete is dropped.
        return kotlin.Unit.INSTANCE;
    }
}
