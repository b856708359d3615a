package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

/**
 * Binds one entity into the INSERT OR REPLACE statement from c(). tableKind picks the table: 0
 * turma with TurmaEntity, 1 plataforma with PlataformaEntity, anything else usuario with
 * UsuarioEntity. The entity must be that class, and owner must be a TurmaLookupDao for kinds 0 and
 * 1 or a SecaoBinding otherwise, or the casts throw ClassCastException.
 */
public final class EntityInsertAdapter extends androidx.room.j {
    public final Object owner;
    public final int tableKind;

    public EntityInsertAdapter(Object owner, RoomModule roomModule, int tableKind) {
        super(roomModule, 1);
        this.tableKind = tableKind;
        this.owner = owner;
    }

    /**
     * Parameter indexes are 1-based and follow the column order in c(). A column added or moved
     * there needs the same change here. A null field is bound with x(i). Otherwise m binds text
     * and G binds numbers, and G takes the value first and the index second, the reverse of m.
     */
    @Override // androidx.room.j
    public final void e(androidx.sqlite.db.framework.j statement, Object entity) {
        switch (this.tableKind) {
            case 0: {
                TurmaEntity turmaEntity = (TurmaEntity) entity;
                String codigo = turmaEntity.codigo;
                if (codigo == null) {
                    statement.x(1);
                } else {
                    statement.m(1, codigo);
                }
                String nome = turmaEntity.nome;
                if (nome == null) {
                    statement.x(2);
                } else {
                    statement.m(2, nome);
                }
                Long categoria = turmaEntity.categoria;
                if (categoria == null) {
                    statement.x(3);
                } else {
                    statement.G(categoria, 3);
                }
                ((com.google.firebase.heartbeatinfo.e) ((TurmaLookupDao) this.owner).converters).getClass();
                // String.valueOf turns a null set into the text "null", so this column is never
                // bound to SQL NULL. The stored text is what EntityQueryCallable later passes to
                // e.q.
                statement.m(4, String.valueOf(turmaEntity.grupos));
                // Bound with no null branch, unlike categoria.
                statement.G(turmaEntity.codigoUsuario, 5);
                String metaDados = turmaEntity.metaDados;
                if (metaDados == null) {
                    statement.x(6);
                    return;
                } else {
                    statement.m(6, metaDados);
                    return;
                }
            }
            case 1: {
                PlataformaEntity plataformaEntity = (PlataformaEntity) entity;
                String urlPlataforma = plataformaEntity.urlPlataforma;
                if (urlPlataforma == null) {
                    statement.x(1);
                } else {
                    statement.m(1, urlPlataforma);
                }
                String nome = plataformaEntity.nome;
                if (nome == null) {
                    statement.x(2);
                } else {
                    statement.m(2, nome);
                }
                String tipo = plataformaEntity.tipo;
                if (tipo == null) {
                    statement.x(3);
                } else {
                    statement.m(3, tipo);
                }
                String urlIcone = plataformaEntity.urlIcone;
                if (urlIcone == null) {
                    statement.x(4);
                } else {
                    statement.m(4, urlIcone);
                }
                String urlIconeDark = plataformaEntity.urlIconeDark;
                if (urlIconeDark == null) {
                    statement.x(5);
                } else {
                    statement.m(5, urlIconeDark);
                }
                ((com.google.firebase.heartbeatinfo.e) ((TurmaLookupDao) this.owner).converters).getClass();
                // As with grupos, a null list is stored as the text "null". EntityQueryCallable
                // reads this column back through e.p.
                statement.m(6, String.valueOf(plataformaEntity.placeholder));
                String codigoTurma = plataformaEntity.codigoTurma;
                if (codigoTurma == null) {
                    statement.x(7);
                    return;
                } else {
                    statement.m(7, codigoTurma);
                    return;
                }
            }
            default: {
                UsuarioEntity usuarioEntity = (UsuarioEntity) entity;
                // codigo, like ultimaAtualizacaoFoto at index 13, is bound with no null branch.
                statement.G(usuarioEntity.codigo, 1);
                String nome = usuarioEntity.nome;
                if (nome == null) {
                    statement.x(2);
                } else {
                    statement.m(2, nome);
                }
                String apelido = usuarioEntity.apelido;
                if (apelido == null) {
                    statement.x(3);
                } else {
                    statement.m(3, apelido);
                }
                String idSessao = usuarioEntity.idSessao;
                if (idSessao == null) {
                    statement.x(4);
                } else {
                    statement.m(4, idSessao);
                }
                String chaveSessao = usuarioEntity.chaveSessao;
                if (chaveSessao == null) {
                    statement.x(5);
                } else {
                    statement.m(5, chaveSessao);
                }
                String tokenSessao = usuarioEntity.tokenSessao;
                if (tokenSessao == null) {
                    statement.x(6);
                } else {
                    statement.m(6, tokenSessao);
                }
                ((com.google.firebase.heartbeatinfo.e) ((SecaoBinding) this.owner).converters).getClass();
                // A null whiteListDominios is stored as the text "null", not SQL NULL.
                statement.m(7, String.valueOf(usuarioEntity.whiteListDominios));
                String ra = usuarioEntity.ra;
                if (ra == null) {
                    statement.x(8);
                } else {
                    statement.m(8, ra);
                }
                String digito = usuarioEntity.digito;
                if (digito == null) {
                    statement.x(9);
                } else {
                    statement.m(9, digito);
                }
                String uf = usuarioEntity.uf;
                if (uf == null) {
                    statement.x(10);
                } else {
                    statement.m(10, uf);
                }
                String senha = usuarioEntity.senha;
                if (senha == null) {
                    statement.x(11);
                } else {
                    statement.m(11, senha);
                }
                String foto = usuarioEntity.foto;
                if (foto == null) {
                    statement.x(12);
                } else {
                    statement.m(12, foto);
                }
                statement.G(usuarioEntity.ultimaAtualizacaoFoto, 13);
                String email = usuarioEntity.email;
                if (email == null) {
                    statement.x(14);
                } else {
                    statement.m(14, email);
                }
                String tipo = usuarioEntity.tipo;
                if (tipo == null) {
                    statement.x(15);
                } else {
                    statement.m(15, tipo);
                }
                String loginSed = usuarioEntity.loginSed;
                if (loginSed == null) {
                    statement.x(16);
                } else {
                    statement.m(16, loginSed);
                }
                Long codigoSed = usuarioEntity.codigoSed;
                if (codigoSed == null) {
                    statement.x(17);
                } else {
                    statement.G(codigoSed, 17);
                }
                String tokenSessaoSed = usuarioEntity.tokenSessaoSed;
                if (tokenSessaoSed == null) {
                    statement.x(18);
                } else {
                    statement.m(18, tokenSessaoSed);
                }
                Long cpf = usuarioEntity.cpf;
                if (cpf == null) {
                    statement.x(19);
                    return;
                } else {
                    statement.G(cpf, 19);
                    return;
                }
            }
        }
    }

    @Override // androidx.room.j
    public final String c() {
        switch (this.tableKind) {
            case 0:
                return "INSERT OR REPLACE INTO `turma` (`codigo`,`nome`,`categoria`,`grupos`,`codigoUsuario`,`metaDados`) VALUES (?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `plataforma` (`urlPlataforma`,`nome`,`tipo`,`urlIcone`,`urlIconeDark`,`placeholder`,`codigoTurma`) VALUES (?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `usuario` (`codigo`,`nome`,`apelido`,`idSessao`,`chaveSessao`,`tokenSessao`,`whiteListDominios`,`ra`,`digito`,`uf`,`senha`,`foto`,`ultimaAtualizacaoFoto`,`email`,`tipo`,`loginSed`,`codigoSed`,`tokenSessaoSed`,`cpf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
