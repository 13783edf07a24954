/*
 * Picks and plays the RED mark on a 3x3 board of MainScreen cell codes, at a difficulty that
 * cycles MEDIUM, HARD, DISABLED, EASY. move dispatches on the difficulty. Each playing path first
 * stores a chosen cell in bestMove, and then doMove writes RED there and resets bestMove to the
 * (-1, -1) sentinel, so selection must come before doMove. Candidate cells come from
 * getPossibleMoves, which scores each empty cell with Heuristic, and getMax or getMin picks among
 * them. DISABLED matches no branch, so the board is left untouched.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class AI {
    public static final int HARD = 1;
    public static final int MEDIUM = 0;
    /**
     * EASY is the highest code, so increaseDifficulty wraps from it back to MEDIUM, giving the
     * order 0, 1, 2, 3, 0.
     */
    private static final int EASY = 3;
    public static final int DISABLED = 2;
    private int difficulty = MEDIUM;
    /**
     * x is the column and y the row, and (-1, -1) means no move is pending.
     */
    private Vector2 bestMove = new Vector2(-1, -1);

    public int getDifficulty() {
        return difficulty;
    }

    public void increaseDifficulty() {
        if (difficulty < EASY) {
            difficulty++;
        } else difficulty = MEDIUM;
    }

    public void move(int[][] gameField) {
        if (difficulty == EASY) {
            moveEasy(gameField);
        } else if (difficulty == MEDIUM) {
            moveMedium(gameField);
        } else if (difficulty == HARD) {
            moveHard(gameField);
        }
    }

    private void moveEasy(int[][] gameField) {
        getRandomMove(gameField);
        doMove(gameField);
    }

    private void moveMedium(int[][] gameField) {
        getBestMove(gameField);
        doMove(gameField);
    }

    /**
     * One-ply lookahead. Each RED move is rescored with GREEN's lowest-valued reply, if any, and
     * the highest of those scores wins. Every trial mark is cleared again before the next move is
     * tried.
     */
    private void moveHard(int[][] gameField) {
        ArrayList<Vector3> possibleMoves = getPossibleMoves(gameField, MainScreen.RED);
        for (Vector3 mv : possibleMoves) {
            gameField[(int) mv.y][(int) mv.x] = MainScreen.RED;
            ArrayList<Vector3> possibleMovesNext = getPossibleMoves(gameField, MainScreen.GREEN);
            int min = getMin(possibleMovesNext);
            // z now holds the reply score; with no reply left it keeps the move's own value.
            if (min != -1) mv.z = possibleMovesNext.get(min).z;
            gameField[(int) mv.y][(int) mv.x] = MainScreen.EMPTY;
        }
        int max = getMax(possibleMoves);
        if (max != -1) {
            bestMove.x = possibleMoves.get(max).x;
            bestMove.y = possibleMoves.get(max).y;
            doMove(gameField);
        }
    }

    private void doMove(int[][] gameField) {
        // With no empty cell nothing was selected, so the sentinel check leaves the board as it
        // is.
        if (bestMove.x != -1 && bestMove.y != -1) {
            gameField[(int) bestMove.y][(int) bestMove.x] = MainScreen.RED;
            bestMove.x = -1;
            bestMove.y = -1;
        }
    }

    private void getRandomMove(int[][] gameField) {
        ArrayList<Vector3> possibleMoves = getPossibleMoves(gameField, MainScreen.RED);
        if (possibleMoves.size() != 0) {
            // Gives a uniform index from 0 to size - 1, for example 0 to 4 when five cells are
            // empty.
            int random = (int) (Math.random() * possibleMoves.size());
            bestMove.x = possibleMoves.get(random).x;
            bestMove.y = possibleMoves.get(random).y;
        }
    }

    /**
     * Makes a greedy choice: the highest score after RED's own move, without looking at any
     * replies.
     */
    private void getBestMove(int[][] gameField) {
        ArrayList<Vector3> possibleMoves = getPossibleMoves(gameField, MainScreen.RED);
        if (possibleMoves.size() != 0) {
            int max = getMax(possibleMoves);
            if (max != -1) {
                bestMove.x = possibleMoves.get(max).x;
                bestMove.y = possibleMoves.get(max).y;
            }
        }
    }

    private int getMax(ArrayList<Vector3> possibleMoves) {
        // Starts below any heuristic score, and the strict > keeps the first of equal scores, so
        // ties go to the earliest cell in row-major order. An empty list returns -1.
        float max = Integer.MIN_VALUE;
        int maxPos = -1;
        for (int i = 0; i < possibleMoves.size(); i++) {
            Vector3 v = possibleMoves.get(i);
            if (v.z > max) {
                max = v.z;
                maxPos = i;
            }
        }
        return maxPos;
    }

    private int getMin(ArrayList<Vector3> possibleMoves) {
        // Works like getMax in reverse: the strict < keeps the first lowest score, and an empty
        // list returns -1.
        float min = Integer.MAX_VALUE;
        int minPos = -1;
        for (int i = 0; i < possibleMoves.size(); i++) {
            Vector3 v = possibleMoves.get(i);
            if (v.z < min) {
                min = v.z;
                minPos = i;
            }
        }
        return minPos;
    }

    private ArrayList<Vector3> getPossibleMoves(int[][] gameField, int player) {
        ArrayList<Vector3> possibleMoves = new ArrayList<>();
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (gameField[y][x] == MainScreen.EMPTY) {
                    // z is the board score after player marks this cell, and Heuristic sets the
                    // cell back to EMPTY afterwards.
                    int value = Heuristic.getValue(gameField, x, y, player);
                    possibleMoves.add(new Vector3(x, y, value));
                }
            }
        }
        return possibleMoves;
    }
}
