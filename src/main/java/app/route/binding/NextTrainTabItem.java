package app.route.binding;

import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailObject;

/**
 * One line tab of the heavy rail next train page: the line's detail fragment, the tab title (the
 * line's pill name; tabs with an empty title are dropped by the page), the line-station key, the
 * line alias and whether the line has a service alert (red icon on the tab).
 */
public class NextTrainTabItem {
    public final LSNextTrainHRStationDetailObject fragment;
    public final String title;
    public final String lineStationKey;
    public final String lineAlias;
    public final boolean hasAlert;

    public NextTrainTabItem(LSNextTrainHRStationDetailObject fragment, String title, String lineStationKey, String lineAlias, boolean hasAlert) {
        this.fragment = fragment;
        this.title = title;
        this.lineStationKey = lineStationKey;
        this.lineAlias = lineAlias;
        this.hasAlert = hasAlert;
    }
}
