/*
 * Shows inbox messages in a RecyclerView through a single item binder that is registered in the
 * constructor. Each bind fills a list-item binding from the message and styles the title and arrow
 * by read state. It routes delete and content clicks to the optional listener and hands the row's
 * swipe layout, with the message id, to a shared SwipeRevealManager. The static bindAdapter
 * attaches the adapter to a RecyclerView if needed and then replaces its items with the given
 * messages.
 */
package app.profile2;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.time.LoadingDialogController;
import app.databinding6.InboxListItemBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse.MessageList;

import java.util.List;

import d3.ViewUtils;

public class InboxMessageAdapter extends MultiBindingAdapter<MessageList> {

    private final LoadingDialogController host;
    /**
     * One instance serves every row this adapter binds. Each bind passes the row's swipe layout
     * together with the message id.
     */
    private final SwipeRevealManager readTracker = new SwipeRevealManager();
    /**
     * Stays null until setMessageListener is called. Until then, delete and content clicks are
     * dropped.
     */
    private InboxMessageListener listener;

    public InboxMessageAdapter(LoadingDialogController host) {
        this.host = host;
        this.addItemBinder(new BindingItemBinder<InboxListItemBinding, MessageList>() {
            @Override
            protected boolean isBindable(Object item) {
                return item instanceof MessageList;
            }

            @Override
            protected int getItemId(MessageList item) {
                // The item id is the hashCode of the message id string, so messages with equal ids
                // get equal item ids.
                if (item instanceof MessageList) {
                    return item.inboxMessageID.hashCode();
                }
                return item.hashCode();
            }

            @Override
            protected InboxListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return InboxListItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(InboxListItemBinding binding, final MessageList item) {
                binding.timeText.setReferenceTime(item.inboxMessageDate.getTime());
                binding.setMessage(item);
                // Both branches set both the typeface and the arrow visibility, so a recycled row
                // never keeps the previous message's read styling.
                if (item.isRead) {
                    binding.titleText.setTypeface(null, Typeface.NORMAL);
                    binding.arrowImage.setVisibility(View.GONE);
                } else {
                    binding.titleText.setTypeface(null, Typeface.BOLD);
                    binding.arrowImage.setVisibility(View.VISIBLE);
                }
                // Applies setMessage at once, so the row shows the new message before it is drawn
                // rather than on a later frame.
                binding.executePendingBindings();
                // The handlers capture this item. A rebind replaces them, so a recycled row always
                // reports the message it currently shows.
                ViewUtils.setOnClick(binding.deleteLayout, (view) -> notifyDeleted(item, view));
                ViewUtils.setOnClick(binding.contentLayout, (view) -> notifyClicked(item, view));
                readTracker.bind(binding.swipeLayout, item.inboxMessageID);
            }

            private void notifyDeleted(MessageList item, View view) {
                if (listener != null)
                    listener.onMessageDeleted(item);
            }

            private void notifyClicked(MessageList item, View view) {
                if (listener != null)
                    listener.onMessageClicked(item);
            }
        });
    }

    /**
     * The adapter is set only when it differs, which avoids resetting an attached adapter. A null
     * adapter is still set on the view, but no messages are pushed.
     */
    public static void bindAdapter(RecyclerView recyclerView, InboxMessageAdapter adapter, List<MessageList> messages) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.applyMessages(messages);
        }
    }

    /**
     * Replaces the whole item list with the given messages.
     */
    private void applyMessages(List<MessageList> messages) {
        super.setItems(messages);
    }

    public void setMessageListener(InboxMessageListener listener) {
        this.listener = listener;
    }

    public static interface InboxMessageListener {
        void onMessageClicked(MessageList message);

        void onMessageDeleted(MessageList message);
    }

}
