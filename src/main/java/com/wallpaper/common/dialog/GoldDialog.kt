package com.wallpaper.common.dialog

import android.app.AlertDialog
import android.content.Context

// Tells the user that the gold is not enough for the wallpaper
class GoldDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage("金币不足，无法兑换该壁纸")
        setButton(BUTTON_POSITIVE, "知道了") { _, _ -> }
    }
}
