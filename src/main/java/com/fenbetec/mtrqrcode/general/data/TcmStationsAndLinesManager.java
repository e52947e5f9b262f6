/*
 * Keeps the station and line list from one response in a single process-wide instance, and builds
 * a second, grouped view of it for display. setStationInfo wraps the response and sorts its
 * station list in place by first character, then derives the grouped list. The grouped list holds
 * the same station bean objects, with a title row inserted before each group. The public line and
 * station lookups scan the ungrouped data one entry at a time, match ids ignoring case, and return
 * "" when nothing matches. destroy drops both views and the instance, so the next getInstance call
 * builds a new, empty manager.
 */
package com.fenbetec.mtrqrcode.general.data;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;

import manager.BaseManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tcm.util.TcmUtil;
import resource.ResourceStrings;

public class TcmStationsAndLinesManager extends BaseManager {
    public static final String TAG = "TcmStationsAndLinesManager";

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees a fully constructed manager.
     */
    private static volatile TcmStationsAndLinesManager mInstance = null;
    /**
     * 原始站点信息数据
     */
    private TcmStationsAndLinesData mStationsData = null;
    /**
     * 站点名称根据首字分类的数据
     */
    private TcmStationsAndLinesData mClassifyStationsLetterData = null;

    private TcmStationsAndLinesManager() {
    }

    /**
     * 按首字分组，并在每组前插入标题项
     */
    private TcmStationsAndLinesData classifyLetter(final TcmStationsAndLinesData aStationsData) {
        // Only the keys are ever read; the map acts as a set of group labels that already have a
        // title row.
        Map<String, Integer> letterMap = new HashMap<>(16);
        TcmStationsAndLinesData result = new TcmStationsAndLinesData();

        // The input must already be sorted by initStationListData so that each group is
        // contiguous; otherwise the title appears once and later stations with the same label
        // would fall under another group's title.
        for (TcmStationsListResponseBean.BodyBean.ListBean tempBean : aStationsData.getStationList()) {
            String temp = tempBean.getFirstChar();
            // The line id list is reversed in place on a bean shared with mStationsData, so the
            // reversed order shows in both views.
            Collections.reverse(tempBean.getLineIdList());
            //数字
            if (TcmUtil.isNumeric(temp)) {
                int num = Integer.valueOf(temp);
                // Numeric keys become group labels. For example, "7" becomes "7" followed by the
                // below-25 suffix, while "25" and "40" both map to the single more-than-25 label
                // and so share one group.
                if (num >= 25) {
                    temp = ResourceStrings.getString(R.string.mtr_add_entry_station_more_than_25);
                } else {
                    temp = temp + ResourceStrings.getString(R.string.mtr_add_entry_station_below_25);
                }
            }

            if (!letterMap.containsKey(temp)) {
                letterMap.put(temp, 0);
                TcmStationsListResponseBean.BodyBean.ListBean letterBean = new TcmStationsListResponseBean.BodyBean.ListBean();
                // "-200" marks a title row; the station name carries the group label. Title rows
                // exist only in the grouped list, so getStationName never matches them.
                letterBean.setStationId("-200");
                letterBean.setStationName(temp);
                result.getStationList().add(letterBean);
            }
            result.getStationList().add(tempBean);
        }
        return result;
    }

    public static TcmStationsAndLinesManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmStationsAndLinesManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmStationsAndLinesManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 根据线路ID，获取对应线路信息
     */
    private TcmStationsListResponseBean.BodyBean.LineConfigBean getLineConfigBean(String aLineId) {
        if (TextUtils.isEmpty(aLineId)) {
            return null;
        }
        // The first line with a matching id wins; null means the id is empty or unknown.
        for (TcmStationsListResponseBean.BodyBean.LineConfigBean tempBean : mStationsData.getLineList()) {
            if (aLineId.equalsIgnoreCase(tempBean.getLineId())) {
                return tempBean;
            }
        }
        return null;
    }


