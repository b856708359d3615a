package br.gov.sp.educacao.saladofuturo.ui.configuracao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository;

/**
 * The class passed to create is never consulted: kind 0 always builds a ConfiguracaoViewModel and any
 * other kind a WebViewViewModel, so the caller must pick kind to match the requested type.
 */
public final class ConfiguracaoViewModelFactory implements ViewModelProvider.Factory {
    public final UsuarioRepository repository;
    public final int kind;

    public ConfiguracaoViewModelFactory(UsuarioRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.kind) {
            case 0: return (T) new ConfiguracaoViewModel(this.repository);
            default: return (T) new br.gov.sp.educacao.saladofuturo.ui.webview.WebViewViewModel(this.repository);
        }
    }
}
