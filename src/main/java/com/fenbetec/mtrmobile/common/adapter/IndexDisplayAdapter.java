/*
 * Flattens a list of (index label, items) groups into one scrolling list in which each adapter
 * position maps to one item. getCount, getItem, getIndexChar, isFirst and isLast all walk the
 * groups in order, summing their sizes, so a subclass can find an item, its group label, and where
 * each group starts and ends. The helpers below fill row widgets and return a spoken description
 * string. setUpLRIconCol reuses a pool of prebuilt text views for light rail route icons,
 * setUpHRIconCol adds a new label for each line serving a station, and resetIconPool blanks the
 * pool.
 */
package com.fenbetec.mtrmobile.common.adapter;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public abstract class IndexDisplayAdapter extends AppBaseAdapter<Pair<String, List<? extends IndexDisplay>>> {

    final String TAG = "IndexDisplayAdapter";
    /**
     * Receives the flattened item itself, while the inherited onItemClick is typed to a whole
     * group pair.
     */
    protected OnIndexDisplayItemClick mOnIndexDisplayItemClick;

    public IndexDisplayAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick mOnIndexDisplayItemClick) {
        this.mOnIndexDisplayItemClick = mOnIndexDisplayItemClick;
    }

    @Override
    public IndexDisplay getItem(int position) {
        // cursor is the flat position of the first item of group i.
        int cursor = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                // With group sizes 3 and 2, position 4 misses the first group (0..2), cursor
                // becomes 3, and it matches the second group, returning its item 4-3=1.
                if (position >= cursor && position < (mDataList.get(i).second.size() + cursor)) {
                    Log.d(TAG, "getItem(): Position=" + position + " Item Position=" + (position - cursor) + " cursor=" + cursor);
                    return mDataList.get(i).second.get(position - cursor);
                }
                cursor += mDataList.get(i).second.size();
            }
        }
        // Null for a null or empty list, a negative position, or one past the last item.
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                // Each group's item list must be non-null; empty groups add nothing and take no
                // position.
                count += mDataList.get(i).second.size();
            }
        }
        Log.d(TAG, "item count=" + count);
        return count;
    }

    public boolean isFirst(int position) {
        boolean result = false;
        int cursor = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                // With sizes 3 and 2 the group starts are 0 and 3. The walk returns false as soon
                // as the cursor passes the position, and also when the groups run out.
                if (position == cursor) {
                    return true;
                }
                if (position < cursor) {
                    return false;
                }
                cursor += mDataList.get(i).second.size();
            }
        }
        return result;
    }

    public boolean isLast(int position) {
        boolean result = false;
        // Starting at -1 makes cursor, after adding a size, the flat index of that group's last
        // item: sizes 3 and 2 give 2 and 4, so position 3 fails at 4 and returns false.
        int cursor = -1;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                cursor += mDataList.get(i).second.size();
                if (position == cursor) {
                    return true;
                }
                if (position < cursor) {
                    return false;
                }
                Log.d(TAG, "cursor = " + cursor);
            }
        }
        return result;
    }

    public String getIndexChar(int position) {
        int cursor = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                // Same walk as getItem, but returns the group's label; an empty string when the
                // position lies outside every group.
                if (position >= cursor && position < (mDataList.get(i).second.size() + cursor)) {
                    Log.d(TAG, "getIndexChar(): Position=" + position + " Item Position=" + (position - cursor) + " cursor=" + cursor);
                    return mDataList.get(i).first;
                }
                cursor += mDataList.get(i).second.size();
            }
        }
        return "";
    }

    @Override
    public abstract View getView(final int position, final View convertView, final ViewGroup parent);


    /**
     * 設置循環佔用listview
     */
    public String setUpLRIconCol(List<LinearLayout> linearLayoutPool, List<String> routeList) {
        // line collects the spoken text, for example " , A , B" for two routes, each passed
        // through convert2DigitReadable.
        String line = "";
        // count runs across all slots of all layouts in order, so with two layouts of three views
        // and four routes, the first layout takes routes 0 to 2 and the second layout's first view
        // takes route 3.
        int count = 0;
        try {

            int maxIconCol = linearLayoutPool.size();
            for (int i = 0; i < maxIconCol; i++) {
                LinearLayout tmpLinearLayout = linearLayoutPool.get(i);
                int maxIconRow = tmpLinearLayout.getChildCount();
                for (int j = 0; j < maxIconRow; j++) {
                    TextView tmpTextView = (TextView) tmpLinearLayout.getChildAt(j);
                    // Each slot is blanked first, so slots left over from an earlier, longer route
                    // list end up empty.
                    tmpTextView.setText("");
                    tmpTextView.setBackgroundResource(0);
                    // Views in the first layout are hidden unless they get a route, while empty
                    // views in later layouts stay visible with no background.
                    if (i == 0)
                        tmpTextView.setVisibility(View.GONE);
                    // Routes beyond the number of slots are dropped, both from the icons and from
                    // the returned text.
                    if (count < routeList.size()) {
                        tmpTextView.setBackgroundResource(LRLUIHelper.getImageResId(routeList.get(count), 0));
                        if (i == 0)
                            tmpTextView.setVisibility(View.VISIBLE);
                        line += " , " + AccessibilityTool.convert2DigitReadable(routeList.get(count));
                    }
                    count++;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a child that is not a TextView, returns an empty description,
            // but views already changed keep their new state.
            line = "";
        }
        return line;
    }

    public String setUpHRIconCol(LinearLayout linearLayout, StationDAO tmpMtr, Context ctx) {
        String line = "";
        try {


            // Each line serving the station gets a new label; existing children of linearLayout
            // are kept, so every call adds another set.
            StationDetailinfo.MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(tmpMtr.getStationID(), false);
            for (int i = 0; i < theLineData.length; i++) {
                TextView tv_TheLine = new TextView(ctx);
                tv_TheLine.setTextColor(Color.WHITE);
                tv_TheLine.setGravity(Gravity.CENTER);
                tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                // The labels themselves are made silent for accessibility; the returned string
                // carries their text instead.
                AccessibilityTool.emptyAccessibility(tv_TheLine);
                tv_TheLine.setTypeface(null, Typeface.BOLD);
                switch (theLineData[i]) {
                    case DRL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                        // Each case picks the line's background and its short English or Chinese
                        // label by the current language setting.
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                        break;
                    case ERL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                        break;
                    case ISL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                        break;
                    case KTL:
                        // Only KTL also switches its background drawable by language.
                        tv_TheLine.setBackgroundResource(Tools.getIsEng() ? R.drawable.txtsearch_line_marked_ktl : R.drawable.txtsearch_line_marked_ktl_cn);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                        break;
                    case MOL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                        break;
                    case SIL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                        break;
                    case TKL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                        break;
                    case TWL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                        break;
                    case TCL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                        break;
                    case WRL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                        break;
                    case LR:
                        tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                        break;
                    case AEL:
                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                        tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                        break;
                }
                // A line value with no case here leaves the label blank, yet it is still added and
                // appends a lone space to the text.
                line += tv_TheLine.getText().toString() + " ";

                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Labels are laid out at their natural size with 2 dp on each side.
                llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);
                linearLayout.addView(tv_TheLine, llp);
            }

        } catch (Exception e) {
            // On failure the description is empty, while labels added before the exception stay in
            // the layout.
            line = "";
        }
        return line;
    }

    public void resetIconPool(List<LinearLayout> linearLayoutPool) {
        if (linearLayoutPool != null && linearLayoutPool.size() > 0) {
            for (int i = 0; i < linearLayoutPool.size(); i++) {
                LinearLayout tmpLinearLayout = linearLayoutPool.get(i);
                // Null layouts and null children are skipped. Unlike setUpLRIconCol, visibility is
                // left as it was.
                if (tmpLinearLayout != null && tmpLinearLayout.getChildCount() > 0) {
                    for (int j = 0; j < tmpLinearLayout.getChildCount(); j++) {
                        TextView tmpTextView = (TextView) tmpLinearLayout.getChildAt(j);
                        if (tmpTextView != null) {
                            tmpTextView.setText("");
                            tmpTextView.setBackgroundResource(0);
                        }
                    }
                }
            }
        }
    }

    public interface OnIndexDisplayItemClick {
        void onIndexDisplayItemClick(IndexDisplay indexDisplay);
    }
}
