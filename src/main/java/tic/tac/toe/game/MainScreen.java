/*
 * Runs a tic-tac-toe round on a 3x3 int board indexed [y][x] that holds EMPTY, GREEN or RED. A
 * touch on an empty grid cell places the human's mark, then the AI answers with RED unless the
 * board is finished, and a finished board opens a modal result dialog. The next touch anywhere
 * clears the board and closes the dialog. Each frame draws the grid lines, then the marks with the
 * shape renderer, then the stage, so buttons and the dialog sit on top. With the AI disabled, two
 * people share the device and the mark alternates by move count.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class MainScreen extends AbstractScreen {

    public static final int EMPTY = -1;
    public static final int GREEN = 0;
    public static final int RED = 1;
    /**
     * Cell edge in world units, so the grid centred on (fieldX, fieldY) = (180, 270) spans x 30 to
     * 330 and y 120 to 420.
     */
    private static final float FIELD_SIZE = 100;
    private static final float THICKNESS = 2;
    private static final float LINE_WIDTH = 2;
    private ArrayList<Line> fieldLines;
    private int fieldX = 180, fieldY = 270;
    private DisplayDialog dialog = null;
    private int[][] gameField;
    private Label dialogLabel;
    private AI ai;

    public MainScreen(Main main) {
        super(main);
        createUI();
        createFieldLines();
        // The reset is required because the default 0 would read as GREEN.
        gameField = new int[3][3];
        resetGameField();
        // ai is assigned after createUI, and the difficulty listener only reads it once the button
        // is clicked.
        ai = new AI();
    }

    private void createUI() {
        Label title = new Label("TicTacToe", skin);
        // Centred horizontally on the 360-unit width, with its top 90 units below the 640-unit top
        // edge.
        title.setPosition(360 / 2 - title.getWidth() / 2, 640 - title.getHeight() - 90);
        stage.addActor(title);

        TextButton exit = new TextButton("x", skin);
        exit.setSize(50, 50);
        exit.setPosition(0, 640 - 50);
        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.exit();
            }

        });
        stage.addActor(exit);

        // Created with the wider text so that the width taken at construction fits every label,
        // and the text is then set to match the AI's starting MEDIUM level.
        final TextButton difficulty = new TextButton("MMMMMM", skin);
        difficulty.setText("medium");
        difficulty.setPosition(360 - difficulty.getWidth(), 640 - 50);
        difficulty.setHeight(50);
        difficulty.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The labels follow the AI cycle of medium, hard, disabled and easy. EASY is
                // private to AI, so the default branch stands for it.
                ai.increaseDifficulty();
                switch (ai.getDifficulty()) {
                    case AI.DISABLED:
                        difficulty.setText("disabled");
                        break;
                    case AI.HARD:
                        difficulty.setText("hard");
                        break;
                    case AI.MEDIUM:
                        difficulty.setText("medium");
                        break;
                    default:
                        difficulty.setText("easy");
                        break;
                }
            }

        });
        stage.addActor(difficulty);

        // Built hidden and modal, and its label text is set in showDialog before it is shown.
        dialog = new DisplayDialog("", skin);
        dialog.addActor(dialogLabel = new Label("he", skin));
        dialog.setModal(true);
        dialog.setVisible(false);
    }


    private void resetGameField() {
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                gameField[y][x] = EMPTY;
    }

    private void createFieldLines() {
        fieldLines = new ArrayList<>();
        // Two vertical lines at x = 130 and 230, then two horizontal lines at y = 220 and 320,
        // each 300 units long.
        fieldLines.add(new Line(fieldX - FIELD_SIZE / 2, fieldY - FIELD_SIZE * 1.5f, fieldX - FIELD_SIZE / 2, fieldY + FIELD_SIZE * 1.5f));
        fieldLines.add(new Line(fieldX + FIELD_SIZE / 2, fieldY - FIELD_SIZE * 1.5f, fieldX + FIELD_SIZE / 2, fieldY + FIELD_SIZE * 1.5f));
        fieldLines.add(new Line(fieldX - FIELD_SIZE * 1.5f, fieldY - FIELD_SIZE / 2, fieldX + FIELD_SIZE * 1.5f, fieldY - FIELD_SIZE / 2));
        fieldLines.add(new Line(fieldX - FIELD_SIZE * 1.5f, fieldY + FIELD_SIZE / 2, fieldX + FIELD_SIZE * 1.5f, fieldY + FIELD_SIZE / 2));
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }

    @Override
    public void draw() {
        drawField();
        drawGameField();
        stage.draw();
    }

    private void drawGameField() {
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                if (gameField[y][x] != EMPTY)
                    drawMark(x, y, gameField[y][x]);
    }

    private void drawMark(int x, int y, int value) {
        if (value == RED)
            drawRed(x, y);
        else
            drawGreen(x, y);
    }

    private void drawGreen(int x, int y) {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Vector2 center = getFieldCenter(x, y);
        shapeRenderer.setColor(Color.GREEN);
        // The green disc of radius 45 is drawn over by a white disc 2 units smaller, which leaves
        // a ring THICKNESS wide.
        shapeRenderer.circle(center.x, center.y, FIELD_SIZE / 2 - 5);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.circle(center.x, center.y, FIELD_SIZE / 2 - 5 - THICKNESS);
        shapeRenderer.end();
    }

    private void drawRed(int x, int y) {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Vector2 center = getFieldCenter(x, y);
        shapeRenderer.setColor(Color.RED);
        // Both diagonals are inset 5 units from the cell edges.
        Line l1 = new Line(center.x - FIELD_SIZE / 2 + 5, center.y - FIELD_SIZE / 2 + 5, center.x + FIELD_SIZE / 2 - 5, center.y + FIELD_SIZE / 2 - 5);
        Line l2 = new Line(center.x - FIELD_SIZE / 2 + 5, center.y + FIELD_SIZE / 2 - 5, center.x + FIELD_SIZE / 2 - 5, center.y - FIELD_SIZE / 2 + 5);
        shapeRenderer.rectLine(l1.a, l1.b, LINE_WIDTH);
        shapeRenderer.rectLine(l2.a, l2.b, LINE_WIDTH);
        shapeRenderer.end();
    }

    private Vector2 getFieldCenter(int x, int y) {
        Vector2 res = new Vector2(fieldX, fieldY);
        // A higher row index gives a lower world y, so cell (0, 0) centres at (80, 370) and cell
        // (2, 2) centres at (280, 170).
        res.x += (x - 1) * FIELD_SIZE;
        res.y += (1 - y) * FIELD_SIZE;
        return res;
    }

    private void drawField() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.BLACK);
        for (Line line : fieldLines) {
            shapeRenderer.rectLine(line.a, line.b, LINE_WIDTH);
        }
        shapeRenderer.end();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = true;
        // While the result is shown, any touch starts a new round and is consumed.
        if (dialog.isVisible()) {
            resetGameField();
            dialog.hide();
            dialog.setVisible(false);
        } else {
            // Converts screen pixels to world units so that hit tests match the drawn grid.
            Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
            float x = touch.x;
            float y = touch.y;
            // No mark is placed outside the grid or on an occupied cell, and then the touch goes to
            // the stage.
            if (placeMark(x, y)) {
                // Checked before the AI moves so that it does not play on a board Referee calls
                // finished, and checked again afterwards because the AI's move can finish the
                // board.
                if (!Referee.isFinished(gameField))
                    ai.move(gameField);
                if (Referee.isFinished(gameField))
                    showDialog();
            } else
                handled = super.touchDown(screenX, screenY, pointer, button);
        }
        return handled;
    }

    private void showDialog() {
        // With the AI disabled, the win and loss texts name a mark instead of the player. "error"
        // appears only if Referee reports none of win, loss or draw.
        if (Referee.isWin(gameField))
            if (ai.getDifficulty() == AI.DISABLED) dialogLabel.setText("O wins :D");
            else dialogLabel.setText("Winner :D");
        else if (Referee.isLoss(gameField))
            if (ai.getDifficulty() == AI.DISABLED) dialogLabel.setText("X wins :D");
            else dialogLabel.setText("You lost :(");
        else if (Referee.isDraw(gameField))
            dialogLabel.setText(" Draw! ");
        else dialogLabel.setText("error");
        // The dialog width follows the label so that the whole text fits.
        this.dialog.setPref(dialogLabel.getPrefWidth());
        this.dialog.setVisible(true);
        this.dialog.show(stage);
    }

    private boolean placeMark(float worldX, float worldY) {
        boolean found = false;
        // No mark is accepted once the board is finished.
        if (!Referee.isFinished(gameField)) {
            for (int y = 0; y < 3; y++)
                for (int x = 0; x < 3; x++)
                    if (fieldContains(x, y, worldX, worldY)) {
                        // Bounds are inclusive, so a point on a shared border such as (130, 370)
                        // lies in both (0, 0) and (1, 0), and the row-major scan hands it to the
                        // first of these.
                        return doMove(gameField, x, y);
                    }
        }
        return found;
    }

    private boolean doMove(int[][] field, int x, int y) {
        boolean moved = false;
        if (field[y][x] == EMPTY) {
            if (ai.getDifficulty() == AI.DISABLED)
                field[y][x] = Referee.getMovesNum(gameField) % 2 != 0 ? RED : GREEN;
            else field[y][x] = GREEN;
            moved = true;
        }
        return moved;
    }

    private boolean fieldContains(int x, int y, float worldX, float worldY) {
        Vector2 center = getFieldCenter(x, y);
        return center.x - FIELD_SIZE / 2 <= worldX && center.x + FIELD_SIZE / 2 >= worldX
                && center.y - FIELD_SIZE / 2 <= worldY && center.y + FIELD_SIZE / 2 >= worldY;
    }
}
