/*
 * RecyclerView adapter for inbox messages, built on BindingAdapter with one item binder that
 * accepts LSCRMGetInboxListResponse.MessageList items. bindAdapter attaches the adapter and pushes
 * in the message list. Each bound row shows its read state through the title weight and a trailing
 * icon. A tap on the content goes to the listener's onMessageSelected, and a tap on the swipe
 * action goes to onMessageDetail.
 */
package profile;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding8.ProfileInboxItemBinding;

import barcode.LoadingManager;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealGroupManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

import java.util.List;

public class InboxAdapter extends BindingAdapter {

    private final LoadingManager host;
    /**
     * A single instance serves every row; each row's swipe layout is bound to it under that
     * message's inboxMessageID.
     */
    private final SwipeRevealGroupManager helper = new SwipeRevealGroupManager();

    /**
     * Null until setListener is called; taps then only reach the analytics call.
     */
    private InboxListener listener;

    public interface InboxListener {

        void onMessageSelected(LSCRMGetInboxListResponse.MessageList map);

        void onMessageDetail(LSCRMGetInboxListResponse.MessageList map);
    }

    public InboxAdapter(final LoadingManager host) {
        this.host = host;

        addItemBinder(new BindingItemBinder() {

            @Override
            protected boolean isBindable(Object item) {
                return (item instanceof LSCRMGetInboxListResponse.MessageList);
            }

            // The item ID comes from the hash of inboxMessageID, so two different IDs with equal
            // hashes would share an ID.
            protected int getMessageKey(LSCRMGetInboxListResponse.MessageList message) {
                final int hash;
                if (message instanceof LSCRMGetInboxListResponse.MessageList) {
                    hash = message.inboxMessageID.hashCode();
                } else {
                    hash = message.hashCode();
                }

                return hash;
            }

            @Override
            protected int getItemId(Object item) {
                return getMessageKey((LSCRMGetInboxListResponse.MessageList) item);
            }

            @Override
            protected void bind(ViewDataBinding viewBinding, Object item) {
                bindMessage((ProfileInboxItemBinding) viewBinding, (LSCRMGetInboxListResponse.MessageList) item);
            }

            protected void bindMessage(final ProfileInboxItemBinding binding, final LSCRMGetInboxListResponse.MessageList pair) {

                // The relative-time label counts from inboxMessageDate; a null date throws here.
                binding.relativeTime.setReferenceTime(
                        pair.inboxMessageDate.getTime()); // base time

                binding.setMessage(pair);

                // Both branches set the typeface and the icon visibility because a recycled row
                // keeps the state of the message it showed before.
                if (pair.isRead) {
                    binding.titleText.setTypeface(null, Typeface.NORMAL);
                    binding.trailingIcon.setVisibility(View.GONE);
                } else {
                    binding.titleText.setTypeface(null, Typeface.BOLD);
                    binding.trailingIcon.setVisibility(View.VISIBLE);
                }

                // Applies setMessage immediately, so the row is complete before it is measured.
                binding.executePendingBindings();

                // Listeners are set again on each bind so they capture this item, not the message
                // a recycled row showed earlier.
                binding.swipeActionContainer.setOnClickListener(v -> onDetailClicked(pair, v));
                binding.contentContainer.setOnClickListener(v -> onSelectClicked(pair, v));

                helper.bindLayout(binding.swipeLayout, pair.inboxMessageID);
            }

            private void onDetailClicked(LSCRMGetInboxListResponse.MessageList map, View v) {
                if (listener != null) {
                    listener.onMessageDetail(map);
                }
                // Reports the click to the analytics auto-tracker after the listener has run.
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private void onSelectClicked(final LSCRMGetInboxListResponse.MessageList map, View v) {
                if (listener != null) {
                    listener.onMessageSelected(map);
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            protected ProfileInboxItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return ProfileInboxItemBinding.inflate(inflater, parent, false);
            }
        });
    }

    private void setMessages(List<LSCRMGetInboxListResponse.MessageList> msgObjs) {
        super.setItems((List) msgObjs);
    }

    /**
     * Replaces the adapter only when it differs, but pushes the data on every call, even when the
     * list is the same.
     */
    public static void bindAdapter(RecyclerView view,
                                   InboxAdapter adapter,
                                   List<LSCRMGetInboxListResponse.MessageList> data) {
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }

        if (adapter != null) {
            adapter.setMessages(data);
        }
    }

    public void setListener(InboxListener listener) {
        this.listener = listener;
    }
}
