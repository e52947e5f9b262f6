package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.CustomScrollView;

/**
 * Base binding holding a container, the custom scroll view and a title; no variables, and _localFieldCount is
 * the local field count.
 */
public abstract class CustomScrollViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final CustomScrollView scrollView;
    public final TextView titleText;

    protected CustomScrollViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, CustomScrollView scrollView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
}
