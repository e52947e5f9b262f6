/*
 * Builds the card for a light-rail station on a route in one of three roles: start, interchange or
 * end. The constructor fixes the role and inflates a single shared layout. The caller then invokes
 * the bind method for that role, since the other two return at once. Finally it calls getView,
 * which applies the collected talkback text as the content description. Binding draws colored line
 * strips with addLineSegment, fills either the stop list with InterchangeBoxView rows or the
 * interchange list with InterchangeLineView rows, and shows or hides sections to suit the role.
 */
package app.lordalia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import ui.ViewUtils;

import app.line.LineResources;

import utilV2.AccessibilityUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class RouteStationView {
    private View root;
    private TextView timeText;
    private TextView stationZhText;
    private TextView stationEnText;
    private LinearLayout topLine;
    private LinearLayout bottomLine;
    private LinearLayout infoLayout;
    private LinearLayout pathsLayout;
    private LinearLayout nonInterchangeLayout;
    private LinearLayout noInterchangeRequiredLayout;
    private LinearLayout interchangeLayout;
    private ImageView stationPoint;
    private ImageView divider;
    private ImageView rightArrow;
    private ImageView shadow;

    /**
     * pathDescription is built only by bindStart. talkbackText is built by the bind methods and
     * read by getView.
     */
    private String pathDescription = "";
    private String talkbackText = "";

    private Context context;
    /**
     * The role is fixed at construction and decides which bind method does anything.
     */
    private StationRole role;

    public RouteStationView(Context ctx, StationRole role) {
        this.context = ctx;
        this.role = role;
        initViews(context);
    }

    /**
     * The content description is applied here from talkbackText, so call this after binding. An
     * earlier call sets the initial empty text.
     */
    public View getView() {
        AccessibilityUtils.setContentDescription(root, talkbackText, AccessibilityUtils.TextStyle.NORMAL, context);
        return root;
    }

    public enum StationRole {
        START, INTERCHANGE, END
    }

    /**
     * The end card draws only the upper strip, one segment per line id in availableLines, and
     * hides the lower one. The time is path.time prefixed with "~", so "12" shows as "~12".
     */
    public void bindEnd(LRStation station, ObmeRo.LRPath path, List<String> availableLines) {
        if (role != StationRole.END) return;

        root.setTag(station.getID());
        String time = "~" + path.time;
        topLine.removeAllViews();
        for (int j = 0; j < availableLines.size(); j++) {
            int color = LineResources.getLrResultColor(availableLines.get(j));
            boolean isEnd = (j == availableLines.size() - 1);
            addLineSegment(topLine, color, isEnd);
        }
        // The stop list is emptied and stays empty for the end card, though its section is set
        // visible below.
        pathsLayout.removeAllViews();

        timeText.setText(time);
        stationZhText.setText(station.getNameTC());
        stationEnText.setText(station.getNameEN());
        rightArrow.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.INVISIBLE);
        shadow.setVisibility(View.INVISIBLE);
        noInterchangeRequiredLayout.setVisibility(View.VISIBLE);
        interchangeLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        nonInterchangeLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        stationPoint.setImageResource(R.drawable.lr_route_stop_point_l_2);

        // The click handlers are static and receive only the clicked view.
        ViewUtils.setOnClickListener(root, v -> onEndClick(v));
        // The text is appended with +=, so each further bind on this instance adds to it. The
        // second format argument is an empty string.
        talkbackText += String.format(context.getString(R.string.p2pjp_talkback_exit_at_station_exit),
                station.getName(), "");
    }

    private static void onEndClick(View v) {

    }

    @SuppressLint("StringFormatMatches")
    public void bindInterchange(LRStation station, ObmeRo.LRPath path, List<LRStation> introStations, List<String> topLines, List<String> bottomLines) {

        if (role != StationRole.INTERCHANGE) return;

        root.setTag(station.getID());
        topLine.removeAllViews();
        bottomLine.removeAllViews();
        for (int i_LINES = 0; i_LINES < topLines.size(); i_LINES++) {
            int color=LineResources.getLrResultColor(topLines.get(i_LINES));
            boolean isEnd = (i_LINES == topLines.size() - 1);
            addLineSegment(topLine, color, isEnd);
        }
        for (int j_LINES = 0; j_LINES < bottomLines.size(); j_LINES++) {
            int color=LineResources.getLrResultColor(bottomLines.get(j_LINES));
            boolean isEnd = (j_LINES == bottomLines.size() - 1);
            addLineSegment(bottomLine, color, isEnd);
        }
        pathsLayout.removeAllViews();
        // The first two children of interchangeLayout come from the layout. Children from index 2
        // onward were added by an earlier bind and are removed so that rebinding does not
        // duplicate rows: with 5 children, 3 are removed.
        if (interchangeLayout.getChildCount() > 2)
            interchangeLayout.removeViews(2, interchangeLayout.getChildCount() - 2);
        // Each path step adds one InterchangeLineView row, showing its line, platform and the
        // station at the same index.
        for (int i = 0; i < path.step.size(); i++) {
            ObmeRo.LRPathStep step = path.step.get(i);
            LRStation ls = introStations.get(i);
            addLineView(interchangeLayout, step.lineID, step.platform, ls);
        }

        String time = "~" + path.time;
        timeText.setText(time);
        stationZhText.setText(station.getNameTC());
        stationEnText.setText(station.getNameEN());
        rightArrow.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        noInterchangeRequiredLayout.setVisibility(View.VISIBLE);
        interchangeLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        // pathsLayout was emptied above and nothing is added to it here, so its child count is 0.
        // Both this section and the divider become GONE.
        nonInterchangeLayout.setVisibility(pathsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        divider.setVisibility(pathsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        stationPoint.setImageResource(R.drawable.lr_route_stop_point_l_2);


        ViewUtils.setOnClickListener(root, v -> onInterchangeClick(v));
        // The talkback uses the first step's platform and line and the first intro station. It is
        // prefixed with "to " or "往" depending on AppUtils.isEnglish.
        talkbackText += String.format(context.getString(R.string.talkback_jp_detail_interchange_station_description),
                station.getName(), path.step.get(0).platform, path.step.get(0).lineID, (AppUtils.isEnglish() ? "to " : "往") + introStations.get(0).getName());
    }

    private static void onInterchangeClick(View v) {
    }

    /**
     * availableLines holds one destination LRStation per path step, matched by index, and must be
     * at least as long as path.step. The start card shows a time of "0" and draws only the lower
     * strip.
     */
    public void bindStart(LRStation station, ObmeRo.LRPath path, List<LRStation> availableLines, List<String> bottomLines) {
        if (role != StationRole.START) return;

        root.setTag(station.getID());
        final String and = context.getString(R.string.talkback_lrl_jp_detail_from_station_description_and);
        topLine.removeAllViews();
        bottomLine.removeAllViews();
        for (int j_LINES = 0; j_LINES < bottomLines.size(); j_LINES++) {
            int color=LineResources.getLrResultColor(bottomLines.get(j_LINES));
            boolean isEnd = (j_LINES == bottomLines.size() - 1);
            addLineSegment(bottomLine, color, isEnd);
        }
        pathsLayout.removeAllViews();
        // Each step adds an InterchangeBoxView row with an empty notice, so the notice line stays
        // hidden. Spacers go between rows but not after the last. Every step appends lineID + and
        // + "to "/"往 " + name + and to pathDescription.
        for (int i = 0; i < path.step.size(); i++) {
            ObmeRo.LRPathStep step = path.step.get(i);
            LRStation ls = availableLines.get(i);
            addStopView(pathsLayout, step.lineID, ls, "", i == path.step.size() - 1);
            pathDescription += step.lineID + and + (AppUtils.isEnglish() ? "to " : "往 ") + ls.getName() + and;
        }

        String time = "0";
        timeText.setText(time);
        stationZhText.setText(station.getNameTC());
        stationEnText.setText(station.getNameEN());
        rightArrow.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.INVISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        noInterchangeRequiredLayout.setVisibility(View.GONE);
        interchangeLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        nonInterchangeLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        stationPoint.setImageResource(R.drawable.lr_route_stop_point_l_2);

        ViewUtils.setOnClickListener(root, v -> onStartClick(v));
        // Assigned with =, so this replaces any earlier talkback text, whereas the other two bind
        // methods append to it.
        talkbackText = String.format(context.getString(R.string.p2pjp_talkback_mtr_source_station),
                station.getName(), "");
    }

    private static void onStartClick(View v) {

    }

    /**
     * Resolves the marker image, the badge background drawable and the line color from lineId. The
     * color goes through getColor, so InterchangeLineView receives a color value rather than a
     * resource id. A null nextStation leaves both destination texts empty.
     */
    private void addLineView(@NonNull LinearLayout lineGroup, String lineId, String platform,
                             LRStation nextStation) {
        int lineImage = LineResources.getLrSmallMarkerDrawable(lineId);
        int answerLine = LineResources.getLrNoDrawable(lineId);
        int textColorHex = context.getResources().getColor(LineResources.getLrLineColor(lineId));

        String stopZhStr = "";
        String stopEnStr = "";
        if (nextStation != null) {
            stopZhStr = "往 " + nextStation.getNameTC();
            stopEnStr = "to " + nextStation.getNameEN();
        }

        InterchangeLineView lineView = new InterchangeLineView(context);
        lineView.bind(platform, stopEnStr, stopZhStr, textColorHex, answerLine, lineImage);
        lineGroup.addView(lineView.getRoot());
    }


    /**
     * intro becomes the row's notice. When last is false, a full-width spacer follows the row; its
     * height comes from a dimension resource.
     */
    private void addStopView(@NonNull LinearLayout lineGroup, String lineId, LRStation nextStation,
                             String intro, boolean last) {
        int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.lrl_line_marker_padding_bottom);
        InterchangeBoxView view = new InterchangeBoxView(context);
        view.bind(lineId, nextStation, intro);
        lineGroup.addView(view.getRoot());

        if (!last) {
            LinearLayout.LayoutParams lineMarkerParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            marginBottom);
            View space = new View(context);
            lineGroup.addView(space, lineMarkerParams);
        }
    }

    /**
     * Draws a black edge and then a colored strip; the last segment also gets a closing black
     * edge. Two lines give black, color, black, color, black.
     */
    private void addLineSegment(LinearLayout lineX, int lineColor, boolean isEnd) {
        int drawBlackHexWidth = context.getResources().getDimensionPixelSize(R.dimen.draw_line_black);
        int drawColorHexWidth = context.getResources().getDimensionPixelSize(R.dimen.draw_line_color);

        View drawLineBlack = new View(context);
        LinearLayout.LayoutParams drawLayoutParams0 =
                new LinearLayout.LayoutParams(drawBlackHexWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        drawLineBlack.setBackgroundResource(R.color.black);
        lineX.addView(drawLineBlack, drawLayoutParams0);


        View drawpLineColor = new View(context);
        LinearLayout.LayoutParams drawLayoutParams1 =
                new LinearLayout.LayoutParams(drawColorHexWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        drawpLineColor.setBackgroundResource(lineColor);
        lineX.addView(drawpLineColor, drawLayoutParams1);


        if (isEnd) {
            drawLineBlack = new View(context);
            drawLineBlack.setBackgroundResource(R.color.black);
            lineX.addView(drawLineBlack, drawLayoutParams0);
        }
    }

    /**
     * Called once from the constructor, so every view field is set before any bind method runs.
     */
    private void initViews(Context ctx) {
        root = LayoutInflater.from(ctx).inflate(R.layout.p2pjp_cell_route_lr_interchange_station, null);
        timeText = root.findViewById(R.id.tv_Time);
        stationZhText = root.findViewById(R.id.tv_StationName_Zh);
        stationEnText = root.findViewById(R.id.tv_StationName_En);
        topLine = root.findViewById(R.id.layoutTopLine);
        bottomLine = root.findViewById(R.id.layoutBottomLine);
        infoLayout = root.findViewById(R.id.layoutInfo);
        pathsLayout = root.findViewById(R.id.layoutPaths);
        nonInterchangeLayout = root.findViewById(R.id.layoutNonInterchange);
        stationPoint = root.findViewById(R.id.iv_StationPoint);
        noInterchangeRequiredLayout = root.findViewById(R.id.layoutNoInterchangeRequired);
        divider = root.findViewById(R.id.imageViewDiv);
        rightArrow = root.findViewById(R.id.imageViewRightArrow);
        interchangeLayout = root.findViewById(R.id.layoutInterchange);
        shadow = root.findViewById(R.id.jp_item_shadow);
    }
}
