/*
 * Manages a list of ZalveLor entries, each a code and a date, capped by a quota. loadData feeds a
 * CrmApi status request through loader into handleResponse, which seeds one blank entry and sets
 * slotCount and freeSlots. addItem and removeItem change the list in place, keep freeSlots in step
 * and re-assign items so observers refresh. Each new list value also rebuilds the list validator
 * behind validationState. submit requires every entry to be valid, then builds a JSON array and
 * loads the CrmApi submission into submitter. Methods return negative codes or 500 in place of an
 * index when they cannot act.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import android.util.Log
import androidx.lifecycle.switchMap
import android.util.Pair
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import app.binding.checkbox.DateFormatUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.events.LifestyleRequestAlpha
import app.form.validation.TransformedTextLiveData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ZalveLorViewModel2: BaseViewModel() {
    /**
     * Holds zalveLorTransactionList from the last successful response. It is null until one
     * arrives.
     */
    private var transactions: List<*>? = null

    /**
     * setMaxQuota resets both counters to the new quota whatever entries already exist.
     * handleResponse derives them from this value.
     */
    private var maxQuota = 4

    private val loader = LifestyleRequestAlpha()
    private val items = MutableLiveData<MutableList<ZalveLorItemViewModel>>()
    /**
     * slotCount is the total number of entries allowed. freeSlots is how many more can be added
     * beyond the entries already present.
     */
    private val slotCount = ObservableInt(maxQuota)
    private val freeSlots = ObservableInt(maxQuota)
    /**
     * Every assignment to items, including the same list after an in-place change, produces a
     * fresh validator, so added and removed entries are covered.
     */
    private val validationState: LiveData<Boolean> = items.switchMap {
        buildValidator(it)
    }
    private val submitter = LifestyleRequestAlpha()

    // Codes returned by addItem, removeItem and firstInvalidIndex instead of an index
    private val noItemsCode = -1
    /**
     * Negative, so they can never be mistaken for an index of 0 or more.
     */
    private val noSlotsCode = -2
    private val allValidCode = -3

    fun getItems(): MutableLiveData<MutableList<ZalveLorItemViewModel>> {
        return items
    }

    fun getSlotCount(): ObservableInt {
        return slotCount
    }

    fun getLoader(): LifestyleRequestAlpha {
        return loader
    }

    fun loadData() {
        val loader: TokenResultLiveData<*> = CrmApi.getInstance().zalveLorStatus
        // Each emission of the status request reaches handleResponse through the loader.
        getLoader().observe(loader) { zalveLorTrx: Resource2<*> -> handleResponse(zalveLorTrx) }

    }

    private fun handleResponse(zalveLorTrx: Resource2<*>) {
        // Loading and error emissions leave all state unchanged.
        if (zalveLorTrx.status != Resource2.Status.SUCCESS) {
            return
        }

        val response = zalveLorTrx.data as LSCRMResponse<*>?
        val csResponse = response?.data as LSCRMZalveLorResponse? ?: return
        val transactionList = csResponse.transactions
        val reducedQuota = csResponse.reducedQuota
        // The new one-entry list replaces any existing list. With no quota left, items stays
        // unset, so addItem and removeItem return noItemsCode.
        if (reducedQuota < maxQuota) {
            val itemList: MutableList<ZalveLorItemViewModel> = ArrayList()
            val item = ZalveLorItemViewModel(itemList.size)
            itemList.add(item)
            items.value = itemList
        }
        transactions = csResponse.zalveLorTransactionList
        // With maxQuota 4 and reducedQuota 1, slotCount is 3 and freeSlots is 2, since the seeded
        // entry takes one slot. With reducedQuota 3, slotCount is 1 and freeSlots is 0. With
        // reducedQuota 4, 4-4-1 is -1, so both become 0.
        if (maxQuota - reducedQuota - 1 < 0) {
            freeSlots.set(0)
            slotCount.set(0)
        } else {
            freeSlots.set(maxQuota - reducedQuota - 1)
            slotCount.set(maxQuota - reducedQuota)
        }
    }

    fun getTransactions2(): List<*>? {
        return transactions
    }

    fun setMaxQuota(value: Int) {
        maxQuota = value
        slotCount.set(maxQuota)
        freeSlots.set(maxQuota)
    }

    fun formatTwoDigits(number: Int): String {
        // 7 gives "07", and 12 gives "12".
        return if (number < 10) "0$number" else number.toString()
    }

    /**
     * Returns the new entry's index, noItemsCode before data has loaded, the first invalid index
     * while an entry fails validation, or noSlotsCode when freeSlots is 0.
     */
    fun addItem(): Int {
        val current = items.value ?: return noItemsCode
        if (freeSlots.get() > 0) {
            val firstInvalid: Int = firstInvalidIndex()
            if (firstInvalid != allValidCode) {
                return firstInvalid
            }
            // The new entry's index is the size before adding. For example, two entries give 2.
            val result = current.size
            freeSlots.set(freeSlots.get() - 1)
            current.add(ZalveLorItemViewModel(result))
            items.value = current
            return result
        }

        return noSlotsCode
    }

    /**
     * Returns the index that should be focused next. Removing index 2 of three entries leaves two,
     * so it returns 1. Removing a middle entry returns the same index. Removing the only entry
     * returns -1. An index at or past the size returns noSlotsCode.
     */
    fun removeItem(index: Int): Int {
        val current = items.value ?: return noItemsCode
        if (current.size > index) {
            freeSlots.set(freeSlots.get() + 1)
            current.removeAt(index)
            var newIndex = 0
            for (item in current) {
                // Serial numbers are renumbered 0 to n-1 so they match list positions again.
                item.setSerialNo(newIndex)
                newIndex += 1
            }
            items.value = current
            return if (index >= current.size) {
                current.size -1
            }
            else {
                index
            }
        }
        return noSlotsCode
    }

    fun submit(): Int {
        // -1 is the same value as noItemsCode.
        val current = items.value ?: return -1
        val index: Int = firstInvalidIndex()
        if (index != allValidCode) {
            return index
        }

        try {
            val csJsonArray: JSONArray = JSONArray()
            var i = 0

            for (item in current) {
                val dateText = item.getDate().value
                // The date text is parsed with the language-dependent parse format chosen when the
                // entry was created, then re-formatted with the shared dateFormat.
                val pmDate: Date = item.getParseFormat().parse(dateText)!!
                val formatDate: String = item.getDateFormat().format(pmDate)
                val entry = JSONObject()
                // The loop counter is used as serialNo. After addItem and removeItem, it matches
                // each entry's own serial number.
                entry.put("serialNo", i)
                entry.put("zalveLorNo", "0000" + item.getCode().value)
                entry.put("purchaseDate", formatDate)
                csJsonArray.put(entry)
                i++
            }
            val csResult: DataResultLiveData =
                CrmApi.getInstance().submitZalveLorTransactions(csJsonArray)
            submitter.load(csResult)
        } catch (e: JSONException) {
            Log.wtf("LSZalveLor", "Unexpected Error: ", e)
            // 500 stands apart from the indices and the negative codes. No request is loaded in
            // this case.
            return 500
        }

        // allValidCode here means only that the request was started. Its outcome arrives through
        // submitter.
        return allValidCode
    }

    /**
     * An entry whose validator holds null, because it has not been evaluated yet, counts as
     * invalid. For example, [true, null, false] returns 1. An empty list returns allValidCode.
     */
    fun firstInvalidIndex(): Int {
        var index = 0
        val current = items.value ?: return noItemsCode
        for (item in current) {
            val isvalid = item.getValidator().value
            if (isvalid != true) {
                return index
            }
            index += 1
        }
        return allValidCode
    }

    fun getValidationState(): LiveData<Boolean> {
        return validationState
    }

    private fun buildValidator(lst: MutableList<ZalveLorItemViewModel>): ZalveLorListValidator {
        return ZalveLorListValidator(lst)
    }

    /**
     * Registers a "count" rule that fails on an empty list, plus one rule per entry keyed
     * "entry0", "entry1" and so on, each bound to that entry's own validator.
     */
    class ZalveLorListValidator(lst: MutableList<ZalveLorItemViewModel>) :
        FormValidator() {
        private val items: MutableList<ZalveLorItemViewModel> = lst
        override fun init() {
            set("count", !items.isEmpty())

            for (i in items.indices) {
                checkValidBoolean("entry$i", items[i].getValidator())
            }
        }
    }

    fun getSubmitter(): LifestyleRequestAlpha {
        return submitter
    }

    fun getItemCount(): Int {
        return items.value?.size ?: 0
    }

    /**
     * Entries whose validator holds true, as firstInvalidIndex counts them.
     */
    fun getValidItemCount(): Int {
        return items.value?.count { it.getValidator().value == true } ?: 0
    }

    fun getAllValidCode(): Int {
        return allValidCode
    }

    fun getFreeSlots(): ObservableInt {
        return freeSlots
    }

    fun getNoSlotsCode(): Int {
        return noSlotsCode
    }

    /**
     * One entry: code and date text as MutableLiveData, each mapped to a (valid, message) pair.
     * The entry's validator combines both pairs.
     */
    class ZalveLorItemViewModel(n: Int) : ViewModel() {
        private val dateFormat: SimpleDateFormat
        private val parseFormat: SimpleDateFormat
        private var serialNo: Int

        private val code: MutableLiveData<String>
        private val date: MutableLiveData<String>
        private val codeValid: LiveData<Pair<Boolean, String>>
        private val dateValid: LiveData<Pair<Boolean, String>>
        private val validator: FormValidator

        init {
            serialNo = n
            dateFormat = DateFormatUtils.dateFormat
            // The parse format is fixed at construction by the current language, so entries
            // already created keep it.
            parseFormat = if (MtrUtils.isEnglish()) DateFormatUtils.mtr3DateFormatEn else DateFormatUtils.mtr3DateFormatTc


            code = MutableLiveData()
            date = MutableLiveData()

            // Each code or date value is cast to String and mapped through validateCode or
            // validateNonEmpty.
            codeValid = TransformedTextLiveData(code) { data -> validateCode(data as String) }
            dateValid = TransformedTextLiveData(date) { data -> validateNonEmpty(data as String) }
            validator = object : FormValidator() {
                override fun init() {
                    checkValid("codeValid", codeValid)
                    checkValid("dateValid", dateValid)
                }
            }
        }

        fun getValidator(): FormValidator {
            return validator
        }

        fun getSerialNo(): Int {
            return serialNo
        }

        fun setSerialNo(value: Int) {
            serialNo = value
        }

        fun getCode(): MutableLiveData<String> {
            return code
        }

        fun getDate(): MutableLiveData<String> {
            return date
        }

        fun getCodeValid(): LiveData<Pair<Boolean, String>> {
            return codeValid
        }

        fun getDateValid(): LiveData<Pair<Boolean, String>> {
            return dateValid
        }

        fun getDateFormat(): SimpleDateFormat {
            return dateFormat
        }

        fun getParseFormat(): SimpleDateFormat {
            return parseFormat
        }

        /**
         * Empty or non-alphanumeric input fails with a localized message. Otherwise the code is
         * valid only at exactly 16 characters, so "ABC123" fails and any 16 letters or digits
         * pass.
         */
        private fun validateCode(data: String): Pair<Boolean, String> {
            if (data == "") {
                return Pair(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "ls_city_saver_enter_valid_number"))
            }
            val regex = "^[a-zA-Z0-9]+$"
            val cmp = data.matches(Regex(regex))
            if (!cmp) {
                return Pair(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "ls_city_saver_enter_valid_number"))
            }
            return Pair(data.length == 16, "City Saver is 16 digit")
        }

        /**
         * Only emptiness is checked here. The date format is checked at submit time, when the text
         * is parsed.
         */
        private fun validateNonEmpty(data: String): Pair<Boolean, String> {
            return Pair(data != "", "")
        }

        /**
         * Uses the same rules as validateCode but different localized messages. The 16-character
         * result carries the wrong-format message whether it is true or false.
         */
        fun validateCardNumber(etText: String): Pair<Boolean, String> {
            if (etText == ""){
                return Pair(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_city_saver_card_must_fill"))
            }

            val regex = "^[a-zA-Z0-9]+$"
            val cmp = etText.matches(Regex(regex))
            if (!cmp) return Pair(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_city_saver_card_wrong_format"))

            return Pair(etText.length == 16, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_city_saver_card_wrong_format"))
        }


    }

}
