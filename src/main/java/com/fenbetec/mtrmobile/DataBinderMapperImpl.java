package com.fenbetec.mtrmobile;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.attraction.databinding.AttractionDetailBindingImpl;
import app.binding.mall.LsMallOfferDetailBinding;
import app.binding.mall.MallInfoBinding;
import app.binding.mall.MallOffersListBinding;
import app.binding.mall.OfferDetailBinding;
import app.binding12.SearchBarBindingImpl;
import app.binding12.SearchStationListBinding;
import app.binding5.CloseButtonBinding;
import app.binding5.EmailFormBindingImpl;
import app.binding5.PasswordFormBindingImpl;
import app.binding8.AppBarWithListBinding;
import app.binding8.CategoryHeaderBinding;
import app.binding8.DescriptionBinding;
import app.binding8.ExitInfoActivityBinding;
import app.databinding.landmark.ExitInfoBindingImpl;
import app.binding8.InboxMessageDetailBinding;
import app.binding8.LsInAppRatingDialogBinding;
import app.binding8.LsPointEarningLatestPromotionCellBinding;
import app.binding8.RouteDetailBinding;
import app.binding8.ShopDetailBindingImpl;
import app.binding8.SortListBinding;
import app.binding8.SuccessMessageBinding;
import app.databinding.traininfo.TrainInfoBindingImpl;
import app.carbon.binding.CarbonChallengeBinding;
import app.carbon.binding.CarbonContentBinding;
import app.carbon.binding.CarbonInfoLayoutBindingImpl;
import app.databinding.landmark.ExitInfoBindingImpl;
import app.databinding3.LsAccountCancellationBinding;
import app.databinding3.LsCopiesBinding;
import app.databinding3.LsProfileInboxBinding;
import app.databinding3.MemberGetMemberBinding;
import app.databinding3.MenuFormBinding;
import app.databinding3.PointsBinding;
import app.databinding3.ReceiptDetailBinding;
import app.loyalty.LoyaltyDialogBinding;
import app.telnera.databinding.TelneRaPcFormBinding;
import app.ui.binding4.WebPageBindingImpl;
import app.ui.databinding.LsMenuSearchShopListBinding;
import app.ui.onboard.OnboardVerificationBinding;
import app.ui.ptn.PtnSettingBindingImpl;
import binding2.AppBarBindingImpl;
import binding2.MainMenuBindingImpl;
import login2.LoginViewBindingImpl;
import newsfeed.databinding.NewsFeedDetailBindingImpl;
import ui.binding.ProCodeEarnBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSCollectPhysicalGiftSuccessBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSDigitalCouponDetailBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPhysicalGiftCollectNowBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionRedeemByQrCodeBindingImpl;

import com.fenbetec.mtrmobile.attraction.NewAttractionSetJourneyBinding;
import com.fenbetec.mtrmobile.boardingSuggestionV2.BSSelectExitBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardScanQrCodeBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsOutOfQuotaDialogBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketListBindingImpl;
import com.fenbetec.mtrmobile.exitInfo.databinding.StationLandmarksBinding;
import ui.stationselect.StationSelectBindingImpl;
import app.binding8.BackButtonAppBarBinding;
import lifestylebinding.TestBinding;
import lifestylebinding.StampCardEarnDialogBinding;
import app.binding8.RewardsStampHistoryBindingImpl;
import app.binding8.TaxiOfferDetailBindingImpl;
import lifestylebinding.BsResultActivityBinding;
import app.binding8.StampCardHistoryDetailBinding;
import app.databinding6.TaxiOfferListBinding;
import app.binding8.RewardsStampRedeemBinding3;
import lifestylebinding.LsInstantWinCampaignDetailBinding;
import app.binding8.StampRewardConfirmBinding;
import app.databinding6.TicketMenuBinding;
import app.binding8.OnboardingBinding;
import app.binding8.FareTypeDialogBinding;
import app.databinding6.VideoSettingBindingImpl;
import app.binding8.FareTableBinding2;
import lifestylebinding.StationCarParkBinding1;
import lifestylebinding.LsRewardStampCardCollectSuccessBinding;
import app.databinding6.StampCardDetailBinding;
import app.binding8.PurchaseTicketCompleteBinding;
import app.binding8.StationCarparkBinding2;
import app.databinding3.CellFormBinding;
import app.databinding.station.ChooseSortBindingImpl;
import app.binding.toolbar.ToolbarBindingImpl;
import app.binding3.EditProfileFormBinding;
import app.binding3.OctopusEditFragmentBindingImpl;
import app.binding4.PromotionDetailBindingImpl;
import app.binding6.LoyaltyListBindingImpl;
import app.binding6.MemberCardBindingImpl;
import app.binding8.BusStopSearchBinding;
import app.binding8.CarparkDetailFeeBinding;
import app.binding8.FareOtherBinding;
import app.binding8.FareSingleRideTicketBinding;
import app.binding8.LandMarkMapContentBinding;
import app.binding8.LsMinoLixSearchBinding;
import app.binding8.LsMinoLixSettingBinding;
import app.binding8.MapInfoLineContentBinding;
import app.binding8.NextTrainMapBinding;
import app.binding8.NextTrainStationBinding;
import app.binding8.RideMapFragmentBinding;
import app.binding8.RouteCardBinding;
import app.contactus.ContactUsStationTabBinding;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.RegistrationFormBindingImpl;
import app.home.binding.HomeToolsBinding;
import app.home.binding.NewsFeedFragmentBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ToolsFragmentBinding;
import app.home2.ListBindingImpl;
import databinding.LoyaltyMenuBinding;
import app.onboarding.JoinPromptBindingImpl;
import app.onboarding.WelcomeBindingImpl;
import app.tutorial.TutorialListBindingImpl;
import app.tutorial.TutorialStepBindingImpl;
import app.tutorial.TutorialStepWithStep3BindingImpl;
import app.ticket.EnquiryTicketBindingImpl;
import app.ticket.RetrievePurchasedTicketBindingImpl;
import app.ui.binding.AccountSettingsBinding;
import app.databinding3.EditMobileFormBinding;
import app.ui.language.TncBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinFilterBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinListBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.LimitScrollerBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.JalviLiaBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.HomepageMobilityCardBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.MobilityCardBinding;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionDetailWithCampaignBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionPhotoDetailBindingImpl;
import mall.databinding.MallFragmentBindingImpl;
import offer.OfferConfirmBinding;
import app.databinding.items.ItemBinding;
import app.databinding.items.ItemContainerBinding;
import app.databinding.items.TextItemBinding;
import dk.RideMenuTopBinding;
import bindings.LorveLiaBarBindingImpl;
import app.databinding6.ZalveLorItemBinding;
import bindings.EarnPointFunctionItemBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketLeftBindingImpl;
import bindings.CyraNiaTimeInfoBottomDialogBindingImpl;
import app.binding8.LinkOctDialogItemBinding;
import bindings.MobilityAddressItemBindingImpl;
import bindings.MobilityNextBusItemBindingImpl;
import bindings.MobilityNextTrainItemBindingImpl;
import bindings.MobilityNoCollectionItemBindingImpl;
import bindings.MobilityNoOfficeItemBindingImpl;
import app.binding8.NoHomeCollectionBinding;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampTabBindingImpl;
import app.binding8.RideMenuChooseContentBinding;
import dk.RideLiveContentBinding;
import bindings.RouteEditItemBindingImpl;
import bindings.SearchBookmarkBindingImpl;
import bindings.SearchHistoryBindingImpl;
import bindings.ShopMenuBarBindingImpl;
import app.binding8.TicketTncBinding;
import mall.MallItemBinding;
import app.binding4.CollectNowLocationItemBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinDetailBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleItemBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.OperateCardBinding;
import app.earnpoint.databinding.EarnPointMoreItemBinding;
import app.earnpoint.databinding.EarnPointOnboardBinding;
import app.earnpoint.databinding.EarnPointOnboardTelneRaBinding;
import app.earnpoint.databinding.RideOnboardBindingImpl;
import homepage.HomepageBannerMessageItemBinding;
import homepage.HomepageRouteMsgItemBinding;
import app.receipt.binding.ReceiptFormBindingImpl;
import app.databinding.AreaCodeBinding;
import app.databinding.CheckDigitFormBinding;
import app.databinding.ConsentFormBindingImpl;
import app.databinding.PasswordSetupBindingImpl;
import app.databinding.Step4DobBinding;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampListBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsWalletTabBindingImpl;
import app.ui.language.StartPageBindingImpl;
import actionbar.ActionBarBinding2;
import alltools.AlltoolsTitleBinding;
import app.binding8.BusListBinding;
import app.binding8.FareSelectionBinding;
import app.binding8.FooterSubtotalBinding;
import app.binding8.JourneyTabsBinding;
import app.binding8.LrBottomTabbarBinding;
import app.binding8.LslrTicketPurchaseFragmentBinding;
import app.binding8.LslrTicketPurchaseSummaryBinding;
import app.binding8.MapLocationBinding;
import app.binding8.MenuBannerBinding;
import app.binding8.MobilityTypeItemBinding2;
import app.binding8.NextBusMsgBottomDialogBinding;
import app.binding8.NextBusMsgBottomWebDialogBinding;
import app.binding8.NextBusMtrBusDialogBinding;
import app.binding8.NextBusRemarkBinding;
import app.binding8.P2pjpViewRouteHrLorveLiaMenuBinding;
import app.binding8.PointFunctionDialogBinding;
import app.binding8.RedemptionLocationBinding;
import app.binding8.RewardsStampHistoryListItemBinding;
import app.binding8.RewardsStampViewBinding2;
import app.binding8.SearchTabsBinding2;
import app.binding8.SearchTitleBarBinding;
import app.binding8.ShadowCardBinding6;
import app.binding8.ShopItemBinding;
import app.binding8.SjqrTicketPurchaseFragmentMainBinding;
import app.binding8.SjqrTicketPurchaseFragmentSlideBinding;
import app.binding8.StampCardDetailBinding2;
import app.binding8.SubcategoryCheckboxBinding;
import app.binding8.TicketDetailBinding;
import app.binding8.TicketItemBinding;
import ticket3.TicketPurchaseItemBindingImpl;
import app.binding8.TitleDescItemBinding;
import app.binding.carpark.CarParkFareInfoBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoCardBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NewsfeedPageBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.UserExperienceInfoBindingImpl;
import app.binding.link.OctBottomDialogFragmentBinding;
import app.binding2.NextBusMoreBindingImpl;
import app.binding.overlay.FilterButtonBindingImpl;
import app.binding.overlay.OverlayWidgetBinding2;
import app.binding.overlay.StationInfoPromotionsBinding;
import app.binding.overlay.TncCollapsibleSectionBinding2;
import app.binding.p2pjp.RouteSuggestionCellBindingImpl;
import app.binding.rewards.RewardsWalletViewBinding;
import app.binding.station.DashLineBindingImpl;
import app.binding.station.RoundDashLineBindingImpl;
import app.binding.station.ShadowButtonBinding;
import app.binding.welcome.TutorialItemBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationViewBindingImpl;
import com.fenbetec.mtrmobile.v3.ui.redemption.WalletFilterBindingImpl;
import app.binding8.ViewLsProfileInviteBinding;
import app.binding8.SuggestionOtherTransportLegendBottomDialogBinding;
import app.binding8.ViewLsProfileRailBinding;
import app.binding8.PopupDialogBinding;
import app.databinding6.SettingsBinding;
import app.binding8.TopHrLrLayoutBinding;
import app.binding8.ViewLsSavedPaymentTokenListCellBinding;
import app.binding8.NameInfoBinding;
import app.binding8.OblaLioBannerBinding;
import app.binding8.ChooseStationBinding;
import app.binding8.PromotionHeadListItemBinding2;
import app.binding8.TransitSettingCellBinding2;
import app.binding8.ViewLsSnackbarBinding;
import app.binding8.PromotionItemBinding;
import app.binding8.JpRouteResultBinding;
import app.binding8.EarnPointLoginBinding;
import app.binding8.EvcSpaceBinding;
import app.binding8.RouteDetailHrMapBinding;
import app.binding8.ViewEarnPointOnboardInfoBinding;
import app.binding8.WebViewToolbar3Binding;
import app.databinding6.RefreshTimeBinding;
import app.binding8.RouteResultsBinding;
import app.binding8.ArrivalStatusBinding;
import app.binding8.RouteDetailLrMapBinding;
import app.binding8.ViewSavedPaymentTokenListCellBinding;
import app.binding8.StationRouteBinding;
import app.binding8.DistrictButtonBinding;
import app.binding8.RouteFareBinding;
import app.binding8.NotificationSectionBinding;
import app.binding8.ViewLsProfileAppSettingBinding;
import app.databinding.traininfo.TrainInfoBindingImpl;
import app.cyrania.PopLsRouteInfoItemBinding;
import app.binding3.NestedScrollBindingImpl;
import app.binding3.PointFilterStatusBindingImpl;
import app.scan.ScanBindingImpl;
import app.binding3.TicketStyleBottomDialogBindingImpl;
import app.databinding5.UploadReceiptBottomSheetBindingImpl;
import app.ui.giftdetail.CouponDetailBindingImpl;
import app.ui.binding.ViewEditMobileFormMobileBinding;
import app.ui.binding.ViewEditProfileFormAccountInfoBinding;
import app.ui.binding.ViewModelTextBinding2;
import app.ui.binding.RadioGroupBinding2;
import app.binding3.OctopusInfoFormBindingImpl;
import app.ui.giftdetail.PhysicalGiftDetailBinding2;
import app.attraction.databinding.AttractionHeroBindingImpl;
import app.databinding.landmark.HeaderBindingImpl;
import facilities.ViewFacilitiesMainAppbarBinding;
import app.databinding.landmark.LandmarkHeroBindingImpl;
import app.databinding3.ViewLsEditMobileFormMobileBinding;
import app.databinding3.AccountInfoBinding;
import app.databinding3.ViewLsEditProfileFormFirstPersonBinding;
import app.databinding3.LanguageBinding;
import app.databinding3.OctopusRewardBinding;
import app.databinding3.ThirdPersonNameBinding;
import app.databinding3.SecondPersonNameBinding;
import app.ui.overlay.ErrorOverlayBindingImpl;
import app.telnera.databinding.CampaignBannerBinding;
import app.binding11.FirstPersonFormBindingImpl;
import app.binding11.FirstPersonFormBinding2;
import app.binding11.LsRegistrationFormBinding;
import app.home.StationCardBinding;
import newsfeed.NewsDetailBindingImpl;
import app.binding.mall.CellLsBookmarkMallPromotionListItemBinding;
import app.binding.mall.MallPromotionItemBinding;
import app.binding8.ArriveStationBinding;
import app.binding8.CarparkPromotionItemBinding2;
import app.binding8.CellAelFareBinding;
import app.binding8.CellLsZalveLorHistoryListItemBinding;
import app.binding8.CellLsOfferListItemV2Binding;
import lsbinding.CellLsPaymentMethodBinding;
import lsbinding.CellLsProfileInboxListItemBinding;
import lsbinding.CellLsProfilePointListItemBinding;
import lsbinding.CellLsMileTixSubListItemBinding;
import lsbinding.CellLsShopShoppingListLoadMoreBinding;
import app.binding8.ExpandLineBinding;
import app.binding8.LoadMoreBinding;
import app.binding8.RewardItemBinding;
import app.binding8.ShopInfoItemBinding;
import app.binding8.SingleTextBinding2;
import app.binding8.SingleTextBinding5;
import app.binding7.AttractionCellBindingImpl;
import app.binding7.CellExpandableListHeaderBinding;
import app.binding7.CellFastExitExitBinding;
import app.binding7.CellFooterAdBindingImpl;
import app.binding7.CellGooglePlacePredictionBinding;
import app.binding7.CellHomeStationBinding;
import app.binding7.CellHrStationBinding;
import app.binding7.CellListHeaderBinding;
import app.binding7.CellListHeaderWithIconBinding;
import app.binding7.CellListSimpleBinding;
import app.binding7.CellLrStationBinding;
import app.binding7.CoordinateCellBindingImpl;
import app.config2.NetworkRequestCellBinding;
import app.databinding.landmark.LandmarkDetailExitBindingImpl;
import app.home.HomeFooterBinding;
import app.home.HomeHeaderBinding;
import app.home.MainMenuAppsRowBinding;
import app.databinding2.CellLsBookmarkShopPromotionListItemBindingImpl;
import app.shop.binding.ShopOfferPromoBinding;
import app.ui.binding2.LabelFrameBinding;
import app.ui.binding2.MileTixCellBindingImpl;
import app.ui.binding2.StationCellBindingImpl;
import databinding.HotOfferCellBindingImpl;
import app.ui.databinding.CellLsBookmarkPointEarningOfferListItemBinding;
import databinding.LatestPromotionBindingImpl;
import app.ui.databinding.CellLsHomeExternalAppIndicatorBinding;
import app.ui.databinding.CellLsHomeSeparatorBinding;
import app.ui.databinding.PointEarningOfferDetailBinding;
import app.ui.databinding.PointEarningOfferImageBinding;
import newsfeed.AlsoLikeCellBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPhysicalGiftCollectNowHeaderBindingImpl;
import binding2.TabBarBindingImpl;
import app.binding8.CellLsTaxiPromotionListItemBinding;
import app.binding8.CellPullToRefreshHeaderBinding;
import app.binding8.CellRouteFareBinding;
import app.binding8.CellSimpleJourneyPathLineBinding;
import app.binding8.CellStationListLandmarkHeaderBinding;
import app.binding8.ContentAdsBinding;
import app.binding8.DetailRowBinding2;
import app.binding8.DialogTicketPurchaseSaveAlertBinding;
import cells.NextTrainViewModel;
import app.binding8.SingleContainerBinding2;
import app.binding8.SortItemBinding;
import app.binding8.StationBinding;
import app.binding8.TicketHistoryHeaderBinding;
import app.binding8.TicketListCellBinding;
import app.binding8.TicketMenuItemBinding2;
import app.binding8.ToAelDialogBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketTransactionListItemBindingImpl;
import facilities.FacilitiesStationListV2Binding;
import app.binding11.FragmentLsAppAndLoyaltyTncBinding;
import app.binding11.FragmentLsHomePromotionBinding;
import app.ui.databinding.CellPrivilegesListItemBinding;
import app.ui.databinding.FrequentlyUsedToolsBinding;
import app.ui.databinding.MallBinding;
import app.binding12.FragmentMenuBindingImpl;
import app.binding12.MallMenuBinding;
import app.telnera.databinding.TelneRaFormBindingImpl;
import app.telnera.databinding.TelneRaFormBindingImpl2;
import app.telnera.databinding.TelneRaSuccessBindingImpl;
import app.databinding3.EditProfileBinding;
import app.databinding3.FragmentLsEditOctopusFormBinding;
import app.databinding3.FragmentLsEditProfileOptionBinding;
import app.route.binding.FragmentLsNextTrainHrObject1Binding;
import app.binding.screens.OffersPreferenceBindingImpl;
import app.binding.screens.SpinnerDialogBindingImpl;
import app.binding7.BooleanCellBindingImpl;
import app.binding7.CellNearbyStationBinding;
import app.binding7.CellNoBookmarksBinding;
import app.binding7.CellSignageBinding;
import app.binding7.CellSignageSpBinding;
import app.binding7.CellStationListHeaderBinding;
import app.binding7.OfficeStationCellBindingImpl;
import app.binding7.ProgressBarBindingImpl;
import app.binding7.SortButtonBindingImpl;
import tnc.FragmentLsAppOrLoyaltyTncBinding;
import app.binding2.LocationTextBindingImpl;
import app.binding2.SingleTextBindingImpl;
import app.binding2.MinoLixRouteItemBinding;
import app.binding.mall.BookmarkMallOfferBinding;
import app.binding.mall.MallOfferShareBinding;
import app.binding.PhotoPickerBinding;
import app.binding.screens.ConfirmDialogBindingImpl;
import app.binding2.HomeBindingImpl;
import app.binding2.StopListBindingImpl;
import app.binding2.SearchBusStopBindingImpl;
import app.binding2.StopListBinding2;
import app.binding8.InstantWinCampaignBinding;
import app.binding8.StationFacilitiesBinding;
import app.binding8.CarbonHeaderBinding;
import app.binding8.Test1Binding;
import app.binding8.LsNewsFeedPicDetailBinding;
import app.binding8.CardIconBinding;
import app.binding8.TwoTextBinding3;
import app.binding8.MallShopBinding2;
import app.binding8.StampCardHistoryBinding;
import app.binding8.CyraNiaSpecAelStandardFareCardBinding;
import app.binding8.StampCardItemBinding;
import app.binding8.RouteSpecCardBinding;
import app.binding8.CyraNiaSpecEalFareCardBinding;
import app.databinding6.FareTableBinding;
import app.binding8.RedemptionLocationBinding3;
import app.binding8.ImageTitleItemBinding;
import app.binding8.RemarkItemBinding;
import app.binding8.RecyclerListBinding3;
import app.binding8.WaitTimeBinding;
import app.binding8.PtrRecyclerBinding;
import app.binding8.InappWebBrowserBinding;
import app.binding8.OctopusBarBinding;
import app.binding8.LorveLiaDetailBinding;
import app.binding8.DonutChartBinding;
import app.profile.ProfilePointTabBindingImpl;
import app.binding11.RegisterMigrationBinding;
import app.binding11.RegistrationFormBinding;
import app.binding11.RegistrationIntroBinding;
import app.binding12.ShopMenuFragmentBinding;
import app.binding12.LocationItemBindingImpl;
import app.telnera.databinding.TelneRaOtpBinding;
import app.telnera.databinding.TelneRaLandingBinding;
import app.telnera.databinding.TelneRaFormBinding;
import app.route.binding.NextTrainLrDetailListBinding;
import app.binding10.TncBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionLocationCellBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailContentBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsPrivilegesListItemBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletListItemBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailCollectSuccessBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionListFragmentBindingImpl;
import app.binding8.BottomBarBinding;
import app.binding8.ContainerBinding2;
import app.databinding6.DialogBindingImpl;
import app.binding8.DialogButtonsBinding;
import app.binding8.EarnPointsBinding;
import app.binding8.EarnPointsBinding2;
import app.binding8.FareSearchBinding;
import app.databinding.landmark.HeaderBindingImpl;
import app.binding8.ItemTicketDetailRouteRjBinding;
import app.binding8.LayoutTextDrawableDown3Binding;
import app.binding8.LayoutTextDrawableDown4Binding;
import app.binding8.LrTicketPurchaseAlertMsgBinding;
import app.binding8.LsLocationFragmentBinding;
import app.binding8.LsNextTrainObmeRoInfoCellBinding;
import app.binding8.LsThemedDialog2Binding;
import app.binding8.LsMinoLixFareLeftBinding;
import app.binding8.LsMinoLixFareRightBinding;
import app.binding8.LsMinoLixRemarkRightBinding;
import app.binding8.MessageButtonBinding;
import app.binding8.NextBusRemarkLeftBinding;
import app.binding8.NextTrainObmeRoInfoDetailCellBinding;
import app.binding8.P2pjpActivityFirstLastTrainHrPage1Binding;
import app.binding8.P2pjpViewFareAel1Binding;
import app.binding8.P2pjpViewFareStandard1Binding;
import app.binding8.P2pjpViewSearchViewBrowsingTabbar2Binding;
import app.binding8.SearchResultListViewBinding;
import app.binding8.StationCarparkBinding;
import app.binding8.StationCarparkPromotionItemBinding;
import app.binding8.StationLineBinding;
import app.binding.mall.WebViewBinding;
import app.binding.p2pjp.StationIconCellBinding;
import app.binding11.SingleFrameBinding;
import app.facilities.databinding.FacilityTypeItemBinding;
import menu.LayoutMainMenuTabBinding;
import app.route.binding.NextTrainHrStationDetailPage1Binding;
import app.route.binding.NextTrainLrStationDetailPage1Binding;
import app.route.binding.RouteItemBinding;
import app.ui.binding3.HomeTitleBindingImpl;
import app.ui.binding3.P2pjpViewSearchViewBrowsingTabbarBinding;
import app.ui.binding3.RouteFareBindingImpl;
import app.ui.binding3.SearchFragmentBinding;
import app.ui.binding3.TabSelectorBindingImpl;
import mapinfo.databinding.P2pjpViewSearchViewActionbar1Binding;
import mapinfo.databinding.P2pjpViewSearchViewBrowsingTabbar1Binding;
import mapinfo.databinding.SearchBrowsingBinding;
import mapinfo.databinding.SearchViewBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionFooterBindingImpl;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketPurchaseRideEntryBindingImpl;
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
import app.binding8.MinoLixRouteDetailBinding;
import app.binding8.LsMinoLixMoreBinding;
import app.binding8.LsMinoLixRouteDetailBinding;
import app.binding8.MinoLixBinding;
import app.binding8.MainFacilitiesBinding;
import app.binding8.RewardStampCardCollectSuccessBinding;
import app.binding8.PayErrorBinding;
import app.binding8.MapInfoBinding2;
import databinding.ActivityMenuBinding;
import app.binding.carpark.CarParkListBinding;
import app.binding.carpark.MallShopListBinding;
import app.binding.carpark.SelectMallBinding;
import app.binding4.PhysicalGiftCollectNowBinding2;
import app.binding4.PromotionScanBindingImpl;
import app.binding4.BarcodeScanBindingImpl;
import app.binding4.RewardsDetailBindingImpl;
import app.binding.redemption.PhysicalGiftDetailBindingImpl;
import app.binding.rewards.RewardStampBinding;
import app.binding.link.AppBarViewPagerBindingImpl;
import app.ui.binding.MemberInviteBinding;
import app.ui.binding.ProfilePromotionCodeBinding;
import app.binding3.PointsHistoryBindingImpl;
import app.binding3.ReceiptDetailBindingImpl;
import app.databinding.LoginBannerBindingImpl;
import app.binding.form.ChangePasswordBinding;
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
import app.databinding6.AlipayDetailRightTabBinding;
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
import app.ticketlist.TicketListFilterBinding;
import app.ui.filter.SearchListBindingImpl;
import ui.stationselect.StationSelectAbstractBindingImpl;
import ui.dialog.BottomDialogCommonBinding;
import app.mall.MallStationBindingImpl;
import app.binding.overlay.CardBindingImpl;
import app.binding.overlay.ItemBindingImpl;
import app.binding.overlay.IconItemBindingImpl;
import app.contacts.binding.ContactItemBinding;
import homepage.CellHomepageNearbyNextTrainBinding;
import homepage.CellHomepageNextTrainInfoBinding;
import homepage.CellHomepageUserExperienceBinding;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.StrokeTextBindingImpl;
import app.shadow.ShadowIconBindingImpl;
import mall.CheckableItemBinding;
import mall.TextBinding;
import app.binding.item.DateItemBinding;
import app.binding.item.ShadowImageTextBinding;
import app.binding.item.DateBarrierLayoutBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout's internal id and the tag on its root view to the binding class that wraps that
 * view. Every supported layout needs three matching parts: an id constant, a switch case, and the
 * exact tag string in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids run from 1 to 50 with no gaps or repeats, because the switch below matches on them.
   * Zero is never used. It is SparseIntArray's default for a missing key, and no case matches it,
   * so an unknown id gives null instead of the wrong binding.
   */
  private static final int LAYOUT_ACTIVITYADDPTNSETTINGPAGE = 1;

  private static final int LAYOUT_ACTIVITYATTRACTIONDETAIL = 2;

  private static final int LAYOUT_ACTIVITYATTRACTIONSETFROMTO = 3;

  private static final int LAYOUT_ACTIVITYCARBONFOOTPRINT = 4;

  private static final int LAYOUT_ACTIVITYCARBONINFO = 5;

  private static final int LAYOUT_ACTIVITYCARBONTANDC = 6;

  private static final int LAYOUT_ACTIVITYFACILITIESDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFACILITIESSELECT = 8;

  private static final int LAYOUT_ACTIVITYLANDMARKDETAIL = 9;

  private static final int LAYOUT_ACTIVITYLIGHTRAILTRAINLOADINGINFOPAGE = 10;

  private static final int LAYOUT_ACTIVITYLSACCOUNTCANCELLATION = 11;

  private static final int LAYOUT_ACTIVITYLSACCOUNTCANCELLATIONRESULT = 12;

  private static final int LAYOUT_ACTIVITYLSBADGEWEBVIEW = 13;

  private static final int LAYOUT_ACTIVITYLSCHANGEPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYLSCHOOSESTATION = 15;

  private static final int LAYOUT_ACTIVITYLSCOPIES = 16;

  /**
   * This is a separate layout from LAYOUT_ACTIVITYLSCOPIES, with its own tag
   * ("activity_ls_copies1_0") and its own binding class, so it needs its own id.
   */
  private static final int LAYOUT_ACTIVITYLSCOPIES1 = 17;

  private static final int LAYOUT_ACTIVITYLSCOUNTEREARNDIALOG = 18;

  private static final int LAYOUT_ACTIVITYLSDIGITALCOUPONDETAIL = 19;

  private static final int LAYOUT_ACTIVITYLSEDITPROFILE = 20;

  private static final int LAYOUT_ACTIVITYLSFORGETPASSWORD = 21;

  private static final int LAYOUT_ACTIVITYLSHOMEMENUSEARCH = 22;

  private static final int LAYOUT_ACTIVITYLSINAPPRATINGDIALOG = 23;

  private static final int LAYOUT_ACTIVITYLSLOYALTYDIALOG = 24;

  private static final int LAYOUT_ACTIVITYLSMAINMENU = 25;

  private static final int LAYOUT_ACTIVITYLSMALLABOUTUS = 26;

  private static final int LAYOUT_ACTIVITYLSMALLCARPARKLIST1 = 27;

  private static final int LAYOUT_ACTIVITYLSMALLMERCHANTOFFERDETAIL = 28;

  private static final int LAYOUT_ACTIVITYLSMALLMERCHANTOFFERLIST = 29;

  private static final int LAYOUT_ACTIVITYLSMALLOFFERDETAIL = 30;

  private static final int LAYOUT_ACTIVITYLSMALLSHOPDETAIL = 31;

  private static final int LAYOUT_ACTIVITYLSMENUSEARCHSHOPLIST = 32;

  private static final int LAYOUT_ACTIVITYLSMENUSEARCHSTATIONLIST = 33;

  private static final int LAYOUT_ACTIVITYLSMOBILEVERIFICATION = 34;

  private static final int LAYOUT_ACTIVITYLSNEWSFEEDDETAIL = 35;

  private static final int LAYOUT_ACTIVITYLSOCTOPUSSUCCESS = 36;

  private static final int LAYOUT_ACTIVITYLSONBOARD = 37;

  private static final int LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTNOW = 38;

  private static final int LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTSUCCESS = 39;

  private static final int LAYOUT_ACTIVITYLSPOINTCONVERSIONFORM = 40;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCATEGORY = 41;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCELL = 42;

  private static final int LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONHEADERNDESCRIPTION = 43;

  private static final int LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONDETAIL = 44;

  private static final int LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONREDEEMBYQRCODE = 45;

  private static final int LAYOUT_ACTIVITYLSPROFILEINBOX = 46;

  private static final int LAYOUT_ACTIVITYLSPROFILEINBOXDETAIL = 47;

  private static final int LAYOUT_ACTIVITYLSPROFILEINVITEFRIENDS = 48;

  private static final int LAYOUT_ACTIVITYLSPROFILEPOINT = 49;

  private static final int LAYOUT_ACTIVITYLSPROFILEPOINTDETAIL = 50;

  /**
   * Keyed by R.layout resource id, valued by that layout's code. 736 is only the starting
   * capacity: put() grows the array when it fills, so going past it costs a reallocation, not a
   * failure. This range uses 500 of those slots, leaving 236 spare at the start. SparseIntArray
   * keeps its keys sorted and finds them by binary search. So the order of the put() calls below
   * decides only which code each layout gets, never whether a lookup succeeds. The field is
   * static, so every instance of the mapper shares one table. SparseIntArray is not synchronized,
   * so filling must finish before lookups run on another thread.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(736);

  static {
    // Both calls run once, in this order, when the class is initialised. That happens before any
    // instance exists, so the lookup is already filled when the mapper is first used.
    putLayoutIds1To500();
    putLayoutIds501To736();
  }

  /**
   * Builds the binding for a view whose layout has the given internal id. The tag must be the
   * exact string the matching case expects. An id with no case returns null. A known id with any
   * other tag, including null, throws.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case creates a new binding on every call. Nothing is cached here, so calling this twice
    // for the same view builds two bindings.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDPTNSETTINGPAGE: {
        // The literal comes first in the equals call, so a null tag simply fails the match and
        // reaches the throw. Calling tag.equals would throw NullPointerException instead. For
        // example, id 1 accepts only "layout/activity_add_ptn_setting_page_0".
        if ("layout/activity_add_ptn_setting_page_0".equals(tag)) {
          return new PtnSettingBindingImpl(component, view);
        }
        // The id was recognised but the view's tag belongs to another layout, or is missing.
        // Failing here stops a binding from being built over a view tree it was not made for. The
        // message includes the received tag for diagnosis.
        throw new IllegalArgumentException("The tag for activity_add_ptn_setting_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTRACTIONDETAIL: {
        if ("layout/activity_attraction_detail_0".equals(tag)) {
          return new AttractionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTRACTIONSETFROMTO: {
        if ("layout/activity_attraction_set_from_to_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.attraction.NewAttractionSetJourneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attraction_set_from_to is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONFOOTPRINT: {
        // Binding class names do not follow layout names here. activity_carbon_foot_print builds
        // CarbonInfoLayoutBindingImpl, and activity_carbon_info builds CarbonChallengeBinding.
        // This switch is the only place that ties them together, so keep each pair exactly as
        // written.
        if ("layout/activity_carbon_foot_print_0".equals(tag)) {
          return new CarbonInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_foot_print is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONINFO: {
        if ("layout/activity_carbon_info_0".equals(tag)) {
          return new CarbonChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARBONTANDC: {
        if ("layout/activity_carbon_t_and_c_0".equals(tag)) {
          return new CarbonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_carbon_t_and_c is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACILITIESDETAIL: {
        if ("layout/activity_facilities_detail_0".equals(tag)) {
          return new ExitInfoActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facilities_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACILITIESSELECT: {
        if ("layout/activity_facilities_select_0".equals(tag)) {
          return new SortListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facilities_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDMARKDETAIL: {
        if ("layout/activity_landmark_detail_0".equals(tag)) {
          // This is ExitInfoBindingImpl from app.databinding.landmark. It is a different class
          // from app.binding.common.ExitInfoBinding, which is used for LAYOUT_ACTIVITYLSCOPIES1.
          // Check the import when editing either case.
          return new ExitInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landmark_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTRAILTRAINLOADINGINFOPAGE: {
        // This layout has two versions, each with its own tag and binding class. The default
        // folder gives RouteDetailBinding. The layout-zh-rTW folder, below, gives
        // TrainInfoBinding. Which tag appears depends on the resource configuration used to
        // inflate the view.
        if ("layout/activity_light_rail_train_loading_info_page_0".equals(tag)) {
          return new RouteDetailBinding(component, view);
        }
        // The two tags can never both match, so the order of these checks does not matter.
        // Removing either one makes inflation under that configuration throw.
        if ("layout-zh-rTW/activity_light_rail_train_loading_info_page_0".equals(tag)) {
          return new app.databinding.traininfo.TrainInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_rail_train_loading_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSACCOUNTCANCELLATION: {
        if ("layout/activity_ls_account_cancellation_0".equals(tag)) {
          return new LsAccountCancellationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_account_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSACCOUNTCANCELLATIONRESULT: {
        if ("layout/activity_ls_account_cancellation_result_0".equals(tag)) {
          return new CloseButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_account_cancellation_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSBADGEWEBVIEW: {
        if ("layout/activity_ls_badge_webview_0".equals(tag)) {
          return new WebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_badge_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCHANGEPASSWORD: {
        if ("layout/activity_ls_change_password_0".equals(tag)) {
          return new PasswordFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCHOOSESTATION: {
        if ("layout/activity_ls_choose_station_0".equals(tag)) {
          // AppBarBindingImpl is named after a part of the screen, not the whole layout. The key
          // to this case is the activity_ls_choose_station tag.
          return new AppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_choose_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOPIES: {
        if ("layout/activity_ls_copies_0".equals(tag)) {
          return new app.databinding3.CopiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_copies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOPIES1: {
        if ("layout/activity_ls_copies1_0".equals(tag)) {
          return new binding.LsCopiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_copies1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSCOUNTEREARNDIALOG: {
        if ("layout/activity_ls_counter_earn_dialog_0".equals(tag)) {
          return new ProCodeEarnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_counter_earn_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSDIGITALCOUPONDETAIL: {
        if ("layout/activity_ls_digital_coupon_detail_0".equals(tag)) {
          return new LSDigitalCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_digital_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSEDITPROFILE: {
        if ("layout/activity_ls_edit_profile_0".equals(tag)) {
          return new MenuFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSFORGETPASSWORD: {
        if ("layout/activity_ls_forget_password_0".equals(tag)) {
          return new EmailFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSHOMEMENUSEARCH: {
        if ("layout/activity_ls_home_menu_search_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_home_menu_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSINAPPRATINGDIALOG: {
        if ("layout/activity_ls_in_app_rating_dialog_0".equals(tag)) {
          return new LsInAppRatingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_in_app_rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSLOYALTYDIALOG: {
        if ("layout/activity_ls_loyalty_dialog_0".equals(tag)) {
          return new LoyaltyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_loyalty_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMAINMENU: {
        if ("layout/activity_ls_main_menu_0".equals(tag)) {
          return new MainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLABOUTUS: {
        if ("layout/activity_ls_mall_about_us_0".equals(tag)) {
          return new MallInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLCARPARKLIST1: {
        if ("layout/activity_ls_mall_carpark_list1_0".equals(tag)) {
          // The "1" in this constant and in the tag is part of the layout name, so it must appear
          // in both.
          return new AppBarWithListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_carpark_list1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLMERCHANTOFFERDETAIL: {
        if ("layout/activity_ls_mall_merchant_offer_detail_0".equals(tag)) {
          return new OfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_merchant_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLMERCHANTOFFERLIST: {
        if ("layout/activity_ls_mall_merchant_offer_list_0".equals(tag)) {
          return new MallOffersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_merchant_offer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLOFFERDETAIL: {
        if ("layout/activity_ls_mall_offer_detail_0".equals(tag)) {
          return new app.binding.mall.LsMallOfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMALLSHOPDETAIL: {
        if ("layout/activity_ls_mall_shop_detail_0".equals(tag)) {
          return new layoutbinding.ShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_shop_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMENUSEARCHSHOPLIST: {
        if ("layout/activity_ls_menu_search_shop_list_0".equals(tag)) {
          return new app.ui.databinding.LsMenuSearchShopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_menu_search_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMENUSEARCHSTATIONLIST: {
        if ("layout/activity_ls_menu_search_station_list_0".equals(tag)) {
          return new SearchStationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_menu_search_station_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSMOBILEVERIFICATION: {
        if ("layout/activity_ls_mobile_verification_0".equals(tag)) {
          return new OnboardVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mobile_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSNEWSFEEDDETAIL: {
        if ("layout/activity_ls_news_feed_detail_0".equals(tag)) {
          return new NewsFeedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_news_feed_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSOCTOPUSSUCCESS: {
        if ("layout/activity_ls_octopus_success_0".equals(tag)) {
          return new SuccessMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_octopus_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSONBOARD: {
        if ("layout/activity_ls_onboard_0".equals(tag)) {
          // The onboard layout builds LoginViewBindingImpl, and activity_ls_mobile_verification
          // builds OnboardVerificationBinding. As elsewhere, match on the tag, not on the class
          // name.
          return new LoginViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_onboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTNOW: {
        if ("layout/activity_ls_physical_gift_collect_now_0".equals(tag)) {
          return new LSPhysicalGiftCollectNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_physical_gift_collect_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPHYSICALGIFTCOLLECTSUCCESS: {
        if ("layout/activity_ls_physical_gift_collect_success_0".equals(tag)) {
          return new LSCollectPhysicalGiftSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_physical_gift_collect_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTCONVERSIONFORM: {
        if ("layout/activity_ls_point_conversion_form_0".equals(tag)) {
          return new TelneRaPcFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_conversion_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCATEGORY: {
        if ("layout/activity_ls_point_earning_latest_promotion_category_0".equals(tag)) {
          return new CategoryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONCELL: {
        if ("layout/activity_ls_point_earning_latest_promotion_cell_0".equals(tag)) {
          return new LsPointEarningLatestPromotionCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPOINTEARNINGLATESTPROMOTIONHEADERNDESCRIPTION: {
        // The tag spells the layout name in full ("header_n_description"). A shorter or different
        // spelling never matches and throws.
        if ("layout/activity_ls_point_earning_latest_promotion_header_n_description_0".equals(tag)) {
          return new DescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_header_n_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONDETAIL: {
        if ("layout/activity_ls_privilege_promotion_detail_0".equals(tag)) {
          return new LSPrivilegePromotionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_privilege_promotion_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPRIVILEGEPROMOTIONREDEEMBYQRCODE: {
        if ("layout/activity_ls_privilege_promotion_redeem_by_qrcode_0".equals(tag)) {
          return new LSPrivilegePromotionRedeemByQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_privilege_promotion_redeem_by_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINBOX: {
        if ("layout/activity_ls_profile_inbox_0".equals(tag)) {
          return new app.databinding3.LsProfileInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINBOXDETAIL: {
        if ("layout/activity_ls_profile_inbox_detail_0".equals(tag)) {
          return new InboxMessageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_inbox_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEINVITEFRIENDS: {
        if ("layout/activity_ls_profile_invite_friends_0".equals(tag)) {
          return new MemberGetMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEPOINT: {
        if ("layout/activity_ls_profile_point_0".equals(tag)) {
          return new PointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLSPROFILEPOINTDETAIL: {
        if ("layout/activity_ls_profile_point_detail_0".equals(tag)) {
          return new ReceiptDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_point_detail is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, such as 0 or any value outside 1 to 50.
    // Callers get null, not an exception.
    return null;
  }
  // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case ends in a return or a throw, so no case falls through into the next. A new case
    // without its own throw would drop into the following case's tag check and report the wrong
    // layout name in its exception.
    switch(layoutId) {
      // The binding class is chosen by the id alone and is not derived from the tag text. Changing
      // which class a layout uses means editing only its case, but the id, the tag string and the
      // class must stay in step with one another.
      case 51:
          // The literal is the receiver of equals, so a null tag never throws a
          // NullPointerException here. It fails the check and reaches the IllegalArgumentException
          // below with "Received: null". Only the tag ending in "_0" is accepted for each layout,
          // so any other suffix on the same layout is rejected too.
          if ("layout/activity_ls_profile_point_preview_image_0".equals(tag)) {
            return new app.databinding3.ImageAppBarBinding(component, view);
          }
          // A mismatched tag means the root view was not inflated from the layout this id names,
          // so the binding's view references would not line up with the hierarchy. Failing here
          // stops a binding from being built over the wrong views. The message repeats the layout
          // name from the tag, so the two strings must change together.
          throw new IllegalArgumentException("The tag for activity_ls_profile_point_preview_image is invalid. Received: " + tag);
      case 52:
          if ("layout/activity_ls_profile_promotion_code_0".equals(tag)) {
            return new CellFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_profile_promotion_code is invalid. Received: " + tag);
      case 53:
          if ("layout/activity_ls_profile_terms_and_conditions_0".equals(tag)) {
            return new profilebinding.ProfileTermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_profile_terms_and_conditions is invalid. Received: " + tag);
      case 54:
          if ("layout/activity_ls_quick_patch_0".equals(tag)) {
            return new app.config2.DebugSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_quick_patch is invalid. Received: " + tag);
      case 55:
          if ("layout/activity_ls_reward_scan_qrcode_0".equals(tag)) {
            return new LSRewardScanQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_reward_scan_qrcode is invalid. Received: " + tag);
      case 56:
          if ("layout/activity_ls_rewards_out_of_quota_dialog_0".equals(tag)) {
            return new LSRewardsOutOfQuotaDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_rewards_out_of_quota_dialog is invalid. Received: " + tag);
      case 57:
          if ("layout/activity_ls_saved_payment_token_0".equals(tag)) {
            return new profilebinding.SavedPaymentTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_saved_payment_token is invalid. Received: " + tag);
      case 58:
          if ("layout/activity_ls_scan_qrcode_0".equals(tag)) {
            return new barcode.binding.BarCodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_scan_qrcode is invalid. Received: " + tag);
      case 59:
          if ("layout/activity_ls_shop_offer_detail_0".equals(tag)) {
            return new shopoffer.ShopOfferDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_shop_offer_detail is invalid. Received: " + tag);
      case 60:
          if ("layout/activity_ls_show_updated_tnc_0".equals(tag)) {
            // The tag and the message use bs_reult_activity1 exactly as spelled. The string must
            // match the root view's tag character for character, so changing the spelling here
            // alone would make every inflation of this layout throw.
            return new binding2.ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_show_updated_tnc is invalid. Received: " + tag);
      case 61:
          if ("layout/activity_ls_simple_webview_0".equals(tag)) {
            return new app.binding.WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_simple_webview is invalid. Received: " + tag);
      case 62:
          if ("layout/activity_ls_stamp_card_earn_dialog_0".equals(tag)) {
            return new StampCardEarnDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_stamp_card_earn_dialog is invalid. Received: " + tag);
      case 63:
          if ("layout/activity_ls_station_shop_detail_0".equals(tag)) {
            return new app.shop.binding.ShopDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_station_shop_detail is invalid. Received: " + tag);
      case 64:
          if ("layout/activity_ls_taxi_offer_detail_0".equals(tag)) {
            return new TaxiOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_taxi_offer_detail is invalid. Received: " + tag);
      case 65:
          if ("layout/activity_ls_taxi_offer_list_0".equals(tag)) {
            return new TaxiOfferListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_taxi_offer_list is invalid. Received: " + tag);
      case 66:
          if ("layout/activity_ls_ticket_list_0".equals(tag)) {
            return new LSTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_ticket_list is invalid. Received: " + tag);
      case 67:
          if ("layout/activity_ls_ticket_purchase_menu_0".equals(tag)) {
            return new app.binding8.LSTicketPurchaseMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_ticket_purchase_menu is invalid. Received: " + tag);
      case 68:
          if ("layout/activity_ls_transit_eta_fare_0".equals(tag)) {
            return new FareTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_fare is invalid. Received: " + tag);
      case 69:
          if ("layout/activity_ls_transit_eta_route_detail_0".equals(tag)) {
            return new app.binding2.RouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_route_detail is invalid. Received: " + tag);
      case 70:
          if ("layout/activity_ls_transit_eta_service_time_0".equals(tag)) {
            return new app.binding.transit.ServiceTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_transit_eta_service_time is invalid. Received: " + tag);
      case 71:
          if ("layout/activity_ls_whatsapp_sticker_0".equals(tag)) {
            return new app.binding9.ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_whatsapp_sticker is invalid. Received: " + tag);
      case 72:
          if ("layout/activity_ls_whatsapp_sticker_detail_0".equals(tag)) {
            return new app.binding9.StickerPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ls_whatsapp_sticker_detail is invalid. Received: " + tag);
      case 73:
          if ("layout/activity_lsinstant_win_campaign_detail_0".equals(tag)) {
            return new LsInstantWinCampaignDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsinstant_win_campaign_detail is invalid. Received: " + tag);
      case 74:
          if ("layout/activity_lsnews_feed_pic_detail_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsnews_feed_pic_detail is invalid. Received: " + tag);
      case 75:
          if ("layout/activity_lsreward_stamp_card_collect_success_0".equals(tag)) {
            return new LsRewardStampCardCollectSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsreward_stamp_card_collect_success is invalid. Received: " + tag);
      case 76:
          if ("layout/activity_lsreward_stamp_card_summary_0".equals(tag)) {
            return new app.binding8.StampCardSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsreward_stamp_card_summary is invalid. Received: " + tag);
      case 77:
          if ("layout/activity_lsrewards_stamp_reward_confirm_0".equals(tag)) {
            return new StampRewardConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsrewards_stamp_reward_confirm is invalid. Received: " + tag);
      case 78:
          if ("layout/activity_lsselect_ticket_type_0".equals(tag)) {
            return new FareTypeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsselect_ticket_type is invalid. Received: " + tag);
      case 79:
          if ("layout/activity_lsselect_video_auto_play_0".equals(tag)) {
            return new VideoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsselect_video_auto_play is invalid. Received: " + tag);
      case 80:
          if ("layout/activity_lssetting_0".equals(tag)) {
            return new app.binding8.LifestyleAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lssetting is invalid. Received: " + tag);
      case 81:
          if ("layout/activity_lsstamp_card_detail_0".equals(tag)) {
            return new StampCardDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_detail is invalid. Received: " + tag);
      case 82:
          if ("layout/activity_lsstamp_card_gift_out_of_stock_0".equals(tag)) {
            return new BackButtonAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_gift_out_of_stock is invalid. Received: " + tag);
      case 83:
          if ("layout/activity_lsstamp_card_history_0".equals(tag)) {
            return new RewardsStampHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_history is invalid. Received: " + tag);
      case 84:
          if ("layout/activity_lsstamp_card_history_detail_0".equals(tag)) {
            return new StampCardHistoryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_history_detail is invalid. Received: " + tag);
      case 85:
          if ("layout/activity_lsstamp_card_redeem_reward_0".equals(tag)) {
            return new RewardsStampRedeemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstamp_card_redeem_reward is invalid. Received: " + tag);
      case 86:
          if ("layout/activity_lsstation_car_park1_0".equals(tag)) {
            return new StationCarParkBinding1(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_car_park1 is invalid. Received: " + tag);
      case 87:
          if ("layout/activity_lsstation_carpark_detail1_0".equals(tag)) {
            return new StationCarparkBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_carpark_detail1 is invalid. Received: " + tag);
      case 88:
          if ("layout/activity_lsstation_carpark_promotion_detail1_0".equals(tag)) {
            return new app.binding8.StationCarparkPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsstation_carpark_promotion_detail1 is invalid. Received: " + tag);
      case 89:
          if ("layout/activity_purchase_ticket_complete_0".equals(tag)) {
            return new PurchaseTicketCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_ticket_complete is invalid. Received: " + tag);
      case 90:
          if ("layout/activity_reward_0".equals(tag)) {
            return new app.carbon.binding.CarbonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
      case 91:
          if ("layout/activity_station_landmarks1_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_landmarks1 is invalid. Received: " + tag);
      case 92:
          if ("layout/activity_test_0".equals(tag)) {
            return new TestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      case 93:
          if ("layout/airport_express_hktaxi_main_page_0".equals(tag)) {
            return new StationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for airport_express_hktaxi_main_page is invalid. Received: " + tag);
      case 94:
          if ("layout/attractions_main_view_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.attraction.AttractionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attractions_main_view is invalid. Received: " + tag);
      case 95:
          if ("layout/barrier_free_main_page_v2_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for barrier_free_main_page_v2 is invalid. Received: " + tag);
      case 96:
          if ("layout/barrier_free_station_list_v2_0".equals(tag)) {
            return new ChooseSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for barrier_free_station_list_v2 is invalid. Received: " + tag);
      case 97:
          if ("layout/bs_info_activity1_0".equals(tag)) {
            return new app.binding8.LiftPopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_info_activity1 is invalid. Received: " + tag);
      case 98:
          if ("layout/bs_reult_activity1_0".equals(tag)) {
            return new BsResultActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_reult_activity1 is invalid. Received: " + tag);
      case 99:
          if ("layout/bs_select_exit_activity_0".equals(tag)) {
            return new BSSelectExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_exit_activity is invalid. Received: " + tag);
      // This is the highest id this method handles; 101 and above skip the switch and return null
      // below.
      case 100:
          if ("layout/bs_select_exit_activity1_0".equals(tag)) {
            return new app.binding8.FastExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_exit_activity1 is invalid. Received: " + tag);
    }
    // Reached only for ids outside 51 to 100, since every case above ends in a return or a throw.
    // An id inside this range never yields null: it gets either its binding or an exception. The
    // caller must handle null for ids this method does not cover.
    return null;
  }
  /*
   * Maps the internal layout ids 501 to 550 to their binding classes.
   */
  private final ViewDataBinding bindLayouts501To550(DataBindingComponent dataBindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. The id picks
    // the case, and the view's tag must then equal that layout's tag string exactly. A null tag
    // fails the equals check and throws, with "Received: null" in the message. Java rejects
    // duplicate case labels at compile time, so each id can appear only once. Adding a layout
    // means adding a new case with its own id, tag string and message.
    switch(layoutId) {
      case 501: {
        // Only the tag ending in "_0" is accepted. For example, id 501 with tag
        // "layout/v3_fragment_app_or_loyalty_tnc_0" builds a TncBindingImpl. The same id with a
        // tag ending in "_1", or with any other string, reaches the throw below. The same rule
        // holds in every case.
        if ("layout/v3_fragment_app_or_loyalty_tnc_0".equals(tag)) {
          // The component and view go straight to the binding's constructor. This method reads
          // neither of them.
          return new TncBindingImpl(dataBindingComponent, view);
        }
        // The message gives the layout name without the "layout/" prefix and the "_0" suffix, and
        // appends the received tag as it is. A mismatch therefore shows both what was expected and
        // what arrived.
        throw new IllegalArgumentException("The tag for v3_fragment_app_or_loyalty_tnc is invalid. Received: " + tag);
      }
      case 502: {
        if ("layout/v3_fragment_carpark_detail_fee_0".equals(tag)) {
          return new CarparkDetailFeeBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_carpark_detail_fee is invalid. Received: " + tag);
      }
      case 503: {
        if ("layout/v3_fragment_contact_us_general_tab_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.contactus.GeneralTabBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_general_tab is invalid. Received: " + tag);
      }
      case 504: {
        if ("layout/v3_fragment_contact_us_mall_tab_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.contactus.MallTabBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_mall_tab is invalid. Received: " + tag);
      }
      case 505: {
        if ("layout/v3_fragment_contact_us_station_tab_0".equals(tag)) {
          return new ContactUsStationTabBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_contact_us_station_tab is invalid. Received: " + tag);
      }
      case 506: {
        if ("layout/v3_fragment_edit_mobile_form_0".equals(tag)) {
          return new app.databinding3.EditMobileFormBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_mobile_form is invalid. Received: " + tag);
      }
      case 507: {
        if ("layout/v3_fragment_edit_octopus_form_0".equals(tag)) {
          return new EditProfileFormBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_octopus_form is invalid. Received: " + tag);
      }
      case 508: {
        if ("layout/v3_fragment_edit_profile_form_0".equals(tag)) {
          return new app.ui.binding.EditProfileFormBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_profile_form is invalid. Received: " + tag);
      }
      case 509: {
        if ("layout/v3_fragment_edit_profile_option_0".equals(tag)) {
          return new AccountSettingsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_edit_profile_option is invalid. Received: " + tag);
      }
      case 510: {
        if ("layout/v3_fragment_fare_octopus_0".equals(tag)) {
          return new RouteCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_octopus is invalid. Received: " + tag);
      }
      case 511: {
        if ("layout/v3_fragment_fare_other_0".equals(tag)) {
          return new FareOtherBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_other is invalid. Received: " + tag);
      }
      case 512: {
        if ("layout/v3_fragment_fare_single_ride_ticket_0".equals(tag)) {
          return new app.binding8.FragmentFareSingleRideTicketBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_fare_single_ride_ticket is invalid. Received: " + tag);
      }
      case 513: {
        if ("layout/v3_fragment_home_meun_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.tab.home.ToolsFragmentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_meun is invalid. Received: " + tag);
      }
      case 514: {
        if ("layout/v3_fragment_home_newsfeed_0".equals(tag)) {
          return new NewsFeedFragmentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_newsfeed is invalid. Received: " + tag);
      }
      case 515: {
        if ("layout/v3_fragment_home_promotion_0".equals(tag)) {
          return new WelcomeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_promotion is invalid. Received: " + tag);
      }
      case 516: {
        if ("layout/v3_fragment_home_station_route_info_0".equals(tag)) {
          return new MobilityCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_home_station_route_info is invalid. Received: " + tag);
      }
      case 517: {
        if ("layout/v3_fragment_homepage_mobility_card_0".equals(tag)) {
          return new HomepageMobilityCardBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_mobility_card is invalid. Received: " + tag);
      }
      case 518: {
        if ("layout/v3_fragment_homepage_station_status_0".equals(tag)) {
          return new LimitScrollerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_station_status is invalid. Received: " + tag);
      }
      case 519: {
        if ("layout/v3_fragment_homepage_tools_0".equals(tag)) {
          return new JalviLiaBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_homepage_tools is invalid. Received: " + tag);
      }
      case 520: {
        if ("layout/v3_fragment_in_app_home_tutorial_0".equals(tag)) {
          return new TutorialStepBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_home_tutorial is invalid. Received: " + tag);
      }
      case 521: {
        if ("layout/v3_fragment_in_app_trip_planner_tutorial_0".equals(tag)) {
          return new TutorialStepWithStep3BindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_trip_planner_tutorial is invalid. Received: " + tag);
      }
      case 522: {
        if ("layout/v3_fragment_in_app_welcome_page_0".equals(tag)) {
          return new TutorialListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_in_app_welcome_page is invalid. Received: " + tag);
      }
      case 523: {
        if ("layout/v3_fragment_instant_win_change_0".equals(tag)) {
          return new InstantWinFilterBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_instant_win_change is invalid. Received: " + tag);
      }
      case 524: {
        if ("layout/v3_fragment_instant_win_list_0".equals(tag)) {
          return new InstantWinListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_instant_win_list is invalid. Received: " + tag);
      }
      case 525: {
        if ("layout/v3_fragment_land_mark_map_content_0".equals(tag)) {
          return new LandMarkMapContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_land_mark_map_content is invalid. Received: " + tag);
      }
      case 526: {
        if ("layout/v3_fragment_latest_promotion_filter_list_0".equals(tag)) {
          return new ListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_latest_promotion_filter_list is invalid. Received: " + tag);
      }
      case 527: {
        if ("layout/v3_fragment_loyalty_home_card_0".equals(tag)) {
          return new MemberCardBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_home_card is invalid. Received: " + tag);
      }
      case 528: {
        if ("layout/v3_fragment_loyalty_home_item_0".equals(tag)) {
          return new LoyaltyListBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_home_item is invalid. Received: " + tag);
      }
      case 529: {
        if ("layout/v3_fragment_loyalty_membership_top_bar_0".equals(tag)) {
          return new ToolbarBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_membership_top_bar is invalid. Received: " + tag);
      }
      case 530: {
        if ("layout/v3_fragment_loyalty_meun_0".equals(tag)) {
          return new databinding.LoyaltyMenuBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_loyalty_meun is invalid. Received: " + tag);
      }
      case 531: {
        if ("layout/v3_fragment_ls_airport_express_0".equals(tag)) {
          return new RetrievePurchasedTicketBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_airport_express is invalid. Received: " + tag);
      }
      case 532: {
        if ("layout/v3_fragment_ls_monthly_pass_0".equals(tag)) {
          return new EnquiryTicketBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_monthly_pass is invalid. Received: " + tag);
      }
      case 533: {
        if ("layout/v3_fragment_ls_other_ticket_0".equals(tag)) {
          return new app.ticket.AirportExpressBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_other_ticket is invalid. Received: " + tag);
      }
      case 534: {
        if ("layout/v3_fragment_ls_transit_eta_home_0".equals(tag)) {
          return new BusStopSearchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_home is invalid. Received: " + tag);
      }
      case 535: {
        if ("layout/v3_fragment_ls_transit_eta_search_0".equals(tag)) {
          return new LsMinoLixSearchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_search is invalid. Received: " + tag);
      }
      case 536: {
        if ("layout/v3_fragment_ls_transit_eta_setting_0".equals(tag)) {
          return new LsMinoLixSettingBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ls_transit_eta_setting is invalid. Received: " + tag);
      }
      case 537: {
        if ("layout/v3_fragment_map_info_0".equals(tag)) {
          return new RideMapFragmentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_map_info is invalid. Received: " + tag);
      }
      case 538: {
        if ("layout/v3_fragment_map_info_line_content_0".equals(tag)) {
          return new MapInfoLineContentBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_map_info_line_content is invalid. Received: " + tag);
      }
      case 539: {
        if ("layout/v3_fragment_member_ship_top_bar_0".equals(tag)) {
          return new HomeToolsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_member_ship_top_bar is invalid. Received: " + tag);
      }
      case 540: {
        if ("layout/v3_fragment_mtr_mall_menu_0".equals(tag)) {
          return new MallFragmentBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_mtr_mall_menu is invalid. Received: " + tag);
      }
      case 541: {
        if ("layout/v3_fragment_next_train_map_0".equals(tag)) {
          return new NextTrainMapBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_next_train_map is invalid. Received: " + tag);
      }
      case 542: {
        if ("layout/v3_fragment_next_train_station_0".equals(tag)) {
          return new NextTrainStationBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_next_train_station is invalid. Received: " + tag);
      }
      case 543: {
        if ("layout/v3_fragment_octopus_edit_0".equals(tag)) {
          return new OctopusEditFragmentBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_octopus_edit is invalid. Received: " + tag);
      }
      case 544: {
        if ("layout/v3_fragment_privilege_promotion_detail_with_campaign_0".equals(tag)) {
          return new PromotionDetailBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_privilege_promotion_detail_with_campaign is invalid. Received: " + tag);
      }
      case 545: {
        if ("layout/v3_fragment_promotion_content_detail_0".equals(tag)) {
          return new PromotionPhotoDetailBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_promotion_content_detail is invalid. Received: " + tag);
      }
      case 546: {
        if ("layout/v3_fragment_promotion_detail_with_campaign_0".equals(tag)) {
          return new PromotionDetailWithCampaignBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_promotion_detail_with_campaign is invalid. Received: " + tag);
      }
      case 547: {
        if ("layout/v3_fragment_push_registration_0".equals(tag)) {
          return new OfferConfirmBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_push_registration is invalid. Received: " + tag);
      }
      case 548: {
        if ("layout/v3_fragment_registration_form_0".equals(tag)) {
          return new FrameContainerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_form is invalid. Received: " + tag);
      }
      case 549: {
        if ("layout/v3_fragment_registration_join_now_0".equals(tag)) {
          return new JoinPromptBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_join_now is invalid. Received: " + tag);
      }
      case 550: {
        if ("layout/v3_fragment_registration_step_1_0".equals(tag)) {
          return new RegistrationFormBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_1 is invalid. Received: " + tag);
      }
    }
    // Ids outside 501 to 550 fall out of the switch and return null instead of throwing. Callers
    // get null for an unknown id and must check for it. Only a known id with the wrong tag throws.
    return null;
  }

  /**
   * Builds a new binding for the root view of one layout on every call. The tag must be the exact
   * string that root view carries for that layout. An id in range with any other tag throws
   * IllegalArgumentException, while an id outside 551 to 600 returns null. The component and view
   * are passed straight to the binding's constructor.
   */
  private final ViewDataBinding bindLayouts551To600(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids run one after another in the alphabetical order of the layout names, from
    // v3_fragment_registration_step_2 at 551 to v3_item_mobility_no_office at 600. The id, tag
    // string and class of each case belong together. Changing one of them alone either makes that
    // case always throw or builds the wrong class.
    switch (internalId) {
      case  551: {
        // String.equals on the literal returns false for a null tag rather than throwing a
        // NullPointerException, so a null tag reaches the throw below with "Received: null". Only
        // the exact "layout/" folder string with the "_0" suffix matches. A tag naming any other
        // folder or index does not.
        if ("layout/v3_fragment_registration_step_2_0".equals(tag)) {
          return new CheckDigitFormBinding(component, view);
        }
        // A known id paired with the wrong tag is treated as an error, not a miss. The message
        // gives the layout name without the "layout/" prefix or "_0" suffix, then the tag as
        // received.
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_2 is invalid. Received: " + tag);
      }
      case  552: {
        if ("layout/v3_fragment_registration_step_3_0".equals(tag)) {
          return new PasswordSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_3 is invalid. Received: " + tag);
      }
      case  553: {
        if ("layout/v3_fragment_registration_step_4_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_4 is invalid. Received: " + tag);
      }
      // The step number in a layout name need not match the class name: step_5 builds
      // Step4DobBinding, and step_2 builds CheckDigitFormBinding.
      case  554: {
        if ("layout/v3_fragment_registration_step_5_0".equals(tag)) {
          return new Step4DobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_5 is invalid. Received: " + tag);
      }
      case  555: {
        if ("layout/v3_fragment_registration_step_6_0".equals(tag)) {
          return new AreaCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_registration_step_6 is invalid. Received: " + tag);
      }
      case  556: {
        if ("layout/v3_fragment_rewards_stamp_list_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_stamp_list is invalid. Received: " + tag);
      }
      case  557: {
        if ("layout/v3_fragment_rewards_stamp_tab_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_stamp_tab is invalid. Received: " + tag);
      }
      case  558: {
        if ("layout/v3_fragment_rewards_wallet_0".equals(tag)) {
          return new app.binding.rewards.FragmentRewardsWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_wallet is invalid. Received: " + tag);
      }
      case  559: {
        if ("layout/v3_fragment_rewards_wallet_tab_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardsWalletTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_rewards_wallet_tab is invalid. Received: " + tag);
      }
      case  560: {
        if ("layout/v3_fragment_ride_menu_choose_content_0".equals(tag)) {
          return new app.binding8.RideMenuChooseContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_choose_content is invalid. Received: " + tag);
      }
      case  561: {
        if ("layout/v3_fragment_ride_menu_live_content_0".equals(tag)) {
          return new dk.RideLiveContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_live_content is invalid. Received: " + tag);
      }
      // Layout v3_fragment_ride_menu_top builds ActionBarBindingImpl. Find a case by its tag, not
      // by a class named after the layout.
      case  562: {
        if ("layout/v3_fragment_ride_menu_top_0".equals(tag)) {
          return new dk.RideMenuTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_menu_top is invalid. Received: " + tag);
      }
      case  563: {
        // The tag spells "meun" just as the layout name does. The literal must match that name
        // character for character, so respelling it here alone makes this case always throw.
        if ("layout/v3_fragment_ride_meun_0".equals(tag)) {
          return new dk.FragmentRideMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_ride_meun is invalid. Received: " + tag);
      }
      case  564: {
        if ("layout/v3_fragment_search_bookmark_0".equals(tag)) {
          return new SearchBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_search_bookmark is invalid. Received: " + tag);
      }
      case  565: {
        if ("layout/v3_fragment_search_history_0".equals(tag)) {
          return new SearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_search_history is invalid. Received: " + tag);
      }
      case  566: {
        if ("layout/v3_fragment_self_earn_form_receipt_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.upload_receipt.ReceiptFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_receipt is invalid. Received: " + tag);
      }
      case  567: {
        if ("layout/v3_fragment_self_earn_form_summary_0".equals(tag)) {
          return new ReceiptFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_summary is invalid. Received: " + tag);
      }
      case  568: {
        if ("layout/v3_fragment_self_earn_form_use_photo_0".equals(tag)) {
          return new app.receipt.binding.MellaViaFormUsePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_form_use_photo is invalid. Received: " + tag);
      }
      case  569: {
        if ("layout/v3_fragment_self_earn_select_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.upload_receipt.V3FragmentMellaViaSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_self_earn_select is invalid. Received: " + tag);
      }
      case  570: {
        if ("layout/v3_fragment_shop_menu_bar_0".equals(tag)) {
          return new ShopMenuBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_shop_menu_bar is invalid. Received: " + tag);
      }
      // Layout v3_fragment_tnc builds StartPageBindingImpl, imported from app.ui.language.
      case  571: {
        if ("layout/v3_fragment_tnc_0".equals(tag)) {
          return new StartPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_tnc is invalid. Received: " + tag);
      }
      case  572: {
        if ("layout/v3_free_ticket_detail_right_0".equals(tag)) {
          return new app.binding8.TicketTncBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_free_ticket_detail_right is invalid. Received: " + tag);
      }
      case  573: {
        if ("layout/v3_free_ticket_left_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_free_ticket_left is invalid. Received: " + tag);
      }
      case  574: {
        if ("layout/v3_google_ad_cell_0".equals(tag)) {
          return new app.databinding6.SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_google_ad_cell is invalid. Received: " + tag);
      }
      case  575: {
        if ("layout/v3_hr_bottom_tabbar_0".equals(tag)) {
          return new LorveLiaBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_hr_bottom_tabbar is invalid. Received: " + tag);
      }
      case  576: {
        if ("layout/v3_hr_route_time_info_bottom_dialog_0".equals(tag)) {
          return new CyraNiaTimeInfoBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_hr_route_time_info_bottom_dialog is invalid. Received: " + tag);
      }
      case  577: {
        if ("layout/v3_instant_win_campaign_detail_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_instant_win_campaign_detail is invalid. Received: " + tag);
      }
      // The three alltools layouts build classes from app.databinding.items: ItemBinding for the
      // item, TextItemBinding for the category and ItemContainerBinding for the placeholder
      // background.
      case  578: {
        if ("layout/v3_item_alltools_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools is invalid. Received: " + tag);
      }
      case  579: {
        if ("layout/v3_item_alltools_category_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools_category is invalid. Received: " + tag);
      }
      case  580: {
        if ("layout/v3_item_alltools_placeholder_bg_0".equals(tag)) {
          return new ItemContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_alltools_placeholder_bg is invalid. Received: " + tag);
      }
      case  581: {
        if ("layout/v3_item_city_saver_item_0".equals(tag)) {
          return new app.databinding6.ZalveLorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_city_saver_item is invalid. Received: " + tag);
      }
      case  582: {
        if ("layout/v3_item_collect_now_location_view_0".equals(tag)) {
          return new CollectNowLocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_collect_now_location_view is invalid. Received: " + tag);
      }
      case  583: {
        if ("layout/v3_item_common_bottom_list_0".equals(tag)) {
          return new MallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_common_bottom_list is invalid. Received: " + tag);
      }
      case  584: {
        if ("layout/v3_item_earn_point_function_0".equals(tag)) {
          return new EarnPointFunctionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_function is invalid. Received: " + tag);
      }
      case  585: {
        if ("layout/v3_item_earn_point_more_0".equals(tag)) {
          return new EarnPointMoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_more is invalid. Received: " + tag);
      }
      case  586: {
        if ("layout/v3_item_earn_point_onboard_point_conversion_0".equals(tag)) {
          return new EarnPointOnboardTelneRaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_onboard_point_conversion is invalid. Received: " + tag);
      }
      case  587: {
        if ("layout/v3_item_earn_point_onboard_shop_0".equals(tag)) {
          return new EarnPointOnboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_onboard_shop is invalid. Received: " + tag);
      }
      case  588: {
        if ("layout/v3_item_earn_point_ride_onboard_ride_0".equals(tag)) {
          return new RideOnboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_earn_point_ride_onboard_ride is invalid. Received: " + tag);
      }
      case  589: {
        if ("layout/v3_item_fragment_homepage_tools_0".equals(tag)) {
          return new OperateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_fragment_homepage_tools is invalid. Received: " + tag);
      }
      case  590: {
        if ("layout/v3_item_homepage_banner_message_0".equals(tag)) {
          return new HomepageBannerMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_banner_message is invalid. Received: " + tag);
      }
      case  591: {
        if ("layout/v3_item_homepage_route_msg_0".equals(tag)) {
          return new HomepageRouteMsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_route_msg is invalid. Received: " + tag);
      }
      case  592: {
        if ("layout/v3_item_homepage_upload_receipt_0".equals(tag)) {
          return new TitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_homepage_upload_receipt is invalid. Received: " + tag);
      }
      case  593: {
        if ("layout/v3_item_link_oct_dialog_0".equals(tag)) {
          return new app.binding8.LinkOctDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_link_oct_dialog is invalid. Received: " + tag);
      }
      case  594: {
        if ("layout/v3_item_mobility_address_0".equals(tag)) {
          return new MobilityAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_address is invalid. Received: " + tag);
      }
      case  595: {
        if ("layout/v3_item_mobility_guild_0".equals(tag)) {
          return new RouteEditItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_guild is invalid. Received: " + tag);
      }
      case  596: {
        if ("layout/v3_item_mobility_next_bus_0".equals(tag)) {
          return new MobilityNextBusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_next_bus is invalid. Received: " + tag);
      }
      case  597: {
        if ("layout/v3_item_mobility_next_train_0".equals(tag)) {
          return new MobilityNextTrainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_next_train is invalid. Received: " + tag);
      }
      case  598: {
        if ("layout/v3_item_mobility_no_collection_0".equals(tag)) {
          return new MobilityNoCollectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_collection is invalid. Received: " + tag);
      }
      case  599: {
        if ("layout/v3_item_mobility_no_home_0".equals(tag)) {
          return new app.binding8.NoHomeCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_home is invalid. Received: " + tag);
      }
      case  600: {
        if ("layout/v3_item_mobility_no_office_0".equals(tag)) {
          return new MobilityNoOfficeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_item_mobility_no_office is invalid. Received: " + tag);
      }
    }
    // Only ids with no case reach this line, so null here means the id is not one of 551 to 600. A
    // known id with a wrong tag never gets here; it throws instead.
    return null;
  }

  // Builds the binding for a layout id, after checking the view's tag; unknown ids give null.
  private final ViewDataBinding bindLayouts601To650(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case checks the layout id first and then the view's tag. A view whose id matches but
    // whose tag does not throws instead of quietly getting a binding built for another layout.
    switch(layoutId) {
        /* v3_item_mobility_type_0 */
        case  601: {
          // The equals call is made on the literal, so a null tag gives false and reaches the
          // exception below instead of throwing a NullPointerException here. The trailing "_0" in
          // every expected tag is part of the string that must match, not a separator.
          if ("layout/v3_item_mobility_type_0".equals(tag)) {
            // Binding class names here do not follow the layout names. Renaming a layout or a
            // class means updating this case by hand, since nothing ties the two together.
            return new MobilityTypeItemBinding2(component, view);
          }
          // The message names the layout without its "_0" suffix, while the check above needs the
          // suffix. Searching for the message text alone will not find the exact tag that was
          // expected.
          throw new IllegalArgumentException("The tag for v3_item_mobility_type is invalid. Received: " + tag);
        }
        /* v3_item_point_conversion_recycler_view_0 */
        case  602: {
          if ("layout/v3_item_point_conversion_recycler_view_0".equals(tag)) {
            // The point conversion recycler view layout builds a TitleDescItemBinding. The class
            // name gives no hint of which layout it serves, so this line is the only record of the
            // pairing.
            return new TitleDescItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_point_conversion_recycler_view is invalid. Received: " + tag);
        }
        /* v3_item_point_function_dialog_0 */
        case  603: {
          if ("layout/v3_item_point_function_dialog_0".equals(tag)) {
            return new PointFunctionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_point_function_dialog is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_detail_list_view_0 */
        case  604: {
          if ("layout/v3_item_rewards_stamp_detail_list_view_0".equals(tag)) {
            // The stamp detail list view builds StampCardDetailBinding2, not a class named after
            // the layout. Keep the numbered suffix as written, since it selects a different class
            // from any unnumbered one.
            return new StampCardDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_detail_list_view is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_history_list_item_0 */
        case  605: {
          if ("layout/v3_item_rewards_stamp_history_list_item_0".equals(tag)) {
            return new RewardsStampHistoryListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_history_list_item is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_reward_list_item_0 */
        case  606: {
          if ("layout/v3_item_rewards_stamp_reward_list_item_0".equals(tag)) {
            // The stamp reward list item layout builds RedemptionLocationBinding. Any change to
            // that class's constructor must still accept a component and a view, as every case
            // here calls it that way.
            return new RedemptionLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_reward_list_item is invalid. Received: " + tag);
        }
        /* v3_item_rewards_stamp_view_0 */
        case  607: {
          if ("layout/v3_item_rewards_stamp_view_0".equals(tag)) {
            return new app.binding8.RewardsStampViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_stamp_view is invalid. Received: " + tag);
        }
        /* v3_item_rewards_wallet_view_0 */
        case  608: {
          if ("layout/v3_item_rewards_wallet_view_0".equals(tag)) {
            return new RewardsWalletViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_rewards_wallet_view is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_bottom_0 */
        case  609: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_bottom_0".equals(tag)) {
            // The bottom part of the single journey QR purchase fragment builds
            // FooterSubtotalBinding. Ids 609 to 614 all belong to that purchase screen, but each
            // maps to a differently named class.
            return new FooterSubtotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_bottom is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_main_0 */
        case  610: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_main_0".equals(tag)) {
            return new SjqrTicketPurchaseFragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_main is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_mask_pop_0 */
        case  611: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_mask_pop_0".equals(tag)) {
            // The mask pop layout builds ShadowCardBinding6. The numbered suffix tells it apart
            // from any other shadow card binding, so keep it exactly as written.
            return new ShadowCardBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_mask_pop is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_fragment_slide_0 */
        case  612: {
          if ("layout/v3_item_sjqr_ticket_purchase_fragment_slide_0".equals(tag)) {
            return new SjqrTicketPurchaseFragmentSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_fragment_slide is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_journey_path_0 */
        case  613: {
          if ("layout/v3_item_sjqr_ticket_purchase_journey_path_0".equals(tag)) {
            return new JourneyTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_journey_path is invalid. Received: " + tag);
        }
        /* v3_item_sjqr_ticket_purchase_route_0 */
        case  614: {
          if ("layout/v3_item_sjqr_ticket_purchase_route_0".equals(tag)) {
            return new FareSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_sjqr_ticket_purchase_route is invalid. Received: " + tag);
        }
        /* v3_item_station_line_0 */
        case  615: {
          if ("layout/v3_item_station_line_0".equals(tag)) {
            // Ids 615 and 616 both draw station lines but build different classes. Swapping their
            // tags would throw, because each case accepts only its own tag.
            return new DashLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_station_line is invalid. Received: " + tag);
        }
        /* v3_item_station_vertical_line_0 */
        case  616: {
          if ("layout/v3_item_station_vertical_line_0".equals(tag)) {
            return new RoundDashLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_station_vertical_line is invalid. Received: " + tag);
        }
        /* v3_item_subcategory_checkbox_0 */
        case  617: {
          if ("layout/v3_item_subcategory_checkbox_0".equals(tag)) {
            return new SubcategoryCheckboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_subcategory_checkbox is invalid. Received: " + tag);
        }
        /* v3_item_ticket_purchase_0 */
        case  618: {
          if ("layout/v3_item_ticket_purchase_0".equals(tag)) {
            return new TicketPurchaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_purchase is invalid. Received: " + tag);
        }
        /* v3_item_ticket_transaction_detail_2_0 */
        case  619: {
          if ("layout/v3_item_ticket_transaction_detail_2_0".equals(tag)) {
            return new TicketDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_transaction_detail_2 is invalid. Received: " + tag);
        }
        /* v3_item_ticket_transaction_header_0 */
        case  620: {
          if ("layout/v3_item_ticket_transaction_header_0".equals(tag)) {
            return new TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_ticket_transaction_header is invalid. Received: " + tag);
        }
        /* v3_item_welcome_tutorial_0 */
        case  621: {
          if ("layout/v3_item_welcome_tutorial_0".equals(tag)) {
            return new TutorialItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_item_welcome_tutorial is invalid. Received: " + tag);
        }
        /* v3_layout_action_bar_0 */
        case  622: {
          if ("layout/v3_layout_action_bar_0".equals(tag)) {
            return new ActionBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_action_bar is invalid. Received: " + tag);
        }
        /* v3_layout_alltools_title_0 */
        case  623: {
          if ("layout/v3_layout_alltools_title_0".equals(tag)) {
            return new AlltoolsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_alltools_title is invalid. Received: " + tag);
        }
        /* v3_layout_bookmarks_title_0 */
        case  624: {
          if ("layout/v3_layout_bookmarks_title_0".equals(tag)) {
            return new SearchTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_bookmarks_title is invalid. Received: " + tag);
        }
        /* v3_layout_bottom_button_0 */
        case  625: {
          if ("layout/v3_layout_bottom_button_0".equals(tag)) {
            return new ShadowButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_bottom_button is invalid. Received: " + tag);
        }
        /* v3_layout_filter_button_0 */
        case  626: {
          if ("layout/v3_layout_filter_button_0".equals(tag)) {
            return new FilterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_filter_button is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_mobility_card_nearby_station_info_0 */
        case  627: {
          if ("layout/v3_layout_homepage_mobility_card_nearby_station_info_0".equals(tag)) {
            // Classes for ids 627 to 629 and 632 live in a separate package from the rest. Moving
            // them means changing the imports as well as these cases.
            return new NearbyStationInfoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_mobility_card_nearby_station_info is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_mobility_card_suggest_route_0 */
        case  628: {
          if ("layout/v3_layout_homepage_mobility_card_suggest_route_0".equals(tag)) {
            return new SuggestRouteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_mobility_card_suggest_route is invalid. Received: " + tag);
        }
        /* v3_layout_homepage_user_experience_info_0 */
        case  629: {
          if ("layout/v3_layout_homepage_user_experience_info_0".equals(tag)) {
            return new UserExperienceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_homepage_user_experience_info is invalid. Received: " + tag);
        }
        /* v3_layout_mtr_mall_car_park_info_fare_0 */
        case  630: {
          if ("layout/v3_layout_mtr_mall_car_park_info_fare_0".equals(tag)) {
            return new CarParkFareInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_mtr_mall_car_park_info_fare is invalid. Received: " + tag);
        }
        /* v3_layout_mtr_mall_menu_banner_0 */
        case  631: {
          if ("layout/v3_layout_mtr_mall_menu_banner_0".equals(tag)) {
            return new MenuBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_mtr_mall_menu_banner is invalid. Received: " + tag);
        }
        /* v3_layout_newsfeed_page_0 */
        case  632: {
          if ("layout/v3_layout_newsfeed_page_0".equals(tag)) {
            return new NewsfeedPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_newsfeed_page is invalid. Received: " + tag);
        }
        /* v3_layout_overlay_widget_0 */
        case  633: {
          if ("layout/v3_layout_overlay_widget_0".equals(tag)) {
            return new app.binding.overlay.OverlayWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_overlay_widget is invalid. Received: " + tag);
        }
        /* v3_layout_shop_menu_title_0 */
        case  634: {
          if ("layout/v3_layout_shop_menu_title_0".equals(tag)) {
            return new ShopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_shop_menu_title is invalid. Received: " + tag);
        }
        /* v3_layout_station_info_promotions_0 */
        case  635: {
          if ("layout/v3_layout_station_info_promotions_0".equals(tag)) {
            return new StationInfoPromotionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_station_info_promotions is invalid. Received: " + tag);
        }
        /* v3_layout_tnc_collapsible_section_0 */
        case  636: {
          if ("layout/v3_layout_tnc_collapsible_section_0".equals(tag)) {
            return new TncCollapsibleSectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_layout_tnc_collapsible_section is invalid. Received: " + tag);
        }
        /* v3_link_oct_bottom_dialog_fragment_0 */
        case  637: {
          if ("layout/v3_link_oct_bottom_dialog_fragment_0".equals(tag)) {
            return new com.fenbetec.mtrmobile.v3.ui.zalvelor.ConvertInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_link_oct_bottom_dialog_fragment is invalid. Received: " + tag);
        }
        /* v3_lr_bottom_tabbar_0 */
        case  638: {
          if ("layout/v3_lr_bottom_tabbar_0".equals(tag)) {
            return new LrBottomTabbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lr_bottom_tabbar is invalid. Received: " + tag);
        }
        /* v3_lr_from_to_map_0 */
        case  639: {
          if ("layout/v3_lr_from_to_map_0".equals(tag)) {
            return new MapLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lr_from_to_map is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_fragment_0 */
        case  640: {
          if ("layout/v3_lslrticket_purchase_fragment_0".equals(tag)) {
            return new app.binding8.CoordinatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_fragment is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_search_fragment_0 */
        case  641: {
          if ("layout/v3_lslrticket_purchase_search_fragment_0".equals(tag)) {
            return new SearchTabsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_search_fragment is invalid. Received: " + tag);
        }
        /* v3_lslrticket_purchase_summary_0 */
        case  642: {
          if ("layout/v3_lslrticket_purchase_summary_0".equals(tag)) {
            return new LslrTicketPurchaseSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_lslrticket_purchase_summary is invalid. Received: " + tag);
        }
        /* v3_next_bus_bus_dialog_0 */
        case  643: {
          if ("layout/v3_next_bus_bus_dialog_0".equals(tag)) {
            return new BusListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_bus_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_more_0 */
        case  644: {
          if ("layout/v3_next_bus_more_0".equals(tag)) {
            // This case and a few others build an Impl class directly, while most build a plain
            // binding class. Use exactly the class written here, since the two forms are different
            // types.
            return new NextBusMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_more is invalid. Received: " + tag);
        }
        /* v3_next_bus_msg_bottom_dialog_0 */
        case  645: {
          if ("layout/v3_next_bus_msg_bottom_dialog_0".equals(tag)) {
            return new NextBusMsgBottomDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_msg_bottom_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_msg_bottom_web_dialog_0 */
        case  646: {
          if ("layout/v3_next_bus_msg_bottom_web_dialog_0".equals(tag)) {
            return new NextBusMsgBottomWebDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_msg_bottom_web_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_mtr_bus_dialog_0 */
        case  647: {
          if ("layout/v3_next_bus_mtr_bus_dialog_0".equals(tag)) {
            return new NextBusMtrBusDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_mtr_bus_dialog is invalid. Received: " + tag);
        }
        /* v3_next_bus_remark_0 */
        case  648: {
          if ("layout/v3_next_bus_remark_0".equals(tag)) {
            return new app.binding8.NextBusRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_next_bus_remark is invalid. Received: " + tag);
        }
        /* v3_p2pjp_cell_route_suggest_route_stop_0 */
        case  649: {
          if ("layout/v3_p2pjp_cell_route_suggest_route_stop_0".equals(tag)) {
            // The route suggestion cell uses its Impl class like id 644. The constructor must take
            // a component and a view, matching every other case.
            return new RouteSuggestionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_p2pjp_cell_route_suggest_route_stop is invalid. Received: " + tag);
        }
        /* v3_p2pjp_view_route_hr_barrier_free_menu_0 */
        case  650: {
          if ("layout/v3_p2pjp_view_route_hr_barrier_free_menu_0".equals(tag)) {
            return new P2pjpViewRouteHrLorveLiaMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v3_p2pjp_view_route_hr_barrier_free_menu is invalid. Received: " + tag);
        }
    }
    // Reached only when the id matches no case from 601 to 650. A known id with a bad tag never
    // gets here, because its case has already thrown.
    return null;
  }

  /**
   * Builds the binding for layout ids 651 to 700. For a known id whose tag matches, it returns a
   * newly constructed binding on every call; nothing is cached or reused. A known id with any
   * other tag throws IllegalArgumentException, and an id with no case returns null, so callers
   * must handle both outcomes.
   */
  private final ViewDataBinding bindLayouts651To700(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // No case has a break, and none needs one, because every block ends in return or throw. Keep
    // that rule when adding a case: a block that ended without throwing would fall into the next
    // case and test the next id's tag instead.
    switch (internalId) {
      case  651: {
        // The literal is the receiver of equals, so a null or non-String tag just fails the match
        // and reaches the throw below, never a NullPointerException. The tag must be exactly
        // "layout/" plus the layout name plus "_0"; the same name with any other suffix, such as
        // "_1", is rejected.
        if ("layout/v3_pop_header_0".equals(tag)) {
          return new NameInfoBinding(bindingComponent, view);
        }
        // An id that has a case but a tag that does not match throws rather than returning null,
        // so a view whose tag belongs to another layout is never given this binding class. The
        // layout name in this message is a separate literal from the tag string above and must be
        // kept in step with it. A null tag gives "The tag for v3_pop_header is invalid. Received:
        // null".
        throw new IllegalArgumentException("The tag for v3_pop_header is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/v3_pop_line_info_0".equals(tag)) {
          return new TrainInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_pop_line_info is invalid. Received: " + tag);
      }
      case  653: {
        // For id 653 with the tag "layout/v3_pop_ls_route_info_item_0" this returns a
        // PopLsRouteInfoItemBinding. The same id with "layout/v3_pop_ls_route_info_item_1", or
        // with null, throws.
        if ("layout/v3_pop_ls_route_info_item_0".equals(tag)) {
          return new PopLsRouteInfoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_pop_ls_route_info_item is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/v3_profile_octopus_empty_fragment_0".equals(tag)) {
          return new app.binding3.FrameContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_octopus_empty_fragment is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/v3_profile_point_filter_month_0".equals(tag)) {
          return new NestedScrollBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_point_filter_month is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/v3_profile_point_filter_status_0".equals(tag)) {
          return new PointFilterStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_profile_point_filter_status is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/v3_promotion_head_list_item_0".equals(tag)) {
          return new PromotionHeadListItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_promotion_head_list_item is invalid. Received: " + tag);
      }
      case  658: {
        if ("layout/v3_promotion_list_item_0".equals(tag)) {
          return new PromotionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_promotion_list_item is invalid. Received: " + tag);
      }
      case  659: {
        if ("layout/v3_refresh_bottom_0".equals(tag)) {
          return new RefreshTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_refresh_bottom is invalid. Received: " + tag);
      }
      case  660: {
        if ("layout/v3_rewards_wallet_filter_0".equals(tag)) {
          return new WalletFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_rewards_wallet_filter is invalid. Received: " + tag);
      }
      case  661: {
        if ("layout/v3_route_detail_hr_0".equals(tag)) {
          return new JpRouteResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_hr is invalid. Received: " + tag);
      }
      case  662: {
        if ("layout/v3_route_detail_hr_map_0".equals(tag)) {
          return new RouteDetailHrMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_hr_map is invalid. Received: " + tag);
      }
      case  663: {
        if ("layout/v3_route_detail_lr_0".equals(tag)) {
          return new RouteResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_lr is invalid. Received: " + tag);
      }
      case  664: {
        if ("layout/v3_route_detail_lr_map_0".equals(tag)) {
          return new RouteDetailLrMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_detail_lr_map is invalid. Received: " + tag);
      }
      case  665: {
        if ("layout/v3_route_hr_actionbar_0".equals(tag)) {
          return new StationRouteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_hr_actionbar is invalid. Received: " + tag);
      }
      case  666: {
        if ("layout/v3_route_lr_actionbar_0".equals(tag)) {
          return new RouteFareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_route_lr_actionbar is invalid. Received: " + tag);
      }
      case  667: {
        if ("layout/v3_scan_qrcode_activity_0".equals(tag)) {
          return new ScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_scan_qrcode_activity is invalid. Received: " + tag);
      }
      case  668: {
        if ("layout/v3_suggestion_other_transport_legend_bottom_dialog_0".equals(tag)) {
          return new SuggestionOtherTransportLegendBottomDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_suggestion_other_transport_legend_bottom_dialog is invalid. Received: " + tag);
      }
      case  669: {
        if ("layout/v3_ticket_banner_bottom_dialog_fragment_0".equals(tag)) {
          return new PopupDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_ticket_banner_bottom_dialog_fragment is invalid. Received: " + tag);
      }
      case  670: {
        if ("layout/v3_ticket_style_bottom_dialog_fragment_0".equals(tag)) {
          return new TicketStyleBottomDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_ticket_style_bottom_dialog_fragment is invalid. Received: " + tag);
      }
      case  671: {
        if ("layout/v3_top_hr_lr_layout_0".equals(tag)) {
          // This constructor takes a View array, so the single view is wrapped in a one-element
          // array. Most other cases pass the view directly, so the constructor's parameter type
          // decides which form a case uses.
          return new TopHrLrLayoutBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v3_top_hr_lr_layout is invalid. Received: " + tag);
      }
      case  672: {
        if ("layout/v3_top_message_view_0".equals(tag)) {
          return new OblaLioBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_top_message_view is invalid. Received: " + tag);
      }
      case  673: {
        if ("layout/v3_transit_setting_cell_0".equals(tag)) {
          return new TransitSettingCellBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_transit_setting_cell is invalid. Received: " + tag);
      }
      case  674: {
        if ("layout/v3_upload_receipt_bottom_sheet_dialog_0".equals(tag)) {
          return new UploadReceiptBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_upload_receipt_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  675: {
        if ("layout/v3_view_coupon_collect_0".equals(tag)) {
          return new CouponDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_coupon_collect is invalid. Received: " + tag);
      }
      case  676: {
        if ("layout/v3_view_earn_point_onboard_function_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.V3ViewEarnPointOnboardFunctionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_onboard_function is invalid. Received: " + tag);
      }
      case  677: {
        if ("layout/v3_view_earn_point_onboard_info_0".equals(tag)) {
          return new ViewEarnPointOnboardInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_onboard_info is invalid. Received: " + tag);
      }
      case  678: {
        if ("layout/v3_view_edit_mobile_form_mobile_0".equals(tag)) {
          return new ViewEditMobileFormMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_mobile_form_mobile is invalid. Received: " + tag);
      }
      case  679: {
        if ("layout/v3_view_edit_profile_form_account_info_0".equals(tag)) {
          return new ViewEditProfileFormAccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_account_info is invalid. Received: " + tag);
      }
      case  680: {
        if ("layout/v3_view_edit_profile_form_first_person_0".equals(tag)) {
          return new ViewModelTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_first_person is invalid. Received: " + tag);
      }
      case  681: {
        if ("layout/v3_view_edit_profile_form_language_0".equals(tag)) {
          return new RadioGroupBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_language is invalid. Received: " + tag);
      }
      case  682: {
        if ("layout/v3_view_edit_profile_form_octopus_info_0".equals(tag)) {
          return new OctopusInfoFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_octopus_info is invalid. Received: " + tag);
      }
      case  683: {
        if ("layout/v3_view_edit_profile_form_second_person_0".equals(tag)) {
          return new app.ui.binding.SecondPersonNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_edit_profile_form_second_person is invalid. Received: " + tag);
      }
      case  684: {
        if ("layout/v3_view_jp_alighting_reminder_0".equals(tag)) {
          return new ArrivalStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_jp_alighting_reminder is invalid. Received: " + tag);
      }
      case  685: {
        if ("layout/v3_view_redemption_collect_0".equals(tag)) {
          return new PhysicalGiftDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_redemption_collect is invalid. Received: " + tag);
      }
      case  686: {
        if ("layout/v3_view_saved_payment_token_list_cell_0".equals(tag)) {
          return new ViewSavedPaymentTokenListCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_saved_payment_token_list_cell is invalid. Received: " + tag);
      }
      case  687: {
        if ("layout/view_attraction_detail_hero_0".equals(tag)) {
          return new AttractionHeroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_attraction_detail_hero is invalid. Received: " + tag);
      }
      case  688: {
        if ("layout/view_barrier_free_main_appbar_0".equals(tag)) {
          return new app.databinding.station.ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_barrier_free_main_appbar is invalid. Received: " + tag);
      }
      case  689: {
        if ("layout/view_exit_info_appbar_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.exitInfo.databinding.ExitInfoAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_exit_info_appbar is invalid. Received: " + tag);
      }
      case  690: {
        if ("layout/view_facilities_main_appbar_0".equals(tag)) {
          return new ViewFacilitiesMainAppbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_facilities_main_appbar is invalid. Received: " + tag);
      }
      case  691: {
        if ("layout/view_landmark_detail_hero_0".equals(tag)) {
          return new LandmarkHeroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_landmark_detail_hero is invalid. Received: " + tag);
      }
      case  692: {
        if ("layout/view_ls_appbar_0".equals(tag)) {
          // The constructor takes a View array, so the view is wrapped in a one-element array, as
          // in case 671.
          return new ui.appbar.AppBarBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_ls_appbar is invalid. Received: " + tag);
      }
      case  693: {
        if ("layout/view_ls_edit_mobile_form_mobile_0".equals(tag)) {
          return new ViewLsEditMobileFormMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_mobile_form_mobile is invalid. Received: " + tag);
      }
      case  694: {
        if ("layout/view_ls_edit_profile_form_account_info_0".equals(tag)) {
          return new AccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_account_info is invalid. Received: " + tag);
      }
      case  695: {
        if ("layout/view_ls_edit_profile_form_first_person_0".equals(tag)) {
          return new ViewLsEditProfileFormFirstPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_first_person is invalid. Received: " + tag);
      }
      case  696: {
        if ("layout/view_ls_edit_profile_form_language_0".equals(tag)) {
          return new LanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_language is invalid. Received: " + tag);
      }
      case  697: {
        if ("layout/view_ls_edit_profile_form_octopus_info_0".equals(tag)) {
          return new OctopusRewardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_octopus_info is invalid. Received: " + tag);
      }
      case  698: {
        if ("layout/view_ls_edit_profile_form_second_person_0".equals(tag)) {
          return new SecondPersonNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_second_person is invalid. Received: " + tag);
      }
      case  699: {
        if ("layout/view_ls_edit_profile_form_third_person_0".equals(tag)) {
          return new ThirdPersonNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_third_person is invalid. Received: " + tag);
      }
      // 700 is the last id handled here; 701 onward is handled by bindLayouts701To750.
      // A new id above 700 belongs in that method, because this switch returns null for it.
      case  700: {
        if ("layout/view_ls_error_reload_overlay_0".equals(tag)) {
          return new ErrorOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_error_reload_overlay is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case between 651 and 700. Every case returns or throws, so
    // null here always means the id is outside this method's range, never that a tag failed to
    // match.
    return null;
  }

  /**
   * Same contract as the method above, for ids 701 to 736. Together the two methods cover every id
   * from 651 through 736 with no gaps and no id handled twice, so each id has exactly one expected
   * tag and one binding class.
   */
  private final ViewDataBinding bindLayouts701To750(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // As above, each case ends in return or throw, so no break is needed and no case can fall into
    // the next.
    switch (internalId) {
      // 701 follows directly on from 700 in the method above, so the two switches form one
      // unbroken run of ids.
      case  701: {
        if ("layout/view_ls_mall_menu_header_0".equals(tag)) {
          return new DistrictButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_mall_menu_header is invalid. Received: " + tag);
      }
      case  702: {
        if ("layout/view_ls_point_conversion_landing_info_0".equals(tag)) {
          return new CampaignBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_point_conversion_landing_info is invalid. Received: " + tag);
      }
      case  703: {
        if ("layout/view_ls_profile_allow_access_0".equals(tag)) {
          return new NotificationSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_allow_access is invalid. Received: " + tag);
      }
      case  704: {
        if ("layout/view_ls_profile_app_setting_0".equals(tag)) {
          return new ViewLsProfileAppSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_app_setting is invalid. Received: " + tag);
      }
      case  705: {
        if ("layout/view_ls_profile_invite_0".equals(tag)) {
          return new ViewLsProfileInviteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_invite is invalid. Received: " + tag);
      }
      case  706: {
        if ("layout/view_ls_profile_rail_0".equals(tag)) {
          return new ViewLsProfileRailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_rail is invalid. Received: " + tag);
      }
      case  707: {
        if ("layout/view_ls_profile_tnc_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_tnc is invalid. Received: " + tag);
      }
      case  708: {
        if ("layout/view_ls_redemption_location_0".equals(tag)) {
          return new RedemptionLocationViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_redemption_location is invalid. Received: " + tag);
      }
      case  709: {
        if ("layout/view_ls_registration_form_first_person_0".equals(tag)) {
          return new FirstPersonFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_first_person is invalid. Received: " + tag);
      }
      case  710: {
        if ("layout/view_ls_registration_form_language_0".equals(tag)) {
          return new FirstPersonFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_language is invalid. Received: " + tag);
      }
      case  711: {
        if ("layout/view_ls_registration_form_login_details_0".equals(tag)) {
          return new LsRegistrationFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_registration_form_login_details is invalid. Received: " + tag);
      }
      case  712: {
        if ("layout/view_ls_saved_payment_token_list_cell_0".equals(tag)) {
          return new ViewLsSavedPaymentTokenListCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_saved_payment_token_list_cell is invalid. Received: " + tag);
      }
      case  713: {
        if ("layout/view_ls_shop_menu_header_0".equals(tag)) {
          return new ChooseStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_shop_menu_header is invalid. Received: " + tag);
      }
      case  714: {
        if ("layout/view_ls_snackbar_0".equals(tag)) {
          return new app.binding8.SettingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_snackbar is invalid. Received: " + tag);
      }
      case  715: {
        if ("layout/view_membership_top_bar_0".equals(tag)) {
          // The constructor takes a View array, so the view is wrapped in a one-element array, as
          // in cases 671 and 692.
          return new StationCardBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_membership_top_bar is invalid. Received: " + tag);
      }
      case  716: {
        if ("layout/view_news_feed_detail_page_ttp_0".equals(tag)) {
          return new NewsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_news_feed_detail_page_ttp is invalid. Received: " + tag);
      }
      case  717: {
        if ("layout/view_station_carpark_electric1_0".equals(tag)) {
          return new EvcSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_station_carpark_electric1 is invalid. Received: " + tag);
      }
      case  718: {
        if ("layout/web_view_toolbar3_0".equals(tag)) {
          return new WebViewToolbar3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for web_view_toolbar3 is invalid. Received: " + tag);
      }
      // 719 on: the v3 screens' layouts, appended after the alphabetical run.
      case  719: {
        if ("layout/v3_layout_rewards_tabs_header_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_rewards_tabs_header is invalid. Received: " + tag);
      }
      case  720: {
        if ("layout/v3_view_earn_point_functions_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointFunctionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_functions is invalid. Received: " + tag);
      }
      case  721: {
        if ("layout/v3_view_earn_point_telnera_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.TelneRaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_telnera is invalid. Received: " + tag);
      }
      case  722: {
        if ("layout/v3_view_earn_point_loyalty_functions_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.LoyaltyFunctionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_loyalty_functions is invalid. Received: " + tag);
      }
      case  723: {
        if ("layout/v3_view_earn_point_mella_via_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.MellaViaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_mella_via is invalid. Received: " + tag);
      }
      case  724: {
        if ("layout/v3_view_earn_point_octopus_rewards_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.OctopusRewardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_octopus_rewards is invalid. Received: " + tag);
      }
      case  725: {
        if ("layout/v3_view_earn_point_onboard_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointOnboardViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_view_earn_point_onboard is invalid. Received: " + tag);
      }
      case  726: {
        if ("layout/v3_next_bus_info_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.minoLix.InfoDialogBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_next_bus_info_dialog is invalid. Received: " + tag);
      }
      case  727: {
        if ("layout/v3_next_bus_fare_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.minoLix.NextBusFareDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_next_bus_fare_dialog is invalid. Received: " + tag);
      }
      case  728: {
        if ("layout/v3_dialog_ticket_purchase_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.PurchaseDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_ticket_purchase is invalid. Received: " + tag);
      }
      case  729: {
        if ("layout/v3_layout_free_ticket_app_bar_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketAppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_free_ticket_app_bar is invalid. Received: " + tag);
      }
      case  730: {
        if ("layout/v3_layout_free_ticket_page_header_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketPageHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_free_ticket_page_header is invalid. Received: " + tag);
      }
      case  731: {
        if ("layout/v3_layout_self_earn_receipt_header_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.upload_receipt.ReceiptHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_self_earn_receipt_header is invalid. Received: " + tag);
      }
      case  732: {
        if ("layout/v3_dialog_self_earn_upload_receipt_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.upload_receipt.V3MellaViaUploadReceiptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_self_earn_upload_receipt is invalid. Received: " + tag);
      }
      case  733: {
        if ("layout/v3_layout_octopus_number_input_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.zalvelor.OctopusInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_octopus_number_input is invalid. Received: " + tag);
      }
      case  734: {
        if ("layout/v3_layout_ls_ticket_payment_completed_app_bar_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.garreVio.view.PaymentCompletedAppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_layout_ls_ticket_payment_completed_app_bar is invalid. Received: " + tag);
      }
      case  735: {
        if ("layout/v3_cell_rewards_wallet_entry_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_rewards_wallet_entry is invalid. Received: " + tag);
      }
      case  736: {
        if ("layout/activity_self_earn_location_webview_0".equals(tag)) {
          return new bindings.LocationWebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_earn_location_webview is invalid. Received: " + tag);
      }
      case  737: {
        if ("layout/fragment_next_train_lr_detail_list_0".equals(tag)) {
          return new lrbinding.NextTrainLrDetailListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_train_lr_detail_list is invalid. Received: " + tag);
      }
      case  738: {
        if ("layout/activity_lsrewards_instant_win_congratulation_0".equals(tag)) {
          return new databinding.LSRewardsInstantWinCongratulationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsrewards_instant_win_congratulation is invalid. Received: " + tag);
      }
      case  739: {
        if ("layout/next_train_page_map_view_0".equals(tag)) {
          return new bindings.NextTrainPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_page_map_view is invalid. Received: " + tag);
      }
      case  740: {
        if ("layout/next_train_search_view_0".equals(tag)) {
          return new searchbinding.NextTrainSearchViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_search_view is invalid. Received: " + tag);
      }
      case  741: {
        if ("layout/next_train_lr_station_detail_page_0".equals(tag)) {
          return new databinding.NextTrainPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_station_detail_page is invalid. Received: " + tag);
      }
      case  742: {
        if ("layout/next_train_hr_station_detail_page_0".equals(tag)) {
          return new databinding.NextTrainHRBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_hr_station_detail_page is invalid. Received: " + tag);
      }
      case  743: {
        if ("layout/activity_ls_shop_location_0".equals(tag)) {
          return new layoutbinding.ActivityLsShopLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_shop_location is invalid. Received: " + tag);
      }
      case  744: {
        if ("layout/activity_ls_tml_promotion_0".equals(tag)) {
          return new databinding.ActivityLsTmlPromotionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_promotion is invalid. Received: " + tag);
      }
      case  745: {
        if ("layout/activity_ls_tml_dialog_0".equals(tag)) {
          return new bindings.LSTMLDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_dialog is invalid. Received: " + tag);
      }
      case  746: {
        if ("layout/activity_ls_jetso_detail_0".equals(tag)) {
          return new homebinding.LSJetsoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_jetso_detail is invalid. Received: " + tag);
      }
      case  747: {
        if ("layout/activity_ls_point_earning_latest_promotion_detail_0".equals(tag)) {
          return new homebinding.PromotionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion_detail is invalid. Received: " + tag);
      }
      case  748: {
        if ("layout/activity_ls_tml_stamp_history_0".equals(tag)) {
          return new app.binding5.StampHistoryActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_stamp_history is invalid. Received: " + tag);
      }
      case  749: {
        if ("layout/item_ls_news_feed_reaction_bar_0".equals(tag)) {
          return new app.databinding.layouts.ReactionBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ls_news_feed_reaction_bar is invalid. Received: " + tag);
      }
      case  750: {
        if ("layout/activity_lsinstant_win_detail_more_0".equals(tag)) {
          return new instantwin.LSInstantWinDetailMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsinstant_win_detail_more is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case between 701 and 750. A matched id never gets here
    // because its case returns or throws.
    return null;
  }

  // Creates the bindings for layout ids 751 to 800, in the form of the methods above.
  private final ViewDataBinding bindLayouts751To800(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch (internalId) {
      case  751: {
        if ("layout/activity_ls_city_saver_success_0".equals(tag)) {
          return new layoutbinding.ActivityZalveLorSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_city_saver_success is invalid. Received: " + tag);
      }
      case  752: {
        if ("layout/activity_lsreward_stamp_card_show_points_0".equals(tag)) {
          return new databinding.LSRewardStampCardShowPointsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsreward_stamp_card_show_points is invalid. Received: " + tag);
      }
      case  753: {
        if ("layout/fragment_ls_rewards_stamp_tab_0".equals(tag)) {
          return new app.databinding6.StampCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_rewards_stamp_tab is invalid. Received: " + tag);
      }
      case  754: {
        if ("layout/fragment_ls_instant_win_tab_0".equals(tag)) {
          return new app.databinding6.InstantWinRewardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_instant_win_tab is invalid. Received: " + tag);
      }
      case  755: {
        if ("layout/v3_activity_saved_payment_token_0".equals(tag)) {
          return new SavedPaymentTokenActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_saved_payment_token is invalid. Received: " + tag);
      }
      case  756: {
        if ("layout/activity_ls_ride_offer_detail_0".equals(tag)) {
          return new app.databinding.rideoffer.RideOfferDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_ride_offer_detail is invalid. Received: " + tag);
      }
      case  757: {
        if ("layout/activity_ls_ride_offer_list_0".equals(tag)) {
          return new app.databinding.rideoffer.RideOfferListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_ride_offer_list is invalid. Received: " + tag);
      }
      case  758: {
        if ("layout/activity_ls_point_earning_offer_detail_0".equals(tag)) {
          return new databinding.OfferDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_offer_detail is invalid. Received: " + tag);
      }
      case  759: {
        if ("layout/activity_ls_mall_carpark_list_0".equals(tag)) {
          return new layoutbinding.ActivityLsMallCarparkListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_carpark_list is invalid. Received: " + tag);
      }
      case  760: {
        if ("layout/activity_ls_mall_menu_selection_0".equals(tag)) {
          return new layoutbinding.ActivityLsMallMenuSelectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_menu_selection is invalid. Received: " + tag);
      }
      case  761: {
        if ("layout/fragment_ls_rewards_instant_win_0".equals(tag)) {
          return new app.databinding6.RewardsInstantWinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_rewards_instant_win is invalid. Received: " + tag);
      }
      case  762: {
        if ("layout/fragment_ls_rewards_stamp_0".equals(tag)) {
          return new app.databinding6.StampRewardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_rewards_stamp is invalid. Received: " + tag);
      }
      case  763: {
        if ("layout/activity_ls_privileges_list_0".equals(tag)) {
          return new databinding.RewardsPrivilegesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_privileges_list is invalid. Received: " + tag);
      }
      case  764: {
        if ("layout/cell_empty_0".equals(tag)) {
          return new app.databinding6.EmptyViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_empty is invalid. Received: " + tag);
      }
    }
    return null;
  }

  // Creates the bindings for layout ids 101 to 150
  private final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case follows the same rule. A known id with the matching tag builds its binding. A
    // known id with any other tag throws. The method only returns null when the id is outside 101
    // to 150.
    switch(layoutId) {
      case 101: {
        // The tag must equal the whole string exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal means a null tag simply fails the match instead of
        // throwing NullPointerException.
        if ("layout/cell_ael_fare_0".equals(tag)) {
          return new CellAelFareBinding(component, view);
        }
        // A view whose id is in range but whose tag does not match is rejected rather than bound
        // with the wrong class. A null tag reaches this line too, and the message then ends in
        // "Received: null".
        throw new IllegalArgumentException("The tag for cell_ael_fare is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/cell_attraction_0".equals(tag)) {
          return new AttractionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_attraction is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/cell_coordinate_0".equals(tag)) {
          return new app.binding9.CoordinateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_coordinate is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/cell_expandable_list_header_0".equals(tag)) {
          return new CellExpandableListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_expandable_list_header is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/cell_expandable_list_header1_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.map_info.ExpandableListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_expandable_list_header1 is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/cell_fast_exit_exit_0".equals(tag)) {
          return new CellFastExitExitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_fast_exit_exit is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/cell_footer_ad_0".equals(tag)) {
          return new CellFooterAdBindingImpl(component, view);
        }
        // Cases 104 and 105 have tags that differ only by the "1" before "_0". Because the match
        // is exact, each gets its own binding class from a different package.
        throw new IllegalArgumentException("The tag for cell_footer_ad is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/cell_google_place_prediction_0".equals(tag)) {
          return new CellGooglePlacePredictionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_google_place_prediction is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/cell_home_station_0".equals(tag)) {
          return new CellHomeStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_station is invalid. Received: " + tag);
      }
      // cell_ls_all_stations is bound by LabelFrameBinding. Renaming either the layout or the
      // class means updating this case, because nothing else ties the two names together.
      case 110: {
        if ("layout/cell_hot_offer_list_item_0".equals(tag)) {
          return new HotOfferCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_hot_offer_list_item is invalid. Received: " + tag);
      }
      case 111: {
        // Cases 125 and 126 bind the home footer and header with HomeFooterBinding and
        // HomeHeaderBinding. Neither class name contains the "cell_ls_" part of its layout name.
        if ("layout/cell_hr_all_station_tip_0".equals(tag)) {
          return new SingleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_hr_all_station_tip is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/cell_hr_station_0".equals(tag)) {
          return new CellHrStationBinding(component, view);
        }
        // Cases 134 and 135 are separate layouts with separate classes. A view tagged for the v2
        // item arriving with id 134 throws instead of falling back to RewardItemBinding.
        throw new IllegalArgumentException("The tag for cell_hr_station is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/cell_landmark_detail_with_exit_0".equals(tag)) {
          // cell_ls_point_earning_offer_list_item is bound by PointEarningOfferDetailBinding,
          // whose name does not follow the layout name.
          return new LandmarkDetailExitBindingImpl(component, view);
        }
        // cell_ls_profile_point_list_header is bound by SingleTextBinding2, while the list item
        // under 141 keeps a class named after its layout.
        throw new IllegalArgumentException("The tag for cell_landmark_detail_with_exit is invalid. Received: " + tag);
      }
      // cell_ls_promotion_list_item is bound by PointEarningOfferImageBinding. The layout name and
      // class name differ here too, so this case is the only record of the pairing.
      case 114: {
        if ("layout/cell_list_header_0".equals(tag)) {
          return new CellListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/cell_list_header_with_icon_0".equals(tag)) {
          return new CellListHeaderWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_header_with_icon is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/cell_list_simple_0".equals(tag)) {
          return new CellListSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_list_simple is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/cell_lr_station_0".equals(tag)) {
          return new CellLrStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_lr_station is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/cell_ls_all_stations_0".equals(tag)) {
          return new LabelFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_all_stations is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/cell_ls_bookmark_mall_promotion_list_item_0".equals(tag)) {
          return new CellLsBookmarkMallPromotionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_mall_promotion_list_item is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/cell_ls_bookmark_point_earning_offer_list_item_0".equals(tag)) {
          return new CellLsBookmarkPointEarningOfferListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_point_earning_offer_list_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/cell_ls_bookmark_shop_promotion_list_item_0".equals(tag)) {
          return new app.databinding2.CellLsBookmarkShopPromotionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_shop_promotion_list_item is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/cell_ls_city_saver_history_list_item_0".equals(tag)) {
          return new CellLsZalveLorHistoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_city_saver_history_list_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/cell_ls_earn_point_about_latest_promotion_0".equals(tag)) {
          return new LatestPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_earn_point_about_latest_promotion is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/cell_ls_home_external_app_indicator_0".equals(tag)) {
          return new CellLsHomeExternalAppIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_external_app_indicator is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/cell_ls_home_footer_0".equals(tag)) {
          return new HomeFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_footer is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/cell_ls_home_header_0".equals(tag)) {
          return new HomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_header is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/cell_ls_home_news_load_more_0".equals(tag)) {
          return new LoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_news_load_more is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/cell_ls_home_separator_0".equals(tag)) {
          return new CellLsHomeSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_home_separator is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/cell_ls_main_menu_apps_row_0".equals(tag)) {
          return new MainMenuAppsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_main_menu_apps_row is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/cell_ls_mall_carpark_promotion_list_item_0".equals(tag)) {
          return new CarparkPromotionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_mall_carpark_promotion_list_item is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/cell_ls_mall_promotion_list_item_0".equals(tag)) {
          return new MallPromotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_mall_promotion_list_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/cell_ls_news_feed_also_like_0".equals(tag)) {
          return new AlsoLikeCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_news_feed_also_like is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/cell_ls_next_train_hr_list_header1_0".equals(tag)) {
          return new ArriveStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_next_train_hr_list_header1 is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/cell_ls_offer_list_item_0".equals(tag)) {
          return new RewardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_offer_list_item is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/cell_ls_offer_list_item_v2_0".equals(tag)) {
          return new CellLsOfferListItemV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_offer_list_item_v2 is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/cell_ls_payment_method_0".equals(tag)) {
          return new CellLsPaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_payment_method is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/cell_ls_physical_gift_collect_now_header_qrcode_0".equals(tag)) {
          return new LSPhysicalGiftCollectNowHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_physical_gift_collect_now_header_qrcode is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/cell_ls_point_earning_offer_list_item_0".equals(tag)) {
          return new PointEarningOfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_point_earning_offer_list_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/cell_ls_profile_inbox_list_item_0".equals(tag)) {
          return new CellLsProfileInboxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_inbox_list_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/cell_ls_profile_point_list_header_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_point_list_header is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/cell_ls_profile_point_list_item_0".equals(tag)) {
          return new CellLsProfilePointListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_profile_point_list_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/cell_ls_promotion_list_item_0".equals(tag)) {
          return new PointEarningOfferImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_promotion_list_item is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/cell_ls_quick_patch_network_request_0".equals(tag)) {
          return new NetworkRequestCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_quick_patch_network_request is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/cell_ls_rail_line_0".equals(tag)) {
          return new MileTixCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/cell_ls_rail_line_list_item_0".equals(tag)) {
          return new ExpandLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line_list_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/cell_ls_rail_line_sub_list_item_0".equals(tag)) {
          return new CellLsMileTixSubListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_rail_line_sub_list_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/cell_ls_shop_promotion_list_item_0".equals(tag)) {
          return new ShopOfferPromoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_promotion_list_item is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/cell_ls_shop_shopping_list_item_0".equals(tag)) {
          return new ShopInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_shopping_list_item is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/cell_ls_shop_shopping_list_load_more_0".equals(tag)) {
          return new CellLsShopShoppingListLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_shop_shopping_list_load_more is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/cell_ls_station_0".equals(tag)) {
          return new StationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_station is invalid. Received: " + tag);
      }
    }
    // Null, not an exception, tells the caller that the id belongs to none of the cases above.
    // This is different from a known id with a bad tag, which throws.
    return null;
  }
  /**
   * The ids run from 151 to 200 with no gaps, which is 50 layouts. Each id is one case label in
   * bindLayouts151To200, so no two constants may share a value. A duplicate value would not
   * compile.
   */
  private static final int LAYOUT_CELLLSSTATIONSHOPEMPTYITEM = 151;

  /**
   * The ids follow the alphabetical order of the layout names. A layout inserted in the middle
   * would shift every later id by one. The layoutId passed in must use the same numbering, or
   * views would be matched against the wrong tag and rejected.
   */
  private static final int LAYOUT_CELLLSTAXIPROMOTIONLISTITEM = 152;

  private static final int LAYOUT_CELLLSTICKETLIST = 153;

  private static final int LAYOUT_CELLLSTICKETMENUITEM = 154;

  private static final int LAYOUT_CELLLSTICKETTRANSACTIONITEM = 155;

  private static final int LAYOUT_CELLLSTRANSITETAGPS = 156;

  private static final int LAYOUT_CELLLSTRANSITETALISTHEADER = 157;

  private static final int LAYOUT_CELLLSTRANSITETANOROUTE = 158;

  private static final int LAYOUT_CELLLSTRANSITROUTESTOP = 159;

  private static final int LAYOUT_CELLLSTRANSITSTOPFOOTER = 160;

  private static final int LAYOUT_CELLLSWHATSAPPSTICKERLIST = 161;

  private static final int LAYOUT_CELLNEARBYSTATION = 162;

  private static final int LAYOUT_CELLNEXTBUSTRANSITETAFARE = 163;

  private static final int LAYOUT_CELLNOBOOKMARKS = 164;

  private static final int LAYOUT_CELLOFFICESTATION = 165;

  private static final int LAYOUT_CELLPRIVILEGESLISTITEM = 166;

  private static final int LAYOUT_CELLPROGRESS = 167;

  private static final int LAYOUT_CELLPULLTOREFRESHHEADER = 168;

  private static final int LAYOUT_CELLROUTEFARE = 169;

  private static final int LAYOUT_CELLSEARCHMALL = 170;

  private static final int LAYOUT_CELLSEARCHSTATIONLISTHEADER = 171;

  private static final int LAYOUT_CELLSHOWMOREPLACES = 172;

  private static final int LAYOUT_CELLSIGNAGE = 173;

  private static final int LAYOUT_CELLSIGNAGESP = 174;

  private static final int LAYOUT_CELLSIMPLEJOURNEYPATH = 175;

  private static final int LAYOUT_CELLSIMPLEJOURNEYPATHLINE = 176;

  private static final int LAYOUT_CELLSTATIONLISTHEADER = 177;

  /**
   * This is a separate layout from cell_station_list_header at 177, so it gets its own id, 178.
   * Its tag carries the "1" before the "_0" suffix.
   */
  private static final int LAYOUT_CELLSTATIONLISTHEADER1 = 178;

  private static final int LAYOUT_CELLSTATIONLISTLANDMARKHEADER = 179;

  private static final int LAYOUT_CELLTICKETHISTORYLISTHEADER = 180;

  private static final int LAYOUT_DIALOGTICKETPURCHASEAELALERT = 181;

  private static final int LAYOUT_DIALOGTICKETPURCHASESAVEALERT = 182;

  private static final int LAYOUT_FACILITIESSTATIONLISTV2 = 183;

  private static final int LAYOUT_FRAGMENTFACILITESTYPE = 184;

  private static final int LAYOUT_FRAGMENTLSAPPANDLOYALTYTNC = 185;

  private static final int LAYOUT_FRAGMENTLSAPPORLOYALTYTNC = 186;

  private static final int LAYOUT_FRAGMENTLSDIRECTMARKETING = 187;

  private static final int LAYOUT_FRAGMENTLSEDITMOBILEFORM = 188;

  private static final int LAYOUT_FRAGMENTLSEDITOCTOPUSFORM = 189;

  private static final int LAYOUT_FRAGMENTLSEDITPROFILEFORM = 190;

  private static final int LAYOUT_FRAGMENTLSEDITPROFILEOPTION = 191;

  private static final int LAYOUT_FRAGMENTLSHOMEMENU = 192;

  private static final int LAYOUT_FRAGMENTLSHOMEPROMOTION = 193;

  private static final int LAYOUT_FRAGMENTLSLOCALTRACKING = 194;

  private static final int LAYOUT_FRAGMENTLSMALLMENU = 195;

  private static final int LAYOUT_FRAGMENTLSMENUBOTTOMBAR = 196;

  private static final int LAYOUT_FRAGMENTLSNEXTTRAINHROBJECT1 = 197;

  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCOMPLETE = 198;

  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCONVERT = 199;

  /**
   * 200 is the highest id handled here. Any larger id matches no case and returns null.
   */
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCREDITCARD = 200;

  // Creates the binding for layouts 151 to 200 once the view's tag matches the layout.
  private final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view, int layoutId, Object tag) {
      // Only ids with a case below get a binding. Every case either returns a new binding or
      // throws, so no case falls through into the next one.
      switch(layoutId) {
        case  LAYOUT_CELLLSSTATIONSHOPEMPTYITEM: {
          // The literal is the receiver of equals, so a null tag compares as false instead of
          // throwing a NullPointerException. The view then reaches the IllegalArgumentException,
          // whose message reads "Received: null". The tag must match the full string, including
          // the "layout/" prefix and the "_0" suffix.
          if ("layout/cell_ls_station_shop_empty_item_0".equals(tag)) {
            // The view is passed to the binding constructor only after the tag check. A view whose
            // tag does not match never has a binding built for it.
            return new FrequentlyUsedToolsBinding(component, view);
          }
          // A known id with a wrong tag is treated as an error, not as "no binding". This keeps it
          // distinct from an unknown id, which returns null. The message carries the received tag
          // so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for cell_ls_station_shop_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTAXIPROMOTIONLISTITEM: {
          if ("layout/cell_ls_taxi_promotion_list_item_0".equals(tag)) {
            return new CellLsTaxiPromotionListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_taxi_promotion_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETLIST: {
          if ("layout/cell_ls_ticket_list_0".equals(tag)) {
            return new app.binding8.TicketListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETMENUITEM: {
          if ("layout/cell_ls_ticket_menu_item_0".equals(tag)) {
            return new TicketMenuItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTICKETTRANSACTIONITEM: {
          if ("layout/cell_ls_ticket_transaction_item_0".equals(tag)) {
            return new LSTicketTransactionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_ticket_transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETAGPS: {
          if ("layout/cell_ls_transit_eta_gps_0".equals(tag)) {
            // This case returns its object as a ViewDataBinding like every other case. The tag
            // check is the same as for the other layouts.
            return new NextTrainViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETALISTHEADER: {
          if ("layout/cell_ls_transit_eta_list_header_0".equals(tag)) {
            return new LocationTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITETANOROUTE: {
          if ("layout/cell_ls_transit_eta_no_route_0".equals(tag)) {
            return new SingleContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_eta_no_route is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITROUTESTOP: {
          if ("layout/cell_ls_transit_route_stop_0".equals(tag)) {
            return new MinoLixRouteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_route_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSTRANSITSTOPFOOTER: {
          if ("layout/cell_ls_transit_stop_footer_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_transit_stop_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLSWHATSAPPSTICKERLIST: {
          if ("layout/cell_ls_whatsapp_sticker_list_0".equals(tag)) {
            return new app.stickers.StickerPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ls_whatsapp_sticker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEARBYSTATION: {
          if ("layout/cell_nearby_station_0".equals(tag)) {
            return new app.binding9.NearbyStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_nearby_station is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNEXTBUSTRANSITETAFARE: {
          if ("layout/cell_next_bus_transit_eta_fare_0".equals(tag)) {
            return new app.databinding6.CellFareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_next_bus_transit_eta_fare is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNOBOOKMARKS: {
          if ("layout/cell_no_bookmarks_0".equals(tag)) {
            return new app.binding7.SimpleListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_no_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLOFFICESTATION: {
          if ("layout/cell_office_station_0".equals(tag)) {
            return new OfficeStationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_office_station is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPRIVILEGESLISTITEM: {
          if ("layout/cell_privileges_list_item_0".equals(tag)) {
            return new CellPrivilegesListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_privileges_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPROGRESS: {
          if ("layout/cell_progress_0".equals(tag)) {
            return new app.binding9.ProgressBinder(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPULLTOREFRESHHEADER: {
          if ("layout/cell_pull_to_refresh_header_0".equals(tag)) {
            return new CellPullToRefreshHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_pull_to_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLROUTEFARE: {
          if ("layout/cell_route_fare_0".equals(tag)) {
            return new CellRouteFareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_route_fare is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHMALL: {
          if ("layout/cell_search_mall_0".equals(tag)) {
            return new app.binding9.MallSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHSTATIONLISTHEADER: {
          if ("layout/cell_search_station_list_header_0".equals(tag)) {
            return new BooleanCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_station_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOWMOREPLACES: {
          if ("layout/cell_show_more_places_0".equals(tag)) {
            return new app.binding9.ShowMoreBinder(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_show_more_places is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIGNAGE: {
          if ("layout/cell_signage_0".equals(tag)) {
            return new CellSignageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_signage is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIGNAGESP: {
          if ("layout/cell_signage_sp_0".equals(tag)) {
            return new CellSignageSpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_signage_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIMPLEJOURNEYPATH: {
          if ("layout/cell_simple_journey_path_0".equals(tag)) {
            return new StationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_simple_journey_path is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSIMPLEJOURNEYPATHLINE: {
          if ("layout/cell_simple_journey_path_line_0".equals(tag)) {
            return new CellSimpleJourneyPathLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_simple_journey_path_line is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSTATIONLISTHEADER: {
          if ("layout/cell_station_list_header_0".equals(tag)) {
            return new CellStationListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_header is invalid. Received: " + tag);
        }
        // The tag here includes "header1". A view inflated from cell_station_list_header carries a
        // different tag and is rejected under this id.
        case  LAYOUT_CELLSTATIONLISTHEADER1: {
          if ("layout/cell_station_list_header1_0".equals(tag)) {
            return new SortItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_header1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSTATIONLISTLANDMARKHEADER: {
          if ("layout/cell_station_list_landmark_header_0".equals(tag)) {
            return new CellStationListLandmarkHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_station_list_landmark_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTICKETHISTORYLISTHEADER: {
          if ("layout/cell_ticket_history_list_header_0".equals(tag)) {
            return new app.binding8.TicketHistoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ticket_history_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTICKETPURCHASEAELALERT: {
          if ("layout/dialog_ticket_purchase_ael_alert_0".equals(tag)) {
            return new ToAelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ticket_purchase_ael_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTICKETPURCHASESAVEALERT: {
          if ("layout/dialog_ticket_purchase_save_alert_0".equals(tag)) {
            return new DialogTicketPurchaseSaveAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ticket_purchase_save_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FACILITIESSTATIONLISTV2: {
          if ("layout/facilities_station_list_v2_0".equals(tag)) {
            return new FacilitiesStationListV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for facilities_station_list_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACILITESTYPE: {
          if ("layout/fragment_facilites_type_0".equals(tag)) {
            return new app.databinding6.AdsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facilites_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSAPPANDLOYALTYTNC: {
          if ("layout/fragment_ls_app_and_loyalty_tnc_0".equals(tag)) {
            return new app.binding11.FragmentLsAppAndLoyaltyTncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_app_and_loyalty_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSAPPORLOYALTYTNC: {
          if ("layout/fragment_ls_app_or_loyalty_tnc_0".equals(tag)) {
            return new FragmentLsAppOrLoyaltyTncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_app_or_loyalty_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSDIRECTMARKETING: {
          if ("layout/fragment_ls_direct_marketing_0".equals(tag)) {
            return new OffersPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_direct_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITMOBILEFORM: {
          if ("layout/fragment_ls_edit_mobile_form_0".equals(tag)) {
            return new app.databinding3.EditMobileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_mobile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITOCTOPUSFORM: {
          if ("layout/fragment_ls_edit_octopus_form_0".equals(tag)) {
            return new app.databinding3.OctopusFormFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_octopus_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITPROFILEFORM: {
          if ("layout/fragment_ls_edit_profile_form_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_profile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSEDITPROFILEOPTION: {
          if ("layout/fragment_ls_edit_profile_option_0".equals(tag)) {
            return new FragmentLsEditProfileOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_edit_profile_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSHOMEMENU: {
          if ("layout/fragment_ls_home_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSHOMEPROMOTION: {
          if ("layout/fragment_ls_home_promotion_0".equals(tag)) {
            return new FragmentLsHomePromotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_home_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSLOCALTRACKING: {
          if ("layout/fragment_ls_local_tracking_0".equals(tag)) {
            return new SpinnerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_local_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSMALLMENU: {
          if ("layout/fragment_ls_mall_menu_0".equals(tag)) {
            return new MallMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_mall_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSMENUBOTTOMBAR: {
          if ("layout/fragment_ls_menu_bottom_bar_0".equals(tag)) {
            return new TabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_menu_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSNEXTTRAINHROBJECT1: {
          if ("layout/fragment_ls_next_train_hr_object1_0".equals(tag)) {
            return new FragmentLsNextTrainHrObject1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_next_train_hr_object1 is invalid. Received: " + tag);
        }
        // The three point conversion layouts each have their own id (198, 199 and 200), tag and
        // binding class. The tag strings differ only in their last word, so each must be copied
        // exactly.
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCOMPLETE: {
          if ("layout/fragment_ls_point_conversion_form_complete_0".equals(tag)) {
            return new TelneRaSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCONVERT: {
          if ("layout/fragment_ls_point_conversion_form_convert_0".equals(tag)) {
            return new TelneRaFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_convert is invalid. Received: " + tag);
        }
        // This is the last case. Its tag is checked the same way as the others, and a mismatch
        // throws instead of returning null.
        case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMCREDITCARD: {
          if ("layout/fragment_ls_point_conversion_form_credit_card_0".equals(tag)) {
            return new TelneRaFormBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_credit_card is invalid. Received: " + tag);
        }
      }
    // Reached only when layoutId has no case here. Ids 151 to 200 never get here, because their
    // cases return or throw first. Callers must handle null as "no binding for this id".
    return null;
  }
  
  /**
   * The ids must stay distinct compile-time constants because the switch below uses them as case
   * labels. Two layouts sharing a value will not compile, and a value changed here alone stops
   * matching the caller's id.
   */
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMOTP = 201;
  
  private static final int LAYOUT_FRAGMENTLSPOINTCONVERSIONLANDING = 202;
  
  private static final int LAYOUT_FRAGMENTLSPOINTEARNINGLATESTPROMOTIONOFFERCELL = 203;
  
  private static final int LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCOLLECTSUCCESS = 204;
  
  private static final int LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCONTENT = 205;
  
  private static final int LAYOUT_FRAGMENTLSPROFILEPOINTTAB = 206;
  
  private static final int LAYOUT_FRAGMENTLSREGISTERMIGRATION = 207;
  
  private static final int LAYOUT_FRAGMENTLSREGISTRATIONFORM = 208;
  
  private static final int LAYOUT_FRAGMENTLSREGISTRATIONJOINNOW = 209;
  
  private static final int LAYOUT_FRAGMENTLSSELFEARNRETAKEBOTTOMSHEET = 210;
  
  private static final int LAYOUT_FRAGMENTLSSHOPMENU = 211;
  
  private static final int LAYOUT_FRAGMENTLSSTATIONCARPARKPROMOTIONTAB1 = 212;
  
  private static final int LAYOUT_FRAGMENTLSSTATIONCARPARKTAB1 = 213;
  
  private static final int LAYOUT_FRAGMENTLSTICKETTRANSACTIONLIST = 214;
  
  private static final int LAYOUT_FRAGMENTLSTNC = 215;
  
  private static final int LAYOUT_FRAGMENTLSTRAFFICNEWS = 216;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETAHOME = 217;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETALIST = 218;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETASEARCH = 219;
  
  private static final int LAYOUT_FRAGMENTLSTRANSITETASETTING = 220;
  
  private static final int LAYOUT_FRAGMENTNEXTTRAINLRDETAILLIST1 = 221;
  
  private static final int LAYOUT_FRAGMENTPASSENGERSFACILITIES = 222;
  
  private static final int LAYOUT_FRAGMENTSTATIONFACILITIES = 223;
  
  private static final int LAYOUT_FRAGMENTTEST1 = 224;
  
  private static final int LAYOUT_FRAGMENTTEST2 = 225;
  
  /**
   * The constant name follows the layout file name, including its spelling, so a search for the
   * layout name also finds this id.
   */
  private static final int LAYOUT_HOMEPAGELOACTIONHEADER = 226;
  
  private static final int LAYOUT_HRROUTESPECAELSTANDARDFARECARDVIEW = 227;
  
  private static final int LAYOUT_HRROUTESPECCARDVIEW = 228;
  
  private static final int LAYOUT_HRROUTESPECEALFARECARDVIEW = 229;
  
  private static final int LAYOUT_HRROUTESPECFARECARDVIEW = 230;
  
  private static final int LAYOUT_HRROUTESPECTIPVIEW = 231;
  
  private static final int LAYOUT_HRWAITTIMECELL = 232;
  
  private static final int LAYOUT_INAPPWEBBROWSER3 = 233;
  
  private static final int LAYOUT_ITEMBOOKMARKMALLOFFERVIEW = 234;
  
  private static final int LAYOUT_ITEMCARBONDONUTCHARTVIEW = 235;
  
  private static final int LAYOUT_ITEMCARBONHEADER = 236;
  
  private static final int LAYOUT_ITEMCOLLECTNOWLOCATIONVIEW = 237;
  
  private static final int LAYOUT_ITEMLSNEWSFEEDPICDETAIL = 238;
  
  private static final int LAYOUT_ITEMMALLOFFERVIEW = 239;
  
  private static final int LAYOUT_ITEMMALLSHOPVIEW = 240;
  
  private static final int LAYOUT_ITEMOCTOPUSBAR = 241;
  
  private static final int LAYOUT_ITEMPOINTCONVERSIONCONVERT = 242;
  
  private static final int LAYOUT_ITEMREWARDSINSTANTWINVIEW = 243;
  
  private static final int LAYOUT_ITEMREWARDSPRIVILEGESLISTVIEW = 244;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPDETAILLISTITEM = 245;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPDETAILLISTVIEW = 246;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPHISTORYLISTITEM = 247;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPREWARDLISTITEM = 248;
  
  private static final int LAYOUT_ITEMREWARDSSTAMPVIEW = 249;
  
  private static final int LAYOUT_ITEMREWARDSWALLETVIEW = 250;

  // Builds the binding for layout ids 201-250 once the view's tag matches the expected layout tag.
  private final ViewDataBinding bindLayouts201To250(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // An id outside 201-250 matches no case, skips every tag check and reaches the final null
    // return without throwing.
    switch(layoutId) {
      // Every case block ends in a return or a throw, so control never falls through into the next
      // case. A new case must keep that shape or it will silently run the following case's tag
      // check.
      case  LAYOUT_FRAGMENTLSPOINTCONVERSIONFORMOTP: {
        // The expected tag is "layout/" plus the layout file name plus "_0". The literal is the
        // receiver of equals, so a null tag gives false and lands on the throw with "Received:
        // null" instead of a NullPointerException.
        if("layout/fragment_ls_point_conversion_form_otp_0".equals(tag)) {
          return new TelneRaOtpBinding(bindingComponent, view);
        }
        // A known id with a wrong tag throws instead of returning null. That way no binding is
        // ever built over a view whose hierarchy belongs to a different layout. The message
        // repeats the layout name without the "layout/" prefix or "_0" suffix, followed by
        // whatever tag arrived.
        throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_form_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPOINTCONVERSIONLANDING: {
        if("layout/fragment_ls_point_conversion_landing_0".equals(tag)) {
          return new TelneRaLandingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_point_conversion_landing is invalid. Received: " + tag);
      }
      // The binding class is decided only by this case and need not share a name with the layout.
      // Here fragment_ls_point_earning_latest_promotion_offer_cell builds an
      // ImageTitleItemBinding. Renaming either side means updating the constant, the tag literal,
      // the message and the constructor together.
      case  LAYOUT_FRAGMENTLSPOINTEARNINGLATESTPROMOTIONOFFERCELL: {
        if("layout/fragment_ls_point_earning_latest_promotion_offer_cell_0".equals(tag)) {
          return new ImageTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_point_earning_latest_promotion_offer_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCOLLECTSUCCESS: {
        if("layout/fragment_ls_privilege_promotion_detail_collect_success_0".equals(tag)) {
          return new LSPrivilegePromotionDetailCollectSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_privilege_promotion_detail_collect_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPRIVILEGEPROMOTIONDETAILCONTENT: {
        if("layout/fragment_ls_privilege_promotion_detail_content_0".equals(tag)) {
          return new LSPrivilegePromotionDetailContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_privilege_promotion_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSPROFILEPOINTTAB: {
        if("layout/fragment_ls_profile_point_tab_0".equals(tag)) {
          return new ProfilePointTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_profile_point_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTERMIGRATION: {
        if("layout/fragment_ls_register_migration_0".equals(tag)) {
          return new app.binding11.MigrationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_register_migration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTRATIONFORM: {
        if("layout/fragment_ls_registration_form_0".equals(tag)) {
          return new RegistrationFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_registration_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSREGISTRATIONJOINNOW: {
        if("layout/fragment_ls_registration_join_now_0".equals(tag)) {
          return new RegistrationIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_registration_join_now is invalid. Received: " + tag);
      }
      // This layout builds a PhotoPickerBinding. Callers holding the result get that type for
      // fragment_ls_self_earn_retake_bottom_sheet.
      case  LAYOUT_FRAGMENTLSSELFEARNRETAKEBOTTOMSHEET: {
        if("layout/fragment_ls_self_earn_retake_bottom_sheet_0".equals(tag)) {
          return new PhotoPickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_retake_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSSHOPMENU: {
        if("layout/fragment_ls_shop_menu_0".equals(tag)) {
          return new ShopMenuFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_shop_menu is invalid. Received: " + tag);
      }
      // The name ends in "tab1", so the tag ends in "tab1_0". The neighbouring
      // fragment_ls_station_carpark_tab1 case (id 213) differs only by "_promotion" and builds a
      // different binding class.
      case  LAYOUT_FRAGMENTLSSTATIONCARPARKPROMOTIONTAB1: {
        if("layout/fragment_ls_station_carpark_promotion_tab1_0".equals(tag)) {
          return new RecyclerListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_promotion_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSSTATIONCARPARKTAB1: {
        if("layout/fragment_ls_station_carpark_tab1_0".equals(tag)) {
          return new PtrRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTICKETTRANSACTIONLIST: {
        if("layout/fragment_ls_ticket_transaction_list_0".equals(tag)) {
          return new LSTicketTransactionListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_ticket_transaction_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTNC: {
        if("layout/fragment_ls_tnc_0".equals(tag)) {
          return new TncBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_tnc is invalid. Received: " + tag);
      }
      // This layout builds a ConfirmDialogBindingImpl. Any code that casts the returned binding
      // must cast to that class, whatever the layout name suggests.
      case  LAYOUT_FRAGMENTLSTRAFFICNEWS: {
        if("layout/fragment_ls_traffic_news_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_traffic_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETAHOME: {
        if("layout/fragment_ls_transit_eta_home_0".equals(tag)) {
          return new HomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETALIST: {
        if("layout/fragment_ls_transit_eta_list_0".equals(tag)) {
          return new StopListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLSTRANSITETASEARCH: {
        if("layout/fragment_ls_transit_eta_search_0".equals(tag)) {
          return new SearchBusStopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_search is invalid. Received: " + tag);
      }
      // fragment_ls_transit_eta_setting builds a StopListBinding2, and
      // fragment_ls_transit_eta_list (id 218) builds a StopListBindingImpl. The two are separate
      // classes and are not interchangeable when the result is cast.
      case  LAYOUT_FRAGMENTLSTRANSITETASETTING: {
        if("layout/fragment_ls_transit_eta_setting_0".equals(tag)) {
          return new StopListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_transit_eta_setting is invalid. Received: " + tag);
      }
      // Same rule as the other numbered names: fragment_next_train_lr_detail_list1 expects
      // "layout/fragment_next_train_lr_detail_list1_0", with the digit 1 kept before "_0".
      case  LAYOUT_FRAGMENTNEXTTRAINLRDETAILLIST1: {
        if("layout/fragment_next_train_lr_detail_list1_0".equals(tag)) {
          return new NextTrainLrDetailListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_train_lr_detail_list1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSENGERSFACILITIES: {
        if("layout/fragment_passengers_facilities_0".equals(tag)) {
          return new LorveLiaDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passengers_facilities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATIONFACILITIES: {
        if("layout/fragment_station_facilities_0".equals(tag)) {
          return new StationFacilitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_station_facilities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST1: {
        if("layout/fragment_test1_0".equals(tag)) {
          return new Test1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test1 is invalid. Received: " + tag);
      }
      // fragment_test2 builds a TwoTextBinding3, while fragment_test1 builds a Test1Binding. Only
      // the case label ties each number to its class.
      case  LAYOUT_FRAGMENTTEST2: {
        if("layout/fragment_test2_0".equals(tag)) {
          return new TwoTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test2 is invalid. Received: " + tag);
      }
      // The tag literal must match the layout file name character for character, spelled exactly
      // as it is here. Changing the spelling in this literal without the file name makes every
      // view from this layout throw.
      case  LAYOUT_HOMEPAGELOACTIONHEADER: {
        if("layout/home_page_loaction_header_0".equals(tag)) {
          return new LocationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_page_loaction_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECAELSTANDARDFARECARDVIEW: {
        if("layout/hr_route_spec_ael_standard_fare_card_view_0".equals(tag)) {
          return new app.binding8.ExpandableListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_ael_standard_fare_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECCARDVIEW: {
        if("layout/hr_route_spec_card_view_0".equals(tag)) {
          return new RouteSpecCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECEALFARECARDVIEW: {
        if("layout/hr_route_spec_eal_fare_card_view_0".equals(tag)) {
          return new CyraNiaSpecEalFareCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_eal_fare_card_view is invalid. Received: " + tag);
      }
      // hr_route_spec_fare_card_view builds a FareTableBinding, unlike the ael and eal fare card
      // layouts at 227 and 229, which each build their own class.
      case  LAYOUT_HRROUTESPECFARECARDVIEW: {
        if("layout/hr_route_spec_fare_card_view_0".equals(tag)) {
          return new FareTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_fare_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRROUTESPECTIPVIEW: {
        if("layout/hr_route_spec_tip_view_0".equals(tag)) {
          return new RemarkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_route_spec_tip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRWAITTIMECELL: {
        if("layout/hr_wait_time_cell_0".equals(tag)) {
          return new WaitTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_wait_time_cell is invalid. Received: " + tag);
      }
      // The "_0" suffix is appended after the name's own trailing "_3". So inapp_web_browser_3
      // expects "layout/inapp_web_browser_3_0", not "layout/inapp_web_browser_0" or
      // "layout/inapp_web_browser_3".
      case  LAYOUT_INAPPWEBBROWSER3: {
        if("layout/inapp_web_browser_3_0".equals(tag)) {
          return new InappWebBrowserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inapp_web_browser_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMARKMALLOFFERVIEW: {
        if("layout/item_bookmark_mall_offer_view_0".equals(tag)) {
          return new BookmarkMallOfferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmark_mall_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARBONDONUTCHARTVIEW: {
        if("layout/item_carbon_donut_chart_view_0".equals(tag)) {
          return new DonutChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_carbon_donut_chart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARBONHEADER: {
        if("layout/item_carbon_header_0".equals(tag)) {
          return new CarbonHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_carbon_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTNOWLOCATIONVIEW: {
        if("layout/item_collect_now_location_view_0".equals(tag)) {
          return new CollectNowRedemptionLocationCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_now_location_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLSNEWSFEEDPICDETAIL: {
        if("layout/item_lsnews_feed_pic_detail_0".equals(tag)) {
          return new LsNewsFeedPicDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lsnews_feed_pic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLOFFERVIEW: {
        if("layout/item_mall_offer_view_0".equals(tag)) {
          return new MallOfferShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLSHOPVIEW: {
        if("layout/item_mall_shop_view_0".equals(tag)) {
          return new MallShopBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_shop_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOCTOPUSBAR: {
        if("layout/item_octopus_bar_0".equals(tag)) {
          return new OctopusBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_octopus_bar is invalid. Received: " + tag);
      }
      // item_point_conversion_convert builds a TelneRaFormBinding, while
      // fragment_ls_point_conversion_form_otp (id 201) builds a TelneRaOtpBinding. The
      // word "form" in a layout name does not pick the class.
      case  LAYOUT_ITEMPOINTCONVERSIONCONVERT: {
        if("layout/item_point_conversion_convert_0".equals(tag)) {
          return new TelneRaFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_point_conversion_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSINSTANTWINVIEW: {
        if("layout/item_rewards_instant_win_view_0".equals(tag)) {
          return new InstantWinCampaignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_instant_win_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSPRIVILEGESLISTVIEW: {
        if("layout/item_rewards_privileges_list_view_0".equals(tag)) {
          return new LSRewardsPrivilegesListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_privileges_list_view is invalid. Received: " + tag);
      }
      // item_rewards_stamp_detail_list_item (245) and item_rewards_stamp_detail_list_view (246)
      // differ only in the last word. Each tag literal must keep its own ending, or a view gets
      // the other layout's binding check and throws.
      case  LAYOUT_ITEMREWARDSSTAMPDETAILLISTITEM: {
        if("layout/item_rewards_stamp_detail_list_item_0".equals(tag)) {
          return new CardIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPDETAILLISTVIEW: {
        if("layout/item_rewards_stamp_detail_list_view_0".equals(tag)) {
          return new app.binding8.StampCardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_detail_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPHISTORYLISTITEM: {
        if("layout/item_rewards_stamp_history_list_item_0".equals(tag)) {
          return new StampCardHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_history_list_item is invalid. Received: " + tag);
      }
      // item_rewards_stamp_reward_list_item builds a RedemptionLocationBinding3. That class
      // belongs to this id only, though other layouts build classes with similar names.
      case  LAYOUT_ITEMREWARDSSTAMPREWARDLISTITEM: {
        if("layout/item_rewards_stamp_reward_list_item_0".equals(tag)) {
          return new RedemptionLocationBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_reward_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSSTAMPVIEW: {
        if("layout/item_rewards_stamp_view_0".equals(tag)) {
          return new StampCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_stamp_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDSWALLETVIEW: {
        if("layout/item_rewards_wallet_view_0".equals(tag)) {
          return new LSRewardsWalletListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_wallet_view is invalid. Received: " + tag);
      }
    }
    // Null is the only result that means "no layout here owns this id". A wrong tag for a known id
    // never produces it.
    return null;
  }
  
  /**
   * Handles only layout ids 251 through 300 inclusive. For an accepted pair it returns a new
   * binding over the given view. It throws when the id is known but the tag does not match, and
   * returns null when the id is outside this range.
   */
  private final androidx.databinding.ViewDataBinding bindLayouts251To300(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. The braces keep
    // each case's block separate.
    switch(layoutId) {
      // The tag has the form "layout/<layout name>_0". The trailing index selects the layout
      // variant, and only variant 0 is accepted for every id here. Any other suffix, including one
      // for the right layout name, ends in the exception below.
      case 251: {
        // The comparison is called on the literal, so a null tag is simply unequal and reaches the
        // throw rather than causing a NullPointerException. A view inflated without a data binding
        // root tag therefore fails with the clearer message.
        if ("layout/item_search_result_list_view_0".equals(tag)) {
          return new SearchResultListViewBinding(bindingComponent, view);
        }
        // Throwing instead of returning null separates a known id with the wrong or missing tag
        // from an id this method does not handle at all. The received tag, or "null", is appended
        // so the mismatch can be traced to the view that carried it.
        throw new IllegalArgumentException("The tag for item_search_result_list_view is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/item_station_carpark_promotion1_0".equals(tag)) {
          return new StationCarparkPromotionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_station_carpark_promotion1 is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/item_station_carpark_view1_0".equals(tag)) {
          return new StationCarparkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_station_carpark_view1 is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/item_ticket_detail_route_rj_0".equals(tag)) {
          return new ItemTicketDetailRouteRjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_detail_route_rj is invalid. Received: " + tag);
      }
      case 255: {
        // The binding class is chosen by the id and tag, not derived from the layout name. This
        // layout builds a StationLineBinding, so renaming either the layout or the class means
        // editing this pair together.
        if ("layout/item_ticket_detail_route_sj_0".equals(tag)) {
          return new StationLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_detail_route_sj is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/layout_main_menu_tab_0".equals(tag)) {
          return new LayoutMainMenuTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_menu_tab is invalid. Received: " + tag);
      }
      case 257: {
        // Ids 257 and 258 share one layout name stem and differ only by the "2" suffix, so their
        // tags must not be swapped. The tag text decides which of EarnPointsBinding and
        // EarnPointsBinding2 is built.
        if ("layout/layout_text_drawable_down_0".equals(tag)) {
          return new EarnPointsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/layout_text_drawable_down2_0".equals(tag)) {
          return new EarnPointsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down2 is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/layout_text_drawable_down3_0".equals(tag)) {
          return new LayoutTextDrawableDown3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down3 is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/layout_text_drawable_down4_0".equals(tag)) {
          return new LayoutTextDrawableDown4Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_down4 is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/list_facilities_type_cell_0".equals(tag)) {
          return new FacilityTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_facilities_type_cell is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/lr_ticket_purchase_alert_msg_0".equals(tag)) {
          return new LrTicketPurchaseAlertMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lr_ticket_purchase_alert_msg is invalid. Received: " + tag);
      }
      case 263: {
        // The binding built here comes from the lifestyle redemption package rather than the
        // shared binding packages. Only the imports show which class each tag resolves to.
        if ("layout/ls_gift_collect_now_footer_0".equals(tag)) {
          return new CollectNowRedemptionFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_gift_collect_now_footer is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ls_location_fragment_0".equals(tag)) {
          return new LsLocationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_location_fragment is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ls_mall_inapp_web_browser_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_mall_inapp_web_browser is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ls_mobile_revoke_dialog_0".equals(tag)) {
          return new DialogButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_mobile_revoke_dialog is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ls_next_train_lr_route_info_cell_0".equals(tag)) {
          return new LsNextTrainObmeRoInfoCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_next_train_lr_route_info_cell is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ls_next_train_lr_route_info_header_0".equals(tag)) {
          return new HeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_next_train_lr_route_info_header is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ls_registration_join_now_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_registration_join_now is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ls_themed_dialog_0".equals(tag)) {
          return new DialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_themed_dialog is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/ls_themed_dialog_2_0".equals(tag)) {
          return new LsThemedDialog2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_themed_dialog_2 is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/ls_ticket_purchase_ride_entry_0".equals(tag)) {
          return new LSTicketPurchaseRideEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_ticket_purchase_ride_entry is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/ls_transit_eta_fare_left_0".equals(tag)) {
          return new LsMinoLixFareLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_fare_left is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/ls_transit_eta_fare_right_0".equals(tag)) {
          return new LsMinoLixFareRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_fare_right is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/ls_transit_eta_remark_left_0".equals(tag)) {
          return new NextBusRemarkLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_remark_left is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/ls_transit_eta_remark_right_0".equals(tag)) {
          return new LsMinoLixRemarkRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ls_transit_eta_remark_right is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/next_train_alert_msg_0".equals(tag)) {
          return new MessageButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_alert_msg is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/next_train_hr_station_detail_page1_0".equals(tag)) {
          return new NextTrainHrStationDetailPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_hr_station_detail_page1 is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/next_train_lr_route_info_detail_0".equals(tag)) {
          return new RouteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_route_info_detail is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/next_train_lr_route_info_detail_cell_0".equals(tag)) {
          return new NextTrainObmeRoInfoDetailCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_route_info_detail_cell is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/next_train_lr_station_detail_page1_0".equals(tag)) {
          return new NextTrainLrStationDetailPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for next_train_lr_station_detail_page1 is invalid. Received: " + tag);
      }
      case 283: {
        // As with the other cases, the exception message repeats the layout name written in the
        // tag, so the two strings are kept identical when a layout is renamed.
        if ("layout/p2pjp_activity_fare1_0".equals(tag)) {
          return new FareSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_fare1 is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/p2pjp_activity_first_last_train_hr_page_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPHRFirstLastTrainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_first_last_train_hr_page is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/p2pjp_activity_first_last_train_hr_page1_0".equals(tag)) {
          return new app.databinding6.P2pjpActivityFirstLastTrainHrPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_activity_first_last_train_hr_page1 is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/p2pjp_cell_route_suggest_route_stop_0".equals(tag)) {
          return new StationIconCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_cell_route_suggest_route_stop is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/p2pjp_fragment_search_view_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/p2pjp_fragment_search_view1_0".equals(tag)) {
          // The tag without a numeric suffix and the "page1" tag at 285 are distinct layouts with
          // distinct bindings. Matching is exact, so "p2pjp_activity_first_last_train_hr_page_0"
          // never matches the "page1" tag.
          return new SearchViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view1 is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/p2pjp_fragment_search_view_hr_0".equals(tag)) {
          return new SearchBrowsingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_fragment_search_view_hr is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/p2pjp_view_fare_ael1_0".equals(tag)) {
          return new P2pjpViewFareAel1Binding(bindingComponent, view);
        }
        // Ids 298 through 300 differ only in the tag suffix: none, "1" and "2". Each suffix builds
        // its own binding class.
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_ael1 is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/p2pjp_view_fare_single_ticket_0".equals(tag)) {
          return new ContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_single_ticket is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/p2pjp_view_fare_standard1_0".equals(tag)) {
          return new P2pjpViewFareStandard1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_fare_standard1 is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/p2pjp_view_map_view_actionbar_0".equals(tag)) {
          return new HomeTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_actionbar is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/p2pjp_view_map_view_tabbar_0".equals(tag)) {
          return new TabSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_map_view_tabbar is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/p2pjp_view_route_lr_tabbar1_0".equals(tag)) {
          return new BottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_route_lr_tabbar1 is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/p2pjp_view_search_view_actionbar_0".equals(tag)) {
          return new app.ui.binding3.AppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_actionbar is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/p2pjp_view_search_view_actionbar1_0".equals(tag)) {
          return new P2pjpViewSearchViewActionbar1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_actionbar1 is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar1_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbar1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar1 is invalid. Received: " + tag);
      }
      // Id 300 is the highest id this method handles. A new layout id above it is not reached by
      // any case and falls through to the null return below.
      case 300: {
        if ("layout/p2pjp_view_search_view_browsing_tabbar2_0".equals(tag)) {
          return new P2pjpViewSearchViewBrowsingTabbar2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar2 is invalid. Received: " + tag);
      }
    }
    // Null here means "not handled by this range", so callers can tell it apart from the
    // tag-mismatch exceptions above. An id of 250 or 301, for example, returns null without
    // looking at the tag.
    return null;
  }
  /**
   * Builds the binding for a layoutId from 301 through 350. The id and the tag must agree. The id
   * picks the case, and the tag must then be exactly "layout/<name>_0" for that same layout, or an
   * IllegalArgumentException naming the expected layout and the received tag is thrown. Any id
   * without a case gets null, and its tag is never examined.
   */
  private final ViewDataBinding bindLayouts301To350(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Java rejects duplicate case labels at compile time, so each id here maps to exactly one
    // layout. Adding a layout needs both a new id case and its own tag string, and both must match
    // what the view carries.
    switch(layoutId) {
      case 301: {
        // equals is called on the literal, so a null tag fails the check and reaches the throw
        // instead of raising a NullPointerException. A tag belonging to another layout fails the
        // same way. For example, id 301 with "layout/report_problem_0" throws.
        if ("layout/p2pjp_view_search_view_browsing_tabbar3_0".equals(tag)) {
          // Every branch passes the caller's bindingComponent and view straight to the binding's
          // constructor. The tag only gates the choice and is not handed on.
          return new binding.P2pjpViewSearchViewBrowsingTabbar3Binding(bindingComponent, view);
        }
        // String concatenation turns a null tag into the text "null", so building this message
        // cannot itself fail.
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_browsing_tabbar3 is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/p2pjp_view_search_view_debug_overlay_0".equals(tag)) {
          // The binding class name need not follow the layout name. Which class is built depends
          // only on the case label and the tag check, never on the class name.
          return new app.ui.binding3.SearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for p2pjp_view_search_view_debug_overlay is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/ptn_cell_display_in_notification_0".equals(tag)) {
          return new app.ui.ptn.PtnCellNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_cell_display_in_notification is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/ptn_setting_cell_frequency_0".equals(tag)) {
          return new app.binding8.WeekdayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_frequency is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/ptn_setting_cell_receive_0".equals(tag)) {
          return new app.binding8.PtnSettingCellReceiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_receive is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/ptn_setting_cell_station_0".equals(tag)) {
          return new app.binding8.FirstLastTrainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_station is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/ptn_setting_cell_time_slot_0".equals(tag)) {
          return new app.binding8.PtnSettingCellTimeSlotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ptn_setting_cell_time_slot is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/recyclerview_footer_layout_0".equals(tag)) {
          return new app.binding8.SingleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_footer_layout is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/report_problem_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.databinding.ReportProblemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_problem is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/rttp_view_alternative_route_0".equals(tag)) {
          return new rttp.RttpViewAlternativeRouteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route is invalid. Received: " + tag);
      }
      case 311: {
        // This tag differs from the one in case 310 only by the "1" before "_0". equals compares
        // the whole string, so the tag of one never selects the binding of the other, even though
        // their classes sit in different packages.
        if ("layout/rttp_view_alternative_route1_0".equals(tag)) {
          return new app.cyrania.RttpViewAlternativeRoute1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route1 is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/rttp_view_alternative_route2_0".equals(tag)) {
          return new app.cyrania.RouteSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_alternative_route2 is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/rttp_view_last_train_route1_0".equals(tag)) {
          return new app.cyrania.TrainTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_last_train_route1 is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/rttp_view_promotional_news_0".equals(tag)) {
          return new app.binding8.TopStatusBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_promotional_news is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/rttp_view_route_line_0".equals(tag)) {
          return new rttp.RttpViewRouteLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_route_line is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/rttp_view_route_line1_0".equals(tag)) {
          return new app.transit.ui.RouteLineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_route_line1 is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/rttp_view_traffic_news_0".equals(tag)) {
          return new rttp.RttpViewOblaLioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_traffic_news is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/rttp_view_traffic_news1_0".equals(tag)) {
          return new app.binding8.OblaLioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rttp_view_traffic_news1 is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/taxi_service_provider_dialog_0".equals(tag)) {
          return new fragmentbinding.ServiceFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for taxi_service_provider_dialog is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/traffic_news_main_0".equals(tag)) {
          return new databinding.appbar.AppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for traffic_news_main is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/v3_activity_account_cancellation_0".equals(tag)) {
          return new app.ui.binding.V3ActivityAccountCancellationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_account_cancellation is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/v3_activity_account_cancellation_result_0".equals(tag)) {
          return new app.binding.form.FrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_account_cancellation_result is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/v3_activity_alipay_detail_page_0".equals(tag)) {
          return new app.binding8.TicketJourneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_alipay_detail_page is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/v3_activity_all_tools_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_all_tools is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/v3_activity_back_ttp_0".equals(tag)) {
          return new ui.binding2.ContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_back_ttp is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/v3_activity_book_marks_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.bookmarks.BookmarksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_book_marks is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/v3_activity_bookmark_select_mtr_mall_0".equals(tag)) {
          return new app.binding.carpark.NearbyFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_bookmark_select_mtr_mall is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/v3_activity_change_password_0".equals(tag)) {
          return new app.binding.form.PasswordFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_change_password is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/v3_activity_city_saver_0".equals(tag)) {
          return new app.binding.link.ZalveLorLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/v3_activity_city_saver_buy_0".equals(tag)) {
          return new app.binding.link.V3ActivityZalveLorBuyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_buy is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/v3_activity_city_saver_detail_0".equals(tag)) {
          return new app.binding.link.ZalveLorDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/v3_activity_city_saver_detail_page_0".equals(tag)) {
          return new app.binding8.V3ActivityZalveLorDetailPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail_page is invalid. Received: " + tag);
      }
      case 333: {
        // Only the "_2" separates this tag from the one in case 332. Each is matched in full, so a
        // view tagged for one page and passed with the other's id throws.
        if ("layout/v3_activity_city_saver_detail_page_2_0".equals(tag)) {
          return new app.databinding6.TicketDetailBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_detail_page_2 is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/v3_activity_city_saver_link_oct_result_0".equals(tag)) {
          return new app.binding.link.PaymentResultFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_link_oct_result is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/v3_activity_city_saver_pay_result_0".equals(tag)) {
          return new app.binding.link.PaymentResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_pay_result is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/v3_activity_city_saver_payment_0".equals(tag)) {
          return new app.binding.link.PrePurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_city_saver_payment is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/v3_activity_confirm_collect_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.GiftCollectSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_confirm_collect_dialog is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/v3_activity_contact_us_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.contactus.ContactUsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_contact_us is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/v3_activity_counter_earn_dialog_0".equals(tag)) {
          return new app.ui.promo.PromoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_counter_earn_dialog is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/v3_activity_digital_coupon_detail_0".equals(tag)) {
          return new app.binding4.CouponDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_digital_coupon_detail is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/v3_activity_earn_point_onboard_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointOnboardActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_earn_point_onboard is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/v3_activity_earn_point_onboard_introduction_0".equals(tag)) {
          return new app.binding8.V3ActivityEarnPointOnboardIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_earn_point_onboard_introduction is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/v3_activity_evoucher_success_0".equals(tag)) {
          return new app.binding4.EVoucherSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_evoucher_success is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/v3_activity_evoucher_use_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.QuantitySheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_evoucher_use_dialog is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/v3_activity_exit_info_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/v3_activity_exit_info_actionbar_0".equals(tag)) {
          return new app.binding8.OriginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_actionbar is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/v3_activity_exit_info_map_0".equals(tag)) {
          return new binding.V3ActivityExitInfoMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_map is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/v3_activity_exit_info_search_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_search is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/v3_activity_exit_info_station_0".equals(tag)) {
          return new app.binding8.V3ActivityExitInfoStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_exit_info_station is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/v3_activity_forget_password_0".equals(tag)) {
          return new app.binding.form.InputFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for v3_activity_forget_password is invalid. Received: " + tag);
      }
    }
    // Reached for every id outside 301 to 350, including zero and negatives. Here null is returned
    // rather than an exception, unlike a listed id with a wrong tag, which always throws.
    return null;
  }

    /**
     * Builds the binding for one layout id in the range 351 to 400 only. Any other id returns
     * null, so the caller must send ids outside this range to another method. For an id inside the
     * range, the view's tag must equal the exact string checked in that case, or the call throws.
     */
    private final ViewDataBinding bindLayouts351To400(DataBindingComponent component, View view, int layoutId, Object tag) {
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
                    return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketPageBindingImpl(component, view);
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
                    return new com.fenbetec.mtrmobile.v3.ui.garreVio.view.TicketPaymentCompletedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ls_ticket_payment_completed is invalid. Received: " + tag);
            }
            case  359: {
                if ("layout/v3_activity_ls_ticket_purchase_0".equals(tag)) {
                    // v3_activity_ls_ticket_purchase is bound with TabbedPagerBindingImpl, whose
                    // name comes from the screen's layout rather than from the ticket feature.
                    return new com.fenbetec.mtrmobile.v3.ui.garreVio.view.TabbedPagerBindingImpl(component, view);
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
                    return new databinding.ActivityMenuBinding(component, view);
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
                    return new binding.V3ActivityNextTrainBinding(component, view);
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
                    return new PhysicalGiftDetailBindingImpl(component, view);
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
                    return new app.binding8.PurchaseTicketCompleteBinding(component, view);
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
                    // The not-enough-points dialog has its own binding, separate from
                    // RedemptionDialogBinding at id 392. The two dialogs are not interchangeable.
                    return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardPointNotEnoughBindingImpl(component, view);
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
                    return new app.binding.rewards.RewardStampListBinding(component, view);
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

    // Creates the binding for layout ids 401 to 450 after checking the root view's tag.
    private final ViewDataBinding bindLayouts401To450(DataBindingComponent dataBindingComponent, View view, int layoutId, Object object) {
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
                    return new com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsBindingImpl(dataBindingComponent, view);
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
                    return new com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ticket_detail is invalid. Received: " + object);
            case 415:
                if ("layout/v3_activity_ticket_history_0".equals(object)) {
                    return new TicketListFilterBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for v3_activity_ticket_history is invalid. Received: " + object);
            case 416:
                if ("layout/v3_activity_tutorial_usage_0".equals(object)) {
                    return new app.ui.filter.ActionBarBindingImpl(dataBindingComponent, view);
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
                    return new com.fenbetec.mtrmobile.v3.ui.ticketpurchase.AlipayDetailBindingImpl(dataBindingComponent, view);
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
                    return new app.databinding.carpark.CarparkServiceDialogBinding(dataBindingComponent, view);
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
                    return new app.contacts.binding.TextItemBinding(dataBindingComponent, view);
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
                    return new app.binding.promotion.HeroPromotionBinding(dataBindingComponent, view);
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
                    return new com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBindingImpl(dataBindingComponent, view);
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
                    return new com.fenbetec.mtrmobile.v3.ui.map_info.StationCellBinding(dataBindingComponent, view);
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

  // Creates the binding for layout ids 451 to 500, rejecting a view whose tag does not match the layout.
  private final ViewDataBinding bindLayouts451To500(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case pairs one layout id with exactly one expected tag and one binding class. The
    // layout name in the tag need not resemble the class name: v3_cell_mtr_line_legend creates
    // PromoItemBinding. Renaming a layout or a class means updating that pairing here.
    switch(internalId) {
      // The "_0" suffix is part of every match. "layout/v3_cell_mall_shop_directory_category_0" is
      // accepted, while the bare layout name or any other suffix is rejected.
      case 451: {
        // The literal sits on the left of equals, so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below, and its message
        // reads "Received: null".
        if ("layout/v3_cell_mall_shop_directory_category_0".equals(tag)) {
          return new app.mall.SelectableItemBindingImpl(component, view);
        }
        // Throwing here, instead of falling through to the final null, keeps a known id with a
        // wrong tag apart from an unknown id. The message names the expected layout and the tag
        // actually received.
        throw new IllegalArgumentException("The tag for v3_cell_mall_shop_directory_category is invalid. Received: " + tag);
      }
      case 452: {
        if ("layout/v3_cell_mtr_line_legend_0".equals(tag)) {
          // Binding classes come from several unrelated packages, yet every one is built from the
          // same (component, view) pair. A replacement class needs a constructor of that shape.
          return new ui.dialog.PromoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_line_legend is invalid. Received: " + tag);
      }
      case 453: {
        if ("layout/v3_cell_mtr_mall_car_park_info_0".equals(tag)) {
          return new app.mall.CarparkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_mall_car_park_info is invalid. Received: " + tag);
      }
      case 454: {
        if ("layout/v3_cell_mtr_mall_menu_tab_0".equals(tag)) {
          return new mall.databinding.TabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_mall_menu_tab is invalid. Received: " + tag);
      }
      case 455: {
        if ("layout/v3_cell_mtr_shop_0".equals(tag)) {
          return new app.binding.overlay.MtrShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_mtr_shop is invalid. Received: " + tag);
      }
      case 456: {
        if ("layout/v3_cell_newsfeed_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.NewsArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_newsfeed is invalid. Received: " + tag);
      }
      case 457: {
        if ("layout/v3_cell_newsfeed_video_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_newsfeed_video is invalid. Received: " + tag);
      }
      case 458: {
        if ("layout/v3_cell_offer_list_item_0".equals(tag)) {
          return new bindings.OfferListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_offer_list_item is invalid. Received: " + tag);
      }
      case 459: {
        if ("layout/v3_cell_only_image_0".equals(tag)) {
          return new app.binding.overlay.ImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_only_image is invalid. Received: " + tag);
      }
      case 460: {
        if ("layout/v3_cell_physical_gift_collect_now_header_qrcode_0".equals(tag)) {
          return new app.binding4.PhysicalGiftCollectNowHeaderQrcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_physical_gift_collect_now_header_qrcode is invalid. Received: " + tag);
      }
      case 461: {
        if ("layout/v3_cell_profile_inbox_list_item_0".equals(tag)) {
          return new bindings.ProfileInboxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_inbox_list_item is invalid. Received: " + tag);
      }
      case 462: {
        if ("layout/v3_cell_profile_list_header_0".equals(tag)) {
          return new bindings.ProfileListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_list_header is invalid. Received: " + tag);
      }
      case 463: {
        if ("layout/v3_cell_profile_point_list_item_0".equals(tag)) {
          return new app.binding8.ProfilePointListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_profile_point_list_item is invalid. Received: " + tag);
      }
      case 464: {
        if ("layout/v3_cell_promotion_0".equals(tag)) {
          return new app.binding.promotion.PromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion is invalid. Received: " + tag);
      }
      case 465: {
        if ("layout/v3_cell_promotion_horizontal_0".equals(tag)) {
          return new app.binding.overlay.CoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion_horizontal is invalid. Received: " + tag);
      }
      case 466: {
        if ("layout/v3_cell_promotion_vertical_0".equals(tag)) {
          return new app.binding.overlay.PromotionCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_promotion_vertical is invalid. Received: " + tag);
      }
      case 467: {
        if ("layout/v3_cell_recommend_station_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.tab.home.IconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_recommend_station is invalid. Received: " + tag);
      }
      case 468: {
        if ("layout/v3_cell_reward_group_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardGroupCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_reward_group is invalid. Received: " + tag);
      }
      case 469: {
        if ("layout/v3_cell_search_station_list_header_0".equals(tag)) {
          return new app.binding9.StationListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_search_station_list_header is invalid. Received: " + tag);
      }
      case 470: {
        if ("layout/v3_cell_select_mtr_mall_0".equals(tag)) {
          return new app.mall.MallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_select_mtr_mall is invalid. Received: " + tag);
      }
      case 471: {
        if ("layout/v3_cell_select_mtr_mall_category_0".equals(tag)) {
          return new app.mall.TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_select_mtr_mall_category is invalid. Received: " + tag);
      }
      case 472: {
        if ("layout/v3_cell_station_newsfeed_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.main.StationNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_station_newsfeed is invalid. Received: " + tag);
      }
      case 473: {
        if ("layout/v3_cell_ticket_alert_banner_0".equals(tag)) {
          return new bindings.TicketAlertBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_alert_banner is invalid. Received: " + tag);
      }
      case 474: {
        if ("layout/v3_cell_ticket_alert_top_banner_0".equals(tag)) {
          return new bindings.TicketAlertTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_alert_top_banner is invalid. Received: " + tag);
      }
      case 475: {
        if ("layout/v3_cell_ticket_history_list_item_0".equals(tag)) {
          return new bindings.TicketHistoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_history_list_item is invalid. Received: " + tag);
      }
      case 476: {
        // The match is exact, character for character. This literal must equal the view's tag as
        // written, or case 476 always throws.
        if ("layout/v3_cell_ticket_purchase_jpath_walk_interchaneg_banner_0".equals(tag)) {
          return new app.binding8.TicketPurchaseWalkBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_cell_ticket_purchase_jpath_walk_interchaneg_banner is invalid. Received: " + tag);
      }
      case 477: {
        if ("layout/v3_city_saver_detail_left_0".equals(tag)) {
          return new app.databinding6.SearchResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_city_saver_detail_left is invalid. Received: " + tag);
      }
      case 478: {
        if ("layout/v3_city_saver_detail_right_0".equals(tag)) {
          return new app.databinding6.TicketQrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_city_saver_detail_right is invalid. Received: " + tag);
      }
      case 479: {
        if ("layout/v3_component_filter_nearby_0".equals(tag)) {
          return new app.binding.station.LocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_nearby is invalid. Received: " + tag);
      }
      case 480: {
        if ("layout/v3_component_filter_search_input_0".equals(tag)) {
          return new app.binding.station.SearchInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_search_input is invalid. Received: " + tag);
      }
      case 481: {
        if ("layout/v3_component_filter_search_result_0".equals(tag)) {
          return new app.binding.station.SearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_search_result is invalid. Received: " + tag);
      }
      case 482: {
        if ("layout/v3_component_filter_sort_widget_0".equals(tag)) {
          return new app.binding.station.VisibilityIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_component_filter_sort_widget is invalid. Received: " + tag);
      }
      case 483: {
        if ("layout/v3_dialog_common_0".equals(tag)) {
          return new ui.dialog.CommonDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_common is invalid. Received: " + tag);
      }
      case 484: {
        if ("layout/v3_dialog_hr_route_barrier_list_0".equals(tag)) {
          return new app.databinding6.LorveLiaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_hr_route_barrier_list is invalid. Received: " + tag);
      }
      case 485: {
        if ("layout/v3_dialog_hr_station_filter_0".equals(tag)) {
          return new ui.dialog.HrStationFilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_hr_station_filter is invalid. Received: " + tag);
      }
      case 486: {
        if ("layout/v3_dialog_instant_win_animation_0".equals(tag)) {
          return new animation.LottieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_instant_win_animation is invalid. Received: " + tag);
      }
      case 487: {
        if ("layout/v3_dialog_mall_select_0".equals(tag)) {
          return new ui.dialog.MallSelectDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mall_select is invalid. Received: " + tag);
      }
      case 488: {
        if ("layout/v3_dialog_mall_shop_directory_filter_0".equals(tag)) {
          return new app.mall.dialog.ShopDirectoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mall_shop_directory_filter is invalid. Received: " + tag);
      }
      case 489: {
        if ("layout/v3_dialog_mtr_loading_0".equals(tag)) {
          return new ui.dialog.MtrLoadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_mtr_loading is invalid. Received: " + tag);
      }
      case 490: {
        if ("layout/v3_dialog_setting_frequently_mall_0".equals(tag)) {
          return new app.ui.filter.CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_setting_frequently_mall is invalid. Received: " + tag);
      }
      case 491: {
        if ("layout/v3_dialog_subcategory_filter_0".equals(tag)) {
          return new app.binding.overlay.SubcategoryFilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_dialog_subcategory_filter is invalid. Received: " + tag);
      }
      case 492: {
        if ("layout/v3_earn_point_member_qr_code_dialog_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointMemberQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_earn_point_member_qr_code_dialog is invalid. Received: " + tag);
      }
      case 493: {
        if ("layout/v3_earn_point_onboard_function_tag_0".equals(tag)) {
          return new bindings.EarnPointOnboardFunctionTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_earn_point_onboard_function_tag is invalid. Received: " + tag);
      }
      case 494: {
        if ("layout/v3_exit_fragment_0".equals(tag)) {
          return new bindings.ExitFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_exit_fragment is invalid. Received: " + tag);
      }
      case 495: {
        if ("layout/v3_exit_landmark_fragment_0".equals(tag)) {
          return new bindings.ExitLandmarkFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_exit_landmark_fragment is invalid. Received: " + tag);
      }
      case 496: {
        if ("layout/v3_facilities_detail_page_0".equals(tag)) {
          return new app.databinding4.FacilityDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_facilities_detail_page is invalid. Received: " + tag);
      }
      case 497: {
        if ("layout/v3_facilities_station_list_0".equals(tag)) {
          return new app.databinding4.StationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_facilities_station_list is invalid. Received: " + tag);
      }
      case 498: {
        if ("layout/v3_fare_tabbar_0".equals(tag)) {
          return new bindings.FareTabbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fare_tabbar is invalid. Received: " + tag);
      }
      case 499: {
        if ("layout/v3_fids_facility_banner_0".equals(tag)) {
          return new bindings.FidsFacilityBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fids_facility_banner is invalid. Received: " + tag);
      }
      case 500: {
        if ("layout/v3_first_last_train_lr_page_0".equals(tag)) {
          return new app.databinding6.FirstLastTrainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_first_last_train_lr_page is invalid. Received: " + tag);
      }
    }
    // An id outside 451 to 500 falls through to here and yields null rather than an exception.
    // Only a known id whose view carries the wrong tag throws, so a null result always means the
    // id itself was not matched.
    return null;
  }

  // Registers the layout entries with codes 1 to 500.
  private static void putLayoutIds1To500() {
    // Codes start at 1, not 0, because SparseIntArray.get() returns 0 for a key that was never
    // put. That keeps an unknown layout from being mistaken for a registered one. From here each
    // line adds exactly one, up to 500, with no gaps. A layout's code equals its position in this
    // method: activity_test is the 92nd put and gets 92. Inserting, removing or reordering a line
    // shifts the code of every later entry. Whatever turns a code back into a binding must change
    // in step.
    layoutIds.put(R.layout.activity_add_ptn_setting_page, 1);
    layoutIds.put(R.layout.activity_attraction_detail, 2);
    layoutIds.put(R.layout.activity_attraction_set_from_to, 3);
    layoutIds.put(R.layout.activity_carbon_foot_print, 4);
    // activity_ls_copies and activity_ls_copies1 are separate layout resources, and the trailing
    // digit is part of the name. Each has its own key and its own code (16 and 17). The same holds
    // for every name that differs only by a numeric suffix in this table.
    layoutIds.put(R.layout.activity_carbon_info, 5);
    layoutIds.put(R.layout.activity_carbon_t_and_c, 6);
    layoutIds.put(R.layout.activity_facilities_detail, 7);
    layoutIds.put(R.layout.activity_facilities_select, 8);
    layoutIds.put(R.layout.activity_landmark_detail, 9);
    layoutIds.put(R.layout.activity_light_rail_train_loading_info_page, 10);
    layoutIds.put(R.layout.activity_ls_account_cancellation, 11);
    layoutIds.put(R.layout.activity_ls_account_cancellation_result, 12);
    layoutIds.put(R.layout.activity_ls_badge_webview, 13);
    layoutIds.put(R.layout.activity_ls_change_password, 14);
    layoutIds.put(R.layout.activity_ls_choose_station, 15);
    layoutIds.put(R.layout.activity_ls_copies, 16);
    layoutIds.put(R.layout.activity_ls_copies1, 17);
    layoutIds.put(R.layout.activity_ls_counter_earn_dialog, 18);
    layoutIds.put(R.layout.activity_ls_digital_coupon_detail, 19);
    layoutIds.put(R.layout.activity_ls_edit_profile, 20);
    layoutIds.put(R.layout.activity_ls_forget_password, 21);
    layoutIds.put(R.layout.activity_ls_home_menu_search, 22);
    layoutIds.put(R.layout.activity_ls_in_app_rating_dialog, 23);
    layoutIds.put(R.layout.activity_ls_loyalty_dialog, 24);
    layoutIds.put(R.layout.activity_ls_main_menu, 25);
    layoutIds.put(R.layout.activity_ls_mall_about_us, 26);
    layoutIds.put(R.layout.activity_ls_mall_carpark_list1, 27);
    layoutIds.put(R.layout.activity_ls_mall_merchant_offer_detail, 28);
    layoutIds.put(R.layout.activity_ls_mall_merchant_offer_list, 29);
    layoutIds.put(R.layout.activity_ls_mall_offer_detail, 30);
    layoutIds.put(R.layout.activity_ls_mall_shop_detail, 31);
    layoutIds.put(R.layout.activity_ls_menu_search_shop_list, 32);
    layoutIds.put(R.layout.activity_ls_menu_search_station_list, 33);
    layoutIds.put(R.layout.activity_ls_mobile_verification, 34);
    layoutIds.put(R.layout.activity_ls_news_feed_detail, 35);
    layoutIds.put(R.layout.activity_ls_octopus_success, 36);
    layoutIds.put(R.layout.activity_ls_onboard, 37);
    layoutIds.put(R.layout.activity_ls_physical_gift_collect_now, 38);
    layoutIds.put(R.layout.activity_ls_physical_gift_collect_success, 39);
    layoutIds.put(R.layout.activity_ls_point_conversion_form, 40);
    layoutIds.put(R.layout.activity_ls_point_earning_latest_promotion_category, 41);
    layoutIds.put(R.layout.activity_ls_point_earning_latest_promotion_cell, 42);
    layoutIds.put(R.layout.activity_ls_point_earning_latest_promotion_header_n_description, 43);
    layoutIds.put(R.layout.activity_ls_privilege_promotion_detail, 44);
    layoutIds.put(R.layout.activity_ls_privilege_promotion_redeem_by_qrcode, 45);
    layoutIds.put(R.layout.activity_ls_profile_inbox, 46);
    layoutIds.put(R.layout.activity_ls_profile_inbox_detail, 47);
    layoutIds.put(R.layout.activity_ls_profile_invite_friends, 48);
    layoutIds.put(R.layout.activity_ls_profile_point, 49);
    layoutIds.put(R.layout.activity_ls_profile_point_detail, 50);
    layoutIds.put(R.layout.activity_ls_profile_point_preview_image, 51);
    layoutIds.put(R.layout.activity_ls_profile_promotion_code, 52);
    layoutIds.put(R.layout.activity_ls_profile_terms_and_conditions, 53);
    layoutIds.put(R.layout.activity_ls_quick_patch, 54);
    layoutIds.put(R.layout.activity_ls_reward_scan_qrcode, 55);
    layoutIds.put(R.layout.activity_ls_rewards_out_of_quota_dialog, 56);
    layoutIds.put(R.layout.activity_ls_saved_payment_token, 57);
    layoutIds.put(R.layout.activity_ls_scan_qrcode, 58);
    layoutIds.put(R.layout.activity_ls_shop_offer_detail, 59);
    layoutIds.put(R.layout.activity_ls_show_updated_tnc, 60);
    layoutIds.put(R.layout.activity_ls_simple_webview, 61);
    layoutIds.put(R.layout.activity_ls_stamp_card_earn_dialog, 62);
    layoutIds.put(R.layout.activity_ls_station_shop_detail, 63);
    layoutIds.put(R.layout.activity_ls_taxi_offer_detail, 64);
    layoutIds.put(R.layout.activity_ls_taxi_offer_list, 65);
    layoutIds.put(R.layout.activity_ls_ticket_list, 66);
    layoutIds.put(R.layout.activity_ls_ticket_purchase_menu, 67);
    layoutIds.put(R.layout.activity_ls_transit_eta_fare, 68);
    layoutIds.put(R.layout.activity_ls_transit_eta_route_detail, 69);
    layoutIds.put(R.layout.activity_ls_transit_eta_service_time, 70);
    layoutIds.put(R.layout.activity_ls_whatsapp_sticker, 71);
    layoutIds.put(R.layout.activity_ls_whatsapp_sticker_detail, 72);
    // Entries run in ascending character order of layout name. The underscore sorts before
    // lowercase letters, which is why the activity_ls_ names (up to 72) come before
    // activity_lsinstant_win_campaign_detail (73). A new layout placed by that order lands
    // mid-list, and every code after it moves up by one.
    layoutIds.put(R.layout.activity_lsinstant_win_campaign_detail, 73);
    layoutIds.put(R.layout.activity_lsnews_feed_pic_detail, 74);
    layoutIds.put(R.layout.activity_lsreward_stamp_card_collect_success, 75);
    layoutIds.put(R.layout.activity_lsreward_stamp_card_summary, 76);
    layoutIds.put(R.layout.activity_lsrewards_stamp_reward_confirm, 77);
    layoutIds.put(R.layout.activity_lsselect_ticket_type, 78);
    layoutIds.put(R.layout.activity_lsselect_video_auto_play, 79);
    layoutIds.put(R.layout.activity_lssetting, 80);
    layoutIds.put(R.layout.activity_lsstamp_card_detail, 81);
    layoutIds.put(R.layout.activity_lsstamp_card_gift_out_of_stock, 82);
    layoutIds.put(R.layout.activity_lsstamp_card_history, 83);
    layoutIds.put(R.layout.activity_lsstamp_card_history_detail, 84);
    layoutIds.put(R.layout.activity_lsstamp_card_redeem_reward, 85);
    layoutIds.put(R.layout.activity_lsstation_car_park1, 86);
    layoutIds.put(R.layout.activity_lsstation_carpark_detail1, 87);
    layoutIds.put(R.layout.activity_lsstation_carpark_promotion_detail1, 88);
    // Codes are numbered across name prefixes as one sequence, with no reserved block per prefix.
    // The cell_ layouts simply continue from 101, right after the last bs_ entry at 100.
    layoutIds.put(R.layout.activity_purchase_ticket_complete, 89);
    layoutIds.put(R.layout.activity_reward, 90);
    layoutIds.put(R.layout.activity_station_landmarks1, 91);
    layoutIds.put(R.layout.activity_test, 92);
    layoutIds.put(R.layout.airport_express_hktaxi_main_page, 93);
    layoutIds.put(R.layout.attractions_main_view, 94);
    layoutIds.put(R.layout.barrier_free_main_page_v2, 95);
    layoutIds.put(R.layout.barrier_free_station_list_v2, 96);
    layoutIds.put(R.layout.bs_info_activity1, 97);
    layoutIds.put(R.layout.bs_reult_activity1, 98);
    layoutIds.put(R.layout.bs_select_exit_activity, 99);
    layoutIds.put(R.layout.bs_select_exit_activity1, 100);
    layoutIds.put(R.layout.cell_ael_fare, 101);
    layoutIds.put(R.layout.cell_attraction, 102);
    layoutIds.put(R.layout.cell_coordinate, 103);
    layoutIds.put(R.layout.cell_expandable_list_header, 104);
    layoutIds.put(R.layout.cell_expandable_list_header1, 105);
    layoutIds.put(R.layout.cell_fast_exit_exit, 106);
    layoutIds.put(R.layout.cell_footer_ad, 107);
    layoutIds.put(R.layout.cell_google_place_prediction, 108);
    layoutIds.put(R.layout.cell_home_station, 109);
    layoutIds.put(R.layout.cell_hot_offer_list_item, 110);
    layoutIds.put(R.layout.cell_hr_all_station_tip, 111);
    layoutIds.put(R.layout.cell_hr_station, 112);
    layoutIds.put(R.layout.cell_landmark_detail_with_exit, 113);
    layoutIds.put(R.layout.cell_list_header, 114);
    layoutIds.put(R.layout.cell_list_header_with_icon, 115);
    layoutIds.put(R.layout.cell_list_simple, 116);
    layoutIds.put(R.layout.cell_lr_station, 117);
    layoutIds.put(R.layout.cell_ls_all_stations, 118);
    layoutIds.put(R.layout.cell_ls_bookmark_mall_promotion_list_item, 119);
    layoutIds.put(R.layout.cell_ls_bookmark_point_earning_offer_list_item, 120);
    layoutIds.put(R.layout.cell_ls_bookmark_shop_promotion_list_item, 121);
    layoutIds.put(R.layout.cell_ls_city_saver_history_list_item, 122);
    layoutIds.put(R.layout.cell_ls_earn_point_about_latest_promotion, 123);
    layoutIds.put(R.layout.cell_ls_home_external_app_indicator, 124);
    layoutIds.put(R.layout.cell_ls_home_footer, 125);
    layoutIds.put(R.layout.cell_ls_home_header, 126);
    layoutIds.put(R.layout.cell_ls_home_news_load_more, 127);
    layoutIds.put(R.layout.cell_ls_home_separator, 128);
    layoutIds.put(R.layout.cell_ls_main_menu_apps_row, 129);
    layoutIds.put(R.layout.cell_ls_mall_carpark_promotion_list_item, 130);
    layoutIds.put(R.layout.cell_ls_mall_promotion_list_item, 131);
    layoutIds.put(R.layout.cell_ls_news_feed_also_like, 132);
    layoutIds.put(R.layout.cell_ls_next_train_hr_list_header1, 133);
    layoutIds.put(R.layout.cell_ls_offer_list_item, 134);
    layoutIds.put(R.layout.cell_ls_offer_list_item_v2, 135);
    layoutIds.put(R.layout.cell_ls_payment_method, 136);
    layoutIds.put(R.layout.cell_ls_physical_gift_collect_now_header_qrcode, 137);
    layoutIds.put(R.layout.cell_ls_point_earning_offer_list_item, 138);
    layoutIds.put(R.layout.cell_ls_profile_inbox_list_item, 139);
    layoutIds.put(R.layout.cell_ls_profile_point_list_header, 140);
    layoutIds.put(R.layout.cell_ls_profile_point_list_item, 141);
    layoutIds.put(R.layout.cell_ls_promotion_list_item, 142);
    layoutIds.put(R.layout.cell_ls_quick_patch_network_request, 143);
    layoutIds.put(R.layout.cell_ls_rail_line, 144);
    layoutIds.put(R.layout.cell_ls_rail_line_list_item, 145);
    layoutIds.put(R.layout.cell_ls_rail_line_sub_list_item, 146);
    layoutIds.put(R.layout.cell_ls_shop_promotion_list_item, 147);
    layoutIds.put(R.layout.cell_ls_shop_shopping_list_item, 148);
    layoutIds.put(R.layout.cell_ls_shop_shopping_list_load_more, 149);
    layoutIds.put(R.layout.cell_ls_station, 150);
    layoutIds.put(R.layout.cell_ls_station_shop_empty_item, 151);
    layoutIds.put(R.layout.cell_ls_taxi_promotion_list_item, 152);
    layoutIds.put(R.layout.cell_ls_ticket_list, 153);
    layoutIds.put(R.layout.cell_ls_ticket_menu_item, 154);
    layoutIds.put(R.layout.cell_ls_ticket_transaction_item, 155);
    layoutIds.put(R.layout.cell_ls_transit_eta_gps, 156);
    layoutIds.put(R.layout.cell_ls_transit_eta_list_header, 157);
    layoutIds.put(R.layout.cell_ls_transit_eta_no_route, 158);
    layoutIds.put(R.layout.cell_ls_transit_route_stop, 159);
    layoutIds.put(R.layout.cell_ls_transit_stop_footer, 160);
    layoutIds.put(R.layout.cell_ls_whatsapp_sticker_list, 161);
    layoutIds.put(R.layout.cell_nearby_station, 162);
    layoutIds.put(R.layout.cell_next_bus_transit_eta_fare, 163);
    layoutIds.put(R.layout.cell_no_bookmarks, 164);
    layoutIds.put(R.layout.cell_office_station, 165);
    layoutIds.put(R.layout.cell_privileges_list_item, 166);
    layoutIds.put(R.layout.cell_progress, 167);
    layoutIds.put(R.layout.cell_pull_to_refresh_header, 168);
    layoutIds.put(R.layout.cell_route_fare, 169);
    layoutIds.put(R.layout.cell_search_mall, 170);
    layoutIds.put(R.layout.cell_search_station_list_header, 171);
    layoutIds.put(R.layout.cell_show_more_places, 172);
    layoutIds.put(R.layout.cell_signage, 173);
    layoutIds.put(R.layout.cell_signage_sp, 174);
    layoutIds.put(R.layout.cell_simple_journey_path, 175);
    layoutIds.put(R.layout.cell_simple_journey_path_line, 176);
    layoutIds.put(R.layout.cell_station_list_header, 177);
    layoutIds.put(R.layout.cell_station_list_header1, 178);
    layoutIds.put(R.layout.cell_station_list_landmark_header, 179);
    layoutIds.put(R.layout.cell_ticket_history_list_header, 180);
    // put() replaces the value for a key that already exists and does not add a second entry.
    // Listing the same R.layout id twice would silently give it the later code. The earlier code
    // would then map to nothing.
    layoutIds.put(R.layout.dialog_ticket_purchase_ael_alert, 181);
    layoutIds.put(R.layout.dialog_ticket_purchase_save_alert, 182);
    layoutIds.put(R.layout.facilities_station_list_v2, 183);
    layoutIds.put(R.layout.fragment_facilites_type, 184);
    layoutIds.put(R.layout.fragment_ls_app_and_loyalty_tnc, 185);
    layoutIds.put(R.layout.fragment_ls_app_or_loyalty_tnc, 186);
    layoutIds.put(R.layout.fragment_ls_direct_marketing, 187);
    layoutIds.put(R.layout.fragment_ls_edit_mobile_form, 188);
    layoutIds.put(R.layout.fragment_ls_edit_octopus_form, 189);
    layoutIds.put(R.layout.fragment_ls_edit_profile_form, 190);
    layoutIds.put(R.layout.fragment_ls_edit_profile_option, 191);
    layoutIds.put(R.layout.fragment_ls_home_menu, 192);
    layoutIds.put(R.layout.fragment_ls_home_promotion, 193);
    layoutIds.put(R.layout.fragment_ls_local_tracking, 194);
    layoutIds.put(R.layout.fragment_ls_mall_menu, 195);
    layoutIds.put(R.layout.fragment_ls_menu_bottom_bar, 196);
    layoutIds.put(R.layout.fragment_ls_next_train_hr_object1, 197);
    layoutIds.put(R.layout.fragment_ls_point_conversion_form_complete, 198);
    layoutIds.put(R.layout.fragment_ls_point_conversion_form_convert, 199);
    layoutIds.put(R.layout.fragment_ls_point_conversion_form_credit_card, 200);
    layoutIds.put(R.layout.fragment_ls_point_conversion_form_otp, 201);
    layoutIds.put(R.layout.fragment_ls_point_conversion_landing, 202);
    layoutIds.put(R.layout.fragment_ls_point_earning_latest_promotion_offer_cell, 203);
    layoutIds.put(R.layout.fragment_ls_privilege_promotion_detail_collect_success, 204);
    layoutIds.put(R.layout.fragment_ls_privilege_promotion_detail_content, 205);
    layoutIds.put(R.layout.fragment_ls_profile_point_tab, 206);
    layoutIds.put(R.layout.fragment_ls_register_migration, 207);
    layoutIds.put(R.layout.fragment_ls_registration_form, 208);
    layoutIds.put(R.layout.fragment_ls_registration_join_now, 209);
    layoutIds.put(R.layout.fragment_ls_self_earn_retake_bottom_sheet, 210);
    layoutIds.put(R.layout.fragment_ls_shop_menu, 211);
    layoutIds.put(R.layout.fragment_ls_station_carpark_promotion_tab1, 212);
    layoutIds.put(R.layout.fragment_ls_station_carpark_tab1, 213);
    layoutIds.put(R.layout.fragment_ls_ticket_transaction_list, 214);
    layoutIds.put(R.layout.fragment_ls_tnc, 215);
    layoutIds.put(R.layout.fragment_ls_traffic_news, 216);
    layoutIds.put(R.layout.fragment_ls_transit_eta_home, 217);
    layoutIds.put(R.layout.fragment_ls_transit_eta_list, 218);
    layoutIds.put(R.layout.fragment_ls_transit_eta_search, 219);
    layoutIds.put(R.layout.fragment_ls_transit_eta_setting, 220);
    layoutIds.put(R.layout.fragment_next_train_lr_detail_list1, 221);
    layoutIds.put(R.layout.fragment_passengers_facilities, 222);
    layoutIds.put(R.layout.fragment_station_facilities, 223);
    layoutIds.put(R.layout.fragment_test1, 224);
    layoutIds.put(R.layout.fragment_test2, 225);
    layoutIds.put(R.layout.home_page_loaction_header, 226);
    layoutIds.put(R.layout.hr_route_spec_ael_standard_fare_card_view, 227);
    layoutIds.put(R.layout.hr_route_spec_card_view, 228);
    layoutIds.put(R.layout.hr_route_spec_eal_fare_card_view, 229);
    layoutIds.put(R.layout.hr_route_spec_fare_card_view, 230);
    layoutIds.put(R.layout.hr_route_spec_tip_view, 231);
    layoutIds.put(R.layout.hr_wait_time_cell, 232);
    layoutIds.put(R.layout.inapp_web_browser_3, 233);
    layoutIds.put(R.layout.item_bookmark_mall_offer_view, 234);
    layoutIds.put(R.layout.item_carbon_donut_chart_view, 235);
    layoutIds.put(R.layout.item_carbon_header, 236);
    layoutIds.put(R.layout.item_collect_now_location_view, 237);
    layoutIds.put(R.layout.item_lsnews_feed_pic_detail, 238);
    layoutIds.put(R.layout.item_mall_offer_view, 239);
    layoutIds.put(R.layout.item_mall_shop_view, 240);
    layoutIds.put(R.layout.item_octopus_bar, 241);
    layoutIds.put(R.layout.item_point_conversion_convert, 242);
    layoutIds.put(R.layout.item_rewards_instant_win_view, 243);
    layoutIds.put(R.layout.item_rewards_privileges_list_view, 244);
    layoutIds.put(R.layout.item_rewards_stamp_detail_list_item, 245);
    layoutIds.put(R.layout.item_rewards_stamp_detail_list_view, 246);
    layoutIds.put(R.layout.item_rewards_stamp_history_list_item, 247);
    layoutIds.put(R.layout.item_rewards_stamp_reward_list_item, 248);
    layoutIds.put(R.layout.item_rewards_stamp_view, 249);
    layoutIds.put(R.layout.item_rewards_wallet_view, 250);
    layoutIds.put(R.layout.item_search_result_list_view, 251);
    layoutIds.put(R.layout.item_station_carpark_promotion1, 252);
    layoutIds.put(R.layout.item_station_carpark_view1, 253);
    layoutIds.put(R.layout.item_ticket_detail_route_rj, 254);
    layoutIds.put(R.layout.item_ticket_detail_route_sj, 255);
    layoutIds.put(R.layout.layout_main_menu_tab, 256);
    layoutIds.put(R.layout.layout_text_drawable_down, 257);
    layoutIds.put(R.layout.layout_text_drawable_down2, 258);
    layoutIds.put(R.layout.layout_text_drawable_down3, 259);
    layoutIds.put(R.layout.layout_text_drawable_down4, 260);
    layoutIds.put(R.layout.list_facilities_type_cell, 261);
    layoutIds.put(R.layout.lr_ticket_purchase_alert_msg, 262);
    layoutIds.put(R.layout.ls_gift_collect_now_footer, 263);
    layoutIds.put(R.layout.ls_location_fragment, 264);
    layoutIds.put(R.layout.ls_mall_inapp_web_browser, 265);
    layoutIds.put(R.layout.ls_mobile_revoke_dialog, 266);
    layoutIds.put(R.layout.ls_next_train_lr_route_info_cell, 267);
    layoutIds.put(R.layout.ls_next_train_lr_route_info_header, 268);
    layoutIds.put(R.layout.ls_registration_join_now, 269);
    layoutIds.put(R.layout.ls_themed_dialog, 270);
    layoutIds.put(R.layout.ls_themed_dialog_2, 271);
    layoutIds.put(R.layout.ls_ticket_purchase_ride_entry, 272);
    layoutIds.put(R.layout.ls_transit_eta_fare_left, 273);
    layoutIds.put(R.layout.ls_transit_eta_fare_right, 274);
    layoutIds.put(R.layout.ls_transit_eta_remark_left, 275);
    layoutIds.put(R.layout.ls_transit_eta_remark_right, 276);
    layoutIds.put(R.layout.next_train_alert_msg, 277);
    layoutIds.put(R.layout.next_train_hr_station_detail_page1, 278);
    layoutIds.put(R.layout.next_train_lr_route_info_detail, 280);
    layoutIds.put(R.layout.next_train_lr_route_info_detail_cell, 281);
    layoutIds.put(R.layout.next_train_lr_station_detail_page1, 282);
    layoutIds.put(R.layout.p2pjp_activity_fare1, 283);
    layoutIds.put(R.layout.p2pjp_activity_first_last_train_hr_page, 284);
    layoutIds.put(R.layout.p2pjp_activity_first_last_train_hr_page1, 285);
    layoutIds.put(R.layout.p2pjp_cell_route_suggest_route_stop, 286);
    layoutIds.put(R.layout.p2pjp_fragment_search_view, 287);
    layoutIds.put(R.layout.p2pjp_fragment_search_view1, 288);
    layoutIds.put(R.layout.p2pjp_fragment_search_view_hr, 289);
    layoutIds.put(R.layout.p2pjp_view_fare_ael1, 290);
    layoutIds.put(R.layout.p2pjp_view_fare_single_ticket, 291);
    layoutIds.put(R.layout.p2pjp_view_fare_standard1, 292);
    layoutIds.put(R.layout.p2pjp_view_map_view_actionbar, 293);
    layoutIds.put(R.layout.p2pjp_view_map_view_tabbar, 294);
    layoutIds.put(R.layout.p2pjp_view_route_lr_tabbar1, 295);
    layoutIds.put(R.layout.p2pjp_view_search_view_actionbar, 296);
    layoutIds.put(R.layout.p2pjp_view_search_view_actionbar1, 297);
    layoutIds.put(R.layout.p2pjp_view_search_view_browsing_tabbar, 298);
    layoutIds.put(R.layout.p2pjp_view_search_view_browsing_tabbar1, 299);
    layoutIds.put(R.layout.p2pjp_view_search_view_browsing_tabbar2, 300);
    layoutIds.put(R.layout.p2pjp_view_search_view_browsing_tabbar3, 301);
    layoutIds.put(R.layout.p2pjp_view_search_view_debug_overlay, 302);
    layoutIds.put(R.layout.ptn_cell_display_in_notification, 303);
    layoutIds.put(R.layout.ptn_setting_cell_frequency, 304);
    layoutIds.put(R.layout.ptn_setting_cell_receive, 305);
    layoutIds.put(R.layout.ptn_setting_cell_station, 306);
    layoutIds.put(R.layout.ptn_setting_cell_time_slot, 307);
    layoutIds.put(R.layout.recyclerview_footer_layout, 308);
    layoutIds.put(R.layout.report_problem, 309);
    layoutIds.put(R.layout.rttp_view_alternative_route, 310);
    layoutIds.put(R.layout.rttp_view_alternative_route1, 311);
    layoutIds.put(R.layout.rttp_view_alternative_route2, 312);
    layoutIds.put(R.layout.rttp_view_last_train_route1, 313);
    layoutIds.put(R.layout.rttp_view_promotional_news, 314);
    layoutIds.put(R.layout.rttp_view_route_line, 315);
    layoutIds.put(R.layout.rttp_view_route_line1, 316);
    layoutIds.put(R.layout.rttp_view_traffic_news, 317);
    layoutIds.put(R.layout.rttp_view_traffic_news1, 318);
    layoutIds.put(R.layout.taxi_service_provider_dialog, 319);
    layoutIds.put(R.layout.traffic_news_main, 320);
    // The v3_ layouts are distinct resources from the ls_ ones with similar names.
    // v3_activity_account_cancellation (321) and activity_ls_account_cancellation (11) are
    // different keys with different codes. Changing one leaves the other's code untouched.
    layoutIds.put(R.layout.v3_activity_account_cancellation, 321);
    layoutIds.put(R.layout.v3_activity_account_cancellation_result, 322);
    layoutIds.put(R.layout.v3_activity_alipay_detail_page, 323);
    layoutIds.put(R.layout.v3_activity_all_tools, 324);
    layoutIds.put(R.layout.v3_activity_back_ttp, 325);
    layoutIds.put(R.layout.v3_activity_book_marks, 326);
    layoutIds.put(R.layout.v3_activity_bookmark_select_mtr_mall, 327);
    layoutIds.put(R.layout.v3_activity_change_password, 328);
    layoutIds.put(R.layout.v3_activity_city_saver, 329);
    layoutIds.put(R.layout.v3_activity_city_saver_buy, 330);
    layoutIds.put(R.layout.v3_activity_city_saver_detail, 331);
    layoutIds.put(R.layout.v3_activity_city_saver_detail_page, 332);
    layoutIds.put(R.layout.v3_activity_city_saver_detail_page_2, 333);
    layoutIds.put(R.layout.v3_activity_city_saver_link_oct_result, 334);
    layoutIds.put(R.layout.v3_activity_city_saver_pay_result, 335);
    layoutIds.put(R.layout.v3_activity_city_saver_payment, 336);
    layoutIds.put(R.layout.v3_activity_confirm_collect_dialog, 337);
    layoutIds.put(R.layout.v3_activity_contact_us, 338);
    layoutIds.put(R.layout.v3_activity_counter_earn_dialog, 339);
    layoutIds.put(R.layout.v3_activity_digital_coupon_detail, 340);
    layoutIds.put(R.layout.v3_activity_earn_point_onboard, 341);
    layoutIds.put(R.layout.v3_activity_earn_point_onboard_introduction, 342);
    layoutIds.put(R.layout.v3_activity_evoucher_success, 343);
    layoutIds.put(R.layout.v3_activity_evoucher_use_dialog, 344);
    layoutIds.put(R.layout.v3_activity_exit_info, 345);
    layoutIds.put(R.layout.v3_activity_exit_info_actionbar, 346);
    layoutIds.put(R.layout.v3_activity_exit_info_map, 347);
    layoutIds.put(R.layout.v3_activity_exit_info_search, 348);
    layoutIds.put(R.layout.v3_activity_exit_info_station, 349);
    layoutIds.put(R.layout.v3_activity_forget_password, 350);
    layoutIds.put(R.layout.v3_activity_free_ticket_detail_page, 351);
    layoutIds.put(R.layout.v3_activity_gift_list, 352);
    layoutIds.put(R.layout.v3_activity_instant_win_detail, 353);
    layoutIds.put(R.layout.v3_activity_instantwin_list, 354);
    layoutIds.put(R.layout.v3_activity_latest_promotion, 355);
    layoutIds.put(R.layout.v3_activity_linkup_success, 356);
    layoutIds.put(R.layout.v3_activity_login, 357);
    layoutIds.put(R.layout.v3_activity_ls_ticket_payment_completed, 358);
    layoutIds.put(R.layout.v3_activity_ls_ticket_purchase, 359);
    layoutIds.put(R.layout.v3_activity_ls_ticket_purchase_complete, 360);
    layoutIds.put(R.layout.v3_activity_ls_ticket_purchase_webview, 361);
    layoutIds.put(R.layout.v3_activity_ls_ticket_transaction_detail, 362);
    layoutIds.put(R.layout.v3_activity_ls_transit_eta_fare, 363);
    layoutIds.put(R.layout.v3_activity_ls_transit_eta_gmb_time, 364);
    layoutIds.put(R.layout.v3_activity_ls_transit_eta_more, 365);
    layoutIds.put(R.layout.v3_activity_ls_transit_eta_route_detail, 366);
    layoutIds.put(R.layout.v3_activity_ls_transit_eta_time, 367);
    layoutIds.put(R.layout.v3_activity_main_facilities, 368);
    layoutIds.put(R.layout.v3_activity_mapinfo, 369);
    layoutIds.put(R.layout.v3_activity_menu, 370);
    layoutIds.put(R.layout.v3_activity_mobile_verification, 371);
    layoutIds.put(R.layout.v3_activity_mobile_verification_card, 372);
    layoutIds.put(R.layout.v3_activity_mtr_mall_car_park_info, 373);
    layoutIds.put(R.layout.v3_activity_mtr_mall_directory, 374);
    layoutIds.put(R.layout.v3_activity_newsfeed_selected_station, 375);
    layoutIds.put(R.layout.v3_activity_next_train, 376);
    layoutIds.put(R.layout.v3_activity_normal_selected_mtr_mall, 377);
    layoutIds.put(R.layout.v3_activity_pay_error, 378);
    layoutIds.put(R.layout.v3_activity_pay_success, 379);
    layoutIds.put(R.layout.v3_activity_pdf_view, 380);
    layoutIds.put(R.layout.v3_activity_physical_gift_collect_now, 381);
    layoutIds.put(R.layout.v3_activity_physical_gift_detail, 382);
    layoutIds.put(R.layout.v3_activity_pic_detail, 383);
    layoutIds.put(R.layout.v3_activity_privilege_promotion_detail, 384);
    layoutIds.put(R.layout.v3_activity_privilege_promotion_redeem_by_qrcode, 385);
    layoutIds.put(R.layout.v3_activity_profile_inbox_detail, 386);
    layoutIds.put(R.layout.v3_activity_profile_invite_friends, 387);
    layoutIds.put(R.layout.v3_activity_profile_point, 388);
    layoutIds.put(R.layout.v3_activity_profile_point_detail, 389);
    layoutIds.put(R.layout.v3_activity_profile_promotion_code, 390);
    layoutIds.put(R.layout.v3_activity_purchase_ticket_complete, 391);
    layoutIds.put(R.layout.v3_activity_redeem_dialog, 392);
    layoutIds.put(R.layout.v3_activity_redeem_not_enough_point_dialog, 393);
    layoutIds.put(R.layout.v3_activity_registration_completed, 394);
    layoutIds.put(R.layout.v3_activity_reset_password, 395);
    layoutIds.put(R.layout.v3_activity_reward_scan_qrcode, 396);
    layoutIds.put(R.layout.v3_activity_reward_stamp, 397);
    layoutIds.put(R.layout.v3_activity_reward_stamp_card_collect_success, 398);
    layoutIds.put(R.layout.v3_activity_rewards_detail, 399);
    layoutIds.put(R.layout.v3_activity_rewards_stamp_reward_confirm, 400);
    layoutIds.put(R.layout.v3_activity_rewards_tabs, 401);
    layoutIds.put(R.layout.v3_activity_route_detail, 402);
    layoutIds.put(R.layout.v3_activity_saved_payment_token, 403);
    layoutIds.put(R.layout.v3_activity_self_earn_form, 404);
    layoutIds.put(R.layout.v3_activity_stamp_card_detail, 405);
    layoutIds.put(R.layout.v3_activity_stamp_card_earn_dialog, 406);
    layoutIds.put(R.layout.v3_activity_stamp_card_history, 407);
    layoutIds.put(R.layout.v3_activity_stamp_card_history_detail, 408);
    layoutIds.put(R.layout.v3_activity_stamp_card_redeem_reward, 409);
    layoutIds.put(R.layout.v3_activity_station_selection, 410);
    layoutIds.put(R.layout.v3_activity_station_shop_directory, 411);
    layoutIds.put(R.layout.v3_activity_station_shop_home_page, 412);
    layoutIds.put(R.layout.v3_activity_station_shop_select_station, 413);
    layoutIds.put(R.layout.v3_activity_ticket_detail, 414);
    layoutIds.put(R.layout.v3_activity_ticket_history, 415);
    layoutIds.put(R.layout.v3_activity_tutorial_usage, 416);
    layoutIds.put(R.layout.v3_airport_express_hktaxi_main_page, 417);
    layoutIds.put(R.layout.v3_alighting_reminder_fragment, 418);
    layoutIds.put(R.layout.v3_alighting_top, 419);
    layoutIds.put(R.layout.v3_alipay_detail_left_tab, 420);
    layoutIds.put(R.layout.v3_alipay_detail_right_tab, 421);
    layoutIds.put(R.layout.v3_banner_ad, 422);
    layoutIds.put(R.layout.v3_banner_image, 423);
    layoutIds.put(R.layout.v3_banner_video, 424);
    layoutIds.put(R.layout.v3_bottom_dialog_common, 425);
    layoutIds.put(R.layout.v3_car_park_service_dialog, 426);
    layoutIds.put(R.layout.v3_cell_bookmark_mtr_mall, 427);
    layoutIds.put(R.layout.v3_cell_city_saver_history_list_item, 428);
    // v3_cell_hr_all_station_expandable_tip (441) and cell_hr_all_station_tip (111) are two keys
    // with two codes. Binding one layout does not reach the other.
    layoutIds.put(R.layout.v3_cell_city_saver_list_item, 429);
    layoutIds.put(R.layout.v3_cell_common_hero_promotion, 430);
    layoutIds.put(R.layout.v3_cell_contack_us_mall_hot_line, 431);
    layoutIds.put(R.layout.v3_cell_contack_us_mall_hot_line_category, 432);
    layoutIds.put(R.layout.v3_cell_grid_function, 433);
    layoutIds.put(R.layout.v3_cell_grid_square_function, 434);
    layoutIds.put(R.layout.v3_cell_hero_promotion, 435);
    layoutIds.put(R.layout.v3_cell_homepage_nearby_next_train, 436);
    layoutIds.put(R.layout.v3_cell_homepage_next_train_info, 437);
    layoutIds.put(R.layout.v3_cell_homepage_search_section_title, 438);
    layoutIds.put(R.layout.v3_cell_homepage_traffic_news, 439);
    layoutIds.put(R.layout.v3_cell_homepage_user_experience, 440);
    layoutIds.put(R.layout.v3_cell_hr_all_station_expandable_tip, 441);
    layoutIds.put(R.layout.v3_cell_hr_station, 442);
    layoutIds.put(R.layout.v3_cell_instant_win, 443);
    layoutIds.put(R.layout.v3_cell_instant_win_activity, 444);
    layoutIds.put(R.layout.v3_cell_instant_win_receipt_record, 445);
    layoutIds.put(R.layout.v3_cell_loyalty_homepage_item, 446);
    layoutIds.put(R.layout.v3_cell_lr_station, 447);
    layoutIds.put(R.layout.v3_cell_ls_ticket_transaction_item, 448);
    layoutIds.put(R.layout.v3_cell_mall_select, 449);
    layoutIds.put(R.layout.v3_cell_mall_select_category, 450);
    layoutIds.put(R.layout.v3_cell_mall_shop_directory_category, 451);
    layoutIds.put(R.layout.v3_cell_mtr_line_legend, 452);
    layoutIds.put(R.layout.v3_cell_mtr_mall_car_park_info, 453);
    layoutIds.put(R.layout.v3_cell_mtr_mall_menu_tab, 454);
    layoutIds.put(R.layout.v3_cell_mtr_shop, 455);
    layoutIds.put(R.layout.v3_cell_newsfeed, 456);
    layoutIds.put(R.layout.v3_cell_newsfeed_video, 457);
    layoutIds.put(R.layout.v3_cell_offer_list_item, 458);
    layoutIds.put(R.layout.v3_cell_only_image, 459);
    layoutIds.put(R.layout.v3_cell_physical_gift_collect_now_header_qrcode, 460);
    layoutIds.put(R.layout.v3_cell_profile_inbox_list_item, 461);
    layoutIds.put(R.layout.v3_cell_profile_list_header, 462);
    layoutIds.put(R.layout.v3_cell_profile_point_list_item, 463);
    layoutIds.put(R.layout.v3_cell_promotion, 464);
    layoutIds.put(R.layout.v3_cell_promotion_horizontal, 465);
    layoutIds.put(R.layout.v3_cell_promotion_vertical, 466);
    layoutIds.put(R.layout.v3_cell_recommend_station, 467);
    layoutIds.put(R.layout.v3_cell_reward_group, 468);
    layoutIds.put(R.layout.v3_cell_search_station_list_header, 469);
    layoutIds.put(R.layout.v3_cell_select_mtr_mall, 470);
    layoutIds.put(R.layout.v3_cell_select_mtr_mall_category, 471);
    layoutIds.put(R.layout.v3_cell_station_newsfeed, 472);
    layoutIds.put(R.layout.v3_cell_ticket_alert_banner, 473);
    layoutIds.put(R.layout.v3_cell_ticket_alert_top_banner, 474);
    layoutIds.put(R.layout.v3_cell_ticket_history_list_item, 475);
    layoutIds.put(R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner, 476);
    layoutIds.put(R.layout.v3_city_saver_detail_left, 477);
    layoutIds.put(R.layout.v3_city_saver_detail_right, 478);
    layoutIds.put(R.layout.v3_component_filter_nearby, 479);
    layoutIds.put(R.layout.v3_component_filter_search_input, 480);
    layoutIds.put(R.layout.v3_component_filter_search_result, 481);
    layoutIds.put(R.layout.v3_component_filter_sort_widget, 482);
    layoutIds.put(R.layout.v3_dialog_common, 483);
    layoutIds.put(R.layout.v3_dialog_hr_route_barrier_list, 484);
    layoutIds.put(R.layout.v3_dialog_hr_station_filter, 485);
    layoutIds.put(R.layout.v3_dialog_instant_win_animation, 486);
    layoutIds.put(R.layout.v3_dialog_mall_select, 487);
    layoutIds.put(R.layout.v3_dialog_mall_shop_directory_filter, 488);
    layoutIds.put(R.layout.v3_dialog_mtr_loading, 489);
    layoutIds.put(R.layout.v3_dialog_setting_frequently_mall, 490);
    layoutIds.put(R.layout.v3_dialog_subcategory_filter, 491);
    layoutIds.put(R.layout.v3_earn_point_member_qr_code_dialog, 492);
    layoutIds.put(R.layout.v3_earn_point_onboard_function_tag, 493);
    layoutIds.put(R.layout.v3_exit_fragment, 494);
    layoutIds.put(R.layout.v3_exit_landmark_fragment, 495);
    layoutIds.put(R.layout.v3_facilities_detail_page, 496);
    layoutIds.put(R.layout.v3_facilities_station_list, 497);
    layoutIds.put(R.layout.v3_fare_tabbar, 498);
    layoutIds.put(R.layout.v3_fids_facility_banner, 499);
    // Last entry of the 1 to 500 range. An entry registered beyond it has to take a value above
    // 500 so that codes stay unique across the whole table. Reusing any value from 1 to 500 would
    // make two layouts share one code, and a lookup by that code could not tell them apart.
    layoutIds.put(R.layout.v3_first_last_train_lr_page, 500);
  }

  /**
   * Fills internal ids 501 to 737 in one unbroken run. A gap or a repeated number would send a
   * layout to the wrong block in getDataBinder.
   */
  private static void putLayoutIds501To736() {
    SparseIntArray ids = DataBinderMapperImpl.layoutIds;
    // The key is the resource id from R, which can change from build to build. The value is the
    // fixed internal id that the dispatch switches on.
    ids.put(R.layout.v3_fragment_app_or_loyalty_tnc, 501);
    ids.put(R.layout.v3_fragment_carpark_detail_fee, 502);
    ids.put(R.layout.v3_fragment_contact_us_general_tab, 503);
    ids.put(R.layout.v3_fragment_contact_us_mall_tab, 504);
    ids.put(R.layout.v3_fragment_contact_us_station_tab, 505);
    ids.put(R.layout.v3_fragment_edit_mobile_form, 506);
    ids.put(R.layout.v3_fragment_edit_octopus_form, 507);
    ids.put(R.layout.v3_fragment_edit_profile_form, 508);
    ids.put(R.layout.v3_fragment_edit_profile_option, 509);
    ids.put(R.layout.v3_fragment_fare_octopus, 510);
    ids.put(R.layout.v3_fragment_fare_other, 511);
    ids.put(R.layout.v3_fragment_fare_single_ride_ticket, 512);
    ids.put(R.layout.v3_fragment_home_meun, 513);
    ids.put(R.layout.v3_fragment_home_newsfeed, 514);
    ids.put(R.layout.v3_fragment_home_promotion, 515);
    ids.put(R.layout.v3_fragment_home_station_route_info, 516);
    ids.put(R.layout.v3_fragment_homepage_mobility_card, 517);
    ids.put(R.layout.v3_fragment_homepage_station_status, 518);
    ids.put(R.layout.v3_fragment_homepage_tools, 519);
    ids.put(R.layout.v3_fragment_in_app_home_tutorial, 520);
    ids.put(R.layout.v3_fragment_in_app_trip_planner_tutorial, 521);
    ids.put(R.layout.v3_fragment_in_app_welcome_page, 522);
    ids.put(R.layout.v3_fragment_instant_win_change, 523);
    ids.put(R.layout.v3_fragment_instant_win_list, 524);
    ids.put(R.layout.v3_fragment_land_mark_map_content, 525);
    ids.put(R.layout.v3_fragment_latest_promotion_filter_list, 526);
    ids.put(R.layout.v3_fragment_loyalty_home_card, 527);
    ids.put(R.layout.v3_fragment_loyalty_home_item, 528);
    ids.put(R.layout.v3_fragment_loyalty_membership_top_bar, 529);
    ids.put(R.layout.v3_fragment_loyalty_meun, 530);
    ids.put(R.layout.v3_fragment_ls_airport_express, 531);
    ids.put(R.layout.v3_fragment_ls_monthly_pass, 532);
    ids.put(R.layout.v3_fragment_ls_other_ticket, 533);
    ids.put(R.layout.v3_fragment_ls_transit_eta_home, 534);
    ids.put(R.layout.v3_fragment_ls_transit_eta_search, 535);
    ids.put(R.layout.v3_fragment_ls_transit_eta_setting, 536);
    ids.put(R.layout.v3_fragment_map_info, 537);
    ids.put(R.layout.v3_fragment_map_info_line_content, 538);
    ids.put(R.layout.v3_fragment_member_ship_top_bar, 539);
    ids.put(R.layout.v3_fragment_mtr_mall_menu, 540);
    ids.put(R.layout.v3_fragment_next_train_map, 541);
    ids.put(R.layout.v3_fragment_next_train_station, 542);
    ids.put(R.layout.v3_fragment_octopus_edit, 543);
    ids.put(R.layout.v3_fragment_privilege_promotion_detail_with_campaign, 544);
    ids.put(R.layout.v3_fragment_promotion_content_detail, 545);
    ids.put(R.layout.v3_fragment_promotion_detail_with_campaign, 546);
    ids.put(R.layout.v3_fragment_push_registration, 547);
    ids.put(R.layout.v3_fragment_registration_form, 548);
    ids.put(R.layout.v3_fragment_registration_join_now, 549);
    ids.put(R.layout.v3_fragment_registration_step_1, 550);
    ids.put(R.layout.v3_fragment_registration_step_2, 551);
    ids.put(R.layout.v3_fragment_registration_step_3, 552);
    ids.put(R.layout.v3_fragment_registration_step_4, 553);
    ids.put(R.layout.v3_fragment_registration_step_5, 554);
    ids.put(R.layout.v3_fragment_registration_step_6, 555);
    ids.put(R.layout.v3_fragment_rewards_stamp_list, 556);
    ids.put(R.layout.v3_fragment_rewards_stamp_tab, 557);
    ids.put(R.layout.v3_fragment_rewards_wallet, 558);
    ids.put(R.layout.v3_fragment_rewards_wallet_tab, 559);
    ids.put(R.layout.v3_fragment_ride_menu_choose_content, 560);
    ids.put(R.layout.v3_fragment_ride_menu_live_content, 561);
    ids.put(R.layout.v3_fragment_ride_menu_top, 562);
    ids.put(R.layout.v3_fragment_ride_meun, 563);
    ids.put(R.layout.v3_fragment_search_bookmark, 564);
    ids.put(R.layout.v3_fragment_search_history, 565);
    ids.put(R.layout.v3_fragment_self_earn_form_receipt, 566);
    ids.put(R.layout.v3_fragment_self_earn_form_summary, 567);
    ids.put(R.layout.v3_fragment_self_earn_form_use_photo, 568);
    ids.put(R.layout.v3_fragment_self_earn_select, 569);
    ids.put(R.layout.v3_fragment_shop_menu_bar, 570);
    ids.put(R.layout.v3_fragment_tnc, 571);
    ids.put(R.layout.v3_free_ticket_detail_right, 572);
    ids.put(R.layout.v3_free_ticket_left, 573);
    ids.put(R.layout.v3_google_ad_cell, 574);
    ids.put(R.layout.v3_hr_bottom_tabbar, 575);
    ids.put(R.layout.v3_hr_route_time_info_bottom_dialog, 576);
    ids.put(R.layout.v3_instant_win_campaign_detail, 577);
    ids.put(R.layout.v3_item_alltools, 578);
    ids.put(R.layout.v3_item_alltools_category, 579);
    ids.put(R.layout.v3_item_alltools_placeholder_bg, 580);
    ids.put(R.layout.v3_item_city_saver_item, 581);
    ids.put(R.layout.v3_item_collect_now_location_view, 582);
    ids.put(R.layout.v3_item_common_bottom_list, 583);
    ids.put(R.layout.v3_item_earn_point_function, 584);
    ids.put(R.layout.v3_item_earn_point_more, 585);
    ids.put(R.layout.v3_item_earn_point_onboard_point_conversion, 586);
    ids.put(R.layout.v3_item_earn_point_onboard_shop, 587);
    ids.put(R.layout.v3_item_earn_point_ride_onboard_ride, 588);
    ids.put(R.layout.v3_item_fragment_homepage_tools, 589);
    ids.put(R.layout.v3_item_homepage_banner_message, 590);
    ids.put(R.layout.v3_item_homepage_route_msg, 591);
    ids.put(R.layout.v3_item_homepage_upload_receipt, 592);
    ids.put(R.layout.v3_item_link_oct_dialog, 593);
    ids.put(R.layout.v3_item_mobility_address, 594);
    ids.put(R.layout.v3_item_mobility_guild, 595);
    ids.put(R.layout.v3_item_mobility_next_bus, 596);
    ids.put(R.layout.v3_item_mobility_next_train, 597);
    ids.put(R.layout.v3_item_mobility_no_collection, 598);
    ids.put(R.layout.v3_item_mobility_no_home, 599);
    ids.put(R.layout.v3_item_mobility_no_office, 600);
    ids.put(R.layout.v3_item_mobility_type, 601);
    ids.put(R.layout.v3_item_point_conversion_recycler_view, 602);
    ids.put(R.layout.v3_item_point_function_dialog, 603);
    ids.put(R.layout.v3_item_rewards_stamp_detail_list_view, 604);
    ids.put(R.layout.v3_item_rewards_stamp_history_list_item, 605);
    ids.put(R.layout.v3_item_rewards_stamp_reward_list_item, 606);
    ids.put(R.layout.v3_item_rewards_stamp_view, 607);
    ids.put(R.layout.v3_item_rewards_wallet_view, 608);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_bottom, 609);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_main, 610);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_mask_pop, 611);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_fragment_slide, 612);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_journey_path, 613);
    ids.put(R.layout.v3_item_sjqr_ticket_purchase_route, 614);
    ids.put(R.layout.v3_item_station_line, 615);
    ids.put(R.layout.v3_item_station_vertical_line, 616);
    ids.put(R.layout.v3_item_subcategory_checkbox, 617);
    ids.put(R.layout.v3_item_ticket_purchase, 618);
    ids.put(R.layout.v3_item_ticket_transaction_detail_2, 619);
    ids.put(R.layout.v3_item_ticket_transaction_header, 620);
    ids.put(R.layout.v3_item_welcome_tutorial, 621);
    ids.put(R.layout.v3_layout_action_bar, 622);
    ids.put(R.layout.v3_layout_alltools_title, 623);
    ids.put(R.layout.v3_layout_bookmarks_title, 624);
    ids.put(R.layout.v3_layout_bottom_button, 625);
    ids.put(R.layout.v3_layout_filter_button, 626);
    ids.put(R.layout.v3_layout_homepage_mobility_card_nearby_station_info, 627);
    ids.put(R.layout.v3_layout_homepage_mobility_card_suggest_route, 628);
    ids.put(R.layout.v3_layout_homepage_user_experience_info, 629);
    ids.put(R.layout.v3_layout_mtr_mall_car_park_info_fare, 630);
    ids.put(R.layout.v3_layout_mtr_mall_menu_banner, 631);
    ids.put(R.layout.v3_layout_newsfeed_page, 632);
    ids.put(R.layout.v3_layout_overlay_widget, 633);
    ids.put(R.layout.v3_layout_shop_menu_title, 634);
    ids.put(R.layout.v3_layout_station_info_promotions, 635);
    ids.put(R.layout.v3_layout_tnc_collapsible_section, 636);
    ids.put(R.layout.v3_link_oct_bottom_dialog_fragment, 637);
    ids.put(R.layout.v3_lr_bottom_tabbar, 638);
    ids.put(R.layout.v3_lr_from_to_map, 639);
    ids.put(R.layout.v3_lslrticket_purchase_fragment, 640);
    ids.put(R.layout.v3_lslrticket_purchase_search_fragment, 641);
    ids.put(R.layout.v3_lslrticket_purchase_summary, 642);
    ids.put(R.layout.v3_next_bus_bus_dialog, 643);
    ids.put(R.layout.v3_next_bus_more, 644);
    ids.put(R.layout.v3_next_bus_msg_bottom_dialog, 645);
    ids.put(R.layout.v3_next_bus_msg_bottom_web_dialog, 646);
    ids.put(R.layout.v3_next_bus_mtr_bus_dialog, 647);
    ids.put(R.layout.v3_next_bus_remark, 648);
    ids.put(R.layout.v3_p2pjp_cell_route_suggest_route_stop, 649);
    ids.put(R.layout.v3_p2pjp_view_route_hr_barrier_free_menu, 650);
    ids.put(R.layout.v3_pop_header, 651);
    ids.put(R.layout.v3_pop_line_info, 652);
    ids.put(R.layout.v3_pop_ls_route_info_item, 653);
    ids.put(R.layout.v3_profile_octopus_empty_fragment, 654);
    ids.put(R.layout.v3_profile_point_filter_month, 655);
    ids.put(R.layout.v3_profile_point_filter_status, 656);
    ids.put(R.layout.v3_promotion_head_list_item, 657);
    ids.put(R.layout.v3_promotion_list_item, 658);
    ids.put(R.layout.v3_refresh_bottom, 659);
    ids.put(R.layout.v3_rewards_wallet_filter, 660);
    ids.put(R.layout.v3_route_detail_hr, 661);
    ids.put(R.layout.v3_route_detail_hr_map, 662);
    ids.put(R.layout.v3_route_detail_lr, 663);
    ids.put(R.layout.v3_route_detail_lr_map, 664);
    ids.put(R.layout.v3_route_hr_actionbar, 665);
    ids.put(R.layout.v3_route_lr_actionbar, 666);
    ids.put(R.layout.v3_scan_qrcode_activity, 667);
    ids.put(R.layout.v3_suggestion_other_transport_legend_bottom_dialog, 668);
    ids.put(R.layout.v3_ticket_banner_bottom_dialog_fragment, 669);
    ids.put(R.layout.v3_ticket_style_bottom_dialog_fragment, 670);
    ids.put(R.layout.v3_top_hr_lr_layout, 671);
    ids.put(R.layout.v3_top_message_view, 672);
    ids.put(R.layout.v3_transit_setting_cell, 673);
    ids.put(R.layout.v3_upload_receipt_bottom_sheet_dialog, 674);
    ids.put(R.layout.v3_view_coupon_collect, 675);
    ids.put(R.layout.v3_view_earn_point_onboard_function, 676);
    ids.put(R.layout.v3_view_earn_point_onboard_info, 677);
    ids.put(R.layout.v3_view_edit_mobile_form_mobile, 678);
    ids.put(R.layout.v3_view_edit_profile_form_account_info, 679);
    ids.put(R.layout.v3_view_edit_profile_form_first_person, 680);
    ids.put(R.layout.v3_view_edit_profile_form_language, 681);
    ids.put(R.layout.v3_view_edit_profile_form_octopus_info, 682);
    ids.put(R.layout.v3_view_edit_profile_form_second_person, 683);
    ids.put(R.layout.v3_view_jp_alighting_reminder, 684);
    ids.put(R.layout.v3_view_redemption_collect, 685);
    ids.put(R.layout.v3_view_saved_payment_token_list_cell, 686);
    ids.put(R.layout.view_attraction_detail_hero, 687);
    ids.put(R.layout.view_barrier_free_main_appbar, 688);
    ids.put(R.layout.view_exit_info_appbar, 689);
    ids.put(R.layout.view_facilities_main_appbar, 690);
    ids.put(R.layout.view_landmark_detail_hero, 691);
    ids.put(R.layout.view_ls_appbar, 692);
    ids.put(R.layout.view_ls_edit_mobile_form_mobile, 693);
    ids.put(R.layout.view_ls_edit_profile_form_account_info, 694);
    ids.put(R.layout.view_ls_edit_profile_form_first_person, 695);
    ids.put(R.layout.view_ls_edit_profile_form_language, 696);
    ids.put(R.layout.view_ls_edit_profile_form_octopus_info, 697);
    ids.put(R.layout.view_ls_edit_profile_form_second_person, 698);
    ids.put(R.layout.view_ls_edit_profile_form_third_person, 699);
    ids.put(R.layout.view_ls_error_reload_overlay, 700);
    ids.put(R.layout.view_ls_mall_menu_header, 701);
    ids.put(R.layout.view_ls_point_conversion_landing_info, 702);
    ids.put(R.layout.view_ls_profile_allow_access, 703);
    ids.put(R.layout.view_ls_profile_app_setting, 704);
    ids.put(R.layout.view_ls_profile_invite, 705);
    ids.put(R.layout.view_ls_profile_rail, 706);
    ids.put(R.layout.view_ls_profile_tnc, 707);
    ids.put(R.layout.view_ls_redemption_location, 708);
    ids.put(R.layout.view_ls_registration_form_first_person, 709);
    ids.put(R.layout.view_ls_registration_form_language, 710);
    ids.put(R.layout.view_ls_registration_form_login_details, 711);
    ids.put(R.layout.view_ls_saved_payment_token_list_cell, 712);
    ids.put(R.layout.view_ls_shop_menu_header, 713);
    ids.put(R.layout.view_ls_snackbar, 714);
    ids.put(R.layout.view_membership_top_bar, 715);
    ids.put(R.layout.view_news_feed_detail_page_ttp, 716);
    ids.put(R.layout.view_station_carpark_electric1, 717);
    ids.put(R.layout.web_view_toolbar3, 718);
    ids.put(R.layout.v3_layout_rewards_tabs_header, 719);
    ids.put(R.layout.v3_view_earn_point_functions, 720);
    ids.put(R.layout.v3_view_earn_point_telnera, 721);
    ids.put(R.layout.v3_view_earn_point_loyalty_functions, 722);
    ids.put(R.layout.v3_view_earn_point_mella_via, 723);
    ids.put(R.layout.v3_view_earn_point_octopus_rewards, 724);
    ids.put(R.layout.v3_view_earn_point_onboard, 725);
    ids.put(R.layout.v3_next_bus_info_dialog, 726);
    ids.put(R.layout.v3_next_bus_fare_dialog, 727);
    ids.put(R.layout.v3_dialog_ticket_purchase, 728);
    ids.put(R.layout.v3_layout_free_ticket_app_bar, 729);
    ids.put(R.layout.v3_layout_free_ticket_page_header, 730);
    ids.put(R.layout.v3_layout_self_earn_receipt_header, 731);
    ids.put(R.layout.v3_dialog_self_earn_upload_receipt, 732);
    ids.put(R.layout.v3_layout_octopus_number_input, 733);
    ids.put(R.layout.v3_layout_ls_ticket_payment_completed_app_bar, 734);
    ids.put(R.layout.v3_cell_rewards_wallet_entry, 735);
    ids.put(R.layout.activity_self_earn_location_webview, 736);
    ids.put(R.layout.fragment_next_train_lr_detail_list, 737);
    ids.put(R.layout.activity_lsrewards_instant_win_congratulation, 738);
    ids.put(R.layout.next_train_page_map_view, 739);
    ids.put(R.layout.next_train_search_view, 740);
    ids.put(R.layout.next_train_lr_station_detail_page, 741);
    ids.put(R.layout.next_train_hr_station_detail_page, 742);
    ids.put(R.layout.activity_ls_shop_location, 743);
    ids.put(R.layout.activity_ls_tml_promotion, 744);
    ids.put(R.layout.activity_ls_tml_dialog, 745);
    ids.put(R.layout.activity_ls_jetso_detail, 746);
    ids.put(R.layout.activity_ls_point_earning_latest_promotion_detail, 747);
    ids.put(R.layout.activity_ls_tml_stamp_history, 748);
    ids.put(R.layout.item_ls_news_feed_reaction_bar, 749);
    ids.put(R.layout.activity_lsinstant_win_detail_more, 750);
    ids.put(R.layout.activity_ls_city_saver_success, 751);
    ids.put(R.layout.activity_lsreward_stamp_card_show_points, 752);
    ids.put(R.layout.fragment_ls_rewards_stamp_tab, 753);
    ids.put(R.layout.fragment_ls_instant_win_tab, 754);
    ids.put(R.layout.v3_activity_saved_payment_token, 755);
    ids.put(R.layout.activity_ls_ride_offer_detail, 756);
    ids.put(R.layout.activity_ls_ride_offer_list, 757);
    ids.put(R.layout.activity_ls_point_earning_offer_detail, 758);
    ids.put(R.layout.activity_ls_mall_carpark_list, 759);
    ids.put(R.layout.activity_ls_mall_menu_selection, 760);
    ids.put(R.layout.fragment_ls_rewards_instant_win, 761);
    ids.put(R.layout.fragment_ls_rewards_stamp, 762);
    ids.put(R.layout.activity_ls_privileges_list, 763);
    ids.put(R.layout.cell_empty, 764);
    ids.put(R.layout.activity_lsstamp_card_detail_more, 801);
    ids.put(R.layout.activity_ls_evoucher_success, 802);
    ids.put(R.layout.cell_hero_jetso_offer, 803);
    ids.put(R.layout.cell_middle_jetso_offer, 804);
    ids.put(R.layout.activity_ls_earn_point_pre_login, 805);
    ids.put(R.layout.activity_ls_self_earn_completed, 806);
    ids.put(R.layout.activity_ls_self_earn_tutorial, 807);
    ids.put(R.layout.activity_ls_nsl_journey_finished_result, 808);
    ids.put(R.layout.activity_ls_city_saver_detail, 809);
    ids.put(R.layout.item_earn_point_onboard_ride, 810);
    ids.put(R.layout.item_earn_point_onboard_point_conversion, 811);
    ids.put(R.layout.item_earn_point_onboard_shopping, 812);
    ids.put(R.layout.view_ls_jetso_list, 813);
    ids.put(R.layout.activity_ls_point_earning_ride, 814);
    ids.put(R.layout.view_ls_point_earning_ride_header, 815);
    ids.put(R.layout.activity_ls_point_earning_offer_list, 816);
    ids.put(R.layout.activity_ls_promotion_list, 817);
    ids.put(R.layout.activity_ls_common_success, 818);
    ids.put(R.layout.activity_ls_select_mall, 819);
    ids.put(R.layout.activity_ls_profile_point_filter, 820);
    ids.put(R.layout.activity_ls_shop_filter, 821);
    ids.put(R.layout.activity_ls_shop_shopping_directory_filter, 822);
    ids.put(R.layout.activity_ls_earn_point_select_type, 823);
    ids.put(R.layout.activity_ls_mall_car_park, 824);
    ids.put(R.layout.fragment_ls_mall_car_park_ev_charger, 825);
    ids.put(R.layout.fragment_ls_mall_car_park_info, 826);
    ids.put(R.layout.cell_ls_mall_car_park_info_header, 827);
    ids.put(R.layout.fragment_ls_mall_car_park_promotion, 828);
    ids.put(R.layout.fragment_ls_mall_carpark_redemption, 829);
    ids.put(R.layout.activity_ls_mall_carpark_promotion_detail, 830);
    ids.put(R.layout.activity_ls_point_earning_latest_promotion, 831);
    ids.put(R.layout.view_ls_edit_profile_form_octopus_edit, 832);
    ids.put(R.layout.activity_lsstation_car_park, 833);
    ids.put(R.layout.activity_lsstation_carpark_detail, 834);
    ids.put(R.layout.activity_lsstation_carpark_promotion_detail, 835);
    ids.put(R.layout.view_station_carpark_electric, 836);
    ids.put(R.layout.view_ls_latest_promotion_cell, 837);
    ids.put(R.layout.activity_ls_bookmarks, 900);
    ids.put(R.layout.fragment_ls_bookmark_feeds, 901);
    ids.put(R.layout.fragment_ls_bookmark_promotions, 902);
    ids.put(R.layout.fragment_ls_bookmark_merchant_offers, 903);
    ids.put(R.layout.fragment_ls_bookmark_ride, 904);
    ids.put(R.layout.cell_ls_bookmark_ride_promotion_list_item, 905);
    ids.put(R.layout.view_ls_profile_member_header, 906);
    ids.put(R.layout.view_ls_profile_non_member_header, 907);
    ids.put(R.layout.fragment_ls_profile_page, 908);
    ids.put(R.layout.activity_ls_profile_page, 909);
    ids.put(R.layout.fragment_ls_self_earn_image_preview, 920);
    ids.put(R.layout.fragment_ls_self_earn_select, 921);
    ids.put(R.layout.activity_ls_station_shop_list, 940);
    ids.put(R.layout.activity_ls_station_shops_directory, 941);
    ids.put(R.layout.activity_ls_mall_shop_list, 942);
    ids.put(R.layout.activity_ls_shop_station_selection, 943);
    ids.put(R.layout.activity_ls_city_saver, 944);
    ids.put(R.layout.cell_ls_city_saver_list_item, 945);
    ids.put(R.layout.activity_ls_frequently_used_tools_list, 946);
    ids.put(R.layout.activity_ls_point_earning_shopping_dining, 947);
    ids.put(R.layout.view_ls_point_earning_shopping_dining_header, 948);
    ids.put(R.layout.activity_ls_self_earn_form, 922);
    ids.put(R.layout.fragment_ls_self_earn_form_confirm, 923);
    ids.put(R.layout.fragment_ls_self_earn_form_receipt_2, 924);
    ids.put(R.layout.fragment_ls_self_earn_form_summary, 925);
    ids.put(R.layout.fragment_ls_self_earn_form_upload_receipt, 926);
    ids.put(R.layout.fragment_ls_self_earn_form_upload_slip, 927);
    ids.put(R.layout.fragment_ls_self_earn_form_use_photo, 928);
    ids.put(R.layout.activity_ls_earn_point_onboard, 929);
    ids.put(R.layout.activity_lsearn_mtrpoint, 930);
    ids.put(R.layout.activity_station_landmarks, 960);
    ids.put(R.layout.activity_exit_info, 961);
    ids.put(R.layout.fragment_ls_station_carpark_tab, 970);
    ids.put(R.layout.fragment_ls_station_carpark_promotion_tab, 971);
    ids.put(R.layout.facilities_main_page_v2, 972);
    ids.put(R.layout.fragment_ls_tml_promotion_stamp, 973);
    ids.put(R.layout.cell_ls_tml_promotion_stamp_item_group, 974);
    ids.put(R.layout.cell_ls_tml_promotion_stamp_item, 975);
    ids.put(R.layout.activity_ls_tml_digital_reward_gift_list, 976);
    ids.put(R.layout.activity_ls_tml_digital_reward_gift_detail, 977);
    ids.put(R.layout.activity_ls_tml_reward_unlocked_dialog, 978);
    ids.put(R.layout.cell_ls_tml_digital_reward_gift, 979);
    ids.put(R.layout.cell_ls_tml_stamp_history_item, 982);
    ids.put(R.layout.fragment_ls_tml_wallet, 983);
    ids.put(R.layout.fragment_ls_tml_wallet_tab, 984);
    ids.put(R.layout.cell_tml_wallet_view, 985);
    ids.put(R.layout.activity_ls_tml_reward_detail, 986);
    ids.put(R.layout.activity_ls_nsl_historical_journey, 980);
    ids.put(R.layout.cell_ls_historical_journey_checkpoint, 981);
    ids.put(R.layout.tourist_info_main, 990);
    ids.put(R.layout.activity_ls_collect_digital_coupon_success, 995);
    ids.put(R.layout.activity_ls_ticket_transaction_list, 996);
  }

  /**
   * Layouts added after the first table: internal ids from 801 on (block 16 of getDataBinder).
   */
  private final ViewDataBinding bindLayouts801To850(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch (internalId) {
      case 801: {
        if ("layout/activity_lsstamp_card_detail_more_0".equals(tag)) {
          return new databinding.ActivityLsstampCardDetailMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsstamp_card_detail_more is invalid. Received: " + tag);
      }
      case 802: {
        if ("layout/activity_ls_evoucher_success_0".equals(tag)) {
          return new app.binding10.EVoucherSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_evoucher_success is invalid. Received: " + tag);
      }
      case 803: {
        if ("layout/cell_hero_jetso_offer_0".equals(tag)) {
          return new databinding.HeroOfferBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_hero_jetso_offer is invalid. Received: " + tag);
      }
      case 804: {
        if ("layout/cell_middle_jetso_offer_0".equals(tag)) {
          return new databinding.MiddleOfferBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_middle_jetso_offer is invalid. Received: " + tag);
      }
      case 805: {
        if ("layout/activity_ls_earn_point_pre_login_0".equals(tag)) {
          return new preloginbinding.ActivityLsEarnPointPreLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_earn_point_pre_login is invalid. Received: " + tag);
      }
      case 806: {
        if ("layout/activity_ls_self_earn_completed_0".equals(tag)) {
          return new completedbinding.ActivityLsSelfEarnCompletedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_self_earn_completed is invalid. Received: " + tag);
      }
      case 807: {
        if ("layout/activity_ls_self_earn_tutorial_0".equals(tag)) {
          return new bindings.LsMellaViaTutorialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_self_earn_tutorial is invalid. Received: " + tag);
      }
      case 808: {
        if ("layout/activity_ls_nsl_journey_finished_result_0".equals(tag)) {
          return new bindings.ActivityLsNslJourneyFinishedResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_nsl_journey_finished_result is invalid. Received: " + tag);
      }
      case 809: {
        if ("layout/activity_ls_city_saver_detail_0".equals(tag)) {
          return new activitybinding.ActivityCitySaverDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_city_saver_detail is invalid. Received: " + tag);
      }
      case 810: {
        if ("layout/item_earn_point_onboard_ride_0".equals(tag)) {
          return new app.ui.earnpoints.EarnPointOnboardRideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_point_onboard_ride is invalid. Received: " + tag);
      }
      case 811: {
        if ("layout/item_earn_point_onboard_point_conversion_0".equals(tag)) {
          return new app.ui.earnpoints.TelneRaItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_point_onboard_point_conversion is invalid. Received: " + tag);
      }
      case 812: {
        if ("layout/item_earn_point_onboard_shopping_0".equals(tag)) {
          return new app.ui.earnpoints.ItemEarnPointOnboardShoppingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_point_onboard_shopping is invalid. Received: " + tag);
      }
      case 813: {
        if ("layout/view_ls_jetso_list_0".equals(tag)) {
          return new databinding.ErrorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_jetso_list is invalid. Received: " + tag);
      }
      case 814: {
        if ("layout/activity_ls_point_earning_ride_0".equals(tag)) {
          return new databinding.PointEarningRideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_ride is invalid. Received: " + tag);
      }
      case 815: {
        if ("layout/view_ls_point_earning_ride_header_0".equals(tag)) {
          return new databinding.PointEarningItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_point_earning_ride_header is invalid. Received: " + tag);
      }
      case 816: {
        if ("layout/activity_ls_point_earning_offer_list_0".equals(tag)) {
          return new databinding.AppBarErrorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_offer_list is invalid. Received: " + tag);
      }
      case 817: {
        if ("layout/activity_ls_promotion_list_0".equals(tag)) {
          return new databinding.ActivityLsPromotionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_promotion_list is invalid. Received: " + tag);
      }
      case 818: {
        if ("layout/activity_ls_common_success_0".equals(tag)) {
          return new app.binding10.SuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_common_success is invalid. Received: " + tag);
      }
      case 819: {
        if ("layout/activity_ls_select_mall_0".equals(tag)) {
          return new layoutbinding.ActivityLsSelectMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_select_mall is invalid. Received: " + tag);
      }
      case 820: {
        if ("layout/activity_ls_profile_point_filter_0".equals(tag)) {
          return new app.binding10.PointFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_point_filter is invalid. Received: " + tag);
      }
      case 821: {
        if ("layout/activity_ls_shop_filter_0".equals(tag)) {
          return new app.databinding7.MallFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_shop_filter is invalid. Received: " + tag);
      }
      case 822: {
        if ("layout/activity_ls_shop_shopping_directory_filter_0".equals(tag)) {
          return new app.databinding2.CategoryFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_shop_shopping_directory_filter is invalid. Received: " + tag);
      }
      case 823: {
        if ("layout/activity_ls_earn_point_select_type_0".equals(tag)) {
          return new app.databinding2.ListScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_earn_point_select_type is invalid. Received: " + tag);
      }
      case 824: {
        if ("layout/activity_ls_mall_car_park_0".equals(tag)) {
          return new layoutbinding.ActivityLsMallCarParkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_car_park is invalid. Received: " + tag);
      }
      case 825: {
        if ("layout/fragment_ls_mall_car_park_ev_charger_0".equals(tag)) {
          return new app.binding.main.EvChargerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_mall_car_park_ev_charger is invalid. Received: " + tag);
      }
      case 826: {
        if ("layout/fragment_ls_mall_car_park_info_0".equals(tag)) {
          return new app.binding.main.CarparkOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_mall_car_park_info is invalid. Received: " + tag);
      }
      case 827: {
        if ("layout/cell_ls_mall_car_park_info_header_0".equals(tag)) {
          return new app.binding.main.CarparkTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_mall_car_park_info_header is invalid. Received: " + tag);
      }
      case 828: {
        if ("layout/fragment_ls_mall_car_park_promotion_0".equals(tag)) {
          return new app.binding.main.CarparkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_mall_car_park_promotion is invalid. Received: " + tag);
      }
      case 829: {
        if ("layout/fragment_ls_mall_carpark_redemption_0".equals(tag)) {
          return new app.binding.main.ParkingRedemptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_mall_carpark_redemption is invalid. Received: " + tag);
      }
      case 830: {
        if ("layout/activity_ls_mall_carpark_promotion_detail_0".equals(tag)) {
          return new app.binding.main.PromotionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_carpark_promotion_detail is invalid. Received: " + tag);
      }
      case 831: {
        if ("layout/activity_ls_point_earning_latest_promotion_0".equals(tag)) {
          return new databinding.TabbedAppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_latest_promotion is invalid. Received: " + tag);
      }
      case 832: {
        if ("layout/view_ls_edit_profile_form_octopus_edit_0".equals(tag)) {
          return new lifestylebinding.LSOctopusEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_edit_profile_form_octopus_edit is invalid. Received: " + tag);
      }
      case 833: {
        if ("layout/activity_lsstation_car_park_0".equals(tag)) {
          return new databinding.ActivityLsstationCarParkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsstation_car_park is invalid. Received: " + tag);
      }
      case 834: {
        if ("layout/activity_lsstation_carpark_detail_0".equals(tag)) {
          return new databinding.StationCarparkDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsstation_carpark_detail is invalid. Received: " + tag);
      }
      case 835: {
        if ("layout/activity_lsstation_carpark_promotion_detail_0".equals(tag)) {
          return new databinding.StationCarparkPromotionDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsstation_carpark_promotion_detail is invalid. Received: " + tag);
      }
      case 836: {
        if ("layout/view_station_carpark_electric_0".equals(tag)) {
          return new app.databinding6.CarparkElectricBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_station_carpark_electric is invalid. Received: " + tag);
      }
      case 837: {
        if ("layout/view_ls_latest_promotion_cell_0".equals(tag)) {
          return new databinding.LatestPromotionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_latest_promotion_cell is invalid. Received: " + tag);
      }
      case 900: {
        if ("layout/activity_ls_bookmarks_0".equals(tag)) {
          return new databinding.BookmarksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_bookmarks is invalid. Received: " + tag);
      }
      case 901: {
        if ("layout/fragment_ls_bookmark_feeds_0".equals(tag)) {
          return new databinding.BookmarkFeedsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_bookmark_feeds is invalid. Received: " + tag);
      }
      case 902: {
        if ("layout/fragment_ls_bookmark_promotions_0".equals(tag)) {
          return new databinding.PromotionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_bookmark_promotions is invalid. Received: " + tag);
      }
      case 903: {
        if ("layout/fragment_ls_bookmark_merchant_offers_0".equals(tag)) {
          return new databinding.MerchantOffersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_bookmark_merchant_offers is invalid. Received: " + tag);
      }
      case 904: {
        if ("layout/fragment_ls_bookmark_ride_0".equals(tag)) {
          return new binding.LSBookmarkRideFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_bookmark_ride is invalid. Received: " + tag);
      }
      case 905: {
        if ("layout/cell_ls_bookmark_ride_promotion_list_item_0".equals(tag)) {
          return new app.databinding.rideoffer.RideOfferItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_bookmark_ride_promotion_list_item is invalid. Received: " + tag);
      }
      case 906: {
        if ("layout/view_ls_profile_member_header_0".equals(tag)) {
          return new databinding.ViewLsProfileMemberHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_member_header is invalid. Received: " + tag);
      }
      case 907: {
        if ("layout/view_ls_profile_non_member_header_0".equals(tag)) {
          return new databinding.ViewLsProfileNonMemberHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_profile_non_member_header is invalid. Received: " + tag);
      }
      case 908: {
        if ("layout/fragment_ls_profile_page_0".equals(tag)) {
          return new databinding.LsProfilePageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_profile_page is invalid. Received: " + tag);
      }
      case 909: {
        if ("layout/activity_ls_profile_page_0".equals(tag)) {
          return new databinding.ActivityLsProfilePageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_profile_page is invalid. Received: " + tag);
      }
      case 920: {
        if ("layout/fragment_ls_self_earn_image_preview_0".equals(tag)) {
          return new binding.LSSelfEarnImagePreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_image_preview is invalid. Received: " + tag);
      }
      case 921: {
        if ("layout/fragment_ls_self_earn_select_0".equals(tag)) {
          return new databinding.FragmentSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_select is invalid. Received: " + tag);
      }
      case 940: {
        if ("layout/activity_ls_station_shop_list_0".equals(tag)) {
          return new app.databinding2.StationShopsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_station_shop_list is invalid. Received: " + tag);
      }
      case 941: {
        if ("layout/activity_ls_station_shops_directory_0".equals(tag)) {
          return new app.databinding2.StationShopsDirectoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_station_shops_directory is invalid. Received: " + tag);
      }
      case 942: {
        if ("layout/activity_ls_mall_shop_list_0".equals(tag)) {
          return new app.databinding7.MallShopListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_mall_shop_list is invalid. Received: " + tag);
      }
      case 943: {
        if ("layout/activity_ls_shop_station_selection_0".equals(tag)) {
          return new app.databinding2.SearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_shop_station_selection is invalid. Received: " + tag);
      }
      case 944: {
        if ("layout/activity_ls_city_saver_0".equals(tag)) {
          return new activitybinding.ActivityCitySaverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_city_saver is invalid. Received: " + tag);
      }
      case 945: {
        if ("layout/cell_ls_city_saver_list_item_0".equals(tag)) {
          return new app.databinding6.ZalveLorFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_city_saver_list_item is invalid. Received: " + tag);
      }
      case 946: {
        if ("layout/activity_ls_frequently_used_tools_list_0".equals(tag)) {
          return new bindings.ActivityLsFrequentlyUsedToolsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_frequently_used_tools_list is invalid. Received: " + tag);
      }
      case 947: {
        if ("layout/activity_ls_point_earning_shopping_dining_0".equals(tag)) {
          return new databinding.ActivityLsPointEarningShoppingDiningBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_point_earning_shopping_dining is invalid. Received: " + tag);
      }
      case 948: {
        if ("layout/view_ls_point_earning_shopping_dining_header_0".equals(tag)) {
          return new databinding.ViewLsPointEarningShoppingDiningHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ls_point_earning_shopping_dining_header is invalid. Received: " + tag);
      }
      case 922: {
        if ("layout/activity_ls_self_earn_form_0".equals(tag)) {
          return new bindings.ActivityLsSelfEarnFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_self_earn_form is invalid. Received: " + tag);
      }
      case 923: {
        if ("layout/fragment_ls_self_earn_form_confirm_0".equals(tag)) {
          return new bindings.FragmentMellaViaFormConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_confirm is invalid. Received: " + tag);
      }
      case 924: {
        if ("layout/fragment_ls_self_earn_form_receipt_2_0".equals(tag)) {
          return new databinding.FragmentLsMellaViaFormReceipt2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_receipt_2 is invalid. Received: " + tag);
      }
      case 925: {
        if ("layout/fragment_ls_self_earn_form_summary_0".equals(tag)) {
          return new databinding.FragmentLsMellaViaFormSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_summary is invalid. Received: " + tag);
      }
      case 926: {
        if ("layout/fragment_ls_self_earn_form_upload_receipt_0".equals(tag)) {
          return new databinding.FragmentLsMellaViaFormUploadReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_upload_receipt is invalid. Received: " + tag);
      }
      case 927: {
        if ("layout/fragment_ls_self_earn_form_upload_slip_0".equals(tag)) {
          return new databinding.FragmentLsMellaViaFormUploadSlipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_upload_slip is invalid. Received: " + tag);
      }
      case 928: {
        if ("layout/fragment_ls_self_earn_form_use_photo_0".equals(tag)) {
          return new binding.LSSelfEarnFormUsePhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_self_earn_form_use_photo is invalid. Received: " + tag);
      }
      case 929: {
        if ("layout/activity_ls_earn_point_onboard_0".equals(tag)) {
          return new app.ui.earnpoints.AppBarTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_earn_point_onboard is invalid. Received: " + tag);
      }
      case 930: {
        if ("layout/activity_lsearn_mtrpoint_0".equals(tag)) {
          return new binding.LSEarnMTRPointBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lsearn_mtrpoint is invalid. Received: " + tag);
      }
      case 960: {
        if ("layout/activity_station_landmarks_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.exitInfo.databinding.StationLandmarksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_station_landmarks is invalid. Received: " + tag);
      }
      case 961: {
        if ("layout/activity_exit_info_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.exitInfo.activity.ExitInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_exit_info is invalid. Received: " + tag);
      }
      case 970: {
        if ("layout/fragment_ls_station_carpark_tab_0".equals(tag)) {
          return new binding.StationCarparkTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_tab is invalid. Received: " + tag);
      }
      case 971: {
        if ("layout/fragment_ls_station_carpark_promotion_tab_0".equals(tag)) {
          return new binding.PromotionTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_station_carpark_promotion_tab is invalid. Received: " + tag);
      }
      case 972: {
        if ("layout/facilities_main_page_v2_0".equals(tag)) {
          return new databinding.FacilitiesMainPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for facilities_main_page_v2 is invalid. Received: " + tag);
      }
      case 973: {
        if ("layout/fragment_ls_tml_promotion_stamp_0".equals(tag)) {
          return new app.binding5.LanleRoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_tml_promotion_stamp is invalid. Received: " + tag);
      }
      case 974: {
        if ("layout/cell_ls_tml_promotion_stamp_item_group_0".equals(tag)) {
          return new app.lanlero.LanleRoGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_tml_promotion_stamp_item_group is invalid. Received: " + tag);
      }
      case 975: {
        if ("layout/cell_ls_tml_promotion_stamp_item_0".equals(tag)) {
          return new app.lanlero.StampItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_tml_promotion_stamp_item is invalid. Received: " + tag);
      }
      case 976: {
        if ("layout/activity_ls_tml_digital_reward_gift_list_0".equals(tag)) {
          return new app.binding5.PromotionListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_digital_reward_gift_list is invalid. Received: " + tag);
      }
      case 977: {
        if ("layout/activity_ls_tml_digital_reward_gift_detail_0".equals(tag)) {
          return new bindings.LSTMLDigitalRewardGiftDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_digital_reward_gift_detail is invalid. Received: " + tag);
      }
      case 978: {
        if ("layout/activity_ls_tml_reward_unlocked_dialog_0".equals(tag)) {
          return new bindings.ActivityRewardUnlockedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_reward_unlocked_dialog is invalid. Received: " + tag);
      }
      case 979: {
        if ("layout/cell_ls_tml_digital_reward_gift_0".equals(tag)) {
          return new app.binding5.RewardGiftItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_tml_digital_reward_gift is invalid. Received: " + tag);
      }
      case 982: {
        if ("layout/cell_ls_tml_stamp_history_item_0".equals(tag)) {
          return new app.binding5.StampHistoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_tml_stamp_history_item is invalid. Received: " + tag);
      }
      case 983: {
        if ("layout/fragment_ls_tml_wallet_0".equals(tag)) {
          return new app.binding5.WalletPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_tml_wallet is invalid. Received: " + tag);
      }
      case 984: {
        if ("layout/fragment_ls_tml_wallet_tab_0".equals(tag)) {
          return new app.binding5.ErrorReloadOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ls_tml_wallet_tab is invalid. Received: " + tag);
      }
      case 985: {
        if ("layout/cell_tml_wallet_view_0".equals(tag)) {
          return new app.binding5.RewardGiftCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_tml_wallet_view is invalid. Received: " + tag);
      }
      case 986: {
        if ("layout/activity_ls_tml_reward_detail_0".equals(tag)) {
          return new databinding.ActivityLsTmlRewardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_tml_reward_detail is invalid. Received: " + tag);
      }
      case 980: {
        if ("layout/activity_ls_nsl_historical_journey_0".equals(tag)) {
          return new bindings.ActivityLsNslHistoricalJourneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_nsl_historical_journey is invalid. Received: " + tag);
      }
      case 981: {
        if ("layout/cell_ls_historical_journey_checkpoint_0".equals(tag)) {
          return new app.ride.databinding.CheckpointBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cell_ls_historical_journey_checkpoint is invalid. Received: " + tag);
      }
      case 990: {
        if ("layout/tourist_info_main_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.touristInfo.TouristInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tourist_info_main is invalid. Received: " + tag);
      }
      case 995: {
        if ("layout/activity_ls_collect_digital_coupon_success_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSCollectDigitalCouponSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_collect_digital_coupon_success is invalid. Received: " + tag);
      }
      case 996: {
        if ("layout/activity_ls_ticket_transaction_list_0".equals(tag)) {
          return new com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ls_ticket_transaction_list is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Data binding also asks each returned mapper about layouts this one does not know. Here that is
   * only the base adapters mapper from the library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR holds only _all in this tree.
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, which skips everything below and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Views inflated from a data binding layout carry a "layout/<name>_<n>" tag. A view with no
      // tag cannot be matched to a binding, so that fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: internal id 50 gives (50 - 1) / 50 = 0, id 51 gives 50 / 50 = 1, and id
        // 671 gives 670 / 50 = 13, which picks bindLayouts651To700. The largest id, 837, gives 836
        // / 50 = 16.
        case 0:
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        case 1:
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        case 2:
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        case 3:
          return bindLayouts151To200(component, view, localizedLayoutId, tag);
        case 4:
          return bindLayouts201To250(component, view, localizedLayoutId, tag);
        case 5:
          return bindLayouts251To300(component, view, localizedLayoutId, tag);
        case 6:
          return bindLayouts301To350(component, view, localizedLayoutId, tag);
        case 7:
          return bindLayouts351To400(component, view, localizedLayoutId, tag);
        case 8:
          return bindLayouts401To450(component, view, localizedLayoutId, tag);
        case 9:
          return bindLayouts451To500(component, view, localizedLayoutId, tag);
        case 10:
          return bindLayouts501To550(component, view, localizedLayoutId, tag);
        case 11:
          return bindLayouts551To600(component, view, localizedLayoutId, tag);
        case 12:
          return bindLayouts601To650(component, view, localizedLayoutId, tag);
        case 13:
          return bindLayouts651To700(component, view, localizedLayoutId, tag);
        case 14:
          return bindLayouts701To750(component, view, localizedLayoutId, tag);
        case 15:
          return bindLayouts751To800(component, view, localizedLayoutId, tag);
        case 16:
          return bindLayouts801To850(component, view, localizedLayoutId, tag);
        case 17:
        case 18:
        case 19:
          return bindLayouts801To850(component, view, localizedLayoutId, tag);
        // Only reached by an id above 1000, which the table never holds.
        default:
          break;
      }
    }
    // Null here means "not a layout of this mapper", so the caller can try the dependency mappers.
    return null;
  }

  /**
   * Overload for layouts whose root yields several top-level views, which are bound as one unit.
   * Only the tag of the first view is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array has no first view to read a tag from, so it is treated as "not
    // handled" rather than as an error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0 means unknown rule as in the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws even though most layouts would go on to return null below. The tag check
      // comes before the layout check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only these three internal ids have a multi-view binding. Any other known id falls out of
      // the switch and returns null.
      switch(localizedLayoutId) {
        case 671: {
          // The tag must equal the exact string including the "_0" suffix. Any other text is not
          // treated as unknown: it throws.
          if ("layout/v3_top_hr_lr_layout_0".equals(tag)) {
            return new TopHrLrLayoutBinding(component, views);
          }
          // A known layout with an unexpected tag is an error, not a miss. The bad tag is included
          // in the message for diagnosis.
          throw new IllegalArgumentException("The tag for v3_top_hr_lr_layout is invalid. Received: " + tag);
        }
        // Internal id 692 is view_ls_appbar in the table above.
        case 692: {
          if ("layout/view_ls_appbar_0".equals(tag)) {
            return new ui.appbar.AppBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_ls_appbar is invalid. Received: " + tag);
        }
        // Internal id 715 is view_membership_top_bar. A matching tag builds a StationCardBinding.
        case 715: {
          if ("layout/view_membership_top_bar_0".equals(tag)) {
            return new StationCardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_membership_top_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a "layout/<name>_<n>" tag to a layout resource id. 0 means the tag is
   * unknown to this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so the lookup table is never touched for it.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup. That is when its static block
    // runs and fills the map. Before the first getLayoutId call, the map costs nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry gives 0, never null, so callers can compare against 0 without unboxing a
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept abstract and static only to hold the map. It is never instantiated, and the JVM
   * initialises it once in a thread-safe way on first access.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Holds one entry per tag, keyed by the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(738);

    static {
      // The two fill methods each add part of the entries. Both must have run before any lookup,
      // and the static block guarantees that ordering.
      fillLayoutIdMap();
      putLayoutIds();
    }

        /**
         * Fills sKeys with one entry per tag. Each key is the resource folder name, a slash, the
         * layout file name without ".xml", then "_0". This matches the tag data binding writes on
         * the root view of a bound layout. Keys must match that tag character for character, so a
         * renamed layout file needs its key and its R.layout constant changed together. The method
         * is private, but the enclosing class can still call it. Insertion order has no effect on
         * lookups; it only matters for a repeated key, where the later put replaces the earlier
         * value. Calling the method a second time rewrites the same pairs and leaves the contents
         * unchanged. HashMap is not synchronized, so the map must be completely filled before it
         * is read from more than one thread. The exception is filling it inside class
         * initialization, which the JVM publishes safely.
         */
        private static void fillLayoutIdMap() {
            // Example of the key format: folder "layout", file activity_add_ptn_setting_page.xml,
            // suffix "_0". The value is the R.layout constant generated for that same file name.
            sKeys.put("layout/activity_add_ptn_setting_page_0", R.layout.activity_add_ptn_setting_page);
            sKeys.put("layout/activity_attraction_detail_0", R.layout.activity_attraction_detail);
            sKeys.put("layout/activity_attraction_set_from_to_0", R.layout.activity_attraction_set_from_to);
            sKeys.put("layout/activity_carbon_foot_print_0", R.layout.activity_carbon_foot_print);
            sKeys.put("layout/activity_carbon_info_0", R.layout.activity_carbon_info);
            sKeys.put("layout/activity_carbon_t_and_c_0", R.layout.activity_carbon_t_and_c);
            sKeys.put("layout/activity_facilities_detail_0", R.layout.activity_facilities_detail);
            sKeys.put("layout/activity_facilities_select_0", R.layout.activity_facilities_select);
            sKeys.put("layout/activity_landmark_detail_0", R.layout.activity_landmark_detail);
            // This layout has a second copy in a locale-qualified folder, and that copy gets its
            // own key on the next line.
            sKeys.put("layout/activity_light_rail_train_loading_info_page_0", R.layout.activity_light_rail_train_loading_info_page);
            // Same file name under the zh-rTW (Chinese, Taiwan) resource folder. R.layout has one
            // constant per file name whatever the qualifier, so this value is the same id as the
            // previous line. Two tags can therefore map to one id, and nothing may assume one key
            // per id. The tag actually seen depends on which folder's copy the resource system
            // picked for the device configuration. Without this entry, a lookup made under that
            // locale would miss.
            sKeys.put("layout-zh-rTW/activity_light_rail_train_loading_info_page_0", R.layout.activity_light_rail_train_loading_info_page);
            sKeys.put("layout/activity_ls_account_cancellation_0", R.layout.activity_ls_account_cancellation);
            sKeys.put("layout/activity_ls_account_cancellation_result_0", R.layout.activity_ls_account_cancellation_result);
            sKeys.put("layout/activity_ls_badge_webview_0", R.layout.activity_ls_badge_webview);
            sKeys.put("layout/activity_ls_change_password_0", R.layout.activity_ls_change_password);
            sKeys.put("layout/activity_ls_choose_station_0", R.layout.activity_ls_choose_station);
            sKeys.put("layout/activity_ls_copies_0", R.layout.activity_ls_copies);
            // "activity_ls_copies1" is a separate file from "activity_ls_copies". The "_0" suffix
            // goes after the whole name, digits included, giving "copies1_0" and not "copies_1".
            sKeys.put("layout/activity_ls_copies1_0", R.layout.activity_ls_copies1);
            sKeys.put("layout/activity_ls_counter_earn_dialog_0", R.layout.activity_ls_counter_earn_dialog);
            sKeys.put("layout/activity_ls_digital_coupon_detail_0", R.layout.activity_ls_digital_coupon_detail);
            sKeys.put("layout/activity_ls_edit_profile_0", R.layout.activity_ls_edit_profile);
            sKeys.put("layout/activity_ls_forget_password_0", R.layout.activity_ls_forget_password);
            sKeys.put("layout/activity_ls_home_menu_search_0", R.layout.activity_ls_home_menu_search);
            sKeys.put("layout/activity_ls_in_app_rating_dialog_0", R.layout.activity_ls_in_app_rating_dialog);
            sKeys.put("layout/activity_ls_loyalty_dialog_0", R.layout.activity_ls_loyalty_dialog);
            sKeys.put("layout/activity_ls_main_menu_0", R.layout.activity_ls_main_menu);
            sKeys.put("layout/activity_ls_mall_about_us_0", R.layout.activity_ls_mall_about_us);
            sKeys.put("layout/activity_ls_mall_carpark_list1_0", R.layout.activity_ls_mall_carpark_list1);
            sKeys.put("layout/activity_ls_mall_merchant_offer_detail_0", R.layout.activity_ls_mall_merchant_offer_detail);
            sKeys.put("layout/activity_ls_mall_merchant_offer_list_0", R.layout.activity_ls_mall_merchant_offer_list);
            sKeys.put("layout/activity_ls_mall_offer_detail_0", R.layout.activity_ls_mall_offer_detail);
            sKeys.put("layout/activity_ls_mall_shop_detail_0", R.layout.activity_ls_mall_shop_detail);
            sKeys.put("layout/activity_ls_menu_search_shop_list_0", R.layout.activity_ls_menu_search_shop_list);
            sKeys.put("layout/activity_ls_menu_search_station_list_0", R.layout.activity_ls_menu_search_station_list);
            sKeys.put("layout/activity_ls_mobile_verification_0", R.layout.activity_ls_mobile_verification);
            sKeys.put("layout/activity_ls_news_feed_detail_0", R.layout.activity_ls_news_feed_detail);
            sKeys.put("layout/activity_ls_octopus_success_0", R.layout.activity_ls_octopus_success);
            sKeys.put("layout/activity_ls_onboard_0", R.layout.activity_ls_onboard);
            sKeys.put("layout/activity_ls_physical_gift_collect_now_0", R.layout.activity_ls_physical_gift_collect_now);
            sKeys.put("layout/activity_ls_physical_gift_collect_success_0", R.layout.activity_ls_physical_gift_collect_success);
            sKeys.put("layout/activity_ls_point_conversion_form_0", R.layout.activity_ls_point_conversion_form);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_category_0", R.layout.activity_ls_point_earning_latest_promotion_category);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_cell_0", R.layout.activity_ls_point_earning_latest_promotion_cell);
            sKeys.put("layout/activity_ls_point_earning_latest_promotion_header_n_description_0", R.layout.activity_ls_point_earning_latest_promotion_header_n_description);
            sKeys.put("layout/activity_ls_privilege_promotion_detail_0", R.layout.activity_ls_privilege_promotion_detail);
            sKeys.put("layout/activity_ls_privilege_promotion_redeem_by_qrcode_0", R.layout.activity_ls_privilege_promotion_redeem_by_qrcode);
            sKeys.put("layout/activity_ls_profile_inbox_0", R.layout.activity_ls_profile_inbox);
            sKeys.put("layout/activity_ls_profile_inbox_detail_0", R.layout.activity_ls_profile_inbox_detail);
            sKeys.put("layout/activity_ls_profile_invite_friends_0", R.layout.activity_ls_profile_invite_friends);
            sKeys.put("layout/activity_ls_profile_point_0", R.layout.activity_ls_profile_point);
            sKeys.put("layout/activity_ls_profile_point_detail_0", R.layout.activity_ls_profile_point_detail);
            sKeys.put("layout/activity_ls_profile_point_preview_image_0", R.layout.activity_ls_profile_point_preview_image);
            sKeys.put("layout/activity_ls_profile_promotion_code_0", R.layout.activity_ls_profile_promotion_code);
            sKeys.put("layout/activity_ls_profile_terms_and_conditions_0", R.layout.activity_ls_profile_terms_and_conditions);
            sKeys.put("layout/activity_ls_quick_patch_0", R.layout.activity_ls_quick_patch);
            sKeys.put("layout/activity_ls_reward_scan_qrcode_0", R.layout.activity_ls_reward_scan_qrcode);
            sKeys.put("layout/activity_ls_rewards_out_of_quota_dialog_0", R.layout.activity_ls_rewards_out_of_quota_dialog);
            sKeys.put("layout/activity_ls_saved_payment_token_0", R.layout.activity_ls_saved_payment_token);
            sKeys.put("layout/activity_ls_scan_qrcode_0", R.layout.activity_ls_scan_qrcode);
            sKeys.put("layout/activity_ls_shop_offer_detail_0", R.layout.activity_ls_shop_offer_detail);
            sKeys.put("layout/activity_ls_show_updated_tnc_0", R.layout.activity_ls_show_updated_tnc);
            sKeys.put("layout/activity_ls_simple_webview_0", R.layout.activity_ls_simple_webview);
            sKeys.put("layout/activity_ls_stamp_card_earn_dialog_0", R.layout.activity_ls_stamp_card_earn_dialog);
            sKeys.put("layout/activity_ls_station_shop_detail_0", R.layout.activity_ls_station_shop_detail);
            sKeys.put("layout/activity_ls_taxi_offer_detail_0", R.layout.activity_ls_taxi_offer_detail);
            sKeys.put("layout/activity_ls_taxi_offer_list_0", R.layout.activity_ls_taxi_offer_list);
            sKeys.put("layout/activity_ls_ticket_list_0", R.layout.activity_ls_ticket_list);
            sKeys.put("layout/activity_ls_ticket_purchase_menu_0", R.layout.activity_ls_ticket_purchase_menu);
            sKeys.put("layout/activity_ls_transit_eta_fare_0", R.layout.activity_ls_transit_eta_fare);
            sKeys.put("layout/activity_ls_transit_eta_route_detail_0", R.layout.activity_ls_transit_eta_route_detail);
            sKeys.put("layout/activity_ls_transit_eta_service_time_0", R.layout.activity_ls_transit_eta_service_time);
            sKeys.put("layout/activity_ls_whatsapp_sticker_0", R.layout.activity_ls_whatsapp_sticker);
            sKeys.put("layout/activity_ls_whatsapp_sticker_detail_0", R.layout.activity_ls_whatsapp_sticker_detail);
            sKeys.put("layout/activity_lsinstant_win_campaign_detail_0", R.layout.activity_lsinstant_win_campaign_detail);
            sKeys.put("layout/activity_lsnews_feed_pic_detail_0", R.layout.activity_lsnews_feed_pic_detail);
            sKeys.put("layout/activity_lsreward_stamp_card_collect_success_0", R.layout.activity_lsreward_stamp_card_collect_success);
            sKeys.put("layout/activity_lsreward_stamp_card_summary_0", R.layout.activity_lsreward_stamp_card_summary);
            sKeys.put("layout/activity_lsrewards_stamp_reward_confirm_0", R.layout.activity_lsrewards_stamp_reward_confirm);
            sKeys.put("layout/activity_lsselect_ticket_type_0", R.layout.activity_lsselect_ticket_type);
            sKeys.put("layout/activity_lsselect_video_auto_play_0", R.layout.activity_lsselect_video_auto_play);
            sKeys.put("layout/activity_lssetting_0", R.layout.activity_lssetting);
            sKeys.put("layout/activity_lsstamp_card_detail_0", R.layout.activity_lsstamp_card_detail);
            sKeys.put("layout/activity_lsstamp_card_gift_out_of_stock_0", R.layout.activity_lsstamp_card_gift_out_of_stock);
            sKeys.put("layout/activity_lsstamp_card_history_0", R.layout.activity_lsstamp_card_history);
            sKeys.put("layout/activity_lsstamp_card_history_detail_0", R.layout.activity_lsstamp_card_history_detail);
            sKeys.put("layout/activity_lsstamp_card_redeem_reward_0", R.layout.activity_lsstamp_card_redeem_reward);
            sKeys.put("layout/activity_lsstation_car_park1_0", R.layout.activity_lsstation_car_park1);
            sKeys.put("layout/activity_lsstation_carpark_detail1_0", R.layout.activity_lsstation_carpark_detail1);
            sKeys.put("layout/activity_lsstation_carpark_promotion_detail1_0", R.layout.activity_lsstation_carpark_promotion_detail1);
            sKeys.put("layout/activity_purchase_ticket_complete_0", R.layout.activity_purchase_ticket_complete);
            sKeys.put("layout/activity_reward_0", R.layout.activity_reward);
            sKeys.put("layout/activity_station_landmarks1_0", R.layout.activity_station_landmarks1);
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
            sKeys.put("layout/airport_express_hktaxi_main_page_0", R.layout.airport_express_hktaxi_main_page);
            sKeys.put("layout/attractions_main_view_0", R.layout.attractions_main_view);
            sKeys.put("layout/barrier_free_main_page_v2_0", R.layout.barrier_free_main_page_v2);
            sKeys.put("layout/barrier_free_station_list_v2_0", R.layout.barrier_free_station_list_v2);
            sKeys.put("layout/bs_info_activity1_0", R.layout.bs_info_activity1);
            sKeys.put("layout/bs_reult_activity1_0", R.layout.bs_reult_activity1);
            sKeys.put("layout/bs_select_exit_activity_0", R.layout.bs_select_exit_activity);
            sKeys.put("layout/bs_select_exit_activity1_0", R.layout.bs_select_exit_activity1);
            sKeys.put("layout/cell_ael_fare_0", R.layout.cell_ael_fare);
            sKeys.put("layout/cell_attraction_0", R.layout.cell_attraction);
            sKeys.put("layout/cell_coordinate_0", R.layout.cell_coordinate);
            sKeys.put("layout/cell_expandable_list_header_0", R.layout.cell_expandable_list_header);
            sKeys.put("layout/cell_expandable_list_header1_0", R.layout.cell_expandable_list_header1);
            sKeys.put("layout/cell_fast_exit_exit_0", R.layout.cell_fast_exit_exit);
            sKeys.put("layout/cell_footer_ad_0", R.layout.cell_footer_ad);
            sKeys.put("layout/cell_google_place_prediction_0", R.layout.cell_google_place_prediction);
            sKeys.put("layout/cell_home_station_0", R.layout.cell_home_station);
            sKeys.put("layout/cell_hot_offer_list_item_0", R.layout.cell_hot_offer_list_item);
            sKeys.put("layout/cell_hr_all_station_tip_0", R.layout.cell_hr_all_station_tip);
            sKeys.put("layout/cell_hr_station_0", R.layout.cell_hr_station);
            sKeys.put("layout/cell_landmark_detail_with_exit_0", R.layout.cell_landmark_detail_with_exit);
            sKeys.put("layout/cell_list_header_0", R.layout.cell_list_header);
            sKeys.put("layout/cell_list_header_with_icon_0", R.layout.cell_list_header_with_icon);
            sKeys.put("layout/cell_list_simple_0", R.layout.cell_list_simple);
            sKeys.put("layout/cell_lr_station_0", R.layout.cell_lr_station);
            sKeys.put("layout/cell_ls_all_stations_0", R.layout.cell_ls_all_stations);
            sKeys.put("layout/cell_ls_bookmark_mall_promotion_list_item_0", R.layout.cell_ls_bookmark_mall_promotion_list_item);
            sKeys.put("layout/cell_ls_bookmark_point_earning_offer_list_item_0", R.layout.cell_ls_bookmark_point_earning_offer_list_item);
            sKeys.put("layout/cell_ls_bookmark_shop_promotion_list_item_0", R.layout.cell_ls_bookmark_shop_promotion_list_item);
            sKeys.put("layout/cell_ls_city_saver_history_list_item_0", R.layout.cell_ls_city_saver_history_list_item);
            sKeys.put("layout/cell_ls_earn_point_about_latest_promotion_0", R.layout.cell_ls_earn_point_about_latest_promotion);
            sKeys.put("layout/cell_ls_home_external_app_indicator_0", R.layout.cell_ls_home_external_app_indicator);
            sKeys.put("layout/cell_ls_home_footer_0", R.layout.cell_ls_home_footer);
            sKeys.put("layout/cell_ls_home_header_0", R.layout.cell_ls_home_header);
            sKeys.put("layout/cell_ls_home_news_load_more_0", R.layout.cell_ls_home_news_load_more);
            sKeys.put("layout/cell_ls_home_separator_0", R.layout.cell_ls_home_separator);
            sKeys.put("layout/cell_ls_main_menu_apps_row_0", R.layout.cell_ls_main_menu_apps_row);
            sKeys.put("layout/cell_ls_mall_carpark_promotion_list_item_0", R.layout.cell_ls_mall_carpark_promotion_list_item);
            sKeys.put("layout/cell_ls_mall_promotion_list_item_0", R.layout.cell_ls_mall_promotion_list_item);
            sKeys.put("layout/cell_ls_news_feed_also_like_0", R.layout.cell_ls_news_feed_also_like);
            sKeys.put("layout/cell_ls_next_train_hr_list_header1_0", R.layout.cell_ls_next_train_hr_list_header1);
            sKeys.put("layout/cell_ls_offer_list_item_0", R.layout.cell_ls_offer_list_item);
            sKeys.put("layout/cell_ls_offer_list_item_v2_0", R.layout.cell_ls_offer_list_item_v2);
            sKeys.put("layout/cell_ls_payment_method_0", R.layout.cell_ls_payment_method);
            sKeys.put("layout/cell_ls_physical_gift_collect_now_header_qrcode_0", R.layout.cell_ls_physical_gift_collect_now_header_qrcode);
            sKeys.put("layout/cell_ls_point_earning_offer_list_item_0", R.layout.cell_ls_point_earning_offer_list_item);
            sKeys.put("layout/cell_ls_profile_inbox_list_item_0", R.layout.cell_ls_profile_inbox_list_item);
            sKeys.put("layout/cell_ls_profile_point_list_header_0", R.layout.cell_ls_profile_point_list_header);
            sKeys.put("layout/cell_ls_profile_point_list_item_0", R.layout.cell_ls_profile_point_list_item);
            sKeys.put("layout/cell_ls_promotion_list_item_0", R.layout.cell_ls_promotion_list_item);
            sKeys.put("layout/cell_ls_quick_patch_network_request_0", R.layout.cell_ls_quick_patch_network_request);
            sKeys.put("layout/cell_ls_rail_line_0", R.layout.cell_ls_rail_line);
            sKeys.put("layout/cell_ls_rail_line_list_item_0", R.layout.cell_ls_rail_line_list_item);
            sKeys.put("layout/cell_ls_rail_line_sub_list_item_0", R.layout.cell_ls_rail_line_sub_list_item);
            sKeys.put("layout/cell_ls_shop_promotion_list_item_0", R.layout.cell_ls_shop_promotion_list_item);
            sKeys.put("layout/cell_ls_shop_shopping_list_item_0", R.layout.cell_ls_shop_shopping_list_item);
            sKeys.put("layout/cell_ls_shop_shopping_list_load_more_0", R.layout.cell_ls_shop_shopping_list_load_more);
            sKeys.put("layout/cell_ls_station_0", R.layout.cell_ls_station);
            sKeys.put("layout/cell_ls_station_shop_empty_item_0", R.layout.cell_ls_station_shop_empty_item);
            sKeys.put("layout/cell_ls_taxi_promotion_list_item_0", R.layout.cell_ls_taxi_promotion_list_item);
            sKeys.put("layout/cell_ls_ticket_list_0", R.layout.cell_ls_ticket_list);
            sKeys.put("layout/cell_ls_ticket_menu_item_0", R.layout.cell_ls_ticket_menu_item);
            sKeys.put("layout/cell_ls_ticket_transaction_item_0", R.layout.cell_ls_ticket_transaction_item);
            sKeys.put("layout/cell_ls_transit_eta_gps_0", R.layout.cell_ls_transit_eta_gps);
            sKeys.put("layout/cell_ls_transit_eta_list_header_0", R.layout.cell_ls_transit_eta_list_header);
            sKeys.put("layout/cell_ls_transit_eta_no_route_0", R.layout.cell_ls_transit_eta_no_route);
            sKeys.put("layout/cell_ls_transit_route_stop_0", R.layout.cell_ls_transit_route_stop);
            sKeys.put("layout/cell_ls_transit_stop_footer_0", R.layout.cell_ls_transit_stop_footer);
            sKeys.put("layout/cell_ls_whatsapp_sticker_list_0", R.layout.cell_ls_whatsapp_sticker_list);
            sKeys.put("layout/cell_nearby_station_0", R.layout.cell_nearby_station);
            sKeys.put("layout/cell_next_bus_transit_eta_fare_0", R.layout.cell_next_bus_transit_eta_fare);
            sKeys.put("layout/cell_no_bookmarks_0", R.layout.cell_no_bookmarks);
            sKeys.put("layout/cell_office_station_0", R.layout.cell_office_station);
            sKeys.put("layout/cell_privileges_list_item_0", R.layout.cell_privileges_list_item);
            sKeys.put("layout/cell_progress_0", R.layout.cell_progress);
            sKeys.put("layout/cell_pull_to_refresh_header_0", R.layout.cell_pull_to_refresh_header);
            sKeys.put("layout/cell_route_fare_0", R.layout.cell_route_fare);
            sKeys.put("layout/cell_search_mall_0", R.layout.cell_search_mall);
            sKeys.put("layout/cell_search_station_list_header_0", R.layout.cell_search_station_list_header);
            sKeys.put("layout/cell_show_more_places_0", R.layout.cell_show_more_places);
            sKeys.put("layout/cell_signage_0", R.layout.cell_signage);
            sKeys.put("layout/cell_signage_sp_0", R.layout.cell_signage_sp);
            sKeys.put("layout/cell_simple_journey_path_0", R.layout.cell_simple_journey_path);
            sKeys.put("layout/cell_simple_journey_path_line_0", R.layout.cell_simple_journey_path_line);
            sKeys.put("layout/cell_station_list_header_0", R.layout.cell_station_list_header);
            sKeys.put("layout/cell_station_list_header1_0", R.layout.cell_station_list_header1);
            sKeys.put("layout/cell_station_list_landmark_header_0", R.layout.cell_station_list_landmark_header);
            sKeys.put("layout/cell_ticket_history_list_header_0", R.layout.cell_ticket_history_list_header);
            sKeys.put("layout/dialog_ticket_purchase_ael_alert_0", R.layout.dialog_ticket_purchase_ael_alert);
            sKeys.put("layout/dialog_ticket_purchase_save_alert_0", R.layout.dialog_ticket_purchase_save_alert);
            sKeys.put("layout/facilities_station_list_v2_0", R.layout.facilities_station_list_v2);
            sKeys.put("layout/fragment_facilites_type_0", R.layout.fragment_facilites_type);
            sKeys.put("layout/fragment_ls_app_and_loyalty_tnc_0", R.layout.fragment_ls_app_and_loyalty_tnc);
            sKeys.put("layout/fragment_ls_app_or_loyalty_tnc_0", R.layout.fragment_ls_app_or_loyalty_tnc);
            sKeys.put("layout/fragment_ls_direct_marketing_0", R.layout.fragment_ls_direct_marketing);
            sKeys.put("layout/fragment_ls_edit_mobile_form_0", R.layout.fragment_ls_edit_mobile_form);
            sKeys.put("layout/fragment_ls_edit_octopus_form_0", R.layout.fragment_ls_edit_octopus_form);
            sKeys.put("layout/fragment_ls_edit_profile_form_0", R.layout.fragment_ls_edit_profile_form);
            sKeys.put("layout/fragment_ls_edit_profile_option_0", R.layout.fragment_ls_edit_profile_option);
            sKeys.put("layout/fragment_ls_home_menu_0", R.layout.fragment_ls_home_menu);
            sKeys.put("layout/fragment_ls_home_promotion_0", R.layout.fragment_ls_home_promotion);
            sKeys.put("layout/fragment_ls_local_tracking_0", R.layout.fragment_ls_local_tracking);
            sKeys.put("layout/fragment_ls_mall_menu_0", R.layout.fragment_ls_mall_menu);
            sKeys.put("layout/fragment_ls_menu_bottom_bar_0", R.layout.fragment_ls_menu_bottom_bar);
            sKeys.put("layout/fragment_ls_next_train_hr_object1_0", R.layout.fragment_ls_next_train_hr_object1);
            sKeys.put("layout/fragment_ls_point_conversion_form_complete_0", R.layout.fragment_ls_point_conversion_form_complete);
            sKeys.put("layout/fragment_ls_point_conversion_form_convert_0", R.layout.fragment_ls_point_conversion_form_convert);
            sKeys.put("layout/fragment_ls_point_conversion_form_credit_card_0", R.layout.fragment_ls_point_conversion_form_credit_card);
            sKeys.put("layout/fragment_ls_point_conversion_form_otp_0", R.layout.fragment_ls_point_conversion_form_otp);
            sKeys.put("layout/fragment_ls_point_conversion_landing_0", R.layout.fragment_ls_point_conversion_landing);
            sKeys.put("layout/fragment_ls_point_earning_latest_promotion_offer_cell_0", R.layout.fragment_ls_point_earning_latest_promotion_offer_cell);
            sKeys.put("layout/fragment_ls_privilege_promotion_detail_collect_success_0", R.layout.fragment_ls_privilege_promotion_detail_collect_success);
            sKeys.put("layout/fragment_ls_privilege_promotion_detail_content_0", R.layout.fragment_ls_privilege_promotion_detail_content);
            sKeys.put("layout/fragment_ls_profile_point_tab_0", R.layout.fragment_ls_profile_point_tab);
            sKeys.put("layout/fragment_ls_register_migration_0", R.layout.fragment_ls_register_migration);
            sKeys.put("layout/fragment_ls_registration_form_0", R.layout.fragment_ls_registration_form);
            sKeys.put("layout/fragment_ls_registration_join_now_0", R.layout.fragment_ls_registration_join_now);
            sKeys.put("layout/fragment_ls_self_earn_retake_bottom_sheet_0", R.layout.fragment_ls_self_earn_retake_bottom_sheet);
            sKeys.put("layout/fragment_ls_shop_menu_0", R.layout.fragment_ls_shop_menu);
            sKeys.put("layout/fragment_ls_station_carpark_promotion_tab1_0", R.layout.fragment_ls_station_carpark_promotion_tab1);
            sKeys.put("layout/fragment_ls_station_carpark_tab1_0", R.layout.fragment_ls_station_carpark_tab1);
            sKeys.put("layout/fragment_ls_ticket_transaction_list_0", R.layout.fragment_ls_ticket_transaction_list);
            sKeys.put("layout/fragment_ls_tnc_0", R.layout.fragment_ls_tnc);
            sKeys.put("layout/fragment_ls_traffic_news_0", R.layout.fragment_ls_traffic_news);
            sKeys.put("layout/fragment_ls_transit_eta_home_0", R.layout.fragment_ls_transit_eta_home);
            sKeys.put("layout/fragment_ls_transit_eta_list_0", R.layout.fragment_ls_transit_eta_list);
            sKeys.put("layout/fragment_ls_transit_eta_search_0", R.layout.fragment_ls_transit_eta_search);
            sKeys.put("layout/fragment_ls_transit_eta_setting_0", R.layout.fragment_ls_transit_eta_setting);
            sKeys.put("layout/fragment_next_train_lr_detail_list1_0", R.layout.fragment_next_train_lr_detail_list1);
            sKeys.put("layout/fragment_passengers_facilities_0", R.layout.fragment_passengers_facilities);
            sKeys.put("layout/fragment_station_facilities_0", R.layout.fragment_station_facilities);
            sKeys.put("layout/fragment_test1_0", R.layout.fragment_test1);
            sKeys.put("layout/fragment_test2_0", R.layout.fragment_test2);
            sKeys.put("layout/home_page_loaction_header_0", R.layout.home_page_loaction_header);
            sKeys.put("layout/hr_route_spec_ael_standard_fare_card_view_0", R.layout.hr_route_spec_ael_standard_fare_card_view);
            sKeys.put("layout/hr_route_spec_card_view_0", R.layout.hr_route_spec_card_view);
            sKeys.put("layout/hr_route_spec_eal_fare_card_view_0", R.layout.hr_route_spec_eal_fare_card_view);
            sKeys.put("layout/hr_route_spec_fare_card_view_0", R.layout.hr_route_spec_fare_card_view);
            sKeys.put("layout/hr_route_spec_tip_view_0", R.layout.hr_route_spec_tip_view);
            sKeys.put("layout/hr_wait_time_cell_0", R.layout.hr_wait_time_cell);
            // The file name already ends in "_3", so the key ends in "_3_0". Turning a key back
            // into a file name must strip exactly the final "_0", not everything after the last
            // digit run.
            sKeys.put("layout/inapp_web_browser_3_0", R.layout.inapp_web_browser_3);
            sKeys.put("layout/item_bookmark_mall_offer_view_0", R.layout.item_bookmark_mall_offer_view);
            sKeys.put("layout/item_carbon_donut_chart_view_0", R.layout.item_carbon_donut_chart_view);
            sKeys.put("layout/item_carbon_header_0", R.layout.item_carbon_header);
            sKeys.put("layout/item_collect_now_location_view_0", R.layout.item_collect_now_location_view);
            sKeys.put("layout/item_lsnews_feed_pic_detail_0", R.layout.item_lsnews_feed_pic_detail);
            sKeys.put("layout/item_mall_offer_view_0", R.layout.item_mall_offer_view);
            sKeys.put("layout/item_mall_shop_view_0", R.layout.item_mall_shop_view);
            sKeys.put("layout/item_octopus_bar_0", R.layout.item_octopus_bar);
            sKeys.put("layout/item_point_conversion_convert_0", R.layout.item_point_conversion_convert);
            sKeys.put("layout/item_rewards_instant_win_view_0", R.layout.item_rewards_instant_win_view);
            sKeys.put("layout/item_rewards_privileges_list_view_0", R.layout.item_rewards_privileges_list_view);
            sKeys.put("layout/item_rewards_stamp_detail_list_item_0", R.layout.item_rewards_stamp_detail_list_item);
            sKeys.put("layout/item_rewards_stamp_detail_list_view_0", R.layout.item_rewards_stamp_detail_list_view);
            sKeys.put("layout/item_rewards_stamp_history_list_item_0", R.layout.item_rewards_stamp_history_list_item);
            sKeys.put("layout/item_rewards_stamp_reward_list_item_0", R.layout.item_rewards_stamp_reward_list_item);
            sKeys.put("layout/item_rewards_stamp_view_0", R.layout.item_rewards_stamp_view);
            sKeys.put("layout/item_rewards_wallet_view_0", R.layout.item_rewards_wallet_view);
            sKeys.put("layout/item_search_result_list_view_0", R.layout.item_search_result_list_view);
            sKeys.put("layout/item_station_carpark_promotion1_0", R.layout.item_station_carpark_promotion1);
            sKeys.put("layout/item_station_carpark_view1_0", R.layout.item_station_carpark_view1);
            sKeys.put("layout/item_ticket_detail_route_rj_0", R.layout.item_ticket_detail_route_rj);
            sKeys.put("layout/item_ticket_detail_route_sj_0", R.layout.item_ticket_detail_route_sj);
            // The folder prefix "layout/" and the file's own "layout_" prefix are separate parts
            // of the key, and both stay. Stripping either one breaks the match with the root tag.
            sKeys.put("layout/layout_main_menu_tab_0", R.layout.layout_main_menu_tab);
            sKeys.put("layout/layout_text_drawable_down_0", R.layout.layout_text_drawable_down);
            sKeys.put("layout/layout_text_drawable_down2_0", R.layout.layout_text_drawable_down2);
            sKeys.put("layout/layout_text_drawable_down3_0", R.layout.layout_text_drawable_down3);
            sKeys.put("layout/layout_text_drawable_down4_0", R.layout.layout_text_drawable_down4);
            sKeys.put("layout/list_facilities_type_cell_0", R.layout.list_facilities_type_cell);
            sKeys.put("layout/lr_ticket_purchase_alert_msg_0", R.layout.lr_ticket_purchase_alert_msg);
            sKeys.put("layout/ls_gift_collect_now_footer_0", R.layout.ls_gift_collect_now_footer);
            sKeys.put("layout/ls_location_fragment_0", R.layout.ls_location_fragment);
            sKeys.put("layout/ls_mall_inapp_web_browser_0", R.layout.ls_mall_inapp_web_browser);
            sKeys.put("layout/ls_mobile_revoke_dialog_0", R.layout.ls_mobile_revoke_dialog);
            sKeys.put("layout/ls_next_train_lr_route_info_cell_0", R.layout.ls_next_train_lr_route_info_cell);
            sKeys.put("layout/ls_next_train_lr_route_info_header_0", R.layout.ls_next_train_lr_route_info_header);
            sKeys.put("layout/ls_registration_join_now_0", R.layout.ls_registration_join_now);
            sKeys.put("layout/ls_themed_dialog_0", R.layout.ls_themed_dialog);
            // Same rule as above: a name ending in "_2" yields a key ending in "_2_0". That key is
            // distinct from "ls_themed_dialog_0" on the previous line.
            sKeys.put("layout/ls_themed_dialog_2_0", R.layout.ls_themed_dialog_2);
            sKeys.put("layout/ls_ticket_purchase_ride_entry_0", R.layout.ls_ticket_purchase_ride_entry);
            sKeys.put("layout/ls_transit_eta_fare_left_0", R.layout.ls_transit_eta_fare_left);
            sKeys.put("layout/ls_transit_eta_fare_right_0", R.layout.ls_transit_eta_fare_right);
            sKeys.put("layout/ls_transit_eta_remark_left_0", R.layout.ls_transit_eta_remark_left);
            sKeys.put("layout/ls_transit_eta_remark_right_0", R.layout.ls_transit_eta_remark_right);
            sKeys.put("layout/next_train_alert_msg_0", R.layout.next_train_alert_msg);
            sKeys.put("layout/next_train_hr_station_detail_page1_0", R.layout.next_train_hr_station_detail_page1);
            sKeys.put("layout/next_train_lr_route_info_detail_0", R.layout.next_train_lr_route_info_detail);
            sKeys.put("layout/next_train_lr_route_info_detail_cell_0", R.layout.next_train_lr_route_info_detail_cell);
            sKeys.put("layout/next_train_lr_station_detail_page1_0", R.layout.next_train_lr_station_detail_page1);
            sKeys.put("layout/p2pjp_activity_fare1_0", R.layout.p2pjp_activity_fare1);
            sKeys.put("layout/p2pjp_activity_first_last_train_hr_page_0", R.layout.p2pjp_activity_first_last_train_hr_page);
            sKeys.put("layout/p2pjp_activity_first_last_train_hr_page1_0", R.layout.p2pjp_activity_first_last_train_hr_page1);
            sKeys.put("layout/p2pjp_cell_route_suggest_route_stop_0", R.layout.p2pjp_cell_route_suggest_route_stop);
            sKeys.put("layout/p2pjp_fragment_search_view_0", R.layout.p2pjp_fragment_search_view);
            sKeys.put("layout/p2pjp_fragment_search_view1_0", R.layout.p2pjp_fragment_search_view1);
            sKeys.put("layout/p2pjp_fragment_search_view_hr_0", R.layout.p2pjp_fragment_search_view_hr);
            sKeys.put("layout/p2pjp_view_fare_ael1_0", R.layout.p2pjp_view_fare_ael1);
            sKeys.put("layout/p2pjp_view_fare_single_ticket_0", R.layout.p2pjp_view_fare_single_ticket);
            sKeys.put("layout/p2pjp_view_fare_standard1_0", R.layout.p2pjp_view_fare_standard1);
            sKeys.put("layout/p2pjp_view_map_view_actionbar_0", R.layout.p2pjp_view_map_view_actionbar);
            sKeys.put("layout/p2pjp_view_map_view_tabbar_0", R.layout.p2pjp_view_map_view_tabbar);
            sKeys.put("layout/p2pjp_view_route_lr_tabbar1_0", R.layout.p2pjp_view_route_lr_tabbar1);
            sKeys.put("layout/p2pjp_view_search_view_actionbar_0", R.layout.p2pjp_view_search_view_actionbar);
            sKeys.put("layout/p2pjp_view_search_view_actionbar1_0", R.layout.p2pjp_view_search_view_actionbar1);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar_0", R.layout.p2pjp_view_search_view_browsing_tabbar);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar1_0", R.layout.p2pjp_view_search_view_browsing_tabbar1);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar2_0", R.layout.p2pjp_view_search_view_browsing_tabbar2);
            sKeys.put("layout/p2pjp_view_search_view_browsing_tabbar3_0", R.layout.p2pjp_view_search_view_browsing_tabbar3);
            sKeys.put("layout/p2pjp_view_search_view_debug_overlay_0", R.layout.p2pjp_view_search_view_debug_overlay);
            sKeys.put("layout/ptn_cell_display_in_notification_0", R.layout.ptn_cell_display_in_notification);
            sKeys.put("layout/ptn_setting_cell_frequency_0", R.layout.ptn_setting_cell_frequency);
            sKeys.put("layout/ptn_setting_cell_receive_0", R.layout.ptn_setting_cell_receive);
            sKeys.put("layout/ptn_setting_cell_station_0", R.layout.ptn_setting_cell_station);
            sKeys.put("layout/ptn_setting_cell_time_slot_0", R.layout.ptn_setting_cell_time_slot);
            sKeys.put("layout/recyclerview_footer_layout_0", R.layout.recyclerview_footer_layout);
            sKeys.put("layout/report_problem_0", R.layout.report_problem);
            sKeys.put("layout/rttp_view_alternative_route_0", R.layout.rttp_view_alternative_route);
            sKeys.put("layout/rttp_view_alternative_route1_0", R.layout.rttp_view_alternative_route1);
            sKeys.put("layout/rttp_view_alternative_route2_0", R.layout.rttp_view_alternative_route2);
            sKeys.put("layout/rttp_view_last_train_route1_0", R.layout.rttp_view_last_train_route1);
            sKeys.put("layout/rttp_view_promotional_news_0", R.layout.rttp_view_promotional_news);
            sKeys.put("layout/rttp_view_route_line_0", R.layout.rttp_view_route_line);
            sKeys.put("layout/rttp_view_route_line1_0", R.layout.rttp_view_route_line1);
            sKeys.put("layout/rttp_view_traffic_news_0", R.layout.rttp_view_traffic_news);
            sKeys.put("layout/rttp_view_traffic_news1_0", R.layout.rttp_view_traffic_news1);
            sKeys.put("layout/taxi_service_provider_dialog_0", R.layout.taxi_service_provider_dialog);
            sKeys.put("layout/traffic_news_main_0", R.layout.traffic_news_main);
            // The v3_ layouts are separate files with their own ids. They do not share keys with
            // the similarly named layouts earlier in the list, such as
            // "activity_ls_account_cancellation".
            sKeys.put("layout/v3_activity_account_cancellation_0", R.layout.v3_activity_account_cancellation);
            sKeys.put("layout/v3_activity_account_cancellation_result_0", R.layout.v3_activity_account_cancellation_result);
            sKeys.put("layout/v3_activity_alipay_detail_page_0", R.layout.v3_activity_alipay_detail_page);
            sKeys.put("layout/v3_activity_all_tools_0", R.layout.v3_activity_all_tools);
            sKeys.put("layout/v3_activity_back_ttp_0", R.layout.v3_activity_back_ttp);
            sKeys.put("layout/v3_activity_book_marks_0", R.layout.v3_activity_book_marks);
            sKeys.put("layout/v3_activity_bookmark_select_mtr_mall_0", R.layout.v3_activity_bookmark_select_mtr_mall);
            sKeys.put("layout/v3_activity_change_password_0", R.layout.v3_activity_change_password);
            sKeys.put("layout/v3_activity_city_saver_0", R.layout.v3_activity_city_saver);
            sKeys.put("layout/v3_activity_city_saver_buy_0", R.layout.v3_activity_city_saver_buy);
            sKeys.put("layout/v3_activity_city_saver_detail_0", R.layout.v3_activity_city_saver_detail);
            sKeys.put("layout/v3_activity_city_saver_detail_page_0", R.layout.v3_activity_city_saver_detail_page);
            sKeys.put("layout/v3_activity_city_saver_detail_page_2_0", R.layout.v3_activity_city_saver_detail_page_2);
            sKeys.put("layout/v3_activity_city_saver_link_oct_result_0", R.layout.v3_activity_city_saver_link_oct_result);
            sKeys.put("layout/v3_activity_city_saver_pay_result_0", R.layout.v3_activity_city_saver_pay_result);
            sKeys.put("layout/v3_activity_city_saver_payment_0", R.layout.v3_activity_city_saver_payment);
            sKeys.put("layout/v3_activity_confirm_collect_dialog_0", R.layout.v3_activity_confirm_collect_dialog);
            sKeys.put("layout/v3_activity_contact_us_0", R.layout.v3_activity_contact_us);
            sKeys.put("layout/v3_activity_counter_earn_dialog_0", R.layout.v3_activity_counter_earn_dialog);
            sKeys.put("layout/v3_activity_digital_coupon_detail_0", R.layout.v3_activity_digital_coupon_detail);
            sKeys.put("layout/v3_activity_earn_point_onboard_0", R.layout.v3_activity_earn_point_onboard);
            sKeys.put("layout/v3_activity_earn_point_onboard_introduction_0", R.layout.v3_activity_earn_point_onboard_introduction);
            sKeys.put("layout/v3_activity_evoucher_success_0", R.layout.v3_activity_evoucher_success);
            sKeys.put("layout/v3_activity_evoucher_use_dialog_0", R.layout.v3_activity_evoucher_use_dialog);
            sKeys.put("layout/v3_activity_exit_info_0", R.layout.v3_activity_exit_info);
            sKeys.put("layout/v3_activity_exit_info_actionbar_0", R.layout.v3_activity_exit_info_actionbar);
            sKeys.put("layout/v3_activity_exit_info_map_0", R.layout.v3_activity_exit_info_map);
            sKeys.put("layout/v3_activity_exit_info_search_0", R.layout.v3_activity_exit_info_search);
            sKeys.put("layout/v3_activity_exit_info_station_0", R.layout.v3_activity_exit_info_station);
            sKeys.put("layout/v3_activity_forget_password_0", R.layout.v3_activity_forget_password);
            sKeys.put("layout/v3_activity_free_ticket_detail_page_0", R.layout.v3_activity_free_ticket_detail_page);
            sKeys.put("layout/v3_activity_gift_list_0", R.layout.v3_activity_gift_list);
            sKeys.put("layout/v3_activity_instant_win_detail_0", R.layout.v3_activity_instant_win_detail);
            sKeys.put("layout/v3_activity_instantwin_list_0", R.layout.v3_activity_instantwin_list);
            sKeys.put("layout/v3_activity_latest_promotion_0", R.layout.v3_activity_latest_promotion);
            sKeys.put("layout/v3_activity_linkup_success_0", R.layout.v3_activity_linkup_success);
            sKeys.put("layout/v3_activity_login_0", R.layout.v3_activity_login);
            sKeys.put("layout/v3_activity_ls_ticket_payment_completed_0", R.layout.v3_activity_ls_ticket_payment_completed);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_0", R.layout.v3_activity_ls_ticket_purchase);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_complete_0", R.layout.v3_activity_ls_ticket_purchase_complete);
            sKeys.put("layout/v3_activity_ls_ticket_purchase_webview_0", R.layout.v3_activity_ls_ticket_purchase_webview);
            sKeys.put("layout/v3_activity_ls_ticket_transaction_detail_0", R.layout.v3_activity_ls_ticket_transaction_detail);
            sKeys.put("layout/v3_activity_ls_transit_eta_fare_0", R.layout.v3_activity_ls_transit_eta_fare);
            sKeys.put("layout/v3_activity_ls_transit_eta_gmb_time_0", R.layout.v3_activity_ls_transit_eta_gmb_time);
            sKeys.put("layout/v3_activity_ls_transit_eta_more_0", R.layout.v3_activity_ls_transit_eta_more);
            sKeys.put("layout/v3_activity_ls_transit_eta_route_detail_0", R.layout.v3_activity_ls_transit_eta_route_detail);
            sKeys.put("layout/v3_activity_ls_transit_eta_time_0", R.layout.v3_activity_ls_transit_eta_time);
            sKeys.put("layout/v3_activity_main_facilities_0", R.layout.v3_activity_main_facilities);
            sKeys.put("layout/v3_activity_mapinfo_0", R.layout.v3_activity_mapinfo);
            sKeys.put("layout/v3_activity_menu_0", R.layout.v3_activity_menu);
            sKeys.put("layout/v3_activity_mobile_verification_0", R.layout.v3_activity_mobile_verification);
            sKeys.put("layout/v3_activity_mobile_verification_card_0", R.layout.v3_activity_mobile_verification_card);
            sKeys.put("layout/v3_activity_mtr_mall_car_park_info_0", R.layout.v3_activity_mtr_mall_car_park_info);
            sKeys.put("layout/v3_activity_mtr_mall_directory_0", R.layout.v3_activity_mtr_mall_directory);
            sKeys.put("layout/v3_activity_newsfeed_selected_station_0", R.layout.v3_activity_newsfeed_selected_station);
            sKeys.put("layout/v3_activity_next_train_0", R.layout.v3_activity_next_train);
            sKeys.put("layout/v3_activity_normal_selected_mtr_mall_0", R.layout.v3_activity_normal_selected_mtr_mall);
            sKeys.put("layout/v3_activity_pay_error_0", R.layout.v3_activity_pay_error);
            sKeys.put("layout/v3_activity_pay_success_0", R.layout.v3_activity_pay_success);
            sKeys.put("layout/v3_activity_pdf_view_0", R.layout.v3_activity_pdf_view);
            sKeys.put("layout/v3_activity_physical_gift_collect_now_0", R.layout.v3_activity_physical_gift_collect_now);
            sKeys.put("layout/v3_activity_physical_gift_detail_0", R.layout.v3_activity_physical_gift_detail);
            sKeys.put("layout/v3_activity_pic_detail_0", R.layout.v3_activity_pic_detail);
            sKeys.put("layout/v3_activity_privilege_promotion_detail_0", R.layout.v3_activity_privilege_promotion_detail);
            sKeys.put("layout/v3_activity_privilege_promotion_redeem_by_qrcode_0", R.layout.v3_activity_privilege_promotion_redeem_by_qrcode);
            sKeys.put("layout/v3_activity_profile_inbox_detail_0", R.layout.v3_activity_profile_inbox_detail);
            sKeys.put("layout/v3_activity_profile_invite_friends_0", R.layout.v3_activity_profile_invite_friends);
            sKeys.put("layout/v3_activity_profile_point_0", R.layout.v3_activity_profile_point);
            sKeys.put("layout/v3_activity_profile_point_detail_0", R.layout.v3_activity_profile_point_detail);
            sKeys.put("layout/v3_activity_profile_promotion_code_0", R.layout.v3_activity_profile_promotion_code);
            sKeys.put("layout/v3_activity_purchase_ticket_complete_0", R.layout.v3_activity_purchase_ticket_complete);
            sKeys.put("layout/v3_activity_redeem_dialog_0", R.layout.v3_activity_redeem_dialog);
            sKeys.put("layout/v3_activity_redeem_not_enough_point_dialog_0", R.layout.v3_activity_redeem_not_enough_point_dialog);
            sKeys.put("layout/v3_activity_registration_completed_0", R.layout.v3_activity_registration_completed);
            sKeys.put("layout/v3_activity_reset_password_0", R.layout.v3_activity_reset_password);
            sKeys.put("layout/v3_activity_reward_scan_qrcode_0", R.layout.v3_activity_reward_scan_qrcode);
            sKeys.put("layout/v3_activity_reward_stamp_0", R.layout.v3_activity_reward_stamp);
            sKeys.put("layout/v3_activity_reward_stamp_card_collect_success_0", R.layout.v3_activity_reward_stamp_card_collect_success);
            sKeys.put("layout/v3_activity_rewards_detail_0", R.layout.v3_activity_rewards_detail);
            sKeys.put("layout/v3_activity_rewards_stamp_reward_confirm_0", R.layout.v3_activity_rewards_stamp_reward_confirm);
            sKeys.put("layout/v3_activity_rewards_tabs_0", R.layout.v3_activity_rewards_tabs);
            sKeys.put("layout/v3_activity_route_detail_0", R.layout.v3_activity_route_detail);
            sKeys.put("layout/v3_activity_saved_payment_token_0", R.layout.v3_activity_saved_payment_token);
            sKeys.put("layout/v3_activity_self_earn_form_0", R.layout.v3_activity_self_earn_form);
            sKeys.put("layout/v3_activity_stamp_card_detail_0", R.layout.v3_activity_stamp_card_detail);
            sKeys.put("layout/v3_activity_stamp_card_earn_dialog_0", R.layout.v3_activity_stamp_card_earn_dialog);
            sKeys.put("layout/v3_activity_stamp_card_history_0", R.layout.v3_activity_stamp_card_history);
            sKeys.put("layout/v3_activity_stamp_card_history_detail_0", R.layout.v3_activity_stamp_card_history_detail);
            sKeys.put("layout/v3_activity_stamp_card_redeem_reward_0", R.layout.v3_activity_stamp_card_redeem_reward);
            sKeys.put("layout/v3_activity_station_selection_0", R.layout.v3_activity_station_selection);
            sKeys.put("layout/v3_activity_station_shop_directory_0", R.layout.v3_activity_station_shop_directory);
            sKeys.put("layout/v3_activity_station_shop_home_page_0", R.layout.v3_activity_station_shop_home_page);
            sKeys.put("layout/v3_activity_station_shop_select_station_0", R.layout.v3_activity_station_shop_select_station);
            sKeys.put("layout/v3_activity_ticket_detail_0", R.layout.v3_activity_ticket_detail);
            sKeys.put("layout/v3_activity_ticket_history_0", R.layout.v3_activity_ticket_history);
            sKeys.put("layout/v3_activity_tutorial_usage_0", R.layout.v3_activity_tutorial_usage);
            sKeys.put("layout/v3_airport_express_hktaxi_main_page_0", R.layout.v3_airport_express_hktaxi_main_page);
            sKeys.put("layout/v3_alighting_reminder_fragment_0", R.layout.v3_alighting_reminder_fragment);
            sKeys.put("layout/v3_alighting_top_0", R.layout.v3_alighting_top);
            sKeys.put("layout/v3_alipay_detail_left_tab_0", R.layout.v3_alipay_detail_left_tab);
            sKeys.put("layout/v3_alipay_detail_right_tab_0", R.layout.v3_alipay_detail_right_tab);
            sKeys.put("layout/v3_banner_ad_0", R.layout.v3_banner_ad);
            sKeys.put("layout/v3_banner_image_0", R.layout.v3_banner_image);
            sKeys.put("layout/v3_banner_video_0", R.layout.v3_banner_video);
            sKeys.put("layout/v3_bottom_dialog_common_0", R.layout.v3_bottom_dialog_common);
            sKeys.put("layout/v3_car_park_service_dialog_0", R.layout.v3_car_park_service_dialog);
            sKeys.put("layout/v3_cell_bookmark_mtr_mall_0", R.layout.v3_cell_bookmark_mtr_mall);
            sKeys.put("layout/v3_cell_city_saver_history_list_item_0", R.layout.v3_cell_city_saver_history_list_item);
            sKeys.put("layout/v3_cell_city_saver_list_item_0", R.layout.v3_cell_city_saver_list_item);
            sKeys.put("layout/v3_cell_common_hero_promotion_0", R.layout.v3_cell_common_hero_promotion);
            sKeys.put("layout/v3_cell_contack_us_mall_hot_line_0", R.layout.v3_cell_contack_us_mall_hot_line);
            sKeys.put("layout/v3_cell_contack_us_mall_hot_line_category_0", R.layout.v3_cell_contack_us_mall_hot_line_category);
            sKeys.put("layout/v3_cell_grid_function_0", R.layout.v3_cell_grid_function);
            sKeys.put("layout/v3_cell_grid_square_function_0", R.layout.v3_cell_grid_square_function);
            sKeys.put("layout/v3_cell_hero_promotion_0", R.layout.v3_cell_hero_promotion);
            sKeys.put("layout/v3_cell_homepage_nearby_next_train_0", R.layout.v3_cell_homepage_nearby_next_train);
            sKeys.put("layout/v3_cell_homepage_next_train_info_0", R.layout.v3_cell_homepage_next_train_info);
            sKeys.put("layout/v3_cell_homepage_search_section_title_0", R.layout.v3_cell_homepage_search_section_title);
            sKeys.put("layout/v3_cell_homepage_traffic_news_0", R.layout.v3_cell_homepage_traffic_news);
            sKeys.put("layout/v3_cell_homepage_user_experience_0", R.layout.v3_cell_homepage_user_experience);
            sKeys.put("layout/v3_cell_hr_all_station_expandable_tip_0", R.layout.v3_cell_hr_all_station_expandable_tip);
            sKeys.put("layout/v3_cell_hr_station_0", R.layout.v3_cell_hr_station);
            sKeys.put("layout/v3_cell_instant_win_0", R.layout.v3_cell_instant_win);
            sKeys.put("layout/v3_cell_instant_win_activity_0", R.layout.v3_cell_instant_win_activity);
            sKeys.put("layout/v3_cell_instant_win_receipt_record_0", R.layout.v3_cell_instant_win_receipt_record);
            sKeys.put("layout/v3_cell_loyalty_homepage_item_0", R.layout.v3_cell_loyalty_homepage_item);
            sKeys.put("layout/v3_cell_lr_station_0", R.layout.v3_cell_lr_station);
            sKeys.put("layout/v3_cell_ls_ticket_transaction_item_0", R.layout.v3_cell_ls_ticket_transaction_item);
            sKeys.put("layout/v3_cell_mall_select_0", R.layout.v3_cell_mall_select);
            sKeys.put("layout/v3_cell_mall_select_category_0", R.layout.v3_cell_mall_select_category);
            sKeys.put("layout/v3_cell_mall_shop_directory_category_0", R.layout.v3_cell_mall_shop_directory_category);
            sKeys.put("layout/v3_cell_mtr_line_legend_0", R.layout.v3_cell_mtr_line_legend);
            sKeys.put("layout/v3_cell_mtr_mall_car_park_info_0", R.layout.v3_cell_mtr_mall_car_park_info);
            sKeys.put("layout/v3_cell_mtr_mall_menu_tab_0", R.layout.v3_cell_mtr_mall_menu_tab);
            sKeys.put("layout/v3_cell_mtr_shop_0", R.layout.v3_cell_mtr_shop);
            sKeys.put("layout/v3_cell_newsfeed_0", R.layout.v3_cell_newsfeed);
            sKeys.put("layout/v3_cell_newsfeed_video_0", R.layout.v3_cell_newsfeed_video);
            sKeys.put("layout/v3_cell_offer_list_item_0", R.layout.v3_cell_offer_list_item);
            sKeys.put("layout/v3_cell_only_image_0", R.layout.v3_cell_only_image);
            sKeys.put("layout/v3_cell_physical_gift_collect_now_header_qrcode_0", R.layout.v3_cell_physical_gift_collect_now_header_qrcode);
            sKeys.put("layout/v3_cell_profile_inbox_list_item_0", R.layout.v3_cell_profile_inbox_list_item);
            sKeys.put("layout/v3_cell_profile_list_header_0", R.layout.v3_cell_profile_list_header);
            sKeys.put("layout/v3_cell_profile_point_list_item_0", R.layout.v3_cell_profile_point_list_item);
            sKeys.put("layout/v3_cell_promotion_0", R.layout.v3_cell_promotion);
            sKeys.put("layout/v3_cell_promotion_horizontal_0", R.layout.v3_cell_promotion_horizontal);
            sKeys.put("layout/v3_cell_promotion_vertical_0", R.layout.v3_cell_promotion_vertical);
            sKeys.put("layout/v3_cell_recommend_station_0", R.layout.v3_cell_recommend_station);
            sKeys.put("layout/v3_cell_reward_group_0", R.layout.v3_cell_reward_group);
            sKeys.put("layout/v3_cell_search_station_list_header_0", R.layout.v3_cell_search_station_list_header);
            sKeys.put("layout/v3_cell_select_mtr_mall_0", R.layout.v3_cell_select_mtr_mall);
            sKeys.put("layout/v3_cell_select_mtr_mall_category_0", R.layout.v3_cell_select_mtr_mall_category);
            sKeys.put("layout/v3_cell_station_newsfeed_0", R.layout.v3_cell_station_newsfeed);
            sKeys.put("layout/v3_cell_ticket_alert_banner_0", R.layout.v3_cell_ticket_alert_banner);
            sKeys.put("layout/v3_cell_ticket_alert_top_banner_0", R.layout.v3_cell_ticket_alert_top_banner);
            sKeys.put("layout/v3_cell_ticket_history_list_item_0", R.layout.v3_cell_ticket_history_list_item);
            sKeys.put("layout/v3_cell_ticket_purchase_jpath_walk_interchaneg_banner_0", R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner);
            sKeys.put("layout/v3_city_saver_detail_left_0", R.layout.v3_city_saver_detail_left);
            sKeys.put("layout/v3_city_saver_detail_right_0", R.layout.v3_city_saver_detail_right);
            sKeys.put("layout/v3_component_filter_nearby_0", R.layout.v3_component_filter_nearby);
            sKeys.put("layout/v3_component_filter_search_input_0", R.layout.v3_component_filter_search_input);
            sKeys.put("layout/v3_component_filter_search_result_0", R.layout.v3_component_filter_search_result);
            sKeys.put("layout/v3_component_filter_sort_widget_0", R.layout.v3_component_filter_sort_widget);
            sKeys.put("layout/v3_dialog_common_0", R.layout.v3_dialog_common);
            sKeys.put("layout/v3_dialog_hr_route_barrier_list_0", R.layout.v3_dialog_hr_route_barrier_list);
            sKeys.put("layout/v3_dialog_hr_station_filter_0", R.layout.v3_dialog_hr_station_filter);
            sKeys.put("layout/v3_dialog_instant_win_animation_0", R.layout.v3_dialog_instant_win_animation);
            sKeys.put("layout/v3_dialog_mall_select_0", R.layout.v3_dialog_mall_select);
            sKeys.put("layout/v3_dialog_mall_shop_directory_filter_0", R.layout.v3_dialog_mall_shop_directory_filter);
            sKeys.put("layout/v3_dialog_mtr_loading_0", R.layout.v3_dialog_mtr_loading);
            sKeys.put("layout/v3_dialog_setting_frequently_mall_0", R.layout.v3_dialog_setting_frequently_mall);
            sKeys.put("layout/v3_dialog_subcategory_filter_0", R.layout.v3_dialog_subcategory_filter);
            sKeys.put("layout/v3_earn_point_member_qr_code_dialog_0", R.layout.v3_earn_point_member_qr_code_dialog);
            sKeys.put("layout/v3_earn_point_onboard_function_tag_0", R.layout.v3_earn_point_onboard_function_tag);
            sKeys.put("layout/v3_exit_fragment_0", R.layout.v3_exit_fragment);
            sKeys.put("layout/v3_exit_landmark_fragment_0", R.layout.v3_exit_landmark_fragment);
            sKeys.put("layout/v3_facilities_detail_page_0", R.layout.v3_facilities_detail_page);
            sKeys.put("layout/v3_facilities_station_list_0", R.layout.v3_facilities_station_list);
            sKeys.put("layout/v3_fare_tabbar_0", R.layout.v3_fare_tabbar);
            sKeys.put("layout/v3_fids_facility_banner_0", R.layout.v3_fids_facility_banner);
        }

    // Maps data-binding layout tags to their layout resource ids.
    private static void putLayoutIds() {
      // This is an alias of the shared static map, not a copy: every put below lands in
      // sKeys. HashMap has no locking, so filling must finish before another thread reads
      // the map. A put with a key already present replaces the earlier id, so each tag must appear
      // only once.
      HashMap map = InnerLayoutIdLookup.sKeys;
      // Key format is "layout/" + layout file name + "_0", and the value is that layout's R.layout
      // id. Lookup is by exact string equality, so a key that differs from the tag by one
      // character makes get return null. Entries are listed alphabetically by file name only for
      // reading; HashMap ignores insertion order.
      map.put("layout/v3_first_last_train_lr_page_0", com.fenbetec.mtrmobile.R.layout.v3_first_last_train_lr_page);
      map.put("layout/v3_fragment_app_or_loyalty_tnc_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_app_or_loyalty_tnc);
      map.put("layout/v3_fragment_carpark_detail_fee_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_carpark_detail_fee);
      map.put("layout/v3_fragment_contact_us_general_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_general_tab);
      map.put("layout/v3_fragment_contact_us_mall_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_mall_tab);
      map.put("layout/v3_fragment_contact_us_station_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_contact_us_station_tab);
      map.put("layout/v3_fragment_edit_mobile_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_mobile_form);
      map.put("layout/v3_fragment_edit_octopus_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_octopus_form);
      map.put("layout/v3_fragment_edit_profile_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_profile_form);
      map.put("layout/v3_fragment_edit_profile_option_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_edit_profile_option);
      map.put("layout/v3_fragment_fare_octopus_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_octopus);
      map.put("layout/v3_fragment_fare_other_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_other);
      map.put("layout/v3_fragment_fare_single_ride_ticket_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_fare_single_ride_ticket);
      // "meun" is part of the layout file name and of the R field, and the key repeats it letter
      // for letter. Renaming the layout means changing the key and the R.layout reference
      // together; the two other "meun" entries follow the same rule.
      map.put("layout/v3_fragment_home_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_meun);
      map.put("layout/v3_fragment_home_newsfeed_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_newsfeed);
      map.put("layout/v3_fragment_home_promotion_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_promotion);
      map.put("layout/v3_fragment_home_station_route_info_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_home_station_route_info);
      map.put("layout/v3_fragment_homepage_mobility_card_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_mobility_card);
      map.put("layout/v3_fragment_homepage_station_status_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_station_status);
      map.put("layout/v3_fragment_homepage_tools_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_homepage_tools);
      map.put("layout/v3_fragment_in_app_home_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_home_tutorial);
      map.put("layout/v3_fragment_in_app_trip_planner_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_trip_planner_tutorial);
      map.put("layout/v3_fragment_in_app_welcome_page_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_in_app_welcome_page);
      map.put("layout/v3_fragment_instant_win_change_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_instant_win_change);
      map.put("layout/v3_fragment_instant_win_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_instant_win_list);
      map.put("layout/v3_fragment_land_mark_map_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_land_mark_map_content);
      map.put("layout/v3_fragment_latest_promotion_filter_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_latest_promotion_filter_list);
      map.put("layout/v3_fragment_loyalty_home_card_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_home_card);
      map.put("layout/v3_fragment_loyalty_home_item_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_home_item);
      // This entry, "member_ship_top_bar" and "view_membership_top_bar" are three separate layouts
      // with similar names. Each has its own key and id, and they must not be merged into one
      // entry.
      map.put("layout/v3_fragment_loyalty_membership_top_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_membership_top_bar);
      map.put("layout/v3_fragment_loyalty_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_loyalty_meun);
      map.put("layout/v3_fragment_ls_airport_express_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_airport_express);
      map.put("layout/v3_fragment_ls_monthly_pass_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_monthly_pass);
      map.put("layout/v3_fragment_ls_other_ticket_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_other_ticket);
      map.put("layout/v3_fragment_ls_transit_eta_home_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_home);
      map.put("layout/v3_fragment_ls_transit_eta_search_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_search);
      map.put("layout/v3_fragment_ls_transit_eta_setting_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ls_transit_eta_setting);
      map.put("layout/v3_fragment_map_info_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_map_info);
      map.put("layout/v3_fragment_map_info_line_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_map_info_line_content);
      map.put("layout/v3_fragment_member_ship_top_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_member_ship_top_bar);
      map.put("layout/v3_fragment_mtr_mall_menu_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_mtr_mall_menu);
      map.put("layout/v3_fragment_next_train_map_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_next_train_map);
      map.put("layout/v3_fragment_next_train_station_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_next_train_station);
      map.put("layout/v3_fragment_octopus_edit_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_octopus_edit);
      map.put("layout/v3_fragment_privilege_promotion_detail_with_campaign_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_privilege_promotion_detail_with_campaign);
      map.put("layout/v3_fragment_promotion_content_detail_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_promotion_content_detail);
      map.put("layout/v3_fragment_promotion_detail_with_campaign_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_promotion_detail_with_campaign);
      map.put("layout/v3_fragment_push_registration_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_push_registration);
      map.put("layout/v3_fragment_registration_form_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_form);
      map.put("layout/v3_fragment_registration_join_now_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_join_now);
      // In the numbered steps, the "_1" belongs to the file name and "_0" is the appended suffix,
      // giving "layout/v3_fragment_registration_step_1_0". Steps 2 through 6 follow the same
      // pattern.
      map.put("layout/v3_fragment_registration_step_1_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_1);
      map.put("layout/v3_fragment_registration_step_2_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_2);
      map.put("layout/v3_fragment_registration_step_3_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_3);
      map.put("layout/v3_fragment_registration_step_4_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_4);
      map.put("layout/v3_fragment_registration_step_5_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_5);
      map.put("layout/v3_fragment_registration_step_6_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_6);
      map.put("layout/v3_fragment_rewards_stamp_list_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_stamp_list);
      map.put("layout/v3_fragment_rewards_stamp_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_stamp_tab);
      map.put("layout/v3_fragment_rewards_wallet_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_wallet);
      map.put("layout/v3_fragment_rewards_wallet_tab_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_rewards_wallet_tab);
      map.put("layout/v3_fragment_ride_menu_choose_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_choose_content);
      map.put("layout/v3_fragment_ride_menu_live_content_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_live_content);
      map.put("layout/v3_fragment_ride_menu_top_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_menu_top);
      map.put("layout/v3_fragment_ride_meun_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_ride_meun);
      map.put("layout/v3_fragment_search_bookmark_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_search_bookmark);
      map.put("layout/v3_fragment_search_history_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_search_history);
      map.put("layout/v3_fragment_self_earn_form_receipt_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_receipt);
      map.put("layout/v3_fragment_self_earn_form_summary_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_summary);
      map.put("layout/v3_fragment_self_earn_form_use_photo_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_form_use_photo);
      map.put("layout/v3_fragment_self_earn_select_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_self_earn_select);
      map.put("layout/v3_fragment_shop_menu_bar_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_shop_menu_bar);
      // Each value names an R.layout field. Deleting a layout file removes that field and this
      // line then fails to compile, so the entry has to go together with the file.
      map.put("layout/v3_fragment_tnc_0", com.fenbetec.mtrmobile.R.layout.v3_fragment_tnc);
      map.put("layout/v3_free_ticket_detail_right_0", com.fenbetec.mtrmobile.R.layout.v3_free_ticket_detail_right);
      map.put("layout/v3_free_ticket_left_0", com.fenbetec.mtrmobile.R.layout.v3_free_ticket_left);
      map.put("layout/v3_google_ad_cell_0", com.fenbetec.mtrmobile.R.layout.v3_google_ad_cell);
      map.put("layout/v3_hr_bottom_tabbar_0", com.fenbetec.mtrmobile.R.layout.v3_hr_bottom_tabbar);
      map.put("layout/v3_hr_route_time_info_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_hr_route_time_info_bottom_dialog);
      map.put("layout/v3_instant_win_campaign_detail_0", com.fenbetec.mtrmobile.R.layout.v3_instant_win_campaign_detail);
      map.put("layout/v3_item_alltools_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools);
      map.put("layout/v3_item_alltools_category_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools_category);
      map.put("layout/v3_item_alltools_placeholder_bg_0", com.fenbetec.mtrmobile.R.layout.v3_item_alltools_placeholder_bg);
      map.put("layout/v3_item_city_saver_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_city_saver_item);
      map.put("layout/v3_item_collect_now_location_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_collect_now_location_view);
      map.put("layout/v3_item_common_bottom_list_0", com.fenbetec.mtrmobile.R.layout.v3_item_common_bottom_list);
      map.put("layout/v3_item_earn_point_function_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_function);
      map.put("layout/v3_item_earn_point_more_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_more);
      map.put("layout/v3_item_earn_point_onboard_point_conversion_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_onboard_point_conversion);
      map.put("layout/v3_item_earn_point_onboard_shop_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_onboard_shop);
      map.put("layout/v3_item_earn_point_ride_onboard_ride_0", com.fenbetec.mtrmobile.R.layout.v3_item_earn_point_ride_onboard_ride);
      map.put("layout/v3_item_fragment_homepage_tools_0", com.fenbetec.mtrmobile.R.layout.v3_item_fragment_homepage_tools);
      map.put("layout/v3_item_homepage_banner_message_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_banner_message);
      map.put("layout/v3_item_homepage_route_msg_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_route_msg);
      map.put("layout/v3_item_homepage_upload_receipt_0", com.fenbetec.mtrmobile.R.layout.v3_item_homepage_upload_receipt);
      map.put("layout/v3_item_link_oct_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_item_link_oct_dialog);
      map.put("layout/v3_item_mobility_address_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_address);
      map.put("layout/v3_item_mobility_guild_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_guild);
      map.put("layout/v3_item_mobility_next_bus_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_next_bus);
      map.put("layout/v3_item_mobility_next_train_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_next_train);
      map.put("layout/v3_item_mobility_no_collection_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_collection);
      map.put("layout/v3_item_mobility_no_home_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_home);
      map.put("layout/v3_item_mobility_no_office_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_no_office);
      map.put("layout/v3_item_mobility_type_0", com.fenbetec.mtrmobile.R.layout.v3_item_mobility_type);
      map.put("layout/v3_item_point_conversion_recycler_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_point_conversion_recycler_view);
      map.put("layout/v3_item_point_function_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_item_point_function_dialog);
      map.put("layout/v3_item_rewards_stamp_detail_list_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_detail_list_view);
      map.put("layout/v3_item_rewards_stamp_history_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_history_list_item);
      map.put("layout/v3_item_rewards_stamp_reward_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_reward_list_item);
      map.put("layout/v3_item_rewards_stamp_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_stamp_view);
      map.put("layout/v3_item_rewards_wallet_view_0", com.fenbetec.mtrmobile.R.layout.v3_item_rewards_wallet_view);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_bottom_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_bottom);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_main_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_main);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_mask_pop_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_mask_pop);
      map.put("layout/v3_item_sjqr_ticket_purchase_fragment_slide_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_fragment_slide);
      map.put("layout/v3_item_sjqr_ticket_purchase_journey_path_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_journey_path);
      map.put("layout/v3_item_sjqr_ticket_purchase_route_0", com.fenbetec.mtrmobile.R.layout.v3_item_sjqr_ticket_purchase_route);
      map.put("layout/v3_item_station_line_0", com.fenbetec.mtrmobile.R.layout.v3_item_station_line);
      map.put("layout/v3_item_station_vertical_line_0", com.fenbetec.mtrmobile.R.layout.v3_item_station_vertical_line);
      map.put("layout/v3_item_subcategory_checkbox_0", com.fenbetec.mtrmobile.R.layout.v3_item_subcategory_checkbox);
      map.put("layout/v3_item_ticket_purchase_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_purchase);
      // "detail_2" is the file name, so the key ends in "_2_0". Stripping only the final "_0"
      // gives back the name v3_item_ticket_transaction_detail_2.
      map.put("layout/v3_item_ticket_transaction_detail_2_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_detail_2);
      map.put("layout/v3_item_ticket_transaction_header_0", com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header);
      map.put("layout/v3_item_welcome_tutorial_0", com.fenbetec.mtrmobile.R.layout.v3_item_welcome_tutorial);
      map.put("layout/v3_layout_action_bar_0", com.fenbetec.mtrmobile.R.layout.v3_layout_action_bar);
      map.put("layout/v3_layout_alltools_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_alltools_title);
      map.put("layout/v3_layout_bookmarks_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_bookmarks_title);
      map.put("layout/v3_layout_bottom_button_0", com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button);
      map.put("layout/v3_layout_filter_button_0", com.fenbetec.mtrmobile.R.layout.v3_layout_filter_button);
      map.put("layout/v3_layout_homepage_mobility_card_nearby_station_info_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_nearby_station_info);
      map.put("layout/v3_layout_homepage_mobility_card_suggest_route_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_suggest_route);
      map.put("layout/v3_layout_homepage_user_experience_info_0", com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_user_experience_info);
      map.put("layout/v3_layout_mtr_mall_car_park_info_fare_0", com.fenbetec.mtrmobile.R.layout.v3_layout_mtr_mall_car_park_info_fare);
      map.put("layout/v3_layout_mtr_mall_menu_banner_0", com.fenbetec.mtrmobile.R.layout.v3_layout_mtr_mall_menu_banner);
      map.put("layout/v3_layout_newsfeed_page_0", com.fenbetec.mtrmobile.R.layout.v3_layout_newsfeed_page);
      map.put("layout/v3_layout_overlay_widget_0", com.fenbetec.mtrmobile.R.layout.v3_layout_overlay_widget);
      map.put("layout/v3_layout_shop_menu_title_0", com.fenbetec.mtrmobile.R.layout.v3_layout_shop_menu_title);
      map.put("layout/v3_layout_station_info_promotions_0", com.fenbetec.mtrmobile.R.layout.v3_layout_station_info_promotions);
      map.put("layout/v3_layout_tnc_collapsible_section_0", com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section);
      map.put("layout/v3_link_oct_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_link_oct_bottom_dialog_fragment);
      map.put("layout/v3_lr_bottom_tabbar_0", com.fenbetec.mtrmobile.R.layout.v3_lr_bottom_tabbar);
      map.put("layout/v3_lr_from_to_map_0", com.fenbetec.mtrmobile.R.layout.v3_lr_from_to_map);
      map.put("layout/v3_lslrticket_purchase_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_fragment);
      map.put("layout/v3_lslrticket_purchase_search_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_search_fragment);
      map.put("layout/v3_lslrticket_purchase_summary_0", com.fenbetec.mtrmobile.R.layout.v3_lslrticket_purchase_summary);
      map.put("layout/v3_next_bus_bus_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_bus_dialog);
      map.put("layout/v3_next_bus_more_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_more);
      map.put("layout/v3_next_bus_msg_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_msg_bottom_dialog);
      map.put("layout/v3_next_bus_msg_bottom_web_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_msg_bottom_web_dialog);
      map.put("layout/v3_next_bus_mtr_bus_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_mtr_bus_dialog);
      map.put("layout/v3_next_bus_remark_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_remark);
      map.put("layout/v3_p2pjp_cell_route_suggest_route_stop_0", com.fenbetec.mtrmobile.R.layout.v3_p2pjp_cell_route_suggest_route_stop);
      map.put("layout/v3_p2pjp_view_route_hr_barrier_free_menu_0", com.fenbetec.mtrmobile.R.layout.v3_p2pjp_view_route_hr_barrier_free_menu);
      map.put("layout/v3_pop_header_0", com.fenbetec.mtrmobile.R.layout.v3_pop_header);
      map.put("layout/v3_pop_line_info_0", com.fenbetec.mtrmobile.R.layout.v3_pop_line_info);
      map.put("layout/v3_pop_ls_route_info_item_0", com.fenbetec.mtrmobile.R.layout.v3_pop_ls_route_info_item);
      map.put("layout/v3_profile_octopus_empty_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_profile_octopus_empty_fragment);
      map.put("layout/v3_profile_point_filter_month_0", com.fenbetec.mtrmobile.R.layout.v3_profile_point_filter_month);
      map.put("layout/v3_profile_point_filter_status_0", com.fenbetec.mtrmobile.R.layout.v3_profile_point_filter_status);
      map.put("layout/v3_promotion_head_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_promotion_head_list_item);
      map.put("layout/v3_promotion_list_item_0", com.fenbetec.mtrmobile.R.layout.v3_promotion_list_item);
      map.put("layout/v3_refresh_bottom_0", com.fenbetec.mtrmobile.R.layout.v3_refresh_bottom);
      map.put("layout/v3_rewards_wallet_filter_0", com.fenbetec.mtrmobile.R.layout.v3_rewards_wallet_filter);
      map.put("layout/v3_route_detail_hr_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_hr);
      map.put("layout/v3_route_detail_hr_map_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_hr_map);
      map.put("layout/v3_route_detail_lr_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_lr);
      map.put("layout/v3_route_detail_lr_map_0", com.fenbetec.mtrmobile.R.layout.v3_route_detail_lr_map);
      map.put("layout/v3_route_hr_actionbar_0", com.fenbetec.mtrmobile.R.layout.v3_route_hr_actionbar);
      map.put("layout/v3_route_lr_actionbar_0", com.fenbetec.mtrmobile.R.layout.v3_route_lr_actionbar);
      map.put("layout/v3_scan_qrcode_activity_0", com.fenbetec.mtrmobile.R.layout.v3_scan_qrcode_activity);
      map.put("layout/v3_suggestion_other_transport_legend_bottom_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_suggestion_other_transport_legend_bottom_dialog);
      map.put("layout/v3_ticket_banner_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_ticket_banner_bottom_dialog_fragment);
      map.put("layout/v3_ticket_style_bottom_dialog_fragment_0", com.fenbetec.mtrmobile.R.layout.v3_ticket_style_bottom_dialog_fragment);
      map.put("layout/v3_top_hr_lr_layout_0", com.fenbetec.mtrmobile.R.layout.v3_top_hr_lr_layout);
      map.put("layout/v3_top_message_view_0", com.fenbetec.mtrmobile.R.layout.v3_top_message_view);
      map.put("layout/v3_transit_setting_cell_0", com.fenbetec.mtrmobile.R.layout.v3_transit_setting_cell);
      map.put("layout/v3_upload_receipt_bottom_sheet_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_upload_receipt_bottom_sheet_dialog);
      map.put("layout/v3_view_coupon_collect_0", com.fenbetec.mtrmobile.R.layout.v3_view_coupon_collect);
      map.put("layout/v3_view_earn_point_onboard_function_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_onboard_function);
      map.put("layout/v3_view_earn_point_onboard_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_onboard_info);
      // This layout and view_ls_edit_mobile_form_mobile are separate layouts with separate keys.
      // Changing one entry leaves the other untouched, and the same holds for each
      // edit_profile_form pair.
      map.put("layout/v3_view_edit_mobile_form_mobile_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_mobile_form_mobile);
      map.put("layout/v3_view_edit_profile_form_account_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_account_info);
      map.put("layout/v3_view_edit_profile_form_first_person_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_first_person);
      map.put("layout/v3_view_edit_profile_form_language_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_language);
      map.put("layout/v3_view_edit_profile_form_octopus_info_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_octopus_info);
      map.put("layout/v3_view_edit_profile_form_second_person_0", com.fenbetec.mtrmobile.R.layout.v3_view_edit_profile_form_second_person);
      map.put("layout/v3_view_jp_alighting_reminder_0", com.fenbetec.mtrmobile.R.layout.v3_view_jp_alighting_reminder);
      map.put("layout/v3_view_redemption_collect_0", com.fenbetec.mtrmobile.R.layout.v3_view_redemption_collect);
      map.put("layout/v3_view_saved_payment_token_list_cell_0", com.fenbetec.mtrmobile.R.layout.v3_view_saved_payment_token_list_cell);
      // From here the file names start with view_ instead of v3_, but the key rule is the same.
      // For example, view_ls_appbar becomes "layout/view_ls_appbar_0".
      map.put("layout/view_attraction_detail_hero_0", com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero);
      map.put("layout/view_barrier_free_main_appbar_0", com.fenbetec.mtrmobile.R.layout.view_barrier_free_main_appbar);
      map.put("layout/view_exit_info_appbar_0", com.fenbetec.mtrmobile.R.layout.view_exit_info_appbar);
      map.put("layout/view_facilities_main_appbar_0", com.fenbetec.mtrmobile.R.layout.view_facilities_main_appbar);
      map.put("layout/view_landmark_detail_hero_0", com.fenbetec.mtrmobile.R.layout.view_landmark_detail_hero);
      map.put("layout/view_ls_appbar_0", com.fenbetec.mtrmobile.R.layout.view_ls_appbar);
      map.put("layout/view_ls_edit_mobile_form_mobile_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_mobile_form_mobile);
      map.put("layout/view_ls_edit_profile_form_account_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_account_info);
      map.put("layout/view_ls_edit_profile_form_first_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_first_person);
      map.put("layout/view_ls_edit_profile_form_language_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_language);
      map.put("layout/view_ls_edit_profile_form_octopus_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_info);
      map.put("layout/view_ls_edit_profile_form_second_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_second_person);
      map.put("layout/view_ls_edit_profile_form_third_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_third_person);
      map.put("layout/view_ls_error_reload_overlay_0", com.fenbetec.mtrmobile.R.layout.view_ls_error_reload_overlay);
      map.put("layout/view_ls_mall_menu_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_mall_menu_header);
      map.put("layout/view_ls_point_conversion_landing_info_0", com.fenbetec.mtrmobile.R.layout.view_ls_point_conversion_landing_info);
      map.put("layout/view_ls_profile_allow_access_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access);
      map.put("layout/view_ls_profile_app_setting_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_app_setting);
      map.put("layout/view_ls_profile_invite_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_invite);
      map.put("layout/view_ls_profile_rail_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_rail);
      map.put("layout/view_ls_profile_tnc_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_tnc);
      map.put("layout/view_ls_redemption_location_0", com.fenbetec.mtrmobile.R.layout.view_ls_redemption_location);
      map.put("layout/view_ls_registration_form_first_person_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_first_person);
      map.put("layout/view_ls_registration_form_language_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_language);
      map.put("layout/view_ls_registration_form_login_details_0", com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_login_details);
      map.put("layout/view_ls_saved_payment_token_list_cell_0", com.fenbetec.mtrmobile.R.layout.view_ls_saved_payment_token_list_cell);
      map.put("layout/view_ls_shop_menu_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_shop_menu_header);
      map.put("layout/view_ls_snackbar_0", com.fenbetec.mtrmobile.R.layout.view_ls_snackbar);
      map.put("layout/view_membership_top_bar_0", com.fenbetec.mtrmobile.R.layout.view_membership_top_bar);
      map.put("layout/view_news_feed_detail_page_ttp_0", com.fenbetec.mtrmobile.R.layout.view_news_feed_detail_page_ttp);
      // "electric1" ends in a digit with no underscore before it. The key still only appends "_0",
      // giving "layout/view_station_carpark_electric1_0".
      map.put("layout/view_station_carpark_electric1_0", com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric1);
      // Last entry, with the same "_0" rule applied after the trailing "3". A layout with no put
      // in this method is absent from the map, so a lookup of its tag returns null.
      map.put("layout/web_view_toolbar3_0", com.fenbetec.mtrmobile.R.layout.web_view_toolbar3);
      map.put("layout/v3_layout_rewards_tabs_header_0", com.fenbetec.mtrmobile.R.layout.v3_layout_rewards_tabs_header);
      map.put("layout/v3_view_earn_point_functions_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_functions);
      map.put("layout/v3_view_earn_point_telnera_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_telnera);
      map.put("layout/v3_view_earn_point_loyalty_functions_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_loyalty_functions);
      map.put("layout/v3_view_earn_point_mella_via_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_mella_via);
      map.put("layout/v3_view_earn_point_octopus_rewards_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_octopus_rewards);
      map.put("layout/v3_view_earn_point_onboard_0", com.fenbetec.mtrmobile.R.layout.v3_view_earn_point_onboard);
      map.put("layout/v3_next_bus_info_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_info_dialog);
      map.put("layout/v3_next_bus_fare_dialog_0", com.fenbetec.mtrmobile.R.layout.v3_next_bus_fare_dialog);
      map.put("layout/v3_dialog_ticket_purchase_0", com.fenbetec.mtrmobile.R.layout.v3_dialog_ticket_purchase);
      map.put("layout/v3_layout_free_ticket_app_bar_0", com.fenbetec.mtrmobile.R.layout.v3_layout_free_ticket_app_bar);
      map.put("layout/v3_layout_free_ticket_page_header_0", com.fenbetec.mtrmobile.R.layout.v3_layout_free_ticket_page_header);
      map.put("layout/v3_layout_self_earn_receipt_header_0", com.fenbetec.mtrmobile.R.layout.v3_layout_self_earn_receipt_header);
      map.put("layout/v3_dialog_self_earn_upload_receipt_0", com.fenbetec.mtrmobile.R.layout.v3_dialog_self_earn_upload_receipt);
      map.put("layout/v3_layout_octopus_number_input_0", com.fenbetec.mtrmobile.R.layout.v3_layout_octopus_number_input);
      map.put("layout/v3_layout_ls_ticket_payment_completed_app_bar_0", com.fenbetec.mtrmobile.R.layout.v3_layout_ls_ticket_payment_completed_app_bar);
      map.put("layout/v3_cell_rewards_wallet_entry_0", com.fenbetec.mtrmobile.R.layout.v3_cell_rewards_wallet_entry);
      map.put("layout/activity_self_earn_location_webview_0", com.fenbetec.mtrmobile.R.layout.activity_self_earn_location_webview);
      map.put("layout/fragment_next_train_lr_detail_list_0", com.fenbetec.mtrmobile.R.layout.fragment_next_train_lr_detail_list);
      map.put("layout/activity_lsrewards_instant_win_congratulation_0", com.fenbetec.mtrmobile.R.layout.activity_lsrewards_instant_win_congratulation);
      map.put("layout/next_train_page_map_view_0", com.fenbetec.mtrmobile.R.layout.next_train_page_map_view);
      map.put("layout/next_train_search_view_0", com.fenbetec.mtrmobile.R.layout.next_train_search_view);
      map.put("layout/next_train_lr_station_detail_page_0", com.fenbetec.mtrmobile.R.layout.next_train_lr_station_detail_page);
      map.put("layout/next_train_hr_station_detail_page_0", com.fenbetec.mtrmobile.R.layout.next_train_hr_station_detail_page);
      map.put("layout/activity_ls_shop_location_0", com.fenbetec.mtrmobile.R.layout.activity_ls_shop_location);
      map.put("layout/activity_ls_tml_promotion_0", com.fenbetec.mtrmobile.R.layout.activity_ls_tml_promotion);
      map.put("layout/activity_ls_tml_dialog_0", com.fenbetec.mtrmobile.R.layout.activity_ls_tml_dialog);
      map.put("layout/activity_ls_jetso_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_jetso_detail);
      map.put("layout/activity_ls_point_earning_latest_promotion_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_detail);
      map.put("layout/activity_ls_tml_stamp_history_0", com.fenbetec.mtrmobile.R.layout.activity_ls_tml_stamp_history);
      map.put("layout/item_ls_news_feed_reaction_bar_0", com.fenbetec.mtrmobile.R.layout.item_ls_news_feed_reaction_bar);
      map.put("layout/activity_lsinstant_win_detail_more_0", com.fenbetec.mtrmobile.R.layout.activity_lsinstant_win_detail_more);
      map.put("layout/activity_ls_city_saver_success_0", com.fenbetec.mtrmobile.R.layout.activity_ls_city_saver_success);
      map.put("layout/activity_lsreward_stamp_card_show_points_0", com.fenbetec.mtrmobile.R.layout.activity_lsreward_stamp_card_show_points);
      map.put("layout/fragment_ls_rewards_stamp_tab_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_rewards_stamp_tab);
      map.put("layout/fragment_ls_instant_win_tab_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_instant_win_tab);
      map.put("layout/v3_activity_saved_payment_token_0", com.fenbetec.mtrmobile.R.layout.v3_activity_saved_payment_token);
      map.put("layout/activity_ls_ride_offer_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_ride_offer_detail);
      map.put("layout/activity_ls_ride_offer_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_ride_offer_list);
      map.put("layout/activity_ls_point_earning_offer_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_offer_detail);
      map.put("layout/activity_ls_mall_carpark_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_mall_carpark_list);
      map.put("layout/activity_ls_mall_menu_selection_0", com.fenbetec.mtrmobile.R.layout.activity_ls_mall_menu_selection);
      map.put("layout/fragment_ls_rewards_instant_win_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_rewards_instant_win);
      map.put("layout/fragment_ls_rewards_stamp_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_rewards_stamp);
      map.put("layout/activity_ls_privileges_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_privileges_list);
      map.put("layout/cell_empty_0", com.fenbetec.mtrmobile.R.layout.cell_empty);
      map.put("layout/activity_lsstamp_card_detail_more_0", com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_detail_more);
      map.put("layout/activity_ls_evoucher_success_0", com.fenbetec.mtrmobile.R.layout.activity_ls_evoucher_success);
      map.put("layout/cell_hero_jetso_offer_0", com.fenbetec.mtrmobile.R.layout.cell_hero_jetso_offer);
      map.put("layout/cell_middle_jetso_offer_0", com.fenbetec.mtrmobile.R.layout.cell_middle_jetso_offer);
      map.put("layout/activity_ls_earn_point_pre_login_0", com.fenbetec.mtrmobile.R.layout.activity_ls_earn_point_pre_login);
      map.put("layout/activity_ls_self_earn_completed_0", com.fenbetec.mtrmobile.R.layout.activity_ls_self_earn_completed);
      map.put("layout/activity_ls_self_earn_tutorial_0", com.fenbetec.mtrmobile.R.layout.activity_ls_self_earn_tutorial);
      map.put("layout/activity_ls_nsl_journey_finished_result_0", com.fenbetec.mtrmobile.R.layout.activity_ls_nsl_journey_finished_result);
      map.put("layout/activity_ls_city_saver_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_city_saver_detail);
      map.put("layout/item_earn_point_onboard_ride_0", com.fenbetec.mtrmobile.R.layout.item_earn_point_onboard_ride);
      map.put("layout/item_earn_point_onboard_point_conversion_0", com.fenbetec.mtrmobile.R.layout.item_earn_point_onboard_point_conversion);
      map.put("layout/item_earn_point_onboard_shopping_0", com.fenbetec.mtrmobile.R.layout.item_earn_point_onboard_shopping);
      map.put("layout/view_ls_jetso_list_0", com.fenbetec.mtrmobile.R.layout.view_ls_jetso_list);
      map.put("layout/activity_ls_point_earning_ride_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_ride);
      map.put("layout/view_ls_point_earning_ride_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_point_earning_ride_header);
      map.put("layout/activity_ls_point_earning_offer_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_offer_list);
      map.put("layout/activity_ls_promotion_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_promotion_list);
      map.put("layout/activity_ls_common_success_0", com.fenbetec.mtrmobile.R.layout.activity_ls_common_success);
      map.put("layout/activity_ls_select_mall_0", com.fenbetec.mtrmobile.R.layout.activity_ls_select_mall);
      map.put("layout/activity_ls_profile_point_filter_0", com.fenbetec.mtrmobile.R.layout.activity_ls_profile_point_filter);
      map.put("layout/activity_ls_shop_filter_0", com.fenbetec.mtrmobile.R.layout.activity_ls_shop_filter);
      map.put("layout/activity_ls_shop_shopping_directory_filter_0", com.fenbetec.mtrmobile.R.layout.activity_ls_shop_shopping_directory_filter);
      map.put("layout/activity_ls_earn_point_select_type_0", com.fenbetec.mtrmobile.R.layout.activity_ls_earn_point_select_type);
      map.put("layout/activity_ls_mall_car_park_0", com.fenbetec.mtrmobile.R.layout.activity_ls_mall_car_park);
      map.put("layout/fragment_ls_mall_car_park_ev_charger_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_mall_car_park_ev_charger);
      map.put("layout/fragment_ls_mall_car_park_info_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_mall_car_park_info);
      map.put("layout/cell_ls_mall_car_park_info_header_0", com.fenbetec.mtrmobile.R.layout.cell_ls_mall_car_park_info_header);
      map.put("layout/fragment_ls_mall_car_park_promotion_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_mall_car_park_promotion);
      map.put("layout/fragment_ls_mall_carpark_redemption_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_mall_carpark_redemption);
      map.put("layout/activity_ls_mall_carpark_promotion_detail_0", com.fenbetec.mtrmobile.R.layout.activity_ls_mall_carpark_promotion_detail);
      map.put("layout/activity_ls_point_earning_latest_promotion_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion);
      map.put("layout/view_ls_edit_profile_form_octopus_edit_0", com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_edit);
      map.put("layout/activity_lsstation_car_park_0", com.fenbetec.mtrmobile.R.layout.activity_lsstation_car_park);
      map.put("layout/activity_lsstation_carpark_detail_0", com.fenbetec.mtrmobile.R.layout.activity_lsstation_carpark_detail);
      map.put("layout/activity_lsstation_carpark_promotion_detail_0", com.fenbetec.mtrmobile.R.layout.activity_lsstation_carpark_promotion_detail);
      map.put("layout/view_station_carpark_electric_0", com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric);
      map.put("layout/view_ls_latest_promotion_cell_0", com.fenbetec.mtrmobile.R.layout.view_ls_latest_promotion_cell);
      map.put("layout/activity_ls_bookmarks_0", com.fenbetec.mtrmobile.R.layout.activity_ls_bookmarks);
      map.put("layout/fragment_ls_bookmark_feeds_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_bookmark_feeds);
      map.put("layout/fragment_ls_bookmark_promotions_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_bookmark_promotions);
      map.put("layout/fragment_ls_bookmark_merchant_offers_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_bookmark_merchant_offers);
      map.put("layout/fragment_ls_bookmark_ride_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_bookmark_ride);
      map.put("layout/cell_ls_bookmark_ride_promotion_list_item_0", com.fenbetec.mtrmobile.R.layout.cell_ls_bookmark_ride_promotion_list_item);
      map.put("layout/view_ls_profile_member_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_member_header);
      map.put("layout/view_ls_profile_non_member_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_profile_non_member_header);
      map.put("layout/fragment_ls_profile_page_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_profile_page);
      map.put("layout/activity_ls_profile_page_0", com.fenbetec.mtrmobile.R.layout.activity_ls_profile_page);
      map.put("layout/fragment_ls_self_earn_image_preview_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_image_preview);
      map.put("layout/fragment_ls_self_earn_select_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_select);
      map.put("layout/activity_ls_station_shop_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_station_shop_list);
      map.put("layout/activity_ls_station_shops_directory_0", com.fenbetec.mtrmobile.R.layout.activity_ls_station_shops_directory);
      map.put("layout/activity_ls_mall_shop_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_mall_shop_list);
      map.put("layout/activity_ls_shop_station_selection_0", com.fenbetec.mtrmobile.R.layout.activity_ls_shop_station_selection);
      map.put("layout/activity_ls_city_saver_0", com.fenbetec.mtrmobile.R.layout.activity_ls_city_saver);
      map.put("layout/cell_ls_city_saver_list_item_0", com.fenbetec.mtrmobile.R.layout.cell_ls_city_saver_list_item);
      map.put("layout/activity_ls_frequently_used_tools_list_0", com.fenbetec.mtrmobile.R.layout.activity_ls_frequently_used_tools_list);
      map.put("layout/activity_ls_point_earning_shopping_dining_0", com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_shopping_dining);
      map.put("layout/view_ls_point_earning_shopping_dining_header_0", com.fenbetec.mtrmobile.R.layout.view_ls_point_earning_shopping_dining_header);
      map.put("layout/activity_ls_self_earn_form_0", com.fenbetec.mtrmobile.R.layout.activity_ls_self_earn_form);
      map.put("layout/fragment_ls_self_earn_form_confirm_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_confirm);
      map.put("layout/fragment_ls_self_earn_form_receipt_2_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_receipt_2);
      map.put("layout/fragment_ls_self_earn_form_summary_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_summary);
      map.put("layout/fragment_ls_self_earn_form_upload_receipt_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_upload_receipt);
      map.put("layout/fragment_ls_self_earn_form_upload_slip_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_upload_slip);
      map.put("layout/fragment_ls_self_earn_form_use_photo_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_self_earn_form_use_photo);
      map.put("layout/activity_ls_earn_point_onboard_0", com.fenbetec.mtrmobile.R.layout.activity_ls_earn_point_onboard);
      map.put("layout/activity_lsearn_mtrpoint_0", com.fenbetec.mtrmobile.R.layout.activity_lsearn_mtrpoint);
      map.put("layout/activity_station_landmarks_0", com.fenbetec.mtrmobile.R.layout.activity_station_landmarks);
      map.put("layout/activity_exit_info_0", com.fenbetec.mtrmobile.R.layout.activity_exit_info);
      map.put("layout/fragment_ls_station_carpark_tab_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_station_carpark_tab);
      map.put("layout/fragment_ls_station_carpark_promotion_tab_0", com.fenbetec.mtrmobile.R.layout.fragment_ls_station_carpark_promotion_tab);
      map.put("layout/facilities_main_page_v2_0", com.fenbetec.mtrmobile.R.layout.facilities_main_page_v2);
      map.put("layout/activity_ls_nsl_historical_journey_0", com.fenbetec.mtrmobile.R.layout.activity_ls_nsl_historical_journey);
      map.put("layout/cell_ls_historical_journey_checkpoint_0", com.fenbetec.mtrmobile.R.layout.cell_ls_historical_journey_checkpoint);
      map.put("layout/tourist_info_main_0", com.fenbetec.mtrmobile.R.layout.tourist_info_main);
    }
  }

}
