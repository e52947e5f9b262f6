/*
 * Builds a single AppUpdateInfo from an update configuration XML document as a SAX parser walks
 * it. startElement reads data carried in attributes (versions, resource and package entries, URLs)
 * and opens nested records for external apps, fare titles and configurable messages. characters
 * gathers element text into a shared buffer, and endElement trims that text and stores it as flags
 * and strings, or closes the open nested record and keeps it if it is complete. The parser drives
 * the three callbacks; after parsing, getUpdateInfo returns the filled object. An exception in any
 * one element is logged and that element is skipped, so parsing continues.
 */
package app.update;

import android.content.Context;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import config.AppConfig;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * updateInfo is created once in the constructor and never replaced, so parsing a second document
 * with the same handler adds to the same lists and overwrites the same fields.
 */
public class AppUpdateHandler extends DefaultHandler {
    /**
     * The result being built; scalar fields are overwritten by each matching element, and list
     * fields are appended to as entries are accepted.
     */
    private AppUpdateInfo updateInfo;
    /**
     * Holds the text seen since the last end tag. It is cleared only in endElement, so whitespace
     * between sibling tags is carried into the next element's text and then removed by the trim
     * there.
     */
    private String textBuffer = "";

    /**
     * Set by the start of min_version and cleared by the start of current_version. It decides
     * which of the two update-text fields receives the localized update text.
     */
    private boolean inMinVersion;

    /**
     * Computed once at construction; together with an app's isHiddenInTablet attribute it decides
     * whether an external app record is created at all.
     */
    private boolean isTablet = false;
    /**
     * Name of the one update-text element that is captured: "updateText" followed by the string
     * resource lang. Other updateText variants are ignored.
     */
    private String updateTextTag;
    private Context context = null;
    /**
     * Gate for resource entries. Resource-named tags become AppResource entries only between the
     * start and end of resources_v12.
     */
    private boolean inResourcesV12 = false;
    /**
     * Built once from AppConstants.appIds. ArrayList.contains uses equals, so resource tag names
     * must match exactly in case, unlike the equalsIgnoreCase checks used everywhere else.
     */
    private static final ArrayList resourceNames = new ArrayList<>(Arrays.asList(AppConstants.appIds));

    // for parsing external apps data
    private AppUpdateInfo.ExternalAppInfo currentExternalApp;
    /**
     * True inside apps_realtime or apps_other and false inside apps. A closed app record goes to
     * externalAppInfos when this is false.
     */
    private boolean inExternalApps = false;
    /**
     * Only consulted while inExternalApps is true; it chooses between the realtime list and the
     * other list.
     */
    private boolean inRealtimeApps = false;

    // for parsing fare titles data
    private AppUpdateInfo.FareTitle currentFareTitle;

    //for parsing configurable message data
    private AppUpdateInfo.ConfigurableMessage currentConfigurableMessage;

    /**
     * The context must be non-null, because getString and AppUtils.isTablet are called on it right
     * away.
     */
    public AppUpdateHandler(Context c) {
        super();

        AppLogger.logErrorMessage("AppUpdateHandler", "AppUpdateHandler");

        context = c;
        // The tag depends on the current locale resource, so the same document yields different
        // update text for each app language.
        updateTextTag = "updateText" + context.getString(R.string.lang);
        updateInfo = new AppUpdateInfo();
        isTablet = AppUtils.isTablet(context);
    }

    /**
     * Opens a new external app record from the app element's attributes, unless the app is hidden
     * on tablets and this device is a tablet. In that case currentExternalApp stays null, so the
     * app's child elements fall through to the other endElement branches and the app is never
     * added.
     */
    private void parseFlashAttributes(Attributes amt) {
        String isHiddenInTablet = amt.getValue("isHiddenInTablet");

        // Only the exact text "true" (any case) hides the app; a missing attribute or any other
        // value keeps it.
        if (isHiddenInTablet != null && isHiddenInTablet.equalsIgnoreCase("true") && isTablet) {
            // Do not create ExternalAppInfo
        }else{
            // Replaces any record still open. Attributes that are absent are stored as null,
            // because Attributes.getValue returns null for a missing name.
            currentExternalApp = new AppUpdateInfo.ExternalAppInfo();
            currentExternalApp.showFlash = amt.getValue("showFlash");
            currentExternalApp.flashLastUpdate = amt.getValue("flashLastUpdate");
            currentExternalApp.flashDisplayNumber = amt.getValue("displayNumber");
            currentExternalApp.viDescriptionEn = amt.getValue("viDescriptionEn");
            currentExternalApp.viDescriptionZh = amt.getValue("viDescriptionZh");
        }
    }

