/*
 * Shows a web page in a WebView, configured by a WebBuilder unpacked from the launching intent,
 * and closes at once when no URL is supplied. init reads the builder, sets the header title and
 * loads the URL with JavaScript and DOM storage on. The title may later be replaced by the page's
 * own title. Reload and back share one click handler, and back walks the WebView history before
 * closing the screen.
 */
package com.lansarex.kingm.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ext.setOnClickListener
import com.lansarex.kingm.R
import com.lansarex.kingm.base.BaseActivity

class WebActivity : BaseActivity(com.yuna.shooter.R.layout.activity_web) {
    
    private var mUrl: String? = null
    private var builder: WebBuilder? = null
    
    private fun init() {
        builder = WebBuilder.transIntentToBuilder(intent)
        // A null builder also counts as empty, and the return keeps the later non-null assertions
        // from running without a URL.
        if (builder?.url.isNullOrEmpty()) {
            finish()
            return
        }
        findViewById<TextView>(R.id.titleView).text = builder!!.title
        mUrl = builder!!.url
        val webView: WebView? = findViewById(R.id.web_view)
        webView?.let {
            it.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // The page title replaces the builder's title only when isFixTitle is true.
                    if (builder != null && builder!!.isFixTitle) findViewById<TextView>(R.id.titleView).text =
                        title
                }
            }
            it.webViewClient = WebClient()
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.loadUrl("$mUrl")
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        setOnClickListener(findViewById<TextView>(R.id.reload), findViewById<ImageView>(R.id.back)) {
            // The lambda receiver is matched against each view, looked up again by id, to tell
            // which button was tapped.
            if (this == this@WebActivity.findViewById<TextView>(R.id.reload)) {
                this@WebActivity.findViewById<WebView>(R.id.web_view).reload()
            } else if (this == this@WebActivity.findViewById<ImageView>(R.id.back)) {
                // Back steps through page history first and finishes the activity only when none
                // remains.
                if (this@WebActivity.findViewById<WebView>(R.id.web_view).canGoBack()) {
                    this@WebActivity.findViewById<WebView>(R.id.web_view).goBack()
                } else {
                    finish()
                }
            }
        }
    }
    
    override fun statusBarDarkFont(): Boolean {
        return true
    }
    
    // Keeps page navigation inside the WebView
    private class WebClient : WebViewClient()
    
}
