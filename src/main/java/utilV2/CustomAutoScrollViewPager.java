package utilV2;

import android.content.Context;
import android.util.AttributeSet;

/** The auto-scrolling banner pager under this name; see {@link CustomAutoScrollViewPager1}. */
public class CustomAutoScrollViewPager extends CustomAutoScrollViewPager1 {

    public CustomAutoScrollViewPager(Context context) {
        super(context);
    }

    public CustomAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
