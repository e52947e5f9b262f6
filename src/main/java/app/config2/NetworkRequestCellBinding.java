/*
 * Renders one network log entry. setItem stores a NetworkLogItem and marks bit 0x4, and
 * executeBindings turns the item's request, response, query data and body into text, visibility, a
 * status drawable and a background colour. Two observables on the item are watched: slot 0 holds
 * item.expanded, which switches the background and headersLayout2, and slot 1 holds
 * item.bulkExpanded, which is passed as the loading flag to the three LSNetworkLogAdapter populate
 * calls. Each group of views is redrawn only when its mask matches: 0xc for item-derived text, 0xe
 * for the populated lists, 0xd for expansion state.
 */
package app.config2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.LSNetworkLogAdapter;

import java.util.List;
import java.util.Map;

import net.rentarex.VolleyApiRequest;
import http.HttpResponse;

public class NetworkRequestCellBinding extends NetworkRequestCellBaseBinding {
    private static final IncludedLayouts sStaticBindings = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the entry view has an id and no binding, so it alone is placed by id, into slot 15;
        // slots 0 to 14 are bound views found by tag.
        sViewsWithIds.put(R.id.entry, 15);
    }

    public NetworkRequestCellBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the length of the bindings array, slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sStaticBindings, sViewsWithIds));
    }
    private NetworkRequestCellBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // 2 observable slots: 0 for item.expanded and 1 for item.bulkExpanded, as registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                );
        // Each bound view's layout tag was only needed to find it during mapBindings, so it is
        // cleared once captured; rootLayout carries no binding tag.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.errorText.setTag(null);
        this.countText.setTag(null);
        this.urlText.setTag(null);
        this.statusText.setTag(null);
        this.headersLayout.setTag(null);
        this.listLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[10];
        this.timeText.setTag(null);
        this.urlText2 = (android.widget.TextView) bindings[11];
        this.urlText2.setTag(null);
        this.headersLayout2 = (android.widget.LinearLayout) bindings[5];
        this.headersLayout2.setTag(null);
        this.statusText2 = (android.widget.TextView) bindings[8];
        this.statusText2.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in each of the masks 0xc, 0xe and 0xd, so this one bit redraws every
                // view group.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 205 is the id of the item variable; any other id is reported as not set.
            if (205 == variableId) {
                setItem((com.fenbetec.mtrmobile.lifestyle.tools.debug.LSNetworkLogAdapter.NetworkLogItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(com.fenbetec.mtrmobile.lifestyle.tools.debug.LSNetworkLogAdapter.NetworkLogItem item) {
        // The field is written outside the lock; bit 0x4 also lies in all three masks, so a new
        // item re-reads every value and re-registers both observables.
        this.mDebugItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; slot n maps to dirty bit 1 << n, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onExpandedChanged(androidx.databinding.ObservableBoolean debugItemExpanded, int fieldId) {
        // fieldId 0 is the whole-object change id sent when the observable is set; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered with item.bulkExpanded; its bit 0x2 reruns only the 0xe group of
     * populate calls.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean debugItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps a change that arrives during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from the same item.
        LSNetworkLogAdapter.NetworkLogItem item = mDebugItem;
        int listVisibility;
        int timeVisibility;
        String responseMessage;
        int countVisibility;
        int backgroundColor;
        Map headers;
        String urlLabel;
        String statusLabel;
        List responseLines;
        int headersVisibility;
        List queryParams;
        String errorLabel;
        String requestDescription;
        String statusCodeLabel;
        Drawable statusDrawable;
        int errorVisibility;
        String bodyText;
        String responseDetail;
        boolean isLoading;

        // 0xf covers all four bits; with none set, every local takes a default and no setter runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is the item bit plus the first-pass bit.
            long itemDirty = dirtyFlags & 0xcL;
            String callIdPrefix;
            String domain;
            String path;
            if (itemDirty != 0) {
                String error;
                boolean hasQueryParams;
                boolean hasBody;
                int callId;
                if (item != null) {
                    error = item.body;
                    // The URL without its query is parsed so host and path can be shown apart in
                    // statusLabel.
                    android.net.Uri uri = android.net.Uri.parse(item.getUrlWithoutQuery());
                    domain = uri.getHost();
                    hasQueryParams = item.hasQuery();
                    hasBody = item.hasBody();
                    path = uri.getPath();
                    bodyText = item.getRequestBody();
                    callId = item.position;
                } else {
                    callId = 0;
                    error = null;
                    domain = null;
                    hasQueryParams = false;
                    hasBody = false;
                    path = null;
                    bodyText = null;
                }
                if (itemDirty != 0) {
                    dirtyFlags |= hasQueryParams ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= hasBody ? 0x80L : 0x40L;
                }
                // errorLabel is "Error: " plus item.body; titleText is hidden when body is null,
                // so that label is not shown then.
                errorLabel = "Error: " + error;
                boolean hasError = error != null;
                // listLayout and statusText2 follow hasQuery, while timeText and urlText2 follow
                // hasBody.
                listVisibility = hasQueryParams ? View.VISIBLE : View.GONE;
                timeVisibility = hasBody ? View.VISIBLE : View.GONE;
                String callIdText = "#" + callId;
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= hasError ? 0x20L : 0x10L;
                }
                errorVisibility = hasError ? View.VISIBLE : View.GONE;
                // For example, position 3 gives "#3 ", the prefix of urlLabel.
                callIdPrefix = callIdText + " ";
            } else {
                // These defaults never reach a view, because they are applied only under mask 0xc,
                // which is clear here.
                errorLabel = null;
                errorVisibility = 0;
                listVisibility = 0;
                callIdPrefix = null;
                domain = null;
                path = null;
                timeVisibility = 0;
                bodyText = null;
            }
            // 0xe is the bulkExpanded bit, the item bit and the first-pass bit.
            if ((dirtyFlags & 0xeL) != 0) {
                HttpResponse response;
                VolleyApiRequest request;
                ObservableBoolean itemLoading;
                if (item != null) {
                    response = item.response;
                    queryParams = item.getQueryParams();
                    request = item.request;
                    itemLoading = item.bulkExpanded;
                } else {
                    request = null;
                    itemLoading = null;
                    response = null;
                    queryParams = null;
                }
                // Registered even when null, which drops the watch on a previous item's
                // observable.
                updateRegistration(1, itemLoading);
                long responseDirty = dirtyFlags & 0xcL;
                if (responseDirty != 0) {
                    boolean successful;
                    int statusCode;
                    if (response != null) {
                        responseMessage = response.getBody();
                        // Success means a status from 200 to 299, so 204 counts and 304 does not;
                        // with no response the code is 0, which counts as failure.
                        successful = response.getStatusCode() >= 200 && response.getStatusCode() < 300;
                        responseDetail = response.getUrl();
                        statusCode = response.getStatusCode();
                    } else {
                        responseMessage = null;
                        successful = false;
                        responseDetail = null;
                        statusCode = 0;
                    }
                    if (responseDirty != 0) {
                        dirtyFlags |= successful ? 0x2000L : 0x1000L;
                    }
                    boolean hasResponse = response != null;
                    if ((dirtyFlags & 0xcL) != 0) {
                        dirtyFlags |= hasResponse ? 0x800L : 0x400L;
                    }
                    String requestUrl;
                    String methodName;
                    if (request != null) {
                        requestUrl = request.getUrl();
                        methodName = request.resolveHttpMethod();
                        requestDescription = request.timestamp;
                    } else {
                        requestDescription = null;
                        requestUrl = null;
                        methodName = null;
                    }
                    // The success flag picks which of two drawables becomes countText's
                    // background.
                    if (successful) {
                        statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.countText.getContext(), R.drawable.lrl_no_505);
                    } else {
                        statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.countText.getContext(), R.drawable.lrl_no_507);
                    }
                    // With no response this gives "0", but countText is GONE then.
                    statusCodeLabel = "" + statusCode;
                    countVisibility = hasResponse ? View.VISIBLE : View.GONE;
                    urlLabel = callIdPrefix + requestUrl;
                    // For example, method GET, host h and path /a give "[GET] h (/a)"; any null
                    // part prints as "null".
                    statusLabel = "[" + methodName + "] " + domain + " (" + path + ")";
                } else {
                    // Reached when only bit 0x2 changed; these labels stay off screen because the
                    // 0xc setters do not run.
                    urlLabel = null;
                    countVisibility = 0;
                    responseMessage = null;
                    statusLabel = null;
                    requestDescription = null;
                    statusCodeLabel = null;
                    statusDrawable = null;
                    responseDetail = null;
                }
                // Fetched outside the 0xc check, so a bulkExpanded change alone still hands the
                // current response pairs, request headers and query params to the populate calls.
                if (response != null) {
                    responseLines = response.getHeaderPairs();
                } else {
                    responseLines = null;
                }
                if (request != null) {
                    headers = request.getHeaders();
                } else {
                    headers = null;
                }
                if (itemLoading != null) {
                    isLoading = itemLoading.get();
                } else {
                    isLoading = false;
                }
            } else {
                headers = null;
                isLoading = false;
                urlLabel = null;
                countVisibility = 0;
                responseMessage = null;
                statusLabel = null;
                responseLines = null;
                queryParams = null;
                requestDescription = null;
                statusCodeLabel = null;
                statusDrawable = null;
                responseDetail = null;
            }
            // 0xd is the expanded bit, the item bit and the first-pass bit.
            long expandedDirty = dirtyFlags & 0xdL;
            if (expandedDirty != 0) {
                ObservableBoolean itemExpanded;
                if (item != null) {
                    itemExpanded = item.expanded;
                } else {
                    itemExpanded = null;
                }
                // Registered even when null, as for slot 1.
                updateRegistration(0, itemExpanded);
                boolean expanded;
                if (itemExpanded != null) {
                    expanded = itemExpanded.get();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0) {
                    dirtyFlags |= expanded ? 0x8200L : 0x4100L;
                }
                // headersLayout2 is shown only while the item is expanded.
                headersVisibility = expanded ? View.VISIBLE : View.GONE;
                // expanded rows get a grey background, collapsed ones white
                int colorRes = expanded ? R.color.rgb_242_242_242 : R.color.white;
                // Resolves the colour resource through itemLayout's context into a colour int.
                backgroundColor = ViewDataBinding.getColorFromResource(this.itemLayout, colorRes);
            } else {
                // Defaults that are not applied, since mask 0xd is clear here.
                headersVisibility = 0;
                backgroundColor = 0;
            }
        } else {
            listVisibility = 0;
            countVisibility = 0;
            errorVisibility = 0;
            timeVisibility = 0;
            headersVisibility = 0;
            backgroundColor = 0;
            isLoading = false;
            urlLabel = null;
            errorLabel = null;
            bodyText = null;
            requestDescription = null;
            responseDetail = null;
            responseMessage = null;
            statusDrawable = null;
            statusCodeLabel = null;
            statusLabel = null;
            headers = null;
            queryParams = null;
            responseLines = null;
        }
        // Item-level views; with a null item, titleText, countText, listLayout, timeText, urlText2
        // and statusText2 are all GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, errorLabel);
            this.titleText.setVisibility(errorVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, requestDescription);
            TextViewBindingAdapter.setText(this.detailText, responseDetail);
            TextViewBindingAdapter.setText(this.errorText, responseMessage);
            // The status drawable is set as countText's background, behind the status code text.
            ViewBindingAdapter.setBackground(this.countText, statusDrawable);
            TextViewBindingAdapter.setText(this.countText, statusCodeLabel);
            this.countText.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.urlText, urlLabel);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.listLayout.setVisibility(listVisibility);
            this.timeText.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.urlText2, bodyText);
            this.urlText2.setVisibility(timeVisibility);
            this.statusText2.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // bulkExpanded is passed as the loading flag; request headers fill headersLayout,
            // query params fill listLayout, and response header pairs fill bodyLayout.
            LSNetworkLogAdapter.populateMap(this.headersLayout, headers, isLoading);
            LSNetworkLogAdapter.populateQueryParams(this.listLayout, queryParams, isLoading);
            LSNetworkLogAdapter.populatePairs(this.bodyLayout, responseLines, isLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Converts the resolved colour int into a drawable for itemLayout's background.
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(backgroundColor));
            this.headersLayout2.setVisibility(headersVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Bound views not held by the base class, taken from slots 0, 10, 11, 5 and 8 in the
     * constructor.
     */
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.TextView timeText;
    private final android.widget.TextView urlText2;
    private final android.widget.LinearLayout headersLayout2;
    private final android.widget.TextView statusText2;
    /* flag mapping
        flag 0 (0x1L): item.expanded
        flag 1 (0x2L): item.loading
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
