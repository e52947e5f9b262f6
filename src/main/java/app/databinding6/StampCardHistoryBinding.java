package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that StampCardHistoryBinding2 binds; StampCardHistoryBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampCardHistoryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideX;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideY;

    @NonNull
    public final android.widget.ImageView ivPoint;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView tvStamp;

    @NonNull
    public final android.widget.TextView tvStampCount;

    @NonNull
    public final android.widget.TextView tvStatus;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory StampCardHistory;

    protected StampCardHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideX
        , androidx.constraintlayout.widget.Guideline guideY
        , android.widget.ImageView ivPoint
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView tvDate
        , android.widget.TextView tvStamp
        , android.widget.TextView tvStampCount
        , android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideX = guideX;
        this.guideY = guideY;
        this.ivPoint = ivPoint;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvDate = tvDate;
        this.tvStamp = tvStamp;
        this.tvStampCount = tvStampCount;
        this.tvStatus = tvStatus;
    }

    public abstract void setStampCardHistory(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory stampCardHistory);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory getStampCardHistory() {
        return StampCardHistory;
    }

}
