package app.exitinfo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;

/**
 * Holds a fetched member response and a flag that starts false.
 */
public class MemberViewModel extends ViewModel {
    public GetMemberResponse memberResponse;
    public Boolean memberFlag = false;

    public void setMemberFlag(Boolean flag) {
        this.memberFlag = flag;
    }
}
