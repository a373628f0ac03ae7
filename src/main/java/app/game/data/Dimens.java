package app.game.data;

import com.badlogic.gdx.Gdx;

/**
 * The device screen's size, read from Gdx.graphics.
 */
public final class Dimens {

    public static final Dimens screen = new Dimens();

    public float getWidth() {
        return Gdx.graphics.getWidth();
    }

    public float getHeight() {
        return Gdx.graphics.getHeight();
    }
}
