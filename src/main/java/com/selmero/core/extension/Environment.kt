package com.selmero.core.extension

import android.content.Context

object Environment {
    // Set by CoreInitializer at the app's start
    lateinit var APP_CONTEXT: Context
}
