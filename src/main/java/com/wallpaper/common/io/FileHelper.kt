package com.wallpaper.common.io

import com.selmero.core.extension.Environment

object FileHelper {
    // The text of a file shipped in the app's assets
    fun read(dir: String, name: String) =
        Environment.APP_CONTEXT.assets.open("$dir/$name").bufferedReader().use { it.readText() }
}
