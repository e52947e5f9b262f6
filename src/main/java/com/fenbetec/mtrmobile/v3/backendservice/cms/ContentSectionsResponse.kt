/*
 * Binds the CMS base response to a ContentSections payload and marks it Serializable.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable
import app.promotion.ContentSections

class ContentSectionsResponse: LSCMSBaseResponse<ContentSections>(), Serializable
