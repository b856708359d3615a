/*
 * Supplies the SQL for one of eleven shared Room statements, chosen by the type number given at
 * construction: table wipes, deletes filtered by key, and updates of question-check and user rows.
 * type is final, so one instance always yields the same query.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import androidx.annotation.NonNull;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

public final class DeleteStatement extends androidx.room.SharedSQLiteStatement {
    // Selects which delete or update query this statement runs.
    public final int type;

    public DeleteStatement(RoomModule module, int type) {
        super(module);
        this.type = type;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Types 0 to 9 each have a query; every other value, negatives included, wipes usuario.
        // Placeholders bind in order of appearance: for type 2, index 1 is correct, 2 is
        // resolucao, then realm, nick, taskId and questionId. Type 9 only touches the row with
        // codigo 1.
        switch (type) {
            case 0:
                return "DELETE FROM profiles";
            case 1:
                return "UPDATE questao_check SET currentQuestionChecks = ? WHERE realm = ? AND nick = ? AND taskId = ? AND questionId = ?";
            case 2:
                return "UPDATE questao_check SET correct = ?, resolucao = ? WHERE realm = ? AND nick = ? AND taskId = ? AND questionId = ?";
            case 3:
                return "DELETE FROM questao_check WHERE realm = ? AND nick = ? AND taskId = ?";
            case 4:
                return "DELETE FROM componente";
            case 5:
                return "DELETE FROM topico_notificacao";
            case 6:
                return "DELETE FROM turma WHERE codigoUsuario = ?";
            case 7:
                return "DELETE FROM plataforma WHERE codigoTurma = ?";
            case 8:
                return "DELETE FROM turma_categoria WHERE codigo = ?";
            case 9:
                return "UPDATE usuario SET foto=?, ultimaAtualizacaoFoto=? WHERE codigo = 1";
            default:
                return "DELETE FROM usuario";
        }
    }
}
