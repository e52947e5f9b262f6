/*
 * Bottom sheet that shows the first and last train of a route, each with its stop path.
 * bindArguments reads the origin and destination labels from a Bundle, fills the header, then
 * calls loadFirstLastTrains. That method takes both trains from the ObmeRo route, writes their
 * times and builds one row per path entry. setupAccessibility then builds spoken descriptions from
 * the same fields. onBindingCreated does nothing, so content appears only after bindArguments is
 * called, and each row's line bar is sized in a later post once its stop name has a measured
 * height.
 */
package app.transit.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.ObmeRo;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import app.databinding6.FirstLastTrainBinding;
import app.line.LineResources;
import util.ViewUtils;

import utilV2.AccessibilityUtils;
import utilV2.EventTracker;

public class FirstLastTrainDialog extends BindingBottomDialog<FirstLastTrainBinding> {

    private Context context;
    private ObmeRo route;
    /**
     * Set in loadFirstLastTrains and read again by setupAccessibility for the path sizes.
     */
    private ObmeRoResponse.Train lastTrain;
    private ObmeRoResponse.Train firstTrain;
    /**
     * Times copied from the trains. setupAccessibility splits them on a colon into hour and
     * minute.
     */
    private String lastTime;
    private String firstTime;
    /**
     * Labels from the Bundle, used for the shown station names and the spoken descriptions.
     */
    private String originLabel;
    private String destinationLabel;
    private String originValue;
    private String destinationValue;

    public FirstLastTrainDialog(Context context, ObmeRo route) {
        super(context);
        this.context = context;
        this.route = route;
    }

