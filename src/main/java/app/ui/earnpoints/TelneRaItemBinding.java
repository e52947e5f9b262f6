/*
 * Declares view references for the point conversion item of the earn-point onboarding layout: an
 * icon, bottom and content layouts, headline, description and history texts, an arrow and a
 * recycler view. It also holds view model and listener slots that concrete bindings fill through
 * the abstract setters. The inflate methods build the layout through the data binding runtime and
 * cast the result to this type.
 */
package app.ui.earnpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;

import earnpoint.EarnPointViewModel;

public abstract class TelneRaItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout bottomLayout;
    public final RelativeLayout contentLayout;
    public final TextView descriptionText;
    public final TextView historyText;
    public final ImageView arrowIcon;
    public final RecyclerView recyclerView;
    public final TextView headlineText;
    protected EarnPointViewModel viewModel;
    protected LSEarnPointOnboardActivity.EarnPointListener listener;
    /**
     * Only assigns the views; the local field count passed up tells the base binding how many
     * observable fields the concrete binding may register.
     */
    protected TelneRaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, LinearLayout bottomLayout, RelativeLayout contentLayout
        , TextView descriptionText, TextView historyText, ImageView arrowIcon, RecyclerView recyclerView
        , TextView headlineText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.historyText = historyText;
        this.arrowIcon = arrowIcon;
        this.recyclerView = recyclerView;
        this.headlineText = headlineText;
    }
    public abstract void setViewModel(EarnPointViewModel viewModel);
    public abstract void setListener(LSEarnPointOnboardActivity.EarnPointListener listener);
    /**
     * Convenience form that supplies DataBindingUtil's default component; the deprecated
     * four-argument form does the actual inflation and casts the result.
     */
    public static TelneRaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TelneRaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TelneRaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_earn_point_onboard_point_conversion, root, attachToRoot, component);
    }
}
