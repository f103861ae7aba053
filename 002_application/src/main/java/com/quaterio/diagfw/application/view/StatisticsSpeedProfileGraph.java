/*
 * Draws vehicle speed statistics from a cluster module data record as a bar graph. createContent
 * calls createBars, which finds the "Vehicle Speed Statistics" composite record. createBars stores
 * each of its children in the dataRecordValue field and then passes that child through
 * applyGraphSettings. applyGraphSettings builds a MeasurementModel and hands it to createView,
 * which builds the single BarComponent on its first call, adds a bar line for each measurement and
 * plots the field's value as a sample. bind later re-adds the last model's bar line only if it is
 * missing.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.measurement.presentation.bar.AxisLegend;
import com.jalsazo.measurement.presentation.bar.BarLine;
import com.jalsazo.measurement.presentation.bar.extn.AxisExtn;
import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.quaterio.diagfw.application.commons.MeasurementDataProvider;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.List;
import java.util.logging.Logger;

import org.csstudio.swt.xygraph.figures.Axis;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.draw2d.Figure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;

public class StatisticsSpeedProfileGraph extends StatisticsView {

	public static final String ID = "com.quaterio.diagfw.application.view.statistics.speedprofileGraph"; //$NON-NLS-1$
	public static final StatisticsSpeedProfileGraph INSTANCE = new StatisticsSpeedProfileGraph();
	private static final Logger LOGGER = Logger
			.getLogger(StatisticsSpeedProfileGraph.class.getName());
	
	GraphView view = null;
	
	/**
	 * Null until the first createView call with a non-null appID builds it; every later
	 * measurement is added to this same component.
	 */
	BarComponent speedProfileGraph;
	/**
	 * Model built for the most recent record given to applyGraphSettings; bind reads it to look up
	 * and re-add that record's bar line.
	 */
	private MeasurementModel measurementModel;
	/**
	 * Built once on demand and then linked both ways with the graph's update manager.
	 */
	private MeasurementDataProvider measurementUpdateProvider;
	/**
	 * Record whose value createView plots; createBars sets it before each applyGraphSettings call.
	 */
	private DataRecordValue<?> dataRecordValue;

	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START,
				"START - ctrating content of RPM tab ..."); //$NON-NLS-1$
		final Composite composite = new Composite(parent, 0);
		createBars(composite);
		
		LOGGER.log(LoggerUtils.END,
				"END - creating content of RPM tab."); //$NON-NLS-1$
		return composite;
	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding data ..."); //$NON-NLS-1$
		// Re-adds only the latest model, and only when the graph exists and has no bar line with
		// that ID, so repeated bind calls add nothing new.
		if (speedProfileGraph != null && speedProfileGraph.getBarGraph()
				.getBarLineByID(measurementModel.getID()) == null) {
			speedProfileGraph.addMeasurement(measurementModel.getID(), 
					measurementModel.getDisplayName(), measurementModel.getUnit(),
					measurementModel.getMinValue(), measurementModel.getMaxValue());
		}
		LOGGER.log(LoggerUtils.END, "END - binding data."); //$NON-NLS-1$
	}
	
	
	protected void applyGraphSettings(DataRecordValue<?> dataRecord, String viewToOpen,
			Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - applyGraphSettings ..."); //$NON-NLS-1$
		// The model is stored in the field first, so bind can later check for the same ID.
		measurementModel = createMeasurementModel(dataRecord);
		createView(viewToOpen, measurementModel,parent);
		LOGGER.log(LoggerUtils.END, "END - applyGraphSettings."); //$NON-NLS-1$

	}

	public void createView(String appID, MeasurementModel measurementModel, Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - createView ..."); //$NON-NLS-1$
		// With a null appID nothing is built or plotted; the method only logs.
		if (appID != null) {
			if (speedProfileGraph == null) {
				if (measurementUpdateProvider == null) {
					measurementUpdateProvider = new MeasurementDataProvider();
				}
				// The manager and provider are registered with each other before the component is
				// built around the manager.
				UpdateManager updateManager = new UpdateManager(false);
				updateManager.setMeasurementUpdateProvider(measurementUpdateProvider);
				measurementUpdateProvider.addUpdateManager(updateManager);
				speedProfileGraph = new BarComponent(parent, updateManager,
						ID);
				// Y axes scale and format themselves so records with different ranges fit, and
				// each x axis gets the localized speed profile title.
				if (speedProfileGraph instanceof BarComponent) {
					List<Axis> yAxisList = ((BarComponent) speedProfileGraph)
							.getBarGraph().getYAxisList();
					for (Axis yAxis : yAxisList) {
						yAxis.setAutoFormat(true);
						yAxis.setAutoScale(true);
						yAxis.setVisible(true);
					}
					List<Axis> xAxisList = ((BarComponent) speedProfileGraph)
							.getBarGraph().getXAxisList();
					for (Axis xAxis : xAxisList) {
						xAxis.setTitle(Messages.get().statisticsViewSpeedProfile);
					}

				}
			}
			LOGGER.log(LoggerUtils.INTER, "... adding measurement to view ..."); //$NON-NLS-1$
			// Adds a bar line keyed by the model's ID with its display name, unit and min/max
			// range.
			speedProfileGraph.addMeasurement(measurementModel.getID(),
					measurementModel.getDisplayName(),
					measurementModel.getUnit(), measurementModel.getMinValue(),
					measurementModel.getMaxValue());
			BarLine barLine = ((BarComponent) speedProfileGraph).getBarGraph()
					.getBarLineByID(measurementModel.getID());
			// Returns before plotting and repainting when no line has this ID or the line is
			// hidden.
			if (barLine == null || !barLine.isVisible()) {
				return;
			}
			// The sample comes from the dataRecordValue field, not from the measurementModel
			// argument, so the caller must set that field first.
			addSample(barLine, dataRecordValue.getValue());
			// The primary y axis is cast to AxisExtn so its child figures can be walked, and any
			// AxisLegend among them is hidden.
			AxisExtn axis = (AxisExtn) ((BarComponent) speedProfileGraph)
					.getBarGraph().primaryYAxis;
			@SuppressWarnings("unchecked")
			List<Figure> children = axis.getChildren();
			// hide the axis legend
			for (Figure fig : children) {
				if (fig instanceof AxisLegend) {
					((Figure) fig).setVisible(false);
				}
			}
			((BarComponent) speedProfileGraph).getBarGraph().repaint();
		}
		LOGGER.log(LoggerUtils.END, "END - createView. "); //$NON-NLS-1$
	}

	
	private MeasurementModel createMeasurementModel(
			DataRecordValue<?> dataRecordValue) {
		LOGGER.log(LoggerUtils.START,
				"START - createMeasurementModel ..."); //$NON-NLS-1$
		// The record must be a Value; its long parameter name becomes the display name, and the
		// unit starts empty.
		final MeasurementModel measurementModel = new MeasurementModel(
				dataRecordValue, ((Value) dataRecordValue).getParameterLongName(), ""); //$NON-NLS-1$

		if (dataRecordValue instanceof IntegerValue) {
			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is integer value..."); //$NON-NLS-1$
			IntegerValue intValue = ((IntegerValue) dataRecordValue);
			measurementModel.setUnit(intValue.getUnit());
			// Integer bounds may be null, and a null bound is not set; for example, a minimum of 0
			// and a maximum of 250 become 0.0 and 250.0.
			if ((intValue).getMinimumValue() != null) {
				measurementModel.setMinValue((double) ((IntegerValue) dataRecordValue)
						.getMinimumValue().intValue());
			}
			if ((intValue).getMaximumValue() != null) {
				measurementModel.setMaxValue((double) ((IntegerValue) dataRecordValue)
						.getMaximumValue().intValue());
			}
		} else if (dataRecordValue instanceof DoubleValue) {
			// Double bounds are copied without null checks, and only this branch also copies the
			// current value; records of other types keep only the name and an empty unit.
			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is double value..."); //$NON-NLS-1$
			DoubleValue doubleValue = ((DoubleValue) dataRecordValue);
			measurementModel.setUnit(doubleValue.getUnit());
			measurementModel.setMinValue(doubleValue.getMinimumValue());
			measurementModel.setMaxValue(doubleValue.getMaximumValue());
			measurementModel.setValue(doubleValue.getValue());
		}
		// Every record type gets its long parameter name as the x axis title.
		measurementModel
				.setXAxisTitle(((Value) dataRecordValue).getParameterLongName());

		LOGGER.log(LoggerUtils.END, "END - createMeasurementMode."); //$NON-NLS-1$
		return measurementModel;
	}
	
	private void createBars(Composite parent) {
		// Runs before clusterObservable is used below as the master of both detail observables.
		getObservbles();
		// Looks up the "Vehicle Speed Statistics" record value on any device whose name matches
		// the regex .*ClusterModule.*.
		IObservableValue observeTextualValue = ObservableFactory
				.createDataRecordObservable("Vehicle Speed Statistics").onDevice(".*ClusterModule.*") //$NON-NLS-1$ //$NON-NLS-2$
				.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
				.observeDetail(clusterObservable);

		// With no value, it falls back to the device identification observable with the same name
		// and pattern. That result is used even if it is null, and then nothing is drawn, because
		// null is not a CompositeDataRecordValue.
		if (observeTextualValue.getValue() == null) {
			observeTextualValue = ObservableFactory
					.createDeviceIdentification2Observable("Vehicle Speed Statistics") //$NON-NLS-1$
					.onDevice(".*ClusterModule.*") //$NON-NLS-1$
					.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
					.observeDetail(clusterObservable);
		}

		Object dataRecordData = observeTextualValue.getValue();
		if (dataRecordData instanceof CompositeDataRecordValue) {
			EList<DataRecordValue> dataRecords = ((CompositeDataRecordValue) dataRecordData)
					.getChildren();
			// the "1_19" record is added after all the others
			DataRecordValue<?> temp = null;
			// Example: with children A, X_1_19 and B, A and B are plotted in order and X_1_19
			// last. If several names contain "1_19", only the last of them is kept and plotted.
			for (DataRecordValue<?> dataRecordValue : dataRecords) {
				if(dataRecordValue.getName().contains("1_19")){
					temp = dataRecordValue;
				}else if (dataRecordValue != null) {
					// The field is set before applyGraphSettings because createView plots the
					// sample from it.
					this.dataRecordValue = dataRecordValue;
					applyGraphSettings((DataRecordValue<?>) dataRecordValue,
							ID,
							parent);
				}
			}
			if(temp!=null){
				this.dataRecordValue = temp;
				applyGraphSettings(	(DataRecordValue<?>) temp,
						ID,
						parent);

			}
		}

	}
	
	/**
	 * Returns true only when the active page of the first workbench window shows the perspective
	 * with the summary ID.
	 */
	public static boolean checkIfOnSummaryPerspective() {

		IPerspectiveDescriptor perspective = PlatformUI.getWorkbench()
				.getWorkbenchWindows()[0].getActivePage().getPerspective();
		if (perspective.getId().equals("com.quaterio.diagfw.application.perspective.summary")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
