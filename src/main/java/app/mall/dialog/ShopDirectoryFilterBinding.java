package app.mall.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

/**
 * Binding of v3_dialog_mall_shop_directory_filter: the title (variable "title"), the filter list
 * and the reset, confirm and cancel buttons of the mall shop directory filter dialog.
 */
public abstract class ShopDirectoryFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView resetButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @Nullable
    protected String mTitle;

    protected ShopDirectoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView resetButton, RecyclerView recyclerView,
            TextView cancelButton, TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.resetButton = resetButton;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ShopDirectoryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDirectoryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShopDirectoryFilterBinding>inflateInternal(inflater,
                R.layout.v3_dialog_mall_shop_directory_filter, root, attachToRoot, component);
    }
}
