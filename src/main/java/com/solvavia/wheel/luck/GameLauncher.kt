package com.solvavia.wheel.luck

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.multidex.MultiDex
import app.game.core.MainGame
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

class GameLauncher : AndroidApplication() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        MultiDex.install(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestWindowFeature(Window.FEATURE_ACTION_BAR)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        // Game view created from the game listener and a default configuration
        setContentView(initializeForView(MainGame(object : GameBridge(this) {}), AndroidApplicationConfiguration()))
    }

    override fun onBackPressed() = Unit
}
