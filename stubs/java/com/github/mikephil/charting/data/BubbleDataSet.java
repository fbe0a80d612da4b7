// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: a set of bubbles.
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> {
  public BubbleDataSet(List<BubbleEntry> values, String label) {
    super(values, label);
  }
}
