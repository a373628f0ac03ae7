package com.solvavia.wheel.luck

/**
 * In-memory settings shared by the splash routing, the web page and the game's help.
 */
class AppSettings {
    var link: String = ""
    var country: String = ""
    var conversionData: String? = null
    var deepLink: String? = null

    /** Address of the IP country lookup; the system property "ipinfo.url" points it elsewhere. */
    var ipInfoUrl: String = System.getProperty("ipinfo.url") ?: "https://ipwhois.app/json/"

    /** True when the looked-up country is among the comma-separated countries of the remote config. */
    fun isAllowed(country: String): Boolean = this.country.split(",").any { it.trim() == country }

    class IpInfoResponse {
        var country: String? = null
    }

    companion object {
        val prefs = AppSettings()
    }
}
