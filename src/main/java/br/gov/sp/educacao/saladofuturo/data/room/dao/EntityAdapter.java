package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

public final class EntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public EntityAdapter(RoomModule module, int kind) {
        super(module);
        this.kind = kind;
    }

    /**
     * The SQL depends on kind. Kind 0 is an update of questao_check with nine slots, kind 1
     * deletes a turma by codigo, and any other kind deletes a plataforma matching four columns.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `questao_check` SET `id` = ?,`realm` = ?,`nick` = ?,`taskId` = ?,`questionId` = ?,`currentQuestionChecks` = ?,`correct` = ?,`resolucao` = ? WHERE `id` = ?";
            case 1:
                return "DELETE FROM `turma` WHERE `codigo` = ?";
            default:
                return "DELETE FROM `plataforma` WHERE `urlPlataforma` = ? AND `nome` = ? AND `urlIcone` = ? AND `codigoTurma` = ?";
        }
    }

    /**
     * Binds slot 1 from Turma.codigo, matching the single slot of the kind 1 delete. A null code
     * goes through x.
     */
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
        String codigo = ((TurmaEntity) object).codigo;
        if (codigo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, codigo);
        }
    }
}
