package decoration;

import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;

/**
 * The station and landmark lists' item spacing, under the name those pages import: the gap
 * below every item but the last of SpaceItemDecoration.
 */
public class ItemSpacingDecoration extends SpaceItemDecoration {
}
