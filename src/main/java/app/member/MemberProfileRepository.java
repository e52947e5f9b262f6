/*
 * Holds one lazily created shared instance whose only job is to build a request carrying the
 * current member's third-party number under "memberid" and wrap it in a WayfindingLiveData for
 * PromotionCodeResult.
 */
package app.member;

import app.member.model.PromotionCodeResult;
import app.network.PromotionCodeRequest;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.wayfinding.result.WayfindingLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberProfileRepository {
    private static MemberProfileRepository instance;

    public static synchronized MemberProfileRepository getInstance(){
        if (instance == null){
            instance = new MemberProfileRepository();
        }
        return instance;
    }

    /**
     * Each call builds a fresh request object.
     */
    public synchronized WayfindingLiveData<PromotionCodeResult> fetchMemberProfile(){
        JSONObject params = new JSONObject();
        try {
            params.put("memberid", MemberRepository.getMemberThirdPartyNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PromotionCodeRequest request = new PromotionCodeRequest();
        request.setParams(params);
        return WayfindingLiveData.create(request, PromotionCodeResult.class);
    }
}
