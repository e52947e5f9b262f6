package app.base;

/**
 * Adds no members; subclasses inherit everything from BaseListItem.
 */
public abstract class ListItemBase extends BaseListItem {
}
