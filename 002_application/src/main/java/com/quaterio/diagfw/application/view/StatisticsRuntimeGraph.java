/*
 * Draws a bar graph of the "PA_TimeSpentIn" data records of the first engine control module device
 * found in the active VCIs. createContent calls createBars, which collects the matching records
 * and sorts them by translated name. For each record it stores it in dataRecordValue and calls
 * applyGraphSettings, which builds a MeasurementModel and passes it to createView. The first
 * createView call creates the single shared BarComponent. Every call then adds one measurement and
 * one sample and reloads the bars. bind afterwards adds the last stored measurement again only if
 * its bar line is missing.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.measurement.presentation.bar.AxisLegend;
import com.jalsazo.measurement.presentation.bar.BarLine;
import com.jalsazo.measurement.presentation.bar.extn.AxisExtn;
import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.MeasurementDataProvider;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import org.csstudio.swt.xygraph.figures.Axis;
import org.eclipse.draw2d.Figure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * Statistics Runtime Graph View implements {@link StatisticsView} class. It is
 * used to display the time spent values of the data records as a bar graph.
 *
 */
public class StatisticsRuntimeGraph extends StatisticsView {

	public static final String ID = "com.quaterio.diagfw.application.view.runtimeGraph";
	/**
	 * single instance of StatisticsRuntimeGraph
	 */
	public static final StatisticsRuntimeGraph INSTANCE = new StatisticsRuntimeGraph();
	private static final Logger LOGGER = Logger.getLogger(StatisticsRuntimeGraph.class.getName());
	GraphView view = null;
	/**
	 * Created lazily by the first createView call that has a non-null viewId. It stays null when
	 * getDevice finds nothing, and in that case measurementModel is also null, so bind's null
	 * check short-circuits before this field is used.
	 */
	BarComponent runtimeGraph;
	private MeasurementModel measurementModel;
	private MeasurementDataProvider measurementUpdateProvider;
	/**
	 * Holds the record currently being drawn. createView takes its sample from this field, so
	 * createBars sets it before each applyGraphSettings call.
	 */
	private DataRecordValue<?> dataRecordValue;
	static final String KEY_VALUE = "Time Spent In";

