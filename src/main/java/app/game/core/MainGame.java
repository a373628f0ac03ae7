package app.game.core;

import app.game.data.Assets;
import app.game.data.HelpHandler;
import app.game.screens.SplashScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Main game class; loads the assets
 * and starts on the splash screen.
 */
public final class MainGame extends Game {

    private final HelpHandler callback;

    public MainGame(HelpHandler callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // The current screen is disposed explicitly here after the superclass cleanup.
        super.dispose();
        if (this.screen != null) {
            this.screen.dispose();
        }
    }

    @Override
    public void setScreen(Screen screen) {
        // Game only hides the screen that is left, so it is disposed here once the next one shows.
        Screen previous = this.screen;
        super.setScreen(screen);
        if (previous != null) {
            previous.dispose();
        }
    }

    @Override
    public void create() {
        // Asset loading starts before the splash screen is built, because its background reads
        // from the asset manager.
        Assets.instance.load();
        setScreen(new SplashScreen(this));
    }

    public final HelpHandler getCallback() {
        return this.callback;
    }
}
