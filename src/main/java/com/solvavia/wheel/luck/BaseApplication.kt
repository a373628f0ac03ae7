package com.solvavia.wheel.luck

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.onesignal.g2

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        g2.A0(this)
        g2.B1(true)
        g2.m1(getString(R.string.onesignal_id))

        val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyer.setMinTimeBetweenSessions(0)

        appsFlyer.init(getString(R.string.appsflyer_dev), null, this)
        appsFlyer.startTracking(this, getString(R.string.appsflyer_dev))
        appsFlyer.setDebugLog(true)
    }
}
