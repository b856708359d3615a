/*
 * Lists seven validation groups, each with a display name and a background color as a hex string.
 * getCorFundo returns that string unparsed, so callers convert it themselves; SINTAXE, for
 * example, gives "#FF9933".
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao;

public enum GrupoValidacao {
    ORTOGRAFIA("Ortografia", "#92D050"),
    MORFOLOGIA("Morfologia","#996600"),
    SINTAXE("Sintaxe", "#FF9933"),
    SEMANTICA("Semântica", "#7030A0"),
    LINGUAGEM("Linguagem", "#FF99FF"),
    OBSERVACAO("Observação", "#FFCC00"),
    OUTRAS("Outras", "#8EA9DB");

    private final String nome;
    private final String corFundo;
    private final String corTexto = "#ffffff";

    GrupoValidacao(String nome, String corFundo) {
        this.nome = nome;
        this.corFundo = corFundo;
    }

    public final String getCorFundo() {
        return this.corFundo;
    }

    public final String getNome() {
        return this.nome;
    }
}
