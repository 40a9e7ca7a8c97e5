/*
 * Shows one magazine item's page in a WebView under a toolbar titled with the item's name, and
 * loads it either directly or through a furigana ruby service. onCreateView sets the toolbar as
 * the support action bar with Up enabled, tints the progress bar and then calls setupWebView.
 * setupWebView enables JavaScript, installs the clients, positions the page and loads it. The back
 * and refresh buttons act on the same mWebView, which onDestroyView destroys. Both lateinit views
 * are assigned in onCreateView, and the progress bar must come first because the progress callback
 * writes to it.
 */
package com.pririnex.dictionary.fragments

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.pririnex.dictionary.R
import com.pririnex.dictionary.ViewIds
import com.pririnex.dictionary.models.MagazineItem

class FuriganaWebViewFragment : DataFragment<MagazineItem>() {
    /**
     * Assigned in onCreateView; the buttons and the destroy call rely on it being set, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mWebView: WebView
    /**
     * Must be assigned before setupWebView runs, since the chrome client's progress callback
     * updates it.
     */
    lateinit var mProgressBar: ProgressBar

    /**
     * The target address is appended as-is, scheme included, with no escaping.
     */
    private fun buildFuriganaUrl(url: String): String = "http://trans.hiragana.jp/ruby/" + url

    private fun goBackInWebView() {
        // With no history this does nothing, so the button has no effect on the first page.
        if (mWebView.canGoBack())
            mWebView.goBack()
    }

    private fun reloadWebView() {
        mWebView.reload()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item is force-unwrapped and throws; the home id is the Up arrow enabled in
        // onCreateView, mapped to a back press so Up and system back behave alike.
        when (item!!.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_furigana_web_view, container, false)

        view.findViewById<Toolbar>(ViewIds.toolbar).title = data.name
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view.findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = activity.supportActionBar
        // setHasOptionsMenu below is needed for onOptionsItemSelected to receive the Up click.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)

        mProgressBar = view.findViewById(ViewIds.loadingProgressBar)
        // SRC_IN keeps the spinner's shape but replaces its colour with the accent colour.
        mProgressBar.indeterminateDrawable.setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN)

        mWebView = view.findViewById(ViewIds.webView)
        // Runs after mProgressBar is set, because the chrome client installed here writes to it.
        setupWebView(mWebView)

        view.findViewById<ImageView>(ViewIds.backButton).setOnClickListener { goBackInWebView() }
        view.findViewById<ImageView>(ViewIds.refreshButton).setOnClickListener { reloadWebView() }

        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Each link the page opens is loaded back into this WebView, which keeps the history that
        // goBackInWebView steps through.
        webView.webViewClient = UrlOpeningWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, at 50 the bar is shown with progress 50, while from 90 on it is
                // hidden but still updated, so it disappears shortly before loading finishes.
                mProgressBar.visibility = if (newProgress < 90) View.VISIBLE else View.INVISIBLE
                mProgressBar.progress = newProgress
            }
        }
        // The cast requires the WebView's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        val relativeLayoutParams = webView.layoutParams as RelativeLayout.LayoutParams
        // Passing 0 as a rule's anchor clears that rule. Each branch sets one positioning rule and
        // clears the other, so top alignment and BELOW are never both active. When furiganaEnabled
        // is false the page sits below the toolbar; otherwise it is aligned to the parent top.
        if (!data.furiganaEnabled) {
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar)
        } else {
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            relativeLayoutParams.addRule(RelativeLayout.BELOW, 0)
        }

        // The page address is passed through the hiragana.jp ruby service only when
        // furiganaEnabled is true. When it is false, data.url loads unchanged.
        webView.loadUrl(if (data.furiganaEnabled) buildFuriganaUrl(data.url) else data.url)
    }

    override fun onDestroyView() {
        // Releases the WebView before the view hierarchy is torn down, so it must not be touched
        // afterwards.
        mWebView.destroy()
        super.onDestroyView()
    }

    class UrlOpeningWebViewClient : WebViewClient() {
        /**
         * A null view throws; returning true after loading manually tells the WebView the request
         * was handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view!!.loadUrl(url)
            return true
        }
    }
}
