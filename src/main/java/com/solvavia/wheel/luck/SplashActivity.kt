package com.solvavia.wheel.luck

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.io.IOException
import java.net.URL

class SplashActivity : AppCompatActivity() {
    private fun openGameScreen() {
        AppSettings.prefs.link = getString(R.string.policy)
        startActivity(Intent(this, GameLauncher::class.java))
        finish()
    }

    private fun openInfoScreen() {
        startActivity(
            Intent(
                this,
                InfoActivity::class.java,
            ),
        )
        finish()
    }

    class IpInfoTask(private val activity: SplashActivity) : AsyncTask<Void, Void?, String?>() {
        private var result: String? = null

        override fun onPostExecute(country: String?) {
            if (country != null && AppSettings.prefs.isAllowed(country)) activity.openInfoScreen()
            else activity.openGameScreen()
        }

        override fun doInBackground(vararg params: Void?): String? {
            try {
                URL(AppSettings.prefs.ipInfoUrl).apply {
                    val text = openStream().bufferedReader().use { it.readText() }
                    result = Gson().fromJson(text, AppSettings.IpInfoResponse::class.java).country
                }
            } catch (_: IOException) {
            }
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splash =
            d.a.a.a.a_2(this).apply {
                d()
                e(R.mipmap.ic_launcher)
            }
        setContentView(splash.b())

        FirebaseApp.initializeApp(this)
        val conversionListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any?>) {
                    val afStatus = conversionData["af_status"]!!.toString()
                    val attribution = HashMap<String, String>()
                    if (afStatus == "Non-organic") {
                        for ((key, value) in conversionData) {
                            if (value != null) attribution[key] = value.toString()
                        }
                        AppSettings.prefs.conversionData = Gson().toJson(attribution)
                    } else {
                        AppSettings.prefs.conversionData = Gson().toJson(conversionData)
                    }

                    onAppOpenAttribution(attribution)
                }

                override fun onConversionDataFail(errorMessage: String) {
                    onAppOpenAttribution(HashMap())
                }

                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                    if (attributionData.isEmpty()) {
                        saveDeepLink("?subid1=organic")
                        return
                    }
                    try {
                        val query =
                            attributionData["campaign"]?.split("_")?.toTypedArray()
                        var link = ""
                        link += "?subid1="
                        link += query?.getOrNull(0) ?: "null"
                        for (i in 1..4) {
                            link += "&subid${i + 1}="
                            link += query?.getOrNull(i) ?: "null"
                        }
                        link += "&subid6=${attributionData["campaign_id"]}"
                        link += "&subid7=${attributionData["adset_id"]}"
                        link += "&subid8=${attributionData["ad_id"]}"
                        link += "&subid9=${AppsFlyerLib.getInstance().getAppsFlyerUID(this@SplashActivity)}"
                        saveDeepLink(link)
                    } catch (e: Exception) {
                        saveDeepLink("?subid1=organic")
                    }
                }

                override fun onAttributionFailure(errorMessage: String) {
                    onAppOpenAttribution(HashMap())
                }
            }
        AppsFlyerLib.getInstance()
            .registerConversionListener(
                this,
                conversionListener,
            )
    }

    private fun saveDeepLink(deepLinkAttrStr: String?) {
        val preferences = getPreferences(MODE_PRIVATE) ?: return
        if (deepLinkAttrStr != null) {
            AppSettings.prefs.deepLink = deepLinkAttrStr
            with(preferences.edit()) {
                putString("deeplink", deepLinkAttrStr)
                apply()
            }
        } else {
            AppSettings.prefs.deepLink =
                preferences.getString("deeplink", null)
        }
        startJob()
    }

    private fun startJob() {
        val remoteConfig = com.google.firebase.remoteconfig.ktx.a_2.a(Firebase)
        remoteConfig
            .d()
            .addOnCompleteListener(this) { task ->
                if (!task.isSuccessful) {
                    openGameScreen()
                    return@addOnCompleteListener
                }
                AppSettings.prefs.country =
                    remoteConfig.g("country")
                AppSettings.prefs.link =
                    remoteConfig.g("link")
                if (AppSettings.prefs.link.length > 4) {
                    AppSettings.prefs.link =
                        AppSettings.prefs.link +
                        (AppSettings.prefs.deepLink ?: "?subid1=organic")
                    IpInfoTask(this).execute()
                } else {
                    openGameScreen()
                }
            }
    }
}
