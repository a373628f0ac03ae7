package app.game.data;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the game's images and holds their regions and the label style.
 */
public final class Assets {

    public static final Assets instance = new Assets();

    private static final String[] OBSTACLE_FILES = {"obstacle1.png", "obstacle2.png", "obstacle3.png"};

    private final AssetManager manager = new AssetManager();
    private final Map<String, TextureRegion> textures = new HashMap<>();
    private final List<TextureRegion> obstacleTextures = new ArrayList<>();
    private Label.LabelStyle labelStyle;

    public AssetManager getManager() {
        return manager;
    }

    /** Queues every image; the background is finished at once for the splash screen. */
    public void load() {
        for (Textures.TextureName name : Textures.TextureName.values()) {
            manager.load(name.getFileName(), Texture.class);
        }
        for (String file : OBSTACLE_FILES) {
            manager.load(file, Texture.class);
        }
        manager.finishLoadingAsset(Textures.TextureName.BACKGROUND_NAME.getFileName());
    }

    public void finishLoading() {
        manager.finishLoading();
        for (Textures.TextureName name : Textures.TextureName.values()) {
            textures.put(name.name(), new TextureRegion(manager.get(name.getFileName(), Texture.class)));
        }
        obstacleTextures.clear();
        for (String file : OBSTACLE_FILES) {
            obstacleTextures.add(new TextureRegion(manager.get(file, Texture.class)));
        }
        labelStyle = new Label.LabelStyle(new BitmapFont(), null);
    }

    public Map<String, TextureRegion> getTextures() {
        return textures;
    }

    public List<TextureRegion> getObstacleTextures() {
        return obstacleTextures;
    }

    public Label.LabelStyle getLabelStyle() {
        return labelStyle;
    }

    public void dispose() {
        manager.clear();
        textures.clear();
        obstacleTextures.clear();
    }
}
