package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binding of v3_item_mobility_no_office, the "no office set" row of the bookmark list: secondCard shows outside
 * edit mode, cardView in edit mode.
 */
public abstract class MobilityNoOfficeItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView secondCard;

    @NonNull
    public final CardView cardView;

    protected MobilityNoOfficeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView secondCard,
            CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondCard = secondCard;
        this.cardView = cardView;
    }

    @NonNull
    public static MobilityNoOfficeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MobilityNoOfficeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobilityNoOfficeItemBinding>inflateInternal(inflater, R.layout.v3_item_mobility_no_office, root, attachToRoot, component);
    }
}
