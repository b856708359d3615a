/*
 * Executes one single-argument statement from a TurmaDao inside a transaction and returns Unit;
 * the two branches are copies of each other apart from the statement holder, so any change to
 * binding or transaction handling must be made in both.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Both kinds bind value to slot 1. They differ only in which holder of the dao supplies the
 * statement: kind 0 uses deletePlataformasStatement, and any other kind uses deleteCategoriasStatement.
 */
public final class SetStringCallable implements Callable {
    public final int kind;
    public final TurmaDao dao;
    public final String value;

    /**
     * kind follows the string in the argument order, unlike ActionCallable and TaskCallable where
     * it comes first.
     */
    public SetStringCallable(TurmaDao dao, String value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    TurmaDao dao = this.dao;
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deletePlataformasStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    String str = this.value;
                    // A null value is bound as NULL, so slot 1 is set on every path.
                    if (str == null) {
                        acquire.bindNull(1);
                    } else {
                        acquire.bindString(1, str);
                    }
                    RoomModule db = (RoomModule) dao.database;
                    // Work is committed only if executeUpdateDelete returns normally; otherwise
                    // endTransaction rolls it back.
                    db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // Both run in finally, so the transaction is closed and the statement
                        // handed back to its holder even when the update throws.
                        db.endTransaction();
                        statement.release(acquire);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Same sequence as kind 0 with deleteCategoriasStatement; a null value again
                    // binds NULL.
                    TurmaDao dao = this.dao;
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteCategoriasStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    String str = this.value;
                    if (str == null) {
                        acquire.bindNull(1);
                    } else {
                        acquire.bindString(1, str);
                    }
                    RoomModule db = (RoomModule) dao.database;
                    db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        statement.release(acquire);
                    }
                    // Returns the same Unit as kind 0; the row count is not passed on.
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
