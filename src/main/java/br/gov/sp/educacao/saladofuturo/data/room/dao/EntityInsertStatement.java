package br.gov.sp.educacao.saladofuturo.data.room.dao;

import androidx.annotation.NonNull;

import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoCheckEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

/**
 * Each type pairs one query in c() with one binding branch in e(), and both switches must stay in
 * step. The entity passed to e() must match the type, or its cast throws ClassCastException.
 */
public final class EntityInsertStatement extends androidx.room.j {
    // Selects which table this statement inserts into.
    public final int type;

    public EntityInsertStatement(RoomModule module, int type) {
        super(module, 1);
        this.type = type;
    }

    /**
     * The boolean argument is never read. The two constructors differ only in what they pass to
     * the superclass.
     */
    public EntityInsertStatement(RoomModule module, int type, boolean unused) {
        super(module);
        this.type = type;
    }

    @Override
    @NonNull
    public final String c() {
        // Types 0 to 5 each name a table. Any other value, including a negative one, falls through
        // to dependent_nick.
        switch (type) {
            case 0:
                // With OR REPLACE, a row that clashes on a primary key or unique constraint
                // replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `profiles` (`CD_USER`,`CD_PERFIL`,`NM_PERFIL`,`NR_COMPORTAMENTO`,`COMPORTAMENTO`) VALUES (?,?,?,?,?)";
            case 1:
                // nullif(?, 0) sends an id of 0 as NULL, so 0 stands for an id not yet assigned.
                return "INSERT OR REPLACE INTO `questao_check` (`id`,`realm`,`nick`,`taskId`,`questionId`,`currentQuestionChecks`,`correct`,`resolucao`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `componente` (`id`,`idPai`,`idExterno`,`nome`,`exibirNoFiltro`,`exibirNaLista`) VALUES (?,?,?,?,?,?)";
            case 3:
                // Unlike the other tables, OR ABORT makes a conflicting topico_notificacao row
                // fail the insert instead of replacing the existing one.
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
    public final void e(@NonNull androidx.sqlite.db.framework.j statement, @NonNull Object value) {
        // The position numbers below follow the column order of the matching query in c(),
        // starting at 1.
        switch (type) {
            case 0: {
                ProfileEntity profile = (ProfileEntity) value;
                statement.G(profile.idUser, 1);
                statement.G(profile.profileId, 2);
                String perfil = profile.perfil;
                // Each nullable field gets its own null branch, and both branches use the same
                // position number.
                if (perfil == null) {
                    statement.x(3);
                } else {
                    statement.m(3, perfil);
                }
                statement.G(profile.cdComportamento, 4);
                String comportamento = profile.comportamento;
                if (comportamento == null) {
                    statement.x(5);
                } else {
                    statement.m(5, comportamento);
                }
                return;
            }
            case 1: {
                QuestaoCheckEntity questaoCheck = (QuestaoCheckEntity) value;
                // The id goes in unchanged, and nullif in the query turns an id of 0 into NULL.
                statement.G(questaoCheck.id, 1);
                String realm = questaoCheck.realm;
                if (realm == null) {
                    statement.x(2);
                } else {
                    statement.m(2, realm);
                }
                String nick = questaoCheck.nick;
                if (nick == null) {
                    statement.x(3);
                } else {
                    statement.m(3, nick);
                }
                statement.G(questaoCheck.taskId, 4);
                statement.G(questaoCheck.questionId, 5);
                statement.G(questaoCheck.currentQuestionChecks, 6);
                // A Boolean of null, true or false is stored as NULL, 1 or 0. Mapping it through
                // an Integer keeps null distinct from false.
                Boolean correct = questaoCheck.correct;
                Integer correctValue;
                if (correct == null) {
                    correctValue = null;
                } else {
                    correctValue = correct.booleanValue() ? 1 : 0;
                }
                if (correctValue == null) {
                    statement.x(7);
                } else {
                    statement.G(correctValue.intValue(), 7);
                }
                String resolucao = questaoCheck.resolucao;
                if (resolucao == null) {
                    statement.x(8);
                } else {
                    statement.m(8, resolucao);
                }
                return;
            }
            case 2: {
                ComponenteEntity componente = (ComponenteEntity) value;
                statement.G(componente.id, 1);
                Long idPai = componente.idPai;
                if (idPai == null) {
                    statement.x(2);
                } else {
                    statement.G(idPai, 2);
                }
                Long idExterno = componente.idExterno;
                if (idExterno == null) {
                    statement.x(3);
                } else {
                    statement.G(idExterno, 3);
                }
                String nome = componente.nome;
                if (nome == null) {
                    statement.x(4);
                } else {
                    statement.m(4, nome);
                }
                // A primitive boolean has no null case, so it always goes in as 1 or 0.
                statement.G((long) (componente.exibirNoFiltro ? 1 : 0), 5);
                statement.G((long) (componente.exibirNaLista ? 1 : 0), 6);
                return;
            }
            case 3: {
                TopicoNotificacaoEntity topicoNotificacao = (TopicoNotificacaoEntity) value;
                statement.G(topicoNotificacao.id, 1);
                String topico = topicoNotificacao.topico;
                if (topico == null) {
                    statement.x(2);
                } else {
                    statement.m(2, topico);
                }
                return;
            }
            case 4: {
                CategoriaEntity categoria = (CategoriaEntity) value;
                statement.G(categoria.id, 1);
                Long idPai = categoria.idPai;
                if (idPai == null) {
                    statement.x(2);
                } else {
                    statement.G(idPai, 2);
                }
                Long idExterno = categoria.idExterno;
                if (idExterno == null) {
                    statement.x(3);
                } else {
                    statement.G(idExterno, 3);
                }
                String nome = categoria.nome;
                if (nome == null) {
                    statement.x(4);
                } else {
                    statement.m(4, nome);
                }
                statement.G((long) (categoria.exibirNoFiltro ? 1 : 0), 5);
                statement.G((long) (categoria.exibirNaLista ? 1 : 0), 6);
                return;
            }
            case 5: {
                TurmaCategoriaEntity turmaCategoria = (TurmaCategoriaEntity) value;
                // codigo is the first column and id the second, matching the column order in the
                // turma_categoria query.
                String codigo = turmaCategoria.codigo;
                if (codigo == null) {
                    statement.x(1);
                } else {
                    statement.m(1, codigo);
                }
                statement.G(turmaCategoria.id, 2);
                return;
            }
            default: {
                // This branch handles every unlisted type, so an unexpected type paired with a
                // different entity fails on this cast.
                DependentNickEntity dependentNick = (DependentNickEntity) value;
                statement.G(dependentNick.codigoAluno, 1);
                String nick = dependentNick.nick;
                if (nick == null) {
                    statement.x(2);
                } else {
                    statement.m(2, nick);
                }
                Long responsavelId = dependentNick.responsavelId;
                if (responsavelId == null) {
                    statement.x(3);
                } else {
                    statement.G(responsavelId, 3);
                }
                return;
            }
        }
    }
}
