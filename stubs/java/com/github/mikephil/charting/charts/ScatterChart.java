// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: keeps the data set on it.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends Chart<ScatterData> {
  public enum ScatterShape {
    SQUARE, CIRCLE, TRIANGLE, CROSS, X
  }

  public ScatterChart(Context context) {
    super(context);
  }
}
