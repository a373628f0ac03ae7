package app.game.data;

import app.game.state.GameStatus;

/**
 * Shared state of the run: status, score, high score, spawn interval (nanoseconds) and pace.
 */
public final class GameState {

    public static final GameState instance = new GameState();

    private static final long START_SPAWN_INTERVAL = 1000000000L;
    private static final int START_PACE = 500;

    private GameStatus status = GameStatus.MENU;
    private int score;
    private int highScore;
    private long spawnInterval = START_SPAWN_INTERVAL;
    private int pace = START_PACE;

    /** Starts a fresh run. */
    public void reset() {
        score = 0;
        spawnInterval = START_SPAWN_INTERVAL;
        pace = START_PACE;
        status = GameStatus.RUNNING;
    }

    public void pause() {
        if (status == GameStatus.RUNNING) {
            status = GameStatus.PAUSED;
        }
    }

    /** Runs when a game is over: keeps the score for the overlay and raises the high score. */
    public void restart() {
        if (score > highScore) {
            highScore = score;
        }
        spawnInterval = START_SPAWN_INTERVAL;
        pace = START_PACE;
    }

    public GameStatus getStatus() {
        return status;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getHighScore() {
        return highScore;
    }

    public long getSpawnInterval() {
        return spawnInterval;
    }

    public void setSpawnInterval(long spawnInterval) {
        this.spawnInterval = spawnInterval;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }
}
