/*
 * Gives Room the SQL and the parameter binding it needs to write one row into the turma,
 * plataforma or usuario table, with tableKind choosing the table. Room prepares a statement from
 * createQuery() and calls bind() with each entity before running it, so both methods switch on the
 * same tableKind and must agree on column order and count. Every statement is INSERT OR REPLACE,
 * so a row that clashes with an existing key or unique value replaces the stored row instead of
 * failing. The fields grupos, placeholder and whiteListDominios are stored as the text
 * String.valueOf gives them.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

/**
 * Binds one entity into the INSERT OR REPLACE statement from createQuery(). tableKind picks the table: 0
 * turma with TurmaEntity, 1 plataforma with PlataformaEntity, anything else usuario with
 * UsuarioEntity. The entity must be that class, or the cast throws ClassCastException. owner is
 * the DAO that holds this adapter (TurmaDao for kinds 0 and 1, UsuarioDaoImpl otherwise).
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    public final Object owner;
    /**
     * Set once in the constructor and read by both createQuery() and bind(), so one adapter
     * instance always writes to a single table.
     */
    public final int tableKind;

    /**
     * roomModule goes to the Room superclass, which uses that database to compile and run the
     * statement that createQuery() returns.
     */
    public EntityInsertAdapter(Object owner, RoomModule roomModule, int tableKind) {
        super(roomModule);
        this.tableKind = tableKind;
        this.owner = owner;
    }

    /**
     * Parameter indexes are 1-based and follow the column order in createQuery(). A column added or
     * moved there needs the same change here. A null field is bound with bindNull(i).
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The case values here must match those in createQuery(). Kind 2 and any other value,
        // negatives included, reach the usuario branch in both methods.
        switch (this.tableKind) {
            case 0: {
                TurmaEntity turmaEntity = (TurmaEntity) entity;
                String codigo = turmaEntity.codigo;
                if (codigo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, codigo);
                }
                String nome = turmaEntity.nome;
                if (nome == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nome);
                }
                // categoria is a boxed Long, so it can be stored as SQL NULL. bindLong unboxes it
                // only after the null check.
                Long categoria = turmaEntity.categoria;
                if (categoria == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, categoria);
                }
                // grupos has no null branch. String.valueOf turns a null reference into the text
                // "null", so column 4 never receives SQL NULL.
                statement.bindString(4, String.valueOf(turmaEntity.grupos));
                // codigoUsuario is bound with no null branch and widened to long for bindLong.
                statement.bindLong(5, turmaEntity.codigoUsuario);
                String metaDados = turmaEntity.metaDados;
                if (metaDados == null) {
                    statement.bindNull(6);
                    // Both branches return here because the case has no break. Without these
                    // returns, execution would fall through into the plataforma casts and throw
                    // ClassCastException.
                    return;
                } else {
                    statement.bindString(6, metaDados);
                    return;
                }
            }
            case 1: {
                PlataformaEntity plataformaEntity = (PlataformaEntity) entity;
                String urlPlataforma = plataformaEntity.urlPlataforma;
                if (urlPlataforma == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, urlPlataforma);
                }
                String nome = plataformaEntity.nome;
                if (nome == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nome);
                }
                String tipo = plataformaEntity.tipo;
                if (tipo == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tipo);
                }
                String urlIcone = plataformaEntity.urlIcone;
                if (urlIcone == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, urlIcone);
                }
                String urlIconeDark = plataformaEntity.urlIconeDark;
                if (urlIconeDark == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, urlIconeDark);
                }
                // Like grupos in case 0, placeholder is converted with String.valueOf and has no
                // null branch.
                statement.bindString(6, String.valueOf(plataformaEntity.placeholder));
                String codigoTurma = plataformaEntity.codigoTurma;
                if (codigoTurma == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    // The return ends case 1 so the usuario branch below is not entered.
                    statement.bindString(7, codigoTurma);
                    return;
                }
            }
            default: {
                UsuarioEntity usuarioEntity = (UsuarioEntity) entity;
                // codigo is bound straight with bindLong, with no null branch, unlike most usuario
                // columns.
                statement.bindLong(1, usuarioEntity.codigo);
                String nome = usuarioEntity.nome;
                if (nome == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nome);
                }
                String apelido = usuarioEntity.apelido;
                if (apelido == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, apelido);
                }
                String idSessao = usuarioEntity.idSessao;
                if (idSessao == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, idSessao);
                }
                String chaveSessao = usuarioEntity.chaveSessao;
                if (chaveSessao == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chaveSessao);
                }
                String tokenSessao = usuarioEntity.tokenSessao;
                if (tokenSessao == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, tokenSessao);
                }
                // whiteListDominios is stored as its String.valueOf text, so a null value is
                // written as the text "null".
                statement.bindString(7, String.valueOf(usuarioEntity.whiteListDominios));
                String ra = usuarioEntity.ra;
                if (ra == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, ra);
                }
                String digito = usuarioEntity.digito;
                if (digito == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, digito);
                }
                String uf = usuarioEntity.uf;
                if (uf == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, uf);
                }
                String senha = usuarioEntity.senha;
                if (senha == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, senha);
                }
                String foto = usuarioEntity.foto;
                if (foto == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, foto);
                }
                // ultimaAtualizacaoFoto also has no null branch and goes directly to parameter 13.
                statement.bindLong(13, usuarioEntity.ultimaAtualizacaoFoto);
                String email = usuarioEntity.email;
                if (email == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, email);
                }
                String tipo = usuarioEntity.tipo;
                if (tipo == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tipo);
                }
                String loginSed = usuarioEntity.loginSed;
                if (loginSed == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, loginSed);
                }
                // codigoSed and cpf are boxed Longs, so they can be stored as NULL.
                Long codigoSed = usuarioEntity.codigoSed;
                if (codigoSed == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, codigoSed);
                }
                String tokenSessaoSed = usuarioEntity.tokenSessaoSed;
                if (tokenSessaoSed == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tokenSessaoSed);
                }
                // cpf fills index 19, the last of the 19 placeholders in the usuario query.
                Long cpf = usuarioEntity.cpf;
                if (cpf == null) {
                    statement.bindNull(19);
                    return;
                } else {
                    statement.bindLong(19, cpf);
                    return;
                }
            }
        }
    }

    /**
     * Column names are in backticks so SQLite reads them as identifiers. The number of ? marks
     * must equal the highest index bind() uses for that kind: 6 for turma, 7 for plataforma and 19
     * for usuario.
     */
    @Override
    public final String createQuery() {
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
