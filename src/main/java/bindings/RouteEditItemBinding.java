package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binding of v3_item_mobility_guild, a saved journey (origin to destination) of the bookmark list: delete control
 * (rowOne), route icon, header with the origin (labelFour) and the destination on the same line (labelTwo) or
 * below it (labelThree), and the drag handle (rowTwo).
 */
public abstract class RouteEditItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final LinearLayout rowTwo;

    protected RouteEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rowOne,
            ImageView iconFour,
            LinearLayout headerLayout,
            ImageView iconOne,
            TextView labelFour,
            TextView labelTwo,
            TextView labelThree,
            LinearLayout rowTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowOne = rowOne;
        this.iconFour = iconFour;
        this.headerLayout = headerLayout;
        this.iconOne = iconOne;
        this.labelFour = labelFour;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rowTwo = rowTwo;
    }

    @NonNull
    public static RouteEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RouteEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RouteEditItemBinding>inflateInternal(inflater, R.layout.v3_item_mobility_guild, root, attachToRoot, component);
    }
}
