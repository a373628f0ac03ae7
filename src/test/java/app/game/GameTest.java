package app.game;

import app.game.core.MainGame;
import app.game.data.Assets;
import app.game.data.GameState;
import app.game.data.HelpHandler;
import app.game.data.Textures.TextureName;
import app.game.desktop.DesktopLauncher;
import app.game.hud.ObstacleActor;
import app.game.hud.ScoreLabel;
import app.game.screens.BaseScreen;
import app.game.screens.GameScreen;
import app.game.screens.MenuScreen;
import app.game.screens.SplashScreen;
import app.game.state.GameStatus;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** The game in a real window (run under xvfb-run), from the desktop start; the jobs in the order a player meets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    static MainGame game;
    static int helpCalls;
    static volatile Integer splashPixel;
    static volatile Integer exitStatus;

    @BeforeClass
    public static void startTheDesktopGame() throws Exception {
        game = new MainGame(new HelpHandler() {
            @Override
            public void showHelp() {
                helpCalls++;
                DesktopLauncher.HELP.showHelp();
            }
        });
        // Hands every call on to the game, and reads the middle pixel of the first splash frame.
        ApplicationListener host = new ApplicationListener() {
            public void create() { game.create(); }
            public void resize(int width, int height) { game.resize(width, height); }
            public void pause() { game.pause(); }
            public void resume() { game.resume(); }
            public void dispose() { game.dispose(); }
            public void render() {
                game.render();
                if (splashPixel == null && game.getScreen() instanceof SplashScreen) {
                    Pixmap pixmap = Pixmap.createFromFrameBuffer(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 1, 1);
                    splashPixel = pixmap.getPixel(0, 0);
                    pixmap.dispose();
                }
            }
        };
        Thread thread = new Thread(() -> new Lwjgl3Application(host, DesktopLauncher.configuration()));
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> Gdx.app != null && game.getScreen() instanceof MenuScreen);
    }

    /** Runs on the render thread and gives the result. */
    static <T> T onGame(Callable<T> call) throws Exception {
        while (Gdx.app == null) Thread.sleep(20);
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!onGame(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static Stage stage() {
        return ((BaseScreen) game.getScreen()).getStage();
    }

    static List<Actor> actors(Group group, List<Actor> into) {
        for (Actor actor : group.getChildren()) {
            into.add(actor);
            if (actor instanceof Group) actors((Group) actor, into);
        }
        return into;
    }

    static <T extends Actor> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : actors(stage().getRoot(), new ArrayList<>())) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
        }
        return found;
    }

    static ImageButton button(TextureName name) {
        for (ImageButton button : all(ImageButton.class)) {
            if (((TextureRegionDrawable) button.getStyle().imageUp).getRegion() == Assets.instance.getTextures().get(name.name())) return button;
        }
        throw new AssertionError("no button " + name);
    }

    /** Touches the middle of the actor through the screen's input, as a finger would. */
    static void tap(Actor actor) {
        Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    static String shownScore() {
        return all(ScoreLabel.class).get(0).getText().toString();
    }

    @Test
    public void a_splashShowsTheBackgroundThenTheMenu() {
        int r = splashPixel >>> 24, g = (splashPixel >>> 16) & 0xff, b = (splashPixel >>> 8) & 0xff;
        assertTrue("bg.jpg's colour, not " + Integer.toHexString(splashPixel), Math.abs(r - 0x1E) < 8 && Math.abs(g - 0x2A) < 8 && Math.abs(b - 0x44) < 8);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void b_menuShowsTheHighScoreAndPlaysAndHelps() throws Exception {
        ScoreLabel highScore = onGame(() -> all(ScoreLabel.class).get(0));
        assertEquals(GameStatus.MENU, GameState.instance.getStatus());
        assertTrue(highScore.getY() > Gdx.graphics.getHeight() * 0.8f);
        onGame(() -> { tap(button(TextureName.BUTTON_HELP_NAME)); return null; });
        assertEquals(1, helpCalls);
        GameState.instance.setScore(30);
        onGame(() -> { tap(button(TextureName.BUTTON_RESUME_NAME)); return null; });
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(GameStatus.RUNNING, GameState.instance.getStatus());
        assertEquals(0, GameState.instance.getScore());
    }

    @Test
    public void c_playSpawnsFallingObstaclesToTap() throws Exception {
        onGame(() -> { game.setScreen(new GameScreen(game)); return null; });
        waitFor(() -> all(ObstacleActor.class).size() == 1);
        onGame(() -> {
            float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
            ObstacleActor obstacle = all(ObstacleActor.class).get(0);
            assertEquals(width * 0.15f, obstacle.getWidth(), 0.01f);
            assertEquals(obstacle.getWidth(), obstacle.getHeight(), 0.01f);
            assertTrue(obstacle.getX() >= 0 && obstacle.getX() <= width - obstacle.getWidth());
            assertTrue(obstacle.getY() > height * 0.6f && obstacle.getY() <= height * 0.8f);
            float y = obstacle.getY();
            obstacle.act(0.1f);
            assertEquals(y - 50, obstacle.getY(), 0.01f);

            GameState.instance.setSpawnInterval(3600_000_000_000L);
            return null;
        });
        Thread.sleep(200);
        assertEquals(1, (int) onGame(() -> all(ObstacleActor.class).size()));

        onGame(() -> {
            GameState.instance.setScore(195);
            tap(all(ObstacleActor.class).get(0));
            assertEquals(200, GameState.instance.getScore());
            assertEquals(3600_000_000_000L - 20000000, GameState.instance.getSpawnInterval());
            assertEquals(490, GameState.instance.getPace());
            assertTrue(all(ObstacleActor.class).isEmpty());
            GameState.instance.setSpawnInterval(0);
            return null;
        });
        waitFor(() -> !all(ObstacleActor.class).isEmpty() && shownScore().equals("200"));

        onGame(() -> {
            game.pause();
            GameState.instance.setScore(205);
            GameState.instance.setSpawnInterval(3600_000_000_000L);
            return null;
        });
        Thread.sleep(200);
        assertEquals("200", onGame(GameTest::shownScore));
        onGame(() -> { game.resume(); return null; });
        waitFor(() -> shownScore().equals("205"));

        Stage played = onGame(() -> { Stage left = stage(); tap(button(TextureName.BUTTON_HOME_NAME)); return left; });
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals("the left screen is disposed", 0, played.getActors().size);
        onGame(() -> { game.setScreen(new GameScreen(game)); Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK); return null; });
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void d_gameOverShowsTheScoreAndRestarts() throws Exception {
        onGame(() -> { game.setScreen(new GameScreen(game)); return null; });
        waitFor(() -> !all(ObstacleActor.class).isEmpty());
        onGame(() -> { tap(all(ObstacleActor.class).get(0)); return null; });
        waitFor(() -> GameState.instance.getStatus() == GameStatus.OVER && !all(ImageButton.class).isEmpty());
        waitFor(() -> shownScore().equals("5"));
        Stage played = onGame(() -> {
            assertTrue(all(ObstacleActor.class).isEmpty());
            assertEquals("SCORE", all(Label.class).get(0).getText().toString());
            assertEquals(5, GameState.instance.getHighScore());
            Stage over = stage();
            tap(button(TextureName.BUTTON_RESUME_NAME));
            return over;
        });
        assertEquals("the left screen is disposed", 0, played.getActors().size);
        assertEquals(GameStatus.RUNNING, GameState.instance.getStatus());
        assertEquals(0, GameState.instance.getScore());
        waitFor(() -> GameState.instance.getStatus() == GameStatus.OVER && !all(ImageButton.class).isEmpty());
        Stage restarted = onGame(() -> { Stage left = stage(); tap(button(TextureName.BUTTON_HOME_NAME)); return left; });
        assertEquals("the left screen is disposed", 0, restarted.getActors().size);
        waitFor(() -> shownScore().equals("5"));
    }

    @Test
    public void e_quitAndBackDisposeTheAssetsAndExit() throws Exception {
        SecurityManager exitCatcher = new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) { }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitCatcher);
        try {
            onGame(() -> { game.setScreen(new MenuScreen(game)); return null; });
            for (Runnable press : new Runnable[] {
                    () -> tap(((BaseScreen) game.getScreen()).getExitButton()),
                    () -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK)}) {
                exitStatus = null;
                onGame(() -> {
                    assertThrows(RuntimeException.class, press::run);
                    return null;
                });
                assertEquals(Integer.valueOf(0), exitStatus);
                assertEquals(0, Assets.instance.getManager().getLoadedAssets());
            }
        } finally {
            System.setSecurityManager(null);
        }
    }
}
