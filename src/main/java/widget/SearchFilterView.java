package widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The filter of a station search, one label per part (name, line, direction, platform, type);
 * parts without a value are hidden, and the view hides itself when no part has one.
 */
public class SearchFilterView extends LinearLayout {
    private final TextView name;
    private final TextView line;
    private final TextView direction;
    private final TextView platform;
    private final TextView type;

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        name = addLabel(context);
        line = addLabel(context);
        direction = addLabel(context);
        platform = addLabel(context);
        type = addLabel(context);
        updateVisibility();
    }

    private TextView addLabel(Context context) {
        TextView label = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        label.setVisibility(GONE);
        addView(label, params);
        return label;
    }

    public void setName(String value) {
        show(name, value);
    }

    public void setLine(String value) {
        show(line, value);
    }

    public void setDirection(String value) {
        show(direction, value);
    }

    public void setPlatform(String value) {
        show(platform, value);
    }

    public void setType(String value) {
        show(type, value);
    }

    private void show(TextView label, String value) {
        label.setText(value);
        label.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            any |= getChildAt(i).getVisibility() == View.VISIBLE;
        }
        setVisibility(any ? VISIBLE : GONE);
    }
}
