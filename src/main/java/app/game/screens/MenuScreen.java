/*
 * Main menu: a quit button top left, the score label top right, and below them a large resume
 * button, a help button and an empty spacer row, each centred across three columns. Showing the
 * screen sets the status to MENU, which makes the score label show the high score. Resume opens a
 * new GameScreen, help calls the host's callback, and quit disposes assets and exits the process.
 */
package app.game.screens;

import app.game.data.Assets;
import app.game.data.Dimens;
import app.game.data.GameState;
import app.game.data.Textures;

import app.game.core.MainGame;
import app.game.hud.ScoreLabel;
import app.game.state.GameStatus;
import app.game.state.ScreenType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public final class MenuScreen extends BaseScreen {

    @Override
    public void show() {
        // Runs when MainGame makes this the current screen, after the constructor; the status must
        // be MENU for ScoreLabel to switch to the high score.
        GameState.instance.setStatus(GameStatus.MENU);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        getStage().act(Gdx.graphics.getDeltaTime());
        getStage().draw();
    }

    public MenuScreen(final MainGame mainGame) {
        super(ScreenType.MENU, mainGame);
        Table table = new Table();
        table.setFillParent(true);
        Dimens dims = Dimens.screen;
        table.pad(dims.getHeight() * 0.025f);
        ImageButton.ImageButtonStyle quitStyle = new ImageButton.ImageButtonStyle();
        Assets assets = Assets.instance;
        quitStyle.imageUp = new Image(assets.getTextures().get(Textures.TextureName.BUTTON_QUIT_NAME.name())).getDrawable();
        // Registered as the exit button so the back key, handled by BaseScreen's stage, toggles
        // it; toggling fires a change event, so the back key quits just like a tap.
        setExitButton(new ImageButton(quitStyle));
        getExitButton().addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Assets are released first, because System.exit ends the process right away.
                Assets.instance.dispose();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        });

        ImageButton.ImageButtonStyle resumeStyle = new ImageButton.ImageButtonStyle();
        resumeStyle.imageUp = new Image(assets.getTextures().get(Textures.TextureName.BUTTON_RESUME_NAME.name())).getDrawable();
        Actor resumeButton = new ImageButton(resumeStyle);
        resumeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // MainGame disposes this menu once the game screen is shown.
                mainGame.setScreen(new GameScreen(mainGame));
                return false;
            }
        });

        ImageButton.ImageButtonStyle helpStyle = new ImageButton.ImageButtonStyle();
        helpStyle.imageUp = new Image(assets.getTextures().get(Textures.TextureName.BUTTON_HELP_NAME.name())).getDrawable();
        Actor helpButton = new ImageButton(helpStyle);
        helpButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Help is delegated to the host through the callback given to MainGame.
                mainGame.getCallback().showHelp();
                return false;
            }
        });

        ScoreLabel scoreActor = new ScoreLabel("", assets.getLabelStyle());

        /* -----------------------------------------------------------
                        BUILD (LABEL) TABLE PARTS
         ----------------------------------------------------------- */
        Cell exitCell = table.add(getExitButton());
        exitCell.top();
        exitCell.left();
        exitCell.size(dims.getWidth() * 0.15f);
        exitCell.padLeft(dims.getWidth() * 0.02f);
        exitCell.expand();

        Cell scoreCell = table.add(scoreActor);
        scoreCell.right();
        scoreCell.top();

        table.row();
        // The first row has only two cells, so colspan 3 keeps each lower row centred across the
        // full table width.
        Cell resumeCell = table.add(resumeButton);
        resumeCell.expand();
        resumeCell.size(dims.getWidth() * 0.45f);
        resumeCell.center();
        resumeCell.colspan(3);

        table.row();
        Cell helpCell = table.add(helpButton);
        helpCell.expand();
        helpCell.size(dims.getWidth() * 0.25f);
        helpCell.center();
        helpCell.colspan(3);

        table.row();
        // Empty expanding row that claims a share of the spare height like the rows above it,
        // leaving space under the help button.
        Cell cell = table.add();
        cell.expand();
        cell.size(dims.getWidth()*0.15f);
        cell.center();
        cell.colspan(3);

        getStage().addActor(table);
    }
}
