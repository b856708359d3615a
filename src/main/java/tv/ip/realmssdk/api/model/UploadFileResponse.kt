/*
 * Gson-deserialized upload result, converted into the domain UploadFile model.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.UploadFile

data class UploadFileResponse(
    val name: String,
    val url: String,
    @SerializedName("ETag") val etag: String?,
) {
    /**
     * Builds a new UploadFile on each access.
     */
    val uploadFile get() = UploadFile(name, url, etag)
}
