/*
 * Binds a load-more cell made of a text view and a progress bar, with two flag variables for
 * loading and for whether more items exist, plus static inflate helpers. Both inflate overloads
 * end in inflateInternal with the same layout resource, and the shorter one fills in the default
 * binding component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LoadMoreBinding extends ViewDataBinding {

    @NonNull
    public final TextView loadMoreText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Both flags start false until their setters run.
     */
    protected boolean mLoading;

    protected boolean mHasMore;

    protected LoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView loadMoreText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMoreText = loadMoreText;
        this.progressBar = progressBar;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setHasMore(boolean hasMore);

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root view.
        // attachToRoot decides whether that view is added to root.
        return ViewDataBinding.<LoadMoreBinding>inflateInternal(inflater, R.layout.cell_ls_home_news_load_more, root, attachToRoot, component);
    }
}
