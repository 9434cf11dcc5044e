// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart, not
// served by the registry): labels by index. The app only subclasses it with a formatter of its own,
// so this one holds no labels and gives an empty one.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
