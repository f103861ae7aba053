/*
 * Builds the last-minute statistics tab: a graph, a row of check boxes and a table, all fed from
 * dataMap, which maps a row index to a map of column label to value. createContent first fills
 * dataMap from the two last-minute history records of the device in ecmObservable. It then derives
 * the table columns and check boxes from the labels of row 1. bind later hands the rows to the
 * table as a WritableList. Ticking a box copies one column into a graph trace plotted against each
 * row's negated index, and unticking removes it.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.graph.XYGraphExt;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.NumberValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.csstudio.swt.xygraph.figures.Trace;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StatisticsLastMinuteTab extends StatisticsView {
	/**
	 * Row key that holds the negated row index used as the time stamp; column creation skips it.
	 */
	private static final String INDEX = "Index";

	public static StatisticsLastMinuteTab INSTANCE = new StatisticsLastMinuteTab();
	/**
	 * Rows keyed by the index parsed from record names; each row maps a label such as "Speed
	 * (km/h)" to the raw value.
	 */
	Map<Integer, HashMap<String, Object>> dataMap = new HashMap<Integer, HashMap<String, Object>>();
	public static final String ID = "com.quaterio.diagfw.application.view.statistics.lastinstantsprofile";
	private static final Logger LOGGER = Logger.getLogger(StatisticsLastMinuteTab.class.getName());
	/**
	 * Record names read by fillValuesIntoDataMap and copyValuesFromLMG2ToLMG2 respectively.
	 */
	final static String LAST_MINUTE = "Last Minute History General";
	final static String LAST_MINUTE_2 = "Last Minute History General 2";
	TableViewerWidget tableViewerWidgetLastMinute;

	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - creating tab value for LastMinute ...");
		// Repoints the shared static reference to whichever instance built its content most
		// recently.
		INSTANCE = this;
		getObservbles();
		// Both fills must run before any widget is built, because the columns and check boxes are
		// derived from dataMap.
		fillValuesIntoDataMap();
		copyValuesFromLMG2ToLMG2();
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, true);
		gridLayout.verticalSpacing = 30;
		composite.setLayout(gridLayout);
		XYGraphExt graph = createGraph(composite);
		Composite buttonComposite = createButtonComposite(composite);
		tableViewerWidgetLastMinute = new TableViewerWidget(composite, 1, "com.quaterio.diagfw.application.view.statistics.lastMinute");
		tableViewerWidgetLastMinute.getTableViewer().getTable().setFont(Constants.FONT_12);
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidgetLastMinute.getViewerLayout();
		
		// The time stamp column is added first, so it stays to the left of the value columns.
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().lastMinuteTableTimeStamp, tableLayout, tableViewerWidgetLastMinute, timeStampLabelProvider(), 20, 40, true, true, 1);
		createColumnsFor(graph, buttonComposite, tableLayout);
		ViewUtils.createCopyListener(tableViewerWidgetLastMinute.getTableViewer());
		LOGGER.log(LoggerUtils.END, "END - creating tab value for LastMinute.");
		return composite;
	}

	private void fillValuesIntoDataMap() {
		
		// Resolves the "Last Minute History General" record of the device in ecmObservable; if it
		// is not composite, dataMap is left unchanged.
		IEMFValueProperty observableDataRecord = ObservableHelper.INSTANCE.createDataRecordObservable(LAST_MINUTE);
		IObservableValue dataRecordValueObservable = observableDataRecord.observeDetail(ecmObservable);
		Object dataRecord = dataRecordValueObservable.getValue();
		EList<DataRecordValue> dataRecordValues = null;
		if (dataRecord instanceof CompositeDataRecordValue) {
			dataRecordValues = ((CompositeDataRecordValue) dataRecord).getChildren();
		}
		if (dataRecordValues != null) {
			for (Iterator iterator = dataRecordValues.iterator(); iterator.hasNext();) {
				DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator.next();
				// The cast assumes every child of the record is itself composite.
				CompositeDataRecordValue compositeDataRecordValue = (CompositeDataRecordValue) dataRecordValue;
				String columnName = null;
				Integer index;

				String[] names = null;
				for (DataRecordValue<?> dataRecordChildren : compositeDataRecordValue.getChildren()) {
					Value<?> value =(Value<?>) dataRecordChildren;
					try{
						// Old layout: a child named "LastMinuteHistoryGeneral-7" sends its leaves
						// to row 7, labelled by each leaf's translated short name. New layout: the
						// label is the child's translated name, and the row is the last word of
						// the leaf's long name, so "... 12" gives row 12.
						if(!isItOldOdxStructure(compositeDataRecordValue)){
							columnName = I18nHandler.INSTANCE.translate(compositeDataRecordValue.getName());
							
							names = value.getParameterLongName().split(" ");
							
							index = Integer.valueOf(names[names.length - 1]);
						
						}else{
							
							columnName = I18nHandler.INSTANCE.translate(((Value<?>)dataRecordChildren).getParameterShortName());
							names = compositeDataRecordValue.getName().split("-");
							index = Integer.valueOf(names[names.length - 1]);
						}
						
						// A NumberValue gives a label like "Speed (km/h)"; any other value gives
						// an empty pair, as in "Speed ()".
						final String columnNameWithUnit = new StringBuilder(String.valueOf(columnName)).append(" (").append(
								(value instanceof NumberValue) ? ((NumberValue) value).getUnit() : "").append(")").toString();
					
						// Values with the same index merge into one row; a repeated label in that
						// row overwrites the earlier value.
						if (dataMap.get(index) != null) {
							dataMap.get(index).put(columnNameWithUnit, value.getValue());
						} else {
							dataMap.put(index, new HashMap<String, Object>() {
								private static final long serialVersionUID = 1L;

								{
									put(columnNameWithUnit, value.getValue());
								}
							});
						}
						// the negated row index serves as the time stamp of the row
						dataMap.get(index).put(INDEX, -Double.valueOf(Integer.valueOf(names[names.length - 1])));
						}
						catch (NumberFormatException nfe) {
							// A leaf whose row part is not an integer is logged at FINE and not
							// stored; the loop continues with the next leaf.
							LOGGER.log(Level.FINE,"Exception while parsing index falue for row.",nfe);
							index = dataMap.size();
						}
						
				}
			}
		}
	}
	
	/**
	 * True for the older layout, detected by either marker in the composite's name; the argument
	 * must be a CompositeDataRecordValue.
	 */
	public boolean isItOldOdxStructure(DataRecordValue<?> dataRecordChildren){
		CompositeDataRecordValue compositeDataRecordValue=(CompositeDataRecordValue) dataRecordChildren;
		return (compositeDataRecordValue.getName().contains("LastMinuteHistoryGeneral") || compositeDataRecordValue.getName().contains("EngineHistory"))?true:false;
	}

	private void createColumnsFor(XYGraphExt graph, Composite buttonComposite, TableColumnLayout tableLayout) {
		LOGGER.finest("... creating columns ...");
		
		ObservableListContentProvider provider = new ObservableListContentProvider();
		// The provider is installed only if the widget has none yet; the check boxes read this
		// provider's known elements.
		if (tableViewerWidgetLastMinute.getContentProvider() == null) {
			tableViewerWidgetLastMinute.setContentProvider(provider);
		}
		// Columns come from the labels of row 1 only, so a label found only in other rows gets
		// neither a column nor a check box. Their order follows HashMap key iteration.
		if (!dataMap.isEmpty() && !dataMap.get(1).isEmpty()) {
			for (final String columnName : dataMap.get(1).keySet()) {
				if (columnName.equals(INDEX)) {
					continue;
				}
				
				// Each value column is right-aligned and gets its own graph check box.
				TableViewerColumn unitColumn = TableHelper.INSTANCE.setColumnLabelAndData(columnName, tableLayout, tableViewerWidgetLastMinute, labelProvider(columnName), 20, 50, true,
						false, 0);
				unitColumn.getColumn().setAlignment(SWT.RIGHT);
				createCheckButtonForGraph(graph, buttonComposite, provider, columnName);
			}
		}
		LOGGER.log(LoggerUtils.END, "END - creating tab value for LastMinute.");
	}

	private ILabelProvider labelProvider(final String columnName) {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Rows lacking this label show an empty cell; otherwise the value's string form
				// goes through the application's NumberFormat.
				if (element != null && ((HashMap<?, ?>) element).containsKey(columnName)) {
					
					return NumberFormat.getInstance().format(((HashMap<?, ?>) element).get(columnName).toString());
				} else {
					return "";
				}
			}
		};
	}

	private XYGraphExt createGraph(Composite composite) {
		XYGraphExt graph = new XYGraphExt(composite, "");

		graph.setFont(Constants.FONT_16);

		graph.primaryXAxis.setTitle(Messages.get().statisticsLastMinuteTabTimestamp);
		// The X axis spans -120 to 0, so negated row indices from 0 to 120 fall inside it.
		graph.primaryXAxis.setRange(new Range(-120.0, 0.0));
		graph.primaryYAxis.setTitle(Messages.get().statisticsLastMinuteTabValues);
		// The Y axis rescales itself to the plotted values, using a threshold of 0.05.
		graph.primaryYAxis.setAutoScaleThreshold(new Double(0.05));
		graph.primaryYAxis.setAutoScale(true);
		graph.setTitle(Messages.get().statisticsViewLastMinute);
		// No legend is shown; the text of each check box names its trace.
		graph.setShowLegend(false);
		return graph;
	}

	private Composite createButtonComposite(Composite composite) {

		Composite buttonComposite = new Composite(composite, SWT.NONE);
		RowLayout buttonCompLayout = new RowLayout(SWT.HORIZONTAL);
		buttonCompLayout.spacing = 20;
		buttonComposite.setLayout(buttonCompLayout);
		// Centres the check-box row and lets it take the full width.
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).grab(true, false).applyTo(buttonComposite);

		return buttonComposite;
	}

	private void createCheckButtonForGraph(final XYGraphExt graph, Composite buttonComposite, ObservableListContentProvider provider, final String columnName) {

		// One data provider and one trace per column, reused on every toggle; the trace joins the
		// graph only while its box is ticked.
		final CircularBufferDataProvider traceDataProvider = new CircularBufferDataProvider(false);
		final IObservableSet knownElements = provider.getKnownElements();
		final Trace trace = new Trace(columnName, graph.primaryXAxis, graph.primaryYAxis, traceDataProvider);
		trace.setFont(Constants.FONT_12);

		trace.setPointStyle(Trace.PointStyle.XCROSS);

		final Button button = new Button(buttonComposite, SWT.CHECK);
		button.setFont(Constants.FONT_12);
		button.setText(columnName);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				if (button.getSelection()) {
					// Arrays hold one slot per row the table has shown, plus one, and row |index|
					// fills slot |index|. For example, rows 1 to 60 give length 61; row 5 lands in
					// slot 5 with x = -5.0, and slot 0 stays (0.0, 0.0) unless a row 0 exists.
					traceDataProvider.setBufferSize(dataMap.size());
					double[] timestamps = new double[knownElements.size() + 1];
					double[] values = new double[knownElements.size() + 1];
					for (Map.Entry<Integer, HashMap<String, Object>> object : dataMap.entrySet()) {

						// Rows without an INDEX entry are skipped.
						if (object.getValue().get(INDEX) == null) {
							continue;
						}
						Double index = Double.valueOf(object.getValue().get(INDEX).toString());
						timestamps[Math.abs(index.intValue())] = object.getValue().get(INDEX) != null ? index.doubleValue() : 0.0;

						Object value = object.getValue().get(columnName);
						// Only Double and Integer values plot as numbers; any other value,
						// including a missing one, plots as 0.
						values[Math.abs(index.intValue())] = (value instanceof Double) ? Double.valueOf(value.toString()) : (value instanceof Integer) ? Double.valueOf(value.toString()) : 0;
					}
					traceDataProvider.setCurrentXDataArray(timestamps);
					traceDataProvider.setCurrentYDataArray(values);
					graph.addTrace(trace);
				} else {

					// Unticking empties the buffer and takes the trace off the graph.
					traceDataProvider.clearTrace();
					graph.removeTrace(trace);

				}
				// Axes are restaggered and rescaled after both adding and removing a trace.
				graph.performStagger();
				graph.performAutoScale();
			}
		});
	}

	/**
	 * Merges only leaves of "Last Minute History General 2" whose name contains "PA_VehicleSpeed",
	 * skipping non-composite children. An exact name is labelled by its translated short name,
	 * with its row taken from the child's last "-" part. Other matches are labelled by the child's
	 * translated name, with the row taken from the last word of the long name. No INDEX entry is
	 * written, so a row created only here has an empty time stamp and the graph skips it.
	 */
	public void copyValuesFromLMG2ToLMG2() {
		try {
			
			IEMFValueProperty observableDataRecord = ObservableHelper.INSTANCE.createDataRecordObservable(LAST_MINUTE_2);
			IObservableValue dataRecordValueObservable = observableDataRecord.observeDetail(ecmObservable);
			Object dataRecord = dataRecordValueObservable.getValue();
			EList<DataRecordValue> dataRecordValues = null;
			if (dataRecord instanceof CompositeDataRecordValue) {
				dataRecordValues = ((CompositeDataRecordValue) dataRecord).getChildren();
			}	
			if (dataRecordValues != null) {
				for (Iterator iterator = dataRecordValues.iterator(); iterator.hasNext();) {
					
					DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator.next();
					if(!(dataRecordValue instanceof CompositeDataRecordValue))
					{
						continue;
					}
					CompositeDataRecordValue compositeDataRecordValue = (CompositeDataRecordValue) dataRecordValue;
					String columnName = "";
					Integer index = 0;
					String[] names = null;
					for (DataRecordValue<?> dataRecordChildren : compositeDataRecordValue.getChildren()) {
						if(!dataRecordChildren.getName().contains("PA_VehicleSpeed"))
						{
							continue;
						}
						Value<?> value =(Value<?>) dataRecordChildren;
						if ("PA_VehicleSpeed".equals(dataRecordChildren.getName())) {
							columnName = I18nHandler.INSTANCE.translate(((Value<?>)dataRecordChildren).getParameterShortName());
							names = compositeDataRecordValue.getName().split("-");
							index = Integer.valueOf(names[names.length - 1]);
						}
						else if (dataRecordChildren.getName().contains("PA_VehicleSpeed")) {
							columnName = I18nHandler.INSTANCE.translate(compositeDataRecordValue.getName());
							names = value.getParameterLongName().split(" ");
							index = Integer.valueOf(names[names.length - 1]);
						}
						final String columnNameSub = new StringBuilder(String.valueOf(columnName))
						.append(" (").
						append((value instanceof NumberValue) ? ((NumberValue) value).getUnit() : "")
						.append(")")
						.toString();
					
						if (dataMap.get(index) != null) {
							dataMap.get(index).put(columnNameSub, value.getValue());
						} else {
							dataMap.put(index, new HashMap<String, Object>() {
								private static final long serialVersionUID = 1L;

								{
									put(columnNameSub, value.getValue());
								}
							});
						}
						
				}
					
				}
			}
		} catch (Exception exception) {
			// Any exception ends the whole merge and is logged as a warning; rows merged before it
			// stay in dataMap.
			LOGGER.warning(exception.getLocalizedMessage());
		}
	}

	@Override
	public void bind() {
		// Rows are added in dataMap.values() iteration order, and the row maps are placed in the
		// list directly, so the label providers read the same maps that dataMap holds.
		WritableList lastMinuteValues = new WritableList();
		for (HashMap<String, Object> innerObject : dataMap.values()) {
			lastMinuteValues.add(innerObject);
		}

		tableViewerWidgetLastMinute.setInput(lastMinuteValues);
		// Columns are sized after the input is set, so they can fit the rows.
		tableViewerWidgetLastMinute.sizeColumns();
	}

	private LabelProvider timeStampLabelProvider() {
		LOGGER.finest("START - creating time stamp label provider ...");
		
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Shows the INDEX value without its fraction, for example -5.0 becomes "-5". Rows
				// without an INDEX entry show an empty cell.
				Object index = ((HashMap<String, Object>) element).get(INDEX);
				return index == null ? "" : index.toString().split("\\.")[0];
			}
		};
	}
}
