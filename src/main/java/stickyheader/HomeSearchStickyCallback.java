/*
 * Default sticky rules, with the homepage search section title as the pinned layout.
 */
package stickyheader;

import com.fenbetec.mtrmobile.R;

public final class HomeSearchStickyCallback extends DefaultStickyCallback  {
    @Override
    public int getLayoutId() {
        return R.layout.v3_cell_homepage_search_section_title;
    }

}
