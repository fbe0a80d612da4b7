// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps the axis settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
  private float mAxisMinimum;
  private float mAxisMaximum;
  private boolean mGranularityEnabled;
  private int mLabelCount;
  private boolean mCenterAxisLabels;
  private IAxisValueFormatter mValueFormatter;

  public float getAxisMinimum() {
    return mAxisMinimum;
  }

  public void setAxisMinimum(float min) {
    mAxisMinimum = min;
  }

  public float getAxisMaximum() {
    return mAxisMaximum;
  }

  public void setAxisMaximum(float max) {
    mAxisMaximum = max;
  }

  public void setGranularityEnabled(boolean enabled) {
    mGranularityEnabled = enabled;
  }

  public int getLabelCount() {
    return mLabelCount;
  }

  /**
   * The count is kept as given, while MPAndroidChart clamps it to 2..25.
   */
  public void setLabelCount(int count) {
    mLabelCount = count;
  }

  public boolean isCenterAxisLabelsEnabled() {
    return mCenterAxisLabels;
  }

  public void setCenterAxisLabels(boolean enabled) {
    mCenterAxisLabels = enabled;
  }

  /**
   * This is null until set, where MPAndroidChart gives a default formatter.
   */
  public IAxisValueFormatter getValueFormatter() {
    return mValueFormatter;
  }

  public void setValueFormatter(IAxisValueFormatter f) {
    mValueFormatter = f;
  }
}
