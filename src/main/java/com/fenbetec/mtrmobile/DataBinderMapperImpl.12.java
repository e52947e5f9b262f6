package com.fenbetec.mtrmobile;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.V3GiftListBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinTabsBindingImpl;

import app.binding8.FreeTicketDetailPageBinding;
import app.binding8.PaySuccessBinding;
import app.binding8.LsTicketPurchaseCompleteBinding;
import app.binding8.PdfViewBinding;
import app.binding8.LsTicketPurchaseWebviewBinding;
import app.binding8.ProfileInboxDetailBinding;
import app.binding8.TicketDetailBinding3;
import app.binding8.RedemptionDialogBinding;
import app.binding8.RewardsStampRewardConfirmBinding;
import app.binding8.LsMinoLixFareBinding;
import app.binding8.RewardsDialogBinding3;
import app.binding8.MinoLixRouteDetailBinding;
import app.binding8.LsMinoLixMoreBinding;
import app.binding8.LsMinoLixRouteDetailBinding;
import app.binding8.PurchaseTicketCompleteBinding;
import app.binding8.MinoLixBinding;
import app.binding8.MainFacilitiesBinding;
import app.binding8.RewardStampCardCollectSuccessBinding;
import app.binding8.NextTrainBinding;
import app.binding8.PayErrorBinding;
import app.binding8.MapInfoBinding2;

import menu.MenuBinding;

import app.binding.carpark.CarParkListBinding;
import app.binding.carpark.MallShopListBinding;
import app.binding.carpark.SelectMallBinding;

import app.binding4.PhysicalGiftCollectNowBinding2;
import app.binding4.PromotionScanBindingImpl;
import app.binding4.BarcodeScanBindingImpl;
import app.binding4.RewardsDetailBindingImpl;

import app.binding.rewards.PhysicalGiftDetailBinding;
import app.binding.rewards.RewardStampBinding;

import app.binding.link.AppBarViewPagerBindingImpl;

import app.ui.binding.MemberInviteBinding;
import app.ui.binding.ProfilePromotionCodeBinding;

import app.binding3.PointsHistoryBindingImpl;
import app.binding3.ReceiptDetailBindingImpl;

import app.databinding.LoginBannerBindingImpl;

import app.binding.form.ChangePasswordBinding;

