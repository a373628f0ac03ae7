package app.game.hud;

import app.game.data.GameState;
import app.game.state.GameStatus;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Score display: shows the current score, kept while paused,
 * and the high score while in the menu.
 * @property score the score currently displayed
 * @param text initial text
 * @param style label style
 */
public final class ScoreLabel extends Label {

    private int score;

    public ScoreLabel(CharSequence text, Label.LabelStyle style) {
        super(text, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        GameState state = GameState.instance;

        // While paused the previously captured score is kept and redrawn.
        if (state.getStatus() != GameStatus.PAUSED) {
            score = state.getScore();
        }

        // The menu shows the high score, taking priority over the current score.
        if (state.getStatus() == GameStatus.MENU) {
            score = state.getHighScore();
        }
        // The text is set after super.draw, so a change appears on the next frame.
        setText(String.valueOf(score));
    }
}
