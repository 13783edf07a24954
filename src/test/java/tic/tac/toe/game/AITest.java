/*
 * Tests AI.move on boards built by RefereeTest.board, where O is GREEN and X is RED, and the AI
 * places X. Each test sets a level by calling increaseDifficulty some number of times on a new AI.
 * It then checks that move changed the given array in place.
 */
package tic.tac.toe.game;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static tic.tac.toe.game.RefereeTest.board;

public class AITest {

    /** An AI after the given number of level button clicks: 1 hard, 2 disabled, 3 easy. */
    private static AI level(int clicks) {
        AI ai = new AI();
        for (int i = 0; i < clicks; i++)
            ai.increaseDifficulty();
        return ai;
    }

    @Test
    public void hardTakesTheWinningCell() {
        // Winning comes before blocking here: O also has two in the middle row, yet X completes
        // the top row.
        int[][] field = board("XX.", "OO.", "O..");
        level(1).move(field);
        assertArrayEquals(board("XXX", "OO.", "O.."), field);
    }

    @Test
    public void hardBlocksALineOfO() {
        int[][] field = board("OO.", ".X.", "...");
        level(1).move(field);
        assertArrayEquals(board("OOX", ".X.", "..."), field);
    }

    @Test
    public void hardFillsTheLastFreeCell() {
        // Only cell (x 1, y 2) is free, so the move is forced.
        int[][] field = board("OOX", "XXO", "O.O");
        level(1).move(field);
        assertArrayEquals(board("OOX", "XXO", "OXO"), field);
    }

    @Test
    public void easyPlaysOneFreeCell() {
        int[][] field = board("OX.", ".O.", "...");
        level(3).move(field);
        assertEquals(MainScreen.GREEN, field[0][0]);
        assertEquals(MainScreen.RED, field[0][1]);
        assertEquals(MainScreen.GREEN, field[1][1]);
        // The cell easy picks is not fixed, so the test checks only that the old marks stay and
        // that three marks become four.
        assertEquals(4, Referee.getMovesNum(field));
    }

    @Test
    public void disabledLeavesTheBoardAsItIs() {
        int[][] field = board("O..", "...", "...");
        level(2).move(field);
        assertArrayEquals(board("O..", "...", "..."), field);
    }
}
