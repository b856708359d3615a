package br.gov.sp.educacao.saladofuturo.ui.login

import android.content.res.ColorStateList
import android.widget.AutoCompleteTextView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * DispatchingClickListener's kind 9, moved here (that kind calls it): checks the login form of [owner] (a LoginActivity) for
 * [payload] (its TipoUsuario) and submits it.
 */
fun loginFormClick(owner: Any, payload: Any) {
    val activity2 = owner as LoginActivity
    val tipoUsuario = payload as TipoUsuario
    val binding = activity2.binding
    val viewModel = activity2.viewModel
    // While isLoginInProgress is true, only the nickname is required before the
    // password check. RA and document are checked only when it is false.
    if (viewModel.isLoginInProgress) {
        val nickname = binding.editNickname as TextInputEditText
        // getText()!! throws if the text is null. An empty field gets snackbar_erro
        // colours, the focus and a LetterTextWatcher holding its previous stroke and
        // hint colours, and the click stops here.
        if (nickname.getText()!!.length == 0) {
            val input = binding.layoutNickname as TextInputLayout
            val backup = input.boxStrokeColor
            val backupTextColor = input.hintTextColor
            input.boxStrokeColor = ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)
            input.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro))
            nickname.requestFocus()
            if (backup != ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)) nickname.addTextChangedListener(
                LetterTextWatcher(
                    backup,
                    0,
                    binding,
                    backupTextColor
                )
            )
            activity2.showMessage(2, "O campo Nickname não pode estar vazio.")
            return
        }
    } else {
        if (tipoUsuario == TipoUsuario.ALUNO) {
            val ra = binding.editRa as TextInputEditText
            if (ra.getText()!!.length == 0) {
                val input = binding.layoutRa as TextInputLayout
                val backup = input.boxStrokeColor
                val backupTextColor = input.hintTextColor
                input.boxStrokeColor = ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)
                input.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro))
                ra.requestFocus()
                if (backup != ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)) ra.addTextChangedListener(
                    LetterTextWatcher(
                        backup,
                        1,
                        binding,
                        backupTextColor
                    )
                )
                val string = activity2.getString(R.string.campo_ra_vazio)
                activity2.showMessage(2, string)
                return
            }
        }
        // ALUNO requires the RA, while SERVIDOR and RESPONSAVEL require the document.
        // Other user types go straight to the password check.
        if (tipoUsuario == TipoUsuario.SERVIDOR || tipoUsuario == TipoUsuario.RESPONSAVEL) {
            val doc = binding.editDocumento as TextInputEditText
            if (doc.getText()!!.length == 0) {
                val input = binding.layoutDocumento as TextInputLayout
                val backup = input.boxStrokeColor
                val backupTextColor = input.hintTextColor
                input.boxStrokeColor = ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)
                input.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro))
                doc.requestFocus()
                if (backup != ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)) doc.addTextChangedListener(
                    LetterTextWatcher(
                        backup,
                        2,
                        binding,
                        backupTextColor
                    )
                )
                val string2: String?
                if ((binding.radioRg as RadioButton).isChecked) {
                    string2 = activity2.getString(R.string.campo_rg_vazio)
                    val string22 = activity2.getString(R.string.rg_nao_informado)
                    org.chromium.support_lib_boundary.util.a_2.x(activity2, string2, 2, string22)
                    return
                }
                val string4 = activity2.getString(R.string.campo_rne_vazio)
                val string5 = activity2.getString(R.string.rne_nao_informado)
                org.chromium.support_lib_boundary.util.a_2.x(activity2, string4, 2, string5)
                return
            }
        }
    }
    val password = binding.editSenha as TextInputEditText
    // The password is required on both paths. Index 3 tells LetterTextWatcher which
    // field it watches, as 0, 1 and 2 do above.
    if (password.getText()!!.length == 0) {
        val backup = binding.layoutSenha as TextInputLayout
        val backup2 = backup.boxStrokeColor
        val backup3 = backup.hintTextColor
        backup.boxStrokeColor = ContextCompat.getColor(
            activity2.baseContext,
            R.color.snackbar_erro
        )
        backup.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(
            activity2.baseContext,
            R.color.snackbar_erro
        ))
        password.requestFocus()
        if (backup2 != ContextCompat.getColor(activity2.baseContext, R.color.snackbar_erro)) password.addTextChangedListener(
            LetterTextWatcher(backup2, 3, binding, backup3)
        )
        org.chromium.support_lib_boundary.util.a_2.x(activity2, activity2.getString(
            R.string.campo_string_nao_pode_ser_vazio
        ), 2, activity2.getString(R.string.senha_nao_preenchida))
        return
    } else {
        // The sync dialog is shown before either login call starts.
        activity2.showSyncDialog(null)
        if (tipoUsuario == TipoUsuario.RESPONSAVEL) {
            // Document type prefix chosen by the radio buttons
            var tipoDocumento = ""
            // If both radios are checked, "rne" wins because it is assigned last. If
            // neither is checked, the prefix stays empty.
            if ((binding.radioRg as RadioButton).isChecked) {
                tipoDocumento = "rg"
            }
            if ((binding.radioRne as RadioButton).isChecked) {
                tipoDocumento = "rne"
            }
            val doc2 = tipoDocumento + (binding.editDocumento as TextInputEditText).text.toString().trim()

            val email2 = (binding.autoCompleteEmail as AutoCompleteTextView).text.toString().trim()
            val password2 = (binding.editSenha as TextInputEditText).text.toString().trim()
            // RESPONSAVEL logs in with the prefixed document and the shared e-mail
            // field. RA, CPF and nickname are not sent.
            viewModel.loginByLogin(doc2, email2, password2, null, null)
        } else {
            val ra = (binding.editRa as TextInputEditText).text.toString().trim()
            val cpf = (binding.editCpf as TextInputEditText).text.toString().trim()

            // rg and rne are sent as "" unless their radio is checked, and whichever
            // is checked receives the same document text.
            val rg =
                if ((binding.radioRg as RadioButton).isChecked) {
                    (binding.editDocumento as TextInputEditText).text.toString().trim()
                } else ""

            val rne =
                if ((binding.radioRne as RadioButton).isChecked) {
                    (binding.editDocumento as TextInputEditText).text.toString().trim()
                } else ""

            // ALUNO enters the e-mail in a field separate from the one other user
            // types use.
            val email = if (tipoUsuario == TipoUsuario.ALUNO) {
                (binding.autoCompleteEmailAluno as AutoCompleteTextView).text.toString().trim()
            } else {
                (binding.autoCompleteEmail as AutoCompleteTextView).text.toString().trim()
            }

            val nickname3 = (binding.editNickname as TextInputEditText).text.toString().trim()
            val password4 = (binding.editSenha as TextInputEditText).text.toString().trim()
            viewModel.loginByRa(ra, cpf, rg, rne, email, nickname3, password4, tipoUsuario, null, null)
        }
    }
}
