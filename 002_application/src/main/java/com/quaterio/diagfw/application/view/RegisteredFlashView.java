/*
 * Builds a workbench view that lists firmware files from the EDB API in an eleven-column table,
 * with sorting on each column and a search box. createContent loads the list through
 * getAllFirmwares and installs an ArrayContentProvider. For each column it then creates a label
 * provider, reuses that same provider in the column's sorter and gives the column an equal layout
 * weight. The search box drives a FlashFilter kept in a field, and each change refreshes the
 * viewer. When the view gets focus, it stores the active part's site ID in DiagnosticApplication
 * and resizes the columns to fit their content.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.viewerwidget.FilterListener;
import com.quaterio.appfw.ui.viewerwidget.TableColumnSorter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.UpdateState;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.impl.FirmwareImpl;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.I18nHandlerForEdb;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/***
 * This class creates a view containing a flexibly configurable TableViewer. The
 * view shows a table containing Firmware files.
 */
public class RegisteredFlashView extends AbstractViewPart {

	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.registeredflashview";
	/**
	 * Holds the list returned by the EDB API; getAllFirmwares fills it on its first successful
	 * fetch.
	 */
	private List<Firmware> firmwares;
	/**
	 * Obtained when the view object is constructed; if it is null, getAllFirmwares yields an empty
	 * list and the table shows no rows.
	 */
	private EdbApi edbApi = EdbHandler.INSTANCE.init();

	private TableViewerWidget tableViewerWidget;
	/**
	 * Search filter that the search box listener updates; it is created after the listener is
	 * registered, and the listener reads this field only when it fires.
	 */
	private FlashFilter filter;
	private static final Logger LOGGER = Logger.getLogger(RegisteredFlashView.class.getName());

