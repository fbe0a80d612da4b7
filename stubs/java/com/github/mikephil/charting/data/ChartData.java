// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
  private final List<T> mDataSets = new ArrayList<>();

  public List<T> getDataSets() {
    return mDataSets;
  }

  /**
   * Adds a null set too, where MPAndroidChart skips null.
   */
  public void addDataSet(T d) {
    mDataSets.add(d);
  }
}
