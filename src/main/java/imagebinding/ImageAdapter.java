package imagebinding;

import android.view.View;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;

/** Image helpers of the promotion screens; see {@link binding.ImageBindingAdapter}. */
public class ImageAdapter extends binding.ImageBindingAdapter {

    /** The content shows once every source has loaded; while loading or failed it is gone. */
    public static void bindResourceState(View view, MergedResourceLiveData.MergedResult result) {
        view.setVisibility(result != null && result.status == Status.SUCCESS ? View.VISIBLE : View.GONE);
    }
}
