package br.gov.sp.educacao.saladofuturo.ui.boletim

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

// The report card screen's roles of the multi-screen listeners, which can't compile yet:
// FieldTextWatcher kind 2, DispatchingClickListener kinds 2 and 3, androidx.datastore.core.r kind 4.

/**
 * FieldTextWatcher kind 2: the search is enabled only when the reference year holds exactly 4
 * characters, counted untrimmed, and the birth date exactly 10 after trimming; the search gets
 * the last four characters of the trimmed birth date (the birth year).
 */
fun boletimFieldsChanged(activity: BoletimActivity) {
    val boletimInput = activity.binding.editAno.text
    val matriculaValida = boletimInput != null && boletimInput.length == 4
    val boletimInput2 = activity.binding.editNascimento.text
    val cpfDigits = boletimInput2 != null && boletimInput2.trim().length == 10
    val boletimInput3 = (activity.binding.editNascimento.text?.toString()?.trim() ?: "").let { txt ->
        if (txt.length >= 4) txt.substring(txt.length - 4) else ""
    }
    activity.binding.btnPesquisar.isEnabled = matriculaValida && cpfDigits
    activity.binding.btnPesquisar.setOnClickListener { boletimSearchClick(activity, boletimInput3) }
    // The keyboard closes as soon as both fields are complete. Otherwise it stays open.
    if (matriculaValida && cpfDigits) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}

/**
 * DispatchingClickListener kind 2: the search starts only when the reference year lies in
 * 2007..anoMaximo and the birth year [text] is a number above 1990; otherwise a message says which
 * one is invalid.
 */
fun boletimSearchClick(activity: BoletimActivity, text: String) {
    val binding = activity.binding
    val anoReferencia = binding.editAno.text.toString()
    val nascimento = binding.editNascimento.text.toString()
    val ano = anoReferencia.toIntOrNull()
    if (ano != null && ano in 2007..activity.viewModel.anoMaximo) {
        val anoNasc = text.toIntOrNull()
        if (anoNasc != null && anoNasc > 1990) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch { BoletimSearchCoroutine(viewModel, anoReferencia, nascimento).invoke() }
            binding.emptyContainer.visibility = View.GONE
            binding.recycler.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            Firebase.analytics.logEvent("boletim_pesquisar", Bundle().apply { putInt("ano_referencia", ano) })
            return
        }
        activity.showMessage(2, "Ano de nascimento inválido.")
    } else {
        activity.showMessage(2, "Ano de consulta inválido.")
    }
}

/** androidx.datastore.core.r kind 4: the report cards found, or the (HTML) empty message. */
fun showBoletins(activity: BoletimActivity, displayItems: List<Boletim>) {
    val binding = activity.binding
    // The spinner is hidden in both branches, including when the list is empty.
    binding.progress.visibility = View.GONE
    if (displayItems.isEmpty()) {
        binding.recycler.visibility = View.GONE
        binding.emptyContainer.visibility = View.VISIBLE
        binding.emptyText.text = Html.fromHtml(activity.getString(R.string.sem_boletim), Html.FROM_HTML_MODE_COMPACT)
    } else {
        binding.emptyContainer.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.recycler.adapter = activity.BoletimAdapter(displayItems)
    }
}

/**
 * DispatchingClickListener kind 3: the report card's PDF (Base64) is saved as
 * Downloads/boletim_<turma>.pdf, replacing any file there, and a message says where it is.
 */
fun baixarBoletim(activity: BoletimActivity, b: Boletim) {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/boletim_" + b.turma + ".pdf")
    try {
        val bytes = Base64.decode(b.pdf, Base64.DEFAULT)
        FileOutputStream(file).use { it.write(bytes) }
        activity.showMessage(1, "PDF baixado! Acesse-o na pasta Downloads do seu dispositivo.")
        Firebase.analytics.logEvent("boletim_download", Bundle().apply { putInt("ano_referencia", b.anoLetivo.toInt()) })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
