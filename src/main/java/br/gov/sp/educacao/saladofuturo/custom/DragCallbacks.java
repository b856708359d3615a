/*
 * Empty interface declaring no methods, usable as a type tag.
 */
package br.gov.sp.educacao.saladofuturo.custom;

public interface DragCallbacks {
}
