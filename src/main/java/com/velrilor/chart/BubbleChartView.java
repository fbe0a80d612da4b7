/*
 * Converts a React Native map of x labels and data sets into bubble chart data. Each "DataSets"
 * item becomes a BubbleDataSet whose entries take x from "Index", y from "Val" and bubble size
 * from "Size". The new sets are added to the chart's existing data, which is then set back on the
 * chart.
 */
package com.velrilor.chart;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;

import java.util.ArrayList;
import java.util.List;

public class BubbleChartView extends ChartWrapperView {

    public BubbleChartView(Context context) {
        super(context);
        mChart = new BubbleChart(context);
        mChart.getXAxis().setGranularityEnabled(true);
        init();
    }

    @Override
    protected void updateDatasets(ReadableMap value) {
        // Reusing the chart's current data means every call appends its sets to those already
        // shown.
        BubbleData datas = (BubbleData)mChart.getData();
        if(datas == null){
            datas = new BubbleData();
        }

        // Without "XVals" the axis keeps whatever value formatter it already had.
        if(value.hasKey("XVals")){
            ReadableArray xVals = value.getArray("XVals");
            mChart.getXAxis().setValueFormatter(new AxisValueFormatter(xVals.toArrayList()));
        }

        ReadableArray datasets = value.getArray("DataSets");
        for(int i = 0 ;i < datasets.size();i++){
            ReadableMap dataset = datasets.getMap(i);
            ReadableArray entries = dataset.getArray("Entry");
            List<BubbleEntry> values = new ArrayList<BubbleEntry>();
            for(int j = 0 ; j < entries.size();j++){
                // Each field is read from the same entry map; "Val" and "Size" arrive as doubles
                // and are narrowed to float.
                BubbleEntry entry = new BubbleEntry(
                        entries.getMap(j).getInt("Index"),
                        (float)entries.getMap(j).getDouble("Val"),
                        (float)entries.getMap(j).getDouble("Size"));
                values.add(entry);
            }
            BubbleDataSet set = new BubbleDataSet(values, dataset.getString("Label"));

            ReadableArray colors = dataset.getArray("Colors");
            // Only the first color string is used; a missing "Colors" array gives 0, a fully
            // transparent color.
            set.setColor(colors != null ? Color.parseColor(colors.getString(0)):0);

            if(dataset.hasKey("YValueFontSize")){
                set.setValueTextSize((float)dataset.getDouble("YValueFontSize"));
            }
            datas.addDataSet(set);
        }

        mChart.setData(datas);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
    }
}
