/*
 * Holds a route-query response: error fields, first and last train details, candidate routes,
 * terms text and remark messages, all carried between Android components by Parcel. The first and
 * last train "HH:mm" strings are joined with the service date from ServiceTimeHelper into Calendar
 * values. These values are cached per service date in firstTrainTime, lastTrainTime and
 * currentYearMonDay. getLastTrainTime calls getFirstTrainTime first, and isInTrainDepartureTime
 * uses both to decide whether the service time falls outside running hours. The field order in
 * writeToParcel must mirror the Parcel constructor, and the same holds for the nested Train and
 * RemarkMessage types.
 */
package com.cp.mtrapi.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cp.mtrapi.object.CyraNia;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The only constructor declared here reads from a Parcel, and every response field is public and
 * can be assigned directly.
 */
public class HRRoutesResponse implements BaseResponseInterface, Parcelable {
    public String errorCode;
    public String errorMsg;
    public String stationOpeningHours;
    public Train firstTrain;
    public Train lastTrain;
    public String firstLastTrainRemark;
    public List<CyraNia> routes = new ArrayList<>();
    public String tnc;
    public List<RemarkMessage> messages = new ArrayList<>();


    /**
     * Both formatters are static and shared by every instance. sdf gives the service-date key that
     * is compared with currentYearMonDay, and fullSdf parses that date joined with a train time.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.CHINA);
    private static final SimpleDateFormat fullSdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.CHINA);

    /**
     * Records the service date that the cached Calendars belong to. It starts empty, so the first
     * comparison with a formatted date fails and forces a computation. It is parceled while the
     * two Calendars are not, so after unparceling the caches are null and get rebuilt.
     */
    private String currentYearMonDay = "";
    private Calendar firstTrainTime;
    private Calendar lastTrainTime;

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected HRRoutesResponse(Parcel in) {
        errorCode = in.readString();
        errorMsg = in.readString();
        stationOpeningHours = in.readString();
        firstTrain = in.readParcelable(HRRoutesResponse.Train.class.getClassLoader());
        lastTrain = in.readParcelable(HRRoutesResponse.Train.class.getClassLoader());
        firstLastTrainRemark = in.readString();
        routes = in.createTypedArrayList(CyraNia.CREATOR);
        tnc = in.readString();
        messages = in.createTypedArrayList(RemarkMessage.CREATOR);
        currentYearMonDay = in.readString();
    }

    // 判断首班车 和 末班车的时间 是否为空
    private boolean checkFirstLastTrainTimeValid() {
        boolean isValid = firstTrain != null
                && !TextUtils.isEmpty(firstTrain.time)
                && lastTrain != null
                && !TextUtils.isEmpty(lastTrain.time);
        return isValid;
    }

    // 以service time 为基准 生成 当天的首班车 或 次日末班车
    private Calendar covertTodayHoursTime(String dateToday, String hoursTime) {
        try {
            // With time "06:00" this builds "<dd-MM-yyyy> 06:00", which must match fullSdf's
            // pattern or parse throws.
            String fullDate = String.format("%s %s", dateToday, hoursTime);
            Calendar todayHours = Calendar.getInstance(Locale.CHINA);
            long timeInMillis = fullSdf.parse(fullDate).getTime();
            todayHours.setTimeInMillis(timeInMillis);
            return todayHours;
        } catch (Exception e) {
            // Any exception, such as a parse error on a malformed time, yields null, which every
            // caller treats as no time available.
            return null;
        }
    }

    /**
     * Returns the first route, in list order, whose hasOutStationInterchange() is false, or null
     * when routes is null or empty or no route qualifies.
     */
    public CyraNia findSJQRSuitableRoute() {
        if (routes != null && routes.isEmpty() == false) {
            for (CyraNia route : routes) {
                if (route.hasOutStationInterchange() == false) {
                    return route;
                }
            }
        }
        return null;
    }

