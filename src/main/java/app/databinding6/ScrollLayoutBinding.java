/*
 * Holds typed references to a scrollable layout's CustomScrollView and its top, middle and bottom
 * LinearLayouts; it has no variables and no binding logic of its own.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.CustomScrollView;

public abstract class ScrollLayoutBinding extends ViewDataBinding {

    public final LinearLayout bottomLayout;

    public final LinearLayout middleLayout;

    public final CustomScrollView scrollView;

    public final LinearLayout topLayout;

    /**
     * Passes the component, root and field count to ViewDataBinding, then stores each view
     * reference unchanged.
     */
    protected ScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, LinearLayout middleLayout, LinearLayout bottomLayout, CustomScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
    }
}
