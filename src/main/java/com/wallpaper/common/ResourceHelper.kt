package com.wallpaper.common

import com.selmero.core.extension.Environment

object ResourceHelper {
    // Picture n of data.json is drawable wallpaper_n
    fun getId(pic: Int) = Environment.APP_CONTEXT.run {
        resources.getIdentifier("wallpaper_$pic", "drawable", packageName)
    }
}
