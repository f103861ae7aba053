/*
 * Builds labelled SWT measurement widgets (switch, tank, gauge, thermometer and knob) from a
 * DataRecordValue, plus a grid container for switches. Each creator adds a caption label and
 * builds the component against the update manager from getUpdateManager. It then seeds the
 * component with the record's current value and registers a MeasurementModel built from the
 * record. A dispose listener on an enclosing composite later unregisters that measurement. The
 * overloads that take only a record derive the caption through getTitle, so a null record gives an
 * empty label.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.component.AbstractMarkedFigureComponent;
import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.jalsazo.measurement.presentation.component.SwitchComponent;
import com.jalsazo.measurement.presentation.component.TankComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.MeasurementDataProvider;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.NumberValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class GraphFactory {
	private static final Logger LOGGER = Logger.getLogger(GraphFactory.class
			.getName());

	public GraphFactory() {
	}

	public SwitchComponent createSwitch(Composite parent,
			DataRecordValue<?> dataRecordValue) {
		// Delegates with the caption from getTitle, which is null for a null record; the
		// three-argument overload then returns null without building anything.
		return createSwitch(parent,
				getTitle(dataRecordValue) != null ? getTitle(dataRecordValue)
						: null, dataRecordValue);
	}

	public SwitchComponent createSwitch(Composite parent, String label,
			DataRecordValue<?> dataRecordValue) {
		if (dataRecordValue != null) {
			createLabel(parent, label);
			final SimpleSwitchComponent switchGraph = new SimpleSwitchComponent(
					parent, getUpdateManager());
			GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.TOP)
					.grab(true, false).minSize(50, 150)
					.applyTo(switchGraph.getSwitchObj());
			parent.setVisible(dataRecordValue != null);

			// Only the exact strings "On" and "Off" move the switch, to 1 and 0, and re-set the
			// matching image; any other string or a non-string value leaves the switch in its
			// initial state.
			if (dataRecordValue != null
					&& dataRecordValue.getValue() instanceof String) {
				if (dataRecordValue.getValue().equals("On")) {
					switchGraph.getSwitchObj().setValue(1);
					switchGraph.getSwitchObj().setOnImage(
							ImageUtil.getImageDescriptorFromPath("/icons/24x24/On.png"));
				} else if (dataRecordValue.getValue().equals("Off")) {
					switchGraph.getSwitchObj().setValue(0);
					switchGraph
							.getSwitchObj()
							.setOffImage(
									ImageUtil.getImageDescriptorFromPath("/icons/24x24/Off.png"));
				}
			}

			final MeasurementModel measurement = createMeasurementModel(dataRecordValue);
			if (measurement != null) {
				switchGraph.addMeasurement(measurement.getID(),
						measurement.getDisplayName(), measurement.getUnit(),
						measurement.getMinValue(), measurement.getMaxValue());
				// The listener sits on the parent's parent, so the measurement is removed when
				// that enclosing composite is disposed.
				parent.getParent().addDisposeListener(new DisposeListener() {
					@Override
					public void widgetDisposed(DisposeEvent disposeEvent) {
						switchGraph.removeMeasurement(measurement.getID());
					}
				});
			}
			// The cast assumes the on/off canvas already carries GridData; resetting the height
			// hint to the default lets the layout compute the height, with 30 pixels as the floor.
			final GridData gridData = (GridData) switchGraph.getSwitchObj()
					.getOnoffCanvas().getLayoutData();
			gridData.heightHint = SWT.DEFAULT;
			gridData.minimumHeight = 30;
			parent.setFocus();
			return switchGraph;
		}
		LOGGER.fine(new StringBuilder("No dataRecord for ").append(label)
				.append(" provided. Not showing any graph.").toString());
		return null;
	}

	public TankComponent createTank(Composite parent,
			DataRecordValue<?> dataRecordValue) {
		return createTank(parent,
				getTitle(dataRecordValue) != null ? getTitle(dataRecordValue)
						: null, dataRecordValue);
	}

	public TankComponent createTank(Composite parent, String title,
			DataRecordValue<?> dataRecordValue) {
		// Unlike the gauge, thermometer and knob, the tank gets no wrapping two-column composite:
		// its label and component go straight into the caller's parent, and visibility and the
		// dispose hook apply to that parent.
		createLabel(parent, title);

		final TankComponent tankComponent = new TankComponent(parent,
				getUpdateManager());
		// A Double is passed as is and an Integer through intValue; any other value type, or a
		// null record, leaves the tank at its initial value.
		if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Double) {
			tankComponent.getTank().setValue(
					(Double) dataRecordValue.getValue());
		} else if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Integer) {
			tankComponent.getTank().setValue(
					((Integer) dataRecordValue.getValue()).intValue());
		}

		tankComponent.getTank().setValueLabelFormat("#.##");
		// A null record still produces the widgets, but hides the parent, and addMeasurement then
		// registers nothing.
		parent.setVisible(dataRecordValue != null);
		addMeasurement(parent, tankComponent, dataRecordValue);
		parent.setFocus();
		return tankComponent;
	}

	public GaugeComponent createGauge(Composite parent,
			DataRecordValue<?> dataRecordValue) {
		return createGauge(parent,
				getTitle(dataRecordValue) != null ? getTitle(dataRecordValue)
						: null, dataRecordValue);
	}

	public GaugeComponent createGauge(Composite parent, String title,
			DataRecordValue<?> dataRecordValue) {
		// The gauge, thermometer and knob each sit in their own two-column composite from
		// createComposite, with the caption in the first column and the component in the second;
		// for a null record that composite, not the caller's parent, is hidden.
		Composite parent_comp = createComposite(parent);
		createLabel(parent_comp, title);

		final GaugeComponent gauge = new GaugeComponent(parent_comp,
				getUpdateManager());

		if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Double) {
			gauge.getGauge().setValue((Double) dataRecordValue.getValue());
		} else if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Integer) {
			gauge.getGauge().setValue(
					((Integer) dataRecordValue.getValue()).intValue());
		}

		gauge.getGauge().setValueLabelFormat("#.##");
		parent_comp.setVisible(dataRecordValue != null);

		addMeasurement(parent_comp, gauge, dataRecordValue);
		parent.setFocus();

		return gauge;
	}

	public ThermometerComponent createThermometer(Composite parent,
			DataRecordValue<?> dataRecordValue) {
		return createThermometer(parent,
				getTitle(dataRecordValue) != null ? getTitle(dataRecordValue)
						: null, dataRecordValue);
	}

	public ThermometerComponent createThermometer(Composite parent,
			String title, DataRecordValue<?> dataRecordValue) {
		Composite parent_comp = createComposite(parent);
		createLabel(parent_comp, title);
		final ThermometerComponent gauge = new ThermometerComponent(
				parent_comp, getUpdateManager());
		if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Double) {
			gauge.getThermometer().setValue(
					(Double) dataRecordValue.getValue());
		} else if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Integer) {
			gauge.getThermometer().setValue(
					((Integer) dataRecordValue.getValue()).intValue());
		}

		gauge.getThermometer().setValueLabelFormat("#.##");
		parent_comp.setVisible(dataRecordValue != null);
		addMeasurement(parent_comp, gauge, dataRecordValue);
		parent_comp.setFocus();
		return gauge;
	}

	public KnobComponent createKnob(Composite parent,
			DataRecordValue<?> dataRecordValue) {
		return createKnob(parent,
				getTitle(dataRecordValue) != null ? getTitle(dataRecordValue)
						: null, dataRecordValue);
	}

	public KnobComponent createKnob(Composite parent, String title,
			DataRecordValue<?> dataRecordValue) {
		Composite parent_comp = createComposite(parent);
		createLabel(parent_comp, title);
		final KnobComponent gauge = new KnobComponent(parent_comp,
				getUpdateManager());
		if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Double) {
			gauge.getKnob().setValue((Double) dataRecordValue.getValue());
		} else if (dataRecordValue != null
				&& dataRecordValue.getValue() instanceof Integer) {
			gauge.getKnob().setValue(
					((Integer) dataRecordValue.getValue()).intValue());
		}

		// Only the knob is disabled; the other creators leave their components' enabled state
		// untouched.
		gauge.getKnob().setEnabled(false);
		gauge.getKnob().setValueLabelFormat("#.##");
		parent_comp.setVisible(dataRecordValue != null);
		addMeasurement(parent_comp, gauge, dataRecordValue);
		parent_comp.setFocus();
		return gauge;
	}

	/**
	 * Builds the caption from the translated name, falling back to the raw name, plus the unit in
	 * parentheses for NumberValue records with a non-null unit. Example: name "Speed", no
	 * translation, unit "km/h" gives "Speed (km/h)"; a record that is not a NumberValue gives just
	 * "Speed". Returns null for a null record.
	 */
	protected String getTitle(DataRecordValue<?> dataRecordValue) {
		if (dataRecordValue != null) {
			final String name = dataRecordValue.getName();
			final String i18nName = I18nHandler.INSTANCE
					.translate(dataRecordValue);
			String unit;
			if (dataRecordValue instanceof NumberValue) {
				if (((NumberValue) dataRecordValue).getUnit() == null) {
					unit = "";
				} else {
					unit = new StringBuilder(" (")
							.append(((NumberValue) dataRecordValue).getUnit())
							.append(")").toString();
				}
			} else {
				unit = "";
			}

			// String.valueOf turns a null name with no translation into the text "null" rather
			// than throwing.
			return new StringBuilder(String.valueOf(i18nName == null ? name : i18nName))
					.append(unit).toString();
		}
		return null;
	}

	/**
	 * Registers the record's measurement with the component using the model's ID, display name,
	 * unit and range, and ties its removal to disposal of parent's parent. For the
	 * composite-wrapped creators that is the caller's parent; for the tank it is one level higher.
	 * A null record does nothing.
	 */
	protected void addMeasurement(Composite parent,
			final AbstractMarkedFigureComponent component,
			DataRecordValue<?> dataRecordValue) {
		if (dataRecordValue != null) {
			final MeasurementModel measurement = createMeasurementModel(dataRecordValue);
			if (measurement != null) {
				component.addMeasurement(measurement.getID(),
						measurement.getDisplayName(), measurement.getUnit(),
						measurement.getMinValue(), measurement.getMaxValue());
				parent.getParent().addDisposeListener(new DisposeListener() {
					@Override
					public void widgetDisposed(DisposeEvent disposeEvent) {
						component.removeMeasurement(measurement.getID());
						component.clear();
					}
				});
			}
		}
	}

	/**
	 * Builds a numCols by numRows GridComposite that grabs the parent's width. A non-null title
	 * adds a label spanning all columns. Moving the label above cell (0, 0) in the child order
	 * makes GridLayout place it first, as a full-width row over the cells. A title needs at least
	 * one column and one row, since getCell(0, 0) is read.
	 */
	public GridComposite createSwitchGrid(Composite parent, int numCols,
			int numRows, String title) {
		GridComposite gridComp = new GridComposite(parent, SWT.NONE, numCols,
				numRows);

		GridDataFactory.fillDefaults().grab(true, false).applyTo(gridComp);

		if (title != null) {

			Label lab_title = new Label(gridComp, SWT.NONE);
			lab_title.setText(title);
			GridDataFactory.fillDefaults().span(numCols, 1).applyTo(lab_title);
			lab_title.moveAbove(gridComp.getCell(0, 0));
		}

		return gridComp;

	}

	/**
	 * The first call that finds no measurement provider attaches a new MeasurementDataProvider to
	 * the manager and registers the manager with it in turn; later calls reuse that provider. Each
	 * creator passes this manager to its component's constructor.
	 */
	public IUpdateManager getUpdateManager() {
		UpdateManager manager = UpdateManager.getUpdateManager(false);
		if (manager.getMeasurementUpdateProvider() == null) {
			final MeasurementDataProvider provider = new MeasurementDataProvider();
			manager.setMeasurementUpdateProvider(provider);
			provider.addUpdateManager(manager);
		}
		return manager;
	}

	/**
	 * Creates a wrapping caption label with a 150 by 30 size hint. A null title leaves it empty,
	 * but it still takes a grid cell, so in the two-column composites the component still lands in
	 * the second column.
	 */
	public Label createLabel(Composite parent, String title) {

		final Label label = new Label(parent, SWT.WRAP);
		label.setFont(Constants.FONT_10);

		GridData gridDataText = new GridData();
		gridDataText.grabExcessHorizontalSpace = true;
		gridDataText.heightHint = 30;
		gridDataText.widthHint = 150;
		gridDataText.horizontalSpan = 1;
		label.setLayoutData(gridDataText);
		if (title != null) {
			label.setText(title);
		}
		return label;
	}

	/**
	 * Two columns of unequal width hold the caption and the component; the composite grabs space
	 * in both directions with a 200 by 200 minimum.
	 */
	public Composite createComposite(Composite parent) {
		Composite gridComp = new Composite(parent, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).minSize(200, 200)
				.applyTo(gridComp);
		GridLayout layout = new GridLayout(2, false);
		gridComp.setLayout(layout);
		return gridComp;

	}

	/**
	 * Cells are indexed [col][row] and created row by row, the order in which GridLayout fills
	 * them, so getCell(col, row) is shown in that column and row.
	 */
	public class GridComposite extends Composite {

		private Composite[][] cells;

		public GridComposite(Composite parent, int style, int numCols,
				int numRows) {
			super(parent, style);
			setLayout(new GridLayout(numCols, true));
			cells = new Composite[numCols][numRows];
			for (int row = 0; row < numRows; row++) {
				for (int col = 0; col < numCols; col++) {
					cells[col][row] = new Composite(this, SWT.NONE);
					GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP)
							.grab(true, false).applyTo(cells[col][row]);
					cells[col][row].setLayout(new GridLayout(2, false));
				}
			}
		}

		public Composite getCell(int col, int row) {
			return cells[col][row];
		}
	}

	/**
	 * Wraps the record in a MeasurementModel whose display name is the record's parameter long
	 * name and whose unit is empty. It then copies range and current value for IntegerValue and
	 * DoubleValue records; other record types keep the model's defaults. Returns null only for a
	 * null record.
	 */
	private MeasurementModel createMeasurementModel(
			DataRecordValue<?> dataRecordValue) {
		LOGGER.log(LoggerUtils.START,"START - createMeasurementModel ...");
		if (dataRecordValue != null) {
			// The cast requires each record passed in to be a Value; any other DataRecordValue
			// type throws ClassCastException here.
			MeasurementModel measurementModel = new MeasurementModel(
					dataRecordValue,
					((Value) dataRecordValue).getParameterLongName(), ""); // TODO:
																			// Enter
																			// the
																			// unit

			if (dataRecordValue instanceof IntegerValue) {
				LOGGER.log(LoggerUtils.INTER,"DataRecordValue is integer value...");
				IntegerValue intValue = (IntegerValue) dataRecordValue;

				// Integer bounds are widened to double only when present, so a minimum of 5
				// becomes 5.0, and a missing bound keeps the model's default.
				if (intValue.getMinimumValue() != null) {
					measurementModel.setMinValue((double) intValue.getMinimumValue()
							.intValue());
				}
				if (intValue.getMaximumValue() != null) {
					measurementModel.setMaxValue((double) intValue.getMaximumValue()
							.intValue());
				}
				measurementModel.setValue((Number) intValue.getValue());

			} else if (dataRecordValue instanceof DoubleValue) {
				LOGGER.log(LoggerUtils.INTER,"DataRecordValue is double value...");
				DoubleValue doubleValue = (DoubleValue) dataRecordValue;
				// Double bounds are copied directly, without the presence check used for integers.
				measurementModel.setMinValue(doubleValue.getMinimumValue());
				measurementModel.setMaxValue(doubleValue.getMaximumValue());
				measurementModel.setValue((Number) doubleValue.getValue());
			}
			LOGGER.log(LoggerUtils.END,"END - createMeasurementMode.");
			return measurementModel;
		}
		return null;
	}
}
