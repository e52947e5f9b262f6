/*
 * Shows a list of MellaViaTypeItem entries as title-and-icon cells in a RecyclerView and passes
 * taps on a cell's icon area to an optional ItemClickListener. The owner supplies the list through
 * setItems and a reference width through setItemWidth, and onBindViewHolder reads both. When the
 * count is odd, the final cell's icon area is resized to a square derived from that width. Every
 * other cell keeps the size from its layout.
 */
package app.fendenia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTypeItem;
import com.fenbetec.mtrmobile.tools.AppUtils;

import util.ViewUtils;

import utilV2.AccessibilityUtils;

import java.util.List;

public class MellaViaFormAdapter extends RecyclerView.Adapter<MellaViaFormAdapter.FormReceiptViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports 0, so no cell is ever bound.
     */
    private List<MellaViaTypeItem> items;
    private ItemClickListener listener;
    private int itemWidth;

    @Override
    public void onBindViewHolder(@NonNull FormReceiptViewHolder holder, int position) {
        MellaViaTypeItem item = this.items.get(position);
        // the last cell of an odd count is sized as a square from the item width
        if (position == getItemCount() - 1 && getItemCount() % 2 != 0) {
            ViewGroup.LayoutParams params = holder.iconLayout.getLayoutParams();
            // Example: if scaleIntToPixels(12) returns 36, an itemWidth of 500 gives 500 - 72 =
            // 428, so the icon area becomes 428 by 428.
            int bannerSpace = AppUtils.scaleIntToPixels(12);
            int itemSize = itemWidth - (2 * bannerSpace);
            params.width = itemSize;
            params.height = itemSize;
            holder.iconLayout.setLayoutParams(params);
        }
        holder.titleView.setText(item.getTitleRes());

        // The icon's accessibility text is the same string resource as the visible title,
        // announced in button style.
        AccessibilityUtils.setAccessibilityInfo(holder.iconView, holder.iconView.getContext().getString(item.getTitleRes()), AccessibilityUtils.TextStyle.BUTTON, holder.iconView.getContext());

        holder.iconView.setImageResource(item.getIconRes());
        // Each bind replaces the click handler, so a recycled cell reports the item it currently
        // shows rather than the one it showed before.
        ViewUtils.setOnClickListener(holder.iconLayout, view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    public FormReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ls_self_earn_form_receipt, parent, false);
        return new FormReceiptViewHolder(itemView);
    }

    /**
     * Taps made while no listener is set are dropped.
     */
    private void onItemClicked(MellaViaTypeItem item, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(item);
        }
    }

    /**
     * Only stores the reference; the RecyclerView is not notified, so a list already on screen is
     * not redrawn by this call alone.
     */
    public void setItems(List<MellaViaTypeItem> items) {
        this.items = items;
    }

    /**
     * Read only when binding the last cell of an odd-sized list. It is in the same pixel units as
     * the value it is reduced by.
     */
    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(MellaViaTypeItem item);
    }

    /**
     * Looks up the title, icon and icon container once per inflated cell, so binding does not
     * repeat findViewById.
     */
    class FormReceiptViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private LinearLayout iconLayout;

        public FormReceiptViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvTitle1);
            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.iconLayout = itemView.findViewById(R.id.llIcon);
        }
    }
}
