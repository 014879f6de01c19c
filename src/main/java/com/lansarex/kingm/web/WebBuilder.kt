package com.lansarex.kingm.web

import android.content.Intent

// WebActivity's page: the url, the title and whether the page's own title replaces it
class WebBuilder(val url: String?, val title: String?, val isFixTitle: Boolean) {
    companion object {
        fun transIntentToBuilder(intent: Intent) = WebBuilder(
            intent.getStringExtra("url"), intent.getStringExtra("title"),
            intent.getBooleanExtra("isFixTitle", false)
        )
    }
}
