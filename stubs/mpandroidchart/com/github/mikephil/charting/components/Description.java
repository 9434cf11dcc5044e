// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served by
// the registry); the placeholder charts draw no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
