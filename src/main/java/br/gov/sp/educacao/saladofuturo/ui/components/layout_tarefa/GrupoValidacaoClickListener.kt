/*
 * Toggles the selection of one validation group in a redaction view holder and recolours the group
 * chips to match. The clicked entry's key becomes owner.grupoSelecionado, or the selection is
 * cleared when that key was already selected. Each child of viewGruposErros is then tinted with
 * its own group's corFundo when it matches the selection or nothing is selected, and grey
 * otherwise. Finally the owner filters using the label, key and validations given at construction.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.questao.GrupoValidacao

class GrupoValidacaoClickListener(
    private val owner: RedacaoTaskViewHolder, private val gruposValidacoesEntry: MutableMap.MutableEntry<GrupoValidacao, MutableList<GrupoCorrecao>>,
    private val groupLabel: String, private val groupKey: String, private val validacoes: MutableList<ValidacaoCorrecao>,
    private val gruposValidacoes: LinkedHashMap<GrupoValidacao, MutableList<GrupoCorrecao>>
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // For example, with groups A and B, clicking A colours A and greys B. Clicking A again
        // sets null and colours both.
        owner.grupoSelecionado =
            if (owner.grupoSelecionado == gruposValidacoesEntry.key) null
            else gruposValidacoesEntry.key

        val childCount = owner.binding.viewGruposErros.childCount

        for (i in 0 until childCount) {
            owner.binding.viewGruposErros.getChildAt(i).apply child@{
                if (owner.grupoSelecionado == null || this.tag == owner.grupoSelecionado?.name) {
                    // Finds the group whose name equals the child's tag. If several groups share a
                    // name, the first in map order wins.
                    val grupoValue = LinkedHashMap<GrupoValidacao, MutableList<GrupoCorrecao>>()
                        .apply {
                            for ((key, value) in gruposValidacoes) {
                                if (key.name == this@child.tag) {
                                    this[key] = value
                                }
                            }
                        }.keys.firstOrNull()
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(grupoValue?.corFundo))
                } else {
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#808080"))
                }
            }
        }
        owner.filtrarPorGrupo(groupLabel, groupKey, validacoes)
    }
}
