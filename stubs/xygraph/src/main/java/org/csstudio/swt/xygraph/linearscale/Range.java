/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * the closed interval an axis or a widget scale spans. */
package org.csstudio.swt.xygraph.linearscale;

public class Range {

	private final double lower;

	private final double upper;

	public Range(double lower, double upper) {
		this.lower = lower;
		this.upper = upper;
	}

	public double getLower() {
		return lower;
	}

	public double getUpper() {
		return upper;
	}

	@Override
	public String toString() {
		return "[" + lower + ", " + upper + "]";
	}
}
