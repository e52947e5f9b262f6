package fundsourcedetail;

/** Name the detail pages implement; the same callback as detailview.FundSourceDetailView. */
public interface FundSourceUpdateListener extends detailview.FundSourceDetailView {
}
