/*
 * Activity that shows a WebView loading the url extra of its intent.
 */
package lianyungang.com.webviewlibrary

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class SystemWebviewActivity : Activity() {
    /**
     * Public and re-read on each access; a missing extra gives an empty string.
     */
    val url: String get() = intent.getStringExtra("url").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.loadUrl(url)
        setContentView(webView)
    }
}
