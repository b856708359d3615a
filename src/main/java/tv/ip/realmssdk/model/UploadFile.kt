package tv.ip.realmssdk.model

// ============ File POJOs ============
data class UploadFile(
    val name: String,
    val url: String,
    val etag: String?,
)
