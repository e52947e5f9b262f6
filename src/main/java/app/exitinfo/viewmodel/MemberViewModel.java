package app.exitinfo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;

/**
 * Holds a fetched member response and whether the user is a member (starts false; the
 * registration screen sets it with setMemberFlag).
 */
public class MemberViewModel extends ViewModel {
    public GetMemberResponse memberResponse;
    public Boolean isMember = false;

    public void setMemberFlag(Boolean flag) {
        this.isMember = flag;
    }
}
