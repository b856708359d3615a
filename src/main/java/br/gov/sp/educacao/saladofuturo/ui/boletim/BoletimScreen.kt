package br.gov.sp.educacao.saladofuturo.ui.boletim

import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ItemAdapter
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

// The report card screen's roles of the multi-screen listeners, which call these:
// FieldTextWatcher kind 2, DispatchingClickListener kind 2, androidx.datastore.core.r kind 4 (the rows
// are ItemAdapter's report cards, whose tap is DispatchingClickListener kind 3).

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
    activity.binding.btnPesquisar.setOnClickListener(DispatchingClickListener(2, activity, boletimInput3))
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
        binding.recycler.adapter = ItemAdapter(activity, activity, displayItems)
    }
}
