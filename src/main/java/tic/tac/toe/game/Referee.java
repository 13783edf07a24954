/*
 * Static checks on a 3×3 board of MainScreen cell values. hasLine scans all eight lines for one
 * player, and win, loss and draw are built from it and from the move count. Nothing is stored
 * between calls, so they may come in any order.
 */
package tic.tac.toe.game;

/**
 * Judges a board indexed gameField[y][x]. GREEN holding a line is a win, RED holding one a loss.
 */
public class Referee {

    public static boolean isFinished(int[][] gameField) {
        return isWin(gameField) || isLoss(gameField) || isDraw(gameField);
    }

    public static boolean isWin(int[][] gameField) {
        return hasLine(gameField, MainScreen.GREEN);
    }

    public static boolean isLoss(int[][] gameField) {
        return hasLine(gameField, MainScreen.RED);
    }

    /**
     * Every cell is taken and neither player holds a line.
     */
    public static boolean isDraw(int[][] gameField) {
        // A full board that holds a line is a win or a loss, not a draw: "OOO", "XXO", "XOX"
        // counts 9 moves, but isWin is true.
        return getMovesNum(gameField) == 9 && !isWin(gameField) && !isLoss(gameField);
    }

    public static int getMovesNum(int[][] gameField) {
        int moves = 0;
        // Any non-EMPTY value counts as a move, whichever player it belongs to.
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                if (gameField[y][x] != MainScreen.EMPTY)
                    moves++;
        return moves;
    }

    /**
     * Checks the three rows, the three columns and the two diagonals.
     */
    private static boolean hasLine(int[][] field, int player) {
        for (int i = 0; i < 3; i++) {
            if (field[i][0] == player && field[i][1] == player && field[i][2] == player) return true;
            if (field[0][i] == player && field[1][i] == player && field[2][i] == player) return true;
        }
        // The second diagonal runs from the bottom left cell (y 2, x 0) to the top right one (y 0,
        // x 2).
        return field[0][0] == player && field[1][1] == player && field[2][2] == player
                || field[2][0] == player && field[1][1] == player && field[0][2] == player;
    }
}
