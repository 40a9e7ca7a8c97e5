/*
 * Hosts a Japanese to Vietnamese translation web page in a WebView, with a menu spinner to switch
 * between two translator pages and a refresh button. onCreate inflates the layout and toolbar,
 * loads the default translator page when the layout contains the web view, and wires the refresh
 * button to reload it. setupTranslateWebView installs a client that blocks link navigation and
 * swaps between the web view, an error layout and a progress bar based on connectivity at page
 * start and finish. Reloads and spinner changes reuse the same WebView, so that client governs
 * every later load too.
 */
package com.pririnex.dictionary.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.view.MenuItemCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import butterknife.ButterKnife
import com.pririnex.dictionary.R
import com.pririnex.dictionary.ViewIds
import com.pririnex.dictionary.util.AppHelper

class TranslateActivity : TrackedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate)
        ButterKnife.bind(this)
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.translate)
        }
        // The layout may not contain the translation web view; in that case setup is skipped and
        // the refresh button and spinner do nothing.
        if (findViewById<View>(ViewIds.translateWebView) != null) {
            // The sl and tl parameters in the fragment set the source and target languages; the
            // spinner's position 0 loads this same URL.
            setupTranslateWebView("https://translate.google.com/#view=home&op=translate&sl=ja&tl=vi")
        }
        findViewById<View>(ViewIds.refreshButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The web view is looked up again on each click rather than captured, with the
                // same null guard as in onCreate.
                if (findViewById<View>(ViewIds.translateWebView) != null) {
                    val translateWebView = findViewById<View>(ViewIds.translateWebView) as WebView
                    // Reload goes through the installed client, so onPageStarted rechecks
                    // connectivity and can show or clear the error layout.
                    translateWebView.reload()
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupTranslateWebView(url: String) {
        val translateWebView = findViewById<View>(ViewIds.translateWebView) as WebView
        val settings = translateWebView.settings
        settings.javaScriptEnabled = true
        translateWebView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        translateWebView.webViewClient = object : WebViewClient() {
            // Links inside the page are not followed
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Hiding the error layout here means that after reconnecting, a refresh that
                // finishes online replaces the error screen with the page.
                if (AppHelper.isNetworkConnected(this@TranslateActivity)) {
                    val webView = findViewById<View>(ViewIds.translateWebView) as WebView
                    webView.visibility = View.VISIBLE
                    findViewById<View>(ViewIds.errorLayout).visibility = View.GONE
                }
                // The progress bar is hidden in both cases so a finished offline load does not
                // leave it visible.
                findViewById<View>(ViewIds.progressBar).visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Offline at page start swaps the web view for the error layout; the progress bar
                // is left as it was.
                if (!AppHelper.isNetworkConnected(this@TranslateActivity)) {
                    val webView = findViewById<View>(ViewIds.translateWebView) as WebView
                    webView.visibility = View.GONE
                    val layout = findViewById<View>(ViewIds.errorLayout) as LinearLayout
                    layout.visibility = View.VISIBLE
                } else {
                    findViewById<View>(ViewIds.progressBar).visibility = View.VISIBLE
                }
            }
        }
        translateWebView.loadUrl(url)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_translate, menu)

        // The menu item's action view is cast directly, so the menu resource must give
        // select_translate_engine a Spinner action view or this cast throws.
        val spinner = MenuItemCompat.getActionView(menu.findItem(R.id.select_translate_engine)) as Spinner

        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only positions 0 and 1 are handled; any other selection leaves the current page
                // loaded.
                when (position) {
                    0 -> if (findViewById<View>(ViewIds.translateWebView) != null) {
                        val translateWebView = findViewById<View>(ViewIds.translateWebView) as WebView
                        translateWebView.loadUrl("https://translate.google.com/#view=home&op=translate&sl=ja&tl=vi")
                    }

                    1 -> if (findViewById<View>(ViewIds.translateWebView) != null) {
                        val translateWebView = findViewById<View>(ViewIds.translateWebView) as WebView
                        // Loaded through the same client, so link blocking and the
                        // connectivity-based visibility rules apply to this page as well.
                        translateWebView.loadUrl("http://www.bing.com/translator?from=ja&to=vi&setlang=vi")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Returning true makes the inflated menu, including the spinner, visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}
