/*
 * Shows data record values of the element selected in the master view, keeping only values whose
 * container is the composite named "AdditionalVehicleInfo". The bind step turns the selected
 * Project, VCI, Device or Vehicle into an observable list. The table shows that list in ECU, name,
 * value and unit columns. Choosing a row binds its rowObject to a large label. The refresh method
 * hands a flag to setFocus, which re-applies the filter and updates the binding targets.
 * Separately, getListOfMVValues gathers records described with "MV: " into a per-device map, and
 * the constructor starts the shared measurement updater when one exists.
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
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;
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
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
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

/**
 * View displaying the additional vehicle info data record values in a table.
 */
public class ExtrasView extends AbstractViewPart {
	static final Logger LOGGER=Logger.getLogger(ExtrasView.class.getName());
	/**
	 * Id of extras view
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.extras";
	// --------------------------------------
	// application members
	// --------------------------------------
	/**
	 * Table which displays DataRecords and theirs Variables.
	 */
	TableViewerWidget dataRecordTable;

	/**
	 * Set by createDataRecordTable, which also returns it into dataRecordTable, so both fields
	 * hold the same widget after createContent; bind, selectionChanged and setFocus use this field
	 * and so require createContent to have run first.
	 */
	TableViewerWidget tableViewerWidget;

	/**
	 * Keyed by the device that contains each record; each list holds a given record at most once.
	 * It is filled by getListOfMVValues and is not cleared anywhere in this class.
	 */
	Map<Device, List<DataRecord>> measurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();

	ScheduledExecutorService scheduler;

	Runnable runnable;

	/**
	 * Set to true only by refresh and reset by setFocus, so the re-filtering in setFocus runs once
	 * per refresh rather than on every ordinary focus change.
	 */
	boolean isFromRefresh = false;

	public ExtrasView() {
		super();
		LOGGER.log(LoggerUtils.START,"START - ExtrasView - constructor ...");
		PlatformUI.getWorkbench().getViewRegistry().getViews();
		LOGGER.log(LoggerUtils.END,"END - ExtrasView - constructor.");
		// Runs on every construction of the view, so each new instance restarts the shared updater
		// if one exists.
		checkIfUpdaterStoped();
	}
	
