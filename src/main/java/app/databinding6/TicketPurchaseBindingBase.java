package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.zalvelor.model.SavedTokenPayment;
import binding.ImageBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import java.util.ArrayList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketPurchaseBinding4 binds; TicketPurchaseBinding4 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketPurchaseBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout savedTokenArrow;

    @NonNull
    public final android.widget.LinearLayout enabledArrow;

    @NonNull
    public final android.widget.ImageView savedTokenSection;

    @NonNull
    public final android.widget.ImageView enabledSection;

    @NonNull
    public final android.widget.ImageButton savedPaymentsSection;

    @NonNull
    public final android.widget.LinearLayout view31;

    @NonNull
    public final android.widget.LinearLayout view19;

    @NonNull
    public final android.widget.LinearLayout view24;

    @NonNull
    public final android.widget.LinearLayout view16;

    @NonNull
    public final android.widget.LinearLayout view3;

    @NonNull
    public final android.widget.LinearLayout view33;

    @NonNull
    public final android.widget.LinearLayout view5;

    @NonNull
    public final android.widget.LinearLayout view13;

    @NonNull
    public final android.widget.LinearLayout view29;

    @NonNull
    public final android.widget.TextView summaryText;

    @NonNull
    public final com.lihang.ShadowLayout view1;

    @NonNull
    public final android.widget.TextView view34;

    @NonNull
    public final android.widget.ScrollView view10;

    @NonNull
    public final android.widget.TextView view14;

    @NonNull
    public final android.widget.TextView view15;

    @NonNull
    public final android.widget.TextView view35;

    @NonNull
    public final android.widget.TextView view36;

    @NonNull
    public final android.widget.TextView view32;

    @NonNull
    public final android.widget.TextView view4;

    @NonNull
    public final android.widget.TextView view12;

    @NonNull
    public final android.widget.TextView view30;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view28;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view11;

    @NonNull
    public final android.widget.TextView view22;

    @NonNull
    public final android.widget.TextView view20;

    @NonNull
    public final android.widget.TextView view23;

    @NonNull
    public final android.widget.TextView view21;

    @NonNull
    public final android.widget.TextView view26;

    @NonNull
    public final android.widget.TextView view27;

    @NonNull
    public final android.widget.TextView view25;

    @NonNull
    public final android.widget.TextView view17;

    @NonNull
    public final android.widget.TextView view18;

    @NonNull
    public final android.widget.TextView view37;

    @Nullable
    protected app.ticketpurchase.TicketingContentViewModel viewModel;

    protected TicketPurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout savedTokenArrow
        , android.widget.LinearLayout enabledArrow
        , android.widget.ImageView savedTokenSection
        , android.widget.ImageView enabledSection
        , android.widget.ImageButton savedPaymentsSection
        , android.widget.LinearLayout view31
        , android.widget.LinearLayout view19
        , android.widget.LinearLayout view24
        , android.widget.LinearLayout view16
        , android.widget.LinearLayout view3
        , android.widget.LinearLayout view33
        , android.widget.LinearLayout view5
        , android.widget.LinearLayout view13
        , android.widget.LinearLayout view29
        , android.widget.TextView summaryText
        , com.lihang.ShadowLayout view1
        , android.widget.TextView view34
        , android.widget.ScrollView view10
        , android.widget.TextView view14
        , android.widget.TextView view15
        , android.widget.TextView view35
        , android.widget.TextView view36
        , android.widget.TextView view32
        , android.widget.TextView view4
        , android.widget.TextView view12
        , android.widget.TextView view30
        , androidx.constraintlayout.widget.ConstraintLayout view28
        , androidx.constraintlayout.widget.ConstraintLayout view11
        , android.widget.TextView view22
        , android.widget.TextView view20
        , android.widget.TextView view23
        , android.widget.TextView view21
        , android.widget.TextView view26
        , android.widget.TextView view27
        , android.widget.TextView view25
        , android.widget.TextView view17
        , android.widget.TextView view18
        , android.widget.TextView view37) {
        super(_bindingComponent, _root, _localFieldCount);
        this.savedTokenArrow = savedTokenArrow;
        this.enabledArrow = enabledArrow;
        this.savedTokenSection = savedTokenSection;
        this.enabledSection = enabledSection;
        this.savedPaymentsSection = savedPaymentsSection;
        this.view31 = view31;
        this.view19 = view19;
        this.view24 = view24;
        this.view16 = view16;
        this.view3 = view3;
        this.view33 = view33;
        this.view5 = view5;
        this.view13 = view13;
        this.view29 = view29;
        this.summaryText = summaryText;
        this.view1 = view1;
        this.view34 = view34;
        this.view10 = view10;
        this.view14 = view14;
        this.view15 = view15;
        this.view35 = view35;
        this.view36 = view36;
        this.view32 = view32;
        this.view4 = view4;
        this.view12 = view12;
        this.view30 = view30;
        this.view28 = view28;
        this.view11 = view11;
        this.view22 = view22;
        this.view20 = view20;
        this.view23 = view23;
        this.view21 = view21;
        this.view26 = view26;
        this.view27 = view27;
        this.view25 = view25;
        this.view17 = view17;
        this.view18 = view18;
        this.view37 = view37;
    }

    public abstract void setViewModel(@Nullable app.ticketpurchase.TicketingContentViewModel viewModel);

    @Nullable
    public app.ticketpurchase.TicketingContentViewModel getViewModel() {
        return viewModel;
    }

}
