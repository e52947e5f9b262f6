/*
 * Abstract data binding for the station select screen that holds one final reference per view in
 * the layout, plus a view model slot. A subclass finds the views, passes them to the constructor
 * in the declared order, and implements setViewModel to store the model in mViewModel and schedule
 * a rebind. Callers reach views through these fields rather than looking them up by id.
 */
package ui.stationselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import taxi.AelTaxiViewModel;

public abstract class StationSelectAbstractBinding extends ViewDataBinding {
    /**
     * The one view whose content the shown subclass sets: its text follows the view model's title.
     */
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final RelativeLayout btnFrom;
    @NonNull
    public final RelativeLayout btnTo;
    @NonNull
    public final LinearLayout hongkongStation;
    @NonNull
    public final ImageView imagFrom;
    @NonNull
    public final ImageView imagTo;
    @NonNull
    public final LinearLayout kowloonStation;
    @NonNull
    public final LinearLayout llAdsContainer;
    @NonNull
    public final ImageView rlBanner;
    @NonNull
    public final LinearLayout tsingyiStation;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView txtFromAirPort;
    @NonNull
    public final TextView txtHkBtn;
    @NonNull
    public final TextView txtKlBtn;
    @NonNull
    public final TextView txtToAirPort;
    @NonNull
    public final TextView txtTyBtn;
    @NonNull
    public final TextView txtWhich;
    @NonNull
    public final LinearLayout underlineFrom;
    @NonNull
    public final LinearLayout underlineTo;
    /**
     * Written by the subclass's setViewModel and read when bindings run; null until a model is
     * set.
     */
    protected AelTaxiViewModel mViewModel;

    /**
     * The shown implementation stores the model, sets a dirty bit, announces the change and
     * requests a rebind, so the app bar title follows the new model.
     */
    public abstract void setViewModel(@Nullable AelTaxiViewModel viewModel);

    /**
     * Arguments are positional, and the subclass casts entries of its bindings array into exactly
     * this order, so adding or moving a view means changing both places. The third argument
     * reaches ViewDataBinding as the number of observed field slots; the shown subclass passes 1,
     * for the title LiveData.
     */
    protected StationSelectAbstractBinding(Object obj, View view, int variableId, LSAppBar appBar, RelativeLayout btnFrom, RelativeLayout btnTo, LinearLayout hongkongStation, ImageView imagFrom, ImageView imagTo, LinearLayout kowloonStation, LinearLayout llAdsContainer, ImageView rlBanner, LinearLayout tsingyiStation, TextView tvRemark, TextView txtFromAirPort, TextView txtHkBtn, TextView txtKlBtn, TextView txtToAirPort, TextView txtTyBtn, TextView txtWhich, LinearLayout underlineFrom, LinearLayout underlineTo) {
        super(obj, view, variableId);
        this.appBar = appBar;
        this.btnFrom = btnFrom;
        this.btnTo = btnTo;
        this.hongkongStation = hongkongStation;
        this.imagFrom = imagFrom;
        this.imagTo = imagTo;
        this.kowloonStation = kowloonStation;
        this.llAdsContainer = llAdsContainer;
        this.rlBanner = rlBanner;
        this.tsingyiStation = tsingyiStation;
        this.tvRemark = tvRemark;
        this.txtFromAirPort = txtFromAirPort;
        this.txtHkBtn = txtHkBtn;
        this.txtKlBtn = txtKlBtn;
        this.txtToAirPort = txtToAirPort;
        this.txtTyBtn = txtTyBtn;
        this.txtWhich = txtWhich;
        this.underlineFrom = underlineFrom;
        this.underlineTo = underlineTo;
    }
}
