/*
 * Lists text choices in a RecyclerView and, when a row is tapped, passes the integer paired with
 * that row's text to a SelectListener. In each Pair, the first value is the number reported back
 * and the second is the label shown. Lists are swapped in through setItems, or through updateItems
 * when only the RecyclerView is at hand. Both paths redraw every row.
 */
package app.fendenia;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import util.ViewUtils;

import java.util.List;

public class MellaViaSelectAdapter extends RecyclerView.Adapter<MellaViaSelectAdapter.SelectViewHolder> {

    /**
     * Null until the first setItems; getItemCount then returns 0.
     */
    private List<Pair<Integer, String>> items;
    private final Context context;
    /**
     * Invoked on every tap without a null check, so it has to be supplied non-null.
     */
    private final SelectListener listener;

    public MellaViaSelectAdapter(Context context, SelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does nothing when the RecyclerView has no adapter or has one of another type.
     */
    public static void updateItems(RecyclerView recyclerView, List<Pair<Integer, String>> items) {
        if (recyclerView.getAdapter() instanceof MellaViaSelectAdapter) {
            ((MellaViaSelectAdapter) recyclerView.getAdapter()).setItems(items);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        if (this.items != null) {
            Pair<Integer, String> item = this.items.get(position);
            // The holder keeps the pair's first value, not the adapter position, so taps report
            // that value; a row bound to (7, "A") reports 7.
            holder.setPosition(item.first);
            holder.titleView.setText(item.second);
        }
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.cell_ls_self_earn_select, parent, false);
        return new SelectViewHolder(itemView);
    }

    public void setItems(List<Pair<Integer, String>> items) {
        this.items = items;
        // Rebinds all rows, since the new list may differ in both size and content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public interface SelectListener {
        void onItemSelected(int position);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Starts at 0 and is overwritten on every bind, so a tap reports the value of the row now
         * shown.
         */
        private int selectedPosition;
        final TextView titleView;

        SelectViewHolder(View itemView) {
            super(itemView);
            selectedPosition = 0;
            ViewUtils.setOnClickListener(itemView, this);
            this.titleView = itemView.findViewById(com.parse.R.id.title);
        }

        public void setPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public void onClick(View v) {
            listener.onItemSelected(this.selectedPosition);
        }
    }
}
