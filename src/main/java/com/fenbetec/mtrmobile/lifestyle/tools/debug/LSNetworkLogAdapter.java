/*
 * Debug list adapter that shows captured network calls, one row per NetworkLogItem wrapped around
 * a log entry. Rows bind through a single item binder: a tap toggles the row's own expanded flag,
 * and a long press copies the request URL to the activity's clipboard. setAllExpanded flips a
 * separate bulk flag on every item. The static populate helpers fill a LinearLayout with one text
 * line per map entry, query parameter or pair, cut to one line unless expanded.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.debug;

import android.content.ClipData;
import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config2.NetworkRequestCellBaseBinding;
import net.rentarex.VolleyApiRequest;
import http.HttpResponse;

public class LSNetworkLogAdapter extends BindingAdapter {
    /**
     * Last URL clip placed on the clipboard, replaced on each long press.
     */
    private ClipData copiedClip;

    /**
     * Keeps the activity for clipboard access; long presses use activity.clipboardManager, which
     * LSQuickPatchActivity assigns in onCreate after constructing this adapter.
     */
    LSNetworkLogAdapter(LSQuickPatchActivity activity) {
        this.addItemBinder(new BindingAdapter.BindingItemBinder() {
            @Override
            protected NetworkRequestCellBaseBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return NetworkRequestCellBaseBinding.inflate(inflater, parent, false);
            }

            @Override
            protected int getItemId(Object item) {
                return itemIdOf((NetworkLogItem) item);
            }

            protected int itemIdOf(NetworkLogItem item) {
                // Row ids come from the hash of the request tag, so two requests with equal tags
                // share an id.
                return item.request.tag.hashCode();
            }

            @Override
            protected void bind(ViewDataBinding binding, Object item) {
                bindItem((NetworkRequestCellBaseBinding) binding, (NetworkLogItem) item);
            }

            protected void bindItem(NetworkRequestCellBaseBinding binding, NetworkLogItem item) {
                Context context = binding.getRoot().getContext();
                binding.setItem(item);
                VolleyApiRequest request = item.request;
                // Both listeners are replaced on every bind, so a recycled row always acts on its
                // current item.
                binding.rootLayout.setOnClickListener((v) -> onItemClick(item, v));
                binding.rootLayout.setOnLongClickListener((v) -> onUrlLongClick(request, activity, context, v));
            }

            private void onItemClick(NetworkLogItem item, View v) {
                item.toggleExpanded();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private boolean onUrlLongClick(VolleyApiRequest request, LSQuickPatchActivity activity, Context context, View v) {
                String copiedUrl = request.getUrl();
                copiedClip = ClipData.newPlainText("text", copiedUrl);
                activity.clipboardManager.setPrimaryClip(copiedClip);
                Toast.makeText(context, "URL Copied", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }

            @Override
            protected boolean isBindable(Object item) {
                // Limits this binder to NetworkLogItem instances.
                return item instanceof NetworkLogItem;
            }
        });
    }

    /**
     * Clears the layout first, so a null map leaves it empty. Each entry becomes one 12dp line
     * reading key: value, and when not expanded each line is cut to one line with a trailing
     * ellipsis.
     */
    public static void populateMap(LinearLayout layout, Map<?, ?> items, boolean expanded) {
        layout.removeAllViews();
        if (items == null)
            return;
        for (Map.Entry<?, ?> pair : items.entrySet()) {
            TextView textView = new TextView(layout.getContext());
            if (!expanded) {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setText(String.format("%s: %s", pair.getKey(), pair.getValue()));
            layout.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Same layout rules as populateMap, but each line reads name=value; for example, a parameter
     * page with value 2 shows page=2.
     */
    public static void populateQueryParams(LinearLayout layout, List<UrlQuerySanitizer.ParameterValuePair> items, boolean expanded) {
        layout.removeAllViews();
        if (items == null)
            return;
        for (UrlQuerySanitizer.ParameterValuePair pair : items) {
            TextView textView = new TextView(layout.getContext());
            if (!expanded) {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setText(String.format("%s=%s", pair.mParameter, pair.mValue));
            layout.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Every element must be an android.util.Pair, because any other element throws
     * ClassCastException in the loop; lines read first: second.
     */
    @SuppressWarnings("unchecked")
    public static void populatePairs(LinearLayout layout, List items, boolean expanded) {
        layout.removeAllViews();
        if (items == null)
            return;
        for (Pair pair : (List<Pair>) items) {
            TextView textView = new TextView(layout.getContext());
            if (!expanded) {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setText(String.format("%s: %s", pair.first, pair.second));
            layout.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }



    /**
     * Reverses the caller's list in place before handing it over, so entries built oldest first
     * display newest first: items numbered 1, 2, 3 show as 3, 2, 1.
     */
    void setLogItems(List<NetworkLogItem> items) {
        // reverse the list.
        Collections.reverse(items);
        super.setItems((List) items);
    }

    /**
     * Sets bulkExpanded on every current item and leaves each item's own expanded flag, which taps
     * control, untouched.
     */
    public void setAllExpanded(boolean value) {
        for (NetworkLogItem item : (List<NetworkLogItem>) (List) items)
            item.bulkExpanded.set(value);
    }

    /**
     * Row model built from one NetworkLogEntry; position is the number assigned by the caller.
     */
    public static class NetworkLogItem {
        public final VolleyApiRequest request;
        public final HttpResponse response;
        /**
         * Holds the class name of the attached Volley error, or null when none is attached, not
         * the response text.
         */
        public final String body;
        public final ObservableBoolean expanded = new ObservableBoolean(false);
        public final ObservableBoolean bulkExpanded = new ObservableBoolean(false);
        public final int position;

        public NetworkLogItem(NetworkLogViewModel.NetworkLogEntry entry, int _position) {
            response = entry.getResponseBody();
            request = entry.getRequest();
            body = entry.getResponseClassName();
            position = _position;
        }

        /**
         * Returns an empty string, not null, when no response body was attached.
         */
        public String getResponseMessage() {
            if (response != null)
                return response.getBody();
            return "";
        }

        /**
         * Allows unregistered parameter names and uses an all-characters value sanitizer, so no
         * parameter is dropped for its name and no value character is replaced.
         */
        public List<UrlQuerySanitizer.ParameterValuePair> getQueryParams() {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            sanitizer.setUnregisteredParameterValueSanitizer(new UrlQuerySanitizer.IllegalCharacterValueSanitizer(
                    UrlQuerySanitizer.IllegalCharacterValueSanitizer.ALL_OK));
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(request.getUrl());
            return sanitizer.getParameterList();
        }

        public String getRequestBody() {
            byte[] reqBody = request.getBody();
            // Decodes only bodies under 20480 bytes; a larger body returns null just like a
            // missing one, while hasBody still reports true for it.
            if (reqBody != null && reqBody.length < 20480) {
                try {
                    return new String(reqBody, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    return "(cannot decode string)";
                }
            }
            return null;
        }

        public String getUrlWithoutQuery() {
            // Keeps the text before the first '?', so /api/list?page=2 gives /api/list, and a URL
            // without '?' comes back whole.
            return request.getUrl().split("\\?")[0];
        }

        public boolean hasQuery() {
            return request.getUrl().contains("?");
        }

        public boolean hasBody() {
            return request.getBody() != null;
        }

        public void toggleExpanded() {
            expanded.set(!expanded.get());
        }
    }
}
