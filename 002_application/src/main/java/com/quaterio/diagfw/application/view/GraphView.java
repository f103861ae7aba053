package com.quaterio.diagfw.application.view;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.jalsazo.measurement.presentation.component.SwitchComponent;
import com.quaterio.diagfw.application.commons.MeasurementDataProvider;
import com.quaterio.diagfw.application.commons.MeasurementUpdater;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * GraphView is part of Eclipse RCP.It displays any type of graph like Meter
 * Graph, Bar Graph.
 * 
 * 
 */
public abstract class GraphView extends ViewPart {
	private static final Logger LOGGER = Logger.getLogger(GraphView.class
			.getName());
	private MeasurementDataProvider measurementUpdateProvider;
	private UpdateManager updateManager;
	private AbsMeasurementUpdateConsumer graph;

	public GraphView() {
	}

	/**
	 * This method is used for creating partControl of graph views.
	 * 
	 * @param parent
	 */
	@Override
	public void createPartControl(Composite parent) {

		// A single column, so the graph built by the subclass takes the whole width of the view.
		parent.setLayout(new GridLayout(1, false));

		// The provider and the update manager are linked both ways before createGraph runs, so the
		// graph gets a manager that is already connected to its data source.
		measurementUpdateProvider = new MeasurementDataProvider();
		updateManager = UpdateManager.getUpdateManager(false);
		updateManager.setMeasurementUpdateProvider(measurementUpdateProvider);
		measurementUpdateProvider.addUpdateManager(updateManager);
		graph = createGraph(parent, updateManager);
		// Add support for drag & drop
		DragAndDropListener.INSTANCE.supportDragAndDrop(parent);
	}

	/**
	 * This method is responsible for creating different types of graph
	 * components.
	 * 
	 * @param parent
	 * @param updateManager
	 * @return AbsMeasurementUpdateConsumer
	 */
	protected abstract AbsMeasurementUpdateConsumer createGraph(Composite parent,
			UpdateManager updateManager);

	@Override
	public void setFocus() {
		// Nothing to do
	}

	/**
	 * This method give the capability of adding measurements to graph.
	 * 
	 * @param measurement
	 */
	public void addMeasurement(MeasurementModel measurement) {
		// An IllegalArgumentException here means the measurement is already on the graph. It is
		// logged, and the switch-state and rate steps are skipped for that call.
		try {
			graph.addMeasurement(measurement.getID(),
					measurement.getDisplayName(), measurement.getUnit(),
					measurement.getMinValue(), measurement.getMaxValue());
			
			// Show the current switch state when not in VCI mode
			if(!VciSourceProvider.INSTANCE.isVciMode() && graph instanceof SwitchComponent
					&& measurement.getValue()!= null){
				((SwitchComponent)graph).getSwitchObj().setValue(measurement.getValue().intValue());
				((SwitchComponent)graph).getSwitchObj().paintComponent(); // Repaint to show the new switch state
			}
			updateManager.getMeasurementUpdater().startUpdater();
			
			// The scheduler time slice is static and is read again from the MeasurementRate
			// preference each time a measurement is added. If the preference store throws, the
			// measurement stays on the graph and only a warning is logged.
			MeasurementUpdater.setSchedulerTimeSlice(PreferencesManager.INSTANCE.getPreferenceStore().getInt(
						"MeasurementRate"));
		} catch (IllegalArgumentException ex) {
			LOGGER.log(
					LoggerUtils.ERROR,
					"User want to add measurement to graph where selected measurement already exist",
					ex);
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING,
					"Exception during accessing to preference store.", e);
		}
	}

	/**
	 * This method gives the capability of removing measurements from graph.
	 * 
	 * @param measurement
	 */
	public void removeMeasurement(MeasurementModel measurement) {
		// The graph is null until createPartControl has run. Removing a measurement before then
		// does nothing.
		if (graph != null) {
			graph.removeMeasurement(measurement.getID());
		}
	}

	/**
	 * WorkbenchPart declares setPartName as protected. This public override lets other classes
	 * rename the view.
	 */
	@Override
	public void setPartName(String partName) {
		super.setPartName(partName);
	}

}
