/*
 * Runs the DAO's shared update-or-delete statement once. It binds the session id at position 1 and
 * the timestamp at position 2, executes inside a transaction on dao.database and returns
 * kotlin.Unit. The statement is acquired for each call and handed back only after the transaction
 * has ended.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class SessionUpdateCallable implements Callable {
    public final UsuarioDaoImpl dao;
    public final String sessionId;
    public final long timestamp;

    public SessionUpdateCallable(UsuarioDaoImpl dao, String str, long j) {
        this.dao = dao;
        this.sessionId = str;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        UsuarioDaoImpl dao = this.dao;
        androidx.room.SharedSQLiteStatement statement = (DeleteStatement) dao.sessionStatement;
        androidx.sqlite.db.SupportSQLiteStatement stmt = statement.acquire();
        String str = this.sessionId;
        // A null session id is bound as SQL NULL through bindNull instead of going to bindString.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        stmt.bindLong(2, this.timestamp);
        RoomModule database = (RoomModule) dao.database;
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            statement.release(stmt);
        }
    }
}
