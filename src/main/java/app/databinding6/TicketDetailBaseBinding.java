package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketDetailBinding2 binds; TicketDetailBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final ImageView ivBtnInfo;

    @NonNull
    public final LSImageViewWithBorder ivQrCode;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvDestLocationEn;

    @NonNull
    public final TextView tvDestLocationZh;

    @NonNull
    public final TextView tvDestZone;

    @NonNull
    public final TextView tvOriginLocationEn;

    @NonNull
    public final TextView tvOriginLocationZh;

    @NonNull
    public final TextView tvOriginZone;

    @NonNull
    public final TextView tvPurchaseDate;

    @NonNull
    public final TextView tvTicketId;

    @NonNull
    public final TextView tvValidDate;

    @NonNull
    public final TextView tvValidTime;

    protected TicketDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ImageView ivBtnInfo
        , LSImageViewWithBorder ivQrCode
        , LinearLayout container
        , TextView tvCurrentTime
        , TextView tvDestLocationEn
        , TextView tvDestLocationZh
        , TextView tvDestZone
        , TextView tvOriginLocationEn
        , TextView tvOriginLocationZh
        , TextView tvOriginZone
        , TextView tvPurchaseDate
        , TextView tvTicketId
        , TextView tvValidDate
        , TextView tvValidTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.ivBtnInfo = ivBtnInfo;
        this.ivQrCode = ivQrCode;
        this.container = container;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDestLocationEn = tvDestLocationEn;
        this.tvDestLocationZh = tvDestLocationZh;
        this.tvDestZone = tvDestZone;
        this.tvOriginLocationEn = tvOriginLocationEn;
        this.tvOriginLocationZh = tvOriginLocationZh;
        this.tvOriginZone = tvOriginZone;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvTicketId = tvTicketId;
        this.tvValidDate = tvValidDate;
        this.tvValidTime = tvValidTime;
    }

}
