/*
 * Names the three user kinds, each carrying a lowercase string value.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

import androidx.annotation.NonNull;

public enum TipoUsuario {

    ALUNO("aluno"), SERVIDOR("servidor"), RESPONSAVEL("responsavel");

    private final String value;

    @NonNull
    public final String getValue() {
        return value;
    }

    /**
     * Returns the lowercase value, so "" + ALUNO gives "aluno"; valueOf still needs the constant
     * name "ALUNO", not this text.
     */
    @NonNull
    @Override
    public final String toString() {
        return value;
    }

    TipoUsuario(@NonNull String value) {
        this.value = value;
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
}
