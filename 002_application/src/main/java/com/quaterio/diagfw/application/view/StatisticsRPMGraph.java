/*
 * Draws a bar graph of the engine control module's "RPM-Profiles" record, with one bar line per
 * child value. createContent calls createBars, which reads the record and falls back to a device
 * identification record of the same name. For each non-null child of a composite value, createBars
 * stores the child in the dataRecordValue field and passes it to applyGraphSettings, which builds
 * a MeasurementModel and hands it to createView. createView creates the shared BarComponent and
 * its update wiring for the first child only, then adds one measurement and sample per child. bind
 * later re-adds the last model only if its bar line is missing.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class is the Statistics profile graph.
 */
public class StatisticsRPMGraph extends StatisticsView {

    /**
     * Used both as the tab id passed to createView and as the BarComponent id.
     */
    public static final String ID = "com.quaterio.diagfw.application.view.rpmGraph"; //$NON-NLS-1$
    public static final StatisticsRPMGraph INSTANCE = new StatisticsRPMGraph();
    private static final Logger LOGGER = Logger.getLogger(StatisticsRPMGraph.class.getName());

    GraphView view = null;
    /**
     * Stays null when the record has no composite value or no non-null children. bind checks for
     * that, and getBarComponent then returns null.
     */
    BarComponent rpmGraph;

    /**
     * Overwritten for each child, so after createBars it holds the last child's model.
     */
    private MeasurementModel measurementModel;
    /**
     * Created once and kept, so any later graph creation reuses the same provider.
     */
    private MeasurementDataProvider measurementUpdateProvider;
    /**
     * Set by createBars just before each applyGraphSettings call; createView reads it for the
     * sample value.
     */
    private DataRecordValue<?> dataRecordValue;

    /**
     * Create contents of the view part.
     */
    @Override
    protected Control createContent(final Composite parent) {
        LOGGER.log(LoggerUtils.START, "START - ctrating content of RPM tab ..."); //$NON-NLS-1$

        final Composite composite = new Composite(parent, SWT.NONE);
        createBars(composite);

        LOGGER.log(LoggerUtils.END, "END - creating content of RPM tab."); //$NON-NLS-1$
        return composite;
    }


    /**
     * Adds the measurement of the model built last, that is, the last non-null child handled in
     * createBars, unless there is no graph or createView already added it.
     */
    @Override
    public void bind() {
        LOGGER.log(LoggerUtils.START, "START - binding data ..."); //$NON-NLS-1$
        if (rpmGraph != null && measurementModel != null
                && rpmGraph.getBarGraph().getBarLineByID(measurementModel.getID()) == null) {
            rpmGraph.addMeasurement(measurementModel.getID(), measurementModel.getDisplayName(), measurementModel.getUnit(),
                    measurementModel.getMinValue(), measurementModel.getMaxValue());
        }
        LOGGER.log(LoggerUtils.END, "END - binding data."); //$NON-NLS-1$
    }


    /**
     * Apply necessary settings for all graph tabs used for measurement graph.
     * 
     * @param dataRecordValue
     *            data record value
     * @param tabId
     *            tab id (id of the view to use)
     * @param parent
     *            the composite
     */
    protected void applyGraphSettings(final DataRecordValue<?> dataRecordValue, final String tabId,
            final Composite parent) {

        LOGGER.log(LoggerUtils.START, "START - applyGraphSettings ..."); //$NON-NLS-1$
        // Replaces the field, so only the last child's model remains for bind.
        measurementModel = createMeasurementModel(dataRecordValue);
        createView(tabId, measurementModel, parent);
        LOGGER.log(LoggerUtils.END, "END - applyGraphSettings."); //$NON-NLS-1$
    }


    /**
     * Apply specific settings to the view being created.
     * 
     * @param viewid
     *            view id for filter
     * @param measurementModel
     *            {@link MeasurementModel} of the measurement data
     * @param parent
     *            {@link Composite}
     */
    public void createView(final String viewid, final MeasurementModel measurementModel, final Composite parent) {

        LOGGER.log(LoggerUtils.START, "START - createView ..."); //$NON-NLS-1$

        // A null view id makes the whole call a no-op; applyGraphSettings always passes ID.
        if (viewid != null) {
            // The graph, update manager and provider are built only for the first child; later
            // calls only add measurements to the existing graph.
            if (rpmGraph == null) {
                if (measurementUpdateProvider == null) {
                    measurementUpdateProvider = new MeasurementDataProvider();
                }

                // The manager and the provider reference each other: the manager is given the
                // provider, and the provider registers the manager, so the provider's updates
                // reach this graph.
                final UpdateManager updateManager = new UpdateManager(false);
                updateManager.setMeasurementUpdateProvider(measurementUpdateProvider);
                measurementUpdateProvider.addUpdateManager(updateManager);

                rpmGraph = new BarComponent(parent, updateManager, ID);

                if (rpmGraph instanceof BarComponent) {
                    // Each y axis is made visible and set to scale and format itself to the data.
                    final List<Axis> yAxisList = rpmGraph.getBarGraph().getYAxisList();
                    for (final Axis axis : yAxisList) {
                        axis.setAutoFormat(true);
                        axis.setAutoScale(true);
                        axis.setVisible(true);
                    }

                    // Every x axis gets the same RPM profile title.
                    final List<Axis> xAxisList = rpmGraph.getBarGraph().getXAxisList();
                    for (final Axis axis : xAxisList) {
                        axis.setTitle(Messages.get().statisticsViewRevolutionsPerMinuteProfile);
                    }
                }
            }

            LOGGER.log(LoggerUtils.INTER, "... adding measurement to view ..."); //$NON-NLS-1$
            rpmGraph.addMeasurement(measurementModel.getID(), measurementModel.getDisplayName(),
                    measurementModel.getUnit(), measurementModel.getMinValue(), measurementModel.getMaxValue());

            // Looked up right after it is added. A missing or hidden line ends the call, so the
            // sample, legend hiding and reload do not run for this child.
            final BarLine barLine = rpmGraph.getBarGraph().getBarLineByID(measurementModel.getID());

            if (barLine == null || !barLine.isVisible()) {
                return;
            }

            // Reads the field dataRecordValue, not the model, so createBars must set the field
            // before calling applyGraphSettings.
            addSample(barLine, dataRecordValue.getValue());

            // hide the legends of the primary y axis
            final AxisExtn axis = (AxisExtn) rpmGraph.getBarGraph().primaryYAxis;
            // Every AxisLegend child of the primary y axis is hidden; the cast requires that axis
            // to be an AxisExtn.
            final List<Figure> children = axis.getChildren();
            for (final Figure fig : children) {
                if (fig instanceof AxisLegend) {
                    fig.setVisible(false);
                }
            }

            // Runs after each child's sample is added, so every visible line is reloaded with its
            // data.
            rpmGraph.getBarGraph().reloadBarLines();
        }

        LOGGER.log(LoggerUtils.END, "END - createView. "); //$NON-NLS-1$
    }


