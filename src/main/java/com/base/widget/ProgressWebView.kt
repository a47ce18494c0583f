/*
 * Sets up the WebView in its constructor: JavaScript and DOM storage on, and wide-viewport pages
 * scaled to fit. It also installs its own WebViewClient and WebChromeClient, which drive the bar
 * and forward events. Both listeners may be set at any time or cleared with null, because each
 * event reads the field when it arrives. Assigning webViewClient or webChromeClient from outside
 * replaces these clients, which stops both the bar and the callbacks.
 */
package com.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * A WebView with a thin loading bar on top. Page progress, title and page end go to the
 * OnWebViewListener; HTML full screen (video) goes to the ViewFullScreenCallback.
 */
@SuppressLint("SetJavaScriptEnabled")
class ProgressWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    interface OnWebViewListener {
        fun onProgressChange(view: WebView?, newProgress: Int)
        fun onSetTitle(title: String?)
        fun onPageFinish(view: WebView?)
    }

    interface ViewFullScreenCallback {
        fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)
        fun onHideCustomView()
    }

    /**
     * The horizontal style draws a determinate bar that fills from 0 to max.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var onWebViewListener: OnWebViewListener? = null
    private var viewFullScreenCallback: ViewFullScreenCallback? = null

    init {
        progressBar.max = 100
        // The bar is full width and 3 dp tall, truncated; at density 2.75 that is 8 px.
        addView(progressBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt()))
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                onWebViewListener?.onPageFinish(view)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // Both this and onPageFinished hide the bar at the end, whichever comes first, and
                // onPageStarted shows it again for the next page.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                onWebViewListener?.onProgressChange(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                onWebViewListener?.onSetTitle(title)
            }

            // With no callback set, a request to go full screen is not passed on, so the custom
            // view is never shown.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                viewFullScreenCallback?.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                viewFullScreenCallback?.onHideCustomView()
            }
        }
    }

    fun setOnWebViewListener(listener: OnWebViewListener?) {
        onWebViewListener = listener
    }

    fun setOnViewFullScreenCallback(callback: ViewFullScreenCallback?) {
        viewFullScreenCallback = callback
    }
}
