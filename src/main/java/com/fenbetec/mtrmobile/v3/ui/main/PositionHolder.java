/*
 * Holds one int position, fixed at construction and read back by getPosition.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

public final class PositionHolder {
  private final int position;

  public PositionHolder(int position) {
    this.position = position;
  }

  public final int getPosition() {
    return this.position;
  }
}
