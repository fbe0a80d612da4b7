// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: a set of bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
  public BarDataSet(List<BarEntry> values, String label) {
    super(values, label);
  }
}
