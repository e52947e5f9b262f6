/*
 * Shows a photo centered in the view, draws white freehand strokes over it, shades the margins
 * around it, and supports pinch zoom and drag panning. loadPhoto decodes the image from the view
 * model's URI and passes it to setBitmap, which resizes it through ImageResizer and may adopt a
 * saved list of paths. The first onDraw after a load resizes the photo again, this time to the
 * view's real size. Touch input depends on mode: in drawing mode each press appends a new Path,
 * while otherwise drags pan and the scale detector zooms. scale, translateX/Y and offsetX/Y are
 * shared by drawing, touch handling and getEditedBitmap.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget;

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
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.WindowManager;

import com.fenbetec.mtrmobile.R;

import app.receipt.MediaPickerViewModel;
import mellavia.viewmodel.ImageResizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import utilV2.AppLogger;

/**
 * A view that shows a bitmap with freehand paths drawn over it and supports
 * pinch zooming and dragging.
 */
public class EditorDrawView extends View implements OnScaleGestureListener {

    private final static String TAG = EditorDrawView.class.getSimpleName();

    /**
     * In VIEW_DRAWING, touches record strokes. VIEW_DRAWING_PINCH is the idle pan/zoom state, and
     * VIEW_DRAGGING holds between finger down and finger up in that state.
     */
    private static final int VIEW_DRAWING = 1001;
    private static final int VIEW_DRAWING_PINCH = 1002;
    private static final int VIEW_DRAGGING = 1003;

    private EditorDrawListener listener = null;

    /**
     * Strokes in draw order, in the unscaled coordinates of the view. setBitmap can replace this
     * with a list passed in by the caller, and that list object is then shared with the caller.
     */
    private ArrayList<Path> paths;
    /**
     * The list taken from the view model in loadPhoto; it is handed back to setBitmap on the first
     * draw.
     */
    private ArrayList savedPaths;
    /**
     * While the finger is down, this is the same object as the last element of paths.
     */
    private Path currentPath;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint barPaint;
    private Rect barRect = new Rect(0, 0, 0, 0);
    private Canvas canvas;
    /**
     * bitmap is the resized image that is actually drawn. originalBitmap keeps the decoded photo
     * so the first draw can resize it again.
     */
    public Bitmap bitmap;
    private Bitmap originalBitmap;
    /**
     * In drawing mode this holds the last recorded stroke point. In pan mode it holds the finger
     * position minus the saved translation.
     */
    private float touchX;
    private float touchY;
    /**
     * The margin between the view edge and the centered bitmap, clamped at 0. It is computed in
     * onDraw and read by getEditedBitmap.
     */
    private int offsetX;
    private int offsetY;
    private Context context;
    private ScaleGestureDetector scaleDetector;
    private int screenWidth;

    private Uri photoUri;
    /**
     * Cleared by loadPhoto and set by onDraw once the view-sized resize succeeds.
     */
    private boolean initialized;

    private int mode = VIEW_DRAWING_PINCH;

    private boolean hasMoved = false;

    /**
     * Zoom is kept between 1 and 6. The translation is in screen pixels, and the saved values hold
     * the pan at the last finger up.
     */
    private float scale = 1.f;
    private float translateX = 0.f;
    private float translateY = 0.f;
    private float savedTranslateX = 0.f;
    private float savedTranslateY = 0.f;

    public EditorDrawView(Context context) {
        super(context);
        this.context = context;
        paths = new ArrayList<Path>();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(getResources().getColor(android.R.color.white));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(20f);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        ColorMatrix mat = new ColorMatrix();
        mat.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(mat);

        barPaint = new Paint(Paint.DITHER_FLAG);
        barPaint.setColor(getResources().getColor(R.color.black));
        // An alpha of 127 makes the margin bars about half transparent over what lies beneath.
        barPaint.setAlpha(127);

        scaleDetector = new ScaleGestureDetector(this.context, this);

        // The screen width, not the view width, sets the horizontal extent of the margin bars in
        // onDraw.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * Moves under 4 pixels on both axes are ignored. Otherwise a quadratic curve is added, using
     * the previous point as the control point and ending at the midpoint. Example: previous point
     * (10,10) and new point (20,10) give quadTo(10,10,15,10), and the stored point becomes
     * (20,10).
     */
    private void extendPath(float mx, float my) {
        float dx = Math.abs(mx - touchX);
        float dy = Math.abs(my - touchY);
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(touchX, touchY, (mx + touchX) / 2, (my + touchY) / 2);
            touchX = mx;
            touchY = my;
        }
    }

    private void startPath(float mx, float my) {
        currentPath.reset();
        currentPath.moveTo(mx, my);
        touchX = mx;
        touchY = my;
    }

    /**
     * Ends with a straight segment to the last recorded point, because the curves from extendPath
     * stop halfway between points.
     */
    private void finishPath() {
        currentPath.lineTo(touchX, touchY);
        canvas.drawPath(currentPath, strokePaint);
    }

