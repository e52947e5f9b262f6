package app.route.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One line page of the heavy rail next train page (fragment_ls_next_train_hr_object1): the
 * refresh row, the list of trains and the container of the video ad.
 */
public abstract class LSNextTrainHRDetailBinding extends ViewDataBinding {
    @NonNull
    public final NextTrainRefreshBar refreshBar;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout contentLayout;

    protected LSNextTrainHRDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NextTrainRefreshBar refreshBar, ListView listView, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshBar = refreshBar;
        this.listView = listView;
        this.contentLayout = contentLayout;
    }
}
