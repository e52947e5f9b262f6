package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the one id-mapped view of cell_ls_station_shop_empty_item, its title; FrequentlyUsedToolsBinding
 * passes it from its bindings array.
 * The shop list's empty state holds it as WelraRiaEmptyItemBinding (its one text).
 */
public abstract class FrequentlyUsedToolsBaseBinding extends databinding.WelraRiaEmptyItemBinding {

    @NonNull
    public final TextView nmlFrequentlyUsedToolsTitleVi;

    protected FrequentlyUsedToolsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView nmlFrequentlyUsedToolsTitleVi) {
        super(bindingComponent, root, localFieldCount, nmlFrequentlyUsedToolsTitleVi);
        this.nmlFrequentlyUsedToolsTitleVi = nmlFrequentlyUsedToolsTitleVi;
    }
}
