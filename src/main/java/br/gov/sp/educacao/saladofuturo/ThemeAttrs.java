/*
 * Holds one shared static array of two integer constants.
 */
package br.gov.sp.educacao.saladofuturo;

public abstract class ThemeAttrs {
    public static final int[] attributeIds = {2130969515, 2130969573};
}
