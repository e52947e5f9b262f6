/*
 * Describes one ticket product: text fields, a sales flag, nested image, URL and station objects,
 * and a list of Conversion entries. The public Parcel constructor reads every field in the same
 * order writeToParcel writes them. Nested objects go through writeParcelable and readParcelable,
 * and the list goes through writeList and readArrayList.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MTRTicketDetail implements Parcelable {

    public String uid;
    public String title;
    public String pass_details;
    public String price;
    public String original_price;
    public String product_name;
    public String product_name_v2;
    public String special_notice;
    public String pass_id;
    public String ticket_type;
    public Boolean disable_sales;
    public String icon;

    public TicketImage ticket_image;
    public TicketImage product_line_image;
    public TicketUrl product_sales_url;
    public TicketUrl product_sales_url_asiapay;
    public TicketStationDetail related_station_list;
    public List<Conversion> conversion;

    /**
     * Any change to the field order here must be made in writeToParcel as well, or every later
     * field reads the wrong data.
     */
    public MTRTicketDetail(Parcel in) {
        uid = in.readString();
        title = in.readString();
        pass_details = in.readString();
        price = in.readString();
        original_price = in.readString();
        product_name = in.readString();
        product_name_v2 = in.readString();
        special_notice = in.readString();
        pass_id = in.readString();
        ticket_type = in.readString();
        // The flag travels as an int that is 1 only when disable_sales is TRUE. Both null and
        // false are written as 0, so after a round trip a null flag becomes false.
        disable_sales = in.readInt() == 1;
        icon = in.readString();
        ticket_image = in.readParcelable(TicketImage.class.getClassLoader());
        product_line_image = in.readParcelable(TicketImage.class.getClassLoader());
        product_sales_url = in.readParcelable(TicketUrl.class.getClassLoader());
        product_sales_url_asiapay = in.readParcelable(TicketUrl.class.getClassLoader());
        related_station_list = in.readParcelable(TicketStationDetail.class.getClassLoader());
        // The list comes back untyped, using this class's class loader. Each element is written by
        // writeList according to its own runtime type, so Conversion entries must be values a
        // Parcel can write. A null list comes back null.
        conversion = in.readArrayList(getClass().getClassLoader());
    }

    public static final Creator<MTRTicketDetail> CREATOR = new Creator<MTRTicketDetail>() {
        @Override
        public MTRTicketDetail createFromParcel(Parcel in) {
            return new MTRTicketDetail(in);
        }

        @Override
        public MTRTicketDetail[] newArray(int size) {
            return new MTRTicketDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(title);
        parcel.writeString(pass_details);
        parcel.writeString(price);
        parcel.writeString(original_price);
        parcel.writeString(product_name);
        parcel.writeString(product_name_v2);
        parcel.writeString(special_notice);
        parcel.writeString(pass_id);
        parcel.writeString(ticket_type);
        // Boolean.TRUE.equals does not throw on a null disable_sales, and treats null as not
        // disabled.
        parcel.writeInt(Boolean.TRUE.equals(disable_sales) ? 1 : 0);
        parcel.writeString(icon);
        parcel.writeParcelable(ticket_image, i);
        parcel.writeParcelable(product_line_image, i);
        parcel.writeParcelable(product_sales_url, i);
        parcel.writeParcelable(product_sales_url_asiapay, i);
        parcel.writeParcelable(related_station_list, i);
        parcel.writeList(conversion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
