package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Base binding for a carpark promotion page. The promotion is the only variable, and setPromotion
 * is left to the concrete subclass.
 */
public abstract class StationCarparkPromotionBinding extends ViewDataBinding {

    public final LSFooterActionButton footerButton;
    public final LSAppBar appBar;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    protected StationCarparkPromotion promotion;

    protected StationCarparkPromotionBinding(Object object, View view, int n, LSFooterActionButton footerButton, LSAppBar appBar, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView subtitleText) {
        // n is the local field count; parameter order must match the subclass's super call.
        super(object, view, n);
        this.footerButton = footerButton;
        this.appBar = appBar;
        this.icon = imageView;
        this.container = linearLayout;
        this.titleText = textView;
        this.subtitleText = subtitleText;
    }

    public abstract void setPromotion(StationCarparkPromotion promotion);

}
