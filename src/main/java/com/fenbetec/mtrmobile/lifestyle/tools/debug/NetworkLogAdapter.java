/*
 * Presents logged network requests as a recycler list of data-bound rows, wrapping each logged
 * entry in a NetworkLogItem that carries its request, its response and two observable flags for
 * the row's bindings. Tapping a row flips its details flag, and long-pressing copies the request
 * URL to the clipboard through the activity's clipboard manager. setEntries reverses the given
 * order before handing items to the base adapter. The static populate helpers rebuild a
 * LinearLayout with one small text row per query parameter, pair or map entry, clipped to one line
 * unless the full-text flag is set, and setAllExpanded sets that flag on every item.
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

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import ui.ClickBindingUtils;

import common.NetworkLogItemBinding;

import network.JsonServerException;

import http.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NetworkLogAdapter extends MultiBindingAdapter<NetworkLogAdapter.NetworkLogItem> {

    /**
     * Holds the most recently copied clip; each long press replaces it.
     */
    private ClipData clip;
    public static class NetworkLogItem {
        public final HttpResponse response;
        public final JsonServerException request;
        /**
         * Starts hidden and is flipped only by toggleDetails, on each tap.
         */
        public final ObservableBoolean detailsVisible = new ObservableBoolean(false);
        /**
         * Starts false and is changed only through setAllExpanded, which applies one value to
         * every item at once.
         */
        public final ObservableBoolean expandedAll = new ObservableBoolean(false);
        public final String bodyText;
        public final int position;

        public NetworkLogItem(NetworkLogViewModel.NetworkLogEntry entry, int position) {
            this.response = entry.getResponseInfo();
            this.request = entry.getRequest();
            this.bodyText = entry.getResponseClassName();
            this.position = position;
        }

        /**
         * The ALL_OK sanitizer keeps every character of a value, and allowing unregistered
         * parameters keeps every name, so a URL ending "?a=1&b=2" yields the pairs a=1 and b=2.
         */
        public List<UrlQuerySanitizer.ParameterValuePair> parseQueryParams() {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            sanitizer.setUnregisteredParameterValueSanitizer(
                    new UrlQuerySanitizer.IllegalCharacterValueSanitizer(
                            UrlQuerySanitizer.IllegalCharacterValueSanitizer.ALL_OK));
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(request.getUrl());
            return sanitizer.getParameterList();
        }

        public String getBodyText() {
            byte[] body;
            if(((body = request.getBody()) != null)) {
                // A body of 20480 bytes or more returns null, the same result as having no body at
                // all, so large bodies are not decoded.
                if(body.length >= 1024 * 20) {
                    return null;
                }
                try {
                    return new String(body, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this fallback text
                    // is not expected in practice.
                    return "(cannot decode string)";
                }
            }
            return null;
        }

        public String getBaseUrl() {
            // Keeps everything before the first '?' (escaped because split takes a regex), so
            // "/p?a=1" gives "/p", and a URL without a query comes back whole.
            return request.getUrl().split("\\?")[0];
        }

        public String getErrorMessage() {
            // Gives an empty string rather than null when no response is attached to the item.
            return response != null ? response.getErrorMessage() : "";
        }

        public boolean hasQuery() {
            return request.getUrl().contains("?");
        }

        public boolean hasBody() {
            return request.getBody() != null;
        }

        public void toggleDetails() {
            detailsVisible.set(!detailsVisible.get());
        }
    }

    NetworkLogAdapter(LSQuickPatchActivity activity) {
        addItemBinder(new BindingItemBinder<NetworkLogItemBinding, NetworkLogItem>() {

            @Override
            protected void bind( NetworkLogItemBinding binding, NetworkLogItem item) {
                Context context = binding.getRoot().getContext();
                binding.setItem(item);
                final JsonServerException request = item.request;
                // A tap only flips the details flag; the binding set just above is what reflects
                // the change in the row.
                ClickBindingUtils.setOnClick(binding.itemContainer, view -> toggleItem(item, view));
                // copyUrl returns true, which consumes the long press so it does not also count as
                // a tap.
                binding.itemContainer.setOnLongClickListener(view -> copyUrl(request, activity, context, view));
            }

            private void toggleItem(NetworkLogItem item, View view) {
                item.toggleDetails();
            }

            private boolean copyUrl(JsonServerException request, LSQuickPatchActivity activity, Context context, View view) {
                String reqStr = request.getUrl();
                clip = ClipData.newPlainText("text", reqStr);
                activity.clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, "URL Copied", Toast.LENGTH_SHORT).show();
                return true;
            }

            @Override
            protected NetworkLogItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return NetworkLogItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof NetworkLogItem;
            }

            @Override
            protected int getItemId(NetworkLogItem item) {
                // The id comes from the hash of the request id, so two different requests could
                // share an id if their hashes collide.
                return item.request.id.hashCode();
            }
        });
    }

    void setEntries(List<NetworkLogItem> items) {
        // Reverses the caller's list in place, so the caller sees the new order too, and passing
        // the same list again flips it back.
        Collections.reverse(items);
        super.setItems(items);
    }

    public static void populateQueryParams(LinearLayout childList, List<UrlQuerySanitizer.ParameterValuePair> params, boolean expandedAll) {
        // Old rows are cleared first so rebinding a recycled row does not stack duplicates, and a
        // null list leaves the container empty.
        childList.removeAllViews();
        if (params == null) {
            return;
        }
        for (UrlQuerySanitizer.ParameterValuePair param : params) {
            TextView view = new TextView(childList.getContext());
            // Unless fully expanded, each row is clipped to one line with a trailing ellipsis.
            if (!expandedAll) {
                view.setMaxLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            view.setText(String.format("%s=%s", param.mParameter, param.mValue));
            childList.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void populatePairs(LinearLayout childList, List<Pair<String, String>> params, boolean expandedAll) {
        childList.removeAllViews();
        if (params == null) {
            return;
        }

        // Same layout as the query rows, but rendered as "first: second" instead of "name=value".
        for (Pair<String, String> param : params) {
            TextView view = new TextView(childList.getContext());
            if (!expandedAll) {
                view.setMaxLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            view.setText(String.format("%s: %s", param.first, param.second));
            childList.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void populateMapRows(LinearLayout childList, Map<String, String> params, boolean expandedAll) {
        childList.removeAllViews();
        if (params == null) {
            return;
        }
        // Rows follow the map's own iteration order, which depends on the map implementation
        // passed in.
        for (Map.Entry<String, String> param : params.entrySet()) {
            TextView view = new TextView(childList.getContext());
            if (!expandedAll) {
                view.setMaxLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            view.setText(String.format("%s: %s", param.getKey(), param.getValue()));
            childList.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAllExpanded(boolean expanded) {
        // Only the flags change here; any view bound to expandedAll updates through its
        // observable.
        for (NetworkLogItem item : items) {
            item.expandedAll.set(expanded);
        }
    }
}
