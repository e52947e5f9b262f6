/*
 * Reads the cached CRM member header and decides which of its two point balances to mark visible.
 * The flags are stored in two private LiveData values. updateVisibility returns false only when
 * both balances are non-zero, and true in every other case, including when there is no header.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper

class MemberPointsViewModel: BaseViewModel(){

    private val pointVisible = MutableLiveData<Boolean>()
    private val nextPointVisible = MutableLiveData<Boolean>()
    /**
     * Returns false for null, empty or unparsable text. "0" and "0.00" give false, while "12.5"
     * gives true.
     */
    private fun isNonZero(s: String?): Boolean {
        if (TextUtils.isEmpty(s)) return false
        return try { ((s?.toDouble() ?: false) != 0.0) } catch (_: NumberFormatException) { false }
    }


    fun getMemberHeader(): LSCRMMemberHeaderResponse? {
        return CommonHelper.getMemberHeaderResponse()
    }

    /**
     * Example: a pointBalance of "100" with a nextPointBalance of "0" shows only the point balance
     * and returns true. A pointBalance of "0" with "50" shows only the next-point balance.
     */
    fun updateVisibility(): Boolean {
        val member = getMemberHeader()
        if (member == null) {
            pointVisible.value = false
            nextPointVisible.value = false
            return true
        }
        val hasPoint = isNonZero(getMemberHeader()?.pointBalance)
        val hasNextPoint = isNonZero(getMemberHeader()?.nextPointBalance)


        return when {
            // This branch sets the same flags as the point-only branch and differs only in
            // returning false.
            hasPoint && hasNextPoint -> {
                pointVisible.value = true
                nextPointVisible.value = false
                false
            }
            hasPoint -> {
                pointVisible.value = true
                nextPointVisible.value = false
                true
            }
            hasNextPoint -> {
                pointVisible.value = false
                nextPointVisible.value = true
                true
            }
            else -> {
                pointVisible.value = false
                nextPointVisible.value = false
                true
            }
        }
    }


}
