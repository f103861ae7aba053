/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a marked figure on its own canvas in the parent, showing the value of the measurement registered with it
 * against the range it was given. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.measurement.presentation.util.PresentationUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.csstudio.swt.widgets.figures.AbstractMarkedWidgetFigure;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractMarkedFigureComponent implements AbsMeasurementUpdateConsumer {

	private final IUpdateManager updateManager;

	protected final FigureCanvas canvas;

	protected final AbstractMarkedWidgetFigure figure;

	private final List<Object> ids = new CopyOnWriteArrayList<Object>();

	private RangeSetupBean rangeSettingBean = new RangeSetupBean();

	protected AbstractMarkedFigureComponent(Composite parent, IUpdateManager updateManager,
			AbstractMarkedWidgetFigure figure, int width, int height) {
		this.updateManager = updateManager;
		this.figure = figure;
		canvas = new FigureCanvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setContents(figure);
		// its own size, not the last one it was given (a draw2d figure's default), so it shrinks with its canvas
		figure.setPreferredSize(width, height);
		GridDataFactory.fillDefaults().grab(true, true).hint(width, height).applyTo(canvas);
		rangeSettingBean.setRange(figure.getRange());
	}

	@Override
	public void addMeasurement(Object id, String name, String unit, Double minValue, Double maxValue) {
		if (ids.contains(id)) {
			throw new IllegalArgumentException("Measurement already shown: " + id);
		}
		ids.add(id);
		if (minValue != null && maxValue != null && minValue < maxValue) {
			figure.setRange(minValue, maxValue);
			rangeSettingBean.setRange(figure.getRange());
		}
		canvas.setToolTipText(unit == null || unit.isEmpty() ? name : name + " (" + unit + ")");
		updateManager.addMeasurement(id, this);
	}

	@Override
	public void removeMeasurement(Object id) {
		if (ids.remove(id)) {
			updateManager.removeMeasurement(id, this, true);
		}
	}

	@Override
	public void updateMeasurement(Object id, Number timestamp, final Number value) {
		if (value != null && ids.contains(id)) {
			PresentationUtil.runInDisplay(canvas, new Runnable() {
				@Override
				public void run() {
					figure.setValue(value.doubleValue());
				}
			});
		}
	}

	/** Puts the value back to the lower end of the range. */
	public void clear() {
		if (!canvas.isDisposed()) {
			figure.setValue(figure.getRange().getLower());
		}
	}

	public RangeSetupBean getRangeSettingBean() {
		return rangeSettingBean;
	}

	/** Applies the range, the fixed ends and the marks of the bean to the figure. */
	public void applyChanges(RangeSetupBean bean) {
		Range range = bean.getRange() != null ? bean.getRange() : figure.getRange();
		double min = bean.isFixedMin() && bean.getFixedMinValue() != null ? bean.getFixedMinValue() : range.getLower();
		double max = bean.isFixedMax() && bean.getFixedMaxValue() != null ? bean.getFixedMaxValue() : range.getUpper();
		figure.setRange(min, max);
		if (bean.getLoloValue() != null) {
			figure.setLoloLevel(bean.getLoloValue());
		}
		if (bean.getLowValue() != null) {
			figure.setLoLevel(bean.getLowValue());
		}
		if (bean.getHiValue() != null) {
			figure.setHiLevel(bean.getHiValue());
		}
		if (bean.getHihiValue() != null) {
			figure.setHihiLevel(bean.getHihiValue());
		}
		figure.setShowLolo(bean.isLoloEnabled() && bean.isLoloChecked());
		figure.setShowLo(bean.isLoEnabled() && bean.isLoChecked());
		figure.setShowHi(bean.isHiEnabled() && bean.isHiChecked());
		figure.setShowHihi(bean.isHihiEnabled() && bean.isHihiChecked());
		rangeSettingBean = bean;
	}
}
