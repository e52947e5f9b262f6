/*
 * Holds the view references and the offer variable for one offer list cell, and inflates that
 * cell's layout through the AndroidX data binding library. Callers inflate it and then call
 * setOffer; a concrete subclass decides how the offer's fields reach the five views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class JetsoListItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView headlineView;
    @NonNull
    public final LSHeroOfferImageView headerImage;
    @NonNull
    public final CircleImageView merchantIcon;
    @NonNull
    public final TextView shopNameView;
    // variables
    protected JetsoOffer mOffer;


    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; each view argument must already be resolved from the inflated root.
     */
    protected JetsoListItemBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull TextView descriptionView,
        @NonNull TextView headlineView,
        @NonNull LSHeroOfferImageView headerImage,
        @NonNull CircleImageView merchantIcon,
        @NonNull TextView shopNameView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.headlineView = headlineView;
        this.headerImage = headerImage;
        this.merchantIcon = merchantIcon;
        this.shopNameView = shopNameView;
    }

    public abstract void setOffer(@Nullable JetsoOffer offer);


    /**
     * Uses the library's default binding component, so any component set app-wide on
     * DataBindingUtil applies here too.
     */
    public static JetsoListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithBindingComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static JetsoListItemBaseBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object sRedirectionComponent) {
        // Inflates cell_jetso_list_item and casts the result; the cast throws ClassCastException
        // if that layout maps to a binding of another type.
        return (JetsoListItemBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_jetso_list_item, root, attachToRoot, sRedirectionComponent);
    }
}
