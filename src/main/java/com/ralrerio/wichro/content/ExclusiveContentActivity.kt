/*
 * Shows a single WebView that loads the URL passed in the EXTRA_TASK_URL extra, with JavaScript,
 * DOM storage, third-party cookies and no HTTP cache. The WebViewClient hands phone, mail and
 * messenger schemes to external apps and records every other navigated URL in urls. On stop or
 * destroy, the last recorded URL is written to SharedPreference, and SplashActivity reopens it on
 * a later launch. MyChrome covers fullscreen video, page permission prompts and file uploads. The
 * file picker's result comes back through onActivityResult to the stored fileChooserCallback.
 * initUI must run before setUI, because setUI uses the views and pref that initUI assigns.
 */
package com.ralrerio.wichro.content

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.ralrerio.wichro.R
import com.ralrerio.wichro.SplashActivity
import com.ralrerio.wichro.preference.SharedPreference
import com.swetobanozona.wero.main.BaseActivity

class ExclusiveContentActivity : BaseActivity() {
    /**
     * Holds the page's upload callback between onShowFileChooser and onActivityResult. It is
     * cleared after one use, so each chooser is answered once.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar

    /**
     * Collects URLs only from shouldOverrideUrlLoading, which does not fire for the first loadUrl.
     * If the user never navigates, nothing is saved.
     */
    lateinit var urls: ArrayList<String>
    lateinit var pref : SharedPreference

    override fun getContentView(): Int = R.layout.activity_exclusive_content

