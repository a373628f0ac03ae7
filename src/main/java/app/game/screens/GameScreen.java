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
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class GameScreen extends BaseScreen {

    private long lastSpawn;
    private boolean gameOver;
    private float elapsed;

    private void showGameOver() {
        // Clears the stage of all actors, including obstacles, and puts the background back.
        resetBackground();
        // Restarts the state before the overlay is built, so labels read the restarted values.
        GameState.instance.restart();
        Table table = new Table();
        table.y0(true);

        Assets assets = Assets.instance;
        Label scoreLabel = new Label("SCORE", assets.getLabelStyle());
        ScoreLabel scoreLabelValue = new ScoreLabel("", assets.getLabelStyle());
        scoreLabelValue.i0(1);

        Actor homeButton = new ImageButton(new TextureRegionDrawable((TextureRegion) assets.getTextures().get(Textures.TextureName.BUTTON_HOME_NAME.name())));

        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getMainGame().setScreen(new MenuScreen(getMainGame()));
                // Returning false leaves the touch unconsumed, so later listeners still receive
                // it.
                return false;
            }
        });

        Actor resumeButton = new ImageButton(new TextureRegionDrawable((TextureRegion) assets.getTextures().get(Textures.TextureName.BUTTON_RESUME_NAME.name())));

        resumeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Restarts by building a fresh GameScreen, whose constructor resets the game
                // state.
                getMainGame().setScreen(new GameScreen(getMainGame()));
                return false;
            }
        });

        /* -----------------------------------------------------------
                        BUILD SCREEN TABLE/TUI
         ----------------------------------------------------------- */
        Cell cell = table.add(scoreLabel);
        cell.c();
        cell.h();
        cell.e(3);
        cell.k(Dimens.screen.getWidth() * 0.05f);

        table.row();   // next row
        Cell cellInner = table.add(scoreLabelValue);
        cellInner.c();
        cellInner.h();
        cellInner.e(3);
        cellInner.k(Dimens.screen.getWidth() * 0.05f);

        table.row();
        Cell cellInnerHome = table.add(homeButton);
        cellInnerHome.p(Dimens.screen.getWidth() * 0.15f);
        cellInnerHome.c();
        cellInnerHome.h();

        Cell cellPad = table.add();
        cellPad.p(Dimens.screen.getWidth() * 0.10F);
        cellPad.c();
        cellPad.h();

        Cell cellResume = table.add(resumeButton);
        cellResume.p(Dimens.screen.getWidth() * 0.15f);
        cellResume.c();
        cellResume.h();
        getStage().addActor(table);
    }

    private void buildMenu() {
        Table table = new Table();
        Dimens dims = Dimens.screen;

        table.Z(dims.getWidth());
        table.T(dims.getHeight() * 0.15f);
        table.V(0.0F, dims.getHeight() - dims.getHeight() * 0.15f);
        table.R0(dims.getHeight() * 0.025f);
        ImageButton.ImageButtonStyle homeStyle = new ImageButton.ImageButtonStyle();
        Assets assets = Assets.instance;
        Drawable homeDrawable = (new Image((TextureRegion) assets.getTextures().get(Textures.TextureName.BUTTON_HOME_NAME.name()))).getDrawable();
        homeStyle.p = homeDrawable;
        Label scoreLabel = new ScoreLabel("", assets.getLabelStyle());
        scoreLabel.i0(1);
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
        homeCell.r();
        homeCell.i();
        homeCell.p(Dimens.screen.getWidth() * 0.15f);
        homeCell.l(Dimens.screen.getWidth() * 0.02f);
        homeCell.g();
        Table scoreTable = new Table();
        scoreTable.W(Dimens.screen.getWidth() * 0.25f, Dimens.screen.getHeight() * 0.15f);
        Cell scoreCell = scoreTable.add(scoreLabel);
        scoreCell.m();
        scoreCell.b();
        scoreCell.g();
        Cell scoreTableCell = table.add(scoreTable);
        scoreTableCell.r();
        scoreTableCell.m();
        scoreTableCell.g();
        getStage().addActor(table);
    }

    private void spawnObstacle() {
        ObstacleActor obstacle = new ObstacleActor((TextureRegion) CollectionsKt.random(Assets.instance.getObstacleTextures(), Random.Default));
        Stage stage = getStage();
        stage.addActor(obstacle);
        // The spawn time is recorded only after an obstacle is actually added.
        lastSpawn = TimeUtils.b();
    }

    private void maybeSpawn() {
        // The elapsed time is compared against the spawn interval held in the game state, so
        // faster spawns follow the score.
        if (TimeUtils.b() - lastSpawn > GameState.instance.getSpawnInterval()) {
            spawnObstacle();
        }
    }

    @Override
    public void b() {
        GameState state = GameState.instance;
        // Showing the screen again resumes a paused game; other states are left as they are.
        if (state.getStatus() == GameStatus.PAUSED) {
            state.setStatus(GameStatus.RUNNING);
        }
        super.b();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Stage stage = getStage();
        Graphics graphics = Gdx.graphics;
        // Actors act using the Graphics frame delta rather than the delta passed in.
        stage.act(graphics.getDeltaTime());
        getStage().draw();
        GameState state = GameState.instance;
        // The gameOver flag ensures the overlay is built only once per screen instance.
        if (state.getStatus() == GameStatus.OVER && !gameOver) {
            gameOver = true;
            showGameOver();
        }

        // Spawning happens only while running, so paused and over states add no obstacles.
        if (state.getStatus() != GameStatus.RUNNING) {
            return;
        }

        // track elapsed time and spawn obstacles
        elapsed += delta;
        maybeSpawn();
    }

    public GameScreen(MainGame mainGame) {
        super(ScreenType.GAME, mainGame);
        // Resets the shared state so every new GameScreen starts a fresh run.
        GameState.instance.reset();
        buildMenu();
    }

}
