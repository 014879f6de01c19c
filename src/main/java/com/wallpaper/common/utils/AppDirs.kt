package com.wallpaper.common.utils

object AppDirs {
    // The assets folder that holds the app's data files
    fun get() = "wallpaper"
}
