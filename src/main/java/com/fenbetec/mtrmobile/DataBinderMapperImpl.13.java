package com.fenbetec.mtrmobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding8.CarParkServiceDialogBinding;
import app.binding8.StampCardEarnDialogActivityBinding;
import app.binding8.CellZalveLorHistoryListItemBinding;
import app.binding8.CellZalveLorListItemBinding;
import app.binding8.RewardsRedeemBinding;
import app.binding8.CellHrAllStationExpandableTipBinding;
import app.binding8.TicketCellBinding;
import app.binding8.TitleBinding;
import app.binding8.RouteDetailActivityBinding;
import app.binding8.AlightingReminderFragmentBinding;
import app.binding8.AlightingTopBinding;
import app.binding8.AlipayTicketBinding;
import app.binding8.AlipayDetailRightTabBinding;
import app.binding8.VideoPlayerBinding2;
import app.binding8.BannerImageBinding;
import app.binding8.RewardsStampHistoryBinding2;
import app.binding8.BannerVideoBinding;
import app.binding8.StampHistoryDetailBinding;
import app.binding8.StampCardDetailActivityBinding;

import app.welraria.WelraRiaHomeBinding;
import app.welraria.ShopListBindingImpl;
import app.welraria.WelraRiaSearchBinding;

import app.ui.binding.SavedPaymentTokenActivityBinding;
import app.databinding.traininfo.FormBindingImpl;
import app.binding.rewards.RewardsTabsActivityBinding;
import app.ticket.TicketDetailActivityBinding;
import app.ticketlist.TicketListFilterBinding;
import app.ui.filter.ActionBarBindingImpl;
import app.ui.filter.SearchListBindingImpl;
import ui.stationselect.StationSelectAbstractBindingImpl;
import ui.dialog.BottomDialogCommonBinding;
import app.mall.MallStationBindingImpl;
import app.binding.overlay.CardBindingImpl;
import app.binding.overlay.ItemBindingImpl;
import app.binding.overlay.IconItemBindingImpl;
import app.contacts.binding.TextItemBinding;
import app.contacts.binding.ContactItemBinding;
import promotion.CellHeroPromotionBinding;
import homepage.CellHomepageNearbyNextTrainBinding;
import homepage.CellHomepageNextTrainInfoBinding;
import homepage.CellHomepageUserExperienceBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.StrokeTextBindingImpl;
import app.shadow.ShadowIconBindingImpl;
import mall.CheckableItemBinding;
import mall.TextBinding;
import mapinfo.databinding.CellHrStationBinding;
import mapinfo.databinding.CellLrStationBinding;
import app.binding.item.DateItemBinding;
import app.binding.item.ShadowImageTextBinding;
import app.binding.item.DateBarrierLayoutBinding;

