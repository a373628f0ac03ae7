/*
 * Screen kinds; GAME changes back-key handling, SPLASH the background source.
 */
package app.game.state;

public enum ScreenType {

    MENU,
    GAME,
    SPLASH
}
