/*
 * Starts the game on the desktop with the LWJGL3 backend. The window is sized to the screens'
 * 360×640 world, and Main gets an AndroidInterface that overrides nothing.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 360×640 window titled TicTacToe running Main.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("TicTacToe");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new Main(new AndroidInterface() {
        }), config);
    }
}
