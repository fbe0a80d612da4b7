// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the bar data sets and their bar width.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
  /**
   * This starts at 0 here, and at 0.85 in MPAndroidChart.
   */
  private float mBarWidth;

  public float getBarWidth() {
    return mBarWidth;
  }

  public void setBarWidth(float barWidth) {
    mBarWidth = barWidth;
  }
}
