/*
 * Runs a prepared Room query against a QuestaoDaoImpl's database and turns the first row into a
 * result: a QuestaoEntity for kind 0 or a Long for any other kind. Nothing after the first row is
 * read. Because the query is released in finally, each instance is good for one call; a second
 * call would run a query already handed back to Room.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Kind 0 reads one QuestaoEntity, and any other kind reads a single nullable number. Both release
 * the query after every run, including a failed one.
 */
public final class QueryCallable implements Callable {
    public final int kind;
    public final QuestaoDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public QueryCallable(QuestaoDaoImpl dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    RoomModule db = (RoomModule) this.dao.database;
                    // false tells DBUtil not to copy the cursor into memory, so rows are read
                    // straight from the database cursor.
                    Cursor cursor = androidx.room.util.DBUtil.query(db, this.query, false);
                    try {
                        // Each lookup throws if the named column is missing from the result,
                        // before any row is read.
                        int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "realm");
                        int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nick");
                        int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                        int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "questionId");
                        int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentQuestionChecks");
                        int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "correct");
                        int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resolucao");
                        QuestaoEntity result = null;
                        // An empty result leaves result null, so the caller gets null instead of
                        // an entity.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(columnIndexOrThrow);
                            String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                            String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                            // id, taskId, questionId and currentQuestionChecks have no null check;
                            // only realm, nick, correct and resolucao can come back null.
                            long taskId = cursor.getLong(columnIndexOrThrow4);
                            long questionId = cursor.getLong(columnIndexOrThrow5);
                            long checks = cursor.getLong(columnIndexOrThrow6);
                            Integer num = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getInt(columnIndexOrThrow7);
                            // NULL stays null, 0 becomes false, and any other number becomes true,
                            // so 1 and 2 both give true.
                            Boolean bool = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                            String resolucao = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                            result = new QuestaoEntity(id, string, string2, taskId, questionId, checks, bool, resolucao);
                        }
                        return result;
                    } finally {
                        cursor.close();
                        this.query.release();
                    }
                }
            default:
                {
                    RoomModule db = (RoomModule) this.dao.database;
                    Cursor cursor = androidx.room.util.DBUtil.query(db, this.query, false);
                    try {
                        // Reads column 0 of the first row by position, not by name. No row and a
                        // NULL value both give null; a stored 7 gives Long 7.
                        if (!cursor.moveToFirst() || cursor.isNull(0)) {
                            return null;
                        }
                        return Long.valueOf(cursor.getLong(0));
                    } finally {
                        cursor.close();
                        this.query.release();
                    }
                }
        }
    }
}
