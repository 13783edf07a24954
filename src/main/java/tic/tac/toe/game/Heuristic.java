/*
 * Scores a 3x3 board from RED's side as the sum over all eight lines of RED's line values minus
 * GREEN's. A line holding one player's marks and blanks is worth 100 for three marks, 10 for two
 * and 1 for one, and any opponent mark in it makes it worth 0. getValue tries one mark on the live
 * array and then restores the cell. For example, RED alone in the centre of an empty board touches
 * four lines and scores 4, a corner scores 3 and an edge scores 2.
 */
package tic.tac.toe.game;

public class Heuristic {

    public static int getValue(int[][] gameField, int x, int y, int player) {
        int val;
        if (x != -1 && y != -1) {
            // The cell is set to EMPTY afterwards whatever it held before, so callers pass only
            // empty cells.
            gameField[y][x] = player;
            val = calculate(gameField);
            System.out.println(val);
            gameField[y][x] = MainScreen.EMPTY;
        } else val = Integer.MIN_VALUE;
        return val;
    }

    private static int calculate(int[][] gameField) {
        return getRowValues(gameField, MainScreen.RED) - getRowValues(gameField, MainScreen.GREEN);
    }


    private static int getRowValues(int[][] field, int player) {
        int result = 0;
        // The board is indexed [y][x], so these first three sum the columns, the next three the
        // rows, and the last two the diagonals.
        result += getIndividualValue(field[0][0], field[1][0], field[2][0], player);
        result += getIndividualValue(field[0][1], field[1][1], field[2][1], player);
        result += getIndividualValue(field[0][2], field[1][2], field[2][2], player);

        result += getIndividualValue(field[0][0], field[0][1], field[0][2], player);
        result += getIndividualValue(field[1][0], field[1][1], field[1][2], player);
        result += getIndividualValue(field[2][0], field[2][1], field[2][2], player);

        result += getIndividualValue(field[0][0], field[1][1], field[2][2], player);
        result += getIndividualValue(field[2][0], field[1][1], field[0][2], player);

        return result;
    }

    private static int getIndividualValue(int a, int b, int c, int player) {
        int result = 0;
        if (a == player && b == player && c == player) result += 100;
        else if (a == MainScreen.EMPTY && b == player && c == player ||
                a == player && b == MainScreen.EMPTY && c == player ||
                a == player && b == player && c == MainScreen.EMPTY) result += 10;
        else if (a == player && b == MainScreen.EMPTY && c == MainScreen.EMPTY ||
                a == MainScreen.EMPTY && b == player && c == MainScreen.EMPTY ||
                a == MainScreen.EMPTY && b == MainScreen.EMPTY && c == player) result++;
        return result;
    }
}
