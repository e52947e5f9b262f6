package pagebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the inbox page (activity_ls_profile_inbox): its app bar (back button, title), the message list, which shows the inbox adapter, and the ad container.
 */
public abstract class ProfileInboxBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView inboxList;

    @NonNull
    public final android.widget.LinearLayout adContainer;

    @NonNull
    public final AppBar appBar;

    @Nullable
    protected profile.InboxAdapter mInboxAdapter;

    @Nullable
    protected app.viewmodel4.InboxViewModel mViewModel;

    /** The views of the appBar part of the layout. */
    public static class AppBar {
        @NonNull
        public final android.widget.ImageView btnBack;
        @NonNull
        public final android.widget.TextView tvTitle;

        public AppBar(android.widget.ImageView btnBack, android.widget.TextView tvTitle) {
            this.btnBack = btnBack;
            this.tvTitle = tvTitle;
        }
    }

    protected ProfileInboxBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.recyclerview.widget.RecyclerView inboxList,
            android.widget.LinearLayout adContainer,
            AppBar appBar) {
        super(bindingComponent, root, localFieldCount);
        this.inboxList = inboxList;
        this.adContainer = adContainer;
        this.appBar = appBar;
    }

    public abstract void setInboxAdapter(@Nullable profile.InboxAdapter inboxAdapter);

    @Nullable
    public profile.InboxAdapter getInboxAdapter() {
        return mInboxAdapter;
    }

    public abstract void setViewModel(@Nullable app.viewmodel4.InboxViewModel viewModel);

    @Nullable
    public app.viewmodel4.InboxViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProfileInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ProfileInboxBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileInboxBinding inflate(@NonNull LayoutInflater inflater) {
        return (ProfileInboxBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileInboxBinding bind(@NonNull View view) {
        return (ProfileInboxBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox);
    }
}