    // 以service time 为基准 生成 当天的首班车时间
    public Calendar getFirstTrainTime() {
        // 如果转化 成功过则 返回转换后的 首班车时间
        Calendar serviceTime = ServiceTimeHelper.getServiceTimeCalendar();
        String serviceTimeCurrentYYMMDD = sdf.format(serviceTime.getTime());
        // The cached value is returned only when it was built for the same service date; on a new
        // date it is rebuilt.
        if (firstTrainTime != null && currentYearMonDay.equals(serviceTimeCurrentYYMMDD)) {
            return firstTrainTime;
        }
        if (checkFirstLastTrainTimeValid() == false) {
            return null;
        }
        // Clearing lastTrainTime stops an old last-train value from passing getLastTrainTime's
        // cache check, since currentYearMonDay is overwritten next and would otherwise make it
        // look current.
        lastTrainTime = null;
        currentYearMonDay = serviceTimeCurrentYYMMDD;
        firstTrainTime = covertTodayHoursTime(serviceTimeCurrentYYMMDD, firstTrain.time);
        return firstTrainTime;
    }

    // 以service time 为基准 生成 次日的末班车时间
    public Calendar getLastTrainTime() {
        Calendar serviceTimeCalendar = ServiceTimeHelper.getServiceTimeCalendar();

        String nowDateServiceTime = sdf.format(serviceTimeCalendar.getTime());
        // 如果拿缓存过且日期相同直接 返回
        if (lastTrainTime != null && currentYearMonDay.equals(nowDateServiceTime)) {
            return lastTrainTime;
        }
        // 如果 首班 末班时间为空 不计算 直接返回
        if (checkFirstLastTrainTimeValid() == false) {
            return null;
        }
        // 首班车时间无法生成则直接返回
        Calendar todayFirstTrainTime = getFirstTrainTime();
        if (todayFirstTrainTime == null) {
            return null;
        }
        // 次日的末班车 和 今天的首班车
        Calendar lastTrainTimeCal = covertTodayHoursTime(nowDateServiceTime, lastTrain.time);
        if (lastTrainTimeCal == null) {
            return null;
        }
        // Example: first train "06:00" and last train "01:00" on the same service date give 01:00
        // before 06:00, so the last train moves one day ahead to 01:00 the next day. A last train
        // of "23:30" is not shifted.
        if (todayFirstTrainTime.after(lastTrainTimeCal)) {
            lastTrainTimeCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The cache is written only once every step has succeeded, so a failed conversion is tried
        // again on the next call.
        currentYearMonDay = nowDateServiceTime;
        lastTrainTime = lastTrainTimeCal;
        return lastTrainTime;
    }

    /**
     * Gives the first promotion of the first route, or null when routes or that route's promotions
     * list is null or empty.
     */
    public CyraNia.Promotion getTaxiPromotion() {
        // 获取第一條 route 中的 促銷訊息
        return routes != null
                && routes.size() > 0
                && routes.get(0).promotions != null
                && routes.get(0).promotions.size() > 0 ? routes.get(0).promotions.get(0) : null;
    }

    /**
     * Returns true when the service time is outside running hours: after the previous day's last
     * train and before today's first, or after the current last train. It returns false when
     * either time cannot be computed.
     */
    public boolean isInTrainDepartureTime() {
        Calendar serviceTimeCalendar = ServiceTimeHelper.getServiceTimeCalendar();
        boolean inTrainDepartureTime = false;
        Calendar firstTrainTime = getFirstTrainTime();
        Calendar lastTrainTime = getLastTrainTime();
        // 首班车和末班车要有一个为空则返回false
        if (firstTrainTime != null && lastTrainTime != null) {
            // 今日的末班车 刷新后不应该被显示了 跳到明日的末班车 这里要拿一次
            Calendar lastTrainTimeCal = Calendar.getInstance();
            // 86400000 ms is 24 hours, so this gives the last train of the previous service day.
            // Example: first 06:00 and last 01:00 the next day. At 03:00 the previous last train
            // was 01:00 today, and 03:00 lies between 01:00 and 06:00, so the result is true. At
            // 10:00 neither condition holds, so it is false.
            lastTrainTimeCal.setTimeInMillis(lastTrainTime.getTimeInMillis() - 86400000L);
            if ((serviceTimeCalendar.after(lastTrainTimeCal) && serviceTimeCalendar.before(firstTrainTime))
                    || serviceTimeCalendar.after(lastTrainTime)) {
                inTrainDepartureTime = true;
            }
        }
        return inTrainDepartureTime;
    }

    // 如果首班车和末班车的换乘一样
    public boolean isSameInterchangeAndSameLink() {
        // Both trains and both interchange arrays must be non-null and both links lists non-empty;
        // otherwise the result is false.
        if (firstTrain != null
                && lastTrain != null
                && firstTrain.interchange != null
                && lastTrain.interchange != null
                && firstTrain.links.size() != 0
                && lastTrain.links.size() != 0) {
            // Interchange entries and links are each joined with ";" and concatenated, so the
            // trains match only when these combined strings are equal, which makes element order
            // significant.
            String firstLine = TextUtils.join(";", firstTrain.interchange) + TextUtils.join(";", firstTrain.links);
            String lastLine = TextUtils.join(";", lastTrain.interchange) + TextUtils.join(";", lastTrain.links);
            return firstLine.equals(lastLine);
        } else {
            return false;
        }
    }

    //同沿綫
    public boolean isSameLink() {
        // Compares only the joined links, and reports a match only when neither train has an
        // interchange array.
        String firstTrainLink = TextUtils.join(";", firstTrain.links);
        String lastTrainLink = TextUtils.join(";", lastTrain.links);
        return (firstTrain.interchange == null && lastTrain.interchange == null) && (firstTrainLink.equals(lastTrainLink));
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public boolean getIsSuccess() {
        // Success means errorCode is exactly "0"; null, empty or any other code counts as failure.
        return !TextUtils.isEmpty(errorCode) && errorCode.equals("0");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. The cached Calendars are left out and
        // only currentYearMonDay is written.
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(stationOpeningHours);
        dest.writeParcelable(firstTrain, flags);
        dest.writeParcelable(lastTrain, flags);
        dest.writeString(firstLastTrainRemark);
        dest.writeTypedList(routes);
        dest.writeString(tnc);
        dest.writeTypedList(messages);
        dest.writeString(currentYearMonDay);
    }

    public List<RemarkMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<RemarkMessage> messages) {
        this.messages = messages;
    }

    public static final Creator<HRRoutesResponse> CREATOR = new Creator<HRRoutesResponse>() {
        @Override
        public HRRoutesResponse createFromParcel(Parcel in) {
            return new HRRoutesResponse(in);
        }

        @Override
        public HRRoutesResponse[] newArray(int size) {
            return new HRRoutesResponse[size];
        }
    };

    /**
     * Holds one train's details. time is an "HH:mm" string parsed together with the service date,
     * and interchange and links feed the comparison methods. visible and remark are only carried
     * through the parcel here.
     */
    public static class Train implements Parcelable {
        public String time;
        public String[] interchange;
        public List<String> links;
        public int visible;
        public String remark;

        /**
         * Reads in writeToParcel's order: time, interchange, links, visible, remark.
         */
        protected Train(Parcel in) {
            time = in.readString();
            interchange = in.createStringArray();
            links = in.createStringArrayList();
            visible = in.readInt();
            remark = in.readString();
        }

        public static final Creator<Train> CREATOR = new Creator<Train>() {
            @Override
            public Train createFromParcel(Parcel in) {
                return new Train(in);
            }

            @Override
            public Train[] newArray(int size) {
                return new Train[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeStringArray(interchange);
            dest.writeStringList(links);
            dest.writeInt(visible);
            dest.writeString(remark);
        }
    }

    /**
     * A remark message with package-private text and banner fields that outside code reads through
     * the getters.
     */
    public static class RemarkMessage implements Parcelable {
        String msgText;
        String banner;

        /**
         * Reads in the same order as writeToParcel below: msgText, then banner.
         */
        protected RemarkMessage(Parcel in) {
            msgText = in.readString();
            banner = in.readString();
        }

        public String getBanner() {
            return banner;
        }

        public String getMsgText() {
            return msgText;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msgText);
            dest.writeString(banner);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RemarkMessage> CREATOR = new Creator<RemarkMessage>() {
            @Override
            public RemarkMessage createFromParcel(Parcel in) {
                return new RemarkMessage(in);
            }

            @Override
            public RemarkMessage[] newArray(int size) {
                return new RemarkMessage[size];
            }
        };
    }
}
