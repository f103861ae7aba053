/* Stand-in for the Control System Studio widget figures (org.csstudio.swt.widgets), which no registry
 * serves: a value shown on a scale from a range, with LOLO/LO/HI/HIHI marks that can each be shown. */
package org.csstudio.swt.widgets.figures;

import java.text.DecimalFormat;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public abstract class AbstractMarkedWidgetFigure extends Figure {

	private double value;

	private Range range = new Range(0, 100);

	private String valueLabelFormat = "0.##";

	private double loloLevel = 10, loLevel = 25, hiLevel = 75, hihiLevel = 90;

	private boolean showLolo, showLo, showHi, showHihi;

	public void setValue(double value) {
		this.value = value;
		repaint();
	}

	public double getValue() {
		return value;
	}

	public void setRange(double min, double max) {
		range = new Range(min, max);
		repaint();
	}

	public Range getRange() {
		return range;
	}

	public void setValueLabelFormat(String valueLabelFormat) {
		this.valueLabelFormat = valueLabelFormat;
		repaint();
	}

	public double getLoloLevel() {
		return loloLevel;
	}

	public void setLoloLevel(double loloLevel) {
		this.loloLevel = loloLevel;
		repaint();
	}

	public double getLoLevel() {
		return loLevel;
	}

	public void setLoLevel(double loLevel) {
		this.loLevel = loLevel;
		repaint();
	}

	public double getHiLevel() {
		return hiLevel;
	}

	public void setHiLevel(double hiLevel) {
		this.hiLevel = hiLevel;
		repaint();
	}

	public double getHihiLevel() {
		return hihiLevel;
	}

	public void setHihiLevel(double hihiLevel) {
		this.hihiLevel = hihiLevel;
		repaint();
	}

	public boolean isShowLolo() {
		return showLolo;
	}

	public void setShowLolo(boolean showLolo) {
		this.showLolo = showLolo;
		repaint();
	}

	public boolean isShowLo() {
		return showLo;
	}

	public void setShowLo(boolean showLo) {
		this.showLo = showLo;
		repaint();
	}

	public boolean isShowHi() {
		return showHi;
	}

	public void setShowHi(boolean showHi) {
		this.showHi = showHi;
		repaint();
	}

	public boolean isShowHihi() {
		return showHihi;
	}

	public void setShowHihi(boolean showHihi) {
		this.showHihi = showHihi;
		repaint();
	}

	/** @return the value formatted with the value label format */
	protected String getValueText() {
		return format(value);
	}

	protected String format(double v) {
		return new DecimalFormat(valueLabelFormat).format(v);
	}

	/** @return where the value lies in the range, 0 at the lower and 1 at the upper end, clamped */
	protected double share(double v) {
		double span = range.getUpper() - range.getLower();
		return span == 0 ? 0 : Math.max(0, Math.min(1, (v - range.getLower()) / span));
	}

	/** @return the pixel height of the value within a vertical scale of that height, from its bottom */
	protected int level(double v, int height) {
		return (int) Math.round(share(v) * height);
	}

	/** Draws a mark with its short name right of a vertical scale at each shown level. */
	protected void paintMarks(Graphics graphics, Rectangle scale) {
		paintMark(graphics, scale, showLolo, loloLevel, "LOLO", ColorConstants.red);
		paintMark(graphics, scale, showLo, loLevel, "LO", ColorConstants.orange);
		paintMark(graphics, scale, showHi, hiLevel, "HI", ColorConstants.orange);
		paintMark(graphics, scale, showHihi, hihiLevel, "HIHI", ColorConstants.red);
	}

	private void paintMark(Graphics graphics, Rectangle scale, boolean show, double v, String name, Color color) {
		if (show) {
			int y = scale.bottom() - level(v, scale.height);
			graphics.setForegroundColor(color);
			graphics.setLineWidth(2);
			graphics.drawLine(scale.right(), y, scale.right() + 6, y);
			graphics.setLineWidth(1);
			graphics.drawText(name, scale.right() + 8, y - 7);
		}
	}
}
