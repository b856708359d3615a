/*
 * Holds three private string constants: two address fragments and the literal "link" type tag.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

public final class PlataformaKt {
    private static final String LINK_TAREFA_SP = "repositorio.educacao.sp.gov.br";
    private static final String LINK_MATERIAL_DIGITAL = "ip.tv/mobile/tms";
    private static final String TIPO_LINK = "link";
}
