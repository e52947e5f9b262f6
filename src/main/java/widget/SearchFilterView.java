package widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The next train search's filter summary: the search name, then the chosen line, direction,
 * platform and type, one text each in a row; a part that is empty is hidden.
 */
public class SearchFilterView extends LinearLayout {

    private final TextView nameText;
    private final TextView lineText;
    private final TextView directionText;
    private final TextView platformText;
    private final TextView typeText;

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        nameText = addText(context);
        lineText = addText(context);
        directionText = addText(context);
        platformText = addText(context);
        typeText = addText(context);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, 0, padding, 0);
        text.setVisibility(GONE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private static void show(TextView view, String value) {
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setName(String name) {
        show(nameText, name);
    }

    public void setLine(String line) {
        show(lineText, line);
    }

    public void setDirection(String direction) {
        show(directionText, direction);
    }

    public void setPlatform(String platform) {
        show(platformText, platform);
    }

    public void setType(String type) {
        show(typeText, type);
    }
}
