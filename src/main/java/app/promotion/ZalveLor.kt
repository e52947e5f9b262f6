package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//           - city_saver: 城市捷遊 config
//            - register_description: 可註冊的⽂字敍述
//            - enable: 是否能註冊 (Boolean)
//            - title: 標題
//            - subtitle: 次標題
//            - max_number: 最高註冊數量 (int)
data class ZalveLor(
    val enable: Boolean,
    val title: String,
    val subtitle: String,
    @SerializedName(value = "max_number") val maxNumber: Int = 0,
    @SerializedName(value = "register_description") val registerDescription: String,
) : Serializable{

    /**
     * Replaces every placeholder on each read. For example, subtitle "Up to <CITY_SAVE_MAX_QTY>
     * cards" with maxNumber 3 gives "Up to 3 cards".
     */
    val maxNumberDescription: String
        get() = subtitle.replace("<CITY_SAVE_MAX_QTY>","$maxNumber")
}