    public boolean hasDrawings() {
        return (paths.size() > 0);
    }

    /**
     * Resets the stored touch point, because its meaning differs between drawing mode and pan
     * mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        touchX = 0;
        touchY = 0;
    }

    public void clearPaths() {
        if (paths.size() > 0) {
            paths.clear();
            invalidate();
        }
    }

    public Bitmap rotateImage(Bitmap source, Uri imageUri,
            int screenWidth, int screenHeight) throws IOException {
        return ImageResizer.resizeBitmap(source, imageUri, screenWidth, screenHeight);
    }

    /**
     * A null savedPaths keeps the current strokes. An IOException from resizing is wrapped. Zoom
     * resets to 1 only when resizing returns a bitmap; if it returns null, onDraw then draws
     * nothing.
     */
    public void setBitmap(Bitmap bitmap, Uri imageUri, int screenWidth,
            int screenHeight, ArrayList savedPaths) throws ImageRotationException {
        if (savedPaths != null) {
            this.paths = savedPaths;
        }

        try {
            this.bitmap = rotateImage(bitmap, imageUri, screenWidth, screenHeight);
        } catch (IOException e) {
            throw new ImageRotationException("Could not rotate image", e);
        }

        if (this.bitmap != null) {
            canvas = new Canvas();

            scale = 1f;
            invalidate();
        }
    }

