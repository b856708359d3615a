/*
 * Enumerates the media kinds a question can attach, each constant holding a fixed lowercase string
 * that getTypeName returns unchanged.
 */
package tv.ip.realmssdk.model;

public enum QuestionMediaType {
    LINK("link"),
    VIDEO("video"),
    IMG("img"),
    PDF("pdf"),
    VIDEO_PLAYER("video_player");
    public static final QuestionMediaTypeCompanion Companion = new QuestionMediaTypeCompanion();
    private final String typeName;
    QuestionMediaType(String typeName) {
        this.typeName = typeName;
    }
    public final String getTypeName() {
        return this.typeName;
    }
}
