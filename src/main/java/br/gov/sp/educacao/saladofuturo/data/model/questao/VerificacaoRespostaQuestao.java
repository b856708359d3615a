/*
 * Carries the result of checking one answer: question id, correctness, resolution text and
 * attempts made. Every field is fixed at construction except the position.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao;

public final class VerificacaoRespostaQuestao {
    private final long idQuestao;
    private final boolean correta;
    /**
     * The constructor leaves this null; it holds a value only after setPosicaoQuestao runs, so
     * readers must handle null.
     */
    private Integer posicaoQuestao;
    private final String resolucao;
    /**
     * Boxed, so it may be null; unboxing it to int without a check throws NullPointerException.
     */
    private final Integer tentativasRealizadas;

    public VerificacaoRespostaQuestao(long idQuestao, boolean correta, String resolucao, Integer tentativasRealizadas) {
        this.idQuestao = idQuestao;
        this.correta = correta;
        this.resolucao = resolucao;
        this.tentativasRealizadas = tentativasRealizadas;
    }

    public final boolean isCorreta() {
        return this.correta;
    }

    public final long getIdQuestao() {
        return this.idQuestao;
    }

    public final Integer getPosicaoQuestao() {
        return this.posicaoQuestao;
    }

    public final void setPosicaoQuestao(Integer posicaoQuestao) {
        this.posicaoQuestao = posicaoQuestao;
    }

    public final String getResolucao() {
        return this.resolucao;
    }

    public final Integer getTentativasRealizadas() {
        return this.tentativasRealizadas;
    }
}
