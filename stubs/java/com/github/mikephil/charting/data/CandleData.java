// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: the candle data sets.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
}
