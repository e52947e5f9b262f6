package ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for v3_dialog_mall_select (MallSelectDialog): close and clear at the top, the mall list
 * and the confirm button.
 */
public abstract class MallSelectDialogBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView clearButton;
    public final RecyclerView recyclerView;
    public final Button confirmButton;

    protected MallSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, TextView clearButton, RecyclerView recyclerView, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }
}
