package br.gov.sp.educacao.saladofuturo.data.repository

/** The turma repository under the name the exam screen builds it by. */
typealias TurmaRepository = androidx.appcompat.view.menu.p
