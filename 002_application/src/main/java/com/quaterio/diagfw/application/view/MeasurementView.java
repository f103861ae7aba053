/*
 * Shows the measured values of whatever the master selection points to in a table, and lets the
 * user attach a graph view to each value. A value counts as measured when its parameter
 * description starts with "MV: ". The constructor collects the graph views from the workbench view
 * registry. createContent builds the table and a large text row that mirrors the selected value.
 * bind makes each Project, VCI, Device or Vehicle selection the table input as an observable list.
 * The graph column's editing support offers a filtered list of graph views, passes the choice to
 * GraphSettings and then shows the topology view. getListOfMVValues gathers measured-value records
 * per device into a shared map.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.provider.ObservableMapTableLabelProvider;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.MeasurementUpdater;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.BiggerTextTableRow;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.DataRecordValueFormatter;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.measurements.GraphSettings;
import com.quaterio.diagfw.application.view.measurements.WatchListHelper;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
import com.quaterio.diagfw.model.datarecord.WatchList;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.StringValueImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.internal.databinding.observable.EmptyObservableList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * View part whose table input follows the master selection given by getMasterObservable and the
 * inherited dbc binding context.
 */
public class MeasurementView extends AbstractViewPart {
	/**
	 * label of the "please select" combo box entry
	 */
	public static final String PLEASE_SELECT = Messages.get().comboBoxPleaseSelect;
	/**
	 * logger
	 */
	static final Logger LOGGER = Logger.getLogger(MeasurementView.class.getName());
	/**
	 * id
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.measurements";
	/**
	 * dataRecordTable
	 */
	TableViewerWidget dataRecordTable;
	/**
	 * registeredGraphViews
	 */
	List<RegisteredGraphView> registeredGraphViews = new ArrayList<RegisteredGraphView>();
	/**
	 * tableViewerWidget
	 */
	TableViewerWidget tableViewerWidget;
	/**
	 * Measured-value data records grouped by their owning device, filled by getListOfMVValues.
	 * Entries are only added here, and each list is checked with contains before adding, so it
	 * holds no duplicates.
	 */
	Map<Device, List<DataRecord>> measurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();
	ScheduledExecutorService scheduler;
	Runnable runnable;
	/**
	 * constructor
	 */
	public MeasurementView() {
		LOGGER.log(LoggerUtils.START,"START - MeasurementView - constructor ...");
		
		// collect the graph views registered in the view registry
		IViewDescriptor[] views = PlatformUI.getWorkbench().getViewRegistry().getViews();
		// Views are kept in registry order, and only those whose id starts with the graph prefix
		// are kept; this order is the order the combo box shows them in.
		for (IViewDescriptor view : views) {
			if (view.getId().startsWith("com.quaterio.diagfw.application.view.graph.")) {
				registeredGraphViews.add(new RegisteredGraphView(view.getId(), view
						.getLabel()));
			}
		}
		// The trailing entry with a null id is the "remove graph" choice. filter always keeps
		// null-id entries, so this choice appears in every combo, and choosing it sends a null id
		// to applyGraphSettings.
		registeredGraphViews.add(new RegisteredGraphView(null, Messages.get().labelRemoveGraph));
		LOGGER.log(LoggerUtils.END, "END - MeasurementView - constructor.");
		 // Restarts the shared measurement updater, but only when its static instance already
		 // exists.
		 checkIfUpdaterStoped();
	}

