/*
 * Dialog whose preferred size is 100 high with a settable width, which is 360 until setPref
 * changes it. setPref invalidates this actor and its parents so that layout picks up the new
 * width.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DisplayDialog extends Dialog {
    private float width = 360;

    public DisplayDialog(String title, Skin skin) {
        super(title, skin);
    }

    @Override
    public float getPrefWidth() {
        return width;
    }

    @Override
    public float getPrefHeight() {
        return 100;
    }

    public void setPref(float width) {
        this.width = width;
        invalidate();
        invalidateHierarchy();
    }
}
