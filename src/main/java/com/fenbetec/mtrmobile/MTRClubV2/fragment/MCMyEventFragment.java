/*
 * Lists the member's events in a RecyclerView, driven by a presenter that calls back into this
 * view. onCreateView inflates the layout, initUI sets up the list, and initData creates the
 * backing list, the adapter and MyEventPresenter, then asks the presenter to load. The presenter
 * reports back through showLoading, setData or onLoadDataError. setData flattens the response into
 * header and event rows in mLists, or shows an error panel when there is nothing to list. Tapping
 * an event row opens its event URL.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.adapter.MyEventAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent.MyEventContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent.MyEventModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent.MyEventPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMyEventResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

public class MCMyEventFragment extends MCBaseFragment implements MyEventContract.View{
    private View rel_error;
    private MyEventAdapter myAdapter;
    private RecyclerView mRecyclerView;
    private List<MyEventItem> mLists;
    private MyEventContract.Presenter mPresenter;
    private TextView tv_event_error_msg;

    public static MCMyEventFragment newInstance( ) {
        return new MCMyEventFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_fragment_my_event_bps, container, false);
        initUI(view);
        initData();
        return view;
    }

    public void initUI(View view){
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rel_error = view.findViewById(R.id.rel_error);
        tv_event_error_msg = (TextView) view.findViewById(R.id.tv_event_error_msg);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData(){

        // The adapter is built over mLists, and setData refills mLists and then notifies the
        // adapter.
        mLists = new ArrayList<>();
        myAdapter = new MyEventAdapter(getActivity(), mLists);

        // The presenter is started and asked to load only after mLists and myAdapter exist, so its
        // callbacks always find them in place.
        mPresenter = new MyEventPresenter(this);
        mPresenter.start();
        mPresenter.loadData();

        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClick(new MyEventAdapter.OnItemClick() {
            @Override
            public void onClick(int position, MyEventItem item) {

                // Header rows are TITLE items with no data, so only MESSAGE rows are opened.
                if ( item != null && item.getType() == MyEventItem.Type.MESSAGE){
                    MCTools.openBpsWebView(getActivity(), item.getData().getEvent_url().getValue(), null);
                }
            }
        });
    }

    @Override
    public void setPresenter(MyEventContract.Presenter presenter) {
        // Overwrites the presenter reference assigned in initData with the one passed in.
        mPresenter = presenter;
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Error display goes to the API manager's shared handling.
        MCAPIManager.getInstance().handleCustomError(getActivity(), errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow){
            showLoading();
        }else {
            dismissLoading();
        }
    }

    @Override
    public void setData(MyEventModel data) {
        GetMyEventResponse response = data.getData();

        // Clearing first makes each call rebuild the rows from scratch instead of appending to the
        // rows of an earlier response.
        mLists.clear();

        // When status_id is "1" and both lists are null or empty, the error panel shows instead of
        // the list, with the server's error text if there is any.
        if ((Integer.parseInt(response.getStatus_id())== 1)
                && (response.getEvent_list() == null || response.getEvent_list().size() == 0)
                && ( response.getRegistered_list() == null || response.getRegistered_list().size() == 0) ) {

            if ( response.getError_message() != null && response.getError_message().getValue() != null){
                tv_event_error_msg.setText( response.getError_message().getValue());
            }
            rel_error.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else{

            // Each non-empty list adds one header row and then its events. For example, 2 new
            // events and 1 registered event give 5 rows: header, event, event, header, event.
            if (response.getEvent_list() != null && response.getEvent_list().size() > 0){
                mLists.add( new MyEventItem(getString(R.string.bps_my_event_header_new_event)));
                for (int i = 0 ; i < response.getEvent_list().size() ; i ++){
                    mLists.add( new MyEventItem(response.getEvent_list().get(i)));
                }
            }

            if (response.getRegistered_list() != null && response.getRegistered_list().size() > 0){
                mLists.add( new MyEventItem(getString(R.string.bps_my_event_header_reg_event)));
                for (int i = 0 ; i < response.getRegistered_list().size() ; i ++){
                    mLists.add( new MyEventItem(response.getRegistered_list().get(i)));
                }
            }

            // This is reached when status_id is not 1 and both lists are empty, so that case also
            // ends on the error panel.
            if (mLists.size() <= 0 ){

                if ( response.getError_message() != null && response.getError_message().getValue() != null){
                    tv_event_error_msg.setText( response.getError_message().getValue());
                }
                rel_error.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);

            }else{
                myAdapter.notifyDataSetChanged();
                rel_error.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * One row of the event list. A TITLE row carries only header text; a MESSAGE row carries an
     * EventDetail and an empty title. The click handler checks the type before it reads the data.
     */
    public static class MyEventItem{

        private String title;
        private Type type;
        private GetMyEventResponse.EventDetail data;

        public MyEventItem(String title) {
            this.title = title;
            this.type = Type.TITLE;
            this.data = null;
        }

        public MyEventItem(GetMyEventResponse.EventDetail data) {
            title = "";
            this.type = Type.MESSAGE;
            this.data = data;
        }

        /**
         * Lets the caller pick the type. Passing TITLE together with event data gives a row that
         * the click handler ignores.
         */
        public MyEventItem(GetMyEventResponse.EventDetail data , Type type) {
            title = "";
            this.type = type;
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public GetMyEventResponse.EventDetail getData() {
            return data;
        }

        public void setData(GetMyEventResponse.EventDetail data) {
            this.data = data;
        }

        public enum Type {
            TITLE,
            MESSAGE
        }
    }



}
