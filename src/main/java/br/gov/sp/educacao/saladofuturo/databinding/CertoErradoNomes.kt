package br.gov.sp.educacao.saladofuturo.databinding

// The right/wrong row's views (LayoutBindings.EventBus kind 2, bound by CertoErradoView) under the
// names androidx.room.l (kind 2) reads.
val LayoutBindings.EventBus.llEnunciado get() = mainThread
val LayoutBindings.EventBus.rbCerto get() = flattenCache
val LayoutBindings.EventBus.rbErrado get() = identifier
val LayoutBindings.EventBus.clAlternativa get() = enforcer
val LayoutBindings.EventBus.divisor get() = finder
val LayoutBindings.EventBus.llCerto get() = queue
val LayoutBindings.EventBus.llErrado get() = dispatching
