/*
 * Abstract binding that holds a RecyclerView, a NestedScrollView, header, footer and content
 * layouts, and an empty-state frame; it only stores the views a subclass passes in.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout emptyStateFrame;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    /**
     * Three LinearLayout parameters sit among these; mixing up header, footer and content compiles
     * but wires the wrong containers.
     */
    protected RecyclerScrollBinding(Object localBinding, View root, int integer, LinearLayout headerLayout, LinearLayout footerLayout, FrameLayout emptyStateFrame, LinearLayout contentLayout, RecyclerView recyclerView, NestedScrollView scrollView) {
        super(localBinding
        , root
        , integer);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyStateFrame = emptyStateFrame;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
