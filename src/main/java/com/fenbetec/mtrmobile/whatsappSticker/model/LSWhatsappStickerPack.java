package com.fenbetec.mtrmobile.whatsappSticker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.util.List;

public class LSWhatsappStickerPack implements Parcelable {
	private String publisher;
	private String title;
	private int sticker_set_order;
	private String uid;
	private String android_play_store_link;
	private String ios_app_store_link;
	private String publisher_email;
	private String publisher_website;
	private String license_agreement_website;
	private String privacy_policy_website;
	private int version;
	private String description;
	private String short_description;
	private String sticker_id;
	/**
	 * Sticker entries that getStickerFileUri searches by file name and that are parcelled as a
	 * typed list.
	 */
	private List<StickerContainer> sticker_group;
	private File tray_image_file;
	private Uri trayImageUri;
	private String sticker_title;
	private boolean animated_sticker_pack;
	/**
	 * Parcelled as its ordinal, so it has to be set before the pack is written to a parcel.
	 */
	private StickerType stickerType;

	public String getAndroidPlayStoreLink() {
		return android_play_store_link;
	}

	public enum StickerType {
		Badge, Whatsapp, Unknown;
		/**
		 * Overloads the generated valueOf(String) to decode the ordinal written by writeToParcel:
		 * 0 gives Badge, 1 gives Whatsapp, and any other value, including Unknown's own ordinal 2,
		 * falls to Unknown, so all three constants round-trip. Reordering the constants would
		 * break this mapping.
		 */
		public static StickerType valueOf(int pos) {
			switch (pos) {
				case 0:
					return Badge;
				case 1:
					return Whatsapp;
				default:
					return Unknown;
			}
		}
	};

	public String getDescription() {
		return description;
	}

	public String getIosAppStoreLink() {
		return ios_app_store_link;
	}

	public String getLicenseAgreementWebsite() {
		return license_agreement_website;
	}

	public String getPrivacyPolicyWebsite() {
		return privacy_policy_website;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPublisherEmail() {
		return publisher_email;
	}

	public String getPublisherWebsite() {
		return publisher_website;
	}

	public String getShortDescription() {
		return short_description;
	}

	public Uri getStickerFileUri(String filename) {
		for (StickerContainer sticker : sticker_group) {
			if (sticker.getSticker().getFile().filename.equals(filename)) {
				return Uri.parse("file://" + sticker.getSticker().getUri());
			}
		}
		return null;
	}

	public List<StickerContainer> getStickerGroup() {
		return sticker_group;
	}

	public String getStickerId() {
		return sticker_id;
	}

	public int getStickerSetOrder() {
		return sticker_set_order;
	}

	public String getStickerTitle() {
		return sticker_title;
	}

	public StickerType getStickerType() {
		return stickerType;
	}

	public String getTitle() {
		return title;
	}

	public File getTrayImageFile() {
		return tray_image_file;
	}

	public Uri getTrayImageFileUri() {
		return Uri.parse("file://" + this.trayImageUri);
	}

	public Uri getTrayImageUri() {
		return this.trayImageUri;
	}

	public String getUid() {
		return uid;
	}

	public int getVersion() {
		return version;
	}

	public boolean isAnimatedStickerPack() {
		return animated_sticker_pack;
	}

	public void setAndroiPlayStoreLink(String android_play_store_link) {
		this.android_play_store_link = android_play_store_link;
	}

	public void setAnimatedStickerPack(boolean animated_sticker_pack) {
		this.animated_sticker_pack = animated_sticker_pack;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIosApStoreLink(String ios_app_store_link) {
		this.ios_app_store_link = ios_app_store_link;
	}

	public void setLicenseAgreementWebsite(String license_agreement_website) {
		this.license_agreement_website = license_agreement_website;
	}

	public void setPrivacyPolicyWebsite(String privacy_policy_website) {
		this.privacy_policy_website = privacy_policy_website;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setPublisherEmail(String publisher_email) {
		this.publisher_email = publisher_email;
	}

	public void setPublisherWebsite(String publisher_website) {
		this.publisher_website = publisher_website;
	}

	public void setShortDescription(String short_description) {
		this.short_description = short_description;
	}

	public void setStickerGroup(List<StickerContainer> sticker_group) {
		this.sticker_group = sticker_group;
	}

	public void setStickerId(String sticker_id) {
		this.sticker_id = sticker_id;
	}

	public void setStickerSetOrder(int sticker_set_order) {
		this.sticker_set_order = sticker_set_order;
	}

	public void setStickerTitle(String sticker_title) {
		this.sticker_title = sticker_title;
	}

	public void setStickerType(StickerType stickerType) {
		this.stickerType = stickerType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrayImageFile(File tray_image_file) {
		this.tray_image_file = tray_image_file;
	}

	public void setTrayImageUri(Uri trayImageUri) {
		this.trayImageUri = trayImageUri;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
		// any nonzero byte as true.
		parcel.writeByte((byte) (this.animated_sticker_pack ? 1 : 0));
		parcel.writeString(this.description);
		parcel.writeString(this.license_agreement_website);
		parcel.writeString(this.privacy_policy_website);
		parcel.writeString(this.publisher);
		parcel.writeString(this.publisher_website);
		parcel.writeString(this.short_description);
		parcel.writeString(this.sticker_id);
		parcel.writeString(this.sticker_title);
		parcel.writeString(this.title);
		// writeTypedList and writeTypedObject accept null and record it, so a missing group, tray
		// file or tray Uri comes back as null rather than failing.
		parcel.writeTypedList(this.sticker_group);
		parcel.writeTypedObject(this.tray_image_file, flags);
		parcel.writeTypedObject(this.trayImageUri, flags);
		parcel.writeInt(this.version);
		parcel.writeString(this.android_play_store_link);
		parcel.writeString(this.ios_app_store_link);
		parcel.writeString(this.publisher_email);
		parcel.writeInt(this.sticker_set_order);
		parcel.writeString(this.uid);
		// Decoded on the read side through StickerType.valueOf(int).
		parcel.writeInt(this.stickerType.ordinal());
	}

	/**
	 * Reads fields in the same sequence writeToParcel writes them; adding a field means inserting
	 * the write and the read at matching positions.
	 */
	private LSWhatsappStickerPack(Parcel in) {
		animated_sticker_pack = in.readByte() != 0;
		description = in.readString();
		license_agreement_website = in.readString();
		privacy_policy_website = in.readString();
		publisher = in.readString();
		publisher_website = in.readString();
		short_description = in.readString();
		sticker_id = in.readString();
		sticker_title = in.readString();
		title = in.readString();
		sticker_group = in.createTypedArrayList(StickerContainer.CREATOR);
		tray_image_file = in.readTypedObject(File.CREATOR);
		trayImageUri = in.readTypedObject(Uri.CREATOR);
		version = in.readInt();
		android_play_store_link = in.readString();
		ios_app_store_link = in.readString();
		publisher_email = in.readString();
		sticker_set_order = in.readInt();
		uid = in.readString();
		stickerType = StickerType.valueOf(in.readInt());
	}

	/**
	 * Required by the Parcelable contract; Android uses it to rebuild single packs and arrays of
	 * packs from a parcel.
	 */
	public static final Creator<LSWhatsappStickerPack> CREATOR = new Creator<LSWhatsappStickerPack>() {
		@Override
		public LSWhatsappStickerPack createFromParcel(Parcel in) {
			return new LSWhatsappStickerPack(in);
		}

		@Override
		public LSWhatsappStickerPack[] newArray(int size) {
			return new LSWhatsappStickerPack[size];
		}
	};


}
