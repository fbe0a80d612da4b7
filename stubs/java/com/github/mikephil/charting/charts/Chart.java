// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: this view draws nothing and keeps the data, axis and legend that are set on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
  private final XAxis mXAxis = new XAxis();
  private final Legend mLegend = new Legend();
  private T mData;

  public Chart(Context context) {
    super(context);
  }

  public XAxis getXAxis() {
    return mXAxis;
  }

  public Legend getLegend() {
    return mLegend;
  }

  public T getData() {
    return mData;
  }

  /**
   * This only stores the data, while MPAndroidChart also recomputes the axis ranges.
   */
  public void setData(T data) {
    mData = data;
  }
}
