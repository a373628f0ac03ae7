package app.game.screens;

import app.game.core.MainGame;
import app.game.data.Assets;
import app.game.data.Dimens;
import app.game.data.GameState;
import app.game.data.Textures;
import app.game.hud.BackgroundSprite;
import app.game.state.ScreenType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import kotlin.UninitializedPropertyAccessException;

/** - parent screen for all child screen hierarchies
 Screens initialize-
 - view-ports positioning individual according to screen specifications
 - stage with screen frame-data
 - projection-matrix i.e. world / ortho-cam
 - batch for each screen
 */
public class BaseScreen implements Screen {

    private final ScreenType screenType;
    private final MainGame mainGame;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    /**
     * Initialised in the constructor and used by resize to update the view.
     */
    private StretchViewport viewport;
    private Stage stage;
    public Button exitButton;

    public final ScreenType getScreenType() {
        return this.screenType;
    }
    public final MainGame getMainGame() { return this.mainGame; }
    public final Stage getStage() {
        return this.stage;
    }

    /**
     * Sets the exit button, which the back key triggers outside the game screen.
     * @param exitButton the exit button
     */
    public final void setExitButton(Button exitButton) {
        this.exitButton = exitButton;
    }
    public final Button getExitButton() {
        Button exitButton = this.exitButton;
        // Throws until setExitButton has been called; only MenuScreen sets it in the code here.
        if (exitButton == null) {
            throw new UninitializedPropertyAccessException("lateinit property exitButton has not been initialized");
        }
        return exitButton;
    }

    @Override
    public void hide() { }

    @Override
    public void resize(int width, int height) {
        // update the viewport and re-centre the camera
        // The camera is re-centred on half the viewport so world coordinates start at the
        // bottom-left corner.
        viewport.update(width, height);
        float halfWidth = camera.viewportWidth / 2;
        float halfHeight = camera.viewportHeight / 2;
        camera.position.set(halfWidth, halfHeight, 0.0F);
        this.camera.update();
    }

    @Override
    public void pause() { GameState.instance.pause(); }
    @Override
    public void resume() { }
    @Override
    public void show() { }
    @Override
    public void dispose() {
        // Releases the stage and batch that this screen created.
        this.stage.dispose();
        this.batch.dispose();
    }

    /**
     * clears the colour buffer
     * @param delta frame-lapse
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public final void resetBackground() {
        // Removes every actor before the background is re-added as the bottom layer.
        stage.clear();
        BackgroundSprite backgroundActor = new BackgroundSprite(Assets.instance.getTextures().get(Textures.TextureName.BACKGROUND_NAME.name()));
        stage.addActor(backgroundActor);
    }

    /**
     * Instantiates camera, batch, view-port and stage from within dimensions of-
     * device, bound to invoke with screen-type and registers the stage
     * as input processor.
     * @param screenType type of screen for the following screen
     * @param mainGame back-end to host game activity process
     */
    public BaseScreen(ScreenType screenType, MainGame mainGame) {
        super();
        this.screenType = screenType;
        this.mainGame = mainGame;

        // world & proj-matrix
        this.camera = new OrthographicCamera();

        // batch assignment
        this.batch = new SpriteBatch();

        // view-port dimensions to be applied onto all screen view types
        this.viewport = new StretchViewport(Dimens.screen.getWidth(), Dimens.screen.getHeight(), this.camera);
        this.viewport.apply();
        float halfWidth = camera.viewportWidth / 2;
        float halfHeight = camera.viewportHeight / 2;

        camera.position.set(halfWidth, halfHeight, 0.0F);
        this.camera.update();

        // stage-mount
        this.stage = new BackgroundStage(this.viewport, this.batch);
        // Every screen takes over input, so only the most recently built screen receives events.
        Gdx.input.setInputProcessor(this.stage);
    }

    private final class BackgroundStage extends Stage {

        @Override
        public boolean keyDown(int keyCode) {
            if (keyCode == Input.Keys.BACK) {

                // game screen, exit to game-hub menu, else menu exit
                if (BaseScreen.this.getScreenType() == ScreenType.GAME) {
                    // Back goes to the menu from the game; elsewhere it triggers the exit button,
                    // which throws if none was set.
                    BaseScreen.this.getMainGame().setScreen(new MenuScreen(BaseScreen.this.getMainGame()));
                } else {
                    BaseScreen.this.getExitButton().toggle();
                }
            }
            return super.keyDown(keyCode);
        }

        public BackgroundStage(Viewport viewport, SpriteBatch batch) {
            super(viewport, batch);

            // associates first layer array as background viz. distinct from later overlap layers
            BackgroundSprite backgroundActor = 
                    (BaseScreen.this.getScreenType() == ScreenType.SPLASH
                ? new BackgroundSprite(new TextureRegion(Assets.instance.getManager().get(Textures.TextureName.BACKGROUND_NAME.getFileName(), Texture.class)))
                    : new BackgroundSprite(Assets.instance.getTextures().get(Textures.TextureName.BACKGROUND_NAME.name())));
            addActor(backgroundActor);
        }
    }


}
