/*
 * Inserts one of seven entity types into its Room table, chosen by the type number given at
 * construction. Room calls createQuery to build the INSERT and bind to fill its placeholders from
 * each entity, in the 1-based column order the query lists. Types 0 to 5 name profiles,
 * questao_check, componente, topico_notificacao, categoria and turma_categoria; any other value
 * inserts into dependent_nick. Nullable fields become SQL NULL and booleans become 1 or 0.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import androidx.annotation.NonNull;

import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

/**
 * Each type pairs one query in createQuery() with one binding branch in bind(), and both switches must stay in
 * step. The entity passed to e() must match the type, or its cast throws ClassCastException.
 */
public final class EntityInsertStatement extends androidx.room.EntityInsertionAdapter<Object> {
    // Selects which table this statement inserts into.
    public final int type;

    /**
     * Leaves type unchecked; a value outside 0 to 5 selects dependent_nick rather than failing.
     */
    public EntityInsertStatement(RoomModule module, int type) {
        super(module);
        this.type = type;
    }

    /**
     * The boolean argument is never read.
     */
    public EntityInsertStatement(RoomModule module, int type, boolean unused) {
        super(module);
        this.type = type;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Every table uses OR REPLACE, so a conflicting row is overwritten, except
        // topico_notificacao, whose OR ABORT makes a conflict throw instead. For questao_check and
        // topico_notificacao, nullif(?, 0) turns a bound id of 0 into NULL: an entity with id 0
        // stores NULL in id, while id 7 stores 7 and replaces a row that conflicts on it.
        switch (type) {
            case 0:
                return "INSERT OR REPLACE INTO `profiles` (`CD_USER`,`CD_PERFIL`,`NM_PERFIL`,`NR_COMPORTAMENTO`,`COMPORTAMENTO`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `questao_check` (`id`,`realm`,`nick`,`taskId`,`questionId`,`currentQuestionChecks`,`correct`,`resolucao`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `componente` (`id`,`idPai`,`idExterno`,`nome`,`exibirNoFiltro`,`exibirNaLista`) VALUES (?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `topico_notificacao` (`id`,`topico`) VALUES (nullif(?, 0),?)";
            case 4:
                return "INSERT OR REPLACE INTO `categoria` (`id`,`idPai`,`idExterno`,`nome`,`exibirNoFiltro`,`exibirNaLista`) VALUES (?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `turma_categoria` (`codigo`,`id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `dependent_nick` (`codigoAluno`,`nick`,`responsavel_id`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull Object value) {
        // Each branch casts once and binds every placeholder of its query; the index passed to
        // each bind call must match that column's position in the createQuery column list.
        switch (type) {
            case 0: {
                ProfileEntity profile = (ProfileEntity) value;
                statement.bindLong(1, profile.idUser);
                statement.bindLong(2, profile.profileId);
                // String fields are checked first so that a null reaches the column as SQL NULL
                // through bindNull instead of going to bindString.
                String perfil = profile.perfil;
                if (perfil == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, perfil);
                }
                statement.bindLong(4, profile.cdComportamento);
                String comportamento = profile.comportamento;
                if (comportamento == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comportamento);
                }
                return;
            }
            case 1: {
                QuestaoEntity questaoCheck = (QuestaoEntity) value;
                // An id of 0 is bound as 0 here and only becomes NULL through the query's nullif.
                statement.bindLong(1, questaoCheck.id);
                String realm = questaoCheck.realm;
                if (realm == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, realm);
                }
                String nick = questaoCheck.nick;
                if (nick == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, nick);
                }
                statement.bindLong(4, questaoCheck.taskId);
                statement.bindLong(5, questaoCheck.questionId);
                statement.bindLong(6, questaoCheck.currentQuestionChecks);
                // correct has three states: null binds NULL, true binds 1 and false binds 0, so a
                // missing result stays distinct from false in the stored row.
                Boolean correct = questaoCheck.correct;
                Integer correctValue;
                if (correct == null) {
                    correctValue = null;
                } else {
                    correctValue = correct.booleanValue() ? 1 : 0;
                }
                if (correctValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, correctValue.intValue());
                }
                String resolucao = questaoCheck.resolucao;
                if (resolucao == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, resolucao);
                }
                return;
            }
            case 2: {
                ComponenteEntity componente = (ComponenteEntity) value;
                statement.bindLong(1, componente.id);
                // The Long is unboxed only after the null check; passing a null Long straight to
                // bindLong would throw NullPointerException on unboxing.
                Long idPai = componente.idPai;
                if (idPai == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, idPai);
                }
                Long idExterno = componente.idExterno;
                if (idExterno == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, idExterno);
                }
                String nome = componente.nome;
                if (nome == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, nome);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; readers must
                // map them back the same way.
                statement.bindLong(5, (long) (componente.exibirNoFiltro ? 1 : 0));
                statement.bindLong(6, (long) (componente.exibirNaLista ? 1 : 0));
                return;
            }
            case 3: {
                TopicoNotificacaoEntity topicoNotificacao = (TopicoNotificacaoEntity) value;
                statement.bindLong(1, topicoNotificacao.id);
                String topico = topicoNotificacao.topico;
                if (topico == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, topico);
                }
                return;
            }
            case 4: {
                // Binds the same six columns in the same order as the componente branch, only into
                // categoria.
                CategoriaEntity categoria = (CategoriaEntity) value;
                statement.bindLong(1, categoria.id);
                Long idPai = categoria.idPai;
                if (idPai == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, idPai);
                }
                Long idExterno = categoria.idExterno;
                if (idExterno == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, idExterno);
                }
                String nome = categoria.nome;
                if (nome == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, nome);
                }
                statement.bindLong(5, (long) (categoria.exibirNoFiltro ? 1 : 0));
                statement.bindLong(6, (long) (categoria.exibirNaLista ? 1 : 0));
                return;
            }
            case 5: {
                TurmaCategoriaEntity turmaCategoria = (TurmaCategoriaEntity) value;
                // Here the string key comes first: codigo at index 1, then id at 2, matching the
                // (codigo, id) column list.
                String codigo = turmaCategoria.codigo;
                if (codigo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, codigo);
                }
                statement.bindLong(2, turmaCategoria.id);
                return;
            }
            default: {
                // Reached for every type other than 0 to 5, so a wrong type number ends in a
                // ClassCastException here unless the value is a DependentNickEntity.
                DependentNickEntity dependentNick = (DependentNickEntity) value;
                statement.bindLong(1, dependentNick.codigoAluno);
                String nick = dependentNick.nick;
                if (nick == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nick);
                }
                // responsavelId may be null, in which case the third column is stored as SQL NULL.
                Long responsavelId = dependentNick.responsavelId;
                if (responsavelId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, responsavelId);
                }
                return;
            }
        }
    }
}