/**
 * Binding lookup keyed by integer layout id. Each id is paired with exactly one expected tag
 * string and one binding class. Renumbering a layout or renaming it means editing its case label,
 * its tag literal and its message together, or that layout starts throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 401 to 450 after checking the root view's tag.
    private final ViewDataBinding createBindingForLayout2(DataBindingComponent dataBindingComponent, View view, int layoutId, Object object) {
        // Every case either returns a new binding or throws, so no case falls through into the
        // next. A case added without a return or throw would run the following case's tag check.
        // It would then throw with the wrong layout name in its message.
        switch (layoutId) {
            // Ids rise in step with the layout names in alphabetical order, from
            // v3_activity_rewards_tabs at 401 to v3_cell_mall_select_category at 450. An entry
            // moved out of that order still works, because only the case label decides the match.
            case 401:
                // The literal is the receiver of equals, so a null tag gives false instead of a
                // NullPointerException and reaches the throw below. A tag that is not a String
                // never matches either, because String.equals only accepts another String. The
                // comparison is exact and case-sensitive, so a tag with a different folder prefix
                // or a different numeric suffix is rejected.
                if ("layout/v3_activity_rewards_tabs_0".equals(object)) {
                    // A fresh binding object is built on every call; nothing here is cached. Two
                    // calls for the same view therefore give two separate bindings.
                    return new RewardsTabsActivityBinding(dataBindingComponent, view);
                }
                // Reached when the root view's tag is not the expected string, for example a view
                // inflated from another layout or a tag overwritten after inflation. With id 401
                // and a null tag the message reads "The tag for v3_activity_rewards_tabs is
                // invalid. Received: null". The layout name in the message drops the "layout/"
                // prefix and the "_0" suffix of the tag.
                throw new IllegalArgumentException("The tag for v3_activity_rewards_tabs is invalid. Received: " + object);
            case 402:
                if ("layout/v3_activity_route_detail_0".equals(object)) {
                    return new RouteDetailActivityBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_route_detail is invalid. Received: " + object);
            case 403:
                if ("layout/v3_activity_saved_payment_token_0".equals(object)) {
                    return new SavedPaymentTokenActivityBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_saved_payment_token is invalid. Received: " + object);
            case 404:
                if ("layout/v3_activity_self_earn_form_0".equals(object)) {
                    return new FormBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_self_earn_form is invalid. Received: " + object);
            case 405:
                if ("layout/v3_activity_stamp_card_detail_0".equals(object)) {
                    return new StampCardDetailActivityBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_stamp_card_detail is invalid. Received: " + object);
            case 406:
                if ("layout/v3_activity_stamp_card_earn_dialog_0".equals(object)) {
                    return new StampCardEarnDialogActivityBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_stamp_card_earn_dialog is invalid. Received: " + object);
            case 407:
                if ("layout/v3_activity_stamp_card_history_0".equals(object)) {
                    // The binding class does not follow the layout name here:
                    // v3_activity_stamp_card_history builds RewardsStampHistoryBinding2. The class
                    // for a layout can only be found from this case, not worked out from the name.
                    return new RewardsStampHistoryBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_stamp_card_history is invalid. Received: " + object);
            case 408:
                if ("layout/v3_activity_stamp_card_history_detail_0".equals(object)) {
                    return new StampHistoryDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_stamp_card_history_detail is invalid. Received: " + object);
            case 409:
                if ("layout/v3_activity_stamp_card_redeem_reward_0".equals(object)) {
                    return new RewardsRedeemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_stamp_card_redeem_reward is invalid. Received: " + object);
            case 410:
                if ("layout/v3_activity_station_selection_0".equals(object)) {
                    // v3_activity_station_selection builds SearchListBindingImpl, not a class
                    // named after the layout. Moving this pairing to another case would hand
                    // callers a binding of the wrong type for this view.
                    return new SearchListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_station_selection is invalid. Received: " + object);
            case 411:
                if ("layout/v3_activity_station_shop_directory_0".equals(object)) {
                    return new ShopListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_station_shop_directory is invalid. Received: " + object);
            case 412:
                if ("layout/v3_activity_station_shop_home_page_0".equals(object)) {
                    return new WelraRiaHomeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_station_shop_home_page is invalid. Received: " + object);
            case 413:
                if ("layout/v3_activity_station_shop_select_station_0".equals(object)) {
                    return new WelraRiaSearchBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_station_shop_select_station is invalid. Received: " + object);
            case 414:
                if ("layout/v3_activity_ticket_detail_0".equals(object)) {
                    return new TicketDetailActivityBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ticket_detail is invalid. Received: " + object);
            case 415:
                if ("layout/v3_activity_ticket_history_0".equals(object)) {
                    return new TicketListFilterBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ticket_history is invalid. Received: " + object);
            case 416:
                if ("layout/v3_activity_tutorial_usage_0".equals(object)) {
                    return new ActionBarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_tutorial_usage is invalid. Received: " + object);
            case 417:
                if ("layout/v3_airport_express_hktaxi_main_page_0".equals(object)) {
                    // The layout v3_airport_express_hktaxi_main_page is bound by
                    // StationSelectAbstractBindingImpl. Any cast on the returned value has to
                    // expect that class.
                    return new StationSelectAbstractBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_airport_express_hktaxi_main_page is invalid. Received: " + object);
            case 418:
                if ("layout/v3_alighting_reminder_fragment_0".equals(object)) {
                    return new AlightingReminderFragmentBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_alighting_reminder_fragment is invalid. Received: " + object);
            case 419:
                if ("layout/v3_alighting_top_0".equals(object)) {
                    return new AlightingTopBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_alighting_top is invalid. Received: " + object);
            case 420:
                if ("layout/v3_alipay_detail_left_tab_0".equals(object)) {
                    return new AlipayTicketBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_alipay_detail_left_tab is invalid. Received: " + object);
            case 421:
                if ("layout/v3_alipay_detail_right_tab_0".equals(object)) {
                    return new AlipayDetailRightTabBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_alipay_detail_right_tab is invalid. Received: " + object);
            case 422:
                if ("layout/v3_banner_ad_0".equals(object)) {
                    // v3_banner_ad builds VideoPlayerBinding2, while v3_banner_video at 424 builds
                    // BannerVideoBinding. The two banner ids are not interchangeable even though
                    // their names are similar.
                    return new VideoPlayerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_banner_ad is invalid. Received: " + object);
            case 423:
                if ("layout/v3_banner_image_0".equals(object)) {
                    return new BannerImageBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_banner_image is invalid. Received: " + object);
            case 424:
                if ("layout/v3_banner_video_0".equals(object)) {
                    return new BannerVideoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_banner_video is invalid. Received: " + object);
            case 425:
                if ("layout/v3_bottom_dialog_common_0".equals(object)) {
                    return new BottomDialogCommonBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_bottom_dialog_common is invalid. Received: " + object);
            case 426:
                if ("layout/v3_car_park_service_dialog_0".equals(object)) {
                    return new CarParkServiceDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_car_park_service_dialog is invalid. Received: " + object);
            case 427:
                if ("layout/v3_cell_bookmark_mtr_mall_0".equals(object)) {
                    return new MallStationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_bookmark_mtr_mall is invalid. Received: " + object);
            case 428:
                if ("layout/v3_cell_city_saver_history_list_item_0".equals(object)) {
                    return new CellZalveLorHistoryListItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_city_saver_history_list_item is invalid. Received: " + object);
            case 429:
                if ("layout/v3_cell_city_saver_list_item_0".equals(object)) {
                    return new CellZalveLorListItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_city_saver_list_item is invalid. Received: " + object);
            case 430:
                if ("layout/v3_cell_common_hero_promotion_0".equals(object)) {
                    // v3_cell_common_hero_promotion uses CardBindingImpl, while
                    // v3_cell_hero_promotion at 435 uses CellHeroPromotionBinding. Each hero
                    // promotion layout has its own binding class.
                    return new CardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_common_hero_promotion is invalid. Received: " + object);
            case 431:
                if ("layout/v3_cell_contack_us_mall_hot_line_0".equals(object)) {
                    return new ContactItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_contack_us_mall_hot_line is invalid. Received: " + object);
            case 432:
                if ("layout/v3_cell_contack_us_mall_hot_line_category_0".equals(object)) {
                    return new TextItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_contack_us_mall_hot_line_category is invalid. Received: " + object);
            case 433:
                if ("layout/v3_cell_grid_function_0".equals(object)) {
                    return new ItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_grid_function is invalid. Received: " + object);
            case 434:
                if ("layout/v3_cell_grid_square_function_0".equals(object)) {
                    return new IconItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_grid_square_function is invalid. Received: " + object);
            case 435:
                if ("layout/v3_cell_hero_promotion_0".equals(object)) {
                    return new CellHeroPromotionBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_hero_promotion is invalid. Received: " + object);
            case 436:
                if ("layout/v3_cell_homepage_nearby_next_train_0".equals(object)) {
                    return new CellHomepageNearbyNextTrainBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_homepage_nearby_next_train is invalid. Received: " + object);
            case 437:
                if ("layout/v3_cell_homepage_next_train_info_0".equals(object)) {
                    return new CellHomepageNextTrainInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_homepage_next_train_info is invalid. Received: " + object);
            case 438:
                if ("layout/v3_cell_homepage_search_section_title_0".equals(object)) {
                    return new TitleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_homepage_search_section_title is invalid. Received: " + object);
            case 439:
                if ("layout/v3_cell_homepage_traffic_news_0".equals(object)) {
                    return new StrokeTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_homepage_traffic_news is invalid. Received: " + object);
            case 440:
                if ("layout/v3_cell_homepage_user_experience_0".equals(object)) {
                    return new CellHomepageUserExperienceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_homepage_user_experience is invalid. Received: " + object);
            case 441:
                if ("layout/v3_cell_hr_all_station_expandable_tip_0".equals(object)) {
                    return new CellHrAllStationExpandableTipBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_hr_all_station_expandable_tip is invalid. Received: " + object);
            case 442:
                if ("layout/v3_cell_hr_station_0".equals(object)) {
                    return new CellHrStationBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_hr_station is invalid. Received: " + object);
            case 443:
                if ("layout/v3_cell_instant_win_0".equals(object)) {
                    // The three v3_cell_instant_win layouts at 443, 444 and 445 map to
                    // DateItemBinding, ShadowImageTextBinding and DateBarrierLayoutBinding
                    // respectively. The common prefix does not mean a common binding class.
                    return new DateItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_instant_win is invalid. Received: " + object);
            case 444:
                if ("layout/v3_cell_instant_win_activity_0".equals(object)) {
                    return new ShadowImageTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_instant_win_activity is invalid. Received: " + object);
            case 445:
                if ("layout/v3_cell_instant_win_receipt_record_0".equals(object)) {
                    return new DateBarrierLayoutBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_instant_win_receipt_record is invalid. Received: " + object);
            case 446:
                if ("layout/v3_cell_loyalty_homepage_item_0".equals(object)) {
                    return new ShadowIconBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_loyalty_homepage_item is invalid. Received: " + object);
            case 447:
                if ("layout/v3_cell_lr_station_0".equals(object)) {
                    return new CellLrStationBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_lr_station is invalid. Received: " + object);
            case 448:
                if ("layout/v3_cell_ls_ticket_transaction_item_0".equals(object)) {
                    return new TicketCellBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_ls_ticket_transaction_item is invalid. Received: " + object);
            case 449:
                if ("layout/v3_cell_mall_select_0".equals(object)) {
                    return new CheckableItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_mall_select is invalid. Received: " + object);
            case 450:
                if ("layout/v3_cell_mall_select_category_0".equals(object)) {
                    return new TextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_cell_mall_select_category is invalid. Received: " + object);
            // An id outside 401 to 450 returns null instead of throwing. This keeps "id not
            // handled here" apart from "id handled but tag wrong", which always throws. Removing a
            // case inside the range would turn that id's tag errors into a silent null.
            default:
                return null;
        }
    }
}
