package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ReceiptBindingImpl binds; ReceiptBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ReceiptBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final com.lihang.ShadowLayout bottomBtnSection;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardViewSavePay;

    @NonNull
    public final android.widget.ImageView crow;

    @NonNull
    public final android.widget.TextView date;

    @NonNull
    public final android.widget.ImageView ivContent3;

    @NonNull
    public final android.widget.TextView price;

    @NonNull
    public final android.widget.TextView refNo;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout station;

    @NonNull
    public final android.widget.LinearLayout stationLayout;

    @NonNull
    public final android.widget.TextView style;

    @NonNull
    public final android.widget.Button submitBtn;

    @NonNull
    public final android.widget.Button submitBtn2;

    @NonNull
    public final android.widget.TextView textView4;

    @NonNull
    public final android.widget.TextView textView6;

    @NonNull
    public final android.widget.TextView textView7;

    @NonNull
    public final android.widget.TextView textView8;

    @NonNull
    public final android.widget.TextView textView9;

    @NonNull
    public final android.widget.TextView tvContent2;

    @NonNull
    public final android.widget.TextView tvContent3;

    @NonNull
    public final android.widget.TextView tvFrom;

    @NonNull
    public final android.widget.TextView tvTo;

    @NonNull
    public final android.widget.TextView tvTo2;

    protected ReceiptBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , com.lihang.ShadowLayout bottomBtnSection
        , androidx.constraintlayout.widget.ConstraintLayout cardViewSavePay
        , android.widget.ImageView crow
        , android.widget.TextView date
        , android.widget.ImageView ivContent3
        , android.widget.TextView price
        , android.widget.TextView refNo
        , android.widget.RelativeLayout rootLayout
        , android.widget.ScrollView scrollView
        , android.widget.LinearLayout station
        , android.widget.LinearLayout stationLayout
        , android.widget.TextView style
        , android.widget.Button submitBtn
        , android.widget.Button submitBtn2
        , android.widget.TextView textView4
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.widget.TextView textView9
        , android.widget.TextView tvContent2
        , android.widget.TextView tvContent3
        , android.widget.TextView tvFrom
        , android.widget.TextView tvTo
        , android.widget.TextView tvTo2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomBtnSection = bottomBtnSection;
        this.cardViewSavePay = cardViewSavePay;
        this.crow = crow;
        this.date = date;
        this.ivContent3 = ivContent3;
        this.price = price;
        this.refNo = refNo;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.station = station;
        this.stationLayout = stationLayout;
        this.style = style;
        this.submitBtn = submitBtn;
        this.submitBtn2 = submitBtn2;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvFrom = tvFrom;
        this.tvTo = tvTo;
        this.tvTo2 = tvTo2;
    }

}
