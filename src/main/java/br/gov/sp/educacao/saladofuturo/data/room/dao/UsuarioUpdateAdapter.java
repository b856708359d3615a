/*
 * Binds a UsuarioEntity into Room's UPDATE statement for the usuario table, keyed by codigo.
 * createQuery() supplies SQL with twenty placeholders: the nineteen SET columns in order, then
 * codigo again for the WHERE clause. bind() fills exactly those positions from the entity's
 * fields. The entity arrives as Object and is cast to UsuarioEntity at each field read, so any
 * other type throws ClassCastException at the first bind. UsuarioWriteCallable acquires a
 * statement from this adapter, binds it, executes it and releases it.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

public final class UsuarioUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    public final UsuarioDaoImpl dao;

    public UsuarioUpdateAdapter(UsuarioDaoImpl dao, RoomModule module) {
        super(module);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `usuario` SET `codigo` = ?,`nome` = ?,`apelido` = ?,`idSessao` = ?,`chaveSessao` = ?,`tokenSessao` = ?,`whiteListDominios` = ?,`ra` = ?,`digito` = ?,`uf` = ?,`senha` = ?,`foto` = ?,`ultimaAtualizacaoFoto` = ?,`email` = ?,`tipo` = ?,`loginSed` = ?,`codigoSed` = ?,`tokenSessaoSed` = ?,`cpf` = ? WHERE `codigo` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // codigo fills both the first SET column and the WHERE key at position 20. The update
        // therefore writes the row's key back unchanged and cannot move a row to a new codigo.
        statement.bindLong(1, ((UsuarioEntity) obj).codigo);
        String str = ((UsuarioEntity) obj).nome;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = ((UsuarioEntity) obj).apelido;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = ((UsuarioEntity) obj).idSessao;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        String str4 = ((UsuarioEntity) obj).chaveSessao;
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        String str5 = ((UsuarioEntity) obj).tokenSessao;
        if (str5 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str5);
        }
        // String.valueOf turns the list into its toString text and turns a null list into the text
        // "null". As a result, this column is never bound as SQL NULL.
        String _tmp = String.valueOf(((UsuarioEntity) obj).whiteListDominios);
        statement.bindString(7, _tmp);
        String str6 = ((UsuarioEntity) obj).ra;
        if (str6 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str6);
        }
        String str7 = ((UsuarioEntity) obj).digito;
        if (str7 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str7);
        }
        String str8 = ((UsuarioEntity) obj).uf;
        if (str8 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str8);
        }
        String str9 = ((UsuarioEntity) obj).senha;
        if (str9 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str9);
        }
        String str10 = ((UsuarioEntity) obj).foto;
        if (str10 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str10);
        }
        // ultimaAtualizacaoFoto is primitive, so it always binds a number.
        statement.bindLong(13, ((UsuarioEntity) obj).ultimaAtualizacaoFoto);
        String str11 = ((UsuarioEntity) obj).email;
        if (str11 == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, str11);
        }
        String str12 = ((UsuarioEntity) obj).tipo;
        if (str12 == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, str12);
        }
        String str13 = ((UsuarioEntity) obj).loginSed;
        if (str13 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, str13);
        }
        // codigoSed and cpf are boxed. Each binds NULL when null and its long value otherwise.
        Long l = ((UsuarioEntity) obj).codigoSed;
        if (l == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, l.longValue());
        }
        String str14 = ((UsuarioEntity) obj).tokenSessaoSed;
        if (str14 == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, str14);
        }
        Long l2 = ((UsuarioEntity) obj).cpf;
        if (l2 == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, l2.longValue());
        }
        statement.bindLong(20, ((UsuarioEntity) obj).codigo);
    }
}
