package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the point-earning offer row binding (OfferItemBinding): details, image and title; variable
 * pointEarningOffer.
 */
public abstract class PointEarningOfferListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView details;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder image;

    @NonNull
    public final android.widget.TextView title;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer pointEarningOffer;

    protected PointEarningOfferListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView details,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder image,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
        this.image = image;
        this.title = title;
    }

    public abstract void setPointEarningOffer(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer pointEarningOffer);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer getPointEarningOffer() {
        return pointEarningOffer;
    }
}
