package points

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.carbon4.PaymentErrorDialogs
import java.util.Calendar

/**
 * Attempt limiting and points arithmetic for the points conversion flow.
 *
 * Attempt times and the block time are kept in the "point_conversion_block"
 * preferences as seconds since local midnight.
 */
object TelneRaGuard {

    /**
     * Divisor that turns a percentage into a fraction, so 10 becomes 0.1.
     */
    private const val CAMPAIGN_PERCENT_BASE: Double = 100.0

    /**
     * Attempt times and the block time share this one preferences file.
     */
    private const val PREF_NAME = "point_conversion_block"
    /**
     * With 2, a third attempt within the hour of the last one sets the block and is not recorded.
     */
    private const val MAX_CONVERSIONS_PER_HOUR = 2
    private val countPrefKey = "count"
    private val blockHourPrefKey = "blockHour"

    /** Shows the maximum-attempts error; when [miscShouldFinish] is set, confirming it finishes the activity. */
    fun showMaxAttemptsError(context: Context, miscShouldFinish: Boolean = false) {
        // When miscShouldFinish is true, context must be an Activity, or the cast throws
        // ClassCastException.
        val msg = context.getString(R.string.pc_ls_otp_error_maximum_attempt)
        showDialog(context, msg) { dialog ->
            if (miscShouldFinish) (context as Activity).finish()
        }
    }

    /** Non-cancelable dialog with a confirm button that hands the dialog to [listener]. */
    fun showDialog(
        context: Context,
        msg: String,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        val builder = PaymentErrorDialogs.ConfirmDialogBuilder(context)
            .setMessage(msg)
            .setOnDismissListener(null)
        // The listener runs from the confirm button, not on dismissal, since the dismiss listener
        // above is null.
        builder.setPositiveButton(context.getString(R.string.Button_Confirm)) { dialogInterface: DialogInterface, which: Int ->
            listener?.onDismiss(
                dialogInterface
            )
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
        }
        // Not cancelable, so confirming is the only way to reach the listener.
        builder.setCancelable(false)
        builder.show()
    }

    /** Seconds elapsed since local midnight. */
    private fun currentSeconds(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        // Range is 0 to 86399; the date is not stored, only the time of day.
        return (hour * 3600) + (minute * 60) + second
    }

    private fun getPrefs(context: Context) =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * True while a block set by [blockConversion] is less than an hour old.
     * An expired block is cleared together with the recorded attempts.
     */
    fun isBlockActive(context: Context): Boolean {
        // 0 is the default when no block is stored.
        val blocked = getPrefs(context).getInt(blockHourPrefKey, 0)
        if (blocked <= 0) return false

        val nowHour = currentSeconds()

        val isWithin = (nowHour - blocked + 86400) % 86400 < 3600
        if (isWithin) return true
        // block expired: clear it
        clearBlock(context)
        return false
    }

    /** Remove the saved block AND any recorded attempt times so the user starts fresh. */
    fun clearBlock(context: Context) {
        // commit writes before returning, so a following read sees the cleared state.
        getPrefs(context).edit(commit = true) {
            remove(blockHourPrefKey)
            remove(countPrefKey)
        }
    }

    /** Attempt times recorded by [recordAttempt]. */
    private fun loadAttempts(context: Context): ArrayList<String> {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()

        // Retrieve the list from preferences
        val json = pref.getString(countPrefKey, "[]")
        val type = object : TypeToken<ArrayList<String>>() {}.type

        // With nothing stored, "[]" yields an empty list; entries are seconds since midnight as
        // strings.
        return gson.fromJson(json, type)
    }

    private fun isRecentAttempt(context: Context): Boolean {
        // Retrieve the saved attempts
        val list = loadAttempts(context)
        val now = currentSeconds()
        // Precondition: the list is not empty; recordAttempt checks this first.
        val lastTime = list[list.size - 1]?.toInt()!!
        // within an hour of the last attempt
        val isWithin = now - lastTime < 3600
        return isWithin
    }

    private fun clearAttempts(context: Context) {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Synchronous write, unlike saveAttempts, which uses apply.
        pref.edit(commit = true) {
            remove(countPrefKey)
        }
    }

    private fun saveAttempts(context: Context, list: ArrayList<String>) {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString(countPrefKey, json)
        editor.apply()
    }

    /**
     * Append the current time to the attempt list.
     *
     * When the last attempt lies within the hour and [MAX_CONVERSIONS_PER_HOUR] attempts
     * are already recorded, [blockConversion] is called instead.
     */
    fun recordAttempt(context: Context) {
        val now = currentSeconds()
        val attempts = loadAttempts(context)
        // Example with MAX_CONVERSIONS_PER_HOUR = 2: attempts at 100 and 200 seconds, then a call
        // at 300, which blocks.
        if (attempts.isNotEmpty()) {
            val isRecent = isRecentAttempt(context)
            if (isRecent) {
                if (attempts.size < MAX_CONVERSIONS_PER_HOUR) {
                    attempts.add(now.toString())
                    saveAttempts(context, attempts)
                } else {
                    // Reached only when the last attempt is recent and the list is already full.
                    blockConversion(context)
                }
                return
            } else {
                // more than an hour since the last attempt, start fresh
                clearAttempts(context)
                attempts.clear()
            }
        }

        attempts.add(now.toString())
        saveAttempts(context, attempts)
    }

    /** Number of recorded attempts. */
    fun attemptCount(context: Context): Int {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        val list = loadAttempts(context)
        // Includes attempts older than an hour; they are only dropped by recordAttempt or
        // clearBlock.
        return list.size
    }

