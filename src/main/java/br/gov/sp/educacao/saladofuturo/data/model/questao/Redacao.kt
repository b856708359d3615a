/*
 * Builds an essay question from an untyped options value by turning it into JSON with Gson and
 * reading it back. It first tries a shape where genre is an object and falls back to one where
 * genre is a number, which leaves the genre null. The student's title and body come in through
 * loadFromMap and go out trimmed through toMap. getCharCount adds up their trimmed lengths, and
 * isLengthValid checks that total against the parsed bounds. equals and hashCode compare the same
 * fields in the same order.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * If options fits neither JSON shape, the exception from the fallback parse is not caught, so the
 * constructor throws.
 */
class Redacao(options: Any?) : IQuestao {

    /**
     * The student's text, assigned directly or through loadFromMap; init never touches it.
     */
    var tituloRedacao: String? = null
    var corpoRedacao: String? = null

    private var _generoTextual: String? = null
    val generoTextual: String?
        get() {
            return _generoTextual
        }

    /**
     * Read from min_word_count, but isLengthValid compares it with a character count from
     * getCharCount.
     */
    private var _minimoCaracteres: Int = 0
    val minimoCaracteres: Int
        get() {
            return _minimoCaracteres
        }

    private var _maximoCaracteres: Int = 0
    val maximoCaracteres: Int
        get() {
            return _maximoCaracteres
        }

    private var _idioma: String? = null
    val idioma: String?
        get() {
            return _idioma
        }

    private var _textoApoio: String? = null
    val textoApoio: String?
        get() {
            return _textoApoio
        }

    /**
     * Neither init nor loadFromMap fills this, yet it takes part in equals and hashCode.
     */
    var validacoes: List<Validacao>? = null

    private var _criteriosAvaliativos: List<CriterioAvaliativo>? = null
    val criteriosAvaliativos: List<CriterioAvaliativo>?
        get() {
            return _criteriosAvaliativos
        }

    /**
     * One assessed criterion as sent in the JSON, copied field by field into CriterioAvaliativo.
     */
    data class CriteriosAvaliativosJsonFormat(
        @SerializedName("id") val id: Int,
        @SerializedName("statement") val titulo: String?,
        @SerializedName("description") val descricao: String?,
        @SerializedName("weight") val peso: Int
    )

    /**
     * The fallback shape, where genre is a plain number; it is used only after the
     * OptionsJsonFormat parse throws.
     */
    data class OptionsJsonFormatExpired(
        @SerializedName("genre") val genero: Int,
        @SerializedName("language") val idioma: String,
        @SerializedName("support_text") val textoApoio: String?,
        @SerializedName("min_word_count") val minimoCaracteres: Int,
        @SerializedName("max_word_count") val maximoCaracteres: Int,
        @SerializedName("assessed_skills") val criteriosAvaliativos: List<CriteriosAvaliativosJsonFormat>?,
    )

    data class GenreJsonFormat(
        @SerializedName("statement") val titulo: String
    )

    /**
     * The primary shape, where genre is an object whose statement becomes generoTextual.
     */
    data class OptionsJsonFormat(
        @SerializedName("genre") val genero: GenreJsonFormat,
        @SerializedName("language") val idioma: String,
        @SerializedName("support_text") val textoApoio: String?,
        @SerializedName("min_word_count") val minimoCaracteres: Int,
        @SerializedName("max_word_count") val maximoCaracteres: Int,
        @SerializedName("assessed_skills") val criteriosAvaliativos: List<CriteriosAvaliativosJsonFormat>?,
    )

    /**
     * Left out of equals, hashCode and toString.
     */
    var textoApoioRichTextView: ComponentHandle? = null

