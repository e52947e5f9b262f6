/*
 * Holds the title, bordered image and short description views of a point earning offer detail
 * layout, and the nullable offer they display. PointEarningOfferDetailBinding passes these views
 * in from its mapping and writes offer in setOffer.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class PointEarningOfferDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final LSImageViewWithBorder image;
    @NonNull
    public final TextView shortDescription;
    @Nullable
    protected PointEarningOffer offer;

    /**
     * Parameter order is title, image, shortDescription and does not follow slot order; the detail
     * binding passes slots 3, 1 and 2.
     */
    protected PointEarningOfferDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
          , TextView title
          , LSImageViewWithBorder image
          , TextView shortDescription
) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.image = image;
        this.shortDescription = shortDescription;
    }

}
