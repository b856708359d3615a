package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

/**
 * Writes every column of one usuario row, matched by codigo.
 */
public final class UsuarioUpdateAdapter extends androidx.room.j {
    public final UsuarioDaoImpl dao;

    public UsuarioUpdateAdapter(UsuarioDaoImpl dao, RoomModule module) {
        super(module, 0);
        this.dao = dao;
    }

    @Override
    public final String c() {
        // Twenty placeholders: positions 1 to 19 follow the SET list and 20 is the WHERE key. e()
        // binds by these positions, so adding or reordering a column changes both methods.
        return "UPDATE OR ABORT `usuario` SET `codigo` = ?,`nome` = ?,`apelido` = ?,`idSessao` = ?,`chaveSessao` = ?,`tokenSessao` = ?,`whiteListDominios` = ?,`ra` = ?,`digito` = ?,`uf` = ?,`senha` = ?,`foto` = ?,`ultimaAtualizacaoFoto` = ?,`email` = ?,`tipo` = ?,`loginSed` = ?,`codigoSed` = ?,`tokenSessaoSed` = ?,`cpf` = ? WHERE `codigo` = ?";
    }

    @Override // androidx.room.j
    public final void e(androidx.sqlite.db.framework.j statement, Object obj) {
        // Positions 1 and 20 both take codigo, so the row is matched on the value being written.
        // An entity with codigo 42 updates the row whose codigo is already 42, so codigo itself
        // cannot be changed this way.
        statement.G(((UsuarioEntity) obj).codigo, 1);
        String str = ((UsuarioEntity) obj).nome;
        if (str == null) {
            statement.x(2);
        } else {
            statement.m(2, str);
        }
        String str2 = ((UsuarioEntity) obj).apelido;
        if (str2 == null) {
            statement.x(3);
        } else {
            statement.m(3, str2);
        }
        String str3 = ((UsuarioEntity) obj).idSessao;
        if (str3 == null) {
            statement.x(4);
        } else {
            statement.m(4, str3);
        }
        String str4 = ((UsuarioEntity) obj).chaveSessao;
        if (str4 == null) {
            statement.x(5);
        } else {
            statement.m(5, str4);
        }
        String str5 = ((UsuarioEntity) obj).tokenSessao;
        if (str5 == null) {
            statement.x(6);
        } else {
            statement.m(6, str5);
        }
        ((com.google.firebase.heartbeatinfo.e) this.dao.converter).getClass();
        // String.valueOf turns a null list into the text "null". Position 7 is therefore always
        // bound to text, never to SQL NULL.
        String _tmp = String.valueOf(((UsuarioEntity) obj).whiteListDominios);
        statement.m(7, _tmp);
        String str6 = ((UsuarioEntity) obj).ra;
        if (str6 == null) {
            statement.x(8);
        } else {
            statement.m(8, str6);
        }
        String str7 = ((UsuarioEntity) obj).digito;
        if (str7 == null) {
            statement.x(9);
        } else {
            statement.m(9, str7);
        }
        String str8 = ((UsuarioEntity) obj).uf;
        if (str8 == null) {
            statement.x(10);
        } else {
            statement.m(10, str8);
        }
        String str9 = ((UsuarioEntity) obj).senha;
        if (str9 == null) {
            statement.x(11);
        } else {
            statement.m(11, str9);
        }
        String str10 = ((UsuarioEntity) obj).foto;
        if (str10 == null) {
            statement.x(12);
        } else {
            statement.m(12, str10);
        }
        // ultimaAtualizacaoFoto is a primitive and is always bound.
        statement.G(((UsuarioEntity) obj).ultimaAtualizacaoFoto, 13);
        String str11 = ((UsuarioEntity) obj).email;
        if (str11 == null) {
            statement.x(14);
        } else {
            statement.m(14, str11);
        }
        String str12 = ((UsuarioEntity) obj).tipo;
        if (str12 == null) {
            statement.x(15);
        } else {
            statement.m(15, str12);
        }
        String str13 = ((UsuarioEntity) obj).loginSed;
        if (str13 == null) {
            statement.x(16);
        } else {
            statement.m(16, str13);
        }
        Long l = ((UsuarioEntity) obj).codigoSed;
        if (l == null) {
            statement.x(17);
        } else {
            statement.G(l.longValue(), 17);
        }
        String str14 = ((UsuarioEntity) obj).tokenSessaoSed;
        if (str14 == null) {
            statement.x(18);
        } else {
            statement.m(18, str14);
        }
        Long l2 = ((UsuarioEntity) obj).cpf;
        if (l2 == null) {
            statement.x(19);
        } else {
            statement.G(l2.longValue(), 19);
        }
        statement.G(((UsuarioEntity) obj).codigo, 20);
    }
}
