package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TransportOptionsBinding binds; TransportOptionsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AbstractTransportOptionsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButtonBarBinding imageButtonBar;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView ivLiftIcon;

    @NonNull
    public final ImageView ivQuickIcon;

    @NonNull
    public final ImageView lastTrainTip;

    @NonNull
    public final ImageView lineLeft;

    @NonNull
    public final ImageView lineRight;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout llByLiftContainer;

    @NonNull
    public final RelativeLayout llLift;

    @NonNull
    public final LinearLayout llOtherWay;

    @NonNull
    public final RelativeLayout llQuickest;

    @NonNull
    public final LinearLayout llQuickestContainer;

    @NonNull
    public final RelativeLayout otherWay;

    @NonNull
    public final ScrollView svLift;

    @NonNull
    public final ScrollView svQuick;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvLift;

    @NonNull
    public final TextView tvQuick;

    protected AbstractTransportOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButtonBarBinding imageButtonBar
        , LinearLayout bottom
        , LinearLayout emptyLayout
        , ImageView ivLiftIcon
        , ImageView ivQuickIcon
        , ImageView lastTrainTip
        , ImageView lineLeft
        , ImageView lineRight
        , LinearLayout llAdsContainer
        , LinearLayout llByLiftContainer
        , RelativeLayout llLift
        , LinearLayout llOtherWay
        , RelativeLayout llQuickest
        , LinearLayout llQuickestContainer
        , RelativeLayout otherWay
        , ScrollView svLift
        , ScrollView svQuick
        , TextView tvEmptyContent
        , TextView tvLift
        , TextView tvQuick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonBar = imageButtonBar;
        this.bottom = bottom;
        this.emptyLayout = emptyLayout;
        this.ivLiftIcon = ivLiftIcon;
        this.ivQuickIcon = ivQuickIcon;
        this.lastTrainTip = lastTrainTip;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.llAdsContainer = llAdsContainer;
        this.llByLiftContainer = llByLiftContainer;
        this.llLift = llLift;
        this.llOtherWay = llOtherWay;
        this.llQuickest = llQuickest;
        this.llQuickestContainer = llQuickestContainer;
        this.otherWay = otherWay;
        this.svLift = svLift;
        this.svQuick = svQuick;
        this.tvEmptyContent = tvEmptyContent;
        this.tvLift = tvLift;
        this.tvQuick = tvQuick;
    }

}
