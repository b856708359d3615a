/*
 * Empty holder class exposed as QuestionOptionsMediaType's static Companion field.
 */
package tv.ip.realmssdk.model;

public final class QuestionOptionsMediaTypeCompanion {
}
