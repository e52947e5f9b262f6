/*
 * Empty abstract base that the next-train response classes extend.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response;

public abstract class LSNextTrainAPIBaseResponse {
}
