package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding6.NextBusItemBinding;

/**
 * The binding DataBinderMapperImpl builds for v3_item_mobility_next_bus, a bookmarked bus route (company icon, route number, destination, drag handle, delete button):
 * the views of {@link NextBusItemBinding}, found by the same ids.
 */
public class MobilityNextBusItemBindingImpl extends NextBusItemBinding {

    public MobilityNextBusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
