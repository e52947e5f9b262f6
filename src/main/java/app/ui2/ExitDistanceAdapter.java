/*
 * Binds SortableDistanceItem rows into recycled list cells that show an optional header, a sort
 * value and a distance text. getView reuses the holder stored as the view's tag and rebinds every
 * field on each call. It also records the current item and position in the holder, so the one
 * click listener attached at inflation reports the row the cell now shows. setSortProvider must be
 * called before the first row renders, and setSelectedName picks which row gets the highlight
 * color.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import station.SortValueProvider;

public class ExitDistanceAdapter extends DataListAdapter {
    SortValueProvider sortProvider;
    /**
     * Compared with each item's sortValue; while null, no row is highlighted.
     */
    String selectedName;
    int backgroundRes = R.drawable.lr_search_list;
    int locationIconRes = R.drawable.txtsearch_list_loation;

    public ExitDistanceAdapter(Context context) {
        super(context);
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setSortProvider(SortValueProvider sortProvider) {
        this.sortProvider = sortProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExitViewHolder exitViewHolder;
        View v;
        SortableDistanceItem item =
                (SortableDistanceItem) getItem(position);
        if (convertView == null) {
            exitViewHolder = new ExitViewHolder();
            // Needs the context held by the base adapter to be an Activity that is still
            // reachable; otherwise the cast or the dereference fails.
            v = ((Activity) weakContext.get()).getLayoutInflater().inflate(R.layout.cell_exit_distance, null);
            exitViewHolder.rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
            exitViewHolder.nameView = (AutoResizeTextView) v.findViewById(R.id.tv_name);
            exitViewHolder.exitView = (TextView) v.findViewById(R.id.tv_exit);
            exitViewHolder.distanceView = (TextView) v.findViewById(R.id.tv_distance);

            // Attached only once per inflated view. It reads the item and position from the tag at
            // click time rather than capturing them, so a recycled cell reports whatever item it
            // is bound to now.
            exitViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        SortableDistanceItem clickedItem =
                                (SortableDistanceItem) ((ExitViewHolder) view.getTag()).obj;
                        int pos = ((ExitViewHolder) view.getTag()).pos;

                        ExitDistanceAdapter.this.onItemClick.onItemClick(clickedItem, pos);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            v.setTag(exitViewHolder);

        } else {
            exitViewHolder = (ExitViewHolder) convertView.getTag();
            v = convertView;
        }

        // With a null item the view is returned without rebinding, so a recycled view keeps
        // whatever it last displayed.
        if (item == null) {
            return v;
        }

        GoogleDistance gd = item.googleDistance;

        exitViewHolder.obj = item;
        exitViewHolder.pos = position;

        // The listener sits on rootLayout, so the holder must be rootLayout's tag as well as the
        // outer view's.
        exitViewHolder.rootLayout.setTag(exitViewHolder);

        // Only the first row shows the sort value header
        if (position == 0) {
            exitViewHolder.nameView.setVisibility(View.VISIBLE);
            // sortProvider is dereferenced here without a null check, so it must be set before row
            // 0 is drawn.
            exitViewHolder.nameView.setText(sortProvider.getValueToBeSort());
            exitViewHolder.nameView.requestLayout();
        } else {
            exitViewHolder.nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.sortValue)) {
            exitViewHolder.exitView.setVisibility(View.VISIBLE);
            exitViewHolder.exitView.setText(item.sortValue);
        } else {
            // INVISIBLE keeps the text's layout space, unlike the GONE used for the distance view
            // below, which collapses it.
            exitViewHolder.exitView.setVisibility(View.INVISIBLE);
        }

        if (gd == null) {
            exitViewHolder.distanceView.setVisibility(View.GONE);
        } else {
            exitViewHolder.distanceView.setVisibility(View.VISIBLE);
            exitViewHolder.distanceView.setText(gd.getDistanceText());
        }


        // With selectedName "A", only rows whose sortValue is "A" are tinted. Every other row gets
        // the default background back, which also clears a tint left on a recycled view.
        if (selectedName != null && selectedName.equals(item.sortValue)) {
            exitViewHolder.rootLayout.setBackgroundColor(Color.parseColor("#d3ebfb"));
        } else {
            exitViewHolder.rootLayout.setBackgroundResource(backgroundRes);
        }

        return v;
    }

    /**
     * Extends the base adapter's positioned item, whose obj and pos fields carry the bound item
     * and its index.
     */
    public static class ExitViewHolder extends DataListAdapter.PositionedItem {
        RelativeLayout rootLayout;
        AutoResizeTextView nameView;
        TextView exitView;
        TextView distanceView;
    }
}
