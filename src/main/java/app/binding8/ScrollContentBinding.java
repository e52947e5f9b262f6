/*
 * Declares the views a scrolling content binding exposes: top, middle and bottom LinearLayouts and
 * a custom scroll view. The constructor stores each resolved view in a final field.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.CustomScrollView;

public abstract class ScrollContentBinding extends ViewDataBinding {
    public final LinearLayout topLayout, middleLayout, bottomLayout;
    public final CustomScrollView scrollView;

    /**
     * The three LinearLayouts share a type, so their order alone decides top, middle and bottom.
     */
    protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, LinearLayout middleLayout, LinearLayout bottomLayout, CustomScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
    }
}
