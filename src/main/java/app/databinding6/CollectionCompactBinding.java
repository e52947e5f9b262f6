package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that OfficeCollectionBinding binds; OfficeCollectionBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CollectionCompactBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView view4;

    @NonNull
    public final android.widget.ImageView view5;

    @NonNull
    public final android.widget.ImageView view2;

    @NonNull
    public final androidx.cardview.widget.CardView view1;

    @NonNull
    public final android.widget.TextView view6;

    @NonNull
    public final android.widget.TextView view3;

    protected CollectionCompactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView view4
        , android.widget.ImageView view5
        , android.widget.ImageView view2
        , androidx.cardview.widget.CardView view1
        , android.widget.TextView view6
        , android.widget.TextView view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view4 = view4;
        this.view5 = view5;
        this.view2 = view2;
        this.view1 = view1;
        this.view6 = view6;
        this.view3 = view3;
    }

}
