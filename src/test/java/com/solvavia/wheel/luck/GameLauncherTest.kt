package com.solvavia.wheel.luck

import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import app.game.core.MainGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class GameLauncherTest {
    @Test
    fun hostsTheGameWhoseHelpOpensThePolicy() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(splash).nextStartedActivity
        val activity = Robolectric.buildActivity(GameLauncher::class.java, intent).setup().get()
        val flags = activity.window.attributes.flags
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is GLSurfaceView)

        val game = activity.applicationListener as MainGame
        assertTrue(game.callback is GameBridge)
        game.callback.showHelp()
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, help.component!!.className)
        val page = Robolectric.buildActivity(InfoActivity::class.java, help).setup().get()
        val webView = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals(splash.getString(R.string.policy), shadowOf(webView as WebView).lastLoadedUrl)

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
