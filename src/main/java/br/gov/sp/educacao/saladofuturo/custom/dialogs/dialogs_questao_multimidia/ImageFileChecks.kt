package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.File

/*
 * The file checks ImageUploadDialog runs on a picked gallery image, written from its calls: the
 * image is copied to a cache file, its MIME type and size are checked, and refusals are shown as
 * a short toast.
 */

fun uriToFile(context: Context, uri: Uri): File? {
    val input = context.contentResolver.openInputStream(uri) ?: return null
    val file = File.createTempFile("upload_", null, context.cacheDir)
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}

fun Fragment.validateMimeType(uri: Uri, allowedMimeTypes: Set<String>): Boolean =
    requireContext().contentResolver.getType(uri) in allowedMimeTypes

fun validateFileSize(file: File, maxFileSize: Int): Boolean = file.length() <= maxFileSize

/** 5242880 gives "5 MB". */
fun formatFileSize(bytes: Int): String = "${bytes / (1024 * 1024)} MB"

fun Fragment.toastShort(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
