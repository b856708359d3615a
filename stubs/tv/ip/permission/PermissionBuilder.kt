// Stand-in for the vendor's runtime-permission library (tv.ip.permission, not served by a registry):
// only what AppWebView calls.
package tv.ip.permission

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.otto.ThreadEnforcer

/** The bus PermissionActivity posts its result on. */
object PermissionBus {
    private val bus = Bus(ThreadEnforcer.ANY)

    fun getInstance(): Bus = bus
}

/** What PermissionActivity posts: the permissions the user refused (empty = all granted). */
class PermissionResult(val deniedPermissions: MutableList<String>)

/** One request: the texts, the permissions and the listener that gets the result. */
class PermissionBuilder {
    var deniedCloseButtonText: String? = null
    var rationaleConfirmText: String? = null
    var showRationaleDialog = false
    var permissionListener: PermissionListener? = null
    var permissions: Array<out String>? = null
    var permissionActivityClass: Class<*>? = null

    @Subscribe
    fun onPermissionResult(result: PermissionResult) {
        if (result.deniedPermissions.isEmpty()) {
            permissionListener?.onPermissionGranted()
        } else {
            permissionListener?.onPermissionDenied(result.deniedPermissions)
        }
        PermissionBus.getInstance().unregister(this)
    }
}
