package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the ticket purchase station search (lslrticket_purchase_search_fragment): the header (back button, title), the search bar, the history and station tabs, the browse list, the search result list and the search progress lines.
 */
public abstract class LslrticketPurchaseSearchFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backButton;

    @NonNull
    public final android.widget.TextView headerTitle;

    @NonNull
    public final android.widget.LinearLayout historyTab;

    @NonNull
    public final android.widget.TextView historyTabText;

    @NonNull
    public final android.widget.LinearLayout stationTab;

    @NonNull
    public final android.widget.TextView stationTabText;

    @NonNull
    public final android.widget.FrameLayout browseContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView browseList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final SearchProgress searchProgress;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel mViewModel;

    /** The views of the searchBar part of the layout. */
    public static class SearchBar {
        @NonNull
        public final android.widget.EditText editText;

        public SearchBar(android.widget.EditText editText) {
            this.editText = editText;
        }

        public android.widget.EditText getEditText() {
            return editText;
        }

        /** Leaves search mode: the field loses focus and the keyboard closes. */
        public void collapse() {
            editText.clearFocus();
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /** The views of the searchProgress part of the layout. */
    public static class SearchProgress {
        @NonNull
        public final android.widget.TextView keywordText;
        @NonNull
        public final android.widget.TextView stationText;
        @NonNull
        public final android.widget.TextView landmarkText;
        @NonNull
        public final android.widget.TextView placeText;
        @NonNull
        public final android.widget.TextView googleText;

        public SearchProgress(android.widget.TextView keywordText, android.widget.TextView stationText, android.widget.TextView landmarkText, android.widget.TextView placeText, android.widget.TextView googleText) {
            this.keywordText = keywordText;
            this.stationText = stationText;
            this.landmarkText = landmarkText;
            this.placeText = placeText;
            this.googleText = googleText;
        }

        public void setKeyword(String keyword) {
            keywordText.setText(keyword);
        }

        public void setStationState(Object state) {
            stationText.setText(String.valueOf(state));
        }

        public void setLandmarkState(Object state) {
            landmarkText.setText(String.valueOf(state));
        }

        public void setPlaceState(Object state) {
            placeText.setText(String.valueOf(state));
        }

        public void setGoogleState(Object state) {
            googleText.setText(String.valueOf(state));
        }
    }

    protected LslrticketPurchaseSearchFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView backButton,
            android.widget.TextView headerTitle,
            android.widget.LinearLayout historyTab,
            android.widget.TextView historyTabText,
            android.widget.LinearLayout stationTab,
            android.widget.TextView stationTabText,
            android.widget.FrameLayout browseContainer,
            androidx.recyclerview.widget.RecyclerView browseList,
            androidx.recyclerview.widget.RecyclerView searchResultList,
            SearchBar searchBar,
            SearchProgress searchProgress) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerTitle = headerTitle;
        this.historyTab = historyTab;
        this.historyTabText = historyTabText;
        this.stationTab = stationTab;
        this.stationTabText = stationTabText;
        this.browseContainer = browseContainer;
        this.browseList = browseList;
        this.searchResultList = searchResultList;
        this.searchBar = searchBar;
        this.searchProgress = searchProgress;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LslrticketPurchaseSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LslrticketPurchaseSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.lslrticket_purchase_search_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LslrticketPurchaseSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return (LslrticketPurchaseSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.lslrticket_purchase_search_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LslrticketPurchaseSearchFragmentBinding bind(@NonNull View view) {
        return (LslrticketPurchaseSearchFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.lslrticket_purchase_search_fragment);
    }
}
