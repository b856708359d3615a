package unnamed

import br.gov.sp.educacao.saladofuturo.data.model.Usuario

class LoadUserTypeCoroutine(private val viewModel: TurmaViewModel) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.turmaRepository
        // errorState must already hold a Usuario. A null value throws, and any other type fails
        // the cast.
        val usuario = viewModel.errorState.value!! as Usuario
        return repository.F(usuario.codigo)
    }
}
