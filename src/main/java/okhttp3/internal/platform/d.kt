package okhttp3.internal.platform

/** App code in a library package: the initials shown for a name. */
object d {
    /** The first letters of the first and last words, upper case: "ana maria souza" gives "AS". */
    @JvmStatic
    fun s(nome: String): String {
        val partes = nome.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return when (partes.size) {
            0 -> ""
            1 -> partes[0].take(1).uppercase()
            else -> (partes.first().take(1) + partes.last().take(1)).uppercase()
        }
    }
}
