/*
 * Base class for the chart views: a subclass creates mChart, calls init() to make it fill this
 * frame and implements updateDatasets, and setData then feeds it a prop map and redraws it.
 */
package com.velrilor.chart;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.Chart;

/**
 * Holds the chart that a subclass creates; init() puts it in this view.
 */
public abstract class ChartWrapperView extends FrameLayout {
    protected Chart mChart;

    public ChartWrapperView(Context context) {
        super(context);
    }

    protected void init() {
        // This must run after mChart is assigned, because addView rejects a null child.
        addView(mChart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract void updateDatasets(ReadableMap value);

    /**
     * The data map of the React prop: the chart takes its data sets and is drawn again.
     */
    public void setData(ReadableMap value) {
        updateDatasets(value);
        mChart.invalidate();
    }
}
