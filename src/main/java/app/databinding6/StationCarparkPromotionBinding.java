/*
 * Abstract binding base for a station car park promotion screen, keeping the footer button, app
 * bar, icon, container and two text views passed in by a subclass. The promotion sits in a
 * protected field; the abstract setPromotion is the only setter declared, and the base never reads
 * the field.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class StationCarparkPromotionBinding extends ViewDataBinding {

    public final LSFooterActionButton footerButton;
    public final LSAppBar appBar;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    protected StationCarparkPromotion promotion;

    protected StationCarparkPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, LSFooterActionButton footerButton, LSAppBar appBar, ImageView icon, LinearLayout container, TextView titleText, TextView subtitleText) {
        // _localFieldCount is the local field count; parameter order must match the subclass's super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
        this.appBar = appBar;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each concrete subclass supplies this; nothing in the base calls it.
     */
    public abstract void setPromotion(StationCarparkPromotion promotion);

}
