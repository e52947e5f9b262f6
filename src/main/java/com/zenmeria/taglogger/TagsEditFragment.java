/*
 * Lets the user view, add, reorder and swipe tags in a list backed by default shared preferences.
 * onCreate parses the stored JSON array of strings into mData, and onCreateView builds the
 * RecyclerView, a TagAdapter over mData, and drag and swipe support through the adapter library's
 * ItemTouchHelper callback. The add dialog appends to mData and refreshes the adapter. onPause
 * calls onClose, which writes mData back as a JSON array, so the list is saved each time the
 * fragment leaves the foreground, including after the close button pops it off the back stack.
 */
package com.zenmeria.taglogger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.zenmeria.taglogger.adapter.TagAdapter;
import com.fenbetec.mtrmobile.R;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import utilV2.Logger;

public class TagsEditFragment extends Fragment {
    private static final String TAG = "Tag edit";
    /**
     * Holds the same string as PreferencesKey.PREF_TAGS_KEY; both must stay equal for other
     * readers of the tag list to find what this fragment saves.
     */
    private static final String PREF_TAGS_KEY = "SBN_TAGS";

    Button closeButton;
    Button addButton;
    private RecyclerView mRecyclerView;

    /**
     * Tags in display order: filled in onCreate, given to the adapter, appended to by the add
     * dialog and serialized by onClose.
     */
    private List<String> mData;
    private TagAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private SharedPreferences sharedPref;

    public static TagsEditFragment newInstance() {
        TagsEditFragment fragment = new TagsEditFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * Builds a JSON array in list order, so tags "a" then "b" are stored as ["a","b"], and saves
     * it with commit, which writes synchronously before returning. The view argument is never
     * read, which is why onPause can pass null.
     */
    public void onClose(View v) {
        JSONArray jsonArray = new JSONArray();
        for(String tag : mData) {
            jsonArray.put(tag);
        }
        sharedPref.edit().putString(PREF_TAGS_KEY, jsonArray.toString()).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mData = new ArrayList<String>();
        try {
            // A missing key falls back to "[]", giving an empty list; if parsing fails, the error
            // is logged and mData keeps only the entries read before the failure.
            JSONArray jsonArray = new JSONArray(sharedPref.getString(PREF_TAGS_KEY, "[]"));
            for (int i=0; i<jsonArray.length(); i++) {
                mData.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            Logger.logError(TAG, "Error: ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tag_edit, container, false);

        closeButton = (Button)rootView.findViewById(R.id.close_btn);
        ViewUtils.setOnClickListener(closeButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only leaves the screen; saving happens in onPause, which runs as the fragment is
                // taken off the screen.
                getFragmentManager().popBackStack();
            }
        });

        addButton = (Button)rootView.findViewById(R.id.add_btn);
        ViewUtils.setOnClickListener(addButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText txtUrl = new EditText(getActivity());

                new AlertDialog.Builder(getContext())
                        .setTitle("Add new tag")
                        .setMessage("Input tag name")
                        .setView(txtUrl)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Any text, including an empty or duplicate one, is appended at
                                // the end of mData, and notifyDataSetChanged then redraws the
                                // whole list.
                                String url = txtUrl.getText().toString();
                                mData.add(url);
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Do nothing.
                            }
                        }).show();
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        // The swipe callbacks only log positions, except onItemSwipeMoving, which fills the row's
        // canvas red while it is being swiped.
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.logInfo(TAG, "view swiped start: " + pos);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.logInfo(TAG, "View reset: " + pos);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.logInfo(TAG, "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                canvas.drawColor(Color.RED);
            }
        };

        // The adapter is built on mData, the same list the add dialog appends to before calling
        // notifyDataSetChanged.
        mAdapter = new TagAdapter(mData, null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // ItemTouchHelper turns touch gestures on the RecyclerView into drag and swipe events,
        // which the callback forwards to the adapter.
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Rows can be swiped in both horizontal directions, toward start or end.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mAdapter.enableDragItem(mItemTouchHelper);
        // No listener is told about drags; drag support itself comes from enableDragItem above.
        mAdapter.setOnItemDragListener(null);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current tags on every pause, whether the fragment is closed, replaced or the
        // app goes to the background.
        onClose(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
