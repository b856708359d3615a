package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLacunas
import com.google.android.flexbox.FlexboxLayout

// Clear button of the fill-the-gaps picker mode: empties the answers and rebuilds the sentence (moved here from custom.DispatchingClickListener kind 8, which now calls it)
class LacunasRebuildClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
                val preencherLacunasLayout = PreencherLacunasLayout::class.java.cast(owner)!!
                val intRef = payload as kotlin.jvm.internal.Ref.IntRef
                (preencherLacunasLayout.binding.u as FlexboxLayout).removeAllViews()
                val preencherLacunasQuestao = preencherLacunasLayout.questao
                val preencherLacunas = preencherLacunasQuestao.preencherLacunas
                if (preencherLacunas != null) {
                    val palavrasRespondidas = preencherLacunas.palavrasRespondidas
                    palavrasRespondidas?.clear()
                }
                // The counter restarts at -1 so the first rebuilt item gets index 0. The IntRef is
                // shared with the caller, so afterwards it holds the last index used, or stays -1
                // when there is no sentence. Example: [TEXTO "o gato", SELETOR, TEXTO "azul"]
                // gives "o"=0, "gato"=1, the selector 2 and "azul"=3.
                intRef.element=-1
                val preencherLacunas2 = preencherLacunasQuestao.preencherLacunas
                if (preencherLacunas2 != null) {
                    val sentenca = preencherLacunas2.sentenca
                    if (sentenca != null) {
                        for (trechoSentenca in sentenca) {
                            // A fragment whose type is neither SELETOR nor TEXTO adds nothing and
                            // uses no index.
                            if (trechoSentenca.tipo == PreencherLacunas.TipoTrechoSentenca.SELETOR) {
                                intRef.element++
                                preencherLacunasLayout.addSentenca(trechoSentenca, preencherLacunasQuestao, intRef.element)
                            }
                            if (trechoSentenca.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) {
                                // Each word of a text fragment becomes its own item
                                val palavras = trechoSentenca.texto?.split(" ")
                                if (palavras != null) {
                                    // split(" ") keeps an empty string for each doubled, leading
                                    // or trailing space, and each empty string still becomes an
                                    // item and takes an index.
                                    for (str in palavras) {
                                        intRef.element++
                                        preencherLacunasLayout.addSentenca(PreencherLacunas.TrechoSentenca(trechoSentenca.tipo, str), preencherLacunasQuestao, intRef.element)
                                    }
                                }
                            }
                        }
                    }
                }
                // These run after every rebuild, even when preencherLacunas or its sentence is
                // null.
                preencherLacunasLayout.onComplete(preencherLacunasQuestao)
                preencherLacunasLayout.updateConfirmButton()
                return
    }
}
