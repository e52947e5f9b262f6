/*
 * Ties LSCMSBaseResponse to LSFloatingAvatar entries and adds Serializable, with no members of its
 * own.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSFloatingAvatar;

import java.io.Serializable;

public class LSCMSFloatingAvatarResponse extends LSCMSBaseResponse<LSFloatingAvatar> implements Serializable {
}
