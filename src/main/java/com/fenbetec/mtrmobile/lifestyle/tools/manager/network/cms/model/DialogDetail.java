/*
 * Holds the text and image fields of a dialog, filled from JSON through Gson's SerializedName keys
 * and passed between Android components as a Parcelable. The four image fields are File objects,
 * and the URL getters reduce each one to its url or to null. writeToParcel and the Parcel
 * constructor share one fixed field order that differs from the declaration order: description is
 * written after headerTitle, and registerSuccessfulImage comes last.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

public class DialogDetail implements Parcelable {

    public static final Creator<DialogDetail> CREATOR = new Creator<DialogDetail>() {
        @Override
        public DialogDetail createFromParcel(Parcel in) {
            return new DialogDetail(in);
        }

        @Override
        public DialogDetail[] newArray(int size) {
            return new DialogDetail[size];
        }
    };
    public String                             type;
    @SerializedName("openingflowimage")
    public File                               openingFlowImage;
    public String                             content;
    public String                             footer;
    
    @SerializedName("description")
    public String                             description;
    
    @SerializedName("openingflowimage_for_3_0_phone_")
    public File                               openingFlowPhoneImage;
    @SerializedName("openingflowimage_for_3_0_tablet_")
    public File                               openingFlowTabletImage;
    @SerializedName("header_title")
    public String                             headerTitle;

    @SerializedName("register_successful_image")
    public File                               registerSuccessfulImage;
    
    protected DialogDetail(Parcel in) {
        type = in.readString();
        // Each File is read with File's class loader; a null written by writeParcelable comes back
        // as null, which the URL getters then pass on.
        openingFlowImage = in.readParcelable(File.class.getClassLoader());
        content = in.readString();
        footer = in.readString();
        openingFlowPhoneImage = in.readParcelable(File.class.getClassLoader());
        openingFlowTabletImage = in.readParcelable(File.class.getClassLoader());
        headerTitle = in.readString();
        description = in.readString();
        registerSuccessfulImage = in.readParcelable(File.class.getClassLoader());
    }
    
    /**
     * Returns null rather than throwing when the opening-flow image is absent, so callers must
     * handle a null URL; the phone, tablet and register-success getters follow the same rule.
     */
    public String getImageURL() {
        return openingFlowImage != null ? openingFlowImage.url : null;
    }

    public String getPhoneImageURL() {
        return openingFlowPhoneImage != null ? openingFlowPhoneImage.url : null;
    }
    public String getRegisterSuccessfulImageURL() {
        return registerSuccessfulImage != null ? registerSuccessfulImage.url : null;
    }

    public String getTabletImageURL() {
        return openingFlowTabletImage != null ? openingFlowTabletImage.url : null;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor; swapping two writeString calls
        // would silently swap content, footer, headerTitle or description on the receiving side.
        dest.writeString(type);
        dest.writeParcelable(openingFlowImage, flags);
        dest.writeString(content);
        dest.writeString(footer);
        dest.writeParcelable(openingFlowPhoneImage, flags);
        dest.writeParcelable(openingFlowTabletImage, flags);
        dest.writeString(headerTitle);
        dest.writeString(description);
        dest.writeParcelable(registerSuccessfulImage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
