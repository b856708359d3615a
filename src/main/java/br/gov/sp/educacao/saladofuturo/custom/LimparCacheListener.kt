package br.gov.sp.educacao.saladofuturo.custom

/** The owner of a LimparCacheDialog (the settings screen), told through onCacheLimpo once the cache is cleared. */
interface LimparCacheListener
