// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the side of the y axis a data set is drawn against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  public enum AxisDependency {
    LEFT
  }
}
