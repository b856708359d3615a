/*
 * Maps each task status to a main label, an alternative label, background and text colors kept as
 * hex strings, and an optional drawable resource. The color strings are parsed into ARGB ints on
 * every getter call rather than cached. EM_CORRECAO and EM_CORRECAO_IA share both labels and
 * differ only in colors and icon, so a label alone cannot identify a constant.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

import android.graphics.Color;

import br.gov.sp.educacao.saladofuturo.R;

public enum StatusTarefa {
    TODAS("Todas as Tarefas", "", "", "", null),
    A_FAZER("A Fazer", "A Fazer", "#FAEAEB", "#665F60", null),
    PENDENTES("Pendentes", "Ver correção", "#DFEDDC", "#0C8033", R.drawable.icon_ia_pendente),
    RASCUNHOS("Rascunhos", "Rascunho", "#00BCD4", "#00444C", null),
    EM_CORRECAO("Em Correção", "Em Correção", "#FA9F4F", "#59391C", null),
    EM_CORRECAO_IA("Em Correção", "Em Correção", "#FAEEE4", "#9C6640", R.drawable.icon_ia_em_correcao),
    REVISAR("Revisar", "Revisar", "#FFD86A", "#736130", null),
    CONCLUIDAS("Entregues", "Concluída", "#80E8A0", "#386646", null),
    VENCIDAS("Expiradas", "Expirada", "#DBDBDB", "#666666", null);


    private final String nome;
    private final String nomeAlternativo;
    private final String corFundo;
    private final String corTexto;
    /**
     * Null for every constant except PENDENTES and EM_CORRECAO_IA, so callers must check it before
     * using it as a resource id.
     */
    private final Integer icone;

    StatusTarefa(String nome, String nomeAlternativo, String corFundo, String corTexto, Integer icone) {
        this.nome = nome;
        this.nomeAlternativo = nomeAlternativo;
        this.corFundo = corFundo;
        this.corTexto = corTexto;
        this.icone = icone;
    }

    public final String getNomeAlternativo() {
        return nomeAlternativo;
    }

    public final String getNome() {
        return nome;
    }

    /**
     * Color.parseColor reads "#RRGGBB" with full alpha, so A_FAZER's "#FAEAEB" yields 0xFFFAEAEB.
     */
    public final int getCorFundoColor() {
        return Color.parseColor(corFundo);
    }

    public final int getCorTextoColor() {
        return Color.parseColor(corTexto);
    }

    public final Integer getIcone() {
        return icone;
    }
}
