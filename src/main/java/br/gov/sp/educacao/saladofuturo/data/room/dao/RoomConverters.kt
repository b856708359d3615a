package br.gov.sp.educacao.saladofuturo.data.room.dao

/**
 * Room type converters: list and set columns are stored as the text of the collection.
 */
object RoomConverters {
    @JvmStatic
    fun p(list: String?): List<String> {
        val urls = mutableListOf<String>()
        // Brackets and every space are stripped before splitting, so "[a, b]" gives ["a",
        // "b"]; null gives an empty list, while "[]" gives one empty string.
        list?.replace("[", "")?.replace("]", "")?.replace(" ", "")?.split(",")?.forEach {
            try {
                urls.add(it)
            } catch (e: Exception) {
            }
        }
        return urls.toList()
    }

    @JvmStatic
    fun q(list: String?): Set<Long> {
        val set = mutableSetOf<Long>()
        // Items that are not valid Longs are skipped and duplicates collapse: "[1, 2, x, 2]"
        // gives {1, 2}, and "[]" gives an empty set.
        list?.replace("[", "")?.replace("]", "")?.replace(" ", "")?.split(",")?.forEach {
            try {
                set.add(it.toLong())
            } catch (e: Exception) {
            }
        }
        return set.toSet()
    }
}
