/*
 * Describes a ticket purchase page: banner and button texts, a sales period, the list of ticket
 * products, an enquiry link and a header image. The product list is parceled with
 * MTRTicketDetail.CREATOR, so each product goes through that class's own Parcel code. The
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MTRTicketPurchase implements Parcelable {
    public String uid;
    public String title;
    public String banner_for_link_up_octopus;
    public String banner_for_non_login;
    public String purchase_button_goto_oepay;
    public String purchase_button_with_date;
    /**
     * Kept as text rather than a boolean; the Parcel stores it as written.
     */
    public String disable_purchase_button;
    public int sales_period;
    public ArrayList<MTRTicketDetail> product_list;
    public EnquiryUrl enquiry_url;
    public MTRTicketHeaderImage header_image;

    protected MTRTicketPurchase(Parcel in) {
        uid = in.readString();
        title = in.readString();
        banner_for_link_up_octopus = in.readString();
        banner_for_non_login = in.readString();
        purchase_button_goto_oepay = in.readString();
        purchase_button_with_date = in.readString();
        disable_purchase_button = in.readString();
        sales_period = in.readInt();
        // Each element is rebuilt by MTRTicketDetail's Parcel constructor, which pairs with
        // writeTypedList. A list written as null comes back null.
        product_list = in.createTypedArrayList(MTRTicketDetail.CREATOR);
        // A null written by writeParcelable is read back as null, so a missing enquiry link or
        // header image stays missing.
        enquiry_url = in.readParcelable(EnquiryUrl.class.getClassLoader());
        header_image = in.readParcelable(MTRTicketHeaderImage.class.getClassLoader());
    }

    public static final Creator<MTRTicketPurchase> CREATOR = new Creator<MTRTicketPurchase>() {
        @Override
        public MTRTicketPurchase createFromParcel(Parcel in) {
            return new MTRTicketPurchase(in);
        }

        @Override
        public MTRTicketPurchase[] newArray(int size) {
            return new MTRTicketPurchase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(title);
        parcel.writeString(banner_for_link_up_octopus);
        parcel.writeString(banner_for_non_login);
        parcel.writeString(purchase_button_goto_oepay);
        parcel.writeString(purchase_button_with_date);
        parcel.writeString(disable_purchase_button);
        parcel.writeInt(sales_period);
        parcel.writeTypedList(product_list);
        parcel.writeParcelable(enquiry_url, i);
        parcel.writeParcelable(header_image, i);
    }
}
