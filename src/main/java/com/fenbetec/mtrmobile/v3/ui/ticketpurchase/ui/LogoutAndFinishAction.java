/*
 * Confirm action for the existing-tickets popup: opens the ticket list through DeepLinkHandler,
 * then finishes the given fragment's host activity.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import app.deeplink.DeepLinkHandler;

class LogoutAndFinishAction implements Runnable {
    final LSHRTicketRouteFragment fragment;

    LogoutAndFinishAction(LSHRTicketRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DeepLinkHandler.getInstance().openTicketList(fragment.getActivity(), null);
        fragment.requireActivity().finish();
    }
}
