/*
 * Shows a list of menu items in a RecyclerView, inflating R.layout.menu_item for each row and
 * keeping its text view in a holder. The list is kept by reference, so it is the same list
 * PlayerMenuPresenter owns, and getItemCount follows later changes to it.
 */
package app.ui.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import java.util.List;

class MenuItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List items;

    MenuItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.menu_item, parent, false);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(MenuItemViewHolder holder, int position) {
        View itemView = holder.itemView;
        // requireNonNull throws NullPointerException for a null item, and get throws
        // IndexOutOfBoundsException for a position outside the list.
        Objects.requireNonNull(this.items.get(position));
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // MenuItemViewHolder.
        bindItem((MenuItemViewHolder) holder, position);
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        final TextView titleView;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // findViewById returns null if menu_item has no view with id text.
            this.titleView = itemView.findViewById(R.id.text);
        }

    }

}
