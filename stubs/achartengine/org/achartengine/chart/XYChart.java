// Stand-in for AChartEngine (not served here): the project only declares a field of this type
// and never uses it, so the class is empty.
package org.achartengine.chart;

public abstract class XYChart {
}