	@Override
	protected Control createContent(Composite parent) {
		// Wall-clock start time, used with the end time below to log how long the UI took to
		// build.
		long start=new Date().getTime();
		LOGGER.log(Level.FINE, "START - creating UI for Measurement Custom view ..." + start + "ms");
		
				// No contribution items are added to this toolbar in this method before its
				// control is created.
				ToolBarManager toolbarManager = new ToolBarManager();
				
				LOGGER.log(LoggerUtils.INTER, "button load added to watchlist toolbar ... ");

				LOGGER.log(LoggerUtils.INTER, "button save added to watchlist toolbar ...");

			
				toolbarManager.createControl(parent);

				BiggerTextTableRow tableRow = new BiggerTextTableRow();
				StyledText selectedRowData = tableRow.getStyledTextLabel(parent, 1, 18);		
				// UI element creation

				Group dataRecordGroup = super.createGroup(parent, Messages.get().groupTitleDataRecord, 0);
				
				dataRecordTable = createDataRecordTable(dataRecordGroup);
				TableViewer table = dataRecordTable.getTableViewer();
				table.getTable().setFont(Constants.FONT_16);
				// Each change to the large text row recolours it from the value now shown.
				selectedRowData.addListener(SWT.Modify, new Listener() {
					@Override
					public void handleEvent(Event event) {
						if(selectedRowData.getText()!=null){
							tableRow.setColourBasedOnValue();
						}
					}
				});
				// One binding context serves every selection. It is disposed before each new
				// binding, so the text row stays bound to a single selected row at a time.
				final DataBindingContext ctx=new DataBindingContext();	
				table.addSelectionChangedListener(new ISelectionChangedListener() {

					@Override
					public void selectionChanged(SelectionChangedEvent event) {
					    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					    Object rowData = selection.getFirstElement();				
					   
					    // An empty selection blanks the text row and skips rebinding.
					    if(rowData==null){
					    	selectedRowData.setText("");  
					    	return;
					    }
						// Only the three concrete value classes are bound. Any other row type
						// leaves the previous binding in place.
						if (rowData instanceof IntegerValueImpl) {
							ctx.dispose();
							// Binds the selected value's "rowObject" bean property to the text of
							// the row, so the large display follows that value.
							IObservableValue model=BeanProperties.value(IntegerValueImpl.class,"rowObject").observe(rowData);
							IObservableValue target=SWTObservables.observeText(selectedRowData);
							ctx.bindValue(target, model);	
							
						}else if (rowData instanceof StringValueImpl) {
							ctx.dispose();
							IObservableValue model=BeanProperties.value(StringValueImpl.class,"rowObject").observe(rowData);
							IObservableValue target=SWTObservables.observeText(selectedRowData);
							ctx.bindValue(target, model);
						}else if (rowData instanceof DoubleValueImpl) {
							ctx.dispose();
							IObservableValue model=BeanProperties.value(DoubleValueImpl.class,"rowObject").observe(rowData);
							IObservableValue target=SWTObservables.observeText(selectedRowData);
							ctx.bindValue(target, model);
						}
					}
				});
	
				// Adds copy handling to the data record table.
				ViewUtils.createCopyListener(dataRecordTable.getTableViewer());
		long end=new Date().getTime();
		LOGGER.log(Level.FINE, "END - creating UI for Measurement Custom view ..." + end + "ms");
		long totalTime=end-start;
		LOGGER.log(Level.FINE, "SUM - creating UI for Measurement Custom view... " + totalTime + "ms");
		
		// Returns the parent composite that all the controls above were created in.
		return parent;
	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - bind ...");
		IObservableValue selectionSource = getMasterObservable();
		// The master selection is converted on its way to the viewer input, so each selection
		// change swaps the whole table content.
		IViewerObservableValue tableTarget = ViewerProperties.input().observe(tableViewerWidget.getViewer());
		dbc.bindValue(tableTarget, selectionSource, null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				// Both cursor calls post to the UI thread asynchronously, so on the UI thread the
				// wait cursor and its reset run only after this conversion has returned.
				MeasurementView.this.busyTrue();
				IObservable observable = null;
				// respond to selection "master"
				if (value instanceof Project) {
					observable = EMFObservables.observeList(Realm.getDefault(), (Project) value, CorePackage.Literals.PROJECT__ALL_DATA_RECORD_VALUES);
				} else if (value instanceof VCI) {
					observable = EMFObservables.observeList(Realm.getDefault(), (VCI) value, CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
				} else if (value instanceof Device) {
					observable = EMFObservables.observeList(Realm.getDefault(), (Device) value, CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES);
				}else if(value instanceof Vehicle){
					Vehicle vehicle = (Vehicle) value;	
					observable = EMFObservables.observeList(Realm.getDefault(), vehicle.getVci(), CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
				} else {
					// Any other selection, including null, gives an empty list, which clears the
					// table.
					observable = new EmptyObservableList(Realm.getDefault());
				}
				MeasurementView.this.busyFalse();
				return observable;
			}
		});
		// Resizes the columns after binding so they fit the input that binding set.
		tableViewerWidget.sizeColumns();
	}

