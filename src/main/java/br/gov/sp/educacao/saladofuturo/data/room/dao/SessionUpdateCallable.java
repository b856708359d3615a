package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Runs the dao's session statement with a session id and a timestamp inside one transaction.
 */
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
        androidx.room.u statement = (DeleteStatement) dao.sessionStatement;
        androidx.sqlite.db.framework.j stmt = statement.a();
        String str = this.sessionId;
        if (str == null) {
            stmt.x(1);
        } else {
            stmt.m(1, str);
        }
        // Arguments are bound before the transaction begins, and sessionId may be null.
        stmt.G(this.timestamp, 2);
        RoomModule database = (RoomModule) dao.database;
        database.beginTransaction();
        try {
            stmt.c();
            database.setTransactionSuccessful();
            return kotlin.k.a;
        } finally {
            database.endTransaction();
            // d(stmt) runs after endTransaction() on both paths, including when execution throws.
            statement.d(stmt);
        }
    }
}
