/*
 * Shows one tab of the ticket transaction list. A RecyclerView is filled from the LiveData list in
 * the shared LSTicketTransactionListViewModel that matches this fragment's LSTicketType, and a
 * no-results view shows instead when that list is missing or empty. getInstance sets the type.
 * onCreate switches to the activity-scoped view model and restores the type after recreation.
 * onViewCreated builds the adapters and loads the first list. addObserver, which updateData also
 * calls, reads each LiveData's current value once and sets visibility, so the fragment itself
 * registers no observer.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionListFragmentBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;

import java.util.List;

import app.search.adapter.PurchasedTicketsAdapter;
import app.search.adapter.TicketsByIssueDateAdapter;

import utilV2.AppLogger;

public class LSTicketTransactionListFragment extends LifeStyleBaseFragment {

    /**
     * Holds the type's ordinal, but onCreate restores the type from the "saveState" name, not from
     * this ordinal.
     */
    private static final String KEY_TAB = "tab";
    private static String TAG = LSTicketTransactionListFragment.class .getSimpleName();
    private LSTicketTransactionListFragmentBinding binding;
    private LSTicketTransactionListViewModel viewModel;
    private LSTicket.LSTicketType ticketType;
    /**
     * adapter serves AEL, HeavyRail, Alipay and TOUR; citySaveTicketHistoryAdapter serves ZalveLor
     * and is the one cleared for LightRail.
     */
    private PurchasedTicketsAdapter adapter;
    private TicketsByIssueDateAdapter citySaveTicketHistoryAdapter;

    /**
     * Sets ticketType and viewModel straight on the new instance, and these last only as long as
     * that instance does. When the system recreates the fragment through its no-argument
     * constructor, both start null until onCreate fills them.
     */
    public static LSTicketTransactionListFragment getInstance(LSTicket.LSTicketType _type, LSTicketTransactionListViewModel _viewModel) {
        LSTicketTransactionListFragment frag = new LSTicketTransactionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB, _type.ordinal());
        frag.setArguments(bundle);
        frag.ticketType = _type;
        frag.viewModel = _viewModel;
        // Logs the passed view model's hashCode; onCreate logs the one it actually uses.
        AppLogger.logErrorMessage(TAG, "viewModel "+ _viewModel.hashCode());
        return frag;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any view model from getInstance with the one scoped to the host activity, so
        // all tabs in that activity share the same lists.
        viewModel = ViewModelProviders.of(requireActivity()).get(LSTicketTransactionListViewModel.class);
        // The type is read back only after recreation; a new instance keeps the type that
        // getInstance set.
        if (savedInstanceState != null) {
            ticketType = LSTicket.LSTicketType.valueOf(savedInstanceState.getString("saveState"));
        }
        // ticketType must be non-null here, because this log and the later addObserver both call
        // name() on it.
        AppLogger.logErrorMessage(TAG, "viewModel "+ viewModel.hashCode()+ " ticketType " + ticketType.name() + "test = "+viewModel.ZalveLorTickets.getValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_ticket_transaction_list, container, false);
        // Lets LiveData in the layout's binding expressions update under this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        AppLogger.logErrorMessage("LSTicketTransactionListFragment", "onCreateView "+ binding.hashCode());

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the enum name for onCreate to parse with valueOf; for example, HeavyRail is stored
        // as "HeavyRail".
        outState.putString("saveState", ticketType.name());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters are rebuilt on every view creation. The list starts on the
        // purchased-tickets adapter, and only ZalveLor switches to the issue-date adapter.
        adapter = new PurchasedTicketsAdapter();
        citySaveTicketHistoryAdapter = new TicketsByIssueDateAdapter();
        citySaveTicketHistoryAdapter.setLifecycleOwner(this);
        adapter.setLifecycleOwner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.listview.setLayoutManager(layoutManager);
        // onCreateView inflates a new binding each time, so each RecyclerView gets this decoration
        // once.
        binding.listview.addItemDecoration(new DividerItemDecoration(binding.listview.getContext(), DividerItemDecoration.VERTICAL));
        binding.listview.setAdapter(adapter);
        // With no type, the purchased adapter stays attached with no tickets and addObserver is
        // skipped, so listview and noResults keep the visibility set in the layout.
        if (ticketType == null) return;
        switch (ticketType) {
            case AEL:
                adapter.setTickets((List) viewModel.aelTickets.getValue());
                break;
            case HeavyRail:
                adapter.setTickets((List) viewModel.hrTickets.getValue());
                break;
            case Alipay:
                adapter.setTickets((List) viewModel.qrcodeTickets.getValue());
                break;
            // The purchased adapter stays attached, and addObserver finds no list for LightRail,
            // so this tab always ends on the no-results view.
            case LightRail:
                citySaveTicketHistoryAdapter.setTickets(null);
                break;
            case TOUR:
                adapter.setTickets((List) viewModel.tourTickets.getValue());
                break;
            case ZalveLor:
                // A RecyclerView holds one layout manager, so this new one replaces the manager
                // set above.
                LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.listview.setLayoutManager(manager);
                binding.listview.setAdapter(citySaveTicketHistoryAdapter);
                citySaveTicketHistoryAdapter.setTickets((List) viewModel.ZalveLorTickets.getValue());
                break;
        }
        // Runs after the switch has loaded data, so the same list can be pushed to the adapter a
        // second time while visibility is set.
        addObserver();
    }

    public LSTicket.LSTicketType getTicketType() {
        return ticketType;
    }

    private void addObserver() {
        AppLogger.logErrorMessage(TAG, "refreshPage "+ ticketType.name());
        // Stays null for LightRail or any type without a case below, which leads to the no-results
        // view.
        LiveData observerList = null;
        switch (ticketType) {
            case AEL:
                observerList = viewModel.aelTickets;
                break;
            case HeavyRail:
                observerList = viewModel.hrTickets;
                break;
            case Alipay:
                observerList = viewModel.qrcodeTickets;
                break;
            case TOUR:
                observerList = viewModel.tourTickets;
                break;
            case ZalveLor:
                observerList = viewModel.ZalveLorTickets;
                break;
        }
        // binding is assigned in onCreateView, so a call before that only logs and changes
        // nothing.
        if (binding != null) {
            if (observerList != null) {
                // A list is shown only if it is non-null and has at least one item; for example,
                // an empty AEL list hides listview and shows noResults.
                if (observerList.getValue() != null && !((List) observerList.getValue()).isEmpty()) {
                    binding.listview.setVisibility(View.VISIBLE);
                    binding.noResults.setVisibility(View.GONE);
                    // Reference equality with the ZalveLor field decides which adapter gets the
                    // data.
                    if (observerList == viewModel.ZalveLorTickets) {
                        citySaveTicketHistoryAdapter.setTickets((List) observerList.getValue());
                    } else {
                        adapter.setTickets((List) observerList.getValue());
                    }
                } else {
                    binding.listview.setVisibility(View.GONE);
                    binding.noResults.setVisibility(View.VISIBLE);
                }
            } else {
                binding.listview.setVisibility(View.GONE);
                binding.noResults.setVisibility(View.VISIBLE);
            }
        } else {
            AppLogger.logErrorMessage(TAG, "binding null");
        }
    }

    /**
     * Lets a caller repeat the visibility and data step, for example after the view model's lists
     * change; ticketType must be non-null because addObserver calls name() on it first.
     */
    public void updateData() {
        addObserver();
    }
}
