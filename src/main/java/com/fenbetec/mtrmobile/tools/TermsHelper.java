/*
 * Splits a terms text into paragraphs at blank lines and shows them as list rows. createAdapter
 * removes empty, null and single-space entries from the given list in place, then wraps what
 * remains in a TermsAdapter without menu mode. The adapter inflates one of two cell layouts,
 * reuses rows through a view-holder tag, and passes each row's text to
 * AccessibilityUtils.applyText. In menu mode it also appends a reminder string to the first row.
 */
package com.fenbetec.mtrmobile.tools;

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

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public abstract class TermsHelper {

    public static TermsAdapter createAdapter(Context context, ArrayList parts) {

        // removeBlankEntries edits and returns the same list object, so the caller's list also
        // loses those entries.
        parts = removeBlankEntries(parts);

        return new TermsAdapter(parts,context, false);

    }

    private static ArrayList removeBlankEntries(ArrayList parts) {
        for (int i = 0; i < parts.size(); ++i) {
            String s = (String) parts.get(i);
            // Removes only null, "" and a single space; "  " or "\n" stays as a row.
            if (TextUtils.isEmpty(s) || s.equals(" ")) {
                AppLogger.logErrorMessage("TAndCHelper", "s == null --  index = " + i);

                // For example, with ["a", "", "", "b"], removing index 1 moves the second "" into
                // index 1. The i-- makes the loop check it again; without it, that blank would
                // survive.
                parts.remove(i);
                // the next entry has moved to this index
                i--;
            }
        }
        return parts;
    }

    public static ArrayList splitTerms(String original) {
        // "A\n\nB\n\n\nC" splits into "A", "B" and "\nC"; String.split drops trailing empty
        // pieces. A null original throws.
        return new ArrayList(Arrays.asList(original.split("\n\n")));
    }
    public static class TermsAdapter extends BaseAdapter{
        private ArrayList items;
        private LayoutInflater inflater;
        private boolean showMenu;

        public TermsAdapter(ArrayList items, Context context, boolean showMenu) {
            this.items = items;
            this.inflater  = LayoutInflater.from(context);
            this.showMenu = showMenu;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of failing.
            if(items==null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public Object getItem(int i) {
            if(items==null) {
                return null;
            } else {
                return items.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            TermsViewHolder viewHolder;

            // The holder is stored as the view's tag, so a recycled row skips findViewById.
            if (convertView == null) {

                viewHolder = new TermsViewHolder();

                if (showMenu) {
                    convertView = inflater.inflate(R.layout.jp_t_and_c_page_menu_cell,
                            null);
                }
                else {
                    convertView = inflater.inflate(R.layout.jp_t_and_c_page_cell,
                            null);
                }
                viewHolder.label = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (TermsViewHolder) convertView.getTag();
            }

            // The text is set fresh from items on every bind, so a recycled row never keeps the
            // reminder appended for row 0.
            viewHolder.label.setText((CharSequence)items.get(position));
            // Only row 0, and only in menu mode, gets the reminder string from
            // R.string.tnc_remind_message after a space.
            if(showMenu && position == 0) {
                AccessibilityUtils.applyText(viewHolder.label, viewHolder.label.getText().toString() + " " + inflater.getContext().getString(R.string.tnc_remind_message), AccessibilityUtils.TextStyle.NORMAL, inflater.getContext());
            } else {
                AccessibilityUtils.applyText(viewHolder.label, viewHolder.label.getText().toString(), AccessibilityUtils.TextStyle.NORMAL, inflater.getContext());
            }
            return convertView;
        }

        class TermsViewHolder {
            TextView label;
        }
    }
}