    /**
     * Throws when the URI is null, when the stream cannot be opened, or when decoding yields null.
     * The stream is closed in finally even if decoding throws.
     */
    public void loadPhoto(MediaPickerViewModel mediaPickerViewModel,
            int screenWidth, int screenHeight) throws Exception {

        photoUri = mediaPickerViewModel.imageUri;
        savedPaths = mediaPickerViewModel.selectedItems;
        initialized = false;

        if (photoUri == null) {
            throw new Exception("Photo URI is null.");
        }

        final InputStream inputStream = getContext().getContentResolver().openInputStream(photoUri);
        if (inputStream == null) {
            throw new Exception("Photo could not be opened.");
        }

        try {
            originalBitmap = bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        if (this.bitmap == null) {
            throw new Exception("Photo could not be decoded.");
        }


        // This resize uses the sizes the caller passes in. onDraw redoes it with the view's size
        // because initialized was cleared above.
        setBitmap(bitmap, photoUri, screenWidth, screenHeight, savedPaths);
    }

    /**
     * invalidate only schedules a redraw, so the drawing cache read below comes from the last
     * completed draw. The cache is only enabled inside onDraw, so the view must have drawn at
     * least once.
     */
    public Bitmap getEditedBitmap() {
        scale = 1f;
        invalidate();

        String logMessage = "imgEditor getEditedBitmap:  c.w:" + getDrawingCache().getWidth() +
                " c.h:" + getDrawingCache().getHeight() +
                " bm.w:" + bitmap.getWidth() +
                " bm.h:" + bitmap.getHeight();
        AppLogger.logDebug(TAG, logMessage);

        int w, h, x, y;
        w = getDrawingCache().getWidth();
        h = getDrawingCache().getHeight();

        // If margin plus bitmap overflows the cache on an axis, the crop covers the whole cache on
        // that axis starting at 0. Otherwise it starts at the margin and spans the bitmap.
        // Example: cache 1080 wide, bitmap 800, offsetX 140 gives x=140 and w=800.
        if (offsetX + bitmap.getWidth() > w) {
            x = 0;
            w = w;
        }
        else {
            x = offsetX;
            w = bitmap.getWidth();
        }

        if (offsetY + bitmap.getHeight() > h) {
            y = 0;
            h = h;
        }
        else {
            y = offsetY;
            h = bitmap.getHeight();
        }

        // round odd offsets up to the next even value
        if (y > 0 && (y % 2) == 1)
            y++;
        if (x > 0 && (x % 2) == 1)
            x++;

        return Bitmap.createBitmap(getDrawingCache(), x, y, w, h);

    }

    public void undo() {
        if (this.paths.size() > 0) {
            this.paths.remove(this.paths.size() - 1);
            invalidate();

            if (listener != null)
                listener.onUndo();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cw = getWidth();
        int ch = getHeight();
        canvas.save();
        canvas.scale(scale, scale);

        if (((-1 * translateX) < 0)) {
            translateX = 0;
        }
        else if (-1 * translateX > (scale - 1) * canvas.getWidth()) {
            translateX = (1 - scale) * canvas.getWidth();
        }

        if (((-1 * translateY) < 0)) {
            translateY = 0;
        }
        else if ((-1 * translateY) > (scale - 1) * canvas.getHeight()) {
            translateY = ((1 - scale) * canvas.getHeight());
        }

        canvas.translate((translateX / scale), (translateY / scale));

        setDrawingCacheEnabled(true);
        if (bitmap == null) {
            canvas.restore();
            return;
        }


        // Example: a view 1080 wide with a bitmap 800 wide gives offsetX=140. A bitmap wider than
        // the view gives 0.
        offsetX = (cw - bitmap.getWidth()) / 2;
        if (offsetX < 0)
            offsetX = 0;
        offsetY = (ch - bitmap.getHeight()) / 2;
        if (offsetY < 0)
            offsetY = 0;

        // On failure this stays uninitialized and retries on the next draw. When it succeeds,
        // setBitmap invalidates, and the next draw recomputes the offsets for the new bitmap.
        if (!initialized) {
            try {
                this.setBitmap(originalBitmap, photoUri, cw, ch, savedPaths);
                initialized = true;
            } catch (ImageRotationException e) {
                // NOP
            }
        }

        // Strokes are drawn in the same scaled and translated space as the bitmap, so they stay
        // aligned with it while zooming.
        canvas.drawBitmap(bitmap, (cw - bitmap.getWidth()) / 2f, (ch - bitmap.getHeight()) / 2f, bitmapPaint);
        canvas.drawRect(touchY, 0, touchY, 0, bitmapPaint);
        for (Path p : paths) {
            canvas.drawPath(p, strokePaint);
        }


        // The top and bottom bars each cover offsetY pixels, shading the margins above and below
        // the bitmap.
        if (offsetY != 0) {

            barRect.left = 0;
            barRect.right = screenWidth;
            barRect.top = 0;
            barRect.bottom = offsetY;

            canvas.drawRect(barRect, barPaint);

            barRect.top = ch - offsetY;
            barRect.bottom = ch;

            canvas.drawRect(barRect, barPaint);
        }

        // The left and right bars each cover offsetX pixels, measured from the screen edges.
        if (offsetX != 0) {

            barRect.top = 0;
            barRect.bottom = ch;
            barRect.left = 0;
            barRect.right = offsetX;

            canvas.drawRect(barRect, barPaint);
            barRect.left = screenWidth - offsetX;
            barRect.right = screenWidth;

            canvas.drawRect(barRect, barPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Zoom factors multiply together and are clamped. Example: scale 5 with a factor of 1.5
        // gives 7.5, which is clamped to 6.
        scale *= detector.getScaleFactor();
        scale = Math.max(1f, Math.min(scale, 6f));
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mode == VIEW_DRAWING) {
            // Undoes the onDraw transform (screen = scale·p + translate). Example: touch x 300,
            // translateX -200 and scale 2 give (300+200)/2 = 250.
            float x = (event.getX() - translateX) / scale;
            float y = (event.getY() - translateY) / scale;

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                paths.add(currentPath);
                startPath(x, y);
                invalidate();

                if (listener != null)
                    listener.onStrokeStarted();
                break;

            case MotionEvent.ACTION_MOVE:
                extendPath(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                finishPath();
                invalidate();
                break;

            default:
                break;
            }
        }

        else if (mode == VIEW_DRAWING_PINCH || mode == VIEW_DRAGGING) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = VIEW_DRAGGING;
                // Stores the finger position minus the saved pan, so the translation during a move
                // is the current position minus this value.
                touchX = (event.getX() - savedTranslateX);
                touchY = (event.getY() - savedTranslateY);
                break;

            case MotionEvent.ACTION_MOVE:
                // At scale 1 there is nothing to pan, so moves are ignored.
                if (scale == 1.f) {
                    break;
                }
                translateX = (event.getX() - touchX);
                translateY = (event.getY() - touchY);

                // This is the distance from the finger-down point, since touchX plus
                // savedTranslateX restores it.
                double distance = Math.sqrt(
                        Math.pow(event.getX() - (touchX + savedTranslateX), 2) +
                                Math.pow(event.getY() - (touchY + savedTranslateY), 2));

                if (distance > 0)
                    hasMoved = true;
                break;

            case MotionEvent.ACTION_UP:
                mode = VIEW_DRAWING_PINCH;
                hasMoved = false;
                // Keeps the final pan so the next drag continues from it.
                savedTranslateX = translateX;
                savedTranslateY = translateY;
                break;
            }

            // Every event in pan mode also goes to the scale detector, so pinching works while a
            // drag is in progress.
            scaleDetector.onTouchEvent(event);

            if (mode == VIEW_DRAGGING && scale != 1f && hasMoved || mode == VIEW_DRAWING_PINCH) {
                invalidate();
            }
        }

        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setEditorDrawViewListener(EditorDrawListener listener) {
        this.listener = listener;
    }

    /**
     * Listener triggered for {@see EditorDrawView}.
     */
    public interface EditorDrawListener {
        /**
         * Called when path drawing started when {@see EditorDrawView#onTouchEvent(MotionEvent)} received
         * {@see MotionEvent#ACTION_DOWN}.
         */
        void onStrokeStarted();

        /**
         * Called on undo.
         */
        void onUndo();
    }

    public static class ImageRotationException extends Exception {
        /**
         * The constructor is private, so only EditorDrawView can create this exception.
         */
        private ImageRotationException(String s, Throwable e) {
            super(s, e);
        }
    }

}
