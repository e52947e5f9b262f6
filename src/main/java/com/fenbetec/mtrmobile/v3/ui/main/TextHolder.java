/*
 * Holds one String fixed at construction and returns it unchanged.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

public final class TextHolder {
  private final String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public final String getText() {
    return this.text;
  }
}