    /**
     * Create the measurement model.
     * 
     * @param dataRecordValue
     *            data record value
     * @return measurement model
     */
    private MeasurementModel createMeasurementModel(final DataRecordValue<?> dataRecordValue) {
        LOGGER.log(LoggerUtils.START, "START - createMeasurementModel ..."); //$NON-NLS-1$
        // The cast requires every child to be a Value, otherwise ClassCastException is thrown. The
        // display name is the parameter long name, and the third argument is empty.
        final MeasurementModel measurementModel = new MeasurementModel(dataRecordValue,
                ((Value) dataRecordValue).getParameterLongName(), "");

        // Integer limits are copied only when present and are widened to double via intValue. No
        // current value is set on the model here, unlike the double case.
        if (dataRecordValue instanceof IntegerValue) {
            LOGGER.log(LoggerUtils.INTER, "DataRecordValue is integer value..."); //$NON-NLS-1$
            IntegerValue intValue = (IntegerValue) dataRecordValue;
            measurementModel.setUnit(intValue.getUnit());
            if (intValue.getMinimumValue() != null) {
                measurementModel.setMinValue((double) intValue.getMinimumValue().intValue());
            }
            if (intValue.getMaximumValue() != null) {
                measurementModel.setMaxValue((double) intValue.getMaximumValue().intValue());
            }
        } else if (dataRecordValue instanceof DoubleValue) {
            LOGGER.log(LoggerUtils.INTER, "DataRecordValue is double value..."); //$NON-NLS-1$
            DoubleValue doubleValue = (DoubleValue) dataRecordValue;
            measurementModel.setUnit(doubleValue.getUnit());
            measurementModel.setMinValue(doubleValue.getMinimumValue());
            measurementModel.setMaxValue(doubleValue.getMaximumValue());
            measurementModel.setValue((Number) doubleValue.getValue());
        }
        measurementModel.setXAxisTitle(((Value) dataRecordValue).getParameterLongName());
        LOGGER.log(LoggerUtils.END, "END - createMeasurementMode."); //$NON-NLS-1$
        return measurementModel;

    }


    /**
     * Creates the bar graph.
     * 
     * @param parent
     *            parent Composite
     */
    @SuppressWarnings("unchecked")
    private void createBars(final Composite parent) {

        // Inherited call made before ecmObservable is used as the master below.
        getObservbles();

        // get the RPM profiles, falling back to the device identification
        IObservableValue textualValueObservable = ObservableFactory.createDataRecordObservable("RPM-Profiles") //$NON-NLS-1$
                .onDevice(".*EngineControlModule.*") //$NON-NLS-1$
                .value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(ecmObservable);
        // The value is read once, now. If none is present, the device identification record of the
        // same name is observed instead.
        if (textualValueObservable.getValue() == null) {
            textualValueObservable = ObservableFactory.createDeviceIdentification2Observable("RPM-Profiles") //$NON-NLS-1$
                    .onDevice(".*EngineControlModule.*") //$NON-NLS-1$
                    .value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(ecmObservable);
        }

        Object value = textualValueObservable.getValue();
        // Only a composite value produces bars; a plain or null value leaves rpmGraph null and the
        // tab empty.
        if (value instanceof CompositeDataRecordValue) {
            EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) value).getChildren();
            for (DataRecordValue<?> dataRecordValue : dataRecordLevel2) {
                // Null children are skipped, so the graph gets one measurement per non-null child.
                if (dataRecordValue != null) {
                    this.dataRecordValue = dataRecordValue;
                    applyGraphSettings(dataRecordValue, ID, parent);
                }
            }
        }
    }


    /**
     * Returns null until createBars has handled at least one non-null child.
     */
    public BarComponent getBarComponent() {
        return rpmGraph;
    }
}
