/*
 * Empty class with no fields or methods.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bpslanding;

public class BpsLandingModel {

}
