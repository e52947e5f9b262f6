package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ExitInfoBinding binds; ExitInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ExitInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButtonBarBinding actionBarBinding;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView lineLeft;

    @NonNull
    public final ImageView lineRight;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final RelativeLayout llLift;

    @NonNull
    public final RelativeLayout llQuickest;

    @NonNull
    public final TextView tvLift;

    @NonNull
    public final TextView tvQuick;

    protected ExitInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButtonBarBinding actionBarBinding
        , FrameLayout container
        , ImageView lineLeft
        , ImageView lineRight
        , LinearLayout llAdsContainer
        , RelativeLayout llLift
        , RelativeLayout llQuickest
        , TextView tvLift
        , TextView tvQuick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBinding = actionBarBinding;
        this.container = container;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.llAdsContainer = llAdsContainer;
        this.llLift = llLift;
        this.llQuickest = llQuickest;
        this.tvLift = tvLift;
        this.tvQuick = tvQuick;
    }

}
