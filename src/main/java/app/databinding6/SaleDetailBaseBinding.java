package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that SaleDetailBinding binds; SaleDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SaleDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideX;

    @NonNull
    public final Guideline guideY;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView shopNameText;

    @NonNull
    public final TextView approvalDateText;

    @NonNull
    public final TextView purchaseAmtText;

    @NonNull
    public final TextView tvStatus;

    @Nullable
    protected Sale sale;

    protected SaleDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideX
        , Guideline guideY
        , ImageView ivPoint
        , TextView tv1
        , TextView shopNameText
        , TextView approvalDateText
        , TextView purchaseAmtText
        , TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideX = guideX;
        this.guideY = guideY;
        this.ivPoint = ivPoint;
        this.tv1 = tv1;
        this.shopNameText = shopNameText;
        this.approvalDateText = approvalDateText;
        this.purchaseAmtText = purchaseAmtText;
        this.tvStatus = tvStatus;
    }

    public abstract void setSale(@Nullable Sale sale);

}
