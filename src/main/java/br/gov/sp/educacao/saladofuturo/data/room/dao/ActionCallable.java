/*
 * Runs one shared, argument-free statement held by a DAO inside a database transaction and returns
 * Kotlin's Unit. The constructor stores a kind and an owner; call then switches on kind, casts
 * owner to the matching DAO, borrows that DAO's deleteAllStatement, executes it and hands it back.
 * All four branches share this shape and differ only in the cast type, so a kind that does not
 * match the owner's real class fails with ClassCastException when call runs, not at construction.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Runs the no-argument statement of one DAO, chosen by kind: 0 ProfileDao, 1 ComponenteDao, 2
 * TopicoNotificacaoDao, any other UsuarioDaoImpl. owner is cast for that kind when call runs.
 */
public final class ActionCallable implements Callable {
    public final int kind;
    /**
     * owner is not final, so it may be reassigned after construction; call uses whatever value it
     * holds when it runs.
     */
    public Object owner;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    ProfileDao dao = (ProfileDao) owner;
                    // acquire borrows the DAO's compiled statement, which must be handed back with
                    // release once the work is done.
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteAllStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    RoomModule db = (RoomModule) dao.database;
                    // The update is committed only if setTransactionSuccessful runs before
                    // endTransaction; if executeUpdateDelete throws, that step is skipped and
                    // endTransaction rolls the change back.
                    db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // Both steps sit in finally, so the transaction is closed and the
                        // statement returned on success and on failure alike.
                        db.endTransaction();
                        statement.release(acquire);
                    }
                    // No row count is passed back; callers only learn that the statement finished
                    // without throwing.
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    ComponenteDao dao = (ComponenteDao) owner;
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteAllStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    RoomModule db = (RoomModule) dao.database;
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
            case 2:
                {
                    TopicoNotificacaoDao dao = (TopicoNotificacaoDao) owner;
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) dao.deleteAllStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    RoomModule db = (RoomModule) dao.database;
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
            default:
                {
                    UsuarioDaoImpl binding = (UsuarioDaoImpl) owner;
                    androidx.room.SharedSQLiteStatement statement = (androidx.room.SharedSQLiteStatement) binding.deleteAllStatement;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
                    RoomModule db = (RoomModule) binding.database;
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
    }

    public ActionCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

}
