package app.callback

import android.webkit.WebViewClient

/**
 * Keeps links tapped in the history page inside its WebView instead of handing them to a browser.
 */
class WebViewClientImpl : WebViewClient()
