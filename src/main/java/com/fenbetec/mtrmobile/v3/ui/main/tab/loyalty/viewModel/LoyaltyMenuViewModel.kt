/*
 * Builds the ordered list of loyalty home menu entries for members or non-members, adding optional
 * entries only when mobile config flags are on. Each public getter builds a new list and reads the
 * flags on every call, and neither writes to menuItemsLiveData.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import loyalty.LoyaltyHomeItem

class LoyaltyMenuViewModel(private val app: Application) : ViewModel() {

    val menuItemsLiveData = MutableLiveData<List<LoyaltyHomeItem>>(null)

    /**
     * Only an explicit false picks the non-member earn-point entry; true or null gets the member
     * one.
     */
    private fun buildMenuItems(isMember: Boolean?): List<LoyaltyHomeItem> {
        val list = mutableListOf<LoyaltyHomeItem>()

        // 是否会员之别
        if (isMember == false) {
            list.add(LoyaltyHomeItem.nonMemberEarnPoint(app))
        } else {
            list.add(LoyaltyHomeItem.memberEarnPoint(app))
        }
        list.add(LoyaltyHomeItem.redeem(app))
        list.add(LoyaltyHomeItem.reward(app))
        list.add(LoyaltyHomeItem.promotion(app))
        // A flag counts as on only when its value is exactly the string "1"; null or any other
        // value leaves the entry out. Example: with only ENABLE_GAME at "1", the list has five
        // items: earn point, redeem, reward, promotion, game.
        if ("1" == LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_GAME)) {
            list.add(LoyaltyHomeItem.game(app))
        }
        if ("1" == LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE)) {
            list.add(LoyaltyHomeItem.badge(app))
        }
        if ("1" == LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_STAMP_CARD)) {
            list.add(LoyaltyHomeItem.stamp(app))
        }
        if ("1" == LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_INSTANT_WIN)) {
            list.add(LoyaltyHomeItem.instantWin(app))
        }

        return list
    }

    fun getMenuItems(): List<LoyaltyHomeItem> = buildMenuItems(isMember = true)

    fun getNonMemberMenuItems(): List<LoyaltyHomeItem> = buildMenuItems(isMember = false)
}
