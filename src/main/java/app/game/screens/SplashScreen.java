/*
 * Shows the background while assets finish loading, then moves to the menu. On the first render, a
 * background thread posts the blocking finishLoading call back to the render thread, which then
 * sets the ready flag; a later render sees the flag and switches to MenuScreen.
 */
package app.game.screens;

import app.game.core.MainGame;
import app.game.data.Assets;
import app.game.state.ScreenType;

import com.badlogic.gdx.Gdx;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class SplashScreen extends BaseScreen {

    private boolean started;
    private boolean splashDone;

    /**
     * Static setter used by the posted runnable; both run on the render thread.
     */
    public static final void setReady(SplashScreen screen, boolean ready) {
        screen.splashDone = ready;
    }

    @Override
    public void show() { }

    @Override
    public void render(float delta) {
        super.render(delta);
        getStage().act(Gdx.graphics.getDeltaTime());
        getStage().draw();
        if (!started) {
            started = true;
            // a new thread posts the asset loading to the render thread
            ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public final void run() {
                            Assets.instance.finishLoading();
                            setReady(SplashScreen.this, true);
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }

        // Set only after finishLoading returns, so the menu's textures are ready.
        if (splashDone) {
            getMainGame().setScreen(new MenuScreen(getMainGame()));
        }
    }

    public SplashScreen(MainGame mainGame) {
        super(ScreenType.SPLASH, mainGame);
    }

}
