/*
 * Converts a React Native map of x labels and data sets into candlestick data, with the legend
 * hidden and the label count set to the number of labels. Each entry's "Val" string carries four
 * comma-separated prices that become one candle at its "Index". Every part of a candle gets the
 * set's single color, so rising and falling candles differ only by filled versus outlined bodies.
 */
package com.velrilor.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

public class CandleChartView extends ChartWrapperView {

    public CandleChartView(Context context) {
        super(context);
        mChart = new CandleStickChart(context);
        // Keeps the first and last x labels from being clipped at the chart edges.
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getLegend().setEnabled(false);
        init();
    }

    @Override
    protected void updateDatasets(ReadableMap value) {
        // Existing chart data is reused, so each call appends its sets to those already present.
        CandleData datas = (CandleData)mChart.getData();
        if(datas == null){
            datas = new CandleData();
        }

        if(value.hasKey("XVals")){
            ReadableArray xVals = value.getArray("XVals");
            mChart.getXAxis().setValueFormatter(new AxisValueFormatter(xVals.toArrayList()));
            mChart.getXAxis().setLabelCount(xVals.size());
        }

        ReadableArray datasets = value.getArray("DataSets");
        for(int i = 0 ;i < datasets.size();i++){
            ReadableMap dataset = datasets.getMap(i);
            ReadableArray entries = dataset.getArray("Entry");
            List<CandleEntry> values = new ArrayList<CandleEntry>();
            for(int j = 0 ; j < entries.size();j++){
                // "Val" holds shadowHigh,shadowLow,open,close separated by commas
                String[] val = entries.getMap(j).getString("Val").split(",");
                // The parts map in order to shadow high, shadow low, open and close. "12,8,9,11"
                // gives high 12, low 8, open 9 and close 11, a rising candle drawn filled. Fewer
                // than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
                // throws NumberFormatException.
                CandleEntry entry = new CandleEntry(
                        entries.getMap(j).getInt("Index"),
                        Float.valueOf(val[0]),
                        Float.valueOf(val[1]),
                        Float.valueOf(val[2]),
                        Float.valueOf(val[3]));
                values.add(entry);
            }

            CandleDataSet set = new CandleDataSet(values, dataset.getString("Label"));

            set.setShowCandleBar(true);

            ReadableArray colors = dataset.getArray("Colors");
            // Only the first color string is used; with no "Colors" array the color is 0, which is
            // fully transparent.
            int color = (colors != null ? Color.parseColor(colors.getString(0)):0);

            set.setShadowColor(color);
            set.setDecreasingColor(color);
            set.setIncreasingColor(color);
            set.setNeutralColor(color);
            set.setIncreasingPaintStyle(Paint.Style.FILL);
            set.setDecreasingPaintStyle(Paint.Style.STROKE);

            set.setDrawIcons(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);

            if(dataset.hasKey("YValueFontSize")){
                set.setValueTextSize((float)dataset.getDouble("YValueFontSize"));
            }
            datas.addDataSet(set);
        }

        mChart.setData(datas);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
    }

}
