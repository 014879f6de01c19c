package f.f.a.h

import android.content.Intent

// WebActivity's page: the url, the title and whether the page's own title replaces it
class a(val url: String?, val title: String?, val isFixTitle: Boolean) {
    companion object {
        fun transIntentToBuilder(intent: Intent) = a(
            intent.getStringExtra("url"), intent.getStringExtra("title"),
            intent.getBooleanExtra("isFixTitle", false)
        )
    }
}