    override fun initUI() {
        webView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.progress_bar)
        urls = ArrayList()
        supportActionBar?.hide()
        pref = SharedPreference(applicationContext)
    }

    override fun setUI() {
        progressBar.visibility = View.VISIBLE
        configureWebView()
        // If the extra is missing, nothing loads and the progress bar stays visible, because only
        // onPageFinished hides it.
        intent.getStringExtra(SplashActivity.EXTRA_TASK_URL)
            ?.let { webView.loadUrl(it) }
    }

    private fun configureWebView() {

        webView.settings.run {
            domStorageEnabled = true
            // Scale 1 together with loadWithOverviewMode and useWideViewPort below makes pages
            // start zoomed out to fit the screen width.
            webView.setInitialScale(1)
            this.allowFileAccess = true
            setJavaScriptEnabled(true)
        }


        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 开启 ThirdParty Cookie 支持
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // flush writes the cookie store to disk now rather than waiting for the WebView to do it
        // later.
        cookieManager.flush()

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.webChromeClient = MyChrome()
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setDatabaseEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(true)
        }


        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // messenger, phone and mail links are handed to external apps
                if (url.startsWith("tel:") ||
                    url.startsWith("whatsapp:") ||
                    url.startsWith("mailto:") ||
                    url.startsWith("telegram:") ||
                    url.startsWith("tg:") ||
                    url.startsWith("line:") ||
                    url.startsWith("viber:")
                ) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        Toast.makeText(this@ExclusiveContentActivity, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
                    }
                    // Returning true stops the WebView from loading these schemes itself, whether
                    // or not an app was found. A failure only shows a toast with the exception
                    // message.
                    return true
                } else {
                    urls.add(url)
                }
                // False lets the WebView load the URL itself after it is recorded.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Each finished page hides the bar, and nothing shows it again for later
                // navigations.
                progressBar.visibility = View.GONE
            }
        }

    }

    /**
     * Saving in both onStop and onDestroy keeps the last URL stored even if the process is killed
     * after stop without reaching destroy.
     */
    override fun onStop() {
        if (urls.isNotEmpty()) {
            pref.setURL(urls.last())
        }
        super.onStop()
    }

    override fun onDestroy() {
        if (urls.isNotEmpty()) {
            pref.setURL(urls.last())
        }
        super.onDestroy()
    }

    /**
     * Back walks the WebView history first and leaves the activity only when there is no earlier
     * page.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        // WebView.onPause is called before super so page activity is paused while the activity is
        // still in a defined state.
        webView.onPause()
        super.onPause()
    }

    /**
     * The WebView history goes into a nested bundle under "webViewState", which
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val webViewBundle = Bundle()
        webView.saveState(webViewBundle)
        outState.putBundle("webViewState", webViewBundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // a cancelled chooser returns no data and is reported to the page as null
        val selectedDataString = data?.dataString
        // A picked item yields a one-element array of its URI. A cancelled chooser has null data
        // and is reported as null, which lets the page start another upload.
        fileChooserCallback?.onReceiveValue(
            if (selectedDataString != null) arrayOf(Uri.parse(selectedDataString)) else null
        )
        fileChooserCallback = null
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null || mCameraPhotoPath != null) {
            var clipData: ClipData? = null
            try {
                if (data != null) clipData = data.clipData
            } catch (e: Exception) {
                Log.e("Error!", e.localizedMessage)
            }

            var numSelectedFiles: Int
            if (clipData == null && data != null && data.dataString != null) numSelectedFiles =
                data.dataString!!.length
            else if (clipData != null) numSelectedFiles =
                clipData.itemCount
            else numSelectedFiles = 0

            // results starts as an array of nulls. It is replaced or filled below only when
            // resultCode is RESULT_OK.
            var results: Array<Uri?> = arrayOfNulls<Uri>(numSelectedFiles)

            if (resultCode == Activity.RESULT_OK) {
                // A non-zero size selects the camera photo path over any returned data.
                if (size != 0L) {
                    if (mCameraPhotoPath != null) results = arrayOf(Uri.parse(mCameraPhotoPath))
                } else if (data != null) {
                    if (data.clipData == null) results =
                        arrayOf(Uri.parse(data.dataString))
                    else if (clipData != null) {
                        // Each clip item URI is copied to its own index, so a multi-select of
                        // three files fills results[0] through results[2].
                        for (i in 0..<clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            results[i] = item.uri
                        }
                    }
                }
            }
            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The WebView state is restored before super so the saved history is in place when the
        // rest of the restore runs.
        savedInstanceState.getBundle("webViewState")?.let { webView.restoreState(it) }
        super.onRestoreInstanceState(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class MyChrome : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        protected var mFullscreenContainer: FrameLayout? = null
        private var mOriginalOrientation = 0
        private var mOriginalSystemUiVisibility = 0

        /**
         * A poster bitmap is given only while a fullscreen view is showing. Otherwise null leaves
         * the default poster.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            if (mCustomView == null) {
                return null
            }
            return BitmapFactory.decodeResource(applicationContext.getResources(), 2130837573)
        }

        /**
         * Undoes onShowCustomView. It removes the fullscreen view from the decor, puts back the
         * saved system UI flags and orientation, then tells the page the view is gone. It expects
         * a prior show, since it dereferences the stored callback.
         */
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(this.mCustomView)
            this.mCustomView = null
            window.decorView.systemUiVisibility = this.mOriginalSystemUiVisibility
            requestedOrientation = this.mOriginalOrientation
            this.mCustomViewCallback!!.onCustomViewHidden()
            this.mCustomViewCallback = null
        }



        /**
         * The user decides in a dialog. OK grants every resource the page asked for, while Cancel,
         * back or tapping outside denies them all.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            AlertDialog.Builder(this@ExclusiveContentActivity)
                .setMessage("${request.origin} requests access to: ${request.resources.joinToString()}")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    request.grant(
                        request.resources
                    )
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    request.deny()
                }
                .setOnCancelListener { request.deny() }
                .show()
        }

        /**
         * A second show while one view is already fullscreen hides the current one instead of
         * showing the new view. Otherwise it saves the current UI flags and orientation for
         * onHideCustomView, then lays the view over the whole decor.
         */
        override fun onShowCustomView(
            view: View,
            callback: CustomViewCallback
        ) {
            if (this.mCustomView != null) {
                onHideCustomView()
            } else {
                this.mCustomView = view
                this.mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
                this.mOriginalOrientation = requestedOrientation
                this.mCustomViewCallback = callback
                (window.decorView as FrameLayout).addView(
                    this.mCustomView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                window.decorView.systemUiVisibility = 3846
            }
        }







        /**
         * The chooser wraps an openable GET_CONTENT request for any MIME type, and its result
         * arrives in onActivityResult under request code 0. Returning true tells the WebView that
         * filePathCallback will be answered later.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fileChooserCallback = filePathCallback

            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"

            val intent2 = Intent(Intent.ACTION_CHOOSER)
            intent2.putExtra(Intent.EXTRA_INTENT, i)

            startActivityForResult(intent2, 0)
            return true
        }
    }

    /**
     * mCameraPhotoPath, size and mFilePathCallback drive the second result branch in
     * onActivityResult. That branch runs only when data or mCameraPhotoPath is non-null.
     */
    var mCameraPhotoPath: String? = null
    var size: Long = 0
    var mFilePathCallback: ValueCallback<Array<Uri?>>? = null
}
