/*
 * Declares the views of a station car park promotion screen: an included action bar binding, a
 * footer button, an image, a container, and title and subtitle texts. It also holds the promotion
 * to show. The constructor stores the views. Subclasses must supply setPromotion, which is the
 * only way shown here to change the promotion.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import app.databinding.ActionBarBinding;

public abstract class StationCarparkPromotionBinding extends ViewDataBinding {
    public final ActionBarBinding exitInfoActionbar;
    public final LSFooterActionButton footerButton;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView titleText, subtitleText;
    /**
     * Starts as null and is readable only from this class, its subclasses and its package.
     */
    protected StationCarparkPromotion promotion;

    protected StationCarparkPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding exitInfoActionbar, LSFooterActionButton footerButton, ImageView image, LinearLayout container, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitInfoActionbar = exitInfoActionbar;
        this.footerButton = footerButton;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations decide how the promotion reaches the views.
     */
    public abstract void setPromotion(StationCarparkPromotion promotion);
}
