/*
 * Actor that stretches one texture region over the whole screen area from the origin and then lets
 * the base actor draw; screens add it first, so later actors draw above it.
 */
package app.game.hud;

import app.game.data.Dimens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Fixed-position background sprite, drawn at screen size.
 * @param drawable background drawable
 */
public final class BackgroundSprite extends Actor {

    private final TextureRegion drawable;

    public BackgroundSprite(TextureRegion drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Dimens dims = Dimens.screen;
        batch.draw(drawable, 0.0f, 0.0f, dims.getWidth(), dims.getHeight());
        super.draw(batch, parentAlpha);
    }
}
