/*
 * Tests Referee on boards written as three strings, with O as GREEN and X as RED. assertResult
 * also checks that isFinished equals win or loss or draw for every case. The board helper is
 * shared with AITest.
 */
package tic.tac.toe.game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RefereeTest {

    /** A board from three rows of 'O', 'X' and '.'. */
    static int[][] board(String... rows) {
        int[][] board = new int[3][3];
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++) {
                char cell = rows[y].charAt(x);
                board[y][x] = cell == 'O' ? MainScreen.GREEN : cell == 'X' ? MainScreen.RED : MainScreen.EMPTY;
            }
        return board;
    }

    private static void assertResult(int[][] board, boolean win, boolean loss, boolean draw) {
        assertEquals(win, Referee.isWin(board));
        assertEquals(loss, Referee.isLoss(board));
        assertEquals(draw, Referee.isDraw(board));
        assertEquals(win || loss || draw, Referee.isFinished(board));
    }

    @Test
    public void aLineOfThreeIsAWinForOAndALossForX() {
        assertResult(board("OOO", "X.X", "..."), true, false, false);
        assertResult(board("XO.", "XO.", "X.."), false, true, false);
        // Both diagonals: O on the one from top left to bottom right, and X on the one from bottom
        // left to top right.
        assertResult(board("OX.", ".OX", "..O"), true, false, false);
        assertResult(board("O.X", ".XO", "X.."), false, true, false);
    }

    @Test
    public void aFullBoardIsADrawOnlyWithoutALine() {
        assertResult(board("OXO", "OXX", "XOO"), false, false, true);
        // A full board with a line of O is a win and never also a draw.
        assertResult(board("OOO", "XXO", "XOX"), true, false, false);
    }

    @Test
    public void anOpenBoardWithoutALineGoesOn() {
        int[][] open = board("OX.", ".O.", "..X");
        assertResult(open, false, false, false);
        // Four marks, no line and five empty cells: the game is not finished.
        assertEquals(4, Referee.getMovesNum(open));
    }
}
