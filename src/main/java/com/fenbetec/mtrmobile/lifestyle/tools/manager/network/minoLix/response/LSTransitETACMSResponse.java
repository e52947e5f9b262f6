/*
 * Binds LSCMSBaseResponse to LSTransitETACMS as its type argument and adds no members of its own.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETACMS;

public class LSTransitETACMSResponse extends LSCMSBaseResponse<LSTransitETACMS> {
}
