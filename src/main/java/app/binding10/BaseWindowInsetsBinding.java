/*
 * Abstract binding that holds a top and a bottom WindowInsetsFrameLayout, passed in by the
 * subclass constructor, plus a protected PageNavigationViewModel field for subclasses; no binding
 * logic lives here.
 */
package app.binding10;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.PageNavigationViewModel;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public abstract class BaseWindowInsetsBinding extends ViewDataBinding {
    public final WindowInsetsFrameLayout topLayout;
    public final WindowInsetsFrameLayout bottomLayout;
    protected PageNavigationViewModel mViewModel;

    protected BaseWindowInsetsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WindowInsetsFrameLayout topLayout
        , WindowInsetsFrameLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
