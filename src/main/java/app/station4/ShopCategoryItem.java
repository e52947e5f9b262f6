package app.station4;

/**
 * The category item a mile-tix cell is bound to (the cell's category variable). Its callers only
 * pass it on, so it has no members yet.
 */
public class ShopCategoryItem {
}
