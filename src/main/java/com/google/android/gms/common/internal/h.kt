package com.google.android.gms.common.internal

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * App code in a library package: kind 10 is the "appUpdateRepository" the master and login
 * ViewModels share. It answers whether the remote settings demand an update and hands the Play
 * app-update manager the optional check queries.
 */
class h(@JvmField val kind: Int) {

    /** The Play app-update manager; tests may set a fake one before the check runs. */
    var appUpdateManager: AppUpdateManager? = null

    fun appUpdateManager(context: Context): AppUpdateManager =
        appUpdateManager ?: AppUpdateManagerFactory.create(context).also { appUpdateManager = it }

    /** True when the remote setting "atualizacao_obrigatoria" is on. */
    fun atualizacaoObrigatoria(context: Context): Boolean =
        androidx.appcompat.view.menu.p(context).I("atualizacao_obrigatoria")
}
