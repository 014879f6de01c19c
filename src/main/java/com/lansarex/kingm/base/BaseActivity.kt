/*
 * Base activity that inflates the given layout and, on creation, sets the status bar icon shade
 * from the overridable statusBarDarkFont.
 */
package com.lansarex.kingm.base

import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity(layoutId: Int) : FragmentActivity(layoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = statusBarDarkFont()
    }

    // Dark status bar icons, for screens with a light top
    open fun statusBarDarkFont(): Boolean = true
}
