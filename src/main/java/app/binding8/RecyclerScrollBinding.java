/*
 * Holds a list layout's views: top, bottom and content linear sections, a FrameLayout for empty
 * content, a RecyclerView and a NestedScrollView. The constructor only forwards the component,
 * root and field count to ViewDataBinding and stores the six views. Adapter and scroll setup are
 * left to the code that uses the binding.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollBinding extends ViewDataBinding {
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final FrameLayout emptyFrame;
    public final LinearLayout contentLayout;
    /**
     * Nothing here sets an adapter or layout manager, and the RecyclerView needs both before it
     * can show items.
     */
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    protected RecyclerScrollBinding(final Object _bindingComponent, final View _root,
                                    final int _localFieldCount, final LinearLayout topLayout,
                                    final LinearLayout bottomLayout, final FrameLayout emptyFrame,
                                    final LinearLayout contentLayout, final RecyclerView recyclerView,
                                    final NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.emptyFrame = emptyFrame;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
