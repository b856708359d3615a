package br.gov.sp.educacao.saladofuturo.data.repository;

import br.gov.sp.educacao.saladofuturo.data.retrofit.response.BuscarDependentesResponse;

import kotlin.coroutines.Continuation;

/**
 * The gateway side of the user repository as the login sees it: a responsible's students.
 */
public interface DataListener {
    Object buscarDependentes(String codigo, Continuation<? super BuscarDependentesResponse> continuation);
}
