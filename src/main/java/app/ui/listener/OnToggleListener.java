/*
 * Callback that reports a toggle's new on or off state.
 */
package app.ui.listener;

public interface OnToggleListener {
  void onToggled(boolean on);
}
