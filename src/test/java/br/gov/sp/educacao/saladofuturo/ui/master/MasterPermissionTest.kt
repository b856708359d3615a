/*
 * Checks that MasterActivity, built for a saved student without the notification permission
 * granted, requests POST_NOTIFICATIONS during setup. Feeding back a denial must log it once under
 * the PERMISSIONS tag. The user is stored first, as in MasterActivityTest, through the session API
 * and UsuarioRepository.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import android.Manifest
import android.content.pm.PackageManager
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.StandInRule

@RunWith(RobolectricTestRunner::class)
class MasterPermissionTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    @Test
    fun theHubAsksForTheNotificationPermissionAndLogsTheAnswer() {
        runBlocking {
            val session = MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!
            UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).getUsuarioDao())
                .salvarUsuario(l.N(session, null, "1000001sp"))
        }
        val activity = Robolectric.buildActivity(MasterActivity::class.java).setup().get()
        // lastRequestedPermission is the request the shadow captured during setup; its code and
        // permissions are replayed below.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        // Replaying the answer as PERMISSION_DENIED must produce exactly one PERMISSIONS log line,
        // "isGranted: false".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("isGranted: false"), ShadowLog.getLogsForTag("PERMISSIONS").map { it.msg })
    }
}
