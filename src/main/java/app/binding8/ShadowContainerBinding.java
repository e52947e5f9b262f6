package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

/**
 * Exposes the layout's single ShadowLayout wrapper, set once at construction.
 */
public abstract class ShadowContainerBinding extends ViewDataBinding {

    public final ShadowLayout shadowLayout;

    protected ShadowContainerBinding(final Object o, final View view, final int n,
                                     final ShadowLayout shadowLayout) {
        super(o, view, n);
        this.shadowLayout = shadowLayout;
    }
}
