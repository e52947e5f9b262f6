/*
 * Lazily created singleton whose synchronized methods each build a badge-engine request from a
 * method name and JSON parameters. Each method hands the request to a result factory along with
 * the expected response class. A member number is AES-encrypted with AppConfig.badgeDeviceKey and
 * URL-encoded before it is added. The language is "en" or "cn", chosen by MtrUtils.isEnglish. JSON
 * or encoding failures are only printed, and the request still goes out with the parameters added
 * so far.
 */
package badge.api;

import app.badge.BadgeDetailRequest;
import app.badge.BadgeListRequest;
import app.badge.JsonBodyBadgeRequest;
import app.binding.checkbox.DateFormatUtils;
import app.config2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeSharedDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeStickerRewardList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeDetailResultFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeResultViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeRewardResultFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeTierResultFactory;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeApi {
  private static BadgeApi instance;

  /**
   * Synchronized on the class, so concurrent first calls create a single instance.
   */
  public static synchronized BadgeApi getInstance() {
    if (instance == null) {
      instance = new BadgeApi();
    }

    return instance;
  }

  /**
   * The methods synchronize on the one shared instance, so calls to any of them run one at a time.
   */
  public synchronized BadgeResultViewModel getWhatsappStickerReward(String puid) {
    BadgeListRequest engineRequest = new BadgeListRequest();

    JSONObject paramas = new JSONObject();

    // The brace-less if covers the whole try statement. A null puid leaves memberNo out entirely.
    if (puid != null)
      try {
        String puidEncode = EncryptionHelper.encryptAes(AppConfig.badgeDeviceKey, puid);
        String encodePuid = URLEncoder.encode(puidEncode, "utf-8");
        paramas.put("memberNo", encodePuid);
      } catch (JSONException | UnsupportedEncodingException e) {
        e.printStackTrace();
      }

    try {
      paramas.put("lang", MtrUtils.isEnglish() ? "en" : "cn");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    engineRequest.setMethod("getWhatsappStickerReward");
    engineRequest.setParams(paramas);

    return BadgeRewardResultFactory.create(engineRequest, LSBadgeStickerRewardList.class);
  }

  /**
   * The completion date is formatted with DateFormatUtils.dateTimeSecondsFormat, and a null date
   * leaves completionDate out. This method and the previous one send their values as params
   * through setParams.
   */
  public synchronized BadgeResultViewModel getCompletedTierIds(Date completionDate, String puid) {
    BadgeDetailRequest engineRequest = new BadgeDetailRequest();

    JSONObject paramas = new JSONObject();

    if (completionDate != null)
      try {
        paramas.put("completionDate", DateFormatUtils.dateTimeSecondsFormat.format(completionDate));
      } catch (JSONException e) {
        e.printStackTrace();
      }

    if (puid != null)
      try {
        String puidEncode = EncryptionHelper.encryptAes(AppConfig.badgeDeviceKey, puid);
        String encodePuid = URLEncoder.encode(puidEncode, "utf8");
        paramas.put("memberNo", encodePuid);
      } catch (JSONException | UnsupportedEncodingException e) {
        e.printStackTrace();
      }

    try {
      paramas.put("lang", MtrUtils.isEnglish() ? "en" : "cn");
    } catch (JSONException e) {
      e.printStackTrace();
    }


    engineRequest.setMethod("getCompletedListOfMemberBadgeTierIds");
    engineRequest.setParams(paramas);

    return BadgeTierResultFactory.create(engineRequest, LSCompletedBadgeTier.class);
  }

  /**
   * Unlike the other two methods, this one sends its values as a JSON body through setBody.
   * Because url and lang share one try, a failure on url also skips lang.
   */
  public synchronized BadgeResultViewModel getSharingDetail(String url) {
    JsonBodyBadgeRequest request = new JsonBodyBadgeRequest();

    request.setMethod("retrieveSharingDetail");

    JSONObject body = new JSONObject();

    try {
      body.put("url", url);
      body.put("lang", MtrUtils.isEnglish() ? "en" : "cn");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    request.setBody(body);

    return BadgeDetailResultFactory.create(request, LSBadgeSharedDetail.class);
  }
}
