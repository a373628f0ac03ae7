package com.solvavia.wheel.luck

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {
    private val controller = Robolectric.buildActivity(InfoActivity::class.java)

    private fun start(): WebView {
        AppSettings.prefs.link = "https://example.org/page"
        val content = controller.setup().get().findViewById<ViewGroup>(android.R.id.content)
        return (content!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
    }

    @Test
    fun loadsTheLinkSecurely() {
        val webView = start()
        assertEquals("https://example.org/page", shadowOf(webView).lastLoadedUrl)
        val flags = controller.get().window.attributes.flags
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun backGoesThroughHistoryFirst() {
        val webView = start()
        shadowOf(webView).setCanGoBack(true)
        controller.get().onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(controller.get().isFinishing)

        shadowOf(webView).setCanGoBack(false)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun fileChooserHandsThePickToThePage() {
        val webView = start()
        val activity = controller.get()
        var received: Array<Uri>? = null
        val pick = { result: Int, data: Intent? ->
            received = arrayOf(Uri.EMPTY)
            shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { received = it }, null)
            val chooser = shadowOf(activity).nextStartedActivityForResult.intent
            @Suppress("DEPRECATION")
            val request = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_GET_CONTENT, request.action)
            assertEquals("image/*", request.type)
            shadowOf(activity).receiveResult(chooser, result, data)
            received
        }
        val one = Uri.parse("content://images/1")
        val two = Uri.parse("content://images/2")
        assertArrayEquals(arrayOf(one), pick(Activity.RESULT_OK, Intent().setData(one)))
        val several = Intent().apply { clipData = ClipData.newRawUri("", one).apply { addItem(ClipData.Item(two)) } }
        assertArrayEquals(arrayOf(one, two), pick(Activity.RESULT_OK, several))
        assertNull(pick(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun lifecycleReachesTheWebView() {
        val webView = start()
        assertTrue(shadowOf(webView).wasOnResumeCalled())
        controller.pause()
        assertTrue(shadowOf(webView).wasOnPauseCalled())
        controller.stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
