// Stand-in for the OTX interpreter: the chart screen component (no charts in the stand-in's screens).
package com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.component;

public class SwtJFreeChartComponent {
}
