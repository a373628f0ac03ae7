package com.solvavia.wheel.luck

import android.app.Activity
import android.content.Intent
import app.game.data.HelpHandler

/**
 * The game's callback on the launching activity: help opens the web page on AppSettings.prefs.link.
 */
abstract class GameBridge(private val activity: Activity) : HelpHandler {
    override fun showHelp() {
        activity.startActivity(Intent(activity, InfoActivity::class.java))
    }
}
