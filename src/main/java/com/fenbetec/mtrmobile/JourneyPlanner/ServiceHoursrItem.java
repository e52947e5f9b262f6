package com.fenbetec.mtrmobile.JourneyPlanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.ServiceHours;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

/**
 * Service hours of one line at a station: the line's icon and name, a header row, then one row
 * per entry (destination, first train, last train). All entries share Line_Display; the list
 * needs at least one entry. Station "70" has no timetable, so its rows show "-".
 */
public class ServiceHoursrItem extends LinearLayout {

    public ServiceHoursrItem(Context context, List<ServiceHours> serviceHours) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.p2pjp_cell_hr_service_hour_item, this);

        ServiceHours first = serviceHours.get(0);
        ((ImageView) findViewById(R.id.lineImageView)).setBackgroundResource(P2PJP_LineInfo.getCyraNiaLineIcon(first.getLine_Display()));
        ((TextView) findViewById(R.id.lineTextView)).setText(first.getLine_Display());

        LinearLayout rowContainer = findViewById(R.id.rowContainer);
        rowContainer.removeAllViews();
        rowContainer.addView(inflater.inflate(R.layout.service_hours_header_row, rowContainer, false));
        boolean racecourse = "70".equals(first.getBoarding_Station_ID());
        for (ServiceHours entry : serviceHours) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.service_hours_row, rowContainer, false);
            String destinationId = entry.getDestination_Station_ID();
            String destination = destinationId == null ? "-"
                    : Tools.getIsEng() ? StationDetailinfo.getStationName_EN(destinationId) : StationDetailinfo.getStationName_ZH(destinationId);
            ((TextView) row.findViewById(R.id.stationNameTextView)).setText(destination);
            ((TextView) row.findViewById(R.id.firstTrainTextView)).setText(racecourse || entry.getFirst_Train() == null ? "-" : entry.getFirst_Train());
            ((TextView) row.findViewById(R.id.lastTrainTextView)).setText(racecourse || entry.getLast_Train() == null ? "-" : entry.getLast_Train());
            rowContainer.addView(row);
        }
    }
}
