/*
 * Supplies ticket items to a card stack view, creating one kind of cell for every position and
 * handing each cell holder the callbacks it reports through. Expand events go through a wrapper
 * installed by setOnItemExpandListener, which records the expanded position before forwarding, so
 * getExpandIndex reflects the last expand or collapse event. The expand and UI listeners are
 * pushed into the holder again on every bind. The ticket, banner and exit listeners are passed
 * only when a holder is created, so they must be set before cells are built.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.cardstack.CardStackAdapter;
import com.fenbetec.mtrmobile.cardstack.CardStackView;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object.LSTicketListStackObject;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object.TicketListCellViewHolder;

import app.binding8.TicketListCellBinding;

public class LSTicketListStackAdapter extends CardStackAdapter<LSTicketListStackObject> {

    public OnItemExpandListener listener;
    public TicketListener ticketListener;
    public TicketUIListener ticketUIListener;
    public ZalveLorTicketListener zalveLorTicketListener;
    public ZalveLorOnExitListener zalveLorOnExitListener;
    private SJQRPayload payload;
    /**
     * Position of the expanded card, or -1 when none is expanded; only the wrapper built in
     * setOnItemExpandListener changes it.
     */
    private int expandIndex = -1;

    public int getExpandIndex() {
        return expandIndex;
    }

    public interface TicketUIListener {
        void onShowTicketInfo(boolean showView, int itemPos);
        boolean checkOverSize(int itemPos);
    }

    public interface TicketListener {
        void onTicketUpdateListener(LSTicket newTicket, TicketListCellViewHolder ticketListCellViewHolder);
    }

    public interface OnItemExpandListener {
        void onItemExpand(TicketListCellBinding binding, LSTicketListStackObject item, int position, boolean isExpand);
    }

    public interface OnExpandItemSlipDistanceListener {
        void onItemExpand(TicketListCellBinding binding, LSTicketListStackObject item, int position, boolean isExpand);
    }

    public interface ZalveLorTicketListener {
        void onTicketBannerListener(LSTicket newTicket, TicketListCellViewHolder ticketListCellViewHolder);
        void onPtfssClickListener(LSTicket newTicket);
    }

    public interface ZalveLorOnExitListener {
        void onExit(LSTicket newTicket, TicketListCellViewHolder ticketListCellViewHolder);
    }

    public void setOnItemExpandListener(final OnItemExpandListener listener) {
        // The wrapper is stored even when the given listener is null, so expand tracking works
        // without an outside callback; assigning the public field directly skips this tracking.
        this.listener = (binding, item, position, isExpand) -> {
            // Any collapse resets to -1, whichever card it came from: expanding position 3 gives
            // 3, and a later collapse event gives -1.
            expandIndex = isExpand ? position : -1;
            if (listener != null) {
                listener.onItemExpand(binding, item, position, isExpand);
            }
        };
    }

    public void setTicketListener(TicketListener ticketListener) {
        this.ticketListener = ticketListener;
    }

    public void setZalveLorTicketListener(ZalveLorTicketListener zalveLorTicketListener) {
        this.zalveLorTicketListener = zalveLorTicketListener;
    }

    public void setZalveLorOnExitListener(ZalveLorOnExitListener zalveLorOnExitListener) {
        this.zalveLorOnExitListener = zalveLorOnExitListener;
    }

    /**
     * With this constructor every listener stays null until a setter runs; bindView still pushes
     * whatever expand and UI listeners are held at bind time.
     */
    public LSTicketListStackAdapter(Context context) {
        super(context);
    }

    public LSTicketListStackAdapter(Context context, OnItemExpandListener listener, TicketListener ticketListener) {
        super(context);
        setOnItemExpandListener(listener);
        setTicketListener(ticketListener);
    }

    public LSTicketListStackAdapter(Context context, OnItemExpandListener listener, TicketListener ticketListener, ZalveLorTicketListener zalveLorTicketListener) {
        super(context);
        setOnItemExpandListener(listener);
        setTicketListener(ticketListener);
        setZalveLorTicketListener(zalveLorTicketListener);
    }

    public LSTicketListStackAdapter(Context context, OnItemExpandListener listener, TicketListener ticketListener, ZalveLorTicketListener zalveLorTicketListener, ZalveLorOnExitListener zalveLorOnExitListener) {
        super(context);
        setOnItemExpandListener(listener);
        setTicketListener(ticketListener);
        setZalveLorTicketListener(zalveLorTicketListener);
        setZalveLorOnExitListener(zalveLorOnExitListener);
    }

    @Override
    protected CardStackView.CardStackViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Only a default branch exists because getItemViewType returns the same value for every
        // position.
        switch (viewType) {
            default:
                TicketListCellBinding binding = TicketListCellBinding.inflate(getLayoutInflater(), parent, false);
                TicketListCellViewHolder holder = new TicketListCellViewHolder(binding, listener, ticketListener, zalveLorTicketListener, zalveLorOnExitListener);
                // Tags the root view with its holder so code that has only the view can get the
                // holder back.
                binding.getRoot().setTag(holder);
                return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource ID doubles as the single view type, so all positions share one
        // holder kind.
        return R.layout.cell_ls_ticket_list;
    }

    @Override
    public void bindView(LSTicketListStackObject item, int position, CardStackView.CardStackViewHolder holder) {
        // Holders of any other type are left unbound. The listeners are set before onBind so the
        // bind sees the current ones, including a ticketUIListener assigned through the public
        // field after the holders were made.
        if (holder instanceof TicketListCellViewHolder) {
            ((TicketListCellViewHolder) holder).setListener(listener);
            ((TicketListCellViewHolder) holder).setTicketUIListener(ticketUIListener);
            ((TicketListCellViewHolder) holder).onBind(item, position);
        }
    }
}
