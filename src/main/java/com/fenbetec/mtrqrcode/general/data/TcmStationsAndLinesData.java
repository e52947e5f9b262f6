/*
 * Holds the station list and the line configuration from a stations-list response. The response
 * constructor copies both lists' elements into new lists, so later changes to the response lists
 * do not reach this object. The getters hand out the lists held here.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class TcmStationsAndLinesData implements Serializable {
    public static final String TAG = "TcmStationsAndLinesData";

    public static final String STATION_TITLE_ID = "-200";

    private ArrayList<TcmStationsListResponseBean.BodyBean.ListBean> mStationList;

    private ArrayList<TcmStationsListResponseBean.BodyBean.LineConfigBean> mLineList;

    public TcmStationsAndLinesData() {
        this.mStationList = new ArrayList<>();
        this.mLineList = new ArrayList<>();
    }

    public TcmStationsAndLinesData(TcmStationsListResponseBean data) {
        this.mStationList = new ArrayList<>();
        this.mLineList = new ArrayList<>();

        setFromStationList(data);
    }

    public ArrayList<TcmStationsListResponseBean.BodyBean.LineConfigBean> getLineList() {
        return mLineList;
    }

    public ArrayList<TcmStationsListResponseBean.BodyBean.ListBean> getStationList() {
        return mStationList;
    }

    /**
     * Copies both lists or neither: if the data, body or either list is null, both stay empty.
     */
    private void setFromStationList(TcmStationsListResponseBean data) {
        if(data == null || data.getBody() == null || data.getBody().getList() == null || data.getBody().getLineConfig() == null) {
            return ;
        }

        mStationList.addAll(data.getBody().getList());
        mLineList.addAll(data.getBody().getLineConfig());
    }
}
