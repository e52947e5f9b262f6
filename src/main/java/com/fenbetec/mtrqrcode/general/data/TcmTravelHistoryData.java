/*
 * Holds one page of trip records converted from a transaction-list response, together with the
 * paging state needed to ask for the next page. The response constructor first applies the
 * defaults (an empty list, no next page, an empty index) and then copies the body. Each response
 * list item is copied field by field into a TravelHistoryBean. Because the list is only ever
 * appended to, later pages can be added to the same object.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.general.data.response.TcmTransListResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcmTravelHistoryData implements Serializable {
    private static final String TAG = "TcmTravelHistoryData";

    public static class TravelHistoryBean implements Serializable {
        private String dealFee;
        private String journeyNo;
        private String stationInName;
        private String stationOutName;
        private String tapTimeIn;
        private String tapTimeOut;

        public String getDealFee() {
            return dealFee;
        }

        public String getJourneyNo() {
            return journeyNo;
        }

        public String getStationInName() {
            return stationInName;
        }

        public String getStationOutName() {
            return stationOutName;
        }

        public String getTapTimeIn() {
            return tapTimeIn;
        }

        public String getTapTimeOut() {
            return tapTimeOut;
        }

        public void setDealFee(String dealFee) {
            this.dealFee = dealFee;
        }

        public void setJourneyNo(String journeyNo) {
            this.journeyNo = journeyNo;
        }

        public void setStationInName(String stationInName) {
            this.stationInName = stationInName;
        }

        public void setStationOutName(String stationOutName) {
            this.stationOutName = stationOutName;
        }

        public void setTapTimeIn(String tapTimeIn) {
            this.tapTimeIn = tapTimeIn;
        }

        public void setTapTimeOut(String tapTimeOut) {
            this.tapTimeOut = tapTimeOut;
        }
    }

    private List<TravelHistoryBean> mPayList; //扣款记录, 不可为null
    private boolean mHasNexPage; //是否有下一页 true:有下一页 false:没有下一页(0)
    private String mRecordIndex; //下一页索引

    /**
     * These defaults keep mPayList non-null and paging off when no response is given.
     */
    public TcmTravelHistoryData() {
        mPayList = new ArrayList<>();
        mHasNexPage = false;
        mRecordIndex = "";
    }

    public TcmTravelHistoryData(TcmTransListResponseBean aBean) {
        this();
        setFromTransList(aBean);
    }

    private void setFromTransList(TcmTransListResponseBean aBean) {
        // If the body or its list is missing, the object keeps the defaults: empty, with no next
        // page.
        if (aBean == null || aBean.getBody() == null || aBean.getBody().getList() == null) {
            return;
        }
        mRecordIndex = aBean.getBody().getRecordIndex();
        // Only "0" (ignoring case) means there is no next page. For example, "1" gives true, and
        // so does a null value, because "0".equalsIgnoreCase(null) is false.
        mHasNexPage = !("0".equalsIgnoreCase(aBean.getBody().getHasNextPage()));
        setPayListResponseTravelHistoryList(aBean.getBody().getList());
    }

    public List<TravelHistoryBean> getList() {
        return mPayList;
    }

    public String getRecordIndex() {
        return mRecordIndex;
    }

    /**
     * This is true when no records were copied, including when the response had no body or list.
     */
    public boolean isEmpty() {
        return this.getList().size() <= 0;
    }

    public boolean isHasNexPage() {
        return mHasNexPage;
    }

    public void setHasNexPage(boolean mHasNexPage) {
        this.mHasNexPage = mHasNexPage;
    }

    /**
     * Records are appended after any already held; nothing is cleared first. Each record keeps the
     * response's string values as they are.
     */
    public void setPayListResponseTravelHistoryList(List<TcmTransListResponseBean.BodyBean.ListBean> aList) {
        for (TcmTransListResponseBean.BodyBean.ListBean tempBean : aList) {
            TravelHistoryBean tempData = new TravelHistoryBean();
            tempData.setDealFee(tempBean.getDealFee());
            tempData.setJourneyNo(tempBean.getJourneyNo());
            tempData.setStationInName(tempBean.getStationInName());
            tempData.setStationOutName(tempBean.getStationOutName());
            tempData.setTapTimeIn(tempBean.getTapTimeIn());
            tempData.setTapTimeOut(tempBean.getTapTimeOut());
            mPayList.add(tempData);
        }
    }

    public void setRecordIndex(String mRecordIndex) {
        this.mRecordIndex = mRecordIndex;
    }
}
