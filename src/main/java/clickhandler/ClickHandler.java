package clickhandler;

import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3FreeTicketPageActivity;

/**
 * Click handler of the free ticket page: the page makes it with itself and hands it to its binding.
 */
public class ClickHandler {
    private final V3FreeTicketPageActivity activity;

    public ClickHandler(V3FreeTicketPageActivity activity) {
        this.activity = activity;
    }

    public V3FreeTicketPageActivity getActivity() {
        return activity;
    }
}
