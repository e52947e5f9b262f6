/*
 * Turns an app-update XML document, fed through SAX callbacks, into one AppUpdateData that callers
 * read with getAppUpdateData after parsing ends. startElement reads the values held in attributes
 * and opens a holder for app, fare or configurableMessage blocks. characters gathers element text
 * into cData, and endElement stores that text into the open holder or a data field. endElement
 * then resets cData and files the finished holder into its list. Several flags carry context from
 * a start tag to later elements: which version block is open, whether parsing is inside
 * resources_v12, and which app list is being read.
 */
package com.fenbetec.mtrmobile.AppManager.Data;

import Util.LogUtil;
import Util.StaticTool;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant.APP_TYPE;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.AppResource;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.ConfigurableMessage;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.ExternalAppInfo;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.FareTitle;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.POIResource;
import com.fenbetec.mtrmobile.R;
import com.zenmeria.pmpmap.utils.AESCrypt;
import com.fenbetec.mtrmobile.tools.Tools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class AppUpdateHandler extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private static final String TAG = "AppUpdateHandler";
	
	//app更新資料的暫存
	private AppUpdateData data;
	
	/**
	 * Null whenever no app block is open, so endElement only routes id, name, icon and scheme text
	 * here while an app is open; tablet-hidden apps leave it null so their children are ignored.
	 */
	private ExternalAppInfo externalAppInfo; //用來暫存externalAppInfo的資料，當xml結束於</app>則把externalAppInfo加入對應的列表
	/**
	 * Open fare block, or null; only consulted in endElement when no app block is open.
	 */
	private FareTitle fareTitle;
	/**
	 * Open configurableMessage block, or null; reached in endElement only when neither an app nor
	 * a fare block is open.
	 */
	private ConfigurableMessage configurableMessage;

	/**
	 * Set by whichever of min_version or current_version started last, and read when the localized
	 * update text element ends.
	 */
	private boolean isCheckingMinVersion; //看看現在是否檢查最低版本
	
	/**
	 * Built from the language string resource, so only one language's update text is kept; if the
	 * resource held "En", the element matched would be updateTextEn.
	 */
	private String updateTextField; //判斷現在是要讀updatetexten or updatetextZhHk
	/**
	 * Text gathered since the last end tag; it can span several characters calls and is cleared
	 * after every endElement.
	 */
	private String cData  = "";
	/**
	 * List form of the resource element names, so contains() can test a tag name while inside
	 * resources_v12.
	 */
	private static final ArrayList<String> resourceTypes = new ArrayList<String>(
			Arrays.asList(AppUpdateConstant.RESOURCE_TYPES));
	/**
	 * Decided once in the constructor and used to drop apps flagged isHiddenInTablet.
	 */
	private boolean isTablet = false;
	/**
	 * Kept for reading the device's Android ID when a promotion element is met.
	 */
	private Context mContext = null;
	// ===========================================================
	// Constructor
	// ===========================================================

	public AppUpdateHandler(Context context) {
		// The handler is meant for one parse, since lists in data only grow and flags are never
		// reset between documents.
		LogUtil.Debug(TAG, "AppUpdateHandler");
		mContext = context;
		// The language decides which update text element is read for the whole parse.
		String lang = context.getString(R.string.lang);
		updateTextField = "updateText"+lang;
		data = new AppUpdateData();
		this.isTablet = StaticTool.checkIsTablet(context);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
    public AppUpdateData getAppUpdateData(){ return data; }
    

	// ===========================================================
	// Methods
	// ===========================================================
	
	
    //如果現在正在<resources_v12>...</resources_v12>內則為true
    private boolean mIsInResources = false;
    
	/**
	 * Matches on localName ignoring case, so it relies on the SAX parser supplying local names.
	 * Any exception in a branch, such as Long.parseLong on a missing fileSize, is caught and
	 * logged, and the rest of that element's work is skipped.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		
		try {
			// Also tells endElement that the next update text belongs to the minimum version.
			if (localName.equalsIgnoreCase("min_version")) {
				isCheckingMinVersion = true;
				data.appVersion.minVersion = attributes.getValue("num");
				data.appVersion.minVersionPlayStoreURL = attributes
						.getValue("googlePlayLink");

			} else if (localName.equalsIgnoreCase("current_version")) {
				isCheckingMinVersion = false;
				data.appVersion.currentVersion = attributes.getValue("num");
				data.appVersion.currentVersionPlayStoreURL = attributes
						.getValue("googlePlayLink");

			} else {
			// Opening resources_v12 enables the resource-type match below until its end tag clears
			// the flag.
			if (localName.equalsIgnoreCase("resources_v12")){
				mIsInResources  = true;
			}
			// The same names outside resources_v12 fall through to the later branches instead.
			if (mIsInResources && resourceTypes.contains(localName)) {
				AppResource res = new AppResource();
				res.name = localName;
				res.url = attributes.getValue("url");
				res.lastUpdate = attributes.getValue("last_update_datetime");
				res.minLastUpdate = attributes.getValue("minDate");
				// A missing or non-numeric fileSize throws here, so the resource is not added.
				res.fileSize = Long.parseLong(attributes.getValue("fileSize"));
				
				//supportVersion
				String tmpString = attributes.getValue("supportVersion");
				// A missing or empty supportVersion becomes -1; "12" would become 12.
				res.supportVersion = TextUtils.isEmpty(tmpString) ? -1 : Integer.parseInt(tmpString);
				
				data.appResources.add(res);
				
			} 
			else 
				//--- app T&C --//
				if(localName.equalsIgnoreCase("app_t_and_c")) {
					data.appTNC.appTnCURL = attributes.getValue("url");
					data.appTNC.appTnCLastUpdateTime = attributes.getValue("last_update_datetime");
				}
				else if (localName.equalsIgnoreCase("app_t_and_c_only")) {
					data.appTNC.appTnCOnlyURL = attributes.getValue("url");
					data.appTNC.appTnCOnlyUpdateTime = attributes.getValue("last_update_datetime");
					Log.d(TAG, "appTnCOnlyUpdateTime: "+data.appTNC.appTnCOnlyUpdateTime);
				}
				else if(localName.equalsIgnoreCase("app_pics")) {
					data.appTNC.appPicsURL = attributes.getValue("url");
					data.appTNC.appPicsUpdateTime = attributes.getValue("last_update_datetime");
					Log.d(TAG, "appPicsUpdateTime: "+data.appTNC.appPicsUpdateTime);
				}
				else if(localName.equalsIgnoreCase("jp_t_and_c")) {
					data.appTNC.jpTnCURL = attributes.getValue("url");
					data.appTNC.jpTnCLastUpdateTime = attributes.getValue("last_update_datetime");
				}
				else if(localName.equalsIgnoreCase("lr_t_and_c")) {
					data.appTNC.lrTnCURL = attributes.getValue("url");
					data.appTNC.lrTnCLastUpdateTime = attributes.getValue("last_update_datetime");
				}
				else if(localName.equalsIgnoreCase("bus_t_and_c")) {
					data.appTNC.busTnCURL = attributes.getValue("url");
					data.appTNC.busTnCLastUpdateTime = attributes.getValue("last_update_datetime");
				}
				else if(localName.equalsIgnoreCase("mtr_club_t_and_c")) {
					data.appTNC.mtrClubTnCURL = attributes.getValue("url");
					data.appTNC.mtrClubTnCLastUpdateTime = attributes.getValue("last_update_datetime");
				}
			 else if (localName.equalsIgnoreCase("apps")) {
				data.externalAppLastUpdateTime = attributes.getValue("last_update_datetime");
				isNewAppList = false;
			} else if (localName.equalsIgnoreCase("apps_realtime")) {
				data.externalAppLastUpdateTime = attributes.getValue("last_update_datetime");
				isNewAppList = true;
				isRealTimeApp = true;
			} else if (localName.equalsIgnoreCase("apps_other")) {
				data.externalAppLastUpdateTime = attributes.getValue("last_update_datetime");
				isNewAppList = true;
				isRealTimeApp = false;
			} else if (localName.equalsIgnoreCase("app")) {
				setExternalAppInfo(attributes);
			} else if (localName.equalsIgnoreCase("scheme")) {
				// Skipped when the app was hidden on a tablet, because no holder was made for it.
				if(externalAppInfo == null)return;
				
				// A missing type means app-call-app; any unrecognised value means an external web
				// link.
				String t = attributes.getValue("type");
				if (t == null) {
					externalAppInfo.type = APP_TYPE.APP_CALL_APP;
				} else if (t.equalsIgnoreCase("appcallapp")) {
					externalAppInfo.type = APP_TYPE.APP_CALL_APP;
				} else if (t.equalsIgnoreCase("appcallwebview")) {
					externalAppInfo.type = APP_TYPE.APP_INTERNAL_WEB;
				} else if (t.equalsIgnoreCase("appcallappfunction")) {
					externalAppInfo.type = APP_TYPE.APP_CALL_APP_FUNCTION;
				} else {
					externalAppInfo.type = APP_TYPE.APP_EXTERNAL_WEB;
				}
			} 
			else if (localName.equalsIgnoreCase("fare")) {
				// A fresh holder, filled by the id, nameEn and nameZh end tags that follow.
				fareTitle = new FareTitle();
			} 
			else if (localName.equalsIgnoreCase("configurableMessage")) {
				configurableMessage = new ConfigurableMessage();
			}
			else if (localName.equalsIgnoreCase("promotion")) {
				// Builds a per-device promotion value: the promotion id joined with the Android
				// ID, encrypted, then URL-encoded as UTF-8.
				AESCrypt aesCrypt = new AESCrypt("PROMOTION_KEY_PLACEHOLDER");
				//promotion id + "_" + device android id
				String oriPromotion = attributes.getValue("id")+"_"+Settings.Secure.getString(mContext.getContentResolver(),  Settings.Secure.ANDROID_ID);  
				String encryptedString = aesCrypt.encrypt(oriPromotion);  
				data.promotion = URLEncoder.encode(encryptedString, "utf-8");
			}
			
			//QR TICKET
			else if (localName.equalsIgnoreCase("qrTicketServlet")) {
				data.qrTicketServletUrl = attributes.getValue("url"); 
			}
			else if (localName.equalsIgnoreCase("qrTicketPurchase")) {
				data.qrTicketPurchaseUrl = attributes.getValue("url"); 
			}
			
			//TICKET_SUGGESTION
            else if (localName.equalsIgnoreCase("url_ticket_suggestion_en")) {
                data.ticketSuggestionEnUrl = attributes.getValue("url");
            }
            else if (localName.equalsIgnoreCase("url_ticket_suggestion_ZH")) {
                data.ticketSuggestionZhUrl = attributes.getValue("url");
            }

            //MTR CLUB
            else if (localName.equalsIgnoreCase("url_what_hot_en")) {
                data.whatHotEnUrl = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("url_what_hot_zh")) {
                data.whatHotZhUrl = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_tnc_en")) {
                data.mcTNCEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_tnc_zh")) {
                data.mcTNCZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_personal_tnc_en")) {
                data.mcPersonalTncEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_personal_tnc_zh")) {
                data.mcPersonalTncZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_faq_en")) {
                data.mcFAQEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_faq_ZH")) {
                data.mcFAQZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_hotline_en")) {
                data.mcHotlineEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_hotline_zh")) {
                data.mcHotlineZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_octopus_info_en")) {
                data.mcOctopusInfoEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_octopus_info_zh")) {
                data.mcOctopusInfoZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_my_opinion_en")) {
                data.mcMyOpinionEn = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_my_opinion_zh")) {
                data.mcMyOpinionZh = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("poi_resources")) {
				// Both values are stored as raw strings with no parsing.
				data.poiLatestVersion = attributes.getValue("latestVersion");
				data.poiRemindDayInterval = attributes.getValue("remindDayInterval");
			} else if (localName.equalsIgnoreCase("fullSetPackage")) {
				// Full-set package, marked with resource type 0.
				POIResource poiRes = new POIResource();
				poiRes.url = attributes.getValue("path");
				poiRes.setVersion(attributes.getValue("version"));
				poiRes.size = Long.parseLong(attributes.getValue("fileSize"));
				poiRes.ResourceType = 0; // full set package
				// The name joins the tag name and the version as getVersion returns it, so each
				// version gets its own entry.
				poiRes.name = localName + "_version_" + poiRes.getVersion();
				poiRes.lastUpdate = attributes.getValue("last_update_datetime");
				data.poiResources.add(poiRes);
			} else if (localName.equalsIgnoreCase("deltaPackage")) {
				// Delta package, marked with resource type 1; it is otherwise built the same as a
				// full set.
				POIResource poiRes = new POIResource();
				poiRes.url = attributes.getValue("path");
				poiRes.setVersion(attributes.getValue("version"));
				poiRes.size = Long.parseLong(attributes.getValue("fileSize"));
				poiRes.ResourceType = 1; // delta package
				poiRes.name = localName + "_version_" + poiRes.getVersion();
				poiRes.lastUpdate = attributes.getValue("last_update_datetime");
				data.poiResources.add(poiRes);
			} else if (localName.equalsIgnoreCase("poi_sql_limit")) {
				data.poiSearch_SQLLimit = attributes.getValue("value");
			} else if (localName.equalsIgnoreCase("poi_display_limit")) {
				data.poiSearch_DisplayLimit = attributes.getValue("value");
			}
			}

		} catch (Exception e) {
			LogUtil.Debug(TAG, e.toString());
		}
	}
	
	/**
	 * Which app list the next app joins; set by the apps, apps_realtime and apps_other start tags.
	 */
	private boolean isNewAppList = false; 
	private boolean isRealTimeApp = false;
	/**
	 * Opens a new app holder from the attributes of an app element, unless it is flagged hidden on
	 * tablets and this device is a tablet. In that case externalAppInfo is left as it was, so the
	 * app's child elements and its end tag are ignored.
	 */
	private void setExternalAppInfo(Attributes attributes) {
		boolean showAppCallApp = true;
		String t = attributes.getValue("isHiddenInTablet"); 
		if (t != null){
			// Only the exact text "true", ignoring case, hides an app, and only on a tablet.
			if(t.equalsIgnoreCase("true") && isTablet){
				showAppCallApp = false;
			}
		}
		if(showAppCallApp){

		    externalAppInfo = new ExternalAppInfo();
			String show_flash = attributes.getValue("showFlash");
			externalAppInfo.showFlash = show_flash;
			String flashLastUpdate = attributes.getValue("flashLastUpdate");
			externalAppInfo.flashLastUpdate = flashLastUpdate;
			String flashDisplayNumber = attributes.getValue("displayNumber");
			externalAppInfo.flashDisplayNumber = flashDisplayNumber;
			String viDescriptionEn = attributes.getValue("viDescriptionEn");
			externalAppInfo.viDescriptionEn = viDescriptionEn;
			String viDescriptionZh = attributes.getValue("viDescriptionZh");
			externalAppInfo.viDescriptionZh = viDescriptionZh;
		}
	}

	/**
	 * SAX may split one element's text over several calls, so each chunk is appended to cData. The
	 * chunk is cut from start for length characters; a null array is read as empty.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		
		char [] tempChar = ch == null? new char[0] : Arrays.copyOf(ch, ch.length);
		cData += new String(tempChar).substring(start, start + length);
	}

	/**
	 * Matches the element that just closed against global flag elements first, then against the
	 * open holder. The first match wins, so the chain's order decides which branch sees a tag.
	 * cData is always cleared at the end, even after a caught exception.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {
		// Trimming drops the whitespace and line breaks gathered between nested tags.
		cData = cData.trim();
		try {
			 if (localName.equalsIgnoreCase(updateTextField)) {
				if (isCheckingMinVersion)
					data.appVersion.minVersionUpdateText = cData;
				else
					data.appVersion.currentVersionUpdateText = cData;
			} else if (localName.equalsIgnoreCase("adsitem")) {
				// Each adsitem adds one entry; repeated items are all kept.
				data.whiteListURLAry.add(cData);
			}
			else if (localName.equalsIgnoreCase("kte_sile_mode")){
				data.kteSileMode = cData;
			}
			else if (localName.equalsIgnoreCase("resources_v12")) {
				// Closes the resource section opened in startElement.
				mIsInResources = false;
			}
			else if(localName.equalsIgnoreCase("mtrclubver")){
				data.mtrClubVer = cData ;
			}
			else if(localName.equalsIgnoreCase("enableQRTicket_forV10Above")){
				// Only "0" turns QR tickets off; empty or any other value keeps them on.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableQRTicket = true;
				} else if( cData.trim().equals("0")){
					data.shouldEnableQRTicket = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableQRTicket = true;
				}
				else{
					data.shouldEnableQRTicket = true;
				}
			}
			else if(localName.equalsIgnoreCase("enableLRFirstLastTrain_v9")){
				// Off unless the text is exactly "1"; an empty value or "yes" leaves it off.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableLRFLTrain = false;
				} else if( cData.trim().equals("0")){
					data.shouldEnableLRFLTrain = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableLRFLTrain = true;
				}
				else{
					data.shouldEnableLRFLTrain = false;
				}
			}
			else if(localName.equalsIgnoreCase("displaySpecialFare")){
                // A number above zero turns it on, so "2" is true and "0" is false; non-numeric
                // text throws, and the field keeps its old value.
                data.shouldDisplaySpecialFare = Integer.parseInt(cData) > 0;
			}
			else if(localName.equalsIgnoreCase("displayAdvContact")){
				data.shouldDisplayAdvContact = Integer.parseInt(cData) > 0;
			}
			else if(localName.equalsIgnoreCase("report_problem_email")){
				data.reportProblemEmail = cData;
			}
			else if(localName.equalsIgnoreCase("enable_exit_strategy_door")){
				// Only "0" disables the exit strategy door; anything else enables it.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableExitStrategyDoor = true;
				} else if( cData.trim().equals("0")){
					data.shouldEnableExitStrategyDoor = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableExitStrategyDoor = true;
				}
				else{
					data.shouldEnableExitStrategyDoor = true;
				}
			}
			else if(localName.equalsIgnoreCase("enable_ticket_suggestion")){
				// Only "0" disables ticket suggestion; empty or other values enable it.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableTicketSuggestion = true;
				} else if( cData.trim().equals("0")){
					data.shouldEnableTicketSuggestion = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableTicketSuggestion = true;
				}
				else{
					data.shouldEnableTicketSuggestion = true;
				}
			}
			else if(localName.equalsIgnoreCase("enable_touch_id")){
				// Off unless the text is exactly "1".
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableTouchID = false;
				} else if( cData.trim().equals("0")){
					data.shouldEnableTouchID = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableTouchID = true;
				}
				else{
					data.shouldEnableTouchID = false;
				}
			}
			else if(localName.equalsIgnoreCase("enable_wayfinding_version")){
				// The text is the lowest internal version that gets way finding: with 120 sent and
				// an internal version of 125, it is enabled, and with 130 sent it is not. Empty
				// enables it.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableWayFinding = true;
				}
				else{
					data.shouldEnableWayFinding = ( AppConfig.INTERNAL_VERSION_NUMBER >= Integer.parseInt(cData.trim())) ;
				}
			}
			else if( localName.equalsIgnoreCase("location_logging_interval")){
				// Passed straight to Tools, so it changes timing outside this handler; empty
				// leaves the current value.
				if(!TextUtils.isEmpty(cData)){
					Tools.setLogLocationDelayTime(Integer.parseInt(cData.trim()));
				}
			}
			else if( localName.equalsIgnoreCase("syncDynamicsInterval")){
				// Also applied straight through Tools; empty text keeps the existing delay.
				if(!TextUtils.isEmpty(cData)){
					Tools.setSyncDynamicsDelayTime(Integer.parseInt(cData.trim()));
				}
			}
			else if(localName.equalsIgnoreCase("enable_fast_exit_version")){
				// Same version rule as way finding: enabled when the internal version is at least
				// the sent number, or when the text is empty.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableExitStrategy = true;
				}
				else{
					data.shouldEnableExitStrategy = ( AppConfig.INTERNAL_VERSION_NUMBER >= Integer.parseInt(cData.trim())) ;
				}
			}
			else if(localName.equalsIgnoreCase("enableAES")){
				// Only "0" turns AES off; empty or other values keep it on.
				if(TextUtils.isEmpty(cData)){
					data.shouldEnableAES = true;
				} else if( cData.trim().equals("0")){
					data.shouldEnableAES = false;
				} else if( cData.trim().equals("1")){
					data.shouldEnableAES = true;
				}
				else{
					data.shouldEnableAES = true;
				}
			}
			 else if (externalAppInfo != null) {
				// End of an app: the holder goes into the list chosen by the last apps tag, unless
				// it was skipped, and is cleared either way.
				if (localName.equalsIgnoreCase("app")) {
					
					// app-call-app entries without a Play Store link are skipped
					if(externalAppInfo.type == APP_TYPE.APP_CALL_APP && (externalAppInfo.playStoreURL == null || externalAppInfo.playStoreURL.isEmpty()))
						;
					else
					if(isNewAppList)
					{
						// Decided by the apps_realtime and apps_other tag last opened.
						if(isRealTimeApp){
							data.realtimeExternalAppInfos.add(externalAppInfo); 
						}else{
							data.otherExternalAppInfos.add(externalAppInfo);
						}
					}
					else data.externalAppInfos.add(externalAppInfo);
					 
					
					// Clearing lets later id and name tags reach the fare and message branches.
					externalAppInfo = null;
				} else if (localName.equalsIgnoreCase("id")) {
					// id, nameZh and nameEn also name fare fields, but while an app is open this
					// branch claims them.
					externalAppInfo.id =  cData;
				} else if (localName.equalsIgnoreCase("nameZh")) {
					externalAppInfo.chineseName =  cData;
				} else if (localName.equalsIgnoreCase("nameEn")) {
					externalAppInfo.englishName =  cData;
				} else if (localName.equalsIgnoreCase("icon")) {
					externalAppInfo.iconURL =  cData;
				} else if (localName.equalsIgnoreCase("scheme")) {
					// The scheme's type was set from its start tag; this stores the scheme text
					// itself.
					externalAppInfo.scheme =  cData;
				} else if (localName.equalsIgnoreCase("googlePlayLink")) {
					externalAppInfo.playStoreURL = cData;
				} else if(localName.equalsIgnoreCase("configXML")) {
					externalAppInfo.configXMLPath = cData;
				}
				
			} 
			else if(fareTitle != null){
				if (localName.equalsIgnoreCase("fare")) {

					// A fare is kept only when id, English name and Chinese name all arrived;
					// otherwise it is dropped.
					if(fareTitle.fareTitleId != null &&
							fareTitle.englishName != null &&
							fareTitle.chineseName != null)
						data.fareTitle.add(fareTitle);
					fareTitle = null;
				}
				 else if (localName.equalsIgnoreCase("id")) {
					 fareTitle.fareTitleId =  cData;
					} else if (localName.equalsIgnoreCase("nameEn")) {
						fareTitle.englishName =  cData;
					} else if (localName.equalsIgnoreCase("nameZh")) {
						fareTitle.chineseName =  cData;
					}
			}
			else if(configurableMessage != null){
				if (localName.equalsIgnoreCase("configurableMessage")) {
					// Kept when either language's message is present; date and URLs alone are not
					// enough.
					if(configurableMessage.chineseMsg != null ||
							configurableMessage.englishMsg != null){
						data.configurableMessage.add(configurableMessage);
					}
					configurableMessage = null;
				}
				 else if (localName.equalsIgnoreCase("message_config_date")) {
					 // Fields are stored as raw text; a repeated tag overwrites the earlier value.
					 configurableMessage.date =  cData;
				 }else if (localName.equalsIgnoreCase("message_en")) {
						 configurableMessage.englishMsg =  cData;
						} else if (localName.equalsIgnoreCase("message")) {
							configurableMessage.chineseMsg =  cData;
						}
					else if (localName.equalsIgnoreCase("message_url")) {
						configurableMessage.chineseURL =  cData;
					}
					else if (localName.equalsIgnoreCase("message_en_url")) {
						configurableMessage.englishURL =  cData;
					}
			}
			else if(localName.equalsIgnoreCase("enable_chatbot"))
			{
				// Reached only when no app, fare or message block is open, since those branches
				// come first.
				if(TextUtils.isEmpty(cData))
				{
					data.chatbot = "cData null";
				}
				else
				{

					System.out.println("cData : " + cData);
					data.chatbot = cData;
				}

			}

		} catch (Exception e) {
			// Logs the exception; the element's value is lost, while data keeps whatever was set
			// before.
			LogUtil.Debug(TAG, e.toString());
		}
		// Clearing here keeps one element's text from running into the next element's value.
		cData = "";
	}

}
