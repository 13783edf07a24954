/*
 * libGDX Game that shows a single MainScreen on create and disposes of that screen after the base
 * Game dispose.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.Game;

public class Main extends Game {
    private MainScreen mainScreen;
    private AndroidInterface androidInterface;

    public Main(AndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public void create() {
        setScreen(mainScreen = new MainScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        mainScreen.dispose();
    }
}
