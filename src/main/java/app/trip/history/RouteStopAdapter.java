/*
 * List adapter that shows station strings in cell_exit_distance rows. The header text appears only
 * above row 0, and the row at the given selected position gets a light blue background. Rows are
 * recycled through a ViewHolder stored as the row's tag. The holder is also set on rootLayout on
 * every bind, so the single click listener added at inflation reads the current item and position
 * at click time and passes them to onItemClick when a listener is set.
 */
package app.trip.history;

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
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RouteStopAdapter extends DataListAdapter {
  private String headerText;
  /**
   * Fixed at construction. The row whose position equals this value is highlighted in getView.
   */
  private int selectedPosition; // selected

  int normalBackgroundRes;
  int locationIconRes;
  public static class ViewHolder extends PositionedItem {
    RelativeLayout rootLayout;
    AutoResizeTextView nameText;
    TextView exitText, distanceText;
  }

  public RouteStopAdapter(Context context, String headHint, int selectedPos) {
    super(context);

    normalBackgroundRes = R.drawable.lr_search_list;
    locationIconRes = R.drawable.txtsearch_list_loation;

    headerText = headHint;
    selectedPosition = selectedPos;
  }

  @Override
  public View getView(int pos, View contentView, ViewGroup viewGroup) {
    String station = (String) getItem(pos);
    ViewHolder holder;

    if (contentView == null) {
      holder = new ViewHolder();
      // The cast requires the adapter's context to be an Activity.
      contentView = ((Activity) (weakContext.get())).getLayoutInflater().inflate(R.layout.cell_exit_distance, null);
      holder.rootLayout = contentView.findViewById(R.id.rl_root);
      holder.nameText = contentView.findViewById(R.id.tv_name);
      holder.exitText = contentView.findViewById(R.id.tv_exit);
      holder.distanceText = contentView.findViewById(R.id.tv_distance);

      // The distance column is hidden once at inflation and is never shown by this adapter.
      holder.distanceText.setVisibility(View.GONE);
      holder.rootLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (onItemClick != null) {
            // The holder is read from the clicked view's tag and not captured in the closure, so a
            // recycled row reports whatever item it is bound to now.
            RouteStopAdapter.ViewHolder holder = (RouteStopAdapter.ViewHolder) view.getTag();
            onItemClick.onItemClick((String) holder.obj, holder.pos);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
      });
      contentView.setTag(holder);
    } else {
      holder = (ViewHolder) contentView.getTag();
    }

    // For a null item the view is returned without rebinding and keeps whatever it last showed.
    if (station != null) {
      holder.obj = station;
      holder.pos = pos;
      holder.rootLayout.setTag(holder);

      // Both branches set visibility, so a recycled row-0 view does not carry the header into
      // other positions.
      if (pos == 0) {
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(headerText);
        holder.nameText.requestLayout();
      } else {
        holder.nameText.setVisibility(View.GONE);
      }

      // INVISIBLE hides the exit text but keeps its space in the layout.
      if (TextUtils.isEmpty(station)) {
        holder.exitText.setVisibility(View.INVISIBLE);
      } else {
        holder.exitText.setVisibility(View.VISIBLE);
        holder.exitText.setText(station);
      }

      // Every bind sets the background, which resets recycled views that were once the selected
      // row.
      if (selectedPosition == pos) {
        holder.rootLayout.setBackgroundColor(Color.parseColor("#d3ebfb"));
      } else {
        holder.rootLayout.setBackgroundResource(normalBackgroundRes);
      }
    }

    return contentView;
  }
}
