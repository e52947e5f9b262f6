/*
 * Binds a list of exit strings to rows inflated from cell_exit_distance, reusing each row's views
 * through an ExitViewHolder kept in the row's tag. Only the row at position 0 shows the header
 * text. The row whose position equals highlightedPosition gets a fixed light blue background. Taps
 * on a row's root go to onItemClick with the string and position last bound to that row.
 */
package app.journey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import ui.ViewUtils;

public class ExitListAdapter extends DataListAdapter<String> {

    public static class ExitViewHolder extends ItemHolder {
        RelativeLayout root;
        AutoResizeTextView name;
        TextView exit;
        TextView distance;
    }

    private String headerText;
    /**
     * Compared with each bound position; a value outside the list's range leaves every row on the
     * normal background.
     */
    private int highlightedPosition;

    public ExitListAdapter(Context context, String headerText, int highlightedPosition){
        super(context);
        this.headerText = headerText;
        this.highlightedPosition = highlightedPosition;
    }

    int backgroundRes = R.drawable.lr_search_list;
    int locationIconRes = R.drawable.txtsearch_list_loation;
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ExitViewHolder cell = null;
        String o = (String) getItem(position);

        if (v == null) {
            cell = new ExitViewHolder();
            // The context held by weakContext must be an Activity here, or the cast fails.
            LayoutInflater inflater = ((Activity) weakContext.get()).getLayoutInflater();
            v = inflater.inflate(R.layout.cell_exit_distance, null);

            cell.root = v.findViewById(R.id.rl_root);
            cell.name = v.findViewById(R.id.tv_name);
            cell.exit = v.findViewById(R.id.tv_exit);
            cell.distance= v.findViewById(R.id.tv_distance);
            // The distance view is hidden on every inflated row; only exit text is shown.
            cell.distance.setVisibility(View.GONE);

            // The listener is attached once per inflated row and reads the holder from the clicked
            // view's tag instead of capturing o and position, so a recycled row reports what it
            // currently shows.
            ViewUtils.setOnClickListener(cell.root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClick != null) {
                        String _o = (String) ((ExitViewHolder) v.getTag()).obj;
                        int _pos = ((ExitViewHolder) v.getTag()).pos;
                        onItemClick.onItemClick(_o, _pos);
                    }
                }
            });
            v.setTag(cell);
        } else {
            cell = (ExitViewHolder) v.getTag();
        }

        if (o != null) {
            cell.obj = o;
            cell.pos = position;
            // Re-tagging the root on every bind is what keeps the click listener in step with the
            // item now bound.
            cell.root.setTag(cell);

            if (position == 0) {
                cell.name.setVisibility(View.VISIBLE);
                cell.name.setText(headerText);
                cell.name.requestLayout();
            } else {
                cell.name.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the row's layout space when the exit string is
            // empty.
            if (TextUtils.isEmpty(o)) {
                cell.exit.setVisibility(View.INVISIBLE);
            } else {
                cell.exit.setVisibility(View.VISIBLE);
                cell.exit.setText(o);
            }

            if(this.highlightedPosition == position){
                cell.root.setBackgroundColor(Color.parseColor("#d3ebfb"));
            } else {
                // Set explicitly because a recycled row may still carry the highlight colour from
                // an earlier position.
                cell.root.setBackgroundResource(backgroundRes);
            }
        }

        return v;
    }
}
