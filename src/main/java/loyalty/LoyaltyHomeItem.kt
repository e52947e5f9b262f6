package loyalty

import android.content.Context
import androidx.annotation.DrawableRes
import com.fenbetec.mtrmobile.R

/**
 * One entry of the points tab grid: its kind, the title the cell shows and its icon. The
 * factories give the fixed entries; which of them show is decided by LoyaltyMenuViewModel.
 */
class LoyaltyHomeItem(val type: Type, val title: String, @DrawableRes val iconRes: Int) {

    enum class Type { NON_MEMBER_EARN_POINT, MEMBER_EARN_POINT, REDEEM, REWARD, PROMOTION, GAME, BADGE, STAMP, INSTANT_WIN }

    companion object {
        @JvmStatic
        fun nonMemberEarnPoint(context: Context) = LoyaltyHomeItem(
            Type.NON_MEMBER_EARN_POINT, context.getString(R.string.v3_loyalty_item_earn_point_non_member), R.drawable.v3_loyalty_item_earn_point)

        @JvmStatic
        fun memberEarnPoint(context: Context) = LoyaltyHomeItem(
            Type.MEMBER_EARN_POINT, context.getString(R.string.v3_loyalty_item_earn_point), R.drawable.v3_loyalty_item_earn_point)

        @JvmStatic
        fun redeem(context: Context) = LoyaltyHomeItem(
            Type.REDEEM, context.getString(R.string.v3_loyalty_item_redeem), R.drawable.v3_loyalty_item_redeem)

        @JvmStatic
        fun reward(context: Context) = LoyaltyHomeItem(
            Type.REWARD, context.getString(R.string.v3_loyalty_item_reward), R.drawable.v3_loyalty_item_reward)

        @JvmStatic
        fun promotion(context: Context) = LoyaltyHomeItem(
            Type.PROMOTION, context.getString(R.string.v3_loyalty_item_promotion), R.drawable.v3_loyalty_item_promotion)

        @JvmStatic
        fun game(context: Context) = LoyaltyHomeItem(
            Type.GAME, context.getString(R.string.v3_loyalty_item_game), R.drawable.v3_loyalty_item_game)

        @JvmStatic
        fun badge(context: Context) = LoyaltyHomeItem(
            Type.BADGE, context.getString(R.string.v3_loyalty_item_badge), R.drawable.v3_loyalty_item_badge)

        @JvmStatic
        fun stamp(context: Context) = LoyaltyHomeItem(
            Type.STAMP, context.getString(R.string.v3_loyalty_item_stamp), R.drawable.v3_loyalty_item_stamp)

        @JvmStatic
        fun instantWin(context: Context) = LoyaltyHomeItem(
            Type.INSTANT_WIN, context.getString(R.string.v3_loyalty_item_instant_win), R.drawable.v3_loyalty_item_instant_win)
    }
}
