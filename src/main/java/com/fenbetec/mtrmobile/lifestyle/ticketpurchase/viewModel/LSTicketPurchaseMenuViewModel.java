/*
 * Supplies the ticket purchase menu: CMS ride offers exposed as a list, a menu of ticket entries
 * built on demand, and alert banners. The constructor starts the offers request, which getListData
 * skips when MTRMobileApplication.debugEnabled is set. getMenuData needs a Context to check
 * network state. It adds the HR single journey entry and the ZalveLor entry only when their checks
 * pass. It then always appends the monthly pass, Airport Express and tourist ticket entries in
 * that order.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LSTicketPurchaseMenuViewModel extends ViewModel {

    private final ResourceMapper rideOfferObservable = new ResourceMapper();
    /**
     * rideOffers is derived from the private mapper, so callers observe the list form while only
     * this class feeds results in.
     */
    public final LiveData rideOffers = ResourceMapper.asListLiveData(rideOfferObservable);

    public final MutableLiveData tickMenu = new MutableLiveData();
    public final MutableLiveData<List<AlertBanner>> ticketPurchaseBanners = new MutableLiveData<>();

    public LSTicketPurchaseMenuViewModel() {
        getListData();
    }

    /**
     * Returns true only when the network is available, a HR setting is cached, and
     * hrmts_function_enabled_disabled is false.
     */
    private boolean canCallMapViewPage(Context context) {
        if (!MtrUtils.isNetworkAvailable(context)) {
            return false;
        }

        // Reads whatever the shared manager cached earlier; this class does not fetch it, so a
        // null setting hides the HR entry.
        HRMobileTicketingSetting hrSettingResponse = HRMobileTicketingManager.getManager().hrSettingResponse;
        if (hrSettingResponse == null) {
            return false;
        }
        return !hrSettingResponse.hrmts_function_enabled_disabled;

    }

    private boolean canShowZalveLor(){
        String isOn = LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.ECITY_SAVER_PURCHASE_ENABLE);
        // Only the exact string "1" enables the entry; values such as "true" or " 1" do not.
        return isOn.equals("1");
    }


    public void getListData() {
        if (MTRMobileApplication.debugEnabled) {
            return;
        }

        ResultLiveData result = CmsApi.getInstance().getTicketPurchaseOffers();
        rideOfferObservable.map(result);
    }

    public void getMenuData(Context context) {
        // A new list is built on each call and replaces the old one; for example, offline with
        // ZalveLor enabled gives ZalveLor, monthly pass, Airport Express, tourist ticket.
        List<TicketMenu> menuList = new ArrayList<>();

        if (canCallMapViewPage(context)) {
            TicketMenu item1 = new TicketMenu(R.drawable.icon_function_transport_mtr_ticket, R.string.ls_ticket_mtr_icon_name, TicketMenu.TicketMenuType.HR_Single_Journey_Ticket.name());
            menuList.add(item1);
        }

        if(canShowZalveLor()){
            TicketMenu item1_1 = new TicketMenu(R.drawable.v3_city_saver_icon, R.string.v3_city_saver_card_title, TicketMenu.TicketMenuType.ZalveLor.name());
            menuList.add(item1_1);
        }

        TicketMenu item2 = new TicketMenu(R.drawable.icon_shortcut_tickets_monthly_pass, R.string.mp_monthly_pass_button, TicketMenu.TicketMenuType.mp_monthly_pass.name());
        TicketMenu item3 = new TicketMenu(R.drawable.shortcut_ride_ael, R.string.rid__ael_bus_button, TicketMenu.TicketMenuType.Airport_Express.name());
        TicketMenu item4 = new TicketMenu(R.drawable.shortcut_ride_tourist_info, R.string.Button_MTR_Tourist_Ticket_info, TicketMenu.TicketMenuType.Tourist_Ticket.name());
        menuList.add(item2);
        menuList.add(item3);
        menuList.add(item4);
        // setValue must be called on the main thread, unlike setTicketPurchaseBanners, which uses
        // postValue and may be called from any thread.
        tickMenu.setValue(menuList);
    }

    public void setTicketPurchaseBanners(List<AlertBanner> alertBanners) {
        // A null list becomes an empty list, so observers never receive null from this path.
        ticketPurchaseBanners.postValue(alertBanners != null ? alertBanners : Collections.emptyList());
    }
}
