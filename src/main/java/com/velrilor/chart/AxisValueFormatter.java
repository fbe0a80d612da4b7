/*
 * Turns an axis position into the label at that position in the list, dropping any fraction, so
 * 1.7 shows the second item.
 */
package com.velrilor.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels an axis value with the "XVals" item at its index; a value outside the list has no label.
 */
public class AxisValueFormatter implements IAxisValueFormatter {
    private List<Object> mValues;

    public AxisValueFormatter(List<Object> values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The float is tested rather than the index, so -0.5 gets no label even though (int) -0.5
        // is 0.
        if (value < 0 || index >= mValues.size()) {
            return "";
        }
        return String.valueOf(mValues.get(index));
    }
}
