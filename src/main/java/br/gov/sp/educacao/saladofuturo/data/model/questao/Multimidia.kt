/*
 * Holds a multimedia question's response. The media type is fixed at construction from the
 * answer-key object's "media_type". loadFromMap then fills the free-text answer and the media URLs
 * from a response map, and every Midia it adds takes the fixed type rather than one from the data.
 * hasContent and isComplete test those two parts with "or" and "and", and toJsonMap writes them
 * back under the same "answer" and "media_url" keys that loadFromMap reads. Equality and hashing
 * cover only the URLs and the answer, so instances with different media types can be equal.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 *
 * Regras:
 *
 * Existe o Tipo de mídia que pode ser Video, Imagem ou Link
 * E uma lista de mídias respondidas
 *
 * A classe final possui os seguintes métodos:
 *
 * [hasContent] mostra se a questão possui a resposta ou links populados
 * [isComplete] mostra se a questão possui a resposta E links populados(para questões dos 2 tipos)
 * [loadFromMap] recebe o json e atualiza o objeto
 * [toJsonMap] retorna somente o necessário para o json
 */
class Multimidia(gabarito: Any?) : IQuestao {

    val mediaUrl = mutableListOf<Midia>() //choice(link/image/video) + [url]

    var resposta: String? = null

    private lateinit var _tipoMedia: TipoMidia

    val tipoMedia: TipoMidia
        get() = _tipoMedia

    data class Midia(val tipo: TipoMidia, val url: String?)

    enum class TipoMidia(val nome: String) {
        LINK("link"),
        IMAGEM("image"),
        VIDEO("video");

        companion object {
            fun fromTipo(tipo: String): TipoMidia? {
                return values().find {
                    // Matches by substring of nome, so "vid" resolves to VIDEO. The first constant
                    // in declaration order that contains the text wins, and text found in none
                    // gives null.
                    it.nome.contains(tipo)
                }
            }
        }
    }

    init {
        // Round-tripping through JSON lets a map or any other Gson-serializable key be read as
        // JsonFormat. "media_type" is required, since reading the unset lateinit tipoMidia throws.
        val newGson = Gson().toJson(gabarito)

        val formatSave = Gson().fromJson<Multimidia.JsonFormat>(
            newGson, Multimidia.JsonFormat::class.java
        )

        val tipoMediaClass = formatSave.tipoMidia

        // An unrecognized media_type falls back to LINK.
        _tipoMedia = Multimidia.TipoMidia.fromTipo(tipoMediaClass) ?: Multimidia.TipoMidia.LINK
    }

    fun hasContent(): Boolean {
        // Elvis binds tighter than ||, so a null answer counts as false and a single URL alone is
        // enough.
        return resposta?.isNotBlank() ?: false || mediaUrl.isNotEmpty()
    }

    fun isComplete(): Boolean {
        return (resposta?.isNotBlank() ?: false) && mediaUrl.isNotEmpty()
    }

    fun loadFromMap(data: Any?) {
        val map = data as? Map<*, *>

        resposta = map?.get("answer") as? String

        val urls = map?.get("media_url")

        val rawUrls = when (urls) {
            is List<*> -> urls
            is String -> listOf(urls)
            else -> emptyList<Any?>()
        }

        // Nothing is cleared first, so a second call appends to the URLs already loaded. Plain
        // strings are kept even when blank, map entries only when they hold a non-blank "url", and
        // other element types are skipped.
        rawUrls.forEach { value ->
            when (value) {
                is String -> mediaUrl.add(
                    Midia(
                        tipoMedia,
                        value
                    )
                )

                is Map<*, *> -> {
                    val urlFromMap = value["url"] as? String
                    if (!urlFromMap.isNullOrBlank()) {
                        mediaUrl.add(Midia(tipoMedia, urlFromMap))
                    }
                }
            }
        }
    }

    fun toJsonMap(): Any? {
        val out = linkedMapOf<String, Any?>()

        if (mediaUrl.isNotEmpty()) {
            out["media_url"] = mediaUrl.map { it.url }
        }

        resposta?.let { out["answer"] = it }

        // Gives null rather than an empty map when neither part is set. A blank answer is still
        // written, so answer "" with no URLs yields {answer=""}.
        return out.takeIf { it.isNotEmpty() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Multimidia) return false

        if (mediaUrl != other.mediaUrl) return false
        if (resposta != other.resposta) return false

        return true
    }

    override fun hashCode(): Int {
        return mediaUrl.hashCode() * 31 + (resposta?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Multimidia(mediaUrl=$mediaUrl, resposta=$resposta)"
    }

    class JsonFormat {
        @SerializedName("media_type")
        lateinit var tipoMidia: String

        override fun toString(): String {
            return "JsonFormat(tipoMidia=$tipoMidia)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JsonFormat) return false

            if (tipoMidia != other.tipoMidia) return false

            return true
        }

        override fun hashCode(): Int {
            return tipoMidia.hashCode()
        }
    }

}
