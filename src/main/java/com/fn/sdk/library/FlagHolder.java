/*
 * Wraps one mutable boolean flag, which stays false until setEnabled changes it.
 */
package com.fn.sdk.library;

public class FlagHolder {
  public boolean enabled = false;

  public void setEnabled(boolean enable) {
    this.enabled = enable;
  }

  public boolean getEnabled() {
    return enabled;
  }
}
