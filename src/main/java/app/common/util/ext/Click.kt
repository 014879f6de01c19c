package app.common.util.ext

import android.view.View

// One click listener on each view; block runs with the clicked view as this
fun setOnClickListener(vararg views: View, block: View.() -> Unit) =
    views.forEach { view -> view.setOnClickListener { it.block() } }
