/*
 * Holds a screen's views for subclasses to bind: an app bar, a scroll view, a content layout, a
 * shadow layout, two text views and two buttons. It also has a PtfssRegistrationViewModel slot.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PtfssRegistrationViewModel;

public abstract class ZalveLorBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.ScrollView scrollView;
    public final android.widget.Button primaryButton;
    public final com.lihang.ShadowLayout shadowLayout;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView descriptionView;
    public final LSAppBar appBar;
    /**
     * Not assigned in the constructor; it stays null until set elsewhere.
     */
    protected PtfssRegistrationViewModel mViewModel;

    /**
     * Order matters: swapping same-typed arguments (subtitleView and descriptionView, primaryButton
     * and secondaryButton) compiles but wires the wrong views.
     */
    protected ZalveLorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , com.lihang.ShadowLayout shadowLayout
        , android.widget.TextView subtitleView
        , android.widget.RelativeLayout contentLayout
        , android.widget.ScrollView scrollView
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , android.widget.TextView descriptionView
    ) {
        // The local field count goes straight to ViewDataBinding, which sizes its tracking of
        // observed fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.shadowLayout = shadowLayout;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.appBar = appBar;
    }
}
