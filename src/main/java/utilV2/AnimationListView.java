/*
 * A ListView that adds only an animationEnabled flag, which starts true. Each of the three
 * standard view constructors passes its arguments straight to ListView.
 */
package utilV2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AnimationListView extends ListView {
    private boolean animationEnabled = true;
    public AnimationListView(Context context) {
        super(context);
    }

    public AnimationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
