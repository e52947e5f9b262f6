package shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.home.HomeFooterBaseBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

/**
 * Shows a ButtonItem as a footer row whose text is the item's string resource; a tap on the row
 * goes to the listener given.
 */
public class ButtonItemBinder extends BindingAdapter.BindingItemBinder {
    public static class ButtonItem {
        final int labelResId;

        public ButtonItem(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    private final View.OnClickListener clickListener;

    public ButtonItemBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected HomeFooterBaseBinding getBinding(LayoutInflater i, ViewGroup p) {
        return HomeFooterBaseBinding.inflate(i, p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        ((HomeFooterBaseBinding) binding).setLabelResId(((ButtonItem) item).labelResId);
        binding.getRoot().setOnClickListener(clickListener);
    }

    @Override
    protected int getItemId(Object item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof ButtonItem;
    }
}
