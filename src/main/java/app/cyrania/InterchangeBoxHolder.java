/*
 * Holds one inflated interchange box: a line marker, a platform circle and a "to <stop>" label.
 * That label has a fallback second TextView, which is used if the text wraps. bind fills the views
 * from a line id, a platform and a destination stop, and resets which label is visible. It then
 * adds a one-shot layout listener that switches to the fallback label when the main label wraps
 * past one line. Callers add child views through addView and place the box with getView.
 */
package app.cyrania;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;

import app.transit.ui.LineResources;

class InterchangeBoxHolder {
    private View rootView;
    private ImageView lineMarker;
    private LinearLayout container;
    private TextView toStopText;
    private TextView toStopTextAlt;
    private CircleTextView circleText; // 站台

    InterchangeBoxHolder(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_box_line_marker1, null);
        lineMarker = rootView.findViewById(R.id.imageViewLineMarker);
        container = rootView.findViewById(R.id.root);
        toStopText = rootView.findViewById(R.id.textViewToStopZh);
        toStopTextAlt = rootView.findViewById(R.id.textViewToStopZh1);
        circleText = rootView.findViewById(R.id.plat);
    }

    /**
     * The listener removes itself on its first layout pass, so each bind checks the line count
     * only once. If the text wraps, the main label is hidden and its text is copied into the
     * fallback label.
     */
    private void watchLineCount() {
        toStopText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，避免多次触发
                getStopText(InterchangeBoxHolder.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Layout layout = getStopText(InterchangeBoxHolder.this).getLayout();
                // getLayout() is null before the text is laid out, in which case nothing is
                // switched.
                if (layout != null && layout.getLineCount() > 1) {
                    // 字符串超出一行，改用备用文本显示
                    getStopText(InterchangeBoxHolder.this).setVisibility(View.GONE);
                    getAltStopText(InterchangeBoxHolder.this).setVisibility(View.VISIBLE);
                    getAltStopText(InterchangeBoxHolder.this).setText(getStopText(InterchangeBoxHolder.this).getText());
                }
            }
        });

    }

    /**
     * Static accessors used by the anonymous listener to reach the holder's labels.
     */
    static TextView getStopText(InterchangeBoxHolder holder) {
        return holder.toStopText;
    }


    static TextView getAltStopText(InterchangeBoxHolder holder) {
        return holder.toStopTextAlt;
    }

    public void addView(View child) {
        container.addView(child);
    }

    View getView() {
        return rootView;
    }

    void bind(String mLineId,String toPlatform, LRStation toStop, String type) {

        int res = LineResources.lrInfoLineMarkerDrawable(mLineId);

        String descZH;
        String descEN;
        TextUtils.isEmpty(type);

        // 往
        descZH = "";
        descEN = "";
        // With no destination stop, both language variants show " ? ". Otherwise the Chinese text
        // is "往 " plus the TC name and the English text is "to " plus the EN name.
        if (toStop != null) {
            descZH = "往 " + toStop.getNameTC();
            descEN = "to " + toStop.getNameEN();
        } else {
            descZH = " ? ";
            descEN = " ? ";
        }

        // Visibility is reset before the new text is set, so a holder bound again starts on the
        // main label until the new layout check runs.
        toStopText.setVisibility(View.VISIBLE);
        toStopTextAlt.setVisibility(View.GONE);
        watchLineCount();

        String stopText = LanguageManager.isEnglish() ? descEN : descZH;
        toStopText.setText(stopText);

        // The line colour resource is resolved through the circle's own context before it is used
        // as the platform circle's background.
        int colorId = LineResources.lrlResultLineColor(mLineId);
        circleText.setCircleBackgroundColor(circleText.getContext().getColor(colorId));
        circleText.setText(toPlatform);
        lineMarker.setBackgroundResource(res);
    }
}
