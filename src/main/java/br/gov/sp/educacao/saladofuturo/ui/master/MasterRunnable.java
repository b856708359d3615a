/*
 * Performs one of three MasterViewModel actions, chosen by the kind fixed in the constructor. Kind
 * 0 launches session loading on the IO dispatcher. Kind 1 fetches data for the current user. Any
 * other kind launches responseStatus on the main dispatcher.
 */
package br.gov.sp.educacao.saladofuturo.ui.master;

import androidx.lifecycle.ViewModelKt;

import br.gov.sp.educacao.saladofuturo.data.model.Usuario;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        switch (this.kind) {
            case 0: {
                // viewModelScope ties the coroutine to the ViewModel, so it is cancelled when the
                // ViewModel is cleared.
                CoroutineScope scope = ViewModelKt.getViewModelScope(masterViewModel);

                LoadSessionCoroutine loadSession = new LoadSessionCoroutine(masterViewModel);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> loadSession.invoke(continuation));
                break;
            }
            case 1: {
                // currentUser is read when run executes, not when the runnable is built. A null
                // user makes this kind do nothing.
                Usuario usuario = masterViewModel.currentUser;
                if (usuario != null) {
                    MasterViewModel.fetchUserData(masterViewModel, usuario);
                }
                break;
            }
            default: {
                Usuario usuario = masterViewModel.currentUser;
                if (usuario != null) BuildersKt.launch(ViewModelKt.getViewModelScope(masterViewModel),
                        Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (s, continuation) -> ResponseStatusCoroutineKt.responseStatus(masterViewModel, usuario, continuation));
                break;
            }
        }
    }
}
