package com.solvavia.wheel.luck

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.just.agentweb.c1
import com.just.agentweb.d_2

class InfoActivity : AppCompatActivity() {
    private lateinit var agentWeb: d_2
    private var uploadMessage: ValueCallback<Uri?>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val FILE_CHOOSER_REQUEST_CODE = 100

    private fun openFileChooser() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE)
    }

    override fun onBackPressed() {
        if (agentWeb.b()) return
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadMessage == null && filePathCallback == null) return
            var results: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                results = data.data
            }

            if (filePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(results)
                uploadMessage = null
            }
        }
    }

    private fun onActivityResultAboveL(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            if (clipData != null) {
                results =
                    Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        filePathCallback!!.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        val relativeLayout = RelativeLayout(this)
        setContentView(relativeLayout)

        val chromeClient: c1 =
            object : c1() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int,
                ) {
                    super.onProgressChanged(view, newProgress)
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams?,
                ): Boolean {
                    this@InfoActivity.filePathCallback = filePathCallback
                    openFileChooser()
                    return true
                }
            }

        val builder: d_2.c_2 =
            d_2.q(this@InfoActivity)
                .J(
                    relativeLayout,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT),
                )
                .a(-1, 3)
        builder.b(chromeClient)
        val preAgentWeb: d_2.f_2 = builder.a()
        preAgentWeb.b()
        agentWeb = preAgentWeb.a()
        agentWeb.l().a().loadUrl(AppSettings.prefs.link)
    }

    override fun onResume() {
        super.onResume()
        agentWeb.m().a()
    }

    override fun onPause() {
        super.onPause()
        agentWeb.m().c()
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb.m().b()
    }
}
