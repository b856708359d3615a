package com.google.android.gms.common.internal

/**
 * The app-update repository the login and master ViewModels are built with (h(10)); the login
 * screen calls none of its members.
 */
class h(val kind: Int)
