/*
 * Performs one write of a UsuarioEntity on dao.database inside its own transaction and returns
 * kotlin.Unit. Each branch begins the transaction, marks it successful only after the write
 * returns, and ends it in finally. A thrown exception therefore leaves the transaction unmarked,
 * and endTransaction rolls it back.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

// Type 0 inserts the user, any other type updates it, each in its own transaction
public final class UsuarioWriteCallable implements Callable {

    public final int type;
    public final UsuarioDaoImpl dao;
    public final UsuarioEntity usuario;

    public UsuarioWriteCallable(UsuarioDaoImpl dao, UsuarioEntity usuarioEntity, int i) {
        this.type = i;
        this.dao = dao;
        this.usuario = usuarioEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0: {
                RoomModule database = (RoomModule) this.dao.database;
                database.beginTransaction();
                try {
                    ((EntityInsertAdapter) this.dao.insertAdapter).insert(this.usuario);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomModule database = (RoomModule) this.dao.database;
                database.beginTransaction();
                try {
                    UsuarioUpdateAdapter updateAdapter = (UsuarioUpdateAdapter) this.dao.updateAdapter;
                    UsuarioEntity usuarioEntity = this.usuario;
                    // The statement is released on both paths: before setTransactionSuccessful on
                    // success, and in the catch before rethrowing. The adapter gets it back even
                    // when binding or execution fails.
                    androidx.sqlite.db.SupportSQLiteStatement stmt = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(stmt, usuarioEntity);
                        // The affected-row count is ignored. An entity whose codigo matches no row
                        // updates nothing and still returns Unit.
                        stmt.executeUpdateDelete();
                        updateAdapter.release(stmt);
                        database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        updateAdapter.release(stmt);
                        throw th;
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
