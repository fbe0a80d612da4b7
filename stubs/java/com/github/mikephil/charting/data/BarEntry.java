// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
  public BarEntry(float x, float y) {
    super(x, y);
  }
}
