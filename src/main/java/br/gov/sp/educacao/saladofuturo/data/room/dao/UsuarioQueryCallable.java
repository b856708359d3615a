/*
 * Reads at most one row from a bound Room query on dao.database and maps it by the type code. Type
 * 0 builds a DependentNickEntity, types 1 and 2 build a UsuarioEntity from the same nineteen
 * columns, and any other code returns the first column of the first row as a String. Each branch
 * returns null when the query yields no row and ignores any row after the first. Each branch
 * closes its own cursor in a finally block, whether mapping succeeds or throws. The statement is
 * the state shared between call() and finalize(), which divide its release by type.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.List;
import java.util.concurrent.Callable;

// Runs one of the single-row queries, chosen by type
public final class UsuarioQueryCallable implements Callable {

    /**
     * Fixed at construction. Any value other than 0, 1 and 2 takes the single-string branch of
     * call().
     */
    public final int type;
    public final UsuarioDaoImpl dao;
    /**
     * The bound query that every branch runs. This callable releases it, either inside call() or
     * in finalize().
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Only stores its arguments; the query does not run until call().
     */
    public UsuarioQueryCallable(UsuarioDaoImpl dao, androidx.room.RoomSQLiteQuery sVar, int i) {
        this.type = i;
        this.dao = dao;
        this.statement = sVar;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The branches share no setup and each opens its own cursor, so a change to the query flow
        // has to be made in every branch.
        switch (this.type) {
            case 0:
                // false is Room's maybeCopy flag, so the cursor is used as the database returns it
                // and is not copied into memory first.
                Cursor cursorObject = androidx.room.util.DBUtil.query((RoomModule) this.dao.database, this.statement, false);
                try {
                    // Column indices are looked up by name before any row is read, so the query's
                    // column order does not matter. A missing column throws
                    // IllegalArgumentException, and the finally block still closes the cursor and
                    // releases the statement.
                    int _columnIndexOf_cursor_parent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject, "codigoAluno");
                    int _columnIndexOf_cursor_parent2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject, "nick");
                    int _columnIndexOf_cursor_parent3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject, "responsavel_id");
                    DependentNickEntity dependentNickEntity = null;
                    // moveToFirst() is false on an empty result, which leaves dependentNickEntity
                    // null. Only the first row is ever mapped.
                    if (cursorObject.moveToFirst()) {
                        // codigoAluno is read with getInt and no isNull check, so the column is
                        // treated as never NULL, unlike nick and responsavel_id.
                        int _tmpCodigoAluno = cursorObject.getInt(_columnIndexOf_cursor_parent);
                        String _tmpNick = cursorObject.isNull(_columnIndexOf_cursor_parent2) ? null : cursorObject.getString(_columnIndexOf_cursor_parent2);
                        // responsavel_id stays a boxed Long, so a NULL column reaches the entity
                        // as null rather than as a number.
                        Long _tmpResponsavelId = null;
                        if (!cursorObject.isNull(_columnIndexOf_cursor_parent3)) {
                            _tmpResponsavelId = Long.valueOf(cursorObject.getLong(_columnIndexOf_cursor_parent3));
                        }
                        dependentNickEntity = new DependentNickEntity(_tmpCodigoAluno, _tmpNick, _tmpResponsavelId);
                    }
                    return dependentNickEntity;
                } finally {
                    // Closes the cursor and then calls release() on the statement, on both the return
                    // and the exception path. Type 1 does the same, while types 2 and 3 leave release()
                    // to finalize().
                    cursorObject.close();
                    this.statement.release();
                }
            case 1:
                // Same flow as case 0, now mapping the usuario columns. The nineteen names looked
                // up below are the same nineteen that UsuarioUpdateAdapter writes, and case 2
                // repeats them.
                Cursor cursorObject2 = androidx.room.util.DBUtil.query((RoomModule) this.dao.database, this.statement, false);
                try {
                    int _columnIndexOf_cursor_parent4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "codigo");
                    int _columnIndexOf_cursor_parent5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "nome");
                    int _columnIndexOf_cursor_parent6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "apelido");
                    int _columnIndexOf_cursor_parent7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "idSessao");
                    int _columnIndexOf_cursor_parent8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "chaveSessao");
                    int _columnIndexOf_cursor_parent9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "tokenSessao");
                    int _columnIndexOf_cursor_parent10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "whiteListDominios");
                    int _columnIndexOf_cursor_parent11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "ra");
                    int _columnIndexOf_cursor_parent12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "digito");
                    int _columnIndexOf_cursor_parent13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "uf");
                    int _columnIndexOf_cursor_parent14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "senha");
                    int _columnIndexOf_cursor_parent15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "foto");
                    int _columnIndexOf_cursor_parent16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "ultimaAtualizacaoFoto");
                    int _columnIndexOf_cursor_parent17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "email");
                    int _columnIndexOf_cursor_parent18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "tipo");
                    int _columnIndexOf_cursor_parent19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "loginSed");
                    int _columnIndexOf_cursor_parent20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "codigoSed");
                    int _columnIndexOf_cursor_parent21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "tokenSessaoSed");
                    int _columnIndexOf_cursor_parent22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject2, "cpf");
                    UsuarioEntity usuarioEntity = null;
                    // With no row the method returns null; only the first row becomes a
                    // UsuarioEntity.
                    if (cursorObject2.moveToFirst()) {
                        int _tmpCodigo = cursorObject2.getInt(_columnIndexOf_cursor_parent4);
                        String _tmpNome = cursorObject2.isNull(_columnIndexOf_cursor_parent5) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent5);
                        String _tmpApelido = cursorObject2.isNull(_columnIndexOf_cursor_parent6) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent6);
                        String _tmpIdSessao = cursorObject2.isNull(_columnIndexOf_cursor_parent7) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent7);
                        String _tmpChaveSessao = cursorObject2.isNull(_columnIndexOf_cursor_parent8) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent8);
                        String _tmpTokenSessao = cursorObject2.isNull(_columnIndexOf_cursor_parent9) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent9);
                        // whiteListDominios arrives as a single text value. The raw string, null
                        // when the column is NULL, goes to RoomConverters.p, and its List result
                        // fills the entity field.
                        String tmp = cursorObject2.isNull(_columnIndexOf_cursor_parent10) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent10);
                        List _tmpWhiteListDominios = RoomConverters.p(tmp);
                        String _tmpRa = cursorObject2.isNull(_columnIndexOf_cursor_parent11) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent11);
                        String _tmpDigito = cursorObject2.isNull(_columnIndexOf_cursor_parent12) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent12);
                        String _tmpUf = cursorObject2.isNull(_columnIndexOf_cursor_parent13) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent13);
                        String _tmpSenha = cursorObject2.isNull(_columnIndexOf_cursor_parent14) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent14);
                        String _tmpFoto = cursorObject2.isNull(_columnIndexOf_cursor_parent15) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent15);
                        // ultimaAtualizacaoFoto is a primitive long read without an isNull check.
                        // codigoSed and cpf below are boxed, so their NULLs survive.
                        long _tmpUltimaAtualizacaoFoto = cursorObject2.getLong(_columnIndexOf_cursor_parent16);
                        String _tmpEmail = cursorObject2.isNull(_columnIndexOf_cursor_parent17) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent17);
                        String _tmpTipo = cursorObject2.isNull(_columnIndexOf_cursor_parent18) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent18);
                        String _tmpLoginSed = cursorObject2.isNull(_columnIndexOf_cursor_parent19) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent19);
                        // codigoSed uses the same boxed-Long pattern as cpf, keeping a NULL column
                        // distinct from zero.
                        Long _tmpCodigoSed = cursorObject2.isNull(_columnIndexOf_cursor_parent20) ? null : Long.valueOf(cursorObject2.getLong(_columnIndexOf_cursor_parent20));
                        String _tmpTokenSessaoSed = cursorObject2.isNull(_columnIndexOf_cursor_parent21) ? null : cursorObject2.getString(_columnIndexOf_cursor_parent21);
                        Long _tmpCpf = null;
                        if (!cursorObject2.isNull(_columnIndexOf_cursor_parent22)) {
                            _tmpCpf = Long.valueOf(cursorObject2.getLong(_columnIndexOf_cursor_parent22));
                        }
                        // Arguments follow the constructor's order, which matches the order of the
                        // column lookups above. Swapping two String arguments would still compile
                        // but would put values in the wrong fields.
                        usuarioEntity = new UsuarioEntity(_tmpCodigo, _tmpNome, _tmpApelido, _tmpIdSessao, _tmpChaveSessao, _tmpTokenSessao, _tmpWhiteListDominios, _tmpRa, _tmpDigito, _tmpUf, _tmpSenha, _tmpFoto, _tmpUltimaAtualizacaoFoto, _tmpEmail, _tmpTipo, _tmpLoginSed, _tmpCodigoSed, _tmpTokenSessaoSed, _tmpCpf);
                    }
                    return usuarioEntity;
                } finally {
                    cursorObject2.close();
                    this.statement.release();
                }
            // Maps the same columns as case 1. Only the finally block differs: it leaves release() on
            // the statement to finalize().
            case 2:
                Cursor cursorObject3 = androidx.room.util.DBUtil.query((RoomModule) this.dao.database, this.statement, false);
                try {
                    int _columnIndexOf_cursor_parent23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "codigo");
                    int _columnIndexOf_cursor_parent24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "nome");
                    int _columnIndexOf_cursor_parent25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "apelido");
                    int _columnIndexOf_cursor_parent26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "idSessao");
                    int _columnIndexOf_cursor_parent27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "chaveSessao");
                    int _columnIndexOf_cursor_parent28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "tokenSessao");
                    int _columnIndexOf_cursor_parent29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "whiteListDominios");
                    int _columnIndexOf_cursor_parent30 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "ra");
                    int _columnIndexOf_cursor_parent31 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "digito");
                    int _columnIndexOf_cursor_parent32 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "uf");
                    int _columnIndexOf_cursor_parent33 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "senha");
                    int _columnIndexOf_cursor_parent34 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "foto");
                    int _columnIndexOf_cursor_parent35 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "ultimaAtualizacaoFoto");
                    int _columnIndexOf_cursor_parent36 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "email");
                    int _columnIndexOf_cursor_parent37 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "tipo");
                    int _columnIndexOf_cursor_parent38 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "loginSed");
                    int _columnIndexOf_cursor_parent39 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "codigoSed");
                    int _columnIndexOf_cursor_parent40 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "tokenSessaoSed");
                    int _columnIndexOf_cursor_parent41 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorObject3, "cpf");
                    UsuarioEntity usuarioEntity2 = null;
                    // The mapping is identical to case 1, so an edit to one UsuarioEntity mapping
                    // needs the other kept in step.
                    if (cursorObject3.moveToFirst()) {
                        int _tmpCodigo2 = cursorObject3.getInt(_columnIndexOf_cursor_parent23);
                        String _tmpNome2 = cursorObject3.isNull(_columnIndexOf_cursor_parent24) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent24);
                        String _tmpApelido2 = cursorObject3.isNull(_columnIndexOf_cursor_parent25) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent25);
                        String _tmpIdSessao2 = cursorObject3.isNull(_columnIndexOf_cursor_parent26) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent26);
                        String _tmpChaveSessao2 = cursorObject3.isNull(_columnIndexOf_cursor_parent27) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent27);
                        String _tmpTokenSessao2 = cursorObject3.isNull(_columnIndexOf_cursor_parent28) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent28);
                        String tmp2 = cursorObject3.isNull(_columnIndexOf_cursor_parent29) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent29);
                        List _tmpWhiteListDominios2 = RoomConverters.p(tmp2);
                        String _tmpRa2 = cursorObject3.isNull(_columnIndexOf_cursor_parent30) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent30);
                        String _tmpDigito2 = cursorObject3.isNull(_columnIndexOf_cursor_parent31) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent31);
                        String _tmpUf2 = cursorObject3.isNull(_columnIndexOf_cursor_parent32) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent32);
                        String _tmpSenha2 = cursorObject3.isNull(_columnIndexOf_cursor_parent33) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent33);
                        String _tmpFoto2 = cursorObject3.isNull(_columnIndexOf_cursor_parent34) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent34);
                        long _tmpUltimaAtualizacaoFoto2 = cursorObject3.getLong(_columnIndexOf_cursor_parent35);
                        String _tmpEmail2 = cursorObject3.isNull(_columnIndexOf_cursor_parent36) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent36);
                        String _tmpTipo2 = cursorObject3.isNull(_columnIndexOf_cursor_parent37) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent37);
                        String _tmpLoginSed2 = cursorObject3.isNull(_columnIndexOf_cursor_parent38) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent38);
                        Long _tmpCodigoSed2 = cursorObject3.isNull(_columnIndexOf_cursor_parent39) ? null : Long.valueOf(cursorObject3.getLong(_columnIndexOf_cursor_parent39));
                        String _tmpTokenSessaoSed2 = cursorObject3.isNull(_columnIndexOf_cursor_parent40) ? null : cursorObject3.getString(_columnIndexOf_cursor_parent40);
                        Long _tmpCpf2 = null;
                        if (!cursorObject3.isNull(_columnIndexOf_cursor_parent41)) {
                            _tmpCpf2 = Long.valueOf(cursorObject3.getLong(_columnIndexOf_cursor_parent41));
                        }
                        usuarioEntity2 = new UsuarioEntity(_tmpCodigo2, _tmpNome2, _tmpApelido2, _tmpIdSessao2, _tmpChaveSessao2, _tmpTokenSessao2, _tmpWhiteListDominios2, _tmpRa2, _tmpDigito2, _tmpUf2, _tmpSenha2, _tmpFoto2, _tmpUltimaAtualizacaoFoto2, _tmpEmail2, _tmpTipo2, _tmpLoginSed2, _tmpCodigoSed2, _tmpTokenSessaoSed2, _tmpCpf2);
                    }
                    return usuarioEntity2;
                } finally {
                    // Only the cursor is closed here. The statement stays bound, so a later call()
                    // on this same callable runs the same query again.
                    cursorObject3.close();
                }
            default:
                // Taken by every type other than 0, 1 and 2.
                Cursor cursorObject4 = androidx.room.util.DBUtil.query((RoomModule) this.dao.database, this.statement, false);
                try {
                    String str3 = null;
                    // Reads column 0 by position, not by name. The result is null both for an
                    // empty result and for a NULL first column, so a caller cannot tell those two
                    // cases apart.
                    if (cursorObject4.moveToFirst()) {
                        if (!cursorObject4.isNull(0)) {
                            str3 = cursorObject4.getString(0);
                        }
                    }
                    return str3;
                } finally {
                    // As in case 2, the statement is left for finalize() to release.
                    cursorObject4.close();
                }
        }
    }

    // Queries that keep their statement after running release it here
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        // call() treats any type above 2 like 3, but only types 2 and 3 are matched here. Types 0
        // and 1 already called release() inside call().
        switch (this.type) {
            // Release for types 2 and 3 happens once, when the garbage collector finalizes this
            // object, and Java gives no fixed time for that.
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
