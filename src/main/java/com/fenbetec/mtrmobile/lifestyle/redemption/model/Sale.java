/*
 * Sale is a Parcelable record of one purchase: shop, transaction ID, status, amount and three
 * dates, filled through setters and read back through getters, two of which format values for
 * display. Parceling carries only the ID, the shop fields, the status and the amount, in a fixed
 * order that the Parcel constructor reads back the same way.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.v3.common.DateFormatters;

import java.util.Date;

public class Sale implements Parcelable {

    private Date approvalDate;
    private double purchaseAmt;
    private Date receiptDate;
    private String salesTrxID;
    private String shopID;
    private String shopName;
    private Date submitDate;
    private int trxStatus;

    public Sale() {
    }

    /**
     * Formats the approval date with the shared approval format, or gives " - " (spaces included)
     * when no date is set; getApprovalDate2 returns the raw Date instead.
     */
    public String getApprovalDate() {
        if (approvalDate != null) {
            return DateFormatters.approvalDateFormat().format(approvalDate);
        }
        return " - ";
    }

    public Date getApprovalDate2() {
        return approvalDate;
    }

    /**
     * Prefixes Java's default double text with a dollar sign, so 12.5 gives "$12.5" and 10 gives
     * "$10.0"; no rounding or locale is applied.
     */
    public String getPurchaseAmt() {
        return "$" + purchaseAmt;
    }

    public Date getReceiptDate() {
        return receiptDate;
    }

    public String getSalesTrxID() {
        return salesTrxID;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public int getTrxStatus() {
        return trxStatus;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setPurchaseAmt(double purchaseAmt) {
        this.purchaseAmt = purchaseAmt;
    }

    public void setReceiptDate(Date receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setSalesTrxID(String salesTrxID) {
        this.salesTrxID = salesTrxID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public void setTrxStatus(int trxStatus) {
        this.trxStatus = trxStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three dates are not written, so a Sale rebuilt from a parcel has null dates and its
        // getApprovalDate then gives " - ".
        dest.writeString(this.salesTrxID);
        dest.writeString(this.shopID);
        dest.writeString(this.shopName);
        dest.writeInt(this.trxStatus);
        dest.writeDouble(this.purchaseAmt);
    }

    /**
     * Reads in exactly the write order; changing one side without the other shifts every later
     * field.
     */
    protected Sale(Parcel in) {
        this.salesTrxID = in.readString();
        this.shopID = in.readString();
        this.shopName = in.readString();
        this.trxStatus = in.readInt();
        this.purchaseAmt = in.readDouble();
    }

    public static final Creator<Sale> CREATOR = new Creator<Sale>() {
        @Override
        public Sale createFromParcel(Parcel source) {
            return new Sale(source);
        }

        @Override
        public Sale[] newArray(int size) {
            return new Sale[size];
        }
    };
}
