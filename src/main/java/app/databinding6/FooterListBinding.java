/*
 * Holds the views of an introduction screen (a container, a RecyclerView of items and a footer
 * action button) together with a bindable V3EarnPointOnboardIntroductionViewModel that the
 * concrete subclass receives through setViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel;

public abstract class FooterListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Left null until a value is assigned; setViewModel also accepts null.
     */
    @Bindable
    protected V3EarnPointOnboardIntroductionViewModel mViewModel;

    /**
     * The base class receives the component, root and observed-field count first, then each view
     * is stored once.
     */
    protected FooterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, LSFooterActionButton footerButton, RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.footerButton = footerButton;
        this.itemList = itemList;
    }

    public abstract void setViewModel(@Nullable V3EarnPointOnboardIntroductionViewModel viewModel);

}
