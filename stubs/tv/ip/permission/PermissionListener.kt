// Stand-in for the vendor's runtime-permission library (tv.ip.permission, not served by a registry):
// only what AppWebView calls.
package tv.ip.permission

/** Result of one permission request. */
interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied(deniedPermissions: MutableList<String>?)
}