	/**
	 * Creates the composite for the tableViewer
	 * 
	 * @param parent
	 * 
	 */
	@Override
	protected Control createContent(Composite parent) {
		tableViewerWidget = new TableViewerWidget(parent, 1, ID);

		// ArrayContentProvider turns the List from getAllFirmwares into rows, one Firmware object
		// per row.
		tableViewerWidget.getTableViewer().setContentProvider(ArrayContentProvider.getInstance());
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();
		tableViewerWidget.getTableViewer().setInput(getAllFirmwares());
		tableViewerWidget.getTableViewer().getTable().setHeaderVisible(true);
		tableViewerWidget.getTableViewer().getTable().setLinesVisible(true);
		// Assigns the Eclipse 4 CSS id "Table" so the workbench theme can style this table.
		tableViewerWidget.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		// module
		TableViewerColumn moduleColumn = createTableViewerColumn(Messages.get().faultsViewModule,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider moduleColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					// Shows the diagnostic code's long name, or an empty cell when the firmware
					// has no diagnostic code.
					return ((Firmware) element).getDiagCode() != null ? ((Firmware) element).getDiagCode()
							.getLongNameTi() : "";
				} else {
					return "";
				}
			}

		};
		moduleColumn.setLabelProvider(moduleColumnLabelProvider);
		applySortingOnFirmwareTable(moduleColumn, moduleColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, moduleColumn);

		// State
		TableViewerColumn statusColumn = createTableViewerColumn(Messages.get().flashTableState,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider statusColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					Firmware firmware = (Firmware) element;
					UpdateState updateState = firmware.getUpdateState();
					if (updateState != null) {
						// The update state is translated through the EDB i18n handler using its
						// "NAME" key.
						return I18nHandlerForEdb.INSTANCE.translateFirmware(updateState, "NAME");
					}
				}
				// Non-Firmware rows, and firmware with no update state, return null rather than an
				// empty string, and the sorter compares this value as it is.
				return null;
			}
		};
		statusColumn.setLabelProvider(statusColumnLabelProvider);
		applySortingOnFirmwareTable(statusColumn, statusColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, statusColumn);
		
		// name
		TableViewerColumn displayNameColumn = createTableViewerColumn(Messages.get().flashTableName,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider displayNameColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					Firmware firmware = (Firmware) element;
					return I18nHandlerForEdb.INSTANCE.translateFirmware(firmware, "DISPLAYNAME");
				}
				// Falls back to the standard label text: toString of the element, or "" for null.
				return super.getText(element);
			}
		};
		displayNameColumn.setLabelProvider(displayNameColumnLabelProvider);
		applySortingOnFirmwareTable(displayNameColumn, displayNameColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, displayNameColumn);
		// description
		TableViewerColumn descriptionColumn = createTableViewerColumn(Messages.get().flashTableDescription,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider descriptionColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					return I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DISPLAYCOMMENT");
				}
				return super.getText(element);
			}

		};
		descriptionColumn.setLabelProvider(descriptionColumnLabelProvider);
		applySortingOnFirmwareTable(descriptionColumn, descriptionColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, descriptionColumn);

		// Detailed description
		TableViewerColumn detailedDescriptionColumn = createTableViewerColumn(
				Messages.get().flashTableDetailedDescription, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider detailedDescriptionColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				String cellValue = "";
				// Translation is tried only for FirmwareImpl instances with a UUID; every other
				// row gets an empty cell.
				if (element instanceof FirmwareImpl && ((FirmwareImpl) element).getUuid() != null) {
					cellValue = I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DETAILEDDESCRIPTION");
				}
				return cellValue;
			}
		};
		detailedDescriptionColumn.setLabelProvider(detailedDescriptionColumnLabelProvider);
		applySortingOnFirmwareTable(detailedDescriptionColumn, detailedDescriptionColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, detailedDescriptionColumn);

		// brp software number
		TableViewerColumn brpSwNoColumn = createTableViewerColumn(Messages.get().flashTableSoftwareNumber,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider brpSwNoColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// From this column onward, each provider casts the row straight to Firmware and
				// shows one of its raw number or comment fields untranslated.
				Firmware firmware = (Firmware) element;
				return firmware.getBrpSwNumber();
			}

		};
		brpSwNoColumn.setLabelProvider(brpSwNoColumnLabelProvider);
		applySortingOnFirmwareTable(brpSwNoColumn, brpSwNoColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, brpSwNoColumn);
		// BRP calibration number
		TableViewerColumn brpCalibrationColumn = createTableViewerColumn(Messages.get().flashTableCalibrationNumber,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider brpCalibrationColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Firmware firmware = (Firmware) element;
				return firmware.getBrpCalibrationNumber();
			}

		};
		brpCalibrationColumn.setLabelProvider(brpCalibrationColumnLabelProvider);
		applySortingOnFirmwareTable(brpCalibrationColumn, brpCalibrationColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, brpCalibrationColumn);
		// BRP assembly number
		TableViewerColumn brpAssemblyNoColumn = createTableViewerColumn(Messages.get().flashTableAssemblyNumber,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider brpAssemblyNoColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Firmware firmware = (Firmware) element;
				return firmware.getBrpAssemblyNumber();
			}

		};
		brpAssemblyNoColumn.setLabelProvider(brpAssemblyNoColumnLabelProvider);
		applySortingOnFirmwareTable(brpAssemblyNoColumn, brpAssemblyNoColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, brpAssemblyNoColumn);
		// Manufacturer software number
		TableViewerColumn manufacturerSwNoColumn = createTableViewerColumn(
				Messages.get().flashTableManufacturerSoftwareNumber, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider manufacturerSwNoColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Firmware firmware = (Firmware) element;
				return firmware.getManufacturerSwNumber();
			}

		};
		manufacturerSwNoColumn.setLabelProvider(manufacturerSwNoColumnLabelProvider);
		applySortingOnFirmwareTable(manufacturerSwNoColumn, manufacturerSwNoColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, manufacturerSwNoColumn);

		// manufacturerCalibreationNoColumn
		TableViewerColumn manufacturerCalibreationNoColumn = createTableViewerColumn(
				Messages.get().flashTableManufacturerCalibrationNumber, tableViewerWidget.getTableViewer());
		final ColumnLabelProvider manufacturerCalibreationNoColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Firmware firmware = (Firmware) element;
				return firmware.getManufacturerCalibrationNumber();
			}

		};
		manufacturerCalibreationNoColumn.setLabelProvider(manufacturerCalibreationNoColumnLabelProvider);
		applySortingOnFirmwareTable(manufacturerCalibreationNoColumn, manufacturerCalibreationNoColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, manufacturerCalibreationNoColumn);

		// comments
		TableViewerColumn commentColumn = createTableViewerColumn(Messages.get().comment,
				tableViewerWidget.getTableViewer());
		final ColumnLabelProvider commentColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Firmware firmware = (Firmware) element;
				return firmware.getComment();
			}

		};
		commentColumn.setLabelProvider(commentColumnLabelProvider);
		applySortingOnFirmwareTable(commentColumn, commentColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 30, true, SWT.LEFT, commentColumn);

		// filter
		if (tableViewerWidget.getViewer().getFilters()[0] != null) {
			tableViewerWidget.getViewer().removeFilter(tableViewerWidget.getViewer().getFilters()[0]);
		}
		tableViewerWidget.addSearchboxFilterListener(new FilterListener() {
			@Override
			public void filterChanged(String content) {
				// Passes the typed text to the FlashFilter and refreshes the viewer, so the filter
				// runs again on every row.
				filter.setSearchText(content);
				tableViewerWidget.getTableViewer().refresh();
			}
		});
		filter = new FlashFilter();
		tableViewerWidget.getViewer().addFilter(filter);

		ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());

		return parent;
	}

	/**
	 * Creates a plain column on the given viewer and sets its header text; the label provider and
	 * layout are attached by the caller.
	 */
	private TableViewerColumn createTableViewerColumn(String title, TableViewer viewer) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		return viewerColumn;
	}

	/**
	 * This will apply sorting on the column by listening the click event on
	 * each column.
	 * 
	 * @param col
	 * @param labelProvider
	 */
	public void applySortingOnFirmwareTable(TableViewerColumn col, final ILabelProvider labelProvider) {
		// The sorter compares the same strings the cell displays, so the sort order matches what
		// the user sees. For example, the state column sorts by translated state names, not by the
		// UpdateState values.
		new TableColumnSorter(tableViewerWidget.getTableViewer(), col.getColumn()) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {

				String t1 = labelProvider.getText(e1);
				String t2 = labelProvider.getText(e2);

				// The comparison is delegated to TableHelper, which decides how null and empty
				// labels are ordered.
				return TableHelper.INSTANCE.compareForSorter(t1, t2);

			}
		};
	}

	/**
	 * This method sets following for the columns : 1) resizing/proportions in
	 * width the columns 2) alignment of their content
	 * 
	 * @param tableLayout
	 * @param weight
	 * @param minimumWidth
	 * @param resizable
	 * @param alignement
	 * @param viewerColumn
	 */
	public void setColumnAndDataLayout(AbstractColumnLayout tableLayout, int weight, int minimumWidth,
			boolean resizable, int alignement, TableViewerColumn viewerColumn) {

		// All eleven columns use weight 10 and a minimum of 30 pixels, so each gets 10/110, that
		// is one eleventh, of the width the table layout shares out.
		tableLayout.setColumnData(viewerColumn.getColumn(), new ColumnWeightData(weight, minimumWidth, resizable));
		viewerColumn.getColumn().setAlignment(alignement);

	}

	@Override
	public void setFocus() {
		// Reads the active part from the workbench window, so this must run on the UI thread with
		// an active page.
		DiagnosticApplication.trackFaultsViewActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActivePart().getSite().getId();

		// Lets the widget size its columns first; columnResize then packs each column to its
		// content.
		tableViewerWidget.sizeColumns();
		columnResize();

	}

	public void columnResize() {

		// Checks that the viewer exists, the widget is not disposed and the viewer has a table;
		// together with the later table check, this lets setFocus call the method while the view
		// is being torn down.
		if (tableViewerWidget.getTableViewer() != null && !tableViewerWidget.isDisposed()
				&& tableViewerWidget.getTableViewer().getTable() != null) {
			Table table = tableViewerWidget.getTableViewer().getTable();
			if (!table.isDisposed()) {
				int n = table.getColumnCount();
				for (int i = 0; i < n; i++) {
					// pack sets each column's width to fit its header and cell contents, which
					// replaces the equal weights for the current width.
					table.getColumn(i).pack();
					table.getColumn(i).reskin(16);
				}
			}
		}

	}

	/**
	 * Fetches from the EDB API only when no list is cached yet and an API handle exists, and
	 * caches the result in firmwares.
	 */
	public List<Firmware> getAllFirmwares() {
		if (null == firmwares && edbApi != null) {
			firmwares = edbApi.getALlFirmwareFiles();
			return firmwares;
		}
		return new ArrayList<Firmware>();

	}
}
