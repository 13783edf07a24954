/*
 * Plays the whole game through Main.create and the screen's own touch handlers. GL20 is mocked to
 * hand out id 1 for shaders, programs and textures and to report every compile and link as
 * successful, so libGDX objects can be built without a display. Taps are given in y-up world units
 * and turned into y-down screen coordinates. The board is read through reflection from the private
 * gameField. Natives and file access are set once per class, and every test gets a fresh Main.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The jobs of the game, through Main and MainScreen as the launcher joins them. GL and the
 * 360×640 window are mocked, so no display is needed; a window pixel is then a world unit.
 */
public class MainScreenTest {
    private GL20 gl;
    private Main main;
    private MainScreen screen;

    @BeforeClass
    public static void loadNatives() {
        // Natives must be loaded before libGDX classes that use them. HeadlessFiles lets
        // BitmapFont load its bundled font without a backend.
        HeadlessNativesLoader.load();
        Gdx.files = new HeadlessFiles();
    }

    @Before
    public void startGame() {
        gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // The third argument of glGetShaderiv and glGetProgramiv is the IntBuffer to fill. Writing
        // 1 at index 0 reports compile and link status as success.
        Answer<Void> success = invocation -> {
            invocation.getArgument(2, IntBuffer.class).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        // A 360×640 window over the 360×640 stretched world maps one pixel to one world unit,
        // which tap relies on.
        when(Gdx.graphics.getWidth()).thenReturn(360);
        when(Gdx.graphics.getHeight()).thenReturn(640);
        Gdx.input = mock(Input.class);
        Gdx.app = mock(Application.class);
        main = new Main(new AndroidInterface() {
        });
        main.create();
        // Main.create has to run first so that getScreen returns the MainScreen.
        screen = (MainScreen) main.getScreen();
    }

    private void tap(int x, int y) {
        // Screen y grows downward, so world y 615 becomes screen y 25. A full press and release is
        // sent because scene2d click listeners fire on touchUp.
        screen.touchDown(x, 640 - y, 0, Input.Buttons.LEFT);
        screen.touchUp(x, 640 - y, 0, Input.Buttons.LEFT);
    }

    /** Taps the cells given as x, y pairs; cell (0, 0) is the top left one. */
    private void tapCells(int... cells) {
        for (int i = 0; i < cells.length; i += 2)
            tap(80 + 100 * cells[i], 370 - 100 * cells[i + 1]);
    }

    private void tapLevelButton(int times) {
        for (int i = 0; i < times; i++)
            tap(340, 615);
    }

    private int[][] board() throws Exception {
        // The array returned is the live one, so later taps change it; a test that compares before
        // and after must clone it first.
        Field field = MainScreen.class.getDeclaredField("gameField");
        field.setAccessible(true);
        return (int[][]) field.get(screen);
    }

    private int count(int mark) throws Exception {
        return (int) Arrays.stream(board()).flatMapToInt(Arrays::stream).filter(cell -> cell == mark).count();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Actor actor : screen.stage.getActors()) {
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
            if (actor instanceof TextButton) texts.add(((TextButton) actor).getText().toString());
        }
        return texts;
    }

    /** The text of the result dialog while it is shown, else null. */
    private String result() {
        // Only the first Label child of a visible DisplayDialog is returned, so the message has to
        // be that dialog's first Label.
        for (Actor actor : screen.stage.getActors())
            if (actor instanceof DisplayDialog && actor.isVisible())
                for (Actor child : ((DisplayDialog) actor).getChildren())
                    if (child instanceof Label) return ((Label) child).getText().toString();
        return null;
    }

    @Test
    public void startShowsTitleAndButtonsOnWhiteAndTakesInput() {
        main.render();
        // Clearing to Color.WHITE reaches GL as glClearColor(1, 1, 1, 1).
        verify(gl).glClearColor(1, 1, 1, 1);
        // The order of the stage's actors matters: index 2, the level button text, is read by the
        // other tests.
        assertEquals(Arrays.asList("TicTacToe", "x", "medium"), texts());
        verify(Gdx.input).setInputProcessor(screen);
    }

    @Test
    public void tapOnAFreeCellPlacesOAndOneComputerX() throws Exception {
        tapCells(1, 1);
        assertEquals(MainScreen.GREEN, board()[1][1]);
        assertEquals(1, count(MainScreen.GREEN));
        assertEquals(1, count(MainScreen.RED));
    }

    @Test
    public void levelButtonCyclesAndItsLabelFollows() {
        for (String level : new String[]{"hard", "disabled", "easy", "medium"}) {
            tapLevelButton(1);
            assertEquals(level, texts().get(2));
        }
    }

    @Test
    public void withLevelDisabledTapsAlternateOAndX() throws Exception {
        tapLevelButton(2);
        tapCells(0, 0, 1, 0, 2, 2);
        assertEquals(MainScreen.GREEN, board()[0][0]);
        assertEquals(MainScreen.RED, board()[0][1]);
        assertEquals(MainScreen.GREEN, board()[2][2]);
        assertEquals(3, count(MainScreen.GREEN) + count(MainScreen.RED));
    }

    private void playUntil(String expected, int... cells) throws Exception {
        tapCells(cells);
        assertEquals(expected, result());
        // (180, 50) lies below the grid. While a result is shown, this tap closes the dialog and
        // resets all nine cells to EMPTY.
        tap(180, 50);
        assertNull(result());
        assertEquals(9, count(MainScreen.EMPTY));
    }

    @Test
    public void eachResultIsShownAndTheNextTapClearsTheBoard() throws Exception {
        // O takes (0, 0), then (1, 2), (0, 2) and (2, 2), completing the bottom row against
        // medium's replies.
        playUntil("Winner :D", 0, 0, 1, 2, 0, 2, 2, 2);
        playUntil("You lost :(", 1, 1, 2, 0, 2, 2);
        playUntil(" Draw! ", 0, 0, 1, 0, 0, 2, 2, 1, 2, 2);
        tapLevelButton(2);
        // With the level disabled, taps alternate. O lands on (0, 0), (0, 1) and (0, 2), the left
        // column, while X takes (1, 0) and (1, 1).
        playUntil("O wins :D", 0, 0, 1, 0, 0, 1, 1, 1, 0, 2);
        // Same opening, but O's third tap goes to (2, 2), so X's (1, 2) completes the middle
        // column.
        playUntil("X wins :D", 0, 0, 1, 0, 0, 1, 1, 1, 2, 2, 1, 2);
    }

    @Test
    public void tapsOnATakenCellOrOutsideTheGridChangeNothing() throws Exception {
        tapCells(1, 1);
        int[][] before = Arrays.stream(board()).map(int[]::clone).toArray(int[][]::new);
        tapCells(1, 1);
        tap(180, 50);
        tap(180, 480);
        assertArrayEquals(before, board());
        assertNull(result());
        assertEquals("medium", texts().get(2));
    }

    @Test
    public void exitButtonEndsTheGameAndDisposeFreesTheScreen() {
        tap(25, 615);
        verify(Gdx.app).exit();
        main.dispose();
        // The mock gave every program and texture id 1, so deletions are counted against that id.
        verify(gl, times(2)).glDeleteProgram(1);
        verify(gl).glDeleteTexture(1);
    }
}
