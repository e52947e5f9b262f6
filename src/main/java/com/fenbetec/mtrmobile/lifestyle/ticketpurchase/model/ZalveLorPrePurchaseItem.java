/*
 * Parcelable purchase request built from TPQRTicket enums, a float fare, a quantity, a currency
 * code and a score string. The public constructor and the Parcel constructor both set productType
 * to the same constant and derive isNormalScore from score. writeToParcel sends only the enums,
 * fare, quantity, currency code and score, so those two fields are rebuilt rather than carried.
 * Setters exist for the enums, fare, quantity and currency code, and changing them touches neither
 * score nor isNormalScore.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;

/**
 * @class：ZalveLorPrePurchaseItem
 * @description：购票信息
 */
public class ZalveLorPrePurchaseItem implements Parcelable{
    /**
     * The field initializer gives the same constant that both constructors assign again, so every
     * instance starts with it; it is never written to or read from the Parcel.
     */
    public String productType = "030000000";

    public String score;
    /**
     * 票面金额
     */
    public float fare;

    /**
     * 货币种类
     */
    public TPQRTicket.TPQRTicketCurrencyType currencyType;

    /**
     * 车票类别
     */
    public TPQRTicket.TPQRTicketType type;
    /**
     * 乘客类型
     */
    public TPQRTicket.TPQRTicketPassengerType passengerType;
    /**
     * 票种
     */
    public TPQRTicket.TPQRTicketClass ticketClass;

    /**
     * 购票数量
     */
    public int quantity;

    /**
     * 货币代码
     */
    public String currencyCode;

    /**
     * score 不含 "-" 时为 true
     */
    public boolean isNormalScore;

    /**
     * score must not be null, because contains is called on it. isNormalScore is derived here
     * and in the Parcel constructor: "12" gives true and "-3" gives false. No setter recomputes
     * it, and score has no setter.
     */
    public ZalveLorPrePurchaseItem(TPQRTicket.TPQRTicketType type, TPQRTicket.TPQRTicketPassengerType passengerType, TPQRTicket.TPQRTicketClass ticketClass, TPQRTicket.TPQRTicketCurrencyType currencyType, float fare, int quantity, String currencyCode, String score){
        this.type = type;
        this.productType = "030000000";
        this.passengerType = passengerType;
        this.ticketClass = ticketClass;
        this.currencyType = currencyType;
        this.fare = fare;
        this.quantity = quantity;
        this.currencyCode = currencyCode;
        this.score = score;
        this.isNormalScore = !score.contains("-");
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public TPQRTicket.TPQRTicketCurrencyType getCurrencyType() {
        return currencyType;
    }

    public float getFare() {
        return fare;
    }

    public TPQRTicket.TPQRTicketPassengerType getPassengerType() {
        return passengerType;
    }

    public int getQuantity() {
        return quantity;
    }

    public TPQRTicket.TPQRTicketClass getTicketClass() {
        return ticketClass;
    }

    public TPQRTicket.TPQRTicketType getType() {
        return type;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyType(TPQRTicket.TPQRTicketCurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public void setPassengerType(TPQRTicket.TPQRTicketPassengerType passengerType) {
        this.passengerType = passengerType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTicketClass(TPQRTicket.TPQRTicketClass ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setType(TPQRTicket.TPQRTicketType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four enums go through writeSerializable and are cast back on reading. The order here
        // (enums, fare, quantity, currency code, score) must match the Parcel constructor exactly,
        // or later fields are read from the wrong bytes.
        dest.writeSerializable(this.type);
        dest.writeSerializable(this.passengerType);
        dest.writeSerializable(this.ticketClass);
        dest.writeSerializable(this.currencyType);
        dest.writeFloat(this.fare);
        dest.writeInt(this.quantity);
        dest.writeString(this.currencyCode);
        dest.writeString(this.score);
    }

    /**
     * Unlike the public constructor, this one tolerates a null score. In that case isNormalScore
     * becomes false, so an item parceled with a null score reads back as not normal instead of
     * throwing.
     */
    protected ZalveLorPrePurchaseItem(Parcel in) {
        this.productType = "030000000";
        this.type = (TPQRTicket.TPQRTicketType) in.readSerializable();
        this.passengerType = (TPQRTicket.TPQRTicketPassengerType) in.readSerializable();
        this.ticketClass = (TPQRTicket.TPQRTicketClass) in.readSerializable();
        this.currencyType = (TPQRTicket.TPQRTicketCurrencyType) in.readSerializable();
        this.fare = in.readFloat();
        this.quantity = in.readInt();
        this.currencyCode = in.readString();
        this.score = in.readString();
        this.isNormalScore = this.score != null && !this.score.contains("-");
    }

    /**
     * Every item created here recomputes isNormalScore from the stored score; for example, a
     * parcel carrying "-3" yields false.
     */
    public static final Parcelable.Creator<ZalveLorPrePurchaseItem> CREATOR = new Parcelable.Creator<ZalveLorPrePurchaseItem>() {
        @Override
        public ZalveLorPrePurchaseItem createFromParcel(Parcel source) {
            return new ZalveLorPrePurchaseItem(source);
        }

        @Override
        public ZalveLorPrePurchaseItem[] newArray(int size) {
            return new ZalveLorPrePurchaseItem[size];
        }
    };
}
