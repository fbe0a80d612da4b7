// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps the data set on it.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.BubbleData;

public class BubbleChart extends Chart<BubbleData> {
  public BubbleChart(Context context) {
    super(context);
  }
}
