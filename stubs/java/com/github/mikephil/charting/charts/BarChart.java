// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps the data and how its bars are grouped.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
  private float mGroupFromX;
  private float mGroupSpace;
  private float mBarSpace;

  public BarChart(Context context) {
    super(context);
  }

  public BarData getBarData() {
    return getData();
  }

  /**
   * This only stores the values, while MPAndroidChart also moves the bars' x positions.
   */
  public void groupBars(float fromX, float groupSpace, float barSpace) {
    mGroupFromX = fromX;
    mGroupSpace = groupSpace;
    mBarSpace = barSpace;
  }
}