    /**
     * Returns the object being filled rather than a copy, so it is complete only after the parser
     * has delivered the last end tag.
     */
    public AppUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * SAX may split one text node across several calls, so each chunk is appended rather than
     * assigned.
     */
    @Override
    public void characters (char[] content, int start, int length) {
        char[] temparray = new char[0];
        if (content != null) {
            // Copies the whole array, then cuts out the chunk. For example, start 4 and length 3
            // take the characters at indexes 4, 5 and 6.
            temparray = Arrays.copyOf(content, content.length);
        }
        String chars = new String(temparray);
        chars = chars.substring(start, length + start);
        textBuffer += chars;
    }

    @Override
    public void endElement (String uri, String localName, String qName) {
        // Trimming removes indentation and line breaks around values. For example, "\n    1\n"
        // becomes "1" before the flag checks below.
        textBuffer = textBuffer.trim();

        // The try wraps only the dispatch, so a failed parse such as Integer.parseInt("") is
        // logged, the target field keeps its previous value, and textBuffer is still reset below.
        try {
            // Branch order matters. The flat tags are tested first, then the open nested records,
            // and only then the chatbot, rebate, carbon and message tags. While any nested record
            // is open, those later tags fall into the record branch and are ignored.
            if (localName.equalsIgnoreCase(updateTextTag)) {
                // Update text seen after min_version starts, and before current_version starts,
                // belongs to the minimum version.
                if (inMinVersion) {
                    updateInfo.appVersion.minVersionUpdateText = textBuffer;
                } else {
                    updateInfo.appVersion.currentVersionUpdateText = textBuffer;
                }
            }else if (localName.equalsIgnoreCase("adsitem")) {
                // Each adsitem is appended in document order, and duplicates or empty strings are
                // kept.
                updateInfo.whiteListURLAry.add(textBuffer);
            } else if(localName.equalsIgnoreCase("tml_mode")){
                updateInfo.tmlMode = textBuffer;
            } else if(localName.equalsIgnoreCase("resources_v12")){
                // Closing resources_v12 stops later resource-named tags from being turned into
                // AppResource entries.
                inResourcesV12 = false;
            } else if (localName.equalsIgnoreCase("mtrclubver")) {
                updateInfo.mtrClubVer = textBuffer;
            } else if (localName.equalsIgnoreCase("enableQRTicket_forV10Above")) {
                // Flags of this shape map "0" to false and "1" to true, and fall back to a default
                // for empty or other text. Here the default is true, so "2" or an empty element
                // enables the QR ticket.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableQRTicket = true;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableQRTicket = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableQRTicket = true;
                    } else {
                        updateInfo.shouldEnableQRTicket = true;
                    }
                }
            } else if (localName.equalsIgnoreCase("enableLRFirstLastTrain_v9")) {
                // Unlike the QR flag, this one defaults to false, so only an exact "1" turns it
                // on.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableLRFLTrain = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableLRFLTrain = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableLRFLTrain = true;
                    } else {
                        updateInfo.shouldEnableLRFLTrain = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("displaySpecialFare")) {
                // Any integer above zero enables the feature. "0" gives false and "3" gives true,
                // while empty or non-numeric text throws, which is caught, leaving the field
                // unchanged.
                updateInfo.shouldDisplaySpecialFare = (Integer.parseInt(textBuffer) > 0);
            } else if (localName.equalsIgnoreCase("displayAdvContact")) {
                updateInfo.shouldDisplayAdvContact = (Integer.parseInt(textBuffer) > 0);
            } else if (localName.equalsIgnoreCase("enable_location_logging")) {
                updateInfo.shouldEnableLocationLogging = (Integer.parseInt(textBuffer) > 0);
            } else if (localName.equalsIgnoreCase("nexttrain_hr_time")) {
                updateInfo.nextTrainHRTime = textBuffer;
            } else if (localName.equalsIgnoreCase("nexttrain_lr_time")) {
                updateInfo.nextTrainLRTime = textBuffer;
            } else if (localName.equalsIgnoreCase("enable_nexttrain_lr")) {
                // Defaults to false, so an empty element, "0" or any text other than "1" leaves
                // the light rail next-train feature off.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.nextTrainEnableLR = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.nextTrainEnableLR = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.nextTrainEnableLR = true;
                    } else {
                        updateInfo.nextTrainEnableLR = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("nexttrain_lr_message_en")) {
                // An empty message element is replaced by a built-in default text rather than left
                // blank; the Chinese message below follows the same rule.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.nextTrainLRMessageEn = "Coming Soon";
                } else {
                    updateInfo.nextTrainLRMessageEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("nexttrain_lr_message_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.nextTrainLRMessageZh = "即將推出";
                } else {
                    updateInfo.nextTrainLRMessageZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("report_problem_email")) {
                updateInfo.reportProblemEmail = textBuffer;
            } else if (localName.equalsIgnoreCase("enable_exit_strategy_door")) {
                // Defaults to true; only an exact "0" disables it. The ticket suggestion flag
                // below follows the same rule.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableExitStrategyDoor = true;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableExitStrategyDoor = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableExitStrategyDoor = true;
                    } else {
                        updateInfo.shouldEnableExitStrategyDoor = true;
                    }
                }
            } else if (localName.equalsIgnoreCase("enable_ticket_suggestion")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableTicketSuggestion = true;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableTicketSuggestion = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableTicketSuggestion = true;
                    } else {
                        updateInfo.shouldEnableTicketSuggestion = true;
                    }
                }
            } else if (localName.equalsIgnoreCase("enable_station_elriren")) {
                // Station elriren is on only for an exact "1".
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableStationElriren = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableStationElriren = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableStationElriren = true;
                    } else {
                        updateInfo.shouldEnableStationElriren = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("alipay")) {
                // Defaults to false, like the next two flags, so each of them is on only for an
                // exact "1".
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableAlipay = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableAlipay = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableAlipay = true;
                    } else {
                        updateInfo.shouldEnableAlipay = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("enable_touch_id")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableTouchID = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableTouchID = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableTouchID = true;
                    } else {
                        updateInfo.shouldEnableTouchID = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("enable_appdynamics")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableAppDynamics = false;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableAppDynamics = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableAppDynamics = true;
                    } else {
                        updateInfo.shouldEnableAppDynamics = false;
                    }
                }
            } else if (localName.equalsIgnoreCase("enable_wayfinding_version")) {
                // The element holds the lowest config version that may use way finding, and an
                // empty element enables it. For example, with AppConfig.configVersion 12, text
                // "10" gives true and "15" gives false.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableWayFinding = true;
                } else {
                    updateInfo.shouldEnableWayFinding = AppConfig.configVersion >= Integer.parseInt(textBuffer.trim());
                }
            } else if (localName.equalsIgnoreCase("suspend_wayfinding_message_en")) {
                // Empty text is stored as an empty string, so this field and the suspend and
                // retirement text fields below are set to "" instead of being left with an earlier
                // value.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendWayfindingMessageEn = "";
                } else {
                    updateInfo.suspendWayfindingMessageEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("suspend_wayfinding_message_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendWayfindingMessageZh = "";
                } else {
                    updateInfo.suspendWayfindingMessageZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("suspend_mtrclub_retirement_subject_en")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendMtrClubRetirementSubjectEn = "";
                } else {
                    updateInfo.suspendMtrClubRetirementSubjectEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("suspend_mtrclub_retirement_subject_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendMtrClubRetirementSubjectZh = "";
                } else {
                    updateInfo.suspendMtrClubRetirementSubjectZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("suspend_mtrclub_retirement_message_en")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendMtrClubRetirementMessageEn = "";
                } else {
                    updateInfo.suspendMtrClubRetirementMessageEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("suspend_mtrclub_retirement_message_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.suspendMtrClubRetirementMessageZh = "";
                } else {
                    updateInfo.suspendMtrClubRetirementMessageZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("mtrclub_retirement_subject_en")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.MtrClubRetirementSubjectEn = "";
                } else {
                    updateInfo.MtrClubRetirementSubjectEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("mtrclub_retirement_subject_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.MtrClubRetirementSubjectZh = "";
                } else {
                    updateInfo.MtrClubRetirementSubjectZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("mtrclub_retirement_message_en")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.MtrClubRetirementMessageEn = "";
                } else {
                    updateInfo.MtrClubRetirementMessageEn = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("mtrclub_retirement_message_zh")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.MtrClubRetirementMessageZh = "";
                } else {
                    updateInfo.MtrClubRetirementMessageZh = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("location_logging_interval")) {
                // This writes to static state through a setter instead of to updateInfo, so
                // parsing changes the delay immediately. An empty element leaves the previous
                // delay in place, and non-numeric text is caught and logged. The sync interval
                // below works the same way.
                if (!TextUtils.isEmpty(textBuffer))
                    MtrUtils.setLogLocationDelay(Integer.parseInt(textBuffer.trim()));
            } else if (localName.equalsIgnoreCase("syncDynamicsInterval")) {
                if (!TextUtils.isEmpty(textBuffer))
                    MtrUtils.setSyncDynamicsDelay(Integer.parseInt(textBuffer.trim()));
            } else if (localName.equalsIgnoreCase("enable_fast_exit_version")) {
                // Same version threshold rule as way finding: empty enables it, otherwise it is on
                // when the config version is at least the given number.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableExitStrategy = true;
                } else {
                    updateInfo.shouldEnableExitStrategy = AppConfig.configVersion >= Integer.parseInt(textBuffer.trim());
                }
            } else if (localName.equalsIgnoreCase("enableAES")) {
                // Defaults to true; only an exact "0" turns it off.
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.shouldEnableAES = true;
                } else {
                    if (textBuffer.trim().equals("0")) {
                        updateInfo.shouldEnableAES = false;
                    } else if (textBuffer.trim().equals("1")) {
                        updateInfo.shouldEnableAES = true;
                    } else {
                        updateInfo.shouldEnableAES = true;
                    }
                }
            } else if (currentExternalApp != null) {
                // Closing app decides whether the record is kept. Either way the record is
                // cleared, so later id or name tags cannot write into it.
                if (localName.equalsIgnoreCase("app")) {
                    AppUpdateInfo.ExternalAppInfo info = currentExternalApp;

                    boolean isValid = true;

                    // The type comes from the scheme element's attribute in startElement. A record
                    // that calls another app is dropped unless it has a non-empty store link;
                    // other link types are kept without one.
                    if (info.type == AppConstants.LinkType.APP_CALL_APP) {
                        isValid = info.playStoreURL != null && !info.playStoreURL.isEmpty();
                    }

                    if (isValid) {
                        // The container most recently opened picks the list: apps gives the main
                        // list, apps_realtime the realtime list and apps_other the other list.
                        if (inExternalApps) {
                            if (inRealtimeApps)
                                updateInfo.realtimeExternalAppInfos.add(currentExternalApp);
                            else
                                updateInfo.otherExternalAppInfos.add(currentExternalApp);
                        } else
                            updateInfo.externalAppInfos.add(currentExternalApp);
                    }

                    currentExternalApp = null;
                } else if (localName.equalsIgnoreCase("id")) {
                    // Child text is stored trimmed as-is, and an empty child sets an empty string
                    // rather than null.
                    currentExternalApp.id = textBuffer;
                } else if (localName.equalsIgnoreCase("nameZh")) {
                    currentExternalApp.chineseName = textBuffer;
                } else if (localName.equalsIgnoreCase("nameEn")) {
                    currentExternalApp.englishName = textBuffer;
                } else if (localName.equalsIgnoreCase("icon")) {
                    currentExternalApp.iconURL = textBuffer;
                } else if (localName.equalsIgnoreCase("scheme")) {
                    currentExternalApp.scheme = textBuffer;
                } else if (localName.equalsIgnoreCase("googlePlayLink")) {
                    currentExternalApp.playStoreURL = textBuffer;
                } else if (localName.equalsIgnoreCase("configXML")) {
                    currentExternalApp.configXMLPath = textBuffer;
                }
            }else if (currentFareTitle != null){
                // Closing fare keeps the title only when id, nameEn and nameZh were all seen. An
                // empty element counts as present, because it stores "" rather than null.
                if(localName.equalsIgnoreCase("fare")){ //end <fare>
                    AppUpdateInfo.FareTitle title = currentFareTitle;

                    if(title.fareTitleId != null && title.englishName != null && title.chineseName != null){
                        updateInfo.fareTitle.add(title);
                    }
                    currentFareTitle = null;
                }else if(localName.equalsIgnoreCase("id")){
                    currentFareTitle.fareTitleId = textBuffer;
                }else if(localName.equalsIgnoreCase("nameEn")){
                    currentFareTitle.englishName = textBuffer;
                }else if(localName.equalsIgnoreCase("nameZh")){
                    currentFareTitle.chineseName = textBuffer;
                }
            }else if (currentConfigurableMessage != null){
                if(localName.equalsIgnoreCase("configurableMessage")){ //end <configurableMessage>
                    AppUpdateInfo.ConfigurableMessage title = currentConfigurableMessage;

                    // A message is kept when at least one language has text; the date and the two
                    // URLs are optional.
                    if(title.chineseMsg != null || title.englishMsg != null){
                        updateInfo.configurableMessage.add(title);
                    }
                    currentConfigurableMessage = null;
                }else if(localName.equalsIgnoreCase("message_config_date")){
                    currentConfigurableMessage.date = textBuffer;
                }else if(localName.equalsIgnoreCase("message_en")){
                    currentConfigurableMessage.englishMsg = textBuffer;
                }else if(localName.equalsIgnoreCase("message")){
                    currentConfigurableMessage.chineseMsg = textBuffer;
                }else if(localName.equalsIgnoreCase("message_url")){
                    currentConfigurableMessage.chineseURL = textBuffer;
                }else if(localName.equalsIgnoreCase("message_en_url")){
                    currentConfigurableMessage.englishURL = textBuffer;
                }
            }else if (localName.equalsIgnoreCase("enable_chatbot")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    // An empty element stores the literal "cData null" rather than an empty
                    // string, so code reading chatbot sees a non-empty value either way. The
                    // carbon footprint tag below does the same.
                    updateInfo.chatbot = "cData null";
                } else {
                    AppLogger.logErrorMessage("AppUpdateHandler", "CHAT_BOT, cData : " + textBuffer);
                    updateInfo.chatbot = textBuffer;
                }
            } else if (localName.equalsIgnoreCase("rebate_banner_img_en")) {
                // The rebate banner and message fields are stored as-is, even when empty, and each
                // value is logged first.
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_IMAGE_EN, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateImageEn = textBuffer;
            } else if (localName.equalsIgnoreCase("rebate_banner_img_chi")) {
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_IMAGE_ZH, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateImageZh = textBuffer;
            } else if (localName.equalsIgnoreCase("rebate_banner_url_en")) {
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_LINK_EN, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateLinkEn = textBuffer;
            } else if (localName.equalsIgnoreCase("rebate_banner_url_chi")) {
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_LINK_ZH, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateLinkZh = textBuffer;
            } else if (localName.equalsIgnoreCase("rebate_msg_en")) {
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_MSG_EN, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateMsgEn = textBuffer;
            } else if (localName.equalsIgnoreCase("rebate_msg_chi")) {
                AppLogger.logErrorMessage("AppUpdateHandler", "FARE_REBATE_MSG_ZH, cData : " + textBuffer);
                updateInfo.fareRebate.fareRebateMsgZh = textBuffer;
            } else if (localName.equalsIgnoreCase("enable_carbon_footprint")) {
                if (TextUtils.isEmpty(textBuffer)) {
                    updateInfo.enableCarbonFootprint = "cData null";
                } else {
                    AppLogger.logErrorMessage("AppUpdateHandler", "cData : enable_carbon_footprint:" + textBuffer);
                    updateInfo.enableCarbonFootprint = textBuffer;
                }
            }else if (localName.equalsIgnoreCase("alipay_msg_en")) {
                updateInfo.alipay.alipay_msg_en = textBuffer;
            }else if (localName.equalsIgnoreCase("alipay_msg_chi")) {
                updateInfo.alipay.alipay_msg_chi = textBuffer;
            }
        } catch (Exception ex) {
            // Only the exception text is logged; the element is skipped and parsing goes on with
            // the next callback.
            AppLogger.logErrorMessage("AppUpdateHandler", ex.toString());
        }

        // Clearing here starts the next element's text fresh. It also discards any text a parent
        // element had before this child's end tag.
        textBuffer = "";
    }

    @Override
    public void startElement (String uri, String localName, String qName, Attributes amt) {
        // A missing numeric attribute makes the Long.parseLong or Integer.parseInt call throw,
        // which is caught below, so that one entry is skipped without stopping the parse.
        try {
            // the resources_v12 tag may itself be listed as a resource, so it also reaches the resource check below
            if (localName.equalsIgnoreCase("resources_v12")) {
                inResourcesV12 = true;
            }

            // These two starts also switch inMinVersion, so they must come before their update
            // text elements for that text to be assigned correctly.
            if (localName.equalsIgnoreCase("min_version")) {
                inMinVersion = true;
                updateInfo.appVersion.minVersion = amt.getValue("num");
                updateInfo.appVersion.minVersionPlayStoreURL = amt.getValue("googlePlayLink");
            } else if (localName.equalsIgnoreCase("current_version")) {
                inMinVersion = false;
                updateInfo.appVersion.currentVersion = amt.getValue("num");
                updateInfo.appVersion.currentVersionPlayStoreURL = amt.getValue("googlePlayLink");
            } else if (inResourcesV12 && resourceNames.contains(localName)) {

                AppUpdateInfo.AppResource res = new AppUpdateInfo.AppResource();

                res.name = localName;
                res.url = amt.getValue("url");
                res.lastUpdate = amt.getValue("last_update_datetime");
                res.minLastUpdate = amt.getValue("minDate");
                // The entry is added only after all attributes parse. A missing or non-numeric
                // fileSize throws before the add, so no partial entry is stored.
                res.fileSize = Long.parseLong(amt.getValue("fileSize"));

                String supportVer = amt.getValue("supportVersion");

                // A missing or empty supportVersion is stored as -1. Non-numeric text throws and
                // the entry is dropped.
                res.supportVersion = TextUtils.isEmpty(supportVer) ? -1 : Integer.parseInt(supportVer);

                updateInfo.appResources.add(res);
            } else if (localName.equalsIgnoreCase("app_t_and_c")) {
                // Each terms element supplies a URL and a last-update time from attributes.
                // Missing attributes become null.
                updateInfo.appTNC.appTnCURL = amt.getValue("url");
                updateInfo.appTNC.appTnCLastUpdateTime = amt.getValue("last_update_datetime");
            } else if (localName.equalsIgnoreCase("app_t_and_c_only")) {
                updateInfo.appTNC.appTnCOnlyURL = amt.getValue("url");
                updateInfo.appTNC.appTnCOnlyUpdateTime = amt.getValue("last_update_datetime");
                AppLogger.logErrorMessage("AppUpdateHandler", "appTnCOnlyUpdateTime: " + updateInfo.appTNC.appTnCOnlyUpdateTime);
            } else if (localName.equalsIgnoreCase("app_pics")) {
                updateInfo.appTNC.appPicsURL = amt.getValue("url");
                updateInfo.appTNC.appPicsUpdateTime = amt.getValue("last_update_datetime");
                AppLogger.logErrorMessage("AppUpdateHandler", "appPicsUpdateTime: " + updateInfo.appTNC.appPicsUpdateTime);
            } else if (localName.equalsIgnoreCase("jp_t_and_c")) {
                updateInfo.appTNC.jpTnCURL = amt.getValue("url");
                updateInfo.appTNC.jpTnCLastUpdateTime = amt.getValue("last_update_datetime");
            } else if (localName.equalsIgnoreCase("lr_t_and_c")) {
                updateInfo.appTNC.lrTnCURL = amt.getValue("url");
                updateInfo.appTNC.lrTnCLastUpdateTime = amt.getValue("last_update_datetime");
            } else if (localName.equalsIgnoreCase("bus_t_and_c")) {
                updateInfo.appTNC.busTnCURL = amt.getValue("url");
                updateInfo.appTNC.busTnCLastUpdateTime = amt.getValue("last_update_datetime");
            } else if (localName.equalsIgnoreCase("mtr_club_t_and_c")) {
                updateInfo.appTNC.mtrClubTnCURL = amt.getValue("url");
                updateInfo.appTNC.mtrClubTnCLastUpdateTime = amt.getValue("last_update_datetime");
            } else if (localName.equalsIgnoreCase("apps")) {
                // All three app containers write the same timestamp field, so the last container
                // opened in the document decides its value.
                updateInfo.externalAppLastUpdateTime = amt.getValue("last_update_datetime");
                // Only inExternalApps is reset here; inRealtimeApps keeps its old value, which is
                // harmless because it is read only when inExternalApps is true.
                inExternalApps = false;
            } else if (localName.equalsIgnoreCase("apps_realtime")) {
                updateInfo.externalAppLastUpdateTime = amt.getValue("last_update_datetime");
                inExternalApps = true;
                inRealtimeApps = true;
            } else if (localName.equalsIgnoreCase("apps_other")) {
                updateInfo.externalAppLastUpdateTime = amt.getValue("last_update_datetime");
                inExternalApps = true;
                inRealtimeApps = false;
            } else if (localName.equalsIgnoreCase("app")) {
                // A new app start replaces any record whose end tag was not yet handled.
                parseFlashAttributes(amt);
            } else if (localName.equalsIgnoreCase("scheme")) {
                // A scheme outside an open app record, including one inside an app hidden on
                // tablets, is ignored. The early return is inside the try, so nothing is logged.
                if (currentExternalApp == null)
                    return;

                String type = amt.getValue("type");

                // A missing type attribute means calling another app. Unknown type values fall
                // back to the external web link type, and matching ignores case, so
                // "AppCallWebView" maps like "appcallwebview".
                if (type == null)
                    currentExternalApp.type = AppConstants.LinkType.APP_CALL_APP;
                else if (type.equalsIgnoreCase("appcallapp")) {
                    currentExternalApp.type = AppConstants.LinkType.APP_CALL_APP;
                } else if (type.equalsIgnoreCase("appcallwebview")) {
                    currentExternalApp.type = AppConstants.LinkType.APP_INTERNAL_WEB;
                } else if (type.equalsIgnoreCase("appcallappfunction")) {
                    currentExternalApp.type = AppConstants.LinkType.APP_CALL_APP_FUNCTION;
                } else {
                    currentExternalApp.type = AppConstants.LinkType.APP_EXTERNAL_WEB;
                }
            }  else if (localName.equalsIgnoreCase("fare")) {
                // Opening a fare starts a fresh title, replacing any unfinished one. Its fields
                // are filled by the child end tags handled in endElement.
                currentFareTitle = new AppUpdateInfo.FareTitle();
            } else if( localName.equalsIgnoreCase("configurableMessage")){
                // Starts a fresh message record; it is added to the list only when its closing tag
                // is handled and a message text is present.
                currentConfigurableMessage = new AppUpdateInfo.ConfigurableMessage();
            } else if (localName.equalsIgnoreCase("qrTicketServlet")) {
                // Each of these URL tags stores its url attribute as-is, or null when the
                // attribute is missing.
                updateInfo.qrTicketServletUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("qrTicketPurchase")) {
                updateInfo.qrTicketPurchaseUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("qrTicketUrlEn")) {
                updateInfo.qrTicketPurchaseUrlEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("qrTicketUrlZh")) {
                updateInfo.qrTicketPurchaseUrlZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("url_ticket_suggestion_en")) {
                updateInfo.ticketSuggestionEnUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("url_ticket_suggestion_ZH")) {
                updateInfo.ticketSuggestionZhUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("url_what_hot_en")) {
                updateInfo.whatHotEnUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("url_what_hot_zh")) {
                updateInfo.whatHotZhUrl = amt.getValue("url");
            }else if (localName.equalsIgnoreCase("url_souvenirs_en")) {
                updateInfo.mtrSouvenirEnUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("url_souvenirs_zh")) {
                updateInfo.mtrSouvenirZhUrl = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_tnc_en")) {
                updateInfo.mcTNCEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_tnc_zh")) {
                updateInfo.mcTNCZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_personal_tnc_en")) {
                updateInfo.mcPersonalTncEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_personal_tnc_zh")) {
                updateInfo.mcPersonalTncZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_faq_en")) {
                updateInfo.mcFAQEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_faq_ZH")) {
                updateInfo.mcFAQZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_hotline_en")) {
                updateInfo.mcHotlineEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_hotline_zh")) {
                updateInfo.mcHotlineZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_octopus_info_en")) {
                updateInfo.mcOctopusInfoEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_octopus_info_zh")) {
                updateInfo.mcOctopusInfoZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_my_opinion_en")) {
                updateInfo.mcMyOpinionEn = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("mtrclub_my_opinion_zh")) {
                updateInfo.mcMyOpinionZh = amt.getValue("url");
            } else if (localName.equalsIgnoreCase("fullSetPackage")) {
                // A full-set package gets ResourceType 0 and a delta package gets 1. Both read the
                // same attributes, path, version, fileSize and last_update_datetime.
                AppUpdateInfo.PoiResource res = new AppUpdateInfo.PoiResource();

                res.url = amt.getValue("path");
                res.setVersion(amt.getValue("version"));
                res.size = Long.parseLong(amt.getValue("fileSize"));
                res.ResourceType = 0;
                // The name joins the tag name as written in the document, "_version_" and the
                // value getVersion returns. So a getVersion of 5 gives "fullSetPackage_version_5".
                res.name = localName + "_" + "version" + "_" + res.getVersion();
                res.lastUpdate = amt.getValue("last_update_datetime");
                updateInfo.poiResources.add(res);
            } else if (localName.equalsIgnoreCase("deltaPackage")) {
                AppUpdateInfo.PoiResource res = new AppUpdateInfo.PoiResource();

                res.url = amt.getValue("path");
                res.setVersion(amt.getValue("version"));
                res.size = Long.parseLong(amt.getValue("fileSize"));
                res.ResourceType = 1;
                // The same naming rule applies, so a delta package with getVersion 5 is named
                // "deltaPackage_version_5" and cannot collide with a full-set package of that
                // version.
                res.name = localName + "_" + "version" + "_" + res.getVersion();
                res.lastUpdate = amt.getValue("last_update_datetime");
                updateInfo.poiResources.add(res);
            } else if (localName.equalsIgnoreCase("poi_sql_limit")) {
                // Both search limits are stored as the raw value attribute text, without any
                // numeric check here.
                updateInfo.poiSearch_SQLLimit = amt.getValue("value");
            } else if (localName.equalsIgnoreCase("poi_display_limit")) {
                updateInfo.poiSearch_DisplayLimit = amt.getValue("value");
            }
        } catch (Exception ex) {
            // Like endElement, failures are logged per element, so one bad resource or package
            // attribute does not end the parse.
            AppLogger.logErrorMessage("AppUpdateHandler", ex.toString());
        }
    }
}
