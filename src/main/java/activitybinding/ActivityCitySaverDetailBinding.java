package activitybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorDetailViewModel;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;

/**
 * Binds the layout activity_ls_city_saver_detail: the header (title, back button), the City Saver transaction list (the view model's transactions in the adapter) and the points-to-note text.
 */
public class ActivityCitySaverDetailBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerTitleText, 1);
        sViewsWithIds.put(R.id.headerBackButton, 2);
        sViewsWithIds.put(R.id.transactionList, 3);
        sViewsWithIds.put(R.id.pointsToNoteText, 4);
    }

    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final ImageView headerBackButton;
    @NonNull
    public final RecyclerView transactionList;
    @NonNull
    public final TextView pointsToNoteText;

    /** The page header: its title and back button. */
    @NonNull
    public final Header header;

    /** Views of the page header. */
    public static class Header {
        @NonNull
        public final TextView titleText;
        @NonNull
        public final ImageView backButton;

        Header(TextView titleText, ImageView backButton) {
            this.titleText = titleText;
            this.backButton = backButton;
        }
    }

    @Nullable
    protected ZalveLorAdapter mAdapter;
    @Nullable
    protected ZalveLorDetailViewModel mViewModel;
    private boolean mDirty;

    public ActivityCitySaverDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityCitySaverDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerTitleText = (TextView) bindings[1];
        this.headerBackButton = (ImageView) bindings[2];
        this.transactionList = (RecyclerView) bindings[3];
        this.pointsToNoteText = (TextView) bindings[4];
        this.transactionList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext()));
        this.header = new Header(this.headerTitleText, this.headerBackButton);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAdapter(@Nullable ZalveLorAdapter adapter) {
        this.mAdapter = adapter;
        mDirty = true;
        requestRebind();
    }

    public void setViewModel(@Nullable ZalveLorDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof ZalveLorAdapter) {
            setAdapter((ZalveLorAdapter) variable);
            return true;
        }
        if (variable instanceof ZalveLorDetailViewModel) {
            setViewModel((ZalveLorDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mAdapter != null) {
            MultiBindingAdapter.setAdapter(transactionList, mAdapter, mViewModel != null ? mViewModel.transactions : null);
        }
    }
}
