/*
 * Shows the about screen with a fixed version label and a back button. Taps on the layout are
 * counted to reveal the user id and the device id.
 */
package com.lansarex.kingm.activity

import android.os.Bundle
import app.common.util.device.DeviceInfo
import app.common.util.ext.toast
import com.lansarex.kingm.base.BaseActivity
import com.wallpaper.common.manager.UserManager
import com.yuna.shooter.R
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity(R.layout.activity_about) {

    private var clickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        back_btn.setOnClickListener {
            finish()
        }
        visionTv.text = "版本：v1.0"
        // Tap 2 toasts the user id. Tap 5 toasts the device id and resets the count, so the cycle
        // repeats and taps 7 and 10 show them again.
        layout.setOnClickListener {
            clickCount++
            if (clickCount == 2) {
                "${UserManager.value?.id}".toast(this)
            }
            if (clickCount == 5) {
                val deviceId = DeviceInfo.provider.getDeviceId(this)!!
                deviceId.toast(this)
                clickCount = 0
            }
        }
    }
}
