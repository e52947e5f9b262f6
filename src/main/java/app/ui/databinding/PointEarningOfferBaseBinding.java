/*
 * Holds the image and title views of a point earning offer layout and the nullable offer they
 * show. PointEarningOfferImageBinding passes the views in from its own view mapping and writes
 * offer in its setOffer.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class PointEarningOfferBaseBinding extends ViewDataBinding {
    @NonNull
    public final LSImageViewWithBorder image;
    @NonNull
    public final TextView title;
    /**
     * Null until setOffer is called; a null offer makes the bind pass send a null title and a null
     * image URL.
     */
    @Nullable
    protected PointEarningOffer offer;

    protected PointEarningOfferBaseBinding(Object bindingComponent, View root, int localFieldCount
          , LSImageViewWithBorder image
          , TextView title
) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
    }

}
