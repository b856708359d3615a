/*
 * Acts as a Room delete-or-update adapter whose SQL and binding both depend on one fixed kind.
 * Kind 0 updates a questao_check row by id, kind 1 deletes a turma by codigo, and any other value
 * deletes a plataforma matching all four of its columns. Room takes the SQL from createQuery and
 * then calls bind with each entity, so the entity passed must be of the class that kind expects or
 * the cast in bind throws.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

public final class EntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Final, so createQuery and bind always read the same kind and the placeholders they fill stay
     * in step.
     */
    public final int kind;

    public EntityAdapter(RoomModule module, int kind) {
        super(module);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR ABORT makes a constraint conflict end this statement with an error, undoing
                // only its own change.
                return "UPDATE OR ABORT `questao_check` SET `id` = ?,`realm` = ?,`nick` = ?,`taskId` = ?,`questionId` = ?,`currentQuestionChecks` = ?,`correct` = ?,`resolucao` = ? WHERE `id` = ?";
            case 1:
                return "DELETE FROM `turma` WHERE `codigo` = ?";
            default:
                return "DELETE FROM `plataforma` WHERE `urlPlataforma` = ? AND `nome` = ? AND `urlIcone` = ? AND `codigoTurma` = ?";
        }
    }

    /**
     * Binds the slots of the kind's query: kind 0 the question check's eight columns and its id
     * again for the WHERE, kind 1 slot 1 from Turma.codigo (a null code goes through bindNull),
     * any other kind the plataforma's four key columns.
     */
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
        switch (kind) {
            case 0: {
                QuestaoEntity questaoCheck = (QuestaoEntity) object;
                statement.bindLong(1, questaoCheck.id);
                // realm has no null path here, unlike nick, correct and resolucao.
                statement.bindString(2, questaoCheck.realm);
                if (questaoCheck.nick == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, questaoCheck.nick);
                }
                statement.bindLong(4, questaoCheck.taskId);
                statement.bindLong(5, questaoCheck.questionId);
                statement.bindLong(6, questaoCheck.currentQuestionChecks);
                if (questaoCheck.correct == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, questaoCheck.correct ? 1 : 0);
                }
                if (questaoCheck.resolucao == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, questaoCheck.resolucao);
                }
                // Slot 9 is the WHERE key; since slot 1 gets the same id, the row keeps its key.
                // Example: id 42 gives SET `id` = 42 and WHERE `id` = 42.
                statement.bindLong(9, questaoCheck.id);
                return;
            }
            case 1: {
                String codigo = ((TurmaEntity) object).codigo;
                if (codigo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, codigo);
                }
                return;
            }
            default: {
                PlataformaEntity plataforma = (PlataformaEntity) object;
                // None of the four plataforma slots has a null path, and each must equal the
                // stored value for the row to be deleted.
                statement.bindString(1, plataforma.urlPlataforma);
                statement.bindString(2, plataforma.nome);
                statement.bindString(3, plataforma.urlIcone);
                statement.bindString(4, plataforma.codigoTurma);
            }
        }
    }
}
