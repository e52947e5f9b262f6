/*
 * Carries a promotion code with its status and error message; Gson reads the code from
 * promotion_code.
 */
package app.member.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionCodeResult implements Serializable {
    @SerializedName("promotion_code")
    public String promotionCode;
    public int status;
    public String errorMessage;
}
