/*
 * Holds LSWhatsappStickerPack entries behind a getter and setter; since it is Serializable, Java
 * serialization succeeds only if the list and its packs are serializable too.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import java.io.Serializable;

public class LSCMSWhatsappStickerResponse extends LSCMSResponse implements Serializable {

	private java.util.List<LSWhatsappStickerPack> entries;

	public java.util.List<LSWhatsappStickerPack> getEntries() {
		return entries;
	}

	public void setEntries(java.util.List<LSWhatsappStickerPack> entries) {
		this.entries = entries;
	}
}
