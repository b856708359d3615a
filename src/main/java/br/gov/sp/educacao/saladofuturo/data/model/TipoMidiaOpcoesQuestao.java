/*
 * Tags option media by a string name; IMAGEM ("image") and IMG ("img") stay separate constants, so
 * each string maps to its own constant.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

import androidx.annotation.NonNull;

public enum TipoMidiaOpcoesQuestao {

    IMAGEM("image"), IMG("img"), FORMULA("function");

    private final String nome;

    @NonNull
    public final String getNome() {
        return nome;
    }

    TipoMidiaOpcoesQuestao(@NonNull String nome) {
        this.nome = nome;
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
}
