/*
 * Checks WebActivity built from the url, title and isFixTitle extras: the page it loads, its
 * WebView settings, which title the bar keeps, the reload and back buttons, and closing when no
 * url is given. web opens the activity from an explicit intent, as another screen would.
 */
package com.lansarex.kingm

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lansarex.kingm.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class WebActivityTest {

    private fun web(url: String?, isFixTitle: Boolean) = open(
        Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("url", url).putExtra("title", "帮助").putExtra("isFixTitle", isFixTitle)
    )

    /**
     * Loads the page and checks the starting title, then feeds the page title Page through the
     * chrome client and returns what the bar shows.
     */
    private fun titleAfterPageTitle(isFixTitle: Boolean): String {
        val web = web("http://localhost/help", isFixTitle)
        val page = web.findViewById<WebView>(R.id.web_view)
        assertEquals("http://localhost/help", shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled && page.settings.domStorageEnabled)
        assertEquals("帮助", web.findViewById<TextView>(R.id.titleView).text.toString())
        shadowOf(page).webChromeClient.onReceivedTitle(page, "Page")
        return web.findViewById<TextView>(R.id.titleView).text.toString()
    }

    @Test
    fun loadsTheUrlAndTakesThePageTitleOnlyWithTheFlag() {
        // With isFixTitle the page's title replaces 帮助; without it, the title from the extra
        // stays.
        assertEquals("Page", titleAfterPageTitle(true))
        assertEquals("帮助", titleAfterPageTitle(false))
    }

    @Test
    fun reloadsAndGoesBackThroughTheHistoryBeforeClosing() {
        val web = web("http://localhost/help", false)
        val page = shadowOf(web.findViewById<WebView>(R.id.web_view))
        web.findViewById<View>(R.id.reload).performClick()
        assertEquals(1, page.reloadInvocations)
        // While there is history, back goes back in the WebView and keeps the activity; with none,
        // back finishes it.
        page.setCanGoBack(true)
        web.findViewById<View>(R.id.back).performClick()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        page.setCanGoBack(false)
        web.findViewById<View>(R.id.back).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun closesAtOnceWithoutAUrl() {
        assertTrue(web(null, true).isFinishing)
    }
}
