package tabs;

import com.fenbetec.mtrmobile.nextTrain.LSNextTrainHRStationDetailObject;

/**
 * One line tab of the heavy-rail station page: the line's detail fragment, the tab title (empty
 * for the placeholder tab shown before data arrives), the line alias and whether the line has a
 * traffic alert.
 */
public class TabItem2 {
    public final LSNextTrainHRStationDetailObject fragment;
    public final String title;
    public final String lineAlias;
    public final boolean hasAlert;

    public TabItem2(LSNextTrainHRStationDetailObject fragment, String title, String lineAlias, boolean hasAlert) {
        this.fragment = fragment;
        this.title = title;
        this.lineAlias = lineAlias;
        this.hasAlert = hasAlert;
    }
}
