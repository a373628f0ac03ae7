/*
 * Round phases shared through GameState and read by screens and actors.
 */
package app.game.state;

public enum GameStatus {

    RUNNING,
    OVER,
    PAUSED,
    MENU
}
