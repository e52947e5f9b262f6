package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;

public class GetMemberResponse extends MCBaseResponse {
    UserInfoResponse userinfo;

    public UserInfoResponse getUserinfo() {
        return userinfo;
    }
}
