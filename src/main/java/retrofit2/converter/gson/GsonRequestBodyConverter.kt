/*
 * Serializes a value to JSON with the supplied Gson adapter into an in-memory buffer, then wraps
 * the UTF-8 bytes as an application/json request body.
 */
package retrofit2.converter.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/** Convert objects to JSON  */
class GsonRequestBodyConverter<T>
constructor(@JvmField val gson: Gson, @JvmField val adapter: TypeAdapter<T>) :
	Converter<T, RequestBody> {

	override fun convert(value: T): RequestBody {
		val buffer = Buffer()
		val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
		val jsonWriter = gson.newJsonWriter(writer)
		adapter.write(jsonWriter, value)
		// Closing the JSON writer flushes the characters the stream writer still holds into the
		// buffer; reading the buffer before this could miss bytes.
		jsonWriter.close()
		return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
	}

	companion object {
		@JvmField
		val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()

		@JvmField
		val UTF_8: Charset = Charset.forName("UTF-8")
	}
}
