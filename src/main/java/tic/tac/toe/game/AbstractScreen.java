/*
 * Base for libGDX screens. It builds a camera, a stage on a stretched 360×640 viewport, a shape
 * renderer and a small skin. Each frame it clears to white, points the shape renderer at the
 * camera, then calls update and draw in that order. Because it is an InputMultiplexer with the
 * stage as its first processor, input reaches the stage once show makes this the input processor.
 * dispose frees the stage, the skin and the renderer.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Screen on a 360×640 world stretched over the window. While shown it is the input processor and
 * hands every event to the stage; a subclass that overrides an event passes it on with super.
 */
public abstract class AbstractScreen extends InputMultiplexer implements Screen {
    protected OrthographicCamera camera;
    protected Stage stage;
    protected Skin skin;
    protected ShapeRenderer shapeRenderer;

    public AbstractScreen(Main main) {
        camera = new OrthographicCamera();
        // The viewport holds the same camera the shape renderer reads, so resizing the viewport
        // also moves what shapes are drawn against.
        stage = new Stage(new StretchViewport(360, 640, camera));
        // Without this processor, touches reach only subclass overrides and no stage button ever
        // reacts.
        addProcessor(stage);
        shapeRenderer = new ShapeRenderer();
        skin = createSkin();
    }

    /**
     * The "default" Label, TextButton and Window styles on libGDX's bundled font, in black text.
     */
    private Skin createSkin() {
        Skin skin = new Skin();
        BitmapFont font = new BitmapFont();
        skin.add("default", font);
        skin.add("default", new Label.LabelStyle(font, Color.BLACK));
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = font;
        buttonStyle.fontColor = Color.BLACK;
        skin.add("default", buttonStyle);
        skin.add("default", new Window.WindowStyle(font, Color.BLACK, null));
        return skin;
    }

    public abstract void update(float delta);

    public abstract void draw();

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(Color.WHITE);
        // This is set again every frame, before update and draw, so shapes follow any camera
        // change a resize made to camera.combined.
        shapeRenderer.setProjectionMatrix(camera.combined);
        update(delta);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the 360×640 world, so world (0, 0) stays at the
        // bottom left of the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        shapeRenderer.dispose();
    }
}
