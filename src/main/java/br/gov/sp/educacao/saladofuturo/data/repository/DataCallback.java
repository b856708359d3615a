package br.gov.sp.educacao.saladofuturo.data.repository;

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
public interface DataCallback {
}
