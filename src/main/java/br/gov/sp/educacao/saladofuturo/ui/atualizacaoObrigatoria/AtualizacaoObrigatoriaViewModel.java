/*
 * Holds one flag marking an update as required; as a ViewModel it survives configuration changes.
 */
package br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria;

import androidx.lifecycle.ViewModel;

public final class AtualizacaoObrigatoriaViewModel extends ViewModel {
    public boolean updateRequired;
}
