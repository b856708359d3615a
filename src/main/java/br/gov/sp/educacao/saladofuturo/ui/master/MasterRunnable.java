package br.gov.sp.educacao.saladofuturo.ui.master;

import androidx.lifecycle.W;

import br.gov.sp.educacao.saladofuturo.data.model.Usuario;

import kotlinx.coroutines.F;
import kotlinx.coroutines.w;
import kotlinx.coroutines.x;

public final class MasterRunnable implements Runnable {
    public final int kind;
    public final MasterViewModel viewModel;

    public MasterRunnable(MasterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        MasterViewModel masterViewModel = this.viewModel;
        // Kind 0 always starts a session load. Kind 1 and the default branch do nothing until
        // currentUser is set. The default branch launches on o.a instead of F.b.
        switch (this.kind) {
            case 0: {
                w scope = W.h(masterViewModel);

                LoadSessionCoroutine loadSession = new LoadSessionCoroutine(masterViewModel, null);
                x.m(scope, F.b, 0, loadSession, 2);
                break;
            }
            case 1: {
                Usuario usuario = masterViewModel.currentUser;
                // With no user loaded yet there is nothing to fetch, so the call is skipped.
                if (usuario != null) {
                    MasterViewModel.fetchUserData(masterViewModel, usuario);
                }
                break;
            }
            default: {
                Usuario usuario = masterViewModel.currentUser;
                // The response-status coroutine needs the user, so it is not started without one.
                if (usuario != null) {
                    w scope = W.h(masterViewModel);
                    kotlinx.coroutines.scheduling.d dispatcher = F.a;
                    ResponseStatusCoroutine responseStatus = new ResponseStatusCoroutine(usuario, masterViewModel, null);
                    x.m(scope, kotlinx.coroutines.internal.o.a, 0, responseStatus, 2);
                }
                break;
            }
        }
    }
}