    /**
     * 初始化线路/站点列表
     */
    private void initStationListData(TcmStationsAndLinesData aStationAndLinesData) {
        //排序
        Collections.sort(aStationAndLinesData.getStationList(), new Comparator<TcmStationsListResponseBean.BodyBean.ListBean>() {
            @Override
            public int compare(TcmStationsListResponseBean.BodyBean.ListBean o1, TcmStationsListResponseBean.BodyBean.ListBean o2) {
                String s1 = o1.getFirstChar();
                String s2 = o2.getFirstChar();
                // Numeric first characters compare by integer value, so "9" sorts before "10",
                // and come before all other keys; other keys compare as plain strings.
                boolean numeric1 = TcmUtil.isNumeric(s1);
                boolean numeric2 = TcmUtil.isNumeric(s2);
                if (numeric1 && numeric2) {
                    return Integer.compare(Integer.valueOf(s1), Integer.valueOf(s2));
                } else if (numeric1 != numeric2) {
                    return numeric1 ? -1 : 1;
                } else { //非数字
                    // Non-numeric keys use String.compareTo, which compares UTF-16 code units and
                    // is case-sensitive.
                    return s1.compareTo(s2);
                }
            }
        });
        /*按照首字分类的数据也准备好*/
        setStationsLetterData(classifyLetter(aStationAndLinesData));
    }

    @Override
    public boolean destroy() {
        // All three are cleared together, so isStationsDataValid becomes false and getInstance
        // creates a fresh manager afterwards.
        mStationsData = null;
        mClassifyStationsLetterData = null;
        mInstance = null;
        return true;
    }

    /**
     * 根据线路ID，获取对应线路的颜色信息
     */
    public String getLineColor(String aLineId) {
        if (TextUtils.isEmpty(aLineId)) {
            return "";
        }
        for (TcmStationsListResponseBean.BodyBean.LineConfigBean tempBean : mStationsData.getLineList()) {
            if (aLineId.equalsIgnoreCase(tempBean.getLineId())) {
                return tempBean.getColor();
            }
        }
        // An empty or unknown id yields "" rather than null, so callers can use the result
        // directly.
        return "";
    }

    /**
     * 根据线路id 获取线路fullName
     */
    public String getLineFullName(String aLineId) {
        TcmStationsListResponseBean.BodyBean.LineConfigBean lineConfigBean = getLineConfigBean(aLineId);
        if (lineConfigBean != null) {
            return lineConfigBean.getLineFullName();
        }
        return "";
    }

    /**
     * 根据线路id 获取线路名字
     */
    public String getLineName(String aLineId) {
        TcmStationsListResponseBean.BodyBean.LineConfigBean lineConfigBean = getLineConfigBean(aLineId);
        if (lineConfigBean != null) {
            return lineConfigBean.getLineName();
        }
        return "";
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    /**
     * 根据站点ID，获取对应站点名称
     */
    public String getStationName(String aStationId) {
        if (TextUtils.isEmpty(aStationId)) {
            return "";
        }
        // This searches the ungrouped list, which holds no title rows.
        for (TcmStationsListResponseBean.BodyBean.ListBean tempBean : mStationsData.getStationList()) {
            if (aStationId.equalsIgnoreCase(tempBean.getStationId())) {
                return tempBean.getStationName();
            }
        }
        return "";
    }

    public TcmStationsAndLinesData getStationsData() {
        return mStationsData;
    }

    public TcmStationsAndLinesData getStationsLetterData() {
        return mClassifyStationsLetterData;
    }

    /**
     * This is true only after setStationInfo has run, and only until destroy is called.
     */
    public boolean isStationsDataValid() {
        return getStationsData() != null && getStationsLetterData() != null;
    }

    /**
     * 存储，并整理站点线路信息
     */
    public void setStationInfo(TcmStationsListResponseBean aResponse) {
        // The sort below reorders this object's own station list, so getStationsData afterwards
        // returns it in first-character order.
        mStationsData = new TcmStationsAndLinesData(aResponse);
        /*按照原始字段顺序排序的数据进行排序*/
        initStationListData(mStationsData);
    }

    private void setStationsLetterData(final TcmStationsAndLinesData aStationsData) {
        mClassifyStationsLetterData = aStationsData;
    }
}
