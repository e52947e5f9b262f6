/*
 * Binds a list of MenuItem objects to popup menu rows. Each row shows the item's label with a
 * start-side drawable. The item's click listener is attached to the whole row view.
 */
package playermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import viewutil.ViewUtils;

import java.util.List;

import ui.click.MenuItem;

class PlayerMenuAdapter extends RecyclerView.Adapter<PlayerMenuAdapter.PlayerMenuViewHolder> {

    /**
     * Held by reference, not copied, so the adapter shows whatever the owning list contains when
     * rows are bound.
     */
    private final List<MenuItem> items;
    private final Context context;

    PlayerMenuAdapter(Context context,  List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PlayerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);

        return new PlayerMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PlayerMenuViewHolder holder, final int position) {
        // iconView is the row's root view, so the listener covers the entire row, not just the
        // icon.
        ViewUtils.setClickListener(holder.iconView, items.get(position).getClickListener());
        holder.titleView.setText(items.get(position).getLabel());
        // getCode() is used as a drawable resource ID and placed on the left of the title. The
        // other three sides are cleared.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, items.get(position).getCode()),
                null, null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PlayerMenuViewHolder extends RecyclerView.ViewHolder {

        final View iconView;
        final TextView titleView;

        PlayerMenuViewHolder(View itemView) {
            super (itemView);
            // The whole inflated row doubles as the click target.
            this.iconView = itemView;
            titleView = (TextView) itemView.findViewById(com.parse.R.id.text);
        }
    }
}