    /** Blocks conversions for an hour, unless already blocked, and shows the error that finishes the activity. */
    fun blockConversion(context: Context) {
        // Returning here keeps an active block's start time from moving later.
        if (isBlockActive(context)) {
            return
        }
        val prefs = getPrefs(context)
        val nowHour = currentSeconds()
        prefs.edit { putInt(blockHourPrefKey, nowHour) }
        showMaxAttemptsError(context, true)
    }

    // ---------- Voucher-points math ----------

    /**
     * [miscVoucherLimitAmount] × [miscPointsToVoucherScale], rounded to hundredths
     * and then truncated to a whole number.
     */
    fun roundToCents(miscVoucherLimitAmount: Double, miscPointsToVoucherScale: Int): Long {
        // Example: 1.999 × 1 × 100 = 199.9, rounds to 200, and 200 / 100 gives 2 in Long division.
        val rawCents = miscVoucherLimitAmount * miscPointsToVoucherScale * 100  // total cents
        return Math.round(rawCents) / 100  // drop the cents
    }

    /**
     * [miscRedeemValue] × [miscBonusTieCiti] raised by the percentage
     * [amountOfBonusPointsOnConvertible], truncated to an Int.
     */
    fun calcBonusPoints(
        miscRedeemValue: Double,
        amountOfBonusPointsOnConvertible: Double,
        miscBonusTieCiti: Double
    ): Int {
        val campaignPercent = amountOfBonusPointsOnConvertible / CAMPAIGN_PERCENT_BASE
        // Example: 100 × 2 × (0.1 + 1) = 220 for a 10 percent campaign.
        return (miscRedeemValue * miscBonusTieCiti * (campaignPercent + 1)).toInt()
    }

    /**
     * Sum of the bonus points over all campaigns: for each one, the input points capped at the
     * campaign's member balance, times [miscBonusTieCiti] and the campaign's reward percentage.
     */
    fun sumCampaignBonus(
        miscInputPoints: Double,
        miscBonusList: ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>?,
        miscBonusTieCiti: Double
    ): Int {
        // A null list gives 0; each campaign is truncated to Int before summing.
        return miscBonusList?.sumOf { bonus ->
            val campaignPercent = bonus.rewardPercentage / CAMPAIGN_PERCENT_BASE
            // Example: input 500, balance 300, tie 1, 10 percent gives 300 × 1 × 0.1 = 30.
            val maxCapedBonusPercentage = miscInputPoints.coerceAtMost(bonus.memberBalance)
            //applying 1Citi to ? Voucher Points for this campaign
            val maxVoucherPoints = maxCapedBonusPercentage * miscBonusTieCiti * campaignPercent
            val campaignVoucherRow = maxVoucherPoints
            campaignVoucherRow.toInt()
        } ?: 0
    }

    /** 1 / [exchangeRate], rounded. */
    fun inverseRate(exchangeRate: Double) = Math.round(1 / exchangeRate).toInt()

    fun ratio(amountOfRedeemablePoints: Int, conversionTotalValue: Int): Double {
        return amountOfRedeemablePoints.toDouble() / conversionTotalValue
    }

    /**
     * Round a user-typed Citi-point amount UP to the next multiple of the
     * voucher-purchase block size. Pure: callers pass current state in.
     *
     * States (in order):
     *   - Already a multiple: echo back.
     *   - Remainder ≠ 0: round up; cap at user's balance when they tried to exceed.
     */
    fun roundUpPoints(
        citiPoints: String,
        buyPointBlock: Int,
        availablePoints: Int
    ): String {
        // Throws NumberFormatException for non-numeric text; a zero buyPointBlock throws
        // ArithmeticException.
        val citiPointValue = citiPoints.toInt()
        return when {
            // remainder is 0 (already a multiple) -> echo back
            (citiPointValue % buyPointBlock) == 0 -> citiPointValue.toString()
            // remainder != 0 -> round up, capped at available points
            else -> {
                // Example: 250 with block 100 gives 50, so 300; with 280 available the result is
                // "280", not a multiple.
                val difference = buyPointBlock - (citiPointValue % buyPointBlock)
                if (citiPointValue + difference > availablePoints) availablePoints.toString()
                else (citiPoints.toInt() + difference).toString()
            }
        }
    }

    fun subtractFromPoints(citiPoints: String, difference: Int, availablePoints: Int): Int {
        return citiPoints.toInt() - difference
    }

    fun difference(citiPointValue: Int, buyPointBlock: Int, availablePoints: Int): Int {
        return citiPointValue - buyPointBlock
    }

    /**
     * Largest redeemable amount that is also a multiple of the purchase block size.
     */
    fun maxRedeemablePoints(
        availablePoints: String,
        maxRedeemValue: Double,
        pointsToVoucherScale: Int
    ): Int {
        // Example: available "1050", max 12.5, scale 100 gives a cap of 1250, so 1050 rounds down
        // to 1000.
        val maxRedeemPoints = roundToCents(maxRedeemValue, pointsToVoucherScale)
        val availablePointsCoerced = availablePoints.toLong().coerceAtMost(maxRedeemPoints)
        // round down to a multiple of the scale
        val remainder = availablePointsCoerced % pointsToVoucherScale
        return (availablePointsCoerced - remainder).toInt()
    }

    fun maskMobile(mobileNum: String): String {
        // A space separates the kept digits from the asterisks.
        var ast = " "
        for (i in 4 until mobileNum.length) {
            ast += "*"
        }

        // Example: "91234567" becomes "9123 ****"; input shorter than four characters throws.
        val mobileNumMasked = mobileNum.substring(0, 4) + ast
        return mobileNumMasked
    }
}
