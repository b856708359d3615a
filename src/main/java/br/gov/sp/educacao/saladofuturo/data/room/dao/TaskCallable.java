/*
 * Bundles the inserts and list reads of several DAOs into one Callable selected by kind, with
 * owner as the DAO and argument as the entity, list or query. Insert kinds open a transaction on
 * the owner's database, pass argument to the DAO's insert holder, mark success and end it, so a
 * failed insert is rolled back. Kinds 1 and 5 read every row of a query into a new list. Any
 * failure is rethrown unchanged through sneakyThrow, and finalize handles the query of kind 1.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kinds: 0 ProfileDao with a ProfileEntity, 1 ProfileDao with a query, 2 QuestaoDaoImpl with a
 * QuestaoEntity, 3 ComponenteDao with an ArrayList, 4 TopicoNotificacaoDao with a
 * TopicoNotificacaoEntity, 5 TopicoNotificacaoDao with a query, 6 TurmaDao with a
 * TurmaCategoriaEntity, any other UsuarioDaoImpl with a DependentNickEntity.
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Nothing is checked here; owner and argument are cast only when call runs, so a mismatch
     * surfaces as a ClassCastException from call.
     */
    public TaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Any throwable, checked or not, leaves through sneakyThrow as the same object and is never
     * wrapped. Kinds 0, 2, 3, 4, 6 and any other kind share one insert shape.
     */
    @Override
    public final Object call() {
        // The try covers every branch, so exceptions from casts, SQL and inserts all reach the
        // single catch below.
        try {
            switch (this.kind) {
                case 0:
                    {
                        ProfileDao dao = (ProfileDao) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfPerfil).insert((ProfileEntity) argument);
                            // Reached only if insert returns; otherwise endTransaction runs
                            // without it and the insert is rolled back.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 1:
                    {
                        // The owner's database runs argument as a query; argument must be a
                        // RoomSQLiteQuery or the cast throws.
                        Cursor cursor = androidx.room.util.DBUtil.query(
                                (RoomModule) ((ProfileDao) this.owner).database, (androidx.room.RoomSQLiteQuery) argument, false);
                        try {
                            // Each column lookup throws if the name is absent from the result set,
                            // before any row is read.
                            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "CD_USER");
                            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "CD_PERFIL");
                            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "NM_PERFIL");
                            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "NR_COMPORTAMENTO");
                            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "COMPORTAMENTO");
                            // The list is sized to the row count up front; an empty result gives
                            // an empty list, never null.
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            // A fresh cursor sits before the first row, so moveToNext visits every
                            // row, the first included.
                            while (cursor.moveToNext()) {
                                // Only the text columns are null-checked.
                                ProfileEntity perfil = new ProfileEntity(
                                        cursor.getLong(columnIndexOrThrow),
                                        cursor.getInt(columnIndexOrThrow2),
                                        cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3),
                                        cursor.getInt(columnIndexOrThrow4),
                                        cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                                arrayList.add(perfil);
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                        }
                    }
                case 2:
                    {
                        QuestaoDaoImpl dao = (QuestaoDaoImpl) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfQuestaoEntity).insert((QuestaoEntity) argument);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 3:
                    {
                        ComponenteDao dao = (ComponenteDao) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfComponente).insert((ArrayList) (List) argument);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 4:
                    {
                        TopicoNotificacaoDao dao = (TopicoNotificacaoDao) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) dao.__insertAdapterOfTopico).insert((TopicoNotificacaoEntity) argument);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    {
                        RoomModule db = (RoomModule) ((TopicoNotificacaoDao) this.owner).database;
                        androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
                        try {
                            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "topico");
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // id is read as a plain int; only topico can come back null.
                                TopicoNotificacaoEntity topico = new TopicoNotificacaoEntity(
                                        cursor.getInt(columnIndexOrThrow),
                                        cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                                arrayList.add(topico);
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            // Unlike kind 1, this branch releases its query right after reading,
                            // on success or failure.
                            query.release();
                        }
                    }
                case 6:
                    {
                        TurmaDao dao = (TurmaDao) this.owner;
                        RoomModule db = (RoomModule) dao.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) dao.turmaCategoriaInsert).insert((TurmaCategoriaEntity) argument);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                // Any kind outside 0 to 6, including negative values, falls here and is treated as
                // a UsuarioDaoImpl insert.
                default:
                    {
                        UsuarioDaoImpl binding = (UsuarioDaoImpl) this.owner;
                        RoomModule db = (RoomModule) binding.database;
                        db.beginTransaction();
                        try {
                            ((EntityInsertStatement) binding.__insertAdapterOfDependentNick).insert((DependentNickEntity) argument);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // The query of the listing variant is released when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // Kind 1 releases its query and returns without calling super.finalize; every other kind
        // just defers to it.
        switch (this.kind) {
            case 1:
                ((androidx.room.RoomSQLiteQuery) this.argument).release();
                return;
            default:
                // Object.finalize does nothing, so the other kinds have no cleanup at collection.
                super.finalize();
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so checked exceptions pass through unchecked and undeclared.
        throw (T) thrown;
    }
}
