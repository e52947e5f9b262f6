/*
 * Empty abstract supertype shared by the collect and query response classes.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.response;

public abstract class CarbonBaseResponse {
}
