/*
 * Supplies the four receipt-upload steps. Each step has an image, a fixed English title and a
 * description read from named string resources through the application instance. The list is built
 * on the first getSteps call and cached in a static field, so every later call returns the same
 * list.
 */
package receipt;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiptSteps {
    private static List<Step> steps;

    public static class Step {
        public String title;
        public String description;
        public int imageRes;

        public Step(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }

    public static List<Step> getSteps() {
        // Descriptions are resolved only once, so later changes to the resource strings are not
        // reflected. Callers also share the same list, and any change one makes is seen by all.
        if (steps == null) {
            steps = new ArrayList<>();

            String detailInfo =  AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_enter_receipt_details");
            String salesReceipt =  AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_capture_sales_receipt");
            String paymentSlip =  AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_capture_electronic_payment_slip");
            String maskInfo =  AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_mask_confidential_information");

            // All four steps use the same drawable.
            steps.add(new Step(R.drawable.mc_registration_promo_banner, "Fill In Receipt Information", detailInfo));
            steps.add(new Step(R.drawable.mc_registration_promo_banner, "Upload Your Sales Receipt", salesReceipt));
            steps.add(new Step(R.drawable.mc_registration_promo_banner, "Upload Your Payment Slip", paymentSlip));
            steps.add(new Step(R.drawable.mc_registration_promo_banner, "Summary", maskInfo));
        }

        return steps;
    }
}
