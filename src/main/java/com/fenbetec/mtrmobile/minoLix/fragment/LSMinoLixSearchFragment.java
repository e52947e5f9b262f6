package com.fenbetec.mtrmobile.minoLix.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSMinoLixCustomKeyboard;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.MinoLixDatabase;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding2.SearchBusStopBindingImpl;
import app.databinding6.NextBusItemBinding;
import app.transit.ui.TransportTypeResources;
import collection.CollectionUtils2;
import util.ViewUtils;

/**
 * Route search of the next-bus screen, for the companies of the tab selected on the home page.
 * With the box empty it lists the recent searches, otherwise the routes matching the text. A tap
 * records the search and opens the route's detail page.
 */
public class LSMinoLixSearchFragment extends Fragment {
    private LSMinoLixActivity activity;
    private EditText searchEditText;
    private ImageView clearButton;
    private TextView recentSearchTitle;
    private TextView noResultText;
    private RouteAdapter adapter;
    private String companyKey;

    public static LSMinoLixSearchFragment newInstance() {
        return new LSMinoLixSearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SearchBusStopBindingImpl binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_transit_eta_search, container, false);
        View view = binding.getRoot();
        this.activity = (LSMinoLixActivity) getActivity();
        // The tabs are listed in the order of createTools, so the selected index names the tab's company key.
        this.companyKey = LSMinoLixManager.getInstance(this.activity).createTools(this.activity).get(this.activity.getSelectedIndex()).getKey();

        this.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        this.clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        this.recentSearchTitle = (TextView) view.findViewById(R.id.tv_recent_search);
        this.noResultText = (TextView) view.findViewById(R.id.tv_no_result);

        RecyclerView routeList = (RecyclerView) view.findViewById(R.id.rv_routes);
        routeList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new RouteAdapter(route -> onRouteClick(route));
        routeList.setAdapter(this.adapter);

        // The keypad types digits into the search box; the box also takes the system keyboard.
        LSMinoLixCustomKeyboard keyboard = (LSMinoLixCustomKeyboard) view.findViewById(R.id.keyboard);
        keyboard.setInputConnection(this.searchEditText.onCreateInputConnection(new EditorInfo()));

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadRoutes();
            }
        });
        ViewUtils.setOnClickListener(this.clearButton, v -> this.searchEditText.setText(""));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity.setTitleMode(false);
        // Reloaded on every return: opening a route detail clears the activity's route lists, so
        // the recent searches include the route just opened.
        loadRoutes();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this.activity);
    }

    private String getQuery() {
        return this.searchEditText.getText().toString().trim();
    }

    private void loadRoutes() {
        String query = getQuery();
        boolean showRecent = TextUtils.isEmpty(query);
        List<LSMinoLixRoute> routes;
        if (showRecent) {
            routes = this.activity.loadNearbyItems(null, null, 0, LSMinoLixRoute.class, this.companyKey, "recentSearch", null);
        } else {
            routes = this.activity.loadNearbyItems(null, null, 0, LSMinoLixRoute.class, this.companyKey, "search", query);
        }
        this.adapter.setRoutes(routes);
        this.clearButton.setVisibility(showRecent ? View.GONE : View.VISIBLE);
        this.recentSearchTitle.setVisibility(showRecent && CollectionUtils2.isNotEmpty(routes) ? View.VISIBLE : View.GONE);
        this.noResultText.setVisibility(!showRecent && CollectionUtils2.isEmpty(routes) ? View.VISIBLE : View.GONE);
    }

    private void onRouteClick(LSMinoLixRoute route) {
        MinoLixDatabase.getInstance(this.activity).setLastSearchDate(route);
        AppUtils.hideKeyboard(this.activity);
        this.activity.openRouteDetail(route, null, getQuery());
    }

    interface OnRouteClickListener {
        void onRouteClick(LSMinoLixRoute route);
    }

    /**
     * Rows of routes in the form of the bookmarked next-bus rows: company icon, route number in
     * the company's colours and the destination; the bookmark rows' drag and delete stay hidden.
     */
    static class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {
        private final List<LSMinoLixRoute> routes = new ArrayList<>();
        private final OnRouteClickListener listener;

        RouteAdapter(OnRouteClickListener listener) {
            this.listener = listener;
        }

        void setRoutes(List<LSMinoLixRoute> routes) {
            this.routes.clear();
            if (routes != null) {
                this.routes.addAll(routes);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RouteViewHolder(NextBusItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
            LSMinoLixRoute route = this.routes.get(position);
            NextBusItemBinding binding = holder.binding;
            binding.dragHandle.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
            binding.companyIcon.setImageResource(TransportTypeResources.companyIconDrawable(route.getCompanyCode()));
            binding.routeNumber.setText(route.getRouteNo());
            binding.routeNumber.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), TransportTypeResources.companyColor(route.getCompanyCode())));
            binding.routeNumber.setBackgroundResource(MtrUtils.getCarBgResIdV2(route.getCompanyCode()));
            binding.destination.setText(binding.getRoot().getContext().getString(R.string.label_transit_eta_to1) + (AppUtils.isEnglish() ? route.getDestEn() : route.getDestTC()));
            ViewUtils.setOnClickListener(binding.getRoot(), v -> this.listener.onRouteClick(route));
        }

        @Override
        public int getItemCount() {
            return this.routes.size();
        }

        static class RouteViewHolder extends RecyclerView.ViewHolder {
            final NextBusItemBinding binding;

            RouteViewHolder(NextBusItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