	private TableViewerWidget createDataRecordTable(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - createDataRecordTable ... ");
		tableViewerWidget = new TableViewerWidget(parent, 1, "drv");
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewerWidget.getViewer().getControl());
		ObservableListContentProvider provider = new ObservableListContentProvider();
		tableViewerWidget.setContentProvider(provider);
		LOGGER.log(LoggerUtils.INTER, "... creating table layout and columns for name and value ...");
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		LOGGER.log(LoggerUtils.INTER, "adding column 'ECU'");
		// The ECU column follows the path from a value's device container to the device name,
		// observed over the provider's known elements, so renamed devices update in place.
		IObservableMap map1 = EMFProperties.value(FeaturePath.fromList(CorePackage.Literals.DATA_RECORD_VALUE__DEVICE_CONTAINER,
				CorePackage.Literals.DEVICE__DEVICE_NAME)).observeDetail(provider.getKnownElements());
		TableViewerColumn ecuNameColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, map1, provider, null, true, SWT.BOLD, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableElectronicControlUnit, tableLayout, ecuNameColumn, 10, 20, true, SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER, "adding column 'Name'");
		TableViewerColumn paramNameColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, DataRecordPackage.Literals.VALUE__PARAMETER_SHORT_NAME, provider, null, false, 0, true);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableName, tableLayout, paramNameColumn, 70, 20, true, SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER, "adding column 'value'");
		IObservableMap map = EMFProperties.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(provider.getKnownElements());
		// The observed map ties the label to changes of the value feature, while getText formats
		// the whole element through the shared formatter instead of showing the raw feature.
		ObservableMapTableLabelProvider labelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {
			@Override
			public String getText(Object element) {
				return DataRecordValueFormatter.getInstance().format(element, true);
			}

		};
		TableViewerColumn paramValueColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, null, null, labelProvider, true, false, 0);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableValue, tableLayout, paramValueColumn, 30, 20, true, SWT.RIGHT);

		LOGGER.log(LoggerUtils.INTER, "adding column 'unit'");
		TableViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(
				tableViewerWidget, DataRecordPackage.Literals.NUMBER_VALUE__UNIT,
				provider, null, false, 0, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableUnit, 
				tableLayout, unitColumn, 40, 20, true, SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER, "adding column 'graph'");
		TableViewerColumn defaultGraphPloting = addComboBoxPlot(tableViewerWidget);
		// Graph column weight 70 with minimum width 20, resizable, matching the weight of the name
		// column.
		tableLayout.setColumnData(defaultGraphPloting.getColumn(), new ColumnWeightData(70, 20, true));
		
		LOGGER.log(LoggerUtils.INTER, "adding filter to tableViewer ...");
		// Keeps only Value rows whose parameter description starts with "MV: ". Values without a
		// description, and every non-Value element, are hidden.
		tableViewerWidget.getViewer().addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof Value) {
					String parameterDescription = ((Value) element).getParameterDescription();
					if (parameterDescription != null) {
						return parameterDescription.startsWith("MV: ");//only MeasuredValue
					}
				}
				return false;
			}
		});

		tableViewerWidget.sizeColumns();
		LOGGER.log(LoggerUtils.END, "END - createDataRecordTable.");

		return tableViewerWidget;
	}

	/**
	 * Climbs eContainer through nested composite values until the container is no longer a
	 * composite, then casts it to DataRecord. For example, composite A inside composite B inside
	 * record R returns R. A container of any other type fails the cast.
	 */
	DataRecord getParentDataRecord(CompositeDataRecordValue compositeDataRecordValue) {
		if (compositeDataRecordValue.eContainer() instanceof CompositeDataRecordValue) {
			return getParentDataRecord((CompositeDataRecordValue) compositeDataRecordValue.eContainer());
		} else {
			return (DataRecord) compositeDataRecordValue.eContainer();
		}
	}

	/**
	 * Builds the graph column, whose label provider shows the chosen graph and whose editing
	 * support changes it.
	 */
	private TableViewerColumn addComboBoxPlot(final TableViewerWidget tableViewerWidgetLocal) {
		LOGGER.log(LoggerUtils.START, "START - addComboBoxPlot ...");
		TableViewerColumn tvc = new TableViewerColumn(tableViewerWidgetLocal.getTableViewer(), SWT.LEFT);
		tvc.getColumn().setText(Messages.get().measurementTableGraph);
		ColumnLabelProvider labelProvider = createLabelProvider();
		tableViewerWidgetLocal.setCustomLabelProvider(tvc, labelProvider);
		LOGGER.log(LoggerUtils.INTER, "creating editing support for graph column ...");
		EditingSupport editingSupport = createEditingSupport(tableViewerWidgetLocal);
		tvc.setEditingSupport(editingSupport);
		LOGGER.log(LoggerUtils.END, "END - addComboBoxPlot.");
		return tvc;
	}

	private EditingSupport createEditingSupport(final TableViewerWidget tableViewerWidgetLocal) {
		return new EditingSupport(tableViewerWidgetLocal.getTableViewer()) {

			@Override
			protected CellEditor getCellEditor(Object element) {
				// A new read-only combo editor is built on every edit request, so its choices
				// always reflect the element being edited.
				ComboBoxViewerCellEditor cellEditor = new ComboBoxViewerCellEditor((Composite) getViewer().getControl(), SWT.READ_ONLY);
				cellEditor.setContenProvider(new ArrayContentProvider());
				cellEditor.setLabelProvider(new ColumnLabelProvider() {
					@Override
					public String getText(Object elementInner) {
						return ((RegisteredGraphView) elementInner).name;
					}
				});

				// Numeric values are offered the line and gauge views, plus the null-id removal
				// entry that filter keeps.
				if (element instanceof IntegerValue || element instanceof DoubleValue) {
					cellEditor.setInput(filter(registeredGraphViews,
							"com.quaterio.diagfw.application.view.graph.line", "com.quaterio.diagfw.application.view.graph.gauge"));
				} else if (element instanceof StringValue) {
					StringValue stringValue = (StringValue) element;
					EList<String> possibleValuesList = stringValue.getPossibleValuesList();
					if (possibleValuesList != null) {
						// Strings are offered the switch view only when the possible values
						// contain exactly "On" or "True", case-sensitive. Otherwise no input is
						// set and the combo opens empty.
						if (possibleValuesList.contains("On") || possibleValuesList.contains("True")) {
							cellEditor.setInput(filter(registeredGraphViews, "com.quaterio.diagfw.application.view.graph.switch"));
						}
					}
				} else if (element instanceof DataRecord) {
					DataRecord dataRecord = (DataRecord) element;
					// A data record with exactly one value is offered every registered graph view,
					// unfiltered.
					if (dataRecord.getAllDataRecordValues().size() == 1) {
						cellEditor.setInput(registeredGraphViews);
					}
				}
				return cellEditor;
			}

			// Keeps registry order. Null-id entries are always kept, and the break stops an entry
			// being added twice when the same id is passed more than once.
			private List<RegisteredGraphView> filter(List<RegisteredGraphView> registeredGraphViews, String... names) {
				List<RegisteredGraphView> result = new ArrayList<RegisteredGraphView>();
				for (RegisteredGraphView graph : registeredGraphViews) {
					if (graph.id == null) {
						result.add(graph);
					}
					for (String name : names) {
						if (name != null && name.equals(graph.id)) {
							result.add(graph);
							break;
						}
					}
				}
				return result;
			}

			@Override
			protected boolean canEdit(Object element) {
				// Records are editable only with a single value, because setValue edits just the
				// first value of a record.
				if (element instanceof IntegerValue || element instanceof DoubleValue || element instanceof StringValue) {
					return true;
				}
				else if (element instanceof DataRecord) {
					DataRecord dataRecord = (DataRecord) element;
					if (dataRecord.getAllDataRecordValues().size() == 1) {
						return true;
					}
				}
				return false;
			}

			@Override
			protected Object getValue(Object element) {
				// Uses the first graph of the value's watch element and matches its id to a
				// registered view ignoring case. When no match is found it returns null, which
				// leaves the combo without a selection.
				if (element instanceof DataRecordValue) {
					// search view instance for this dataRecordValue
					WatchElement watchElement = WatchListHelper.getInstance().getWatchElement((DataRecordValue) element);
					EList<View> graphs = watchElement.getGraphs();
					if (!graphs.isEmpty()) {
						View view = graphs.get(0);
						for (RegisteredGraphView registeredGraphView : registeredGraphViews) {
							if (registeredGraphView.id != null && registeredGraphView.id.equalsIgnoreCase(view.getId())) {
								return registeredGraphView;
							}
						}
					}
				}
				return null;
			}

			@Override
			protected void setValue(Object element, Object value) {
				// A record row stands in for its first value; canEdit ensures such a record has
				// exactly one.
				if (element instanceof DataRecord) {
					element = ((DataRecord)element).getAllDataRecordValues().get(0);
				}
				if (element instanceof DataRecordValue) {
					// Any value that is not a registered view entry, such as null, is treated as
					// removing the graph.
					if (value instanceof RegisteredGraphView) {
						GraphSettings.getInstance().applyGraphSettings((DataRecordValue) element, 
								((RegisteredGraphView) value).id, tableViewerWidget);
					} else {
						GraphSettings.getInstance().applyGraphSettings((DataRecordValue) element, null, tableViewerWidget);
					}
				}
				// After every edit, even one that changed nothing, the topology view is brought to
				// the front.
				setFocusOnTopologyView();
			}
		};
	}

	private ColumnLabelProvider createLabelProvider() {
		ColumnLabelProvider labelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof IntegerValue || element instanceof DoubleValue || element instanceof StringValue) {
					// A value not yet read shows an empty graph cell instead of the "please
					// select" label.
					if (((Value) element).getValue() == null) {
						return "";
					} else {
						return addComboBox(element);
					}
				} else if (element instanceof DataRecord) {
					DataRecord dataRecord = (DataRecord) element;
					if (dataRecord.getAllDataRecordValues().size() == 1) {
						return addComboBox(dataRecord.getAllDataRecordValues().get(0));
					}
				}
				return "";
			}

			// Finds the watch element by identity with the value. It returns the registered view
			// name only when the first graph has a live instance and its id matches exactly,
			// case-sensitive unlike getValue. In every other case it returns the "please select"
			// label.
			private String addComboBox(Object element) {
				WatchList watchlistLocal = WatchListHelper.getInstance().getWatchlist();
				for (WatchElement watchElement : watchlistLocal.getElements()) {
					if (watchElement.getValue() == element) {
						View view = watchElement.getGraphs().isEmpty() ? null : watchElement.getGraphs().get(0);
						GraphView viewInstance = view != null ? (GraphView) view.getInstance() : null;
						if (viewInstance != null) {
							for (RegisteredGraphView graphElement : registeredGraphViews) {
								if (graphElement.id != null && graphElement.id.equals(view.getId())) {
									return graphElement.name;
								}
							}
						}
						return PLEASE_SELECT;
					}
				}
				return PLEASE_SELECT;
			}
		};
		return labelProvider;
	}

	@Override
	protected void selectionChanged(ISelection selection) {
		// Runs the inherited selection handling under the wait cursor, then refits the columns to
		// the new rows.
		busyTrue();
		super.selectionChanged(selection);
		tableViewerWidget.sizeColumns();
		TableView.columnResize(tableViewerWidget);
		busyFalse();

		
	}

	@Override
	public void setFocus() {
		// Gaining focus pushes the current model state into every bound target again.
		dbc.updateTargets();
	}

	/**
	 * Pairs a view registry id with its display label; a null id marks the removal entry.
	 */
	public static class RegisteredGraphView {
		String name;
		String id;

		public RegisteredGraphView(String id, String name) {
			this.id = id;
			this.name = name;
		}

	}
	/**
	 * Checks the active part of the first workbench window's active page and returns true when its
	 * id contains this view's id.
	 */
	boolean checkIfOnMeasurementPerspective(){
		IWorkbenchPage wbp =
			    PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
			if(wbp.getActivePartReference().getId().contains(MeasurementView.ID)){
				return true;
			}
			return false;
	}
	void busyTrue(){
		setBusyCursor(Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT));
	}
	void busyFalse() {
		setBusyCursor(Display.getDefault().getSystemCursor(-1));
	}
	private void setBusyCursor(final Cursor cursor) {
		// The cursor change is posted with asyncExec, so busyTrue and busyFalse can be called from
		// any thread. With no active shell nothing changes, and failures are only logged at
		// FINEST.
		Display.getDefault().asyncExec(new Runnable() {
			
			@Override
			public void run() {
				try{
				if(Display.getDefault().getActiveShell()!=null) {
					Display.getDefault().getActiveShell().setCursor(cursor);
				}
				}catch (Exception e) {
					LOGGER.log(Level.FINEST, "Error while changing mouse cursor: ", e);
				}
				
			}
		});
		
	}
	
	  public  void setFocusOnTopologyView() {
		    try {
		      // Opens or activates the topology view in the active page; a PartInitException is
		      // only logged at FINEST.
		      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.quaterio.diagfw.application.view.topology");
		    } catch (PartInitException e1) {
		      LOGGER.finest(e1.getMessage());
		    }
		  }
	public void getListOfMVValues() {
		// The topology selection decides the scope: a Vehicle or VCI covers every data record in
		// the project, and a Device covers only its available records.
		Object inputElement= ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();
		if(inputElement instanceof Vehicle ||inputElement instanceof VCI){
			for (DataRecord dr : ProjectHandler.INSTANCE
					.getProject().getAllDataRecords()) {
				// For example, selecting device D whose records are "MV: speed" and "status" adds
				// only the speed record under D, and calling again adds nothing new.
				boolean isMV = dr.getDescription().startsWith("MV: ");
				// The device key is the record's container, cast to Device.
				Device device = (Device) dr.eContainer();
				if(isMV) {
					if (!measurementValuesForUpdating.containsKey(device)) {
						measurementValuesForUpdating.put(device,new ArrayList<DataRecord>());
					}
					if (!measurementValuesForUpdating.get(device).contains(dr)) {
						measurementValuesForUpdating.get(device).add(dr);
					}
				}
			}
		}else if(inputElement instanceof Device){
			for (DataRecord dr : ((Device) inputElement)
					.getAvailableDataRecords()) {
				boolean isMV = dr.getDescription().startsWith("MV: ");
				Device device = (Device) inputElement;
				if(isMV) {
					if (!measurementValuesForUpdating.containsKey(device)) {
						measurementValuesForUpdating.put(device,new ArrayList<DataRecord>());
					}
					if (!measurementValuesForUpdating.get(device).contains(dr)) {
						measurementValuesForUpdating.get(device).add(dr);
					}
				}
			}
		}
		
	}
	/**
	 * Does nothing when no updater instance exists yet.
	 */
	protected void checkIfUpdaterStoped(){
    	if(MeasurementUpdater.eInstance!=null)
    		MeasurementUpdater.eInstance.startUpdater();
	}
		
}
