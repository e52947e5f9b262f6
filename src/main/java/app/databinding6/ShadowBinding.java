/*
 * Abstract binding that exposes one ShadowLayout, supplied by a concrete subclass together with
 * the component, root view and observable-field count.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowBinding extends ViewDataBinding {


    @NonNull
    public final ShadowLayout shadowLayout;


    protected ShadowBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout shadowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
    }

}
