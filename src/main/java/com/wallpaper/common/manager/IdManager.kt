package com.wallpaper.common.manager

import android.content.Context
import com.selmero.core.extension.Environment

// The ID that the user typed, kept across restarts
object IdManager {

    private val preferences get() = Environment.APP_CONTEXT.getSharedPreferences("id", Context.MODE_PRIVATE)

    fun setId(id: String) = preferences.edit().putString("id", id).apply()

    fun getId() = preferences.getString("id", null)
}
