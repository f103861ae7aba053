/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * where the values of a bar come from. */
package com.jalsazo.measurement.presentation.bar;

public enum BarLineState {
	LIVE, IMPORTCSV
}
