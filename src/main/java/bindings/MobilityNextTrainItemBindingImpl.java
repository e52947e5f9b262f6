package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding6.StopItemBinding;

/**
 * The binding DataBinderMapperImpl builds for v3_item_mobility_next_train, a bookmarked next-train station (name, line chips in two rows, drag handle, delete button):
 * the views of {@link StopItemBinding}, found by the same ids.
 */
public class MobilityNextTrainItemBindingImpl extends StopItemBinding {

    public MobilityNextTrainItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
