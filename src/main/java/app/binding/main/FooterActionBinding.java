/*
 * Holds the four views shared by footer-action layouts and the CarparkViewModel slot that a
 * subclass's setViewModel fills before requesting a rebind. The constructor only stores the views
 * and forwards the observer-slot count to ViewDataBinding.
 */
package app.binding.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FooterActionBinding extends ViewDataBinding {

    /**
     * Written by the subclass setViewModel and read at the start of each executeBindings.
     */
    protected app.mall.CarparkViewModel mViewModel;
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivImage;
    public final android.widget.TextView tvDescription;

    protected FooterActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton
        , android.widget.TextView tvTitle
        , android.widget.ImageView ivImage
        , android.widget.TextView tvDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.tvDescription = tvDescription;
    }

    public abstract void setViewModel(app.mall.CarparkViewModel viewModel);

}
