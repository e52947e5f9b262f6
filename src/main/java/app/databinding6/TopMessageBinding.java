package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included v3_top_message_view; DataBinderMapperImpl builds it as
 * app.binding8.OblaLioBannerBinding. The layout has no views or variables of its own.
 */
public abstract class TopMessageBinding extends ViewDataBinding {

    protected TopMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
