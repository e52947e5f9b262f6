/*
 * Builds a bubble from an inflated layout and renders it to a bitmap. The container holds a
 * RotationLayout whose child is the content, at first a text view. The container's background is a
 * BubbleDrawable, whose color and padding form the bubble frame. A style picks a background color
 * and a matching text appearance. render measures and lays out the container at its natural size,
 * then draws it into an ARGB bitmap turned by quarter turns according to orientation.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.R;
import com.google.maps.android.ui.RotationLayout;

/**
 * An Android bubble with rounded corners and an anchor point.
 */
public class InfoBubble {

    private final Context context;

    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private ViewGroup container;
    private RotationLayout rotationLayout;
    private BubbleDrawable bubbleDrawable;
    private TextView textView;
    private View contentView;

    /**
     * Quarter turns used by render: 1 is 90 degrees, 2 is 180 and 3 is 270; any other value draws
     * unrotated.
     */
    private int orientation;

    public InfoBubble(Context context) {
        this.context = context;
        bubbleDrawable = new BubbleDrawable(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (ViewGroup) inflater.inflate(R.layout.amu_text_bubble, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
        contentView = textView;
        // Style 1 falls through to the defaults, giving a white background with the dark text
        // appearance.
        setStyle(1);
    }

    /**
     * Styles 3 to 7 map to fixed opaque colors; any other value, including 1 and 2, gives opaque
     * white.
     */
    private static int colorForStyle(int style) {
        switch (style) {
            case 3:
                return 0xffcc0000;
            case 4:
                return 0xff0099cc;
            case 5:
                return 0xff669900;
            case 6:
                return 0xff9933cc;
            case 7:
                return 0xffff8800;
            default:
                return 0xffffffff;
        }
    }

    /**
     * Styles 3 to 7 match the colored fills in colorForStyle and get the light text appearance;
     * all other styles get the dark one.
     */
    private static int textAppearanceForStyle(int style) {
        switch (style) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.amu_Bubble_TextAppearance_Light;
            default:
                return R.style.amu_Bubble_TextAppearance_Dark;
        }
    }

    /**
     * Renders the bubble as a bitmap.
     */
    public Bitmap render() {
        // Render unrotated, then post-rotate
        int privateMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED spec lets the container take its natural size. The layout pass must
        // follow before draw, or the children have no positions.
        container.measure(privateMeasureSpec, privateMeasureSpec);
        int bitmapWidth = container.getMeasuredWidth();
        int bitmapHeight = container.getMeasuredHeight();
        container.layout(0, 0, bitmapWidth, bitmapHeight);
        // For a quarter turn the bitmap swaps its sides: a 200x80 container at orientation 1 gives
        // an 80x200 bitmap.
        if (orientation == 1 || orientation == 3) {
            // The rotated bitmap will have swapped dimensions.
            bitmapWidth = container.getMeasuredHeight();
            bitmapHeight = container.getMeasuredWidth();
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Starts fully transparent, so pixels outside the bubble's shape stay clear.
        bitmap.eraseColor(0x00000000);
        Canvas canvas = new Canvas(bitmap);
        switch (orientation) {
            case 1:
                // A 90 degree turn about the origin sends content into negative x, so the canvas
                // first shifts right by the bitmap width. The container's origin then lands at
                // (bitmapWidth, 0) and its height fills the width.
                canvas.translate(bitmapWidth, 0);
                canvas.rotate(90);
                break;

            case 2:
                // A half turn about the centre keeps the content within the same dimensions, so no
                // translate is needed.
                canvas.rotate(180, bitmapWidth / 2, bitmapHeight / 2);
                break;

            case 3:
                // A 270 degree turn sends content into negative y, so the canvas first shifts down
                // by the bitmap height.
                canvas.translate(0, bitmapHeight);
                canvas.rotate(270);
                break;
        }
        container.draw(canvas);
        return bitmap;
    }

    @SuppressWarnings("deprecation")
    public void setBubbleBackground(Drawable background) {
        this.container.setBackgroundDrawable(background);
        // The drawable's padding insets the content. Removing the background also resets the
        // padding to zero.
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            this.container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        } else {
            this.container.setPadding(0, 0, 0, 0);
        }
    }
    
    /**
     * Sets the bubble background color.
     */
    public void setColor(int color) {
        bubbleDrawable.setColor(color);
        // Setting the background again re-reads the mask padding into the container.
        setBubbleBackground(bubbleDrawable);
    }

    /**
     * Sets a view as the bubble content.
     */
    public void setContentView(View contentView) {
        // The old content is replaced. textView is looked up again and becomes null if the new
        // content has no TextView with the amu_text id, and then applyTextAppearance does nothing.
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);
        this.contentView = contentView;
        View view = rotationLayout.findViewById(R.id.amu_text);
        textView = view instanceof TextView ? (TextView) view : null;
    }

    /**
     * Sets the background color and text appearance for the given style.
     */
    public void setStyle(int style) {
        setColor(colorForStyle(style));
        applyTextAppearance(context, textAppearanceForStyle(style));
    }

    @SuppressWarnings("deprecation")
    public void applyTextAppearance(Context context, int resId) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setTextAppearance(context, resId);
        }
    }
}
