package app.game.hud;

import app.game.data.Dimens;
import app.game.data.GameState;
import app.game.state.GameStatus;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Actor (drawable class) representing an obstacle sprite
 * within game scenes
 * @property removed cleanup flag
 * @param drawable a texture region
 * to be rendered by the actor (can be shared between
 * multiple actors)
 */
public final class ObstacleActor extends Image {

    /**
     * Set on the first remove call and never cleared.
     */
    private boolean removed;

    public ObstacleActor(TextureRegion drawable) {
        super(drawable);

        Dimens dims = Dimens.screen;
        // Width and height are both 15% of screen width, so the obstacle is square.
        setWidth(dims.getWidth() * 0.15f);
        setHeight(dims.getWidth() * 0.15f);

        // The horizontal range stops one actor width short of the right edge so the whole obstacle
        // stays on screen.
        setX(MathUtils.random(0, dims.getWidth() - getWidth()));
        // Spawns between 75% and 80% of screen height.
        setY(MathUtils.random(dims.getHeight() * 0.75f, dims.getHeight() - dims.getHeight() * 0.2f));
        layout();
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameState state = GameState.instance;
                if (state.getStatus() == GameStatus.RUNNING) {
                    // Each tap adds 5 points, so the score reaches every multiple of 200 exactly.
                    state.setScore(state.getScore() + 5);
                    // Every 200 points the spawn interval shrinks by 20000000, and only while it
                    // is still above that step, so it never drops to zero or below.
                    if (state.getScore() > 0 && state.getScore() % 200 == 0 && state.getSpawnInterval() > 20000000) {
                        state.setSpawnInterval(state.getSpawnInterval() - 20000000);
                        state.setPace(state.getPace() - 10);
                    }
                    // Taps while not running are ignored, leaving the obstacle in place.
                    remove();
                }
            }
        });
    }

    @Override
    public boolean remove() {
        if (!this.removed) {
            this.removed = true;
        }

        return super.remove();
    }

    @Override
    public void act(float delta) {
        // moves by 500 units per second while running; leaving the screen ends the game
        GameState state = GameState.instance;
        if (state.getStatus() == GameStatus.RUNNING) {
            // Moves down by 500 units per second while running.
            setY(getY() - 500 * delta);
            // Ends the game only once the top edge has passed below the bottom of the screen.
            if (getY() + getWidth() < 0) {
                remove();
                state.setStatus(GameStatus.OVER);
            }
        }
        super.act(delta);
    }
}
