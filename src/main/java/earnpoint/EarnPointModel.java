package earnpoint;

/**
 * The entries of the earn-points page that lead elsewhere (the point conversion programmes) and
 * the listener their cells report taps to (LSEarnPointOnboardActivity).
 */
public final class EarnPointModel {

    private EarnPointModel() {
    }

    /** Told when a point conversion entry is tapped. */
    public interface EarnPointClickListener {
        void onTelneRaClick(EarnPointItem item);
    }

    /** A conversion programme: its name (logged as the trigger) and the link it opens. */
    public static class EarnPointType {
        public final String name;
        public final String link;

        public EarnPointType(String name, String link) {
            this.name = name;
            this.link = link;
        }
    }

    /** One tapped entry of the page. */
    public static class EarnPointItem {
        public final EarnPointType type;

        public EarnPointItem(EarnPointType type) {
            this.type = type;
        }
    }
}
