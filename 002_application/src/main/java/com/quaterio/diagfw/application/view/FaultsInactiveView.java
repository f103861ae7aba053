/*
 * Shows a table of diagnostic trouble codes loaded from PossbleDTCs, with module, code and
 * description columns, a search box and sortable headers. Below the table, tabs show the possible
 * causes and service actions for the selected row. createContent builds the widgets first, and
 * bind() then links them to data. The table selection fills the detail texts through lookups keyed
 * by device name and DTC ID. The master selection sets the table input to all codes or to one
 * device's codes. refresh() closes and reopens the view, which rebuilds everything from scratch.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.FilterListener;
import com.quaterio.appfw.ui.viewerwidget.TableColumnSorter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.license.exception.PlatformSetupException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.internal.databinding.observable.EmptyObservableList;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class FaultsInactiveView extends FaultsView {

	/**
	 * Search filter for the table; it is assigned near the end of createInactiveDtcTable, and the
	 * search listener reads this field each time the search text changes.
	 */
	DTCDataFilter filter;
	/**
	 * Full list of codes from PossbleDTCs; bind() builds every table input from this list, either
	 * whole or filtered by device.
	 */
	List<DTCData> dtcs = new ArrayList<DTCData>();
	Text serviceActionsLabel;
	SashForm sashForm;
	Group faultCodeGroup;

	/**
	 * Observable of the table's single selected row, set in createContent; the service action,
	 * possible cause and DFC bindings in bind() all use it as their source.
	 */
	IObservableValue dtcTablesource;
	/**
	 * Maps a "deviceName_ID" key to the text shown for that code; createInactiveDtcTable replaces
	 * both maps with the ones returned by PossbleDTCs.
	 */
	HashMap<String, String> possibleCausesHashMap = new HashMap<String, String>();
	HashMap<String, String> serviceActionHashMap = new HashMap<String, String>();
	HashMap<String, String> dfcHashMap = new HashMap<String, String>();
	PossbleDTCs possibleDtc = new PossbleDTCs();
	/**
	 * Holds the same widget as tableViewerWidget once createContent has run, because
	 * createInactiveDtcTable stores its result in that field and also returns it.
	 */
	protected TableViewerWidget inactiveDtcTable;
	public static final String ID = "com.quaterio.diagfw.application.view.faults.inactive";

	/**
	 * Zero means the level has not been read yet; getUserAuthorisationLevel only fills it in while
	 * it is still zero.
	 */
	protected int userAuthorisationLevel = 0;

	private static final String CLASSA = "DIAGNOSTICDATAITEMCLASSA";
	private static final String CLASSB = "DIAGNOSTICDATAITEMCLASSB";
	private static final String DELIMITER = "####";
	/**
	 * Joins the device name and DTC ID into the lookup key for the cause and service-action maps.
	 */
	private static final String UNDERSCORE = "_";
	private static final Logger LOGGER = Logger.getLogger(FaultsInactiveView.class.getName());
	TableViewerWidget tableViewerWidget;

	@Override
	protected Control createContent(final Composite parent) {
		final long start = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Faults Inactive view ...").append(start).append(
				"ms").toString());

		// A vertical sash puts the fault-code table above the details tabs, so the user can resize
		// the split between them.
		sashForm = new SashForm(parent, SWT.VERTICAL);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);
		faultCodeGroup = super.createGroup(sashForm, Messages.get().faultsViewFaultCodes, SWT.NONE);
		inactiveDtcTable = createInactiveDtcTable(faultCodeGroup, ID);
		ViewUtils.createCopyListener(inactiveDtcTable.getTableViewer());

		// Must run after the table exists; bind() relies on this observable, so createContent has
		// to finish before bind() is called.
		dtcTablesource = ViewerProperties.singleSelection().observe(inactiveDtcTable.getTableViewer());
		final Group moreDetailsGroup = super.createGroup(sashForm, Messages.get().faultsViewMoreDetails, SWT.NONE);

		createMoreDetailsGroup(moreDetailsGroup);
		final long end = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Faults Inactive view...").append(end).append("ms")
				.toString());
		final long totalTime = end - start;
		LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Faults Inactive view... ").append(totalTime).append(
				"ms").toString());
		// Returns the parent composite it was given, not the sash form it created.
		return parent;
	}

	private Control createMoreDetailsGroup(final Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - creating TabFolder in More Details group ...");
		// The tabs are added in this order: possible causes, service actions, then the DFC tab if
		// it is shown, so setSelection(0) below opens the possible-causes tab.
		final CTabFolder tabFolder = new CTabFolder(parent, SWT.BORDER);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		final CTabItem possibleCausesTab = createTab(tabFolder, Messages.get().faultsViewPossibleCauses);
		final CTabItem serviceActionsTab = createTab(tabFolder, Messages.get().faultsViewServiceActions);

		final NavElement compatibleFwPartNavElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.brp.faults.dfc");

		// The DFC tab is shown when the navigation element is absent, has no filter, or has a
		// filter that reports valid; it is hidden only when a filter exists and is invalid.
		boolean visible = true;

		if (compatibleFwPartNavElement != null) {
			final Filter filter = compatibleFwPartNavElement.getFilter();
			visible = filter == null ? true : filter.isValid();
		}

		if (visible) {
			final CTabItem dfcTab = createTab(tabFolder, Messages.get().faultsViewDiagnosticFaultCode);
			dfcTab.setControl(createDFCControl(tabFolder));
		}

		// Controls are attached after all tabs exist, so the DFC tab, when present, already has
		// its control set above.
		possibleCausesTab.setControl(createPossibleCausesControl(tabFolder));
		serviceActionsTab.setControl(createServiceActionsControl(tabFolder));

		tabFolder.setSelection(0);
		LOGGER.log(LoggerUtils.END, "END - creating TabFolder.");
		return parent;
	}
	
	
	private Control createPossibleCausesControl(final CTabFolder tabFolder) {
		final Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		possibleCausesLabel = new Text(composite, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.READ_ONLY);
		possibleCausesLabel.setFont(Constants.FONT_16);
		possibleCausesLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		possibleCausesLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));
		return composite;
	}

	private Control createDFCControl(final CTabFolder tabFolder) {
		final Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		dfcLabel = new Text(composite, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.READ_ONLY);
		dfcLabel.setFont(Constants.FONT_16);
		dfcLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		dfcLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));
		return composite;
	}

	private Control createServiceActionsControl(final CTabFolder tabFolder) {
		final Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		serviceActionsLabel = new Text(composite, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI
				| SWT.READ_ONLY);
		serviceActionsLabel.setFont(Constants.FONT_16);
		serviceActionsLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		serviceActionsLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));

		return composite;
	}

	private CTabItem createTab(final CTabFolder tabFolder, final String tabText) {
		final CTabItem item = new CTabItem(tabFolder, SWT.NONE);
		item.setText(tabText);
		return item;
	}

		public TableViewerWidget createInactiveDtcTable(Composite parent, String id) {

		LOGGER.log(LoggerUtils.START, "START - createDtcTable for inactive faults ...");
		tableViewerWidget = new TableViewerWidget(parent, 1, id);
		tableViewerWidget.getTableViewer().setContentProvider(ArrayContentProvider.getInstance());
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();
		// Loads the code list and both lookup maps before the columns are built; the first input
		// set here is later replaced by the binding in bind().
		dtcs = possibleDtc.getPossibleDtcs();
		possibleCausesHashMap = PossbleDTCs.GetPossibleCausesMap();
		serviceActionHashMap = PossbleDTCs.GetServiceActionMap();

		tableViewerWidget.getTableViewer().setInput(dtcs);
		tableViewerWidget.getTableViewer().getTable().setHeaderVisible(true);
		tableViewerWidget.getTableViewer().getTable().setLinesVisible(true);
		tableViewerWidget.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");

		// Each column's label provider is also passed to the sorter, so sorting follows the text
		// the user actually sees in that column.
		final TableViewerColumn ecuCol = createTableViewerColumn(FaultsView.MODULE, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider ecuColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				final DTCData dtc = (DTCData) element;
				return dtc.getParent().getDeviceName();
			}
		};
		ecuCol.setLabelProvider(ecuColumnLabelProvider);
		applySortingOnDTCTable(ecuCol, ecuColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, ecuCol);

		final TableViewerColumn dtcCol = createTableViewerColumn(FaultsView.CODE, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider dtcColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				final DTCData dtc = (DTCData) element;
				return dtc.getName();
			}
		};
		applySortingOnDTCTable(dtcCol, dtcColumnLabelProvider);

		dtcCol.setLabelProvider(dtcColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, dtcCol);

		final TableViewerColumn desCol = createTableViewerColumn(FaultsView.DESCRIPTION, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider desColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				final DTCData dtc = (DTCData) element;
				return dtc.getDescription();
			}
		};
		applySortingOnDTCTable(desCol, desColumnLabelProvider);
		desCol.setLabelProvider(desColumnLabelProvider);
		// The weights 10, 10 and 50 share out extra width. For example, the description column
		// gets 50 of every 70 spare pixels and never shrinks below 200.
		setColumnAndDataLayout(tableLayout, 50, 200, true, SWT.LEFT, desCol);

		// replace the widget's default filter with the DTC search filter
		if (tableViewerWidget.getViewer().getFilters()[0] != null) {
			tableViewerWidget.getViewer().removeFilter(tableViewerWidget.getViewer().getFilters()[0]);
		}

		// The listener updates the filter's search text and then refreshes the viewer, so rows are
		// filtered again on every change in the search box.
		tableViewerWidget.addSearchboxFilterListener(new FilterListener() {

			public void filterChanged(final String searchText) {
				filter.setSearchText(searchText);
				tableViewerWidget.getTableViewer().refresh();
			}
		});
		filter = new DTCDataFilter();
		tableViewerWidget.getViewer().addFilter(filter);

		return tableViewerWidget;
	}

	/**
	 * Creates and returns table viewer column with given column name
	 * 
	 * @param columnName
	 * @param viewer
	 * @return
	 */
	private TableViewerColumn createTableViewerColumn(final String columnName, final TableViewer viewer) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		viewerColumn.getColumn().setText(columnName);
		return viewerColumn;
	}

	/**
	 * Copies the static authorisation level only while the field is still zero; once a non-zero
	 * value is stored, it is kept. Failures are logged at FINE and leave the field unchanged.
	 */
	private void getUserAuthorisationLevel() {
		try {
			if (userAuthorisationLevel == 0) {
				this.userAuthorisationLevel = ApplicationEditorAdvisor.authorizationLevel;
			}
		} catch (PlatformSetupException pse) {
			LOGGER.log(Level.FINE, "Error while getting user authorization level.", pse);
		}
	}

	@Override
	public void setColumnAndDataLayout(AbstractColumnLayout tableLayout, int weight, int minWidth, boolean resizable,
			int alignment, TableViewerColumn viewerColumn) {
		// Uses weight-based sizing, so the column gets a share of the table width in proportion to
		// its weight, with minWidth as a lower bound.
		tableLayout.setColumnData(viewerColumn.getColumn(), new ColumnWeightData(weight, minWidth, resizable));
		viewerColumn.getColumn().setAlignment(alignment);
	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding ...");

		LOGGER.log(LoggerUtils.INTER, "... binding service actions to DTC table ...");
		final IObservableValue serviceActionsTarget = SWTObservables.observeText(serviceActionsLabel);

		// Only the selection-to-text direction has a converter. A selected code with device "ECU1"
		// and ID 42 builds the key "ECU1_42", and its mapped text is shown. With no selection or
		// no map entry, it returns null.
		dbc.bindValue(serviceActionsTarget, dtcTablesource, null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				if (value instanceof DTCData) {
					final DTCData dtc = (DTCData) value;
					// String.valueOf turns a null device name into the text "null", so such codes
					// can still match a key that starts with "null_".
					if (serviceActionHashMap.containsKey(new StringBuilder(String.valueOf(dtc.getParent().getDeviceName()))
							.append(UNDERSCORE).append(dtc.getID()).toString())) {
						return serviceActionHashMap.get(new StringBuilder(String.valueOf(dtc.getParent().getDeviceName()))
								.append(UNDERSCORE).append(dtc.getID()).toString());
					}
				}
				return null;
			}
		});

		LOGGER.log(LoggerUtils.INTER, "... binding possible causes to DTC table ...");
		final IObservableValue possibleCausesTarget = SWTObservables.observeText(possibleCausesLabel);
		// Uses the same key scheme as the service actions, but reads the possible-causes map.
		dbc.bindValue(possibleCausesTarget, dtcTablesource, null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				if (value instanceof DTCData) {
					final DTCData dtc = (DTCData) value;
					if (possibleCausesHashMap.containsKey(new StringBuilder(String.valueOf(dtc.getParent().getDeviceName()))
							.append(UNDERSCORE).append(dtc.getID()).toString())) {
						return possibleCausesHashMap.get(new StringBuilder(String.valueOf(dtc.getParent().getDeviceName()))
								.append(UNDERSCORE).append(dtc.getID()).toString());
					}
				}
				return null;
			}
		});

		LOGGER.log(LoggerUtils.INTER, "... binding DFC to DTC table ...");
		// dfcLabel is set only when the DFC tab was built, so this binding is skipped when the tab
		// is hidden and the field is still null.
		if (dfcLabel != null) {
			final IObservableValue dfcTarget = SWTObservables.observeText(dfcLabel);
			dbc.bindValue(dfcTarget, dtcTablesource, null, new UpdateValueStrategy() {
				@Override
				public Object convert(Object value) {
					final DTCData dtc = (DTCData) value;
					// Every selection, including none, shows an empty DFC text.
					return "";
				}
			});
		}

		LOGGER.log(LoggerUtils.INTER, "... binding DTC table to selection in topology view ...");

		final IViewerObservableValue inactiveDtcTableTarget = ViewerProperties.input().observe(tableViewerWidget.getTableViewer());
		LOGGER.log(LoggerUtils.INTER, "binding values to DTC Table ...");
		// Rebuilds the table input whenever the master selection changes; the previous input is
		// disposed first if it is an observable.
		dbc.bindValue(inactiveDtcTableTarget, getMasterObservable(), null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				if (tableViewerWidget.getTableViewer().getInput() instanceof IObservable) {
					final IObservable observable = (IObservable) tableViewerWidget.getTableViewer().getInput();
					observable.dispose();
				}
				IObservable observable = null;
				// A Project, VCI or Vehicle selection shows every loaded code.
				if (value instanceof Project) {
					observable = new WritableList(dtcs, DTCData.class);
				} else if (value instanceof VCI) {
					observable = new WritableList(dtcs, DTCData.class);
				} else if (value instanceof Vehicle) {
					observable = new WritableList(dtcs, DTCData.class);
				} else if (value instanceof Device) {
					List<DTCData> dtcsDevices = new ArrayList<DTCData>();
					for (DTCData dtc : dtcs) {
						if (dtc.getParent().getDeviceName().equalsIgnoreCase(((Device) value).getDeviceName())) {
							dtcsDevices.add(dtc);
						}
					}
					observable = new WritableList(dtcsDevices, DTCData.class);
				}
				// Any other selection, including null, gives an empty list in the default realm,
				// so the table is cleared instead of keeping stale rows.
				if (observable == null) {
					observable = new EmptyObservableList(Realm.getDefault());
				}
				return observable;
			}
		});

		LOGGER.log(LoggerUtils.END, "END - binding.");

	}

	@Override
	public void setFocus() {

		// Records the id of the active part in a static field each time this view gains focus.
		DiagnosticApplication.trackFaultsViewActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActivePart().getSite().getId();

		// Columns are sized by the widget first and then packed by columnResize, so the packed
		// content widths are what remain.
		tableViewerWidget.sizeColumns();
		columnResize();
	}

	@Override
	public void columnResize() {
		// Returns early when the viewer or table is missing or the widget is disposed, since focus
		// events can arrive during teardown.
		if (inactiveDtcTable.getTableViewer() == null || inactiveDtcTable.isDisposed()
				|| inactiveDtcTable.getTableViewer().getTable() == null) {
			return;
		}
		final Table table = inactiveDtcTable.getTableViewer().getTable();
		if (!table.isDisposed()) {
			final int n = table.getColumnCount();
			for (int i = 0; i < n; i++) {
				// pack() sets each column to the width of its content and header.
				table.getColumn(i).pack();
				table.getColumn(i).reskin(16);
			}
		}

	}

	@Override
	public void refresh() {
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

		// Hides the view and recreates it, so createContent and the data loading run again. A
		// PartInitException is only logged as a warning, which can leave the view closed.
		page.hideView(page.findView(ID));
		try {
			page.showView(ID, null, IWorkbenchPage.VIEW_CREATE);
		} catch (PartInitException e) {
			LOGGER.warning(e.getLocalizedMessage());

		}

	}

	public void applySortingOnDTCTable(TableViewerColumn col, final ILabelProvider labelProvider) {

		// The sorter is created only for its side effect of being attached to the column; the
		// instance itself is not stored.
		new TableColumnSorter(tableViewerWidget.getTableViewer(), col.getColumn()) {

			@Override
			protected int doCompare(final Viewer viewer, final Object firstObject, final Object secondObject) {
				final String firstObjectText = labelProvider.getText(firstObject);
				final String secondObjectText = labelProvider.getText(secondObject);
				// Compares the two rows' column texts through TableHelper, so the sort order
				// matches the text shown in the column.
				return TableHelper.INSTANCE.compareForSorter(firstObjectText, secondObjectText);
			}
		};
	}

}
