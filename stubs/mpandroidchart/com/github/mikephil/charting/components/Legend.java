// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served by the
// registry); the placeholder charts draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
