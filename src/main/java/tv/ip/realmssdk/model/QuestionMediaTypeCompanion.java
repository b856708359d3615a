/*
 * Empty holder class, published as the Companion field of QuestionMediaType.
 */
package tv.ip.realmssdk.model;

public final class QuestionMediaTypeCompanion {
}