    /**
     * Makes the sheet 89% of the default display height. For a 2000 px display, (int)(2000 * 0.89)
     * = 1780 px.
     */
    @Override
    protected void adjustLayoutParams(WindowManager.LayoutParams params) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        params.height = (int) (display.getHeight() * 0.89);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.v3_first_last_train_lr_page;
    }

    /**
     * Uses binding directly, so binding must be non-null when this is called. The keys "oLabel"
     * and "dLabel" give the names shown, and a missing key gives null.
     */
    public void bindArguments(Bundle bundle) {
        originValue = bundle.getString("oValue");
        originLabel = bundle.getString("oLabel");
        destinationLabel = bundle.getString("dLabel");
        destinationValue = bundle.getString("dValue");

        String startStationName = bundle.getString("oLabel");
        String endStationName = bundle.getString("dLabel");
        binding.header.titleText.setText(R.string.v3_last_or_first_tip);
        ViewUtils.setOnClickListener(binding.header.closeButton, this::onCloseClicked);
        binding.originName.setText(startStationName);
        binding.destinationName.setText(endStationName);

        // Loading runs before the tracker event. If either train is missing, it returns early
        // after showing a toast.
        loadFirstLastTrains();
        EventTracker.logFirstLastTrainEntry("alternative_route");
    }




    @Override
    public void onBindingCreated(FirstLastTrainBinding binding) {

    }


    /**
     * If either train is null, a toast is shown and the method stops, leaving the times, the paths
     * and the accessibility text unset.
     */
    private void loadFirstLastTrains() {
        LRStationsResponse stationsResponse = route.getStationResponse();
        ObmeRoResponse routesResponse = route.getRoutesResponse();

        firstTrain = routesResponse.firstTrain;
        lastTrain = routesResponse.lastTrain;
        if (firstTrain == null || lastTrain == null) {
            Toast.makeText(context, "No First/Last Train information found!", Toast.LENGTH_LONG).show();
            return;
        }

        LRStation currentStation;
        LRStation towardsStation;

        // Index of the final path entry. The loop renders entries 0 to end-1 as ordinary rows and
        // the final entry as an end cell, so a 3-entry path gives rows for 0 and 1 and an end cell
        // for 2.
        int firstLastLoopEnd = firstTrain.path.size() -1;
        int lastLastLoopEnd = lastTrain.path.size() -1;
        firstTime = firstTrain.time;
        lastTime = lastTrain.time;


        binding.firstTrainTime.setText(firstTime);
        binding.lastTrainTime.setText(lastTime);

        // Found through the dialog rather than the binding. Line height 0 on API 28+ plus unscaled
        // line spacing keep the remark text tight.
        TextView tv_Remark_text = (TextView) findViewById(R.id.tv_Remark_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tv_Remark_text.setLineHeight(0);
        }
        tv_Remark_text.setLineSpacing(0, 1.0f);
        // An empty path shows a single "-" instead of rows. This check also keeps the -1 end index
        // from being used.
        if (!firstTrain.path.isEmpty()) {
            for (int i = 0; i < firstLastLoopEnd; i++) {
                ObmeRoResponse.TrainPath path = firstTrain.path.get(i);
                // currentStation is dereferenced below, so every path ID must resolve. If towards
                // does not resolve, only the direction suffix is dropped.
                currentStation = stationsResponse.getStation(path.ID);
                towardsStation = stationsResponse.getStation(path.towards);

                // Inflated without a parent; the container supplies layout params when the row is
                // added.
                final View v = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2, null);

                View line = v.findViewById(R.id.line);
                ImageView imageViewLineMarker = (ImageView)v.findViewById(R.id.imageViewLineMarker);
                TextView textViewStopName = (TextView) v.findViewById(R.id.textViewStopName);
                String content="";

                    String toWord;
                    if (towardsStation != null && !towardsStation.getName().isEmpty()) {
                        // The suffix is "to X" in English, or the localized word plus a space
                        // otherwise. Two spaces separate it from the stop name.
                        toWord = AppUtils.isEnglish() ? "to " : context.getString(R.string.jp_interchage_to) + " ";
                        content = content + toWord + towardsStation.getName();
                    }

                    textViewStopName.setText(currentStation.getName() + "  " + content);

                // Size the line once the stop name has been laid out
                textViewStopName.post(() -> styleLineMarker(textViewStopName, line, path, imageViewLineMarker));

                binding.firstTrainPath.addView(v);
            }

            // Add margin before addEndPath
            final int MARGIN_TOP_EXTRA = context.getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

            // The final entry's ID must resolve, or getName throws.
            final LRStation station = stationsResponse.getStation(firstTrain.path.get(firstLastLoopEnd).ID);
            final View view = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2, null);
            final TextView textViewStationName = (TextView) view.findViewById(R.id.textViewStopName);
            textViewStationName.setText(station.getName());
            binding.firstTrainPath.addView(view);

            // Params exist only after addView. The extra top margin sets the end cell apart from
            // the rows above it.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(0, MARGIN_TOP_EXTRA, 0, 0);
        } else {
            TextView textView = new TextView(context);
            textView.setText("-");
            textView.setTextColor(Color.BLACK);
            binding.firstTrainPath.addView(textView);
        }

        // Builds the last train the same way into lastTrainPath, but styles its rows through
        // applyLineStyle.
        if (!lastTrain.path.isEmpty()) {
            for (int i = 0; i < lastLastLoopEnd; i++) {
                ObmeRoResponse.TrainPath path = lastTrain.path.get(i);
                currentStation = stationsResponse.getStation(path.ID);
                towardsStation = stationsResponse.getStation(path.towards);
                final View v = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2, null);

                View line = v.findViewById(R.id.line);
                ImageView imageViewLineMarker = (ImageView)v.findViewById(R.id.imageViewLineMarker);
                TextView textViewStopName = (TextView) v.findViewById(R.id.textViewStopName);
                String content="";

                    String toWord;
                    if (towardsStation != null && !towardsStation.getName().isEmpty()) {
                        toWord = AppUtils.isEnglish() ? "to " : context.getString(R.string.jp_interchage_to) + " ";
                        content = content + toWord + towardsStation.getName();
                    }

                    textViewStopName.setText(currentStation.getName() + "  " + content);

                // Posted so the stop name is measured before its height is read.
                textViewStopName.post(() -> applyLineStyle(this, textViewStopName, line, path, imageViewLineMarker));

                binding.lastTrainPath.addView(v);
            }

            // Add margin before addEndPath
            final int MARGIN_TOP_EXTRA = context.getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

            final LRStation station = stationsResponse.getStation(lastTrain.path.get(lastLastLoopEnd).ID);
            final View view = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2, null);
            final TextView textViewStationName = (TextView) view.findViewById(R.id.textViewStopName);
            textViewStationName.setText(station.getName());
            binding.lastTrainPath.addView(view);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(0, MARGIN_TOP_EXTRA, 0, 0);
        } else {
            TextView textView = new TextView(context);
            textView.setText("-");
            textView.setTextColor(Color.BLACK);
            binding.lastTrainPath.addView(textView);
        }

        // Reached only when both trains exist.
        setupAccessibility(stationsResponse);
    }

    /**
     * Builds TalkBack text: the header title, a "from … to …" description on the header root, and
     * for each train the station label with its spoken time followed by its whole path.
     */
    private void setupAccessibility(LRStationsResponse stationsResponse) {
        AccessibilityUtils.setContentDescription(
                binding.header.titleText,
                context.getString(R.string.talkback_First_Last_Trains_detail_title),
                AccessibilityUtils.TextStyle.NORMAL,
                context);

        String titleString = String.format(context.getString(R.string.talkback_jp_result_From), originLabel) + " "
                + String.format(context.getString(R.string.talkback_jp_result_To), destinationLabel);

        AccessibilityUtils.setImportantForAccessibility(binding.header.getRoot(), true);
        AccessibilityUtils.setContentDescription(
                binding.header.getRoot(),
                titleString,
                AccessibilityUtils.TextStyle.NORMAL,
                context,
                AccessibilityUtils.AccessibilityPriority.OR);

        final String firstTimeText = originLabel;
        final String firstTimeTime = firstTime;
        // firstTime must hold a colon with numeric parts. "5:30" gives hour 5 and minute 30, while
        // a time without a colon throws on index 1.
        final String firstTimeHour = firstTimeTime.split(":")[0];
        final String firstTimeMinute = firstTimeTime.split(":")[1];
        // The third argument is true whenever the app language is not English.
        final String timeTalkback = AccessibilityUtils.formatSpokenTime(
                Integer.valueOf(firstTimeHour),
                Integer.valueOf(firstTimeMinute),
                !AppUtils.isEnglish());
        final String firstTimeDesc =
                String
                        .format(context.getString(R.string.talkback_jp_detail_station_description), firstTimeText)
                        +
                        String
                                .format(context.getString(R.string.talkback_first_last_trains_detail_time_first),
                                        timeTalkback);
        AccessibilityUtils.setImportantForAccessibility(binding.firstTrainLayout, true);

        final String lastTimeText = destinationLabel;
        final String lastTimeTime = lastTime;
        final String lastTimeHour = lastTimeTime.split(":")[0];
        final String lastTimeMinute = lastTimeTime.split(":")[1];
        // This local shadows the lastTime field; from here on the name means the spoken text.
        final String lastTime = AccessibilityUtils.formatSpokenTime(
                Integer.valueOf(lastTimeHour),
                Integer.valueOf(lastTimeMinute),
                !AppUtils.isEnglish());

        String lastTimeDesc =
                String
                        .format(context.getString(R.string.talkback_jp_detail_station_description), lastTimeText)
                        +
                        String
                                .format(context.getString(R.string.talkback_first_last_trains_detail_time_last),
                                        lastTime);
        AccessibilityUtils.setImportantForAccessibility(binding.lastTrainLayout, true);

        AccessibilityUtils.setImportantForAccessibility(binding.firstTrainPath, true);
        // For a non-empty path, the container's description is the time text followed by every
        // stop.
        if (firstTrain.path.size() > 0) {
            String pathContent = firstTimeDesc;
            pathContent += buildPathDescription(stationsResponse, firstTrain);
            AccessibilityUtils.setContentDescription(
                    binding.firstTrainPath,
                    pathContent,
                    AccessibilityUtils.TextStyle.NORMAL,
                    context);
        } else {
            AccessibilityUtils.setImportantForAccessibilityById(R.id.p2pjp_flt_last_train_path, true, context);
        }

        AccessibilityUtils.setImportantForAccessibility(binding.lastTrainPath, true);
        if (lastTrain.path.size() > 0) {
            String pathContent = lastTimeDesc;
            pathContent += buildPathDescription(stationsResponse, lastTrain);
            AccessibilityUtils.setContentDescription(
                    binding.lastTrainPath,
                    pathContent,
                    AccessibilityUtils.TextStyle.NORMAL,
                    context);
        } else {
            AccessibilityUtils.setImportantForAccessibilityById(R.id.p2pjp_flt_first_train_path_title, true, context);
        }
    }

    /**
     * Makes one phrase per path entry: index 0 uses the "from" template, the final index the "end"
     * template and all others the "middle" template. A 3-entry path gives from, middle, end. A
     * 1-entry path gives only "from", because index 0 is checked first.
     */
    private String buildPathDescription(LRStationsResponse stationsResponse, ObmeRoResponse.Train train) {
        StringBuilder pathContent = new StringBuilder();
        int i = 0;
        for (ObmeRoResponse.TrainPath path : train.path) {
            // Every ID must resolve, or getName throws.
            String stationNameDisplay = stationsResponse.getStation(path.ID).getName();
            String interchangePathDescription = "";

            // When towards is set and its station resolves, the trimmed line ID must resolve. The text
            // becomes "<line name> to <station>", or the localized word for "to" outside English.
            if (path.towards != null && stationsResponse.getStation(path.towards) != null) {
                Line tiiLine = stationsResponse.getLine(path.lineID.trim());
                LRStation stationB = stationsResponse.getStation(path.towards);
                String directionDesc = context.getResources().getString(R.string.jp_interchage_to)
                        + " " + stationB.getName();
                // In English, "to <name>" replaces the localized direction text.
                String lineEngName = "to " + stationB.getName();

                if (AppUtils.isEnglish()) {
                    directionDesc = lineEngName;
                }

                interchangePathDescription = tiiLine.getName() + " " + directionDesc;
            }

            if (i == 0) {
                // The placeholders are replaced as plain text rather than formatted, so the
                // template may put %1$s and %2$s in either order. The end template goes through
                // String.format with only the station name.
                pathContent.append(
                        context.getString(R.string.talkback_lrl_fl_interchange_path_from)
                                .replace("%1$s", stationNameDisplay)
                                .replace("%2$s", interchangePathDescription));
            } else if (i == (train.path.size() - 1)) {
                pathContent.append(String.format(
                        context.getString(R.string.talkback_lrl_fl_interchange_path_end),
                        stationNameDisplay));
            } else {
                pathContent.append(
                        context.getString(R.string.talkback_lrl_fl_interchange_path_middle)
                                .replace("%1$s", interchangePathDescription)
                                .replace("%2$s", stationNameDisplay));
            }
            i++;
        }
        return pathContent.toString();
    }
    private void onCloseClicked(View view) {
        dismiss();
    }
    /**
     * Static entry point used by the last-train rows; it forwards to the instance method.
     */
    public static void applyLineStyle(FirstLastTrainDialog dialog, TextView name, View line, ObmeRoResponse.TrainPath path, ImageView markerIcon) {
        dialog.styleLineMarkerAlt(name, line, path, markerIcon);
    }
    /**
     * Colors the bar and marker from the trimmed line ID. The bar is 5dp wide and 24dp taller than
     * the measured name, so a 40 px name at density 2 gives 40 + 48 = 88 px.
     */
    private void styleLineMarkerAlt(TextView name, View line, ObmeRoResponse.TrainPath path, ImageView markerIcon) {
        int height = name.getHeight();

        // Resources.getColor takes the color resource id returned for the line.
        line.setBackgroundColor(context.getResources().getColor(LineResources.getLrResultColor(path.lineID.trim())));

        markerIcon.setImageResource(LineResources.getLrSmallMarkerDrawable(path.lineID.trim()));

        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DisplayExtensionsKt.dpToPx(context, 5),
                height + DisplayExtensionsKt.dpToPx(context, 24));
        // New params replace the old ones and carry only this horizontal-centering rule.
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        line.setLayoutParams(lineParams);

        binding.firstTrainPath.requestLayout();
    }

    /**
     * Same styling for the first-train rows. It must run after layout, because getHeight is 0
     * before measurement.
     */
    private void styleLineMarker(TextView name, View line, ObmeRoResponse.TrainPath path, ImageView markerIcon) {
        int height = name.getHeight();
        line.setBackgroundColor(context.getResources().getColor(LineResources.getLrResultColor(path.lineID.trim())));
        markerIcon.setImageResource(LineResources.getLrSmallMarkerDrawable(path.lineID.trim()));
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DisplayExtensionsKt.dpToPx(context, 5),
                height + DisplayExtensionsKt.dpToPx(context, 24));
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        line.setLayoutParams(p);
        binding.firstTrainPath.requestLayout();
    }

}