/**
 * Maps layout ids to the binding class that wraps each inflated view. A view whose tag does not
 * match the expected string for its id is treated as an error, not skipped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for one layout id in the range 351 to 400 only. Any other id returns
     * null, so the caller must send ids outside this range to another method. For an id inside the
     * range, the view's tag must equal the exact string checked in that case, or the call throws.
     */
    private final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Ids 351 to 400 follow the alphabetical order of the layout names, from
        // v3_activity_free_ticket_detail_page to v3_activity_rewards_stamp_reward_confirm. Each
        // id, its tag and its binding class must stay in the same case. If a tag is moved to
        // another id, that layout throws on inflation, or it gets a binding class built for a
        // different view tree.
        switch(layoutId) {
            case  351: {
                // The literal is on the left of equals, so a null tag gives false here instead of
                // a NullPointerException, and execution falls through to the throw below. The
                // whole string must match, including the "layout/" prefix and the "_0" ending. A
                // tag that only names the layout, such as "v3_activity_free_ticket_detail_page",
                // is rejected.
                if ("layout/v3_activity_free_ticket_detail_page_0".equals(tag)) {
                    return new FreeTicketDetailPageBinding(component, view);
                }
                // Every case either returns or throws, so no case falls through into the next.
                // String concatenation prints a null tag as "Received: null". The message names
                // the layout without its prefix and suffix, which makes it easier to match against
                // the layout file.
                throw new IllegalArgumentException("The tag for v3_activity_free_ticket_detail_page is invalid. Received: " + tag);
            }
            case  352: {
                if ("layout/v3_activity_gift_list_0".equals(tag)) {
                    return new V3GiftListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_gift_list is invalid. Received: " + tag);
            }
            case  353: {
                if ("layout/v3_activity_instant_win_detail_0".equals(tag)) {
                    // Instant-win detail (353) and instant-win list (354) use two different
                    // classes from the same package. InstantWinBindingImpl here is named by its
                    // full path rather than imported.
                    return new com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_instant_win_detail is invalid. Received: " + tag);
            }
            case  354: {
                if ("layout/v3_activity_instantwin_list_0".equals(tag)) {
                    return new InstantWinTabsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_instantwin_list is invalid. Received: " + tag);
            }
            case  355: {
                if ("layout/v3_activity_latest_promotion_0".equals(tag)) {
                    // The binding class does not have to share the layout's name. Here
                    // v3_activity_latest_promotion is bound with HomeBindingImpl, so find a
                    // layout's binding by its tag string, not by guessing from the class name.
                    return new app.home2.HomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_latest_promotion is invalid. Received: " + tag);
            }
            case  356: {
                if ("layout/v3_activity_linkup_success_0".equals(tag)) {
                    // v3_activity_linkup_success is bound with AppBarOkBinding from the ticketlist
                    // package, not from a package named after linking.
                    return new app.ticketlist.AppBarOkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_linkup_success is invalid. Received: " + tag);
            }
            case  357: {
                if ("layout/v3_activity_login_0".equals(tag)) {
                    return new app.login.LoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_login is invalid. Received: " + tag);
            }
            case  358: {
                if ("layout/v3_activity_ls_ticket_payment_completed_0".equals(tag)) {
                    return new app.ticket.LsTicketPaymentCompletedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_payment_completed is invalid. Received: " + tag);
            }
            case  359: {
                if ("layout/v3_activity_ls_ticket_purchase_0".equals(tag)) {
                    // v3_activity_ls_ticket_purchase is bound with TabbedPagerBindingImpl, whose
                    // name comes from the screen's layout rather than from the ticket feature.
                    return new app.ticket.TabbedPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_purchase is invalid. Received: " + tag);
            }
            case  360: {
                if ("layout/v3_activity_ls_ticket_purchase_complete_0".equals(tag)) {
                    return new LsTicketPurchaseCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_purchase_complete is invalid. Received: " + tag);
            }
            case  361: {
                if ("layout/v3_activity_ls_ticket_purchase_webview_0".equals(tag)) {
                    return new LsTicketPurchaseWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_purchase_webview is invalid. Received: " + tag);
            }
            case  362: {
                if ("layout/v3_activity_ls_ticket_transaction_detail_0".equals(tag)) {
                    return new TicketDetailBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_transaction_detail is invalid. Received: " + tag);
            }
            case  363: {
                if ("layout/v3_activity_ls_transit_eta_fare_0".equals(tag)) {
                    return new LsMinoLixFareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_transit_eta_fare is invalid. Received: " + tag);
            }
            case  364: {
                if ("layout/v3_activity_ls_transit_eta_gmb_time_0".equals(tag)) {
                    // v3_activity_ls_transit_eta_gmb_time is bound with
                    // MinoLixRouteDetailBinding. v3_activity_ls_transit_eta_route_detail at id
                    // 366 uses the separate LsMinoLixRouteDetailBinding. The two classes are
                    // different and must not be swapped between cases.
                    return new MinoLixRouteDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_transit_eta_gmb_time is invalid. Received: " + tag);
            }
            case  365: {
                if ("layout/v3_activity_ls_transit_eta_more_0".equals(tag)) {
                    return new LsMinoLixMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_transit_eta_more is invalid. Received: " + tag);
            }
            case  366: {
                if ("layout/v3_activity_ls_transit_eta_route_detail_0".equals(tag)) {
                    return new LsMinoLixRouteDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_transit_eta_route_detail is invalid. Received: " + tag);
            }
            case  367: {
                if ("layout/v3_activity_ls_transit_eta_time_0".equals(tag)) {
                    // v3_activity_ls_transit_eta_time uses MinoLixBinding. This is a third,
                    // separate class beside the two route-detail bindings above.
                    return new MinoLixBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_transit_eta_time is invalid. Received: " + tag);
            }
            case  368: {
                if ("layout/v3_activity_main_facilities_0".equals(tag)) {
                    return new MainFacilitiesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_main_facilities is invalid. Received: " + tag);
            }
            case  369: {
                if ("layout/v3_activity_mapinfo_0".equals(tag)) {
                    return new MapInfoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_mapinfo is invalid. Received: " + tag);
            }
            case  370: {
                if ("layout/v3_activity_menu_0".equals(tag)) {
                    return new MenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_menu is invalid. Received: " + tag);
            }
            case  371: {
                if ("layout/v3_activity_mobile_verification_0".equals(tag)) {
                    return new app.verification.CodeVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_mobile_verification is invalid. Received: " + tag);
            }
            case  372: {
                if ("layout/v3_activity_mobile_verification_card_0".equals(tag)) {
                    return new app.verification.VerificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_mobile_verification_card is invalid. Received: " + tag);
            }
            case  373: {
                if ("layout/v3_activity_mtr_mall_car_park_info_0".equals(tag)) {
                    return new CarParkListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_mtr_mall_car_park_info is invalid. Received: " + tag);
            }
            case  374: {
                if ("layout/v3_activity_mtr_mall_directory_0".equals(tag)) {
                    return new MallShopListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_mtr_mall_directory is invalid. Received: " + tag);
            }
            case  375: {
                if ("layout/v3_activity_newsfeed_selected_station_0".equals(tag)) {
                    return new com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_newsfeed_selected_station is invalid. Received: " + tag);
            }
            case  376: {
                if ("layout/v3_activity_next_train_0".equals(tag)) {
                    return new NextTrainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_next_train is invalid. Received: " + tag);
            }
            case  377: {
                if ("layout/v3_activity_normal_selected_mtr_mall_0".equals(tag)) {
                    return new SelectMallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_normal_selected_mtr_mall is invalid. Received: " + tag);
            }
            case  378: {
                if ("layout/v3_activity_pay_error_0".equals(tag)) {
                    return new PayErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_pay_error is invalid. Received: " + tag);
            }
            case  379: {
                if ("layout/v3_activity_pay_success_0".equals(tag)) {
                    return new PaySuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_pay_success is invalid. Received: " + tag);
            }
            case  380: {
                if ("layout/v3_activity_pdf_view_0".equals(tag)) {
                    return new PdfViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_pdf_view is invalid. Received: " + tag);
            }
            case  381: {
                if ("layout/v3_activity_physical_gift_collect_now_0".equals(tag)) {
                    return new PhysicalGiftCollectNowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_physical_gift_collect_now is invalid. Received: " + tag);
            }
            case  382: {
                if ("layout/v3_activity_physical_gift_detail_0".equals(tag)) {
                    return new PhysicalGiftDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_physical_gift_detail is invalid. Received: " + tag);
            }
            case  383: {
                if ("layout/v3_activity_pic_detail_0".equals(tag)) {
                    // v3_activity_pic_detail is bound with AppBarViewPagerBindingImpl from the
                    // link package. The class name does not mention pictures.
                    return new AppBarViewPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_pic_detail is invalid. Received: " + tag);
            }
            case  384: {
                if ("layout/v3_activity_privilege_promotion_detail_0".equals(tag)) {
                    return new com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.ActionBarFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_privilege_promotion_detail is invalid. Received: " + tag);
            }
            case  385: {
                if ("layout/v3_activity_privilege_promotion_redeem_by_qrcode_0".equals(tag)) {
                    return new PromotionScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_privilege_promotion_redeem_by_qrcode is invalid. Received: " + tag);
            }
            case  386: {
                if ("layout/v3_activity_profile_inbox_detail_0".equals(tag)) {
                    return new ProfileInboxDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_profile_inbox_detail is invalid. Received: " + tag);
            }
            case  387: {
                if ("layout/v3_activity_profile_invite_friends_0".equals(tag)) {
                    return new MemberInviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_profile_invite_friends is invalid. Received: " + tag);
            }
            case  388: {
                if ("layout/v3_activity_profile_point_0".equals(tag)) {
                    return new PointsHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_profile_point is invalid. Received: " + tag);
            }
            case  389: {
                if ("layout/v3_activity_profile_point_detail_0".equals(tag)) {
                    return new ReceiptDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_profile_point_detail is invalid. Received: " + tag);
            }
            case  390: {
                if ("layout/v3_activity_profile_promotion_code_0".equals(tag)) {
                    return new ProfilePromotionCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_profile_promotion_code is invalid. Received: " + tag);
            }
            case  391: {
                if ("layout/v3_activity_purchase_ticket_complete_0".equals(tag)) {
                    return new PurchaseTicketCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_purchase_ticket_complete is invalid. Received: " + tag);
            }
            case  392: {
                if ("layout/v3_activity_redeem_dialog_0".equals(tag)) {
                    // Dialog layouts such as v3_activity_redeem_dialog go through the same tag
                    // check as full-screen layouts, with the same "layout/" prefix and "_0"
                    // ending.
                    return new RedemptionDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_redeem_dialog is invalid. Received: " + tag);
            }
            case  393: {
                if ("layout/v3_activity_redeem_not_enough_point_dialog_0".equals(tag)) {
                    // The not-enough-points dialog uses RewardsDialogBinding3, separate from
                    // RedemptionDialogBinding at id 392. The two dialogs are not interchangeable.
                    return new RewardsDialogBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_redeem_not_enough_point_dialog is invalid. Received: " + tag);
            }
            case  394: {
                if ("layout/v3_activity_registration_completed_0".equals(tag)) {
                    // Another name that does not line up: v3_activity_registration_completed is
                    // bound with LoginBannerBindingImpl, not a class named after registration.
                    return new LoginBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_registration_completed is invalid. Received: " + tag);
            }
            case  395: {
                if ("layout/v3_activity_reset_password_0".equals(tag)) {
                    return new ChangePasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_reset_password is invalid. Received: " + tag);
            }
            case  396: {
                if ("layout/v3_activity_reward_scan_qrcode_0".equals(tag)) {
                    return new BarcodeScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_reward_scan_qrcode is invalid. Received: " + tag);
            }
            case  397: {
                if ("layout/v3_activity_reward_stamp_0".equals(tag)) {
                    return new RewardStampBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_reward_stamp is invalid. Received: " + tag);
            }
            case  398: {
                if ("layout/v3_activity_reward_stamp_card_collect_success_0".equals(tag)) {
                    return new RewardStampCardCollectSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_reward_stamp_card_collect_success is invalid. Received: " + tag);
            }
            case  399: {
                if ("layout/v3_activity_rewards_detail_0".equals(tag)) {
                    return new RewardsDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_rewards_detail is invalid. Received: " + tag);
            }
            // Id 400 is the highest value this method handles. A layout id above it gets null from
            // this method, even if a matching tag exists elsewhere.
            case  400: {
                if ("layout/v3_activity_rewards_stamp_reward_confirm_0".equals(tag)) {
                    return new RewardsStampRewardConfirmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_rewards_stamp_reward_confirm is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is below 351 or above 400. An id in the range with a wrong
        // tag never gets here, because it throws inside its own case.
        return null;
    }

}
