package br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria;

import androidx.lifecycle.b0;

/**
 * The updateRequired flag starts false until something sets it.
 */
public final class AtualizacaoObrigatoriaViewModel extends b0 {
    public boolean updateRequired;
}
