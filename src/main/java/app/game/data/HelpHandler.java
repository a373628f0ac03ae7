package app.game.data;

/**
 * Shows the help page; supplied by the platform that starts MainGame.
 */
public interface HelpHandler {

    void showHelp();
}
