package br.gov.sp.educacao.saladofuturo.ui.boletim

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import java.util.Calendar

/** The report card search: the latest year that can be asked for, and the cards found. */
class BoletimViewModel(val usuarioRepository: UsuarioRepository) : ViewModel() {
    val anoMaximo: Int = Calendar.getInstance().get(Calendar.YEAR)

    val boletins = MutableLiveData<List<Boletim>>()
}
