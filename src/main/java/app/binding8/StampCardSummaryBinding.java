package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding6.LsRewardStampCardSummaryBinding;

/**
 * Binds the layout activity_lsreward_stamp_card_summary for the stamp card summary screen, which
 * names its binding by this class; the views and the view model are those of
 * LsRewardStampCardSummaryBinding.
 */
public class StampCardSummaryBinding extends LsRewardStampCardSummaryBinding {

    public StampCardSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
