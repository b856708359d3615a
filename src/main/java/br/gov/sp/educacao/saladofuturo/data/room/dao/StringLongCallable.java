/*
 * Binds two nullable strings and a long to the QuestaoDaoImpl's deleteByTaskStatement and executes
 * it in one transaction, returning Unit.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class StringLongCallable implements Callable {
    public final QuestaoDaoImpl dao;
    public final String first;
    public final String second;
    public final long number;

    public StringLongCallable(QuestaoDaoImpl dao, String first, String second, long number) {
        this.dao = dao;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final Object call() {
        QuestaoDaoImpl dao = this.dao;
        androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteByTaskStatement;
        // The statement is borrowed here and must go back through release, which the finally block
        // below does.
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // Example: first "x", second null and number 3 bind as 'x', NULL, 3.
        String str = this.first;
        // A null string is bound as NULL, so slots 1 and 2 are set on every path.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        String str2 = this.second;
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Slot 3 gets number.
        acquire.bindLong(3, this.number);
        RoomModule db = (RoomModule) dao.database;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back; the finally block still releases the statement.
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.release(acquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