    init {
        // Serializing first lets options be any value Gson can write, such as a nested Map, before
        // it is read into a typed class.
        val optionsJsonString = Gson().toJson(options)
        try {
            // If genre is a number, Gson cannot read it as an object and throws, which sends
            // control to the fallback below.
            val optionsJson = Gson().fromJson(optionsJsonString, OptionsJsonFormat::class.java)
            _generoTextual = optionsJson.genero.titulo
            _minimoCaracteres = optionsJson.minimoCaracteres
            _maximoCaracteres = optionsJson.maximoCaracteres
            _idioma = optionsJson.idioma
            _textoApoio = optionsJson.textoApoio
            // A missing assessed_skills list stays null here rather than becoming an empty list.
            _criteriosAvaliativos = optionsJson.criteriosAvaliativos?.map {
                CriterioAvaliativo(
                    id = it.id,
                    peso = it.peso,
                    titulo = it.titulo,
                    descricao = it.descricao,
                )
            }
        } catch (e: Exception) {
            // Load json failed
            val optionsJsonExpired =
                Gson().fromJson(optionsJsonString, OptionsJsonFormatExpired::class.java)
            // A numeric genre has no title, so the genre is cleared.
            _generoTextual = null
            _minimoCaracteres = optionsJsonExpired.minimoCaracteres
            _maximoCaracteres = optionsJsonExpired.maximoCaracteres
            _idioma = optionsJsonExpired.idioma
            _textoApoio = optionsJsonExpired.textoApoio
            _criteriosAvaliativos = optionsJsonExpired.criteriosAvaliativos?.map {
                CriterioAvaliativo(
                    id = it.id,
                    peso = it.peso,
                    titulo = it.titulo,
                    descricao = it.descricao,

                    )
            }

        }
    }

    // True when either the title or the body has non-blank text
    fun hasTitleOrBody(): Boolean {
        return !tituloRedacao.isNullOrBlank() || !corpoRedacao.isNullOrBlank()
    }

    /**
     * The title and body must both be non-blank, and the bounds are inclusive; for example, with
     * min 10 and max 20, title "Oi " (2) plus body " texto longo" (11) gives 13, which is valid.
     */
    fun isLengthValid(): Boolean {
        return !tituloRedacao.isNullOrBlank()
                && !corpoRedacao.isNullOrBlank()
                && minimoCaracteres <= getCharCount()
                && getCharCount() <= maximoCaracteres
    }

    fun getCharCount(): Int {
        // A null part counts as 0; for example, title " A " with body null gives 1.
        return (corpoRedacao?.trim()?.length ?: 0) + (tituloRedacao?.trim()?.length ?: 0)
    }

    fun loadFromMap(data: Any?) {
        // A non-map argument or a missing key leaves the current value unchanged, while a
        // non-String value throws at the cast.
        val map = data as? Map<String, Any>

        map?.get("title")?.let { this.tituloRedacao = it as String }
        map?.get("body")?.let { this.corpoRedacao = it as String }
    }

    fun toMap(): Any {
        val data = mutableMapOf<String, String>()

        // Only non-null parts become keys, and both are trimmed, so a round trip through
        // loadFromMap loses surrounding whitespace.
        this.tituloRedacao?.let { data.put("title", it.trim()) }
        this.corpoRedacao?.let { data.put("body", it.trim()) }

        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Redacao) return false

        if (tituloRedacao != other.tituloRedacao) return false
        if (corpoRedacao != other.corpoRedacao) return false
        if (_generoTextual != other._generoTextual) return false
        if (_minimoCaracteres != other._minimoCaracteres) return false
        if (_maximoCaracteres != other._maximoCaracteres) return false
        if (_idioma != other._idioma) return false
        if (_textoApoio != other._textoApoio) return false
        if (validacoes != other.validacoes) return false
        if (_criteriosAvaliativos != other._criteriosAvaliativos) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplies by 31 over the same fields that equals compares, so equal objects produce
        // equal hashes.
        var result = tituloRedacao?.hashCode() ?: 0
        result = 31 * result + (corpoRedacao?.hashCode() ?: 0)
        result = 31 * result + (_generoTextual?.hashCode() ?: 0)
        result = 31 * result + _minimoCaracteres
        result = 31 * result + _maximoCaracteres
        result = 31 * result + (_idioma?.hashCode() ?: 0)
        result = 31 * result + (_textoApoio?.hashCode() ?: 0)
        result = 31 * result + (validacoes?.hashCode() ?: 0)
        result = 31 * result + (_criteriosAvaliativos?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Redacao(tituloRedacao=$tituloRedacao, corpoRedacao=$corpoRedacao, generoTextual=$_generoTextual, minimoCaracteres=$_minimoCaracteres, maximoCaracteres=$_maximoCaracteres, idioma=$_idioma, textoApoio=$_textoApoio, validacoes=$validacoes, criteriosAvaliativos=$_criteriosAvaliativos)"
    }

}
