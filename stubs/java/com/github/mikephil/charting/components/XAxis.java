// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps the x axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition {
    BOTH_SIDED
  }

  private XAxisPosition mPosition;
  private boolean mAvoidFirstLastClipping;

  /**
   * This is null until set, while MPAndroidChart defaults to TOP.
   */
  public XAxisPosition getPosition() {
    return mPosition;
  }

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }

  public void setAvoidFirstLastClipping(boolean enabled) {
    mAvoidFirstLastClipping = enabled;
  }
}
