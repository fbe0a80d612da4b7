// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the label of an axis value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
  String getFormattedValue(float value, AxisBase axis);
}
