/*
 * Eight shared predicate instances test a value: kinds 0 to 6 accept any non-null List, and kind 7
 * accepts every value.
 */
package br.gov.sp.educacao.saladofuturo.bridge

class NonNullListPredicate private constructor(private val kind: Int) : (Any?) -> Boolean {
    companion object {
        val NOT_NULL_0 = NonNullListPredicate(0)
        val NOT_NULL_1 = NonNullListPredicate(1)
        val NOT_NULL_2 = NonNullListPredicate(2)
        val NOT_NULL_3 = NonNullListPredicate(3)
        val NOT_NULL_4 = NonNullListPredicate(4)
        val NOT_NULL_5 = NonNullListPredicate(5)
        val NOT_NULL_6 = NonNullListPredicate(6)
        val NOT_NULL_7 = NonNullListPredicate(7)
    }

    /**
     * The cast runs first, so for kinds 0 to 6 a non-null value that is not a List throws
     * ClassCastException instead of returning false.
     */
    override operator fun invoke(it: Any?): Boolean = when (kind) {
        0 -> (it as List<*>?) != null
        1 -> (it as List<*>?) != null
        2 -> (it as List<*>?) != null
        3 -> (it as List<*>?) != null
        4 -> (it as List<*>?) != null
        5 -> (it as List<*>?) != null
        6 -> (it as List<*>?) != null
        else -> true
    }
}
