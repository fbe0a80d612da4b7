// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps whether the legend is shown.
package com.github.mikephil.charting.components;

public class Legend {
  private boolean mEnabled = true;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }
}
