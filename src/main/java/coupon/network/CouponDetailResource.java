/*
 * Binds SwitchableResourceLiveData's three type parameters to T, DigitalCouponBatchLiveData<T> and
 * Resource2<T>. It adds no members, so all of its behavior is inherited.
 */
package coupon.network;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;

public class CouponDetailResource<T extends LSDCResponse>
        extends SwitchableResourceLiveData<T, DigitalCouponBatchLiveData<T>, Resource2<T>> {
}
