// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: a set of candles with their colours and paint styles.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
  /**
   * This is false here, while MPAndroidChart starts with true.
   */
  private boolean mShowCandleBar;
  private int mShadowColor;
  private int mDecreasingColor;
  private int mIncreasingColor;
  private int mNeutralColor;
  /**
   * These are null here, while MPAndroidChart starts increasing at STROKE and decreasing at FILL.
   */
  private Paint.Style mIncreasingPaintStyle;
  private Paint.Style mDecreasingPaintStyle;

  public CandleDataSet(List<CandleEntry> values, String label) {
    super(values, label);
  }

  public void setShowCandleBar(boolean showCandleBar) {
    mShowCandleBar = showCandleBar;
  }

  public void setShadowColor(int color) {
    mShadowColor = color;
  }

  public void setDecreasingColor(int color) {
    mDecreasingColor = color;
  }

  public void setIncreasingColor(int color) {
    mIncreasingColor = color;
  }

  public void setNeutralColor(int color) {
    mNeutralColor = color;
  }

  public void setIncreasingPaintStyle(Paint.Style style) {
    mIncreasingPaintStyle = style;
  }

  public void setDecreasingPaintStyle(Paint.Style style) {
    mDecreasingPaintStyle = style;
  }
}
