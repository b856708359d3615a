package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity

data class Plataforma(
    val nome: String,
    val tipo: String,
    val urlPlataforma: String,
    val urlIcone: String,
    val urlIconeDark: String?,
    val placeholder: List<String>?,
    val codigoTurma: String
) {
    /**
     * Not a constructor parameter, so it is left out of the data class equals, hashCode and copy.
     */
    private val tiposValidos = setOf("link")

    /**
     * The list entry holds "!email", but the URL token is "{{!email}}". Both must be present for a
     * substitution.
     */
    fun hasEmailPlaceholder() = placeholder?.contains("!email") == true

    fun hasSeducTokenPlaceholder() = placeholder?.contains("seducsp_token") == true

    fun hasAuthTokenPlaceholder() = placeholder?.contains("auth_token") == true

    fun hasSedTokenPlaceholder() = placeholder?.contains("sed_token") == true

    fun toEntity() = PlataformaEntity(
        urlPlataforma = urlPlataforma,
        nome = nome,
        tipo = tipo,
        urlIcone = urlIcone,
        urlIconeDark = urlIconeDark,
        placeholder = placeholder,
        codigoTurma = codigoTurma
    )

    /**
     * Each step runs only when its name is listed, and throws IllegalStateException with a key
     * message if its value is null or blank. Tokens that aren't listed stay in the URL as they
     * are. Steps run in sequence, so a value containing a later token such as "{{auth_token}}" is
     * replaced too.
     */
    fun fillPlaceholders(seducToken: String?, authToken: String?, email: String?, sedToken: String?): String {
        var urlPlataforma = urlPlataforma

        // Preenche o placeholder de token seduc CASO EXISTA
        if (hasSeducTokenPlaceholder()) {
            if (seducToken.isNullOrBlank())
                throw IllegalStateException("requerTokenSeduc")

            urlPlataforma = urlPlataforma.replace("{{seducsp_token}}", seducToken)
        }

        // Preenche o placeholder de auth token CASO EXISTA
        if (hasAuthTokenPlaceholder()) {
            // Dá erro se necessário, mas não exige que existam os outros placeholders
            if (authToken.isNullOrBlank())
                throw IllegalStateException("requerTokenSessao")

            urlPlataforma = urlPlataforma.replace("{{auth_token}}", authToken)
        }

        // Preenche o placeholder de email CASO EXISTA
        if (hasEmailPlaceholder()) {
            // Dá erro se necessário, mas não exige que existam os outros placeholders
            if (email.isNullOrBlank())
                throw IllegalStateException("requerEmail")

            urlPlataforma = urlPlataforma.replace("{{!email}}", email)
        }

        // Preenche o placeholder de sed_token CASO EXISTA
        if (hasSedTokenPlaceholder()) {
            if (sedToken.isNullOrBlank())
                throw IllegalStateException("requerTokenSessaoSed")

            urlPlataforma = urlPlataforma.replace("{{sed_token}}", sedToken)
        }

        // Preenche o placeholder do room
        if (placeholder?.contains("room_name") == true) {
            if (codigoTurma.isBlank())
                throw IllegalStateException("requerCodigoTurma")

            urlPlataforma = urlPlataforma.replace("{{room_name}}", codigoTurma)
        }

        return urlPlataforma
    }

    /**
     * Only the email placeholder is checked here. A platform that passes can still throw in
     * fillPlaceholders for a missing token or class code.
     */
    fun isValid(email: String?): Boolean {
        // Tipo inválido
        if (!tiposValidos.contains(tipo))
            return false

        // Não há link de plataforma
        if (tipo.startsWith("link") && urlPlataforma.isBlank())
            return false

        // Webview para link do ip.tv
        if (urlPlataforma.contains("ip.tv/mobile/tms"))
            return false

        // Webview para link do FTP
        if (urlPlataforma.contains("repositorio.educacao.sp.gov.br"))
            return false

        // Não há link de ícone
        if (urlIcone.isBlank())
            return false

        // Foi detectado placeholder de email mas não há email
        if (hasEmailPlaceholder() && email.isNullOrBlank())
            return false

        // Válido
        return true
    }
}
