/*
 * Keeps a profile flag that starts false and changes only through setHasProfile, plus a member
 * response left null until assigned.
 */
package app.lifestyle.viewmodel;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;

public class MemberState extends ViewModel {
  public Boolean hasProfile = false;
  public GetMemberResponse memberResponse;

  public void setHasProfile(Boolean hasProfile) {
    this.hasProfile = hasProfile;
  }
}
