/*
 * Turns terms-and-conditions text into list rows: splitText cuts it into paragraphs, and
 * getMenuAdapter or getAdapter drops blank entries and wraps the rest in an adapter. The adapter's
 * flag picks the menu or plain cell layout. In menu mode the first row's accessibility description
 * has a reminder string appended.
 */
package com.fenbetec.mtrmobile.tools;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TAndCHelper {

    private static final String TAG = "TAndCHelper";
    private static final String splitKey = "\n\n";

    public static ArrayList<String> splitText(String text) {
        // The split is a regex on a blank line, and trailing empty pieces are dropped. For example
        // "A\n\n\n\nB" gives ["A", "", "B"], and the empty middle piece is removed later.
        String[] array = text.split(splitKey);
        // Copies into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException on the later removals.
        return new ArrayList<String>(Arrays.asList(array));
    }

    public static TAndCAdapter getMenuAdapter(Context context, ArrayList<String> array) {
        ArrayList<String> list = removeSpaceContext(array);
        return new TAndCAdapter(list, context, true);
    }

    public static TAndCAdapter getAdapter(Context context, ArrayList<String> array) {
        ArrayList<String> list = removeSpaceContext(array);
        return new TAndCAdapter(list, context, false);
    }

    /**
     * Edits the caller's list in place and returns that same list, which the adapter then holds.
     * Only empty or null entries and exactly " " are removed, so "  " stays. For example [A, "",
     * B, " "] becomes [A, B].
     */
    private static ArrayList<String> removeSpaceContext(ArrayList<String> array) {
        for (int i = 0; i < array.size(); i++) {
            String s = array.get(i);
            if (TextUtils.isEmpty(s) || s.equals(" ")) {
                LogUtil.Debug(TAG, "s == null --  index = " + i);
                array.remove(i);
                // stay on the same index, the next item has shifted into it
                i--;
            }
        }

        return array;
    }

    public static class TAndCAdapter extends BaseAdapter {

        private ArrayList<String> mArray;
        private LayoutInflater mInflater;
        private boolean isMenu;

        public TAndCAdapter(ArrayList<String> array, Context context, boolean isMenu) {
            mArray = array;
            mInflater = LayoutInflater.from(context);
            this.isMenu = isMenu;
        }

        @Override
        public int getCount() {
            // A null list counts as an empty adapter rather than throwing.
            return mArray == null ? 0 : mArray.size();
        }

        @Override
        public Object getItem(int position) {
            return mArray == null ? null : mArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder mHolder;
            // A new row is inflated and its TextView is cached in a Holder tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                mHolder = new Holder();
                if(isMenu){
                    convertView = mInflater.inflate(R.layout.jp_t_and_c_page_menu_cell, null);
                }
                else {
                    convertView = mInflater.inflate(R.layout.jp_t_and_c_page_cell, null);
                }
                mHolder.tvMessage = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }

            // Text and description are set on every call because a recycled row still carries its
            // previous item.
            mHolder.tvMessage.setText(mArray.get(position));

            // In menu mode the first row reads as "text reminder". The else branch resets the
            // description so a recycled first row does not keep the reminder.
            if (isMenu && position == 0) {
                AccessibilityTool.setContentDescription(mHolder.tvMessage, mHolder.tvMessage.getText().toString() + " " + mInflater.getContext().getString(R.string.tnc_remind_message), AccessibilityTool.DescriptionType.NORMAL, mInflater.getContext());
            } else {
                AccessibilityTool.setContentDescription(mHolder.tvMessage, mHolder.tvMessage.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mInflater.getContext());
            }
            return convertView;
        }

        class Holder {
            TextView tvMessage;
        }

    }


}
