/*
 * Single-method callback interface through which code receives an Android Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleCallback {
  void onBundle(Bundle bundle);
}
