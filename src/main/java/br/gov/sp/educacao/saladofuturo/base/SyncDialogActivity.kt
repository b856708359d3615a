/*
 * Base activity that gives subclasses a full-screen synchronization dialog, lazily built user and
 * task repositories, and a message helper. onCreate must run before showSyncDialog or
 * hideSyncDialog, since both use the lateinit dialog and binding that it sets up.
 */
package br.gov.sp.educacao.saladofuturo.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.databinding.DialogLoadingBinding
import br.gov.sp.educacao.saladofuturo.databinding.LayoutSincronizacaoBinding

abstract class SyncDialogActivity : AppCompatActivity() {

    lateinit var syncDialog: Dialog

    lateinit var syncBinding: LayoutSincronizacaoBinding

    /** The stored user and the task API that ImageUploadDialog uploads a picked image with. */
    var repository: UsuarioRepository? = null
        get() = field ?: UsuarioRepository(RoomModule.getInstance(this).usuarioDao()).also { field = it }
    /**
     * Built on first read from the Room database's tarefaDao and cached in the field. Assigning
     * null makes the next read build a fresh one.
     */
    var uploadRepository: TarefaRepository? = null
        get() = field ?: TarefaRepository(RoomModule.getInstance(this).tarefaDao()).also { field = it }

    fun hideSyncDialog() {
        // Dismisses only while the dialog is showing, so a call when it is hidden does nothing.
        if (syncDialog.isShowing) {
            syncDialog.dismiss()
        }
    }

    fun showSyncDialog(text: String?) {
        // All layout, content and show steps run inside window?.apply, so nothing is shown when
        // the dialog has no window. The layout fills the screen, centred.
        syncDialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
            }
            // A null text falls back to the sincronizando string resource.
            if (text != null) {
                syncBinding.txtMensagem.text = text
            } else {
                syncBinding.txtMensagem.text = getString(R.string.sincronizando)
            }
            // The same binding root is set as content on every show.
            syncDialog.setContentView(syncBinding.root)
            syncDialog.show()
        }
    }

    fun showMessage(code: Int, mensagem: String) {
        org.chromium.support_lib_boundary.util.a_2.x(this, mensagem, code, null)
    }

    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loading dialog and its layout are created but not kept
        Dialog(this)
        DialogLoadingBinding.inflate(layoutInflater)

        // Full-screen light theme without an action bar. This dialog and the binding below are the
        // instances that the show and hide methods use.
        syncDialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        syncBinding =
            LayoutSincronizacaoBinding.inflate(
                layoutInflater
            )

        // Forces light mode for the whole app each time any subclass is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
