/*
 * Wraps a GetMyEventResponse in the shared BaseModel so the view receives it as a MyEventModel.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMyEventResponse;

public class MyEventModel extends BaseModel<GetMyEventResponse> {
    public MyEventModel(GetMyEventResponse data) {
        super(data);
    }
}