	@Override
	protected Control createContent(Composite parent) {
		// Wall-clock milliseconds, kept to log the total build time; for example, a start of 1000
		// and an end of 1250 logs SUM 250ms.
		long start = new Date().getTime();
		LOGGER.log(Level.FINE,new StringBuilder("START - creating UI for Measurement Custom view ...").append(start).append("ms").toString());

		// -----------------------------------------------
		// create toolbar
		// -----------------------------------------------
		ToolBarManager toolbarManager=new ToolBarManager();
		LOGGER.log(LoggerUtils.INTER,"button load added to watchlist toolbar ... ");
		LOGGER.log(LoggerUtils.INTER,"button save added to watchlist toolbar ...");
		// The toolbar control is created on the parent before the label and the group, so it comes
		// first among the parent's children.
		toolbarManager.createControl(parent);
		// ------------------------
		// Current Selection label
		// ------------------------		
		final BiggerTextTableRow tableRow = new BiggerTextTableRow();
		// Label that shows the value of the selected row; its text is supplied by the data binding
		// set up in the selection listener below.
		final StyledText selectedRowData = tableRow.getStyledTextLabel(parent, 1, 18);
	
		// ----------------------------------------------
		// create group for current data record values
		// ----------------------------------------------

		Group dataRecordGroup = super.createGroup(parent, Messages.get().groupTitleDataRecord, SWT.NULL);
		dataRecordTable = createDataRecordTable(dataRecordGroup);
		
		final TableViewer table = dataRecordTable.getTableViewer();
		table.getTable().setFont(Constants.FONT_16);

		// Fires on every text change, including text pushed in by the binding, so the label colour
		// follows the live value of the bound row.
		selectedRowData.addListener(SWT.Modify, new Listener() {

			@Override
			public void handleEvent(Event event) {
				if (selectedRowData.getText() != null) {
					tableRow.setColourBasedOnValue();
				}

			}
		});

		// A single context is reused for every selection; it is disposed before each new binding
		// so that only the current row drives the label.
		final DataBindingContext ctx = new DataBindingContext();

		table.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				final Object rowData = selection.getFirstElement();
				// An empty selection blanks the label and returns without creating a binding.
				if (rowData == null) {
					selectedRowData.setText("");
					return;

				}
				// The three value types are handled identically through the bean property
				// rowObject; a row of any other type leaves the previous binding and text in
				// place.
				if (rowData instanceof IntegerValueImpl) {
					ctx.dispose();
					IObservableValue model = BeanProperties.value(IntegerValueImpl.class, "rowObject").observe(rowData);
					IObservableValue target = SWTObservables.observeText(selectedRowData);
					// With default strategies, the model value is copied into the label at once
					// and again whenever the bean reports a change to rowObject.
					ctx.bindValue(target, model);

				} else if (rowData instanceof StringValueImpl) {
					ctx.dispose();
					IObservableValue model = BeanProperties.value(StringValueImpl.class, "rowObject").observe(rowData);
					IObservableValue target = SWTObservables.observeText(selectedRowData);
					ctx.bindValue(target, model);
				} else if (rowData instanceof DoubleValueImpl) {
					ctx.dispose();
					IObservableValue model = BeanProperties.value(DoubleValueImpl.class, "rowObject").observe(rowData);
					IObservableValue target = SWTObservables.observeText(selectedRowData);
					ctx.bindValue(target, model);
				}
			}

		});

		// activate copy to clipboard functionality
		ViewUtils.createCopyListener(dataRecordTable.getTableViewer());

		long end = new Date().getTime();
		LOGGER.log(Level.FINE,new StringBuilder("END - creating UI for Measurement Custom view ...").append(end).append("ms").toString());
		long totalTime = end - start;
		LOGGER.log(Level.FINE,new StringBuilder("SUM - creating UI for Measurement Custom view... ").append(totalTime).append("ms").toString());
		return parent;
	}
	
	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START,"START - bind ...");
		// The selection of the master part, supplied by the superclass; it drives the input of the
		// table.
		IObservableValue selectionSource = getMasterObservable();

		// -----------------------------------------------------
		// bind data record table to the selected element
		// -----------------------------------------------------
		IViewerObservableValue tableTarget = ViewerProperties.input().observe(tableViewerWidget.getViewer());

		// No strategy is given for target-to-model, so only the model-to-target direction
		// converts: the selection becomes an observable list, which the
		// ObservableListContentProvider accepts as viewer input.
		dbc.bindValue(tableTarget, selectionSource, null, new UpdateValueStrategy() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.core.databinding.UpdateValueStrategy#convert(java.lang
			 * .Object)
			 */
			@Override
			public Object convert(Object value) {

				// busyTrue and busyFalse each queue an asyncExec, so both cursor changes apply on
				// the UI thread after this conversion finishes, in that order.
				busyTrue();
				IObservable observable = null;

				if (value instanceof Project) {
					observable = EMFObservables.observeList(Realm.getDefault(), 
							(Project) value, CorePackage.Literals.PROJECT__ALL_DATA_RECORD_VALUES);
				} else if (value instanceof VCI) {
					observable = EMFObservables.observeList(Realm.getDefault(), 
							(VCI) value, CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
				} else if (value instanceof Device) {
					observable = EMFObservables.observeList(Realm.getDefault(), 
							(Device) value, CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES);
				} else if (value instanceof Vehicle) {
					// A Vehicle shows the list of its VCI rather than a list of its own.
					observable = EMFObservables.observeList(Realm.getDefault(), 
							((Vehicle) value).getVci(), CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
				} else {
					// Null or any other selection yields an empty list, which clears the table.
					observable = new EmptyObservableList(Realm.getDefault());
				}
				busyFalse();

				return observable;
			}

		});
		tableViewerWidget.sizeColumns();
	}
	private TableViewerWidget createDataRecordTable(Composite parent) {
		LOGGER.log(LoggerUtils.START,"START - createDataRecordTable ... ");

		tableViewerWidget = new TableViewerWidget(parent, 1, "com.quaterio.diagfw.application.view.extras.ActiveExtras");
		// The layout data is applied to the parent group, not to the table, so the group grabs the
		// free space in both directions.
		GridDataFactory.fillDefaults().grab(true, true).applyTo(parent);

		// 1. set content provider
		ObservableListContentProvider provider = new ObservableListContentProvider();
		tableViewerWidget.setContentProvider(provider);
		LOGGER.log(LoggerUtils.INTER,"... creating table layout and columns for name and value ...");
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		// 2. column - ECU(Device)
		LOGGER.log(LoggerUtils.INTER,"adding column 'ECU'");
		// The path goes from a data record value to its device container and then to the device
		// name; it is observed for every element the provider knows, so the ECU label follows
		// changes to either link.
		IObservableMap map1 = EMFProperties
				.value(FeaturePath.fromList(new EStructuralFeature[] { CorePackage.Literals.DATA_RECORD_VALUE__DEVICE_CONTAINER,
						CorePackage.Literals.DEVICE__DEVICE_NAME })).observeDetail(provider.getKnownElements());
		TableViewerColumn ecuNameColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				map1, provider, null, true, 1, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableElectronicControlUnit, tableLayout, ecuNameColumn, 10, 20, true, SWT.LEFT);

		// 3. column - Name of data-record
		LOGGER.log(LoggerUtils.INTER,"adding column 'Name'");
		TableViewerColumn paramNameColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME, provider, null, false, SWT.NULL, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableName, tableLayout, paramNameColumn, 70, 20, true, SWT.LEFT);

		// 4. column - Value (formatted)
		LOGGER.log(LoggerUtils.INTER,"adding column 'value'");
		// The map observes the value feature so the column refreshes on changes, but the shown
		// text comes from DataRecordValueFormatter applied to the row element itself.
		IObservableMap map = EMFProperties.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(provider.getKnownElements());
		ObservableMapTableLabelProvider labelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.quaterio.appfw.ui.provider.ObservableMapLabelProvider#getText(
			 * java.lang.Object)
			 */
			@Override
			public String getText(Object element) {
				// use value formatter
				return DataRecordValueFormatter.getInstance().format(element, false);
			}

		};
		TableViewerColumn valueColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				null, null, labelProvider, true, false, SWT.NULL);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableValue, tableLayout, valueColumn, 30, 20, true, SWT.RIGHT);

		// 5. column - Unit
		LOGGER.log(LoggerUtils.INTER,"adding column 'unit'");
		TableViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				DataRecordPackage.Literals.NUMBER_VALUE__UNIT, provider, null, false, SWT.NULL, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableUnit, tableLayout, unitColumn, 40, 20, true, SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER,"adding column 'graph'");

		// add filter to show only values of the additional vehicle info
		LOGGER.log(LoggerUtils.INTER,"adding filter to tableViewer ...");
		// Keeps an element only if it is a Value whose direct container is a
		// CompositeDataRecordValue named exactly "AdditionalVehicleInfo"; for example, a Value
		// inside a composite named "Other", or one with a container of another type, is hidden.
		tableViewerWidget.getViewer().addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof Value) {

					EObject eobject = ((Value) element).eContainer();
					if (eobject instanceof CompositeDataRecordValue) {
						if (((CompositeDataRecordValue) eobject).getName().equals("AdditionalVehicleInfo")) {
							return true;
						} else {
							return false;
						}
					}
				}
				return false;

			}
		});
		tableViewerWidget.sizeColumns();
		LOGGER.log(LoggerUtils.END,"END - createDataRecordTable.");
		return tableViewerWidget;
	}


	private ColumnLabelProvider createLabelProvider(){
		return new ColumnLabelProvider(){
		};
	}
	
	
	@Override
	protected void selectionChanged(ISelection selection) {
		// Shows the wait cursor while the superclass handles the selection and the columns are
		// resized; busyFalse then restores it.
		busyTrue();
		super.selectionChanged(selection);
		tableViewerWidget.sizeColumns();
		TableView.columnResize(tableViewerWidget);
		busyFalse();
	}

	/**
	 * Handle the GUI observers and focus different GUI elements
	 */
	@Override
	public void setFocus() {
		// Only runs when refresh has set the flag; ordinary focus changes do nothing here.
		if (isFromRefresh) {
			dbc.updateTargets();
			ViewerFilter[] filters = tableViewerWidget.getViewer().getFilters();

			// Requires at least one filter on the viewer, normally the one installed in
			// createDataRecordTable; it is replaced with an identical filter, which makes the
			// viewer filter its rows again.
			tableViewerWidget.getViewer().removeFilter(filters[0]);

			tableViewerWidget.getViewer().addFilter(new ViewerFilter() {
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					if (element instanceof Value) {

						EObject eobject = ((Value) element).eContainer();
						if (eobject instanceof CompositeDataRecordValue) {
							if (((CompositeDataRecordValue) eobject).getName().equals("AdditionalVehicleInfo")) {
								return true;
							} else {
								return false;
							}
						}
					}
					return false;

				}
			});
			// Pushes the model values to the targets again so the table reflects the filter that
			// was just re-added.
			dbc.updateTargets();
			isFromRefresh = false;
		}
	}

	/**
	 * Holder pairing a view id with a display name; the constructor takes the id first.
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
	 * Reads the active part of the first workbench window and returns true when its id contains
	 * this view's ID, so ids that extend ID also match.
	 */
	boolean checkIfOnMeasurementPerspective() {
		IWorkbenchPage wbp = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();

		if(wbp.getActivePartReference().getId().contains(ID))
			return true;
		else
			return false;
	}

	void busyTrue() {

		setBusyCursor(Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT));
	}

	void busyFalse() {

		setBusyCursor(Display.getDefault().getSystemCursor(SWT.DEFAULT));
	}

	private void setBusyCursor(final Cursor cursor) {

		// Queued with asyncExec, so it may be called from any thread and runs later on the UI
		// thread. When there is no active shell nothing changes, and failures are only logged at
		// FINEST.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				try {
					if (Display.getDefault().getActiveShell() != null) {
						Display.getDefault().getActiveShell().setCursor(cursor);
					}
				} catch (Exception e) {
					LOGGER.log(Level.FINEST, "Error while changing mouse cursor: ", e);
				}
			}
		});
	}

	public void setFocusOnTopologyView() {

		try {
			// Opens the topology view, or activates it if it is already open; a PartInitException
			// is logged at FINEST and not rethrown.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.quaterio.diagfw.application.view.topology");
		} catch (PartInitException e) {
			LOGGER.finest(e.getMessage());
		}

	}

	public void getListOfMVValues() {
		// Requires the topology selection to be an IStructuredSelection; only its first element is
		// used.
		Object selection=((IStructuredSelection)TopologyView.getTopologySelection()).getFirstElement();
		// For a Vehicle or VCI, all data records of the project are scanned; for a Device, only
		// that device's available records; any other selection, including null, adds nothing.
		if(selection instanceof Vehicle||selection instanceof VCI){		
			for (DataRecord dataRecord : ProjectHandler.INSTANCE.getProject().getAllDataRecords()) {
				// The prefix match is case-sensitive and includes the space; a description of "MV:
				// speed" qualifies, but "mv: speed" does not.
				boolean isMV = dataRecord.getDescription().startsWith("MV: ");
				// Each project record's container is cast to Device, so records held by any other
				// container type would fail here.
				Device device = (Device) dataRecord.eContainer();
				if (isMV) {
					// Creates the device list on first use, then adds the record only if the list
					// does not already contain it, so repeated calls do not duplicate entries.
					if (!measurementValuesForUpdating.containsKey(device)) {
						measurementValuesForUpdating.put(device, new ArrayList<DataRecord>());
					}
					if (!measurementValuesForUpdating.get(device).contains(dataRecord)) {
						measurementValuesForUpdating.get(device).add(dataRecord);
					}
				}
			}
		}else if(selection instanceof Device){
			for (DataRecord dataRecord : ((Device) selection).getAvailableDataRecords()) {
				boolean isMV = dataRecord.getDescription().startsWith("MV: ");
				Device device = (Device) selection;
				if (isMV) {
					if (!measurementValuesForUpdating.containsKey(device)) {
						measurementValuesForUpdating.put(device, new ArrayList<DataRecord>());
					}
					if (!measurementValuesForUpdating.get(device).contains(dataRecord)) {
						measurementValuesForUpdating.get(device).add(dataRecord);
					}
				}
			}
		}
	}
	public void refresh(){
		// syncExec blocks the caller until setFocus has run on the UI thread; the flag is set
		// first so that setFocus performs its refresh work and then clears it.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					isFromRefresh = true;
					setFocus();
				} catch (Exception e) {
					LOGGER.log(Level.FINEST, "Error while changing mouse cursor: ", e);
				}
			}
		});
	}
	
	protected void checkIfUpdaterStoped() {
		// The updater is a static instance; nothing is started when it has not been created.
		if(MeasurementUpdater.eInstance!=null)
			MeasurementUpdater.eInstance.startUpdater();
	}
}
