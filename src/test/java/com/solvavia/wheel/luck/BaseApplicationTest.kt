package com.solvavia.wheel.luck

import com.appsflyer.AppsFlyerLib
import com.onesignal.g2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun startsThePushAndAttributionClients() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        assertSame(app, g2.context)
        assertEquals(app.getString(R.string.onesignal_id), g2.appId)
        val appsFlyer = AppsFlyerLib.getInstance()
        assertEquals(app.getString(R.string.appsflyer_dev), appsFlyer.devKey)
        assertTrue(appsFlyer.tracking)
    }
}
