/*
 * Abstract binding for a stamp-card detail screen. It holds a footer button, a RecyclerView and
 * two TextViews found by a subclass, plus two bindable inputs: an adapter and a
 * StampDetailCardItem.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class StampCardDetailBaseBinding extends ViewDataBinding {


    @NonNull
    public final LSFooterActionButton footerButton;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView subtitleText;


    @NonNull
    public final TextView titleText;


    /**
     * This class declares no setter for either bindable field.
     */
    @Bindable
    protected LSRewardsStampCardDetailItemAdapter adapter;


    @Bindable
    protected StampDetailCardItem item;


    /**
     * Stores the four views as passed. The argument order is footer, list, subtitle, title, and a
     * subclass must pass them in that order.
     */
    protected StampCardDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSFooterActionButton footerButton, RecyclerView recyclerView, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
