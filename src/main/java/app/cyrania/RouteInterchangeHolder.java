/*
 * Holds one inflated interchange route row. bind sets the platform circle's text and colour, the
 * line logo and a destination label. The caller passes both language variants, and the text is
 * chosen by the current language.
 */
package app.cyrania;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;

class RouteInterchangeHolder {
    private View rootView;
    private ImageView lineMarker;
    private TextView platformText;
    private CircleTextView circleText; // 站台
    private TextView toStopText; // 往

    RouteInterchangeHolder(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_route_line1, null);
        lineMarker = rootView.findViewById(R.id.imageViewLineMarker);
        platformText = rootView.findViewById(R.id.textViewPlatform);
        circleText = rootView.findViewById(R.id.tv_toPlatformValue);
        toStopText = rootView.findViewById(R.id.textViewToStopZh);
    }

    View getView() {
        return rootView;
    }

    /**
     * lineColorId and lineLogo are resource ids. The colour is resolved through the circle's
     * context, and the logo is set as the marker's background.
     */
    void bind(String toPlatform, String descEN, String descZH, int lineId,int lineColorId, int lineLogo) {
        circleText.setText(toPlatform);
        String stopText = LanguageManager.isEnglish() ? descEN : descZH;
        toStopText.setText(stopText);
        circleText.setCircleBackgroundColor(circleText.getContext().getColor(lineColorId));
        // Font padding is turned off so the platform text sits centred in the circle without extra
        // top or bottom space.
        circleText.setIncludeFontPadding(false);
        lineMarker.setBackgroundResource(lineLogo);
    }
}
