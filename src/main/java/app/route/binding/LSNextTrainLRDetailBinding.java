package app.route.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.PinnedSectionListView;

/**
 * One tab page of the light rail next train page (fragment_next_train_lr_detail_list1): the tip
 * line, the refresh row, the pinned-section list and the container of the video ad.
 */
public abstract class LSNextTrainLRDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipText;

    @NonNull
    public final NextTrainRefreshBar refreshBar;

    @NonNull
    public final PinnedSectionListView listView;

    @NonNull
    public final LinearLayout contentLayout;

    protected LSNextTrainLRDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tipText, NextTrainRefreshBar refreshBar, PinnedSectionListView listView, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipText = tipText;
        this.refreshBar = refreshBar;
        this.listView = listView;
        this.contentLayout = contentLayout;
    }
}
