/*
 * Empty abstract base extended by the response types shown, except the error response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

public abstract class LSContentServiceBaseResponse {

}
