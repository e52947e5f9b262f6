/*
 * Mutable holder of layout, timing and animation settings, with plain getters and setters and no
 * range checks. Three enum fields are filled lazily: getMode, getOrientation and getAlignment
 * replace a null with Off, HORIZONTAL and NONE on first read and store it, so later reads return
 * that same value even if nothing was set. A setter can put null back, and the next getter call
 * restores the default. endTime, selectedIndex and repeatCount start at 0, -1 and 3.
 */
package settings;

import animation.AnimationType;

public class DisplaySettings {
    private Orientation orientation;
    private AnimationType alignment;
    private ToggleState mode;
    /**
     * Starts at 0 and changes only through setEndTime.
     */
    private long endTime = 0;
    private int leftMargin;
    private int rightMargin;
    private int startOffset;
    private int endOffset;
    private int lineHeight;
    private int bottomMargin;
    private int itemSpacing;
    /**
     * Starts at -1, outside the range of zero-based indexes, until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private int columns;
    private long startTime;
    private int maxValue;
    private boolean animated;
    private int topMargin;
    private int minValue;
    /**
     * Defaults to 3 rather than 0, so getRepeatCount returns 3 until setRepeatCount is called.
     */
    private int repeatCount = 3;
    /**
     * Starts at 0.0f, not 1.0f, until setScale is called.
     */
    private float scale;
    private int itemHeight;

    /**
     * The first call with no mode set stores and returns Off; after setMode(null), the next call
     * stores Off again.
     */
    public ToggleState getMode() {
        if (mode == null)
            mode = ToggleState.Off;
        return mode;
    }

    /**
     * Same lazy default as getMode, here HORIZONTAL.
     */
    public Orientation getOrientation() {
        if (orientation == null)
            orientation = Orientation.HORIZONTAL;
        return orientation;
    }

    /**
     * Same lazy default, here AnimationType.NONE.
     */
    public AnimationType getAlignment() {
        if (alignment == null)
            alignment = AnimationType.NONE;
        return alignment;
    }

    private boolean enabled;
    private int itemWidth;
    private int gravity;
    private boolean visible;
    private boolean scrollable;
    private boolean clipped;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Null is accepted; getOrientation turns it back into HORIZONTAL.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * Null is accepted; getMode turns it back into Off.
     */
    public void setMode(ToggleState mode) {
        this.mode = mode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getColumns() {
        return columns;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public float getScale() {
        return scale;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getScrollable() {
        return scrollable;
    }

    public boolean getAnimated() {
        return animated;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Null is accepted; getAlignment turns it back into NONE.
     */
    public void setAlignment(AnimationType alignment) {
        this.alignment = alignment;
    }
}
