/*
 * Uploads a picked image for ImageUploadDialog. It finds the current user off the main thread,
 * shows the host's sync dialog and uploads the file. When the response carries a URL, it gives it
 * to the dialog's onClickAdicionarLink and closes the sheet.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.util.Log

import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.ArquivoEnviado
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import tv.ip.realmssdk.api.model.ResponseData

suspend fun sendImage(dialog: ImageUploadDialog, repository: UsuarioRepository, uploadRepository: TarefaRepository,  file: File){

    // With no current user, the function returns before any sync dialog is shown.
    val usuario = withContext(Dispatchers.IO) {
        repository.buscarUsuarioAtual()
    } ?: return

    //Exibindo a caixa de dialogo de sincronização
    val activity = dialog.requireActivity() as SyncDialogActivity
    activity.showSyncDialog("Enviando imagem...")

    // Realiza o upload do arquivo
    val response = try {
        withContext(Dispatchers.IO) {
            uploadRepository.uploadArquivo(usuario, file)
        }
    } catch (e: Throwable) {
        // Any failure, including cancellation by onDestroy, hides the sync dialog before being
        // rethrown to the launching coroutine.
        activity.hideSyncDialog()
        throw e
    }

    // A response without a URL only hides the sync dialog and leaves the sheet open.
    if (response.data?.url != null) {
        //chama a função lambda e manda o valor
        dialog.onClickAdicionarLink(response.data.url!!)
        dialog.dialog?.dismiss()
    }

    activity.hideSyncDialog()
    Log.d("UploadFile", "url: ${response.data?.url}")
}
