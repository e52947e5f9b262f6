/*
 * A bottom dialog that lists the first and last light-rail trains for a journey, stop by stop, and
 * builds screen-reader text for them. The caller builds it with route data, then calls
 * setupFromArguments, which reads the binding field and so must run after that field is set.
 * setupFromArguments fills the labels and then calls loadTrainInfo. loadTrainInfo reads firstTrain
 * and lastTrain from the routes response, adds inflated cells for the first train to bottomLayout
 * and for the last train to contentLayout, and ends with announceTrainDetails, which builds spoken
 * descriptions from the same fields and station lookup. The height of each cell's line bar is set
 * later, in posted callbacks.
 */
package app.cyrania;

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

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.ObmeRo;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.MapInfoBinding;
import ui.dialog.BaseBottomDialog;
import app.transit.ui.LineResources;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import static utilV2.AccessibilityUtils.DescriptionType.NORMAL;

public class FirstLastTrainPage extends BaseBottomDialog<MapInfoBinding> {
    private Context context;
    private ObmeRo routeData;
    private String originValue;
    private String originName;
    private String destinationName;
    private String destinationValue;
    /**
     * Set by loadTrainInfo and read again by announceTrainDetails, so the two methods must see the
     * same route data.
     */
    private ObmeRoResponse.Train firstTrain;
    private ObmeRoResponse.Train lastTrain;
    /**
     * Expected to be an "hour:minute" string, because announceTrainDetails splits it on ':' and
     * parses both parts as integers.
     */
    private String firstTrainTime;
    private String lastTrainTime;

    /**
     * Reads the bundle keys oValue, oLabel, dLabel and dValue. originName and destinationName must
     * be set before loadTrainInfo runs, because its accessibility step formats them into the
     * spoken title.
     */
    public void setupFromArguments(Bundle arguments) {
        originValue = arguments.getString("oValue");
        originName = arguments.getString("oLabel");
        destinationName = arguments.getString("dLabel");
        destinationValue = arguments.getString("dValue");
        // summaryText ends up showing the "oLabel" value and nameText the "dLabel" value.
        String destinationString = arguments.getString("oLabel");
        String originString = arguments.getString("dLabel");
        binding.infoSection.scrollView.setText(R.string.v3_last_or_first_tip);
        // The whole header binding acts as the close button.
        binding.infoSection.headerBinding.setOnClickListener(this::onCloseClicked);
        binding.summaryText.setText(destinationString);
        binding.nameText.setText(originString);
        loadTrainInfo();
        AnalyticsTracker.trackTripPlannerFirstLastTrain("alternative_route");
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        bindViews((MapInfoBinding) binding);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.v3_first_last_train_lr_page;
    }

    /**
     * Does nothing, so all view setup waits until setupFromArguments is called.
     */
    public void bindViews(MapInfoBinding binding) {}

