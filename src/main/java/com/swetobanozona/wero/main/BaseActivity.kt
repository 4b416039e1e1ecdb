package com.swetobanozona.wero.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout that getContentView names, then lets the screen find its views (initUI) and
 * fill them (setUI).
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getContentView(): Int
    abstract fun initUI()
    abstract fun setUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUI, so the views it looks up exist, and initUI must
        // run before setUI fills them.
        setContentView(getContentView())
        initUI()
        setUI()
    }
}
