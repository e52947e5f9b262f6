package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shopping and dining page's list: the header binding (type, mall or station and category
 * selectors, the shops row and the search button) as its one row.
 */
public class ShoppingDiningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ViewDataBinding headerBinding;
    private LifecycleOwner lifecycleOwner;

    public void setHeaderBinding(ViewDataBinding headerBinding) {
        this.headerBinding = headerBinding;
        if (lifecycleOwner != null) {
            headerBinding.setLifecycleOwner(lifecycleOwner);
        }
        notifyDataSetChanged();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        headerBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(headerBinding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        headerBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return headerBinding != null ? 1 : 0;
    }
}
