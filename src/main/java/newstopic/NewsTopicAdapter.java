package newstopic;

import android.content.Context;

import app.oblalio.ui.LineSettingAdapter;

/** The line/topic list of the service-news settings page, under the names that page calls. */
public class NewsTopicAdapter extends LineSettingAdapter {

    public NewsTopicAdapter(Context context) {
        super(context);
    }

    public boolean hasSelectedTopic() {
        return anyChecked();
    }

    public boolean isAllSelected() {
        return allSelected();
    }

    public void setAllSelected(boolean enabled) {
        setAllChecked(enabled);
    }

    public void setItemSelected(int index, boolean selected) {
        setChecked(index, selected);
    }

    public void save() {
        saveAll();
    }
}
