/*
 * Serves ticket transaction list pages as tabs, one fragment per ticket type, with the set of
 * pages chosen by six show flags. All six fragments are created up front in the constructor and
 * share the same view model. refresh rebuilds the visible list from the flags in a fixed order and
 * notifies the pager. The flag setters alone change nothing on screen, so callers set the flags
 * and then call refresh. Titles come from each fragment's ticket type, so they follow whatever
 * order refresh produced.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketTransactionListFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;

import java.util.ArrayList;
import java.util.List;

public class LSTicketTransactionFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Visible pages in tab order; empty until refresh runs, so getCount is 0 right after
     * construction.
     */
    private List<LSTicketTransactionListFragment> fragments;
    private Context context;

    private LSTicketTransactionListFragment lrTransactionListFragment;
    private LSTicketTransactionListFragment hrTransactionListFragment;
    private LSTicketTransactionListFragment aelTransactionListFragment;
    private LSTicketTransactionListFragment qrcodeTransactionListFragment;
    private LSTicketTransactionListFragment tourTransactionListFragment;
    private LSTicketTransactionListFragment citySaveListFragment;

    private boolean needShowLR = false;
    private boolean needShowHR = false;
    private boolean needShowAEL = false;
    private boolean needShowQRCode = false;
    private boolean needShowTOUR = false;
    private boolean needShowCitySave = false;

    private LSTicketTransactionListItemBinding binding;

    public LSTicketTransactionFragmentAdapter(Context context, FragmentManager fragmentManager, LSTicketTransactionListViewModel lsTicketTransactionListViewModel) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        this.context = context;

        lrTransactionListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.LightRail, lsTicketTransactionListViewModel);
        hrTransactionListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.HeavyRail, lsTicketTransactionListViewModel);
        citySaveListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.ZalveLor, lsTicketTransactionListViewModel);
        aelTransactionListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.AEL, lsTicketTransactionListViewModel);
        qrcodeTransactionListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.Alipay, lsTicketTransactionListViewModel);
        tourTransactionListFragment = LSTicketTransactionListFragment.getInstance(LSTicket.LSTicketType.TOUR, lsTicketTransactionListViewModel);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public LSTicketTransactionListFragment getItem(int position) {
        // Positions at or past the end return null rather than throwing; a negative position still
        // throws from the list.
        if (position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < fragments.size()) {
            // Looking up the title by ticket type rather than by position keeps titles right for
            // any subset of pages; a type with no case here gets null.
            switch (fragments.get(position).getTicketType()) {
                case LightRail:
                    return context.getString(R.string.ls_ticket_transaction_record_tab_lr);
                case HeavyRail:
                    return context.getString(R.string.ls_ticket_transaction_record_tab_hr);
                case AEL:
                    return context.getString(R.string.ls_ticket_transaction_record_tab_ael);
                case Alipay:
                    return context.getString(R.string.ls_ticket_transaction_record_tab_qr_code);
                case TOUR:
                    return context.getString(R.string.ls_ticket_transaction_record_tab_tourist);
                case ZalveLor:
                    return context.getString(R.string.v3_city_saver_card_title);
            }
        }
        return null;
    }

    public void refresh() {

        // Tab order is fixed here, not by the order the setters ran: with only the HR and LR flags
        // set, the pages are HR at 0 and LR at 1, and position 1 is titled with the LR tab string.
        fragments.clear();
        if (needShowHR) {
            fragments.add(hrTransactionListFragment);
        }
        if (needShowQRCode) {
            fragments.add(qrcodeTransactionListFragment);
        }
        if (needShowCitySave) {
            fragments.add(citySaveListFragment);
        }
        if (needShowAEL) {
            fragments.add(aelTransactionListFragment);
        }
        if (needShowTOUR) {
            fragments.add(tourTransactionListFragment);
        }
        if (needShowLR) {
            fragments.add(lrTransactionListFragment);
        }

        // The same fragment instances are reused across refreshes, so a page that is hidden and
        // shown again keeps its object.
        notifyDataSetChanged();
    }

    public void refreshPage(int page) {
        // An out-of-range page does nothing, because getItem returns null for it.
        if (getItem(page) != null) {
            getItem(page).updateData();
        }
    }

    /**
     * Takes effect only at the next refresh, as do the other show flag setters.
     */
    public void setNeedShowAEL(boolean needShowAEL) {
        this.needShowAEL = needShowAEL;
    }

    public void setNeedShowCitySave(boolean needShowCitySave) {
        this.needShowCitySave = needShowCitySave;
    }

    public void setNeedShowHR(boolean needShowHR) {
        this.needShowHR = needShowHR;
    }

    public void setNeedShowLR(boolean needShowLR) {
        this.needShowLR = needShowLR;
    }

    public void setNeedShowQRCode(boolean needShowQRCode) {
        this.needShowQRCode = needShowQRCode;
    }

    public void setNeedShowTOUR(boolean needShowTOUR) {
        this.needShowTOUR = needShowTOUR;
    }
}
