/*
 * Gives a view-like object three helpers that share one DisplaySettings store: AttributeParser
 * fills it from layout attributes, SizeMeasurer reads it to compute a size, and CanvasRenderer
 * draws from it. Drawing, touch, listener and source calls are all forwarded to the renderer.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import drawing.AttributeParser;
import drawing.CanvasRenderer;
import drawing.SizeMeasurer;
import settings.DisplaySettings;
import animation.AnimationValue;

public class CanvasView {
    private DisplaySettings store;
    private CanvasRenderer renderer;
    private SizeMeasurer measurer;
    private AttributeParser attrParser;


    /**
     * The same store instance goes to the renderer and the attribute parser, so attributes parsed
     * in init are what draw later sees.
     */
    public CanvasView() {
        store = new DisplaySettings();
        renderer = new CanvasRenderer(store);
        measurer = new SizeMeasurer();
        attrParser = new AttributeParser(store);
    }

    /**
     * If the store were ever replaced here, the renderer and parser would keep the old instance,
     * because they got their reference in the constructor.
     */
    public DisplaySettings getStore() {
        if (store == null) {
            store = new DisplaySettings();
        }
        return store;
    }





//region Lifecycle

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public void init(Context ctx, AttributeSet aset) {
        attrParser.init(ctx, aset);
    }

    /**
     * The result pair comes straight from the measurer, computed from the shared store and the two
     * measure specs.
     */
    public Pair<Integer, Integer> measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        return measurer.measure(store, widthMeasureSpec, heightMeasureSpec);
    }

//endregion

//region Property manipulations

    public void setListener(CanvasRenderer.RenderListener listener) {
        renderer.setListener(listener);
    }

    public void onTouch(MotionEvent event) {
        renderer.onTouch(event);
    }

    public void setSource(AnimationValue value) {
        renderer.setSource(value);
    }

//endregion

}
