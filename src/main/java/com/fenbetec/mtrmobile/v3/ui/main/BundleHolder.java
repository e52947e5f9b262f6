/*
 * Wraps one Android Bundle fixed at construction and returns that same reference.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.os.Bundle;

public final class BundleHolder {
  private final Bundle bundle;

  public BundleHolder(Bundle bundle) {
    this.bundle = bundle;
  }

  public final Bundle getBundle() {
    return this.bundle;
  }
}
