/*
 * Shows a list of dismissible banner cards, each an IndexedValue whose index picks the message
 * text, button label and background colour. The action button reports the index to the item click
 * listener. The close icon first notifies the remove listener, then deletes the row, and tells the
 * click listener when the list drops to one item or to none. The item list is the one passed to
 * the constructor and is changed in place. The context field is captured in onCreateViewHolder and
 * used both by binding and by the holder's close-button styling.
 */
package app.search.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.model.loyalty.IndexedValue;
import ui.ViewUtils;
import utilV2.AccessibilityUtils;

import java.util.List;

public class OctopusBarAdapter extends RecyclerView.Adapter<OctopusBarAdapter.BarViewHolder> {
    private List<IndexedValue> items;
    /**
     * Set from the parent in onCreateViewHolder; binding and BarViewHolder rely on it having been
     * set first.
     */
    private Context context;
    private ItemClickListener clickListener;
    private RemoveClickListener removeListener;


    public OctopusBarAdapter(List<IndexedValue> contains) {
        this.items = contains;
    }


    @Override
    public BarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_octopus_bar, parent, false);
        // Replaces the inflated layout params so that each card fills the RecyclerView in both
        // directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new BarViewHolder(view);
    }

    /**
     * With one item left, clears the list and sends index 0 with a null view to the click
     * listener. Otherwise it removes the row, and if exactly one remains it sends index 5 with a
     * null view. For example, with three cards, the first removal leaves two and sends nothing,
     * and the second leaves one and sends 5. The click listener must be set before any removal.
     */
    public void remove(int position) {
        if (items.size() == 1) {
            items.clear();
            clickListener.onItemClick(null, 0);
        } else {
            items.remove(position);
            if ((items.size() == 1)) {
                clickListener.onItemClick(null, 5);
            }

            notifyItemRemoved(position);
        }
        // Each bound click handler captured its position at bind time, so every remaining row is
        // rebound to bring those positions back in line after a removal.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public void onBindViewHolder(BarViewHolder holder, int position) {
        // The index, not the position, decides the card content. Indexes other than 2, 3, 4, 6 and
        // 7 leave both text views unchanged.
        int index = items.get(position).getIndex();

        switch (index) {
            case 2:
                holder.contentText.setText(context.getString(R.string.rev_add_new_octopus_card));
                holder.actionButton.setText(context.getString(R.string.ls_ticket_link_now));
                break;
            case 3:
                holder.contentText.setText(context.getString(R.string.rev_mobile_revoke_alert_message));
                holder.actionButton.setText(context.getString(R.string.ls_ticket_link_now));
                break;
            case 4:
                holder.contentText.setText(String.valueOf(items.get(position).getValue()));
                holder.actionButton.setText(context.getString(R.string.ls_go_to_redeem));
                break;
            case 6:
                // When logged in, the configured message for the app language has its <number>
                // placeholder replaced with the item's value; for example, value 120 makes the
                // message show 120 there. When logged out, the item's value itself is shown as the
                // message.
                String bannerMessage = LSMobileConfigManager.getInstance().getMobileConfig(AppUtils.isEnglish() ? LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_EN : LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_ZH);

                if (SessionManager.getInstance().isLoggedIn()) {
                    bannerMessage = bannerMessage.replace("<number>", String.valueOf(items.get(position).getValue()));
                } else {
                    bannerMessage = items.get(position).getValue().toString();
                }

                holder.contentText.setText(bannerMessage);
                holder.actionButton.setText(R.string.ls_home_banner_earned_detail_button);
                break;
            case 7:
                holder.contentText.setText(R.string.top_not_select_location_tip);
                holder.actionButton.setText(R.string.share_location);
                break;
        }

        // Index 6 cards get the banner background colour; all other cards share the not-ready
        // colour.
        if (index == 6) {
            holder.cardView.setBackgroundColor(context.getColor(R.color.ls_home_banner_background_color));
        } else {
            holder.cardView.setBackgroundColor(context.getColor(R.color.ls_octopus_bg_not_readly));
        }

        // Both handlers capture the index and position current at bind time.
        ViewUtils.setClickListener(holder.closeIcon, v -> {
            onRemoveClick(index, position, v);
        });
        ViewUtils.setClickListener(holder.actionButton, v -> {
            onCardClick(index, v);
        });

        // Styling runs only while a current activity exists and is not finishing. It reads the
        // text set above, so it has to come after the switch.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.TextStyle textStyle = AccessibilityUtils.TextStyle.NORMAL;
            AccessibilityUtils.applyTextStyle(holder.contentText,
                    holder.contentText.getText() != null ? holder.contentText.getText().toString() : "", textStyle, context);
            AccessibilityUtils.applyTextStyle(holder.actionButton,
                    holder.actionButton.getText() != null ? holder.actionButton.getText().toString() : "", textStyle, context);
        }

    }

    /**
     * The value sent to the listener is the card's index, not its adapter position.
     */
    private void onCardClick(int index, View v) {
        clickListener.onItemClick(v, index);
    }

    /**
     * The remove listener is optional and is told before the row is deleted.
     */
    private void onRemoveClick(int index, int position, View v) {
        if (removeListener != null) {
            removeListener.onRemoveClick(v, index);
        }
        remove(position);
    }


    public IndexedValue getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the four views of one card. The close-button styling in its constructor reads the
     * adapter's context field.
     */
    class BarViewHolder extends RecyclerView.ViewHolder {
        private ImageView closeIcon;
        private TextView contentText, actionButton;
        private ViewGroup cardView;

        public BarViewHolder(View itemView) {
            super(itemView);
            closeIcon = itemView.findViewById(R.id.ivClose);
            contentText = itemView.findViewById(R.id.tvContent);
            actionButton = itemView.findViewById(R.id.tvGotoBtn);
            cardView = itemView.findViewById(R.id.card_view);
            styleCloseButton();
        }

        /**
         * Gives the close icon its close-button label through the accessibility helper, but only
         * while a current activity is alive.
         */
        private void styleCloseButton() {
            if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
                AccessibilityUtils.applyTextStyle(closeIcon,
                        context.getString(R.string.ls_button_close_vi), AccessibilityUtils.TextStyle.NORMAL, context);
            }
        }
    }

    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnRemoveButtonClickListener(RemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Receives the card index for action taps, or index 0 or 5 with a null view when remove
     * changes the list size.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

    public interface RemoveClickListener {
        void onRemoveClick(View view, int index);
    }
}
