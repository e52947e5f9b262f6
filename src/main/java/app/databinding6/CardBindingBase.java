package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that CardContentBinding binds; CardContentBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescSub;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSpending;

    protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout linearLayout
        , LinearLayout llContent
        , TextView tvDesc
        , TextView tvDescSub
        , TextView tvTitle
        , TextView tvSpending) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.llContent = llContent;
        this.tvDesc = tvDesc;
        this.tvDescSub = tvDescSub;
        this.tvTitle = tvTitle;
        this.tvSpending = tvSpending;
    }

    /** Inflates cell_earn_point_card and binds it with CardContentBinding. */
    @NonNull
    public static CardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.cell_earn_point_card, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new CardContentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

}
