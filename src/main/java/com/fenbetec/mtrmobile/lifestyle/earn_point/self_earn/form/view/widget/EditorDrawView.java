/*
 * Shows a photo from a content URI and lets the user draw freehand white strokes over it in mode
 * 1001, or pan and pinch-zoom it in modes 1002/1003. loadFromDraft or loadFromItem decodes the URI
 * and hands the bitmap to setImage, which resizes it through ImageResizer and adopts any saved
 * paths. The first onDraw after a load runs setImage again at the view's real size. onTouchEvent
 * builds Paths into drawnPaths, and onDraw replays them over the centred bitmap under the shared
 * scale and translation. undo and clearDrawing edit that list, and getEditedBitmap crops the
 * drawing cache to the bitmap area.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.fenbetec.mtrmobile.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import draft.PhotoDraft;
import mellavia.viewmodel.ImageResizer;
import item.PhotoItem;
import utilV2.Logger;

public class EditorDrawView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "EditorDrawView";

    private Context context;

    private Canvas canvas;
    private Paint bitmapPaint;
    private Paint strokePaint;

    private ScaleGestureDetector scaleDetector;

    /**
     * The path of the stroke in progress; it is also appended to drawnPaths on ACTION_DOWN, so
     * points added later appear on the next redraw.
     */
    private Path currentPath;
    /**
     * Strokes in drawing order; undo removes the last one. setImage can replace it with the
     * caller's own list object, so later strokes and undos change that list.
     */
    private ArrayList<Path> drawnPaths;
    /**
     * Paths taken from the draft or item; passed to setImage both at load time and on the first
     * onDraw.
     */
    private ArrayList<Path> savedPaths;

    /**
     * The bitmap actually drawn, after resizing. originalBitmap keeps the decoded image so onDraw
     * can resize it again for the view's measured size.
     */
    public Bitmap bitmap;
    private Bitmap originalBitmap;

    /**
     * In draw mode, the last accepted point in canvas coordinates. In pan mode, the finger-down
     * position minus the saved translation.
     */
    private float lastX;
    private float lastY;

    /**
     * Gap between the view edge and the centred bitmap, computed in onDraw and never negative;
     * used for the borders and by getEditedBitmap.
     */
    private int offsetX;
    private int offsetY;

    private EditorListener listener = null;

    /**
     * Reused for every border rectangle so onDraw allocates nothing per frame.
     */
    private Rect borderRect = new Rect(0, 0, 0, 0);
    private Paint borderPaint;

    // 1001: draw, 1002: pan, 1003: pan gesture in progress
    private int mode = 1002;

    private boolean moved = false;

    /**
     * Border bands span the screen width from display metrics, not the view width.
     */
    private int screenWidth;
    /**
     * False after a load; onDraw sets it true once setImage succeeds at view size.
     */
    private  boolean loaded;
    private Uri photoUri;

    /**
     * Zoom factor, kept between 1 and 6 by onScale.
     */
    private float scale = 1f;

    /**
     * Translation in screen pixels. onDraw clamps it to between (1 - scale) times the canvas size
     * and 0, so at scale 1 it is always forced to 0.
     */
    private float translateX = 0f;
    private float translateY = 0f;

    /**
     * Translation at the end of the last pan gesture, used as the starting point for the next one.
     */
    private float savedTranslateX = 0f;
    private float savedTranslateY = 0f;

    /**
     * onStrokeStart fires on ACTION_DOWN in draw mode; onUndo fires only after undo actually
     * removed a path.
     */
    public interface EditorListener {
        void onUndo();

        void onStrokeStart();
    }

    /**
     * Wraps the IOException from resizing; the private constructor means only this class creates
     * it.
     */
    public static class EditorException extends Exception {
        private EditorException(String msg, Throwable th) {
            super(msg, th);
        }
    }

    public EditorDrawView(Context context) {
        super(context);
        this.context = context;

        // Set drawnPaths
        this.drawnPaths = new ArrayList<>();

        // Setup stroke paint
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(getResources().getColor(android.R.color.white));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(20f);

        // Setup bitmap paint
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        new ColorMatrixColorFilter(cm);

        // Set border paint
        this.borderPaint = new Paint(Paint.DITHER_FLAG);
        this.borderPaint.setColor(getResources().getColor(R.color.black));
        this.borderPaint.setAlpha(127);

        // Setup scale detector
        this.scaleDetector = new ScaleGestureDetector(this.context, this);

        //Get screen width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * Skips moves under 4 px on both axes. Otherwise it curves with the previous point as control
     * and the midpoint as end, which smooths the line; e.g. last (10,10), new (20,10) curves to
     * (15,10) and last becomes (20,10).
     */
    private void addQuadPoint(float x, float y) {
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);

        if (dx >= 4 || dy >= 4) {
            this.currentPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2, (y + this.lastY) / 2);
            this.lastX = x;
            this.lastY = y;
        }
    }

    private void startPath(float x, float y) {
        this.currentPath.reset();
        this.currentPath.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Closes the stroke with a line to the last accepted point; the path stays in drawnPaths, so
     * onDraw keeps painting it.
     */
    private void endPath() {
        this.currentPath.lineTo(this.lastX, this.lastY);
        canvas.drawPath(this.currentPath, this.strokePaint);
    }

    /**
     * Resets lastX/lastY so a value from the previous mode does not carry into the next gesture.
     */
    public void setMode(int mode) {
        this.mode = mode;

        lastX = 0;
        lastY = 0;
    }

    /**
     * Invalidates only when there was something to clear; the listener is not notified.
     */
    public void clearDrawing() {
        if (this.drawnPaths.size() > 0) {
            this.drawnPaths.clear();
            invalidate();
        }
    }

    /**
     * A null paths argument keeps the current stroke list. If resizing returns null, bitmap
     * becomes null and no canvas or redraw is set up.
     */
    public void setImage(Bitmap image, Uri path, int parentWidth, int parentHeight, ArrayList<Path> paths) throws EditorException {
        // Set paths
        if (paths != null) {
            this.drawnPaths = paths;
        }

        try {
            // Rotate bitmap if need
            image = rotateBitmap(image, path,parentWidth,parentHeight);
            bitmap = image;
        } catch (IOException e) {
            throw new EditorException("Could not rotate image", e);
        }

        // Draw bitmap
        if (image != null) {
            this.canvas = new Canvas();
            scale = 1.0f;
            invalidate();
        }
    }

    /**
     * Sets loaded to false so the next onDraw resizes originalBitmap to the measured view size.
     * Throws a plain Exception when the URI is null, the stream can't be opened or the data won't
     * decode; the stream is closed in finally even if decoding throws.
     */
    public void loadFromDraft(PhotoDraft photoDraft, int parentWidth, int parentHeight) throws EditorException, Exception {
        this.photoUri = photoDraft.photoUri;
        this.savedPaths = photoDraft.savedPaths;
        loaded = false;
        if (photoUri != null) {
            InputStream imageStream = getContext().getContentResolver().openInputStream(photoUri);
            if (imageStream != null) {
                Bitmap image;
                try {
                    image = BitmapFactory.decodeStream(imageStream);
                } finally {
                    imageStream.close();
                }
                originalBitmap = image;
                bitmap = image;
                if (image != null) {
                    setImage(image, photoUri, parentWidth, parentHeight, savedPaths);
                } else {
                    throw new Exception("Photo could not be decoded.");
                }
            } else {
                throw new Exception("Photo could not be opened.");
            }
        } else {
            throw new Exception("Photo URI is null.");
        }
    }

    /**
     * Same load sequence as loadFromDraft, but reads the URI and saved paths from a PhotoItem.
     */
    public void loadFromItem(PhotoItem photoItem, int parentWidth, int parentHeight) throws EditorException, Exception {
        this.photoUri = photoItem.photoUri;
        this.savedPaths = photoItem.savedPaths;
        loaded = false;
        if (photoUri != null) {
            InputStream imageStream = getContext().getContentResolver().openInputStream(photoUri);
            if (imageStream != null) {
                Bitmap image;
                try {
                    image = BitmapFactory.decodeStream(imageStream);
                } finally {
                    imageStream.close();
                }
                originalBitmap = image;
                bitmap = image;
                if (image != null) {
                    setImage(image, photoUri, parentWidth, parentHeight, savedPaths);
                } else {
                    throw new Exception("Photo could not be decoded.");
                }
            } else {
                throw new Exception("Photo could not be opened.");
            }
        } else {
            throw new Exception("Photo URI is null.");
        }
    }

    /**
     * Crops the drawing cache, enabled in onDraw, to the bitmap's area; e.g. cache 1080x1500,
     * bitmap 1080x810 and offsetY 345 give y 345, bumped to even 346, and a 1080x810 crop. When
     * the bitmap plus its offset exceeds the cache on an axis, the full cache span from 0 is used
     * instead.
     */
    public Bitmap getEditedBitmap() {
        scale = 1.0f;
        invalidate();
        Logger.log(TAG, "imgEditor getEditedBitmap:  c.w:" + getDrawingCache().getWidth() + " c.h:" + getDrawingCache().getHeight() + " bm.w:" + bitmap.getWidth() + " bm.h:" + bitmap.getHeight());
        int width = getDrawingCache().getWidth();
        int height = getDrawingCache().getHeight();

        int x = offsetX;
        int y = 0;
        if (offsetX + bitmap.getWidth() > width) {
            x = 0;
        } else {
            width = bitmap.getWidth();
        }
        if (offsetY + bitmap.getHeight() > height) {
            y = 0;
        } else {
            y = offsetY;
            height = bitmap.getHeight();
        }
        if (y > 0 && y % 2 == 1) {
            y = y + 1;
        }
        if (x > 0 && x % 2 == 1) {
            x = x + 1;
        }
        return Bitmap.createBitmap(getDrawingCache(), x, y, width, height);
    }

    /**
     * Removes only the most recent stroke.
     */
    public void undo() {
        if (this.drawnPaths.size() > 0) {
            this.drawnPaths.remove(this.drawnPaths.size() - 1);
            invalidate();

            if (this.listener != null) {
                this.listener.onUndo();
            }
        }
    }

    @SuppressLint("CanvasSize")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        // Scaling first and then translating by translate/scale means a canvas point p lands at
        // scale*p + translate on screen; onTouchEvent inverts exactly this.
        canvas.scale(scale, scale);

        // Clamps are written back to the fields, so panning sees the bounded values; e.g. at scale
        // 2 and canvas width 1080, translateX is kept within -1080..0.
        if (translateX * -1 < 0) {
            translateX = 0;
        } else if (translateX * -1 > (scale - 1) * canvas.getWidth()) {
            translateX = (1 - scale) * canvas.getWidth();
        }

        if (translateY * -1 < 0) {
            translateY = 0;
        } else if (translateY * -1 > (scale - 1) * canvas.getHeight()) {
            translateY = (1 - scale) * canvas.getHeight();
        }
        canvas.translate(translateX / scale, translateY / scale);
        setDrawingCacheEnabled(true);
        if (bitmap == null) {
            canvas.restore();
            return;
        }
        this.offsetX = (width - this.bitmap.getWidth()) / 2;
        if (this.offsetX < 0) {
            this.offsetX = 0;
        }
        this.offsetY = (height - this.bitmap.getHeight()) / 2;
        if (this.offsetY < 0) {
            this.offsetY = 0;
        }
        // If setImage throws here, loaded stays false and the resize is retried on the next frame.
        if (!loaded) {
            try {
                setImage(originalBitmap, photoUri,width, height, savedPaths);
                loaded = true;
            } catch (EditorException e) {}
        }
        canvas.drawBitmap(this.bitmap, (width - this.bitmap.getWidth()) / 2f, (height - this.bitmap.getHeight()) / 2f, this.bitmapPaint);
        canvas.drawRect(lastY, 0, lastY, 0, this.bitmapPaint);

        // Draw paths
        for (Path p : this.drawnPaths) {
            canvas.drawPath(p, this.strokePaint);
        }

        //Draw top and bottom border
        if(offsetY != 0){
            borderRect.left = 0;
            borderRect.right = screenWidth;
            borderRect.top = 0;
            borderRect.bottom = offsetY;
            canvas.drawRect(borderRect, borderPaint);
            borderRect.top = height - offsetY;
            borderRect.bottom = height;
            canvas.drawRect(borderRect, borderPaint);
        }
        //Draw left and right border
        if(offsetX != 0){
            borderRect.top = 0;
            borderRect.bottom = height;
            borderRect.left = 0;
            borderRect.right = offsetX;
            canvas.drawRect(borderRect, borderPaint);
            borderRect.left = screenWidth - offsetX;
            borderRect.right = screenWidth;
            canvas.drawRect(borderRect, borderPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Limit scale between 100% and 600%
        this.scale = Math.max(1f, Math.min(this.scale * detector.getScaleFactor(), 6f));

        invalidate();
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Converts screen coordinates back to canvas space as (x - translate) / scale. Unmasked
        // getAction means pointer events match no case, and the scale detector is not fed, so zoom
        // is off while drawing.
        if (mode == 1001) {
            float x = (event.getX() - translateX) / scale;
            float y = (event.getY() - translateY) / scale;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Start a new path
                    this.currentPath = new Path();
                    this.drawnPaths.add(this.currentPath);
                    startPath(x, y);
                    invalidate();

                    // On stroke start
                    if (this.listener != null) {
                        this.listener.onStrokeStart();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Add points to path
                    addQuadPoint(x, y);
                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                    // End current path
                    endPath();
                    invalidate();
                    break;
            }
        } else if (mode == 1002 || mode == 1003) {
            // ACTION_DOWN stores the finger position minus the saved translation, so on move
            // translate = finger - lastX = saved translation + drag distance. Panning only applies
            // when zoomed.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    mode = 1003;
                    lastX = event.getX() - savedTranslateX;
                    lastY = event.getY() - savedTranslateY;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (scale != 1.0f) {
                        translateX = event.getX() - lastX;
                        translateY = event.getY() - lastY;
                        double distance = Math.sqrt(Math.pow(event.getX() - (lastX + savedTranslateX), 2) +
                                Math.pow(event.getY() - (lastY + savedTranslateY), 2));
                        if (distance > 0) {
                            moved = true;
                        }
                    }
                    break;
                }
                // Saves the translation as the base for the next drag and returns to mode 1002.
                case MotionEvent.ACTION_UP: {
                    mode = 1002;
                    moved = false;
                    savedTranslateX = translateX;
                    savedTranslateY = translateY;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    break;
                }
            }
            // Every pan-mode event also reaches the scale detector, so a pinch and a drag can run
            // in the same gesture.
            scaleDetector.onTouchEvent(event);
            if ((mode == 1003 && scale != 1.0f && moved) || mode == 1002) {
                invalidate();
            }
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to call onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    public boolean hasDrawing() {
        return drawnPaths.size() > 0;
    }

    /**
     * Delegates entirely to ImageResizer.resizeBitmap with the URI and the parent size.
     */
    public Bitmap rotateBitmap(Bitmap image, Uri path, int parentWidth, int parentHeight) throws IOException {
        return ImageResizer.resizeBitmap(image, path,parentWidth,parentHeight);
    }

    public void setEditorDrawViewListener(EditorListener listener) {
        this.listener = listener;
    }
}
