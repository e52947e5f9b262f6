/*
 * Holds a fare information section: a title, an enable flag, a list of more-information items and
 * three single items. Each item is an InfoItem with text fields, a hidden flag, an optional
 * ItemIcon and a url. Parceling is hand-written: writeToParcel and writeItem lay the data out, and
 * the Parcel constructor and readItem read it back in the same order, with presence bytes for null
 * items and icons. The getters shield callers from null by returning empty strings, lists or new
 * empty InfoItem objects.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FareRelatedInfo implements Parcelable {

    public static final Creator<FareRelatedInfo> CREATOR = new Creator<FareRelatedInfo>() {
        @Override
        public FareRelatedInfo createFromParcel(Parcel in) {
            return new FareRelatedInfo(in);
        }

        @Override
        public FareRelatedInfo[] newArray(int size) {
            return new FareRelatedInfo[size];
        }
    };
    /**
     * Initialised here so the Parcel constructor can add to it, because field initialisers run
     * before the constructor body.
     */
    private List<InfoItem>      more_information                 = new ArrayList<>();
    private InfoItem            qr_code_ticket_information;
    private String              uid;
    private boolean             enable_ticket_information_section;
    private InfoItem            joyyou_card_information;
    private InfoItem            ticket_suggestion_information;
    private String              title;

    /**
     * Reads uid, the enable flag, title and the info items in the same order writeToParcel
     * writes them. Any nonzero byte reads as true.
     */
    protected FareRelatedInfo(Parcel in) {
        uid = in.readString();
        enable_ticket_information_section = in.readByte() != 0;
        title = in.readString();
        // This is the count written by writeToParcel; a null list was written as 0, so it comes
        // back as an empty list, never null.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            more_information.add(readItem(in));
        }
        qr_code_ticket_information = readItem(in);
        joyyou_card_information = readItem(in);
        ticket_suggestion_information = readItem(in);
    }

    private void writeItem(Parcel dest, InfoItem item) {
        // Presence byte: 0 means null and nothing else follows, 1 means the full item follows;
        // readItem checks this byte before reading anything else.
        dest.writeByte((byte) (item == null ? 0 : 1));
        if (item == null) {
            return;
        }
        dest.writeString(item.action_button_title);
        dest.writeString(item.description);
        dest.writeString(item.display_name);
        dest.writeString(item.headline);
        dest.writeByte((byte) (item.hidden ? 1 : 0));
        // Only the icon's url is carried, behind its own presence byte, so a null icon stays null
        // after the round trip and a present icon comes back as a new ItemIcon holding that url.
        dest.writeByte((byte) (item.icon == null ? 0 : 1));
        if (item.icon != null) {
            dest.writeString(item.icon.url);
        }
        dest.writeString(item.url);
    }

    private InfoItem readItem(Parcel in) {
        if (in.readByte() == 0) {
            return null;
        }
        // InfoItem and ItemIcon are inner classes, so these instances are created on this
        // FareRelatedInfo object.
        InfoItem item = new InfoItem();
        item.action_button_title = in.readString();
        item.description = in.readString();
        item.display_name = in.readString();
        item.headline = in.readString();
        item.hidden = in.readByte() != 0;
        if (in.readByte() != 0) {
            item.icon = new ItemIcon();
            item.icon.url = in.readString();
        }
        item.url = in.readString();
        return item;
    }

    public boolean getEnable() {
        return enable_ticket_information_section;
    }

    public List<InfoItem> getMoreInformation() {
        if (more_information == null) {
            more_information = new ArrayList<>();
        }
        return more_information;
    }

    /**
     * Stores a new empty InfoItem when none exists, so after this call writeToParcel writes a
     * present item instead of the null marker; getTicketSuggestionInformation and
     * getYoyYouCardInformation behave the same way.
     */
    public InfoItem getQrCodeTicketInformation() {
        if (qr_code_ticket_information == null) {
            qr_code_ticket_information = new InfoItem();
        }
        return qr_code_ticket_information;
    }

    public InfoItem getTicketSuggestionInformation() {
        if (ticket_suggestion_information == null) {
            ticket_suggestion_information = new InfoItem();
        }
        return ticket_suggestion_information;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public InfoItem getYoyYouCardInformation() {
        if (joyyou_card_information == null) {
            joyyou_card_information = new InfoItem();
        }
        return joyyou_card_information;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeByte((byte) (enable_ticket_information_section ? 1 : 0));
        dest.writeString(title);
        // The count and the loop share the null check; for example, a three-item list writes 3
        // followed by three writeItem blocks.
        int count = more_information == null ? 0 : more_information.size();
        dest.writeInt(count);
        for (int i = 0; i < count; i++) {
            writeItem(dest, more_information.get(i));
        }
        writeItem(dest, qr_code_ticket_information);
        writeItem(dest, joyyou_card_information);
        writeItem(dest, ticket_suggestion_information);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class InfoItem {

        private String   action_button_title;
        private String   description;
        private String   display_name;
        private String   headline;
        /**
         * Defaults to true, so an InfoItem created by the lazy getters reports hidden; readItem
         * overwrites it with the parcelled value.
         */
        private boolean  hidden = true;
        private ItemIcon icon;
        private String   url;

        /**
         * The text getters turn null or empty into "", while getIcon may still return null.
         */
        public String getAction_button_title() {
            return TextUtils.isEmpty(action_button_title) ? "" : action_button_title;
        }

        public String getDescription() {
            return TextUtils.isEmpty(description) ? "" : description;
        }

        public String getDisplay_name() {
            return TextUtils.isEmpty(display_name) ? "" : display_name;
        }

        public String getHeadline() {
            return TextUtils.isEmpty(headline) ? "" : headline;
        }

        public ItemIcon getIcon() {
            return icon;
        }

        public String getUrl() {
            return TextUtils.isEmpty(url) ? "" : url;
        }

        public boolean isHidden() {
            return hidden;
        }

    }

    public class ItemIcon {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
