/*
 * Response type with no fields or methods beyond LSCMSResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

public class LSCMSNextTrainResponse extends LSCMSResponse
{
}
