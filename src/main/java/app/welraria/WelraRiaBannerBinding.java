/*
 * Declares the data binding for a banner layout. The subclass constructor passes in each bound
 * view, which is kept in a public final field, and the subclass implements the setters for the
 * view model, four texts and the loading flag. The getters read the protected fields back, and
 * each text getter reads a field with a different name from its own. So a subclass must write each
 * value into the field its getter reads, not the field named like the setter.
 */
package app.welraria;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.SearchInputBase;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class WelraRiaBannerBinding extends ViewDataBinding {

    /**
     * May be null until setViewModel is called, and getViewModel returns it unchanged.
     */
    protected WelraRiaViewModel viewModel;
    protected String titleText;
    protected String subtitleText;
    protected String buttonText;
    /**
     * Read by isLoading under its own name, unlike the text fields.
     */
    protected boolean loading;
    protected String messageText;
    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final RoundWrapperView primaryCard;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final OverlayWidget overlay;
    @NonNull
    public final RoundWrapperView secondaryCard;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout container;
    /**
     * An included binding typed SearchInputBase, not a plain view.
     */
    @NonNull
    public final SearchInputBase listBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RoundWrapperView tertiaryCard;
    @NonNull
    public final TextView footerView;

    protected WelraRiaBannerBinding(Object localFieldCount, View bindingVal, int bindingId, MTRActionBar actionBar, RoundWrapperView primaryCard, TextView titleView, OverlayWidget overlay, RoundWrapperView secondaryCard, TextView subtitleView, FrameLayout container, SearchInputBase listBinding, RecyclerView recyclerView, RoundWrapperView tertiaryCard, TextView footerView) {
        super(localFieldCount, bindingVal, bindingId);
        this.actionBar = actionBar;
        this.primaryCard = primaryCard;
        this.titleView = titleView;
        this.overlay = overlay;
        this.secondaryCard = secondaryCard;
        this.subtitleView = subtitleView;
        this.container = container;
        this.listBinding = listBinding;
        this.recyclerView = recyclerView;
        this.tertiaryCard = tertiaryCard;
        this.footerView = footerView;
    }

    public abstract void setViewModel(@Nullable WelraRiaViewModel WelraRiaVM);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setSubtitle(@Nullable String Subtitle);

    public abstract void setButtonText(@Nullable String ButtonText);

    /**
     * This is the only setter taking a primitive, so loading has no null state, and loading
     * starts as false.
     */
    public abstract void setLoading(boolean Loading);

    public abstract void setMessage(@Nullable String Message);

    @Nullable
    public WelraRiaViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public String getTitle() {
        // The Impl keeps the title in buttonText.
        return buttonText;
    }

    @Nullable
    public String getSubtitle() {
        // The Impl keeps the subtitle in titleText.
        return titleText;
    }

    @Nullable
    public String getButtonText() {
        // The Impl keeps the button text in messageText.
        return messageText;
    }

    public boolean isLoading() {
        return loading;
    }

    @Nullable
    public String getMessage() {
        // The Impl keeps the message in subtitleText.
        return subtitleText;
    }

}
