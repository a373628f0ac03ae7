package com.solvavia.wheel.luck

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.appsflyer.AppsFlyerLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule val files = TemporaryFolder()

    @Before
    fun runLookupInPlace() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun clearSettings() {
        System.clearProperty("appsflyer.conversion")
        System.clearProperty("remoteconfig.file")
    }

    private fun json(text: String) = files.newFile().apply { writeText(text) }.path

    /** Starts the splash with the given stand-in inputs and gives it with the class it opened. */
    private fun start(conversion: String? = null, config: String? = null, country: String? = null): Pair<Activity, String> {
        conversion?.let { System.setProperty("appsflyer.conversion", json(it)) }
        config?.let { System.setProperty("remoteconfig.file", json(it)) }
        AppSettings.prefs.ipInfoUrl = country?.let { "file:" + json("{\"country\":\"$it\"}") } ?: "file:/nonexistent"
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shadowOf(activity).nextStartedActivity.component!!.className
    }

    private fun savedDeepLink(activity: Activity) =
        activity.getPreferences(Context.MODE_PRIVATE).getString("deeplink", null)

    @Test
    fun showsTheLogoThenAFailedStartOpensTheGame() {
        val (activity, next) = start()
        val splash = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        assertEquals(R.mipmap.ic_launcher, shadowOf(splash.drawable).createdFromResId)
        assertEquals("?subid1=organic", AppSettings.prefs.deepLink)
        assertEquals("?subid1=organic", savedDeepLink(activity))
        assertEquals(GameLauncher::class.java.name, next)
        assertEquals(activity.getString(R.string.policy), AppSettings.prefs.link)
    }

    @Test
    fun nonOrganicDataBecomesTheDeepLink() {
        val (activity, _) =
            start("{\"af_status\":\"Non-organic\",\"campaign\":\"a_b_c_d_e\",\"campaign_id\":\"6\",\"adset_id\":\"7\",\"ad_id\":\"8\"}")
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity)
        val expected = "?subid1=a&subid2=b&subid3=c&subid4=d&subid5=e&subid6=6&subid7=7&subid8=8&subid9=$uid"
        assertEquals(expected, AppSettings.prefs.deepLink)
        assertEquals(expected, savedDeepLink(activity))
        assertTrue(AppSettings.prefs.conversionData!!.contains("\"campaign\":\"a_b_c_d_e\""))

        start("{\"af_status\":\"Non-organic\",\"campaign\":\"a_b\"}")
        assertTrue(AppSettings.prefs.deepLink!!.startsWith("?subid1=a&subid2=b&subid3=null&subid4=null&subid5=null&subid6=null"))
    }

    @Test
    fun organicDataIsOrganic() {
        start("{\"af_status\":\"Organic\",\"campaign\":\"a_b_c_d_e\"}")
        assertEquals("?subid1=organic", AppSettings.prefs.deepLink)
        assertTrue(AppSettings.prefs.conversionData!!.contains("\"af_status\":\"Organic\""))
    }

    @Test
    fun routesByLinkAndCountry() {
        val config = "{\"link\":\"https://example.org/page\",\"country\":\"DE, AT\"}"
        val nonOrganic = "{\"af_status\":\"Non-organic\",\"campaign\":\"a\"}"
        assertEquals(InfoActivity::class.java.name, start(nonOrganic, config, "AT").second)
        assertTrue(AppSettings.prefs.deepLink!!.startsWith("?subid1=a&"))
        assertEquals("https://example.org/page" + AppSettings.prefs.deepLink, AppSettings.prefs.link)

        assertEquals(GameLauncher::class.java.name, start(config = config, country = "FR").second)
        assertEquals(GameLauncher::class.java.name, start(config = config).second)
        assertEquals(GameLauncher::class.java.name, start(config = "{\"link\":\"abcd\",\"country\":\"AT\"}", country = "AT").second)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.policy), AppSettings.prefs.link)
    }
}
