package br.gov.sp.educacao.saladofuturo.ui.configuracao;

import androidx.lifecycle.b0;
import androidx.lifecycle.e0;

import br.gov.sp.educacao.saladofuturo.data.repository.Repository;
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository;

/**
 * The class passed to g is never consulted: kind 0 always builds a ConfiguracaoViewModel and any
 * other kind a WebViewViewModel, so the caller must pick kind to match the requested type.
 */
public final class ConfiguracaoViewModelFactory implements e0 {
    public final Repository repository;
    public final int kind;

    public ConfiguracaoViewModelFactory(UsuarioRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final b0 g(Class modelClass) {
        switch (this.kind) {
            case 0: return new ConfiguracaoViewModel(this.repository);
            default: return new br.gov.sp.educacao.saladofuturo.ui.webview.WebViewViewModel(this.repository);
        }
    }
}
