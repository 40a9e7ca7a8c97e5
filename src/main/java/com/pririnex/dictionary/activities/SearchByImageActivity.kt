/*
 * Shows image search results for a keyword passed in the launching intent inside a WebView.
 * onCreate sets up the toolbar with an up arrow and then calls setupWebView. That method enables
 * JavaScript, installs a client that blocks in-page navigation and toggles the web view and the
 * progress bar around each load, then loads the lazily built search URL. What the user sees
 * depends on a connectivity check made when a page starts and again when it finishes.
 */
package com.pririnex.dictionary.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pririnex.dictionary.R
import com.pririnex.dictionary.ViewIds
import com.pririnex.dictionary.util.AppHelper

class SearchByImageActivity : AppCompatActivity() {

    /**
     * Built on first access, after the intent is available; the keyword is URL-encoded so spaces
     * and non-ASCII text fit in the q parameter, for example "red apple" becomes "red%20apple".
     */
    private val searchUrl by lazy { "https://www.google.com/search?tbm=isch&q=${Uri.encode(intent.getStringExtra("extra_keyword"))}" }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val searchByImageView = findViewById<View>(ViewIds.webView) as WebView
        val settings = searchByImageView.settings
        settings.javaScriptEnabled = true
        searchByImageView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        searchByImageView.webViewClient = object : WebViewClient() {
            // Links inside the page are not followed
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true consumes every navigation request, so tapping a result does not
                // leave the results page.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The web view is revealed only when connected, but the progress bar is hidden
                // either way so it never keeps spinning after a failed load.
                if (AppHelper.isNetworkConnected(this@SearchByImageActivity)) {
                    val webView = findViewById<View>(ViewIds.webView) as WebView
                    webView.visibility = View.VISIBLE
                }
                findViewById<View>(ViewIds.progressBar).visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Offline at page start hides the web view and leaves the progress bar alone;
                // online shows the progress bar, which onPageFinished later hides.
                if (!AppHelper.isNetworkConnected(this@SearchByImageActivity)) {
                    val webView = findViewById<View>(ViewIds.webView) as WebView
                    webView.visibility = View.GONE
                } else {
                    findViewById<View>(ViewIds.progressBar).visibility = View.VISIBLE
                }
            }
        }
        // Loading after the client is installed ensures the visibility callbacks and link blocking
        // apply to this first load.
        searchByImageView.loadUrl(searchUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_by_image)
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.search_by_image_title)
        }

        // Must run after setContentView because setupWebView looks the web view up by id.
        setupWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}
