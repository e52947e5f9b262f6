/*
 * Shows the points of interest whose ids arrive in an int-array extra and returns the tapped one's
 * id as the activity result. onCreate takes every poi from the shared server manager's response,
 * keeps those matching a requested id and stores them in poiList. The inner adapter reads poiList
 * for its count and rows. A row click passes the poi to selectPoi, which sets the result, finishes
 * and logs an analytics event.
 */
package com.zenmeria.pmpmap.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Pois;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import ui.ViewUtils;

public class PMPSearchResultByFilterActivity extends BaseActivity {

    private TextView headerView;
    private ListView listView;
    private List<Pois> poiList;

    /**
     * The adapter reads poiList each time it is asked, and it is only attached when ids were
     * given, so it never meets a null poiList.
     */
    private PoiListAdapter poiAdapter = new PoiListAdapter();

    public static String EXTRA_POI_IDS = "POI_IDS";
    public static String EXTRA_HEADER = "Header";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_search_result_by_filter);

        headerView = (TextView) findViewById(R.id.tv_header);

        listView = (ListView) findViewById(R.id.listview);

        int[] poiIds = getIntent().getIntArrayExtra(EXTRA_POI_IDS);
        PMPServerManager manager = PMPServerManager.getShared(this);
        if (poiIds != null) {
            List<com.fensara.mapsdk.cms.model.Pois> allPoiList = manager.getServerResponse().getPois();
            List<Pois> matchedPois = new ArrayList<Pois>();
            // The outer loop walks the server list, so matches keep the server's order, not the
            // extra's order. For example, ids {7, 3} against server pois 3, 5, 7 give the list 3,
            // 7.
            for (int i = 0; i < allPoiList.size(); i++) {
                Pois p = allPoiList.get(i);
                for (int j = 0; j < poiIds.length; j++) {
                    if ((int) p.getId() == poiIds[j]) {
                        matchedPois.add(p);
                        // Stopping at the first matching id adds each poi at most once, even if
                        // the extra repeats an id.
                        break;
                    }
                }
            }
            poiList = matchedPois;
        }

        headerView.setText(getIntent().getStringExtra(EXTRA_HEADER));
        if (poiIds != null) {
            listView.setAdapter(poiAdapter);
        }

        ViewUtils.setOnItemClickListener(listView, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                selectPoi(poiAdapter.getPoi(position));
            }
        });

    }

    private void selectPoi(Pois p) {
        Intent intent = new Intent();
        // The id goes back under the same result key that the category search page uses, so the
        // caller reads both pages' results the same way.
        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, (int) p.getId());
        setResult(RESULT_OK, intent);
        // finish() only asks for the activity to close, so the analytics lines below still run.
        finish();

        //write analytic
        HashMap<String, Object> data = new HashMap<>();
        data.put("poiId", (int) p.getId());
        // Only the first category id of the poi is logged.
        data.put("catId", p.getPoiCategoryIds().get(0));
        AnalyticsLogger.getInstance().logEvent("MAP_SELECT_POI_BY_SEARCH", data);
    }


    private class PoiListAdapter extends BaseAdapter {

        public Pois getPoi(int position) {
            return poiList.get(position);
        }

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return getPoi(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and a new row is inflated only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(PMPSearchResultByFilterActivity.this).inflate(R.layout.pmp_cell_poi, null);
            }
            Pois p = getPoi(position);

            ((TextView) convertView.findViewById(R.id.tv_name)).setText(PMPUtil.getLocalizedString(p.getName()));
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(PMPUtil.getLocalizedString(p.getLocation()));
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            String poiImgURL = p.getImage();
            PMPUtil.setImageWithURL(imageView, poiImgURL);
            return convertView;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The font context wrapper depends on the OS version: ViewPump on Android Q and later,
        // Calligraphy before it.
        super.attachBaseContext(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? ViewPumpContextWrapper.wrap(base) : CalligraphyContextWrapper.wrap(base));
    }
}
