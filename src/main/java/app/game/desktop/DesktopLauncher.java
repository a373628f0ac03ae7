package app.game.desktop;

import app.game.core.MainGame;
import app.game.data.HelpHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start of the game: a phone-sized window on libGDX's LWJGL3 backend.
 */
public final class DesktopLauncher {

    /** Stands for the phone's help screen, which opens the policy page. */
    public static final HelpHandler HELP = new HelpHandler() {
        @Override
        public void showHelp() {
            Gdx.app.log("help", "the phone opens the policy page here");
        }
    };

    public static Lwjgl3ApplicationConfiguration configuration() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Wheel of Luck");
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        return config;
    }

    public static void main(String[] args) {
        new Lwjgl3Application(new MainGame(HELP), configuration());
    }
}
