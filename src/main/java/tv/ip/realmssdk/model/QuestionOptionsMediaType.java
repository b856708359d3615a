/*
 * Enumerates media kinds for question options, image or function, each keeping a fixed string
 * exposed through getTypeName.
 */
package tv.ip.realmssdk.model;

public enum QuestionOptionsMediaType {
    IMG("img"),
    FUNCTION("function");
    public static final QuestionOptionsMediaTypeCompanion Companion = new QuestionOptionsMediaTypeCompanion();
    private final String typeName;
    QuestionOptionsMediaType(String typeName) {
        this.typeName = typeName;
    }
    public final String getTypeName() {
        return this.typeName;
    }
}
