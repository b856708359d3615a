package okhttp3.internal.platform

import br.gov.sp.educacao.saladofuturo.data.model.questao.CampoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.GrupoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.Validacao
import tv.ip.realmssdk.model.EssayValidation

/** The app's API-to-model mappers, under the name their callers use. */
object l {

    /**
     * An essay correction remark: field "title" is the title, anything else the body; the range is
     * offset until offset + length; the group is the one named like the category, else OUTRAS.
     */
    @JvmStatic
    fun O(validation: EssayValidation): Validacao = Validacao(
        if (validation.field == "title") CampoValidacao.TITULO_REDACAO else CampoValidacao.CORPO_REDACAO,
        validation.offset,
        validation.offset + validation.length,
        validation.message,
        GrupoValidacao.values().firstOrNull { it.nome.equals(validation.categoryName, ignoreCase = true) }
            ?: GrupoValidacao.OUTRAS,
        validation.replacements,
    )
}
