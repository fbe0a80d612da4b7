// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the bubble data sets.
package com.github.mikephil.charting.data;

public class BubbleData extends ChartData<BubbleDataSet> {
}
