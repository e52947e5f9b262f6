/*
 * Declares a CRM response type that adds no members to its base response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response

class LSCRMMemberSJQRCollectionResponse : LSCRMBaseResponse()
