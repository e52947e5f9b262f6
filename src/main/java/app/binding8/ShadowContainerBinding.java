/*
 * Base binding for a layout whose only exposed view is a ShadowLayout, set once by the subclass
 * constructor and kept in a final field.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowContainerBinding extends ViewDataBinding {

    public final ShadowLayout shadowLayout;

    protected ShadowContainerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                     final ShadowLayout shadowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
    }
}
