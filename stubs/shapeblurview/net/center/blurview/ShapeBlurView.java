// Stand-in for ShapeBlurView (not served here): a plain FrameLayout, no blur drawn.
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeBlurView extends FrameLayout {
    public ShapeBlurView(Context context) { super(context); }
    public ShapeBlurView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
