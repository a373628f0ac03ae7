package com.solvavia.wheel.luck

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.game.core.MainGame
import c.a.a.s.a.c_2

class GameLauncher : c.a.a.s.a.a_2() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        b.m.a_2.l(this)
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
        setContentView(D(MainGame(object : GameBridge(this) {}), c_2()))
    }

    override fun onBackPressed() = Unit
}
