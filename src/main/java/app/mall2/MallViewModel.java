package app.mall2;

import android.os.Bundle;

/**
 * The mall page model of app.mall under the names the about-us screen and its binding use: the
 * title passed in the bundle is the mall name and the header title.
 */
public class MallViewModel extends app.mall.MallViewModel {
    public String mallName;

    @Override
    public boolean init(Bundle bundle) {
        boolean ready = super.init(bundle);
        mallName = mallTitle;
        return ready;
    }

    public String getHeaderTitle() {
        return mallTitle;
    }
}