	/**
	 * Generates the Graph.
	 *
	 * @return composite.
	 */

	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - ctrating content of RPM tab ...");
		Composite composite = new Composite(parent, SWT.NONE);
		createBars(composite);
		LOGGER.log(LoggerUtils.END, "END - creating content of RPM tab.");
		return composite;

	}

	/**
	 * Binds the Graph's data.
	 */
	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding data ...");
		// measurementModel holds the model of the last record handled by createBars; its measurement
		// is registered only if createView has not already added it. It is null if createContent
		// found no matching record.
		if (measurementModel != null
				&& runtimeGraph.getBarGraph().getBarLineByID(measurementModel.getID()) == null) {
			runtimeGraph.addMeasurement(measurementModel.getID(), measurementModel.getDisplayName(),
					measurementModel.getUnit(), measurementModel.getMinValue(), measurementModel.getMaxValue());
		}
		LOGGER.log(LoggerUtils.END, "END - binding data.");
	}

	/**
	 * creates and set values for data in graph
	 *
	 * @param dataRecord
	 * @param viewId
	 * @param parent
	 */
	protected void applyGraphSettings(DataRecordValue<?> dataRecord, String viewId, Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - applyGraphSettings ...");
		// Overwrites the field on every record, so after createBars only the last record's model
		// remains. That is the model bind checks.
		measurementModel = createMeasurementModel(dataRecord);
		createView(viewId, measurementModel, parent);
		LOGGER.log(LoggerUtils.END, "END - applyGraphSettings.");
	}

	/**
	 * creates graph view values.
	 *
	 * @param viewId
	 * @param measurementModel
	 * @param parent
	 */
	public void createView(String viewId, MeasurementModel measurementModel, Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - createView ...");
		if (viewId != null) {
			// All records share one BarComponent. Later calls reuse it and only add measurements,
			// so the parent passed on those calls is not used.
			if (runtimeGraph == null) {

				// The provider is kept across calls, so a graph built again after the component is
				// cleared would reuse the same provider.
				if (measurementUpdateProvider == null) {
					measurementUpdateProvider = new MeasurementDataProvider();
				}
				UpdateManager updateManager = new UpdateManager(false);
				updateManager.setMeasurementUpdateProvider(measurementUpdateProvider);
				measurementUpdateProvider.addUpdateManager(updateManager);

				runtimeGraph = new BarComponent(parent, updateManager, ID);

				if (runtimeGraph instanceof BarComponent) {
					List<Axis> yAxisList = ((BarComponent) runtimeGraph).getBarGraph().getYAxisList();
					// With auto scale on, the y range follows the plotted samples instead of a
					// fixed range.
					for (Axis axis : yAxisList) {
						axis.setAutoFormat(true);
						axis.setAutoScale(true);
						axis.setVisible(true);
					}
					List<Axis> xAxisList = ((BarComponent) runtimeGraph).getBarGraph().getXAxisList();
					for (Axis axis : xAxisList) {
						axis.setTitle(Messages.get().statisticsViewRuntime);
					}

				}
			}
			LOGGER.log(LoggerUtils.INTER, "... adding measurement to view ...");
			runtimeGraph.addMeasurement(measurementModel.getID(), measurementModel.getDisplayName(),
					measurementModel.getUnit(), measurementModel.getMinValue(), measurementModel.getMaxValue());
			BarLine barLine = runtimeGraph.getBarGraph().getBarLineByID(measurementModel.getID());
			// If the bar line is missing or hidden, the method returns before adding a sample or
			// reloading. That record then has no plotted value, and the legend hiding below is
			// skipped.
			if ((barLine == null) || (!barLine.isVisible())) {
				return;
			}

			// Plots the value of the dataRecordValue field rather than anything taken from
			// measurementModel. When called from createBars, both refer to the same record.
			addSample(barLine, dataRecordValue.getValue());

			/*
			 * Hide the captions in the plot.
			 */
			AxisExtn axis = (AxisExtn) runtimeGraph.getBarGraph().primaryYAxis;
			List<Figure> children = axis.getChildren();
			for (Figure fig : children) {
				if (fig instanceof AxisLegend) {
					fig.setVisible(false);
				}
			}

			// Reloads after every record, so each added bar shows up as soon as its record is
			// processed.
			runtimeGraph.getBarGraph().reloadBarLines();

		}
		LOGGER.log(LoggerUtils.END, "END - createView. ");
	}

	/**
	 * creates graph measurement model.
	 *
	 * @param dataRecordValue
	 * @return measurement model.
	 */
	private MeasurementModel createMeasurementModel(DataRecordValue<?> dataRecordValue) {
		LOGGER.log(LoggerUtils.START, "START - createMeasurementModel ...");
		// The cast to Value assumes every record also implements Value; any other record type
		// throws a ClassCastException. The display name is the parameter long name, and the unit
		// starts as an empty string.
		MeasurementModel measurementModel = new MeasurementModel(dataRecordValue,
				((Value<?>) dataRecordValue).getParameterLongName(), "");

		// For integer values, min and max are copied only when present, converted through
		// intValue. For example, a minimum of 0 and a maximum of 3600 become 0.0 and 3600.0. The
		// current value is not set for this type.
		if (dataRecordValue instanceof IntegerValue) {
			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is integer value...");
			IntegerValue intValue = (IntegerValue) dataRecordValue;
			measurementModel.setUnit(intValue.getUnit());

			if (intValue.getMinimumValue() != null) {
				measurementModel.setMinValue((double) intValue.getMinimumValue().intValue());
			}
			if (intValue.getMaximumValue() != null) {
				measurementModel.setMaxValue((double) intValue.getMaximumValue().intValue());
			}

		} else if (dataRecordValue instanceof DoubleValue) {
			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is double value...");
			DoubleValue doubleValue = (DoubleValue) dataRecordValue;
			measurementModel.setUnit(doubleValue.getUnit());

			// Double min, max and the current value are copied without null checks. Records that
			// are neither integer nor double get no unit, range or value, only the name and the x
			// axis title.
			measurementModel.setMinValue(doubleValue.getMinimumValue());
			measurementModel.setMaxValue(doubleValue.getMaximumValue());

			measurementModel.setValue((Number) doubleValue.getValue());
		}
		measurementModel.setXAxisTitle(((Value<?>) dataRecordValue).getParameterLongName());

		LOGGER.log(LoggerUtils.END, "END - createMeasurementMode.");
		return measurementModel;
	}

	/**
	 * Returns the first device whose base variant name contains "EngineControlModule", searching
	 * active VCIs in order. Returns null when there is no project or no match, and createBars
	 * then builds no bars.
	 */
	protected Device getDevice() {
		Project project = ProjectHandler.INSTANCE.getProject();
		if (project != null) {

			EList<VCI> vcis = project.getVcis();
			// VCIs and their devices are searched in list order, and the first matching device
			// wins, even when later VCIs also contain one.
			for (VCI vci : vcis) {
				// Check for active VCI
				if (vci.isActive()) {
					EList<Device> allDevices = vci.getAllDevices();
					for (Device localDevice : allDevices) {
						// The pattern matches any base variant name that contains the text. A null
						// name throws a NullPointerException here.
						if (localDevice.getBaseVariantName().matches(".*EngineControlModule.*")) {
							return localDevice;
						}
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Orders records in ascending order of their translated names, using String.compareTo, which
	 * is case-sensitive.
	 */
	private static Comparator<DataRecordValue> dataRecordNameComparator = new Comparator<DataRecordValue>() {

		@Override
		public int compare(DataRecordValue s1, DataRecordValue s2) {
			String dataRecordName1 = I18nHandler.INSTANCE.translate(s1.getName());
			String dataRecordName2 = I18nHandler.INSTANCE.translate(s2.getName());
			// ascending order
			return dataRecordName1.compareTo(dataRecordName2);
		}
	};

	private void createBars(Composite parent) {
		List<DataRecordValue> dataRecordLevel2 = new ArrayList<>();
		Device device = getDevice();
		if (device == null) {
			return;
		}
		for (DataRecordValue<?> dataRecordValue : device.getAllDataRecordValues()) {
			// A record is kept when its name contains the substring, so names that only embed it
			// also match.
			if (dataRecordValue.getName().contains("PA_TimeSpentIn")) {
				dataRecordLevel2.add(dataRecordValue);
			}
		}

		// Bars are added in this sorted order, so they appear alphabetically by translated name.
		Collections.sort(dataRecordLevel2, dataRecordNameComparator);
		for (DataRecordValue<?> dataRecordValue : dataRecordLevel2) {
			if (dataRecordValue != null) {
				this.dataRecordValue = dataRecordValue;
				applyGraphSettings(dataRecordValue, ID, parent);
			}
		}
	}

	public static boolean checkIfOnSummaryPerspective() {
		// Only the first workbench window's active page is checked. A window with no active page
		// throws a NullPointerException here.
		IPerspectiveDescriptor page = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage()
				.getPerspective();
		if (page.getId().equals("com.quaterio.diagfw.application.perspective.summary")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null until createView has created the component.
	 */
	public BarComponent getBarComponent() {
		return runtimeGraph;
	}

}
