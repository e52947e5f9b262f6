/*
 * Shows a paged list of shops. While more pages exist or one is loading, a single shared
 * placeholder row follows the shops. The placeholder's binder reads the adapter's loading and
 * hasMore flags each time it binds. bindResource attaches the adapter to the RecyclerView if
 * needed and then pushes the resource into it, rebuilding the whole item list.
 */
package lifestyle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import app.databinding6.LoadingItemBinding;
import util.ViewUtils;
import ui.shop.adapter.WelraRiaAdapter2;

import java.util.ArrayList;
import java.util.List;

public class PagedShopAdapter extends MultiBindingAdapter<Object> {

    private boolean loading;
    private boolean hasMore;
    /**
     * The loading binder matches this object by identity, so only this one instance is drawn as
     * the placeholder row.
     */
    private Object loadingPlaceholder = new Object();

    public PagedShopAdapter(WelraRiaAdapter2.ShopClickListener clickListener, View.OnClickListener onBindViewHolder) {
        this.addItemBinder(new WelraRiaAdapter2(clickListener));
        this.addItemBinder(new BindingItemBinder<LoadingItemBinding, Object>() {
            protected LoadingItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return LoadingItemBinding.inflate(inflater, parent, false);
            }

            protected void bind(LoadingItemBinding binding, Object item) {
                binding.setLoading(loading);
                binding.setHasMore(hasMore);
                // The constructor's onBindViewHolder listener becomes the click listener of the
                // placeholder row.
                ViewUtils.setClickListener(binding.root,onBindViewHolder);
            }

            protected boolean isBindable(Object item) {
                return PagedShopAdapter.this.loadingPlaceholder == item;
            }

            protected int getItemId(Object item) {
                // The one placeholder row always gets the same id, taken from the placeholder's
                // hash.
                return PagedShopAdapter.this.loadingPlaceholder .hashCode();
            }
        });
    }

    public static void bindResource(RecyclerView recyclerView, PagedShopAdapter adapter, LSCMSPagedResource<WelraRia> resource) {
        // setAdapter is skipped when the adapter is already attached, so the view is not reset on
        // every bind.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // A null adapter is still set on the view, but no resource is pushed.
        if (adapter != null) {
            adapter.setResource(resource);
        }
    }

    private void setResource(LSCMSPagedResource<WelraRia> resource) {
        if (resource == null) {
            super.setItems(null);
        } else {
            // The extra slot leaves room for the placeholder.
            List<Object> items = new ArrayList(resource.results.size() + 1);
            items.addAll(resource.results);
            if (resource.hasMoreResults() || resource.isLoadingMore()) {
                items.add(this.loadingPlaceholder);
            }

            // The flags are stored before setItems, so rows bound after it see the new values.
            this.hasMore = resource.hasMoreResults();
            this.loading = resource.isLoadingMore();
            super.setItems(items);
        }
    }
}
