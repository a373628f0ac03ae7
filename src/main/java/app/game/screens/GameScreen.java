/*
 * Runs one round: a top strip with a home button and live score, obstacles spawned on a timer
 * while the shared GameState is RUNNING, and a game-over panel once an obstacle sets OVER. Each
 * frame, render acts and draws the stage, checks for game over, and then spawns only if the round
 * is still running. Leaving through any button builds a new screen, and MainGame disposes this
 * one.
 */
package app.game.screens;

import app.game.data.Assets;
import app.game.data.Dimens;
import app.game.data.GameState;
import app.game.data.Textures;

import app.game.core.MainGame;
import app.game.hud.ObstacleActor;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class GameScreen extends BaseScreen {

    /**
     * Nanosecond timestamp of the latest spawn; it starts at zero and is reset by each spawn.
     */
    private long lastSpawn;
    /**
     * Latches the first OVER frame so the game-over panel is built once, though the status stays
     * OVER.
     */
    private boolean gameOver;
    private float elapsed;

    /**
     * Clears the stage back to the background, dropping the top strip and any obstacles left, then
     * lays out a three-column table: caption and score value span all columns, and the last row
     * holds home, a spacer and resume.
     */
    private void showGameOver() {
        resetBackground();
        GameState.instance.restart();
        Table table = new Table();
        table.setFillParent(true);

        Assets assets = Assets.instance;
        Label scoreLabel = new Label("SCORE", assets.getLabelStyle());
        ScoreLabel scoreLabelValue = new ScoreLabel("", assets.getLabelStyle());
        scoreLabelValue.setAlignment(Align.center);

        Actor homeButton = new ImageButton(new TextureRegionDrawable(assets.getTextures().get(Textures.TextureName.BUTTON_HOME_NAME.name())));

        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getMainGame().setScreen(new MenuScreen(getMainGame()));
                // Returning false leaves the touch unclaimed; the screen switch has already been
                // requested.
                return false;
            }
        });

        Actor resumeButton = new ImageButton(new TextureRegionDrawable(assets.getTextures().get(Textures.TextureName.BUTTON_RESUME_NAME.name())));

        resumeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A fresh GameScreen resets the state in its constructor, so this starts a new
                // round.
                getMainGame().setScreen(new GameScreen(getMainGame()));
                return false;
            }
        });

        /* -----------------------------------------------------------
                        BUILD SCREEN TABLE/TUI
         ----------------------------------------------------------- */
        Cell cell = table.add(scoreLabel);
        cell.center();
        cell.expandX();
        cell.colspan(3);
        cell.padBottom(Dimens.screen.getWidth() * 0.05f);

        table.row();   // next row
        Cell cellInner = table.add(scoreLabelValue);
        cellInner.center();
        cellInner.expandX();
        cellInner.colspan(3);
        cellInner.padBottom(Dimens.screen.getWidth() * 0.05f);

        table.row();
        Cell cellInnerHome = table.add(homeButton);
        cellInnerHome.size(Dimens.screen.getWidth() * 0.15f);
        cellInnerHome.center();
        cellInnerHome.expandX();

        // Empty cell that spaces the two buttons by a tenth of the screen width.
        Cell cellPad = table.add();
        cellPad.size(Dimens.screen.getWidth() * 0.10F);
        cellPad.center();
        cellPad.expandX();

        Cell cellResume = table.add(resumeButton);
        cellResume.size(Dimens.screen.getWidth() * 0.15f);
        cellResume.center();
        cellResume.expandX();
        getStage().addActor(table);
    }

    /**
     * Builds the in-game top strip: a table as wide as the screen and 15% of its height, with home
     * on the left and the score in a nested table a quarter of the screen wide.
     */
    private void buildMenu() {
        Table table = new Table();
        Dimens dims = Dimens.screen;

        table.setWidth(dims.getWidth());
        table.setHeight(dims.getHeight() * 0.15f);
        // The y offset is 85% of the height, so the strip's top meets the screen top; for a height
        // of 800 it sits at 680.
        table.setPosition(0.0F, dims.getHeight() - dims.getHeight() * 0.15f);
        table.pad(dims.getHeight() * 0.025f);
        ImageButton.ImageButtonStyle homeStyle = new ImageButton.ImageButtonStyle();
        Assets assets = Assets.instance;
        homeStyle.imageUp = new Image(assets.getTextures().get(Textures.TextureName.BUTTON_HOME_NAME.name())).getDrawable();
        Label scoreLabel = new ScoreLabel("", assets.getLabelStyle());
        scoreLabel.setAlignment(Align.center);
        Actor homeButton = new ImageButton(homeStyle);
        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getMainGame().setScreen(new MenuScreen(getMainGame()));
                return false;
            }
        });



        /* -----------------------------------------------------------
                        BUILD SCREEN TABLE/TUI PARTS
         ----------------------------------------------------------- */
        Cell homeCell = table.add(homeButton);
        homeCell.top();
        homeCell.left();
        homeCell.size(Dimens.screen.getWidth() * 0.15f);
        homeCell.padLeft(Dimens.screen.getWidth() * 0.02f);
        homeCell.expand();
        Table scoreTable = new Table();
        scoreTable.setSize(Dimens.screen.getWidth() * 0.25f, Dimens.screen.getHeight() * 0.15f);
        Cell scoreCell = scoreTable.add(scoreLabel);
        scoreCell.right();
        scoreCell.bottom();
        scoreCell.expand();
        Cell scoreTableCell = table.add(scoreTable);
        scoreTableCell.top();
        scoreTableCell.right();
        scoreTableCell.expand();
        getStage().addActor(table);
    }

    private void spawnObstacle() {
        // Picks one obstacle texture at random; the region may be shared by several obstacles.
        ObstacleActor obstacle = new ObstacleActor(CollectionsKt.random(Assets.instance.getObstacleTextures(), Random.Default));
        getStage().addActor(obstacle);
        lastSpawn = TimeUtils.nanoTime();
    }

    private void maybeSpawn() {
        // The interval is compared with a nanoTime difference, so it is in nanoseconds; with
        // 500000000, an obstacle comes at most every half second, checked once per frame.
        if (TimeUtils.nanoTime() - lastSpawn > GameState.instance.getSpawnInterval()) {
            spawnObstacle();
        }
    }

    @Override
    public void resume() {
        // Only a paused round goes back to RUNNING; a finished round or the menu status is left as
        // is.
        GameState state = GameState.instance;
        if (state.getStatus() == GameStatus.PAUSED) {
            state.setStatus(GameStatus.RUNNING);
        }
        super.resume();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        getStage().act(Gdx.graphics.getDeltaTime());
        getStage().draw();
        GameState state = GameState.instance;
        // Checked after the stage has acted, so an obstacle that fell off the screen this frame is
        // caught on the same frame.
        if (state.getStatus() == GameStatus.OVER && !gameOver) {
            gameOver = true;
            showGameOver();
        }

        if (state.getStatus() != GameStatus.RUNNING) {
            return;
        }

        // track elapsed time and spawn obstacles
        elapsed += delta;
        maybeSpawn();
    }

    public GameScreen(MainGame mainGame) {
        super(ScreenType.GAME, mainGame);
        // Resets the shared state for a new round before the strip is added; the stage already
        // holds the background from the base constructor.
        GameState.instance.reset();
        buildMenu();
    }

}
