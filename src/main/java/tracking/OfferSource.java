package tracking;

/** Where a privilege offer was opened from, for the offer events that follow. */
public enum OfferSource {
    QUEUE_IT
}
