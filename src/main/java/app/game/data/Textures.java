package app.game.data;

/**
 * Names of the single images, each with its file under assets.
 */
public final class Textures {

    public enum TextureName {

        BACKGROUND_NAME("bg.jpg"),
        BUTTON_HOME_NAME("home.png"),
        BUTTON_RESUME_NAME("play.png"),
        BUTTON_QUIT_NAME("quit.png"),
        BUTTON_HELP_NAME("help.png");

        private final String fileName;

        TextureName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