    public FirstLastTrainPage(Context context, ObmeRo routeData) {
        super(context);
        this.context = context;
        this.routeData = routeData;
    }

    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs through View.post after the cell is added, so tv.getHeight() returns the measured label
     * height and not 0. The bar is 5dp wide and as tall as the label plus 24dp, converted to
     * pixels. It is centred in its RelativeLayout, and its colour and marker come from the trimmed
     * line id.
     */
    private void bindFirstPathCell(TextView tv, View line, ObmeRoResponse.TrainPath trainPath, ImageView marker) {

        int height = tv.getHeight();
        line.setBackgroundColor(context.getResources().getColor(LineResources.lrlResultLineColor(trainPath.lineID.trim())));
        marker.setImageResource(LineResources.lrInfoLineMarkerDrawable(trainPath.lineID.trim()));

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(context, 5),height + ScreenUtils.dpToPx(context,24));
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        line.setLayoutParams(param);
        binding.bottomLayout.requestLayout();
    }

    /**
     * Works the same way as bindFirstPathCell, but for last-train cells. It also requests layout
     * on bottomLayout, not on the container that holds these cells.
     */
    private void bindLastPathCell(TextView tv, View line, ObmeRoResponse.TrainPath trainPath, ImageView marker) {

        int height = tv.getHeight();
        line.setBackgroundColor(context.getResources().getColor(LineResources.lrlResultLineColor(trainPath.lineID.trim())));
        marker.setImageResource(LineResources.lrInfoLineMarkerDrawable(trainPath.lineID.trim()));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(context, 5),height + ScreenUtils.dpToPx(context,24));
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        line.setLayoutParams(param);
        binding.bottomLayout.requestLayout();
    }

    private void loadTrainInfo() {
        LRStationsResponse stations = routeData.getStationResponse();
        ObmeRoResponse routes = routeData.getRoutesResponse();

        firstTrain = routes.firstTrain;
        lastTrain = routes.lastTrain;

        // If either train is missing, a toast is shown and the method returns before adding any
        // cells or calling announceTrainDetails, so both time fields stay null.
        if( (firstTrain == null) || (lastTrain == null) ){
            Toast.makeText(context, "No First/Last Train information found!", Toast.LENGTH_LONG).show();
            return;
        }

        // This is the index of the terminus entry. For a three-entry path, entries 0 and 1 become
        // normal cells and entry 2 becomes the end cell. An empty path gives -1, but the isEmpty
        // checks below keep that value from being used.
        int firstPathCount = firstTrain.path.size() - 1;
        int lastPathCount = lastTrain.path.size() - 1;

        firstTrainTime = firstTrain.time;
        lastTrainTime = lastTrain.time;

        binding.titleText.setText(firstTrainTime);
        binding.subtitleText.setText(lastTrainTime);

        TextView tv = (TextView) findViewById(R.id.tv_Remark_text);
        // setLineHeight is only available from API 28, so older devices only get the line-spacing
        // reset below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tv.setLineHeight(0);
        }
        tv.setLineSpacing(0, 1.f);

        if ( !firstTrain.path.isEmpty() ) {

            //加载第一班车信息
            for (int c = 0; c < firstPathCount; c++) {
                ObmeRoResponse.TrainPath trainPath = firstTrain.path.get(c);

                LRStation station = stations.getStation(trainPath.ID);
                // trainPath.towards may not match any station. In that case no "to" suffix is
                // added.
                LRStation nextStation = stations.getStation(trainPath.towards);

                View childView = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2,null);

                View line = childView.findViewById(R.id.line);
                ImageView marker = childView.findViewById(R.id.imageViewLineMarker);

                TextView tvFrom =  childView.findViewById(R.id.textViewStopName);

                String nextStationStr = "";
                // For example, in English, with a current stop A and a towards stop B, the cell
                // reads "A  to B" (two spaces). Other languages use the jp_interchage_to string
                // followed by a space.
                if (nextStation != null && !nextStation.getName().isEmpty()) {
                    nextStationStr += MtrUtils.isEnglish() ? "to " : context.getString(R.string.jp_interchage_to) + " ";
                    nextStationStr += (nextStation != null && !nextStation.getName().isEmpty()) ? nextStation.getName() : "";
                }

                tvFrom.setText(station.getName() + "  " + nextStationStr);

                // The bar's height depends on the label's rendered height, which is only known
                // after layout, so sizing is deferred with post.
                tvFrom.post(()->{
                    bindFirstPathCell(tvFrom, line, trainPath, marker);
                });

                binding.bottomLayout.addView(childView);
            }

            int margin_top = context.getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);


            //终点站页显示
            LRStation lastStation = stations.getStation(firstTrain.path.get(firstPathCount).ID);
            View childView = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2,null);
            TextView tvFrom =  childView.findViewById(R.id.textViewStopName);
            tvFrom.setText(lastStation.getName());
            binding.bottomLayout.addView(childView);


            // The cell was inflated without a parent, so it only has LinearLayout params after
            // addView. The cast and the top margin must therefore come after the addView call.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
            params.setMargins(0, margin_top, 0, 0);

        }else {
            // An empty path is shown as a single black "-" in place of any cells.
            TextView tvDash = new TextView(context);
            tvDash.setText("-");
            tvDash.setTextColor(Color.BLACK);
            binding.bottomLayout.addView(tvDash);
        }

        // Same steps as the first-train block, but the views go into contentLayout.
        if ( !lastTrain.path.isEmpty() ) {

            //加载末班车信息
            for (int c = 0; c < lastPathCount; c++) {

                ObmeRoResponse.TrainPath trainPath = lastTrain.path.get(c);

                LRStation station = stations.getStation(trainPath.ID);
                LRStation nextStation = stations.getStation(trainPath.towards);

                View childView = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2,null);

                View line = childView.findViewById(R.id.line);
                ImageView marker = childView.findViewById(R.id.imageViewLineMarker);

                TextView tvFrom =  childView.findViewById(R.id.textViewStopName);

                String nextStationStr = "";
                if (nextStation != null && !nextStation.getName().isEmpty()) {
                    nextStationStr += MtrUtils.isEnglish() ? "to " : context.getString(R.string.jp_interchage_to) + " ";
                    nextStationStr += (nextStation != null && !nextStation.getName().isEmpty()) ? nextStation.getName() : "";
                }

                tvFrom.setText(station.getName() + "  " + nextStationStr);

                tvFrom.post(()->{
                    bindLastPathCell(tvFrom, line, trainPath, marker);
                });

                binding.contentLayout.addView(childView);

            }

            int margin_top = context.getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

            //终点站页显示
            LRStation lastStation = stations.getStation(lastTrain.path.get(lastPathCount).ID);
            View childView = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2,null);
            TextView tvFrom =  childView.findViewById(R.id.textViewStopName);
            tvFrom.setText(lastStation.getName());
            binding.contentLayout.addView(childView);


            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
            params.setMargins(0, margin_top, 0, 0);

        }else {
            TextView tvDash = new TextView(context);
            tvDash.setText("-");
            tvDash.setTextColor(Color.BLACK);
            binding.contentLayout.addView(tvDash);
        }

        //首末班车信息分段播报
        announceTrainDetails(stations);
    }

    /**
     * Joins one spoken phrase per path entry. Entry 0 uses the "from" template, the last entry
     * uses the "end" template, and the rest use the "middle" template. A one-entry path matches
     * index 0 first, so it gets only the "from" phrase.
     */
    private String buildPathDescription(LRStationsResponse stations, ObmeRoResponse.Train train) {
        StringBuilder pathDescription = new StringBuilder();

        int pathIdx = 0;
        for (ObmeRoResponse.TrainPath trainPath : train.path) {

            // 当前站点
            LRStation station = stations.getStation(trainPath.ID);
            String currentStation = station.getName();

            // 去程车站
            String towards = "";
            // towards stays empty unless the entry names a towards station that the lookup finds.
            // When it is found, the text becomes the line name followed by "to <station>",
            // localised.
            if (trainPath.towards != null) {
                Line trainLine = stations.getLine(trainPath.lineID.trim());
                LRStation t = stations.getStation(trainPath.towards);

                if (t != null) {
                towards = context.getResources().getString(R.string.jp_interchage_to) + " " + t.getName();
                String s_English = "to " + t.getName();

                towards = (MtrUtils.isEnglish()) ? s_English : towards;

                towards = trainLine.getName() + " " + towards;
                }
            }

            String tempStr = "";
            if (pathIdx == 0) {
                // The "from" and "middle" templates have their %1$s and %2$s filled by string
                // replace, so the argument order differs between them: station then towards,
                // versus towards then station.
                tempStr = context.getString(R.string.talkback_lrl_fl_interchange_path_from).replace("%1$s", currentStation).replace("%2$s", towards);
            } else if (pathIdx == train.path.size() - 1) {
                tempStr = String.format(context.getString(R.string.talkback_lrl_fl_interchange_path_end), currentStation);
            } else {
                tempStr = context.getString(R.string.talkback_lrl_fl_interchange_path_middle).replace("%1$s", towards).replace("%2$s", currentStation);
            }
            pathDescription.append(tempStr);
            pathIdx++;
        }
        return  pathDescription.toString();
    }

    @Override
    protected void onAdjustLayoutParams(WindowManager.LayoutParams params) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // Sets the dialog to 89% of the display height, e.g. a 2000px display gives int(1780.0) =
        // 1780px.
        params.height = (int)(d.getHeight() * 0.89);
    }
    /**
     * 首末班车信息分段播报
     */
    private void announceTrainDetails(LRStationsResponse stations) {
        //获取首末班车详情头布局
        TextView scrollView = binding.infoSection.scrollView;
        // Reads the detail title in place of the tip text that the scrollView shows.
        AccessibilityUtils.setDescription(scrollView, context.getString(R.string.talkback_First_Last_Trains_detail_title), NORMAL, context);

        String title = String.format(context.getString(R.string.talkback_jp_result_From), originName) + " "
                + String.format(context.getString(R.string.talkback_jp_result_To), destinationName);

        // The header root becomes one accessible unit announced as "from <origin> to
        // <destination>".
        AccessibilityUtils.setAccessible(binding.infoSection.getRoot(),true);
        AccessibilityUtils.setJoinedDescription(binding.infoSection.getRoot(), title, NORMAL, context, AccessibilityUtils.AccessibilityJoin.OR);

        //第一班车详情描述
        String firstTrainTopHeader = String.format(context.getString(R.string.talkback_jp_detail_station_description), originName);
        String firstTrainTimeHeader = context.getString(R.string.talkback_first_last_trains_detail_time_first);

        String tempTime = firstTrainTime;
        // For example, "05:30" splits into 5 and 30, which are passed to formatSpokenTime with a
        // flag that is true when the language is not English. A value without a colon or with
        // non-numeric parts makes this step throw.
        String[] tempTimeArray = tempTime.split(":");
        tempTime = AccessibilityUtils.formatSpokenTime(Integer.valueOf(tempTimeArray[0]), Integer.valueOf(tempTimeArray[1]), !MtrUtils.isEnglish());
        String firstTrainLabel = String.format(firstTrainTimeHeader, tempTime);
        // This header is not given to leftLayout. It is used as the prefix of the bottomLayout
        // description further down.
        String firstTrainHeader = firstTrainTopHeader + firstTrainLabel;

        AccessibilityUtils.setAccessible(binding.leftLayout, true);

        //末班车详情描述
        String secondTrainTopHeader = String.format(context.getString(R.string.talkback_jp_detail_station_description), destinationName);
        String secondTrainTimeHeader = context.getString(R.string.talkback_first_last_trains_detail_time_last);

        String secondTime = lastTrainTime;
        String[] secondTimeArray = secondTime.split(":");
        secondTime = AccessibilityUtils.formatSpokenTime(Integer.valueOf(secondTimeArray[0]), Integer.valueOf(secondTimeArray[1]), !MtrUtils.isEnglish());
        String secondTrainLabel = String.format(secondTrainTimeHeader, secondTime);
        String secondTrainHeader = secondTrainTopHeader + secondTrainLabel;

        AccessibilityUtils.setAccessible(binding.centerLayout, true);

        //第一班车站点详情描述
        String secondTrainDetails = null;
        // bottomLayout holds the first-train cells, so its whole description is the time header
        // followed by the joined path phrases.
        AccessibilityUtils.setAccessible(binding.bottomLayout, true);
        if (firstTrain.path.size() > 0) {
            secondTrainDetails = buildPathDescription(stations, firstTrain);
            String content = firstTrainHeader + secondTrainDetails;
            AccessibilityUtils.setDescription(binding.bottomLayout, content, NORMAL, context);
        } else {
            // When the first train has no path, this marks a view by id as accessible instead of
            // writing a description.
            AccessibilityUtils.setAccessibleById(R.id.p2pjp_flt_last_train_path, true, context);
        }

        //末班车站点详情描述
        AccessibilityUtils.setAccessible(binding.contentLayout, true);
        // Last-train counterpart: contentLayout gets the last-train header plus its path phrases.
        if (lastTrain.path.size() > 0) {
            secondTrainDetails = buildPathDescription(stations, lastTrain);
            String content = secondTrainHeader + secondTrainDetails;
            AccessibilityUtils.setDescription(binding.contentLayout, content, NORMAL, context);
        } else {
            AccessibilityUtils.setAccessibleById(R.id.p2pjp_flt_first_train_path_title, true, context);
        }
    }
}
