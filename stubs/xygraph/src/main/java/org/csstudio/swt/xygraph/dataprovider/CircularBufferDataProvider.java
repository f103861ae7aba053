/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * the (x, y) samples of one trace, keeping only the newest bufferSize of them. */
package org.csstudio.swt.xygraph.dataprovider;

import java.util.ArrayList;
import java.util.List;

public class CircularBufferDataProvider {

	/** When true a sample given without its x gets its index as x. */
	private final boolean chronological;

	private int bufferSize = 100;

	private final List<double[]> samples = new ArrayList<double[]>();

	private double[] currentX;

	private double[] currentY;

	public CircularBufferDataProvider(boolean chronological) {
		this.chronological = chronological;
	}

	public synchronized void setBufferSize(int bufferSize) {
		this.bufferSize = Math.max(1, bufferSize);
		trim();
	}

	public synchronized void addSample(double x, double y) {
		samples.add(new double[] { x, y });
		trim();
	}

	/** Sets the x of the samples; they pair with the y array by index. */
	public synchronized void setCurrentXDataArray(double[] x) {
		currentX = x;
		rebuild();
	}

	public synchronized void setCurrentYDataArray(double[] y) {
		currentY = y;
		rebuild();
	}

	public synchronized void clearTrace() {
		samples.clear();
		currentX = null;
		currentY = null;
	}

	public synchronized int getSize() {
		return samples.size();
	}

	/** @return {x, y} of the index-th oldest sample */
	public synchronized double[] getSample(int index) {
		return samples.get(index).clone();
	}

	private void rebuild() {
		samples.clear();
		if (currentY != null) {
			for (int i = 0; i < currentY.length; i++) {
				boolean ownX = !chronological && currentX != null && i < currentX.length;
				samples.add(new double[] { ownX ? currentX[i] : i, currentY[i] });
			}
		}
		trim();
	}

	private void trim() {
		while (samples.size() > bufferSize) {
			samples.remove(0);
		}
	}
}
