/*
 * Shows a list of tag names, read from the default shared preferences as a JSON array, and lets
 * the user log a tag by tapping it while keeping a running count for each tag. updateTags rebuilds
 * the counts from LogManager's stored tag log; it runs on create, after a reset and on every back
 * stack change. The list and the count map are shared in place with TagAdapter. Buttons close the
 * fragment, toggle LogManager's beacon logging flag, open TagsEditFragment on the back stack,
 * clear the logs, and share the log files through an email chooser.
 */
package com.zenmeria.taglogger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenmeria.taglogger.adapter.TagAdapter;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import utilV2.Logger;

public class TagsRootFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "TAGS Root";

    Button closeButton;
    Button beaconLogToggleButton;
    Button editButton;
    Button resetButton;
    Button shareButton;

    private RecyclerView mRecyclerView;
    private List<String> mData = new ArrayList<>();
    private HashMap<String, Integer> tagCountMap = new HashMap<>();
    /**
     * The adapter holds these same list and map objects, so updateTags and the click handler must
     * change them in place rather than reassign the fields, and then call notifyDataSetChanged.
     */
    private TagAdapter mAdapter = new TagAdapter(mData, tagCountMap);
    private SharedPreferences sharedPref;

    private Switch crowSourcingSwitch;

    public static TagsRootFragment newInstance() {
        return new TagsRootFragment();
    }

    /**
     * Reads sharedPref, so it can only run once onCreate has set it.
     */
    private void updateTags() {
        mData.clear();

        try {
            // If the key is missing, the fallback "[]" gives an empty tag list.
            JSONArray sbn_tags = new JSONArray(sharedPref.getString("SBN_TAGS", "[]"));
            for (int i=0; i<sbn_tags.length(); i++) {
                mData.add(sbn_tags.getString(i));
            }

            tagCountMap.clear();
            // Latest logged count of each tag
            ArrayList<String> tags = LogManager.getInstance(getContext()).readTagLogs();
            // Walks backwards from the last log line down to index 1, so the first count seen for
            // a tag is its newest. For lines "a,Door,1" then "a,Door,2", it keeps 2 and the
            // containsKey check skips 1. Lines with fewer than three comma-separated fields are
            // ignored.
            for (int i=tags.size()-1; i>0; i--) {
                String line = tags.get(i);
                String[] fields = line.split(",");
                if (fields.length >= 3) {
                    String tag = fields[1];
                    if (!tagCountMap.containsKey(tag)) {
                        int total = Integer.parseInt(fields[2]);
                        tagCountMap.put(tag, total);
                    }
                }
            }
        } catch (Exception e) {
            // Any error, such as a non-numeric count, stops the whole reload. Tags and counts
            // already added stay in place, and the adapter is still notified below.
            Logger.error(TAG,"Error: ",e);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackStackChanged() {
        updateTags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy. Any back stack change, including popping the
        // edit fragment added by the edit button, reloads the tags.
        getFragmentManager().addOnBackStackChangedListener(this);
        // Must be set before updateTags runs on the next line.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        updateTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tags_root, container, false);

        closeButton = root.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before popping, the host container is made transparent and disabled.
                container.setBackgroundColor(Color.TRANSPARENT);
                container.setEnabled(false);
                getFragmentManager().popBackStack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        beaconLogToggleButton = root.findViewById(R.id.btn_beacon_log_toggle);
        beaconLogToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogManager.getInstance(getContext()).enableBeaconLog = !LogManager.getInstance(getContext()).enableBeaconLog;
                beaconLogToggleButton.setText(LogManager.getInstance(getContext()).enableBeaconLog?"Beacon Log(On)":"Beacon Log(Off)");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        beaconLogToggleButton.setText(LogManager.getInstance(getContext()).enableBeaconLog?"Beacon Log(On)":"Beacon Log(Off)");

        editButton = root.findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TagsEditFragment tagsEditFragment = new TagsEditFragment();
                // Adding the fragment to the back stack means that going back returns here and
                // fires onBackStackChanged.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.edit_container, tagsEditFragment)
                        .addToBackStack(null)
                        .commit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        resetButton = root.findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // After clearing, updateTags rereads the log, so the counts shown reflect whatever
                // remains.
                LogManager.getInstance(getContext()).clear();
                updateTags();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareButton = root.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Tagging");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // the attachment
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (File f: LogManager.getInstance(getContext()).getFiles()) {
                    // FileProvider turns each log file into a content URI. The authority must
                    // match a provider declared in the manifest, and the file must sit under that
                    // provider's configured paths; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".my.package.name.provider", f);
                    uris.add(uri);
                }
                // ACTION_SEND_MULTIPLE takes its attachments as a list of URIs in EXTRA_STREAM.
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                getActivity().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.debug(SimpleClickListener.TAG, "SimpleOnItemClick:" + position);

                // Adds one to the last known count and treats a tag never logged as 0; for
                // example, a count of 3 writes 4 to both the log and the map. Because this write
                // becomes the newest log line, a later updateTags restores the same value.
                String tag = mData.get(position);
                Integer count = tagCountMap.get(tag);
                if (count == null) {
                    count = new Integer(0);
                }
                count = count.intValue() + 1;
                LogManager.getInstance(getContext()).writeTag(tag, count);
                tagCountMap.put(tag, count);

                mAdapter.notifyDataSetChanged();
            }
        });

        // After mRecycler is drawn, set its height to adapter.
        // A dummy sleep to trigger after mRecycler is drawn.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                // getHeight returns 0 before layout, so the height is read 500 ms later, after the
                // list has usually been laid out. onResume also passes the height, but it can run
                // before the first layout.
                mAdapter.setParentHeight(mRecyclerView.getHeight());
            }
        }, 500);

        // LogManager is started each time this fragment creates its view.
        LogManager.getInstance(getContext()).start();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration from onCreate, so the fragment manager stops calling
        // back into a destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * This override and the ones after it call the superclass and forward the lifecycle event to
     * the Sensors Data fragment tracker; onResume also refreshes the adapter's parent height
     * first.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.setParentHeight(mRecyclerView.getHeight());
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
