/*
 * Shows or hides a view together with the soft keyboard, which is taken from the view's context.
 */
package com.wallpaper.common.utils

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * Only an EditText gets focus and the keyboard; any other view is just made visible.
     */
    fun show(view: View) {
        view.visibility = View.VISIBLE
        if (view is EditText) {
            view.requestFocus()
            inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The keyboard is hidden through the view's window token before the view goes GONE.
     */
    fun hide(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
        view.visibility = View.GONE
    }

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(InputMethodManager::class.java)
}
