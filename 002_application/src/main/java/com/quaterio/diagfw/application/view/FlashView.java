/*
 * Shows firmware (flash) files for the current workbench selection in two tables: valid files,
 * collected per device through FlashFileManager, and compatible files, queried from the EDB API by
 * each device's ECU variant name. createContent builds both tables and wires them up: double-click
 * runs the valid or compatible flash handler, a Control-key shortcut copies rows to the clipboard,
 * and an optional button opens a local flash file. Selections arrive through selectionChanged,
 * which hands the first element to setInput. setInput rebuilds both table inputs and records the
 * selected device in a static field that getSelectedDevice exposes, so createContent must run
 * before any input is set.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.UpdateState;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.utils.DumpException;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;
import com.quaterio.brp.edb.impl.FirmwareImpl;
import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.commons.FlashFileManager;
import com.quaterio.diagfw.application.commons.I18nHandlerForEdb;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.handler.CompatibleFlashHandler;
import com.quaterio.diagfw.application.handler.LicenseHandler;
import com.quaterio.diagfw.application.handler.OpenLocalFlashFileHandler;
import com.quaterio.diagfw.application.handler.ValidFlashHandler;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.CopyDataToClipboard;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This is flash UI view part, which interacts with valid and compatible flash files.
 *
 */
public class FlashView extends AbstractViewPart {

	private static final Logger LOGGER = Logger.getLogger(FlashView.class.getName());

	/** ID of this view */
	public static final String ID = "com.quaterio.diagfw.application.view.flash";

	/** Edb Api */
	private EdbApi edbApi = EdbHandler.INSTANCE.init();

	/** viewer, which contains list of compatible flash files */
	TableViewerWidget compatibleFwPart;

	/** viewer, which contains list of valid flash files */
	TableViewerWidget validFwPart;

	/** which device is currently selected */
	private static Device selectedDevice;

	/**
	 * Builds the whole view UI and returns the given parent. FINE log entries record the start
	 * time, the end time and the elapsed milliseconds.
	 */
	@Override
	public Control createContent(Composite parent) {

		long start = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Flash view: ").append(start).append("ms").toString());

		// Groups are created in display order: valid files first, then compatible files, then the
		// optional button group.
		Group validFwGroup = super.createGroup(parent, Messages.get().flashViewValidFirmwares, 0);
		// create viewer with valid flash files
		validFwPart = createValiFwPart(validFwGroup, "com.quaterio.diagfw.application.viewer.validFw");
		// The CSS id "Table" lets the workbench styling engine apply its table style to this
		// widget.
		validFwPart.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");

		Group compatibleFwGroup = super.createGroup(parent, Messages.get().flashViewCompatibleFirmwares, 0);
		// create viewer with compatible flash files
		// ID of nav filter
		String compatibleFwPartId = "com.quaterio.diagfw.application.viewer.compatibleFw";

		this.compatibleFwPart = createCompatibleFwPart(compatibleFwGroup, compatibleFwPartId);
		// The navigation element registered under the same ID as the compatible viewer carries the
		// filter that decides whether the compatible group is shown.
		NavElement compatibleFwPartNavElement = NavigationSelectionProvider.INSTANCE.findNavElementById(compatibleFwPartId);
		compatibleFwPart.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");

		// The group is shown by default. It is hidden only when a nav element exists and its
		// filter is non-null but not valid, so a missing element or a missing filter keeps it
		// visible.
		boolean visible = true;

		if (compatibleFwPartNavElement != null) {
			Filter filter = compatibleFwPartNavElement.getFilter();
			visible = filter == null ? true : filter.isValid();
		}

		// exclude removes the group from the grid layout when it is hidden, so it takes no space
		// instead of leaving an empty gap.
		GridDataFactory.fillDefaults().grab(true, true).exclude(!visible).applyTo(compatibleFwGroup);

		// refresh the content when this view is brought to top
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(new IPartListener() {
			public void partOpened(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {
			}

			// When this view comes to the top, the current selection is read again, so the tables
			// reflect selections made while the view was hidden. All other part events are
			// ignored.
			public void partBroughtToTop(IWorkbenchPart part) {
				if (part == FlashView.this.getViewSite().getPart()) {
					selectionChanged(getSelection());
				}
			}
			public void partActivated(IWorkbenchPart part) {}
		});

		// if local flash button should be displayed create the UI part with proper functionality
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.flashViewer.localFlashFileButton")
				&& (ProjectHandler.INSTANCE.getProject() != null && !ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty())
				&& VciSourceProvider.INSTANCE.isVciMode()) {
			// Reached only when the local-flash-button nav filter is valid, a project with at
			// least one device is loaded, and VCI mode is on. Otherwise no button group is created
			// at all.
			Group buttonGroup = super.createGroup(parent, Messages.get().openLocalFlashFile, 0);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(buttonGroup);

			Button button = new Button(buttonGroup, SWT.NONE);
			button.setToolTipText(Messages.get().openLocalFlashFile);
			button.setImage(loadImage("/icons/16x16/Open file.png"));
			button.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					try {
						// The handler runs with a null execution event. An ExecutionException is
						// printed to standard error rather than logged.
						new OpenLocalFlashFileHandler().execute(null);
					} catch (ExecutionException e1) {
						e1.printStackTrace();
					}
				}
				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}

		// Double-clicks act only in VCI mode; outside it they do nothing.
		validFwPart.getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				if (VciSourceProvider.INSTANCE.isVciMode()) {
					// The handler receives the view's current workbench selection, not the row
					// that was double-clicked.
					ValidFlashHandler validFH = new ValidFlashHandler(getSelection());

					try {
						validFH.execute(null);
					} catch (ExecutionException e) {
						LOGGER.log(Level.WARNING, "Exception during executing valid flash handler.", e);
					}

					// The table is refreshed only while the widget still exists. refresh(true,
					// true) also updates labels, so a changed update state or name shows up
					// immediately.
					if (validFwPart != null && validFwPart.getTableViewer() != null && !validFwPart.isDisposed()) {
						validFwPart.getTableViewer().refresh(true, true);
					}
				}
			}
		});

		compatibleFwPart.getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				if (VciSourceProvider.INSTANCE.isVciMode()) {
					// Same flow as the valid table: it acts only in VCI mode, the handler is built
					// from the view selection, and the table is refreshed afterwards if the widget
					// is still alive.
					CompatibleFlashHandler compatibleFH = new CompatibleFlashHandler(getSelection());

					try {
						IStructuredSelection selection = (IStructuredSelection) event.getSelection();						
						FirmwareImpl rowData = (FirmwareImpl) selection.getFirstElement();
						compatibleFH.execute(null);
					} catch (ExecutionException e) {
						LOGGER.log(Level.WARNING, "Exception during executing compatible flash handler.", e);
					}

					if (compatibleFwPart != null && compatibleFwPart.getTableViewer() != null && !compatibleFwPart.isDisposed()) {
						compatibleFwPart.getTableViewer().refresh(true, true);
					}
				}
			}
		}); 							

		Table tableCompatibleFwPart = compatibleFwPart.getTableViewer().getTable();

		tableCompatibleFwPart.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {}

			public void keyPressed(KeyEvent event) {

				// Fires only when Control is the sole modifier held, because stateMask is compared
				// with equality, and only together with key code 99. Control plus Shift does not
				// trigger the copy.
				if (event.stateMask == SWT.CTRL && event.keyCode == 99) {
					new CopyDataToClipboard().copyDataFromTable(tableCompatibleFwPart);
				}
			}
		});

		Table tableValidFwPart = validFwPart.getTableViewer().getTable();

		tableValidFwPart.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent keyEvent) {}

			public void keyPressed(KeyEvent event) {

				// Same shortcut check as the compatible table, applied to the valid-files table.
				if (event.stateMask == SWT.CTRL && event.keyCode == 99) {					
					new CopyDataToClipboard().copyDataFromTable(tableValidFwPart);					    
				}
			}
		});

		long end = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Flash view. ").append(end).append("ms").toString());

		long totalTime = (end - start);
		LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Flash view. ").append(totalTime).append("ms").toString());

		// The parent itself is returned, not a new composite.
		return parent;
	}

	/**
	 * Builds a single-selection, full-row table with four columns: module long name, translated
	 * update state, display name and display comment. Both tables start from this layout, and
	 * createCompatibleFwPart extends it.
	 */
	private TableViewerWidget createValiFwPart(Composite parent, String partID) {

		TableViewerWidget tableViewerWidget = new TableViewerWidget(parent, 1, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION, partID);
		tableViewerWidget.setLabelProvider(new AdapterFactoryLabelProvider(ProjectHandler.INSTANCE.getAdapterFactory()));

		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		// ObservableListContentProvider expects observable list inputs, which is why getValidFws
		// and getCompatibleFws wrap their results in WritableList.
		ObservableListContentProvider provider = new ObservableListContentProvider();
		tableViewerWidget.setContentProvider(provider);


		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().faultsViewModule,tableLayout,  tableViewerWidget, moduleLabelProvider(), 30, 10, true, false, 0);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().flashTableState, tableLayout,  tableViewerWidget,stateLabelProvider() , 30, 10, true, false, 0);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().flashTableName, tableLayout,  tableViewerWidget,fileNameLabelProvider() , 80, 10, true, false, 0);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().flashTableDescription,  tableLayout,  tableViewerWidget,commentCellLabelProvider(), 70, 10, true, false, 0);

		return tableViewerWidget;
	}

	/**
	 * Reuses the four valid-file columns, then appends a translated detailed-description column
	 * and one column per Firmware attribute.
	 */
	private TableViewerWidget createCompatibleFwPart(Composite parent, String partID) {

		TableViewerWidget tableViewerWidget = createValiFwPart(parent, partID);

		// A fresh content provider replaces the one set by createValiFwPart; this same instance is
		// passed to addColumn below.
		ObservableListContentProvider provider = new ObservableListContentProvider();
		tableViewerWidget.setContentProvider(provider);

		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		TableViewerColumn flashTableDetailedDescriptionColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, EdbPackage.Literals.FIRMWARE__DESCRIPTION, provider, new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Rows without a UUID show an empty detailed description instead of attempting a
				// translation lookup.
				if (element instanceof FirmwareImpl && ((FirmwareImpl) element).getUuid() !=null) {
					return I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DETAILEDDESCRIPTION");
				}
				return "";
			}
		}, false, 0, false);

		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().flashTableDetailedDescription, tableLayout,  flashTableDetailedDescriptionColumn,  10, 100, true, SWT.LEFT);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableHardwareNumber, false, EdbPackage.Literals.FIRMWARE__BRP_HW_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableSoftwareNumber, false, EdbPackage.Literals.FIRMWARE__BRP_SW_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableCalibrationNumber, false, EdbPackage.Literals.FIRMWARE__BRP_CALIBRATION_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableAssemblyNumber, false, EdbPackage.Literals.FIRMWARE__BRP_ASSEMBLY_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableManufacturerHardwareNumber, false,  EdbPackage.Literals.FIRMWARE__MANUFACTURER_HW_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableManufacturerSoftwareNumber, false,  EdbPackage.Literals.FIRMWARE__MANUFACTURER_SW_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableManufacturerCalibrationNumber, false,  EdbPackage.Literals.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableSoftwareReleaseDate, false, EdbPackage.Literals.FIRMWARE__SW_RELEASE_DATE);
		// The FeaturePath follows the diag-code reference to that variant's short name, so the
		// cell shows the name rather than the variant object.
		tableViewerWidget.createViewerColumn(Messages.get().flashTableDiagnoticsCode, false,  FeaturePath.fromList(EdbPackage.Literals.FIRMWARE__DIAG_CODE,EdbPackage.Literals.BASE_VARIANT__SHORT_NAME) );
		tableViewerWidget.createViewerColumn(Messages.get().flashTableEngineControleModuleCoding, false, EdbPackage.Literals.FIRMWARE__ECM_CODING);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableVehicleProductionStartOfUse,  false, EdbPackage.Literals.FIRMWARE__VEHICLE_PROD_START_OF_USE);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableVehicleProductionEndOfUse,  false, EdbPackage.Literals.FIRMWARE__VEHICLE_PROD_END_OF_USE);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableRotaxProductionStartOfUse, false, EdbPackage.Literals.FIRMWARE__ROTAX_PROD_START_OF_USE);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableRotaxProductionEndOfUse, false, EdbPackage.Literals.FIRMWARE__ROTAX_PROD_END_OF_USE);
		tableViewerWidget.createViewerColumn(Messages.get().flashTableImportedBy,false, EdbPackage.Literals.FIRMWARE__IMPORTED_BY);
		tableViewerWidget.createViewerColumn(Messages.get().comment, false, EdbPackage.Literals.FIRMWARE__COMMENT);
		tableViewerWidget.createViewerColumn(Messages.get().fileName, false, EdbPackage.Literals.FIRMWARE__FILE);

		return tableViewerWidget;
	}

	/**
	 * Shows the ECU variant long name of the firmware's diag code. It returns null when the
	 * element is not a Firmware or has no diag code.
	 */
	private LabelProvider moduleLabelProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					EcuVariant ecuVariant = ((Firmware) element).getDiagCode();
					if (ecuVariant != null) {
						return ecuVariant.getLongNameTi();
					}
				}
				return null;
			}
		};
	}

	/**
	 * Translates the firmware's update state with the "NAME" key. It returns null when there is no
	 * state or the element is not a Firmware.
	 */
	private LabelProvider stateLabelProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					UpdateState updateState = ((Firmware) element).getUpdateState();
					if (updateState != null) {
						return I18nHandlerForEdb.INSTANCE.translateFirmware(updateState, "NAME");
					}
				}
				return null;
			}
		};
	}


	/**
	 * Firmware rows get their translated "DISPLAYCOMMENT" text; any other element falls back to
	 * the default LabelProvider text.
	 */
	private LabelProvider commentCellLabelProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					return I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DISPLAYCOMMENT");
				}
				return super.getText(element);
			}
		};
	}

	/**
	 * Firmware rows get their translated "DISPLAYNAME" text; any other element falls back to the
	 * default LabelProvider text.
	 */
	private LabelProvider fileNameLabelProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Firmware) {
					return I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DISPLAYNAME");
				}
				return super.getText(element);
			}
		};
	}

	/**
	 * A non-structured or empty selection leaves both tables unchanged.
	 */
	@Override
	protected void selectionChanged(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			if (firstElement != null) {
				setInput(firstElement);
			}
		}
	}

	protected void setInput(Object input) {
		// reset selected device
		selectedDevice = null;
		List<Firmware> firmWareList = null;

		if (input instanceof Project) {
			// set input for each viewer
			EList<Device> devices = ((Project) input).getAllDevices();

			// Both tables receive the firmware of every device in the project.
			compatibleFwPart.setInput(getCompatibleFws(devices));
			firmWareList = getValidFws(devices);

			LOGGER.finest(new StringBuilder("FlashView.setInput(Object input) firmWareList: ").append(firmWareList.size()).toString());
			validFwPart.setInput(firmWareList);

		} else if (input instanceof VCI) {
			// set input for each viewer
			EList<Device> devices = ((VCI) input).getAllDevices();

			// Same as the project case, using every device of the selected VCI.
			compatibleFwPart.setInput(getCompatibleFws(devices));
			firmWareList = getValidFws(devices);

			LOGGER.finest(new StringBuilder("FlashView.setInput(Object input) firmWareList: ").append(firmWareList.size()).toString());
			validFwPart.setInput(firmWareList);

		} else if (input instanceof Device) {
			// The device is remembered for getSelectedDevice and wrapped as a one-element list, so
			// the same helpers serve all three input types.
			selectedDevice = (Device) input;
			
			// set input for each viewer
			compatibleFwPart.setInput(getCompatibleFws( Collections.<Device> singletonList(selectedDevice)));
			firmWareList = getValidFws( Collections.<Device> singletonList(selectedDevice));

			LOGGER.finest(new StringBuilder("FlashView.setInput(Object input) firmWareList: ").append(firmWareList.size()).toString());
			validFwPart.setInput(firmWareList);
		}

	}

	/**
	 * Queries the EDB once per device and concatenates the results without de-duplication. A
	 * firmware compatible with two devices therefore appears twice.
	 */
	private List<Firmware> getCompatibleFws(List<Device> devices) {
		LOGGER.log(LoggerUtils.START, "START - retrieving list of compatible firmware files ...");

		List<Firmware> firmwares  = new ArrayList<Firmware>();

		for (Device device : devices) {
			try {
				// Null devices, empty variant names and a missing edbApi are skipped without
				// logging.
				final String deviceName = device != null ? device.getEcuVariantName() : null;
				if (deviceName != null && !deviceName.isEmpty() && edbApi != null) {
					// Names longer than 11 characters are cut to their first 11. For example,
					// "ABCDEFGHIJKLM" (13 characters) is queried as "ABCDEFGHIJK", while a
					// 9-character name is passed unchanged, together with
					// LicenseHandler.authLevel.
					firmwares.addAll(edbApi.getAllCompatibleFirmwareFiles(deviceName.length() <= 11 ? deviceName : deviceName.substring(0,11), LicenseHandler.authLevel));
				}
			} catch (DumpException e) {
				LOGGER.log(LoggerUtils.INTER, "Could not get compatible firmware files", e);
			} catch (InvalidArgumentException e) {
				LOGGER.log(LoggerUtils.INTER, "Could not get compatible firmware files", e);
			}
		}

		LOGGER.log(LoggerUtils.END, new StringBuilder("END - list of compatible firmware files retrived, size: ").append(firmwares.size()).toString());
		// The ArrayList is wrapped in a WritableList with no element type, which gives the content
		// provider an observable input.
		return new WritableList(firmwares, null);
	}

	private List<Firmware> getValidFws(List<Device> devices) {
		LOGGER.log(LoggerUtils.START, "START - retrieving list of valid firmware files ...");

		List<Firmware> firmwares  = new ArrayList<Firmware>();

		for (Device device : devices) { 
			// A device for which FlashFileManager returns null contributes nothing.
			List<Firmware> validFirmwareFiles = FlashFileManager.INSTANCE.getValidFirmware(device);
			if (validFirmwareFiles != null) {
				firmwares.addAll(validFirmwareFiles);
			}
		}

		LOGGER.log(LoggerUtils.END, new StringBuilder("END - list of valid firmware files retrived, size: ").append(firmwares.size()).toString());

		return new WritableList(firmwares, null);
	}

	/**
	 * Returns from viewer with valid flash files, which row is currently marked/selected.
	 * 
	 * @return valid flash or null in case there is no selection
	 */
	public Firmware getValidFw() {
		LOGGER.log(LoggerUtils.INTER, "Retrieving valid firmware file from selection made in table with valid firmware files.");
		// The result is null when no row is selected in the valid table.
		return getFileFromSelection(validFwPart.getTableViewer().getSelection());
	}

	/**
	 * Returns from viewer with compatible flash files, which row is currently marked/selected.
	 * 
	 * @return compatible flash or null in case there is no selection
	 */
	public Firmware getCompatibleFw() {
		LOGGER.log(LoggerUtils.INTER, "Retrieving compatible firmware files from selection made in table with compatible firmware files.");
		// The result is null when no row is selected in the compatible table.
		return getFileFromSelection(compatibleFwPart.getTableViewer().getSelection());
	}

	// utility method to detect selection of viewers
	private Firmware getFileFromSelection(ISelection selection) {
		LOGGER.log(LoggerUtils.START, "Trying to return first selected item ...");

		if (selection instanceof IStructuredSelection) {
			// An empty structured selection yields null here, and that null is returned.
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			LOGGER.log(LoggerUtils.END, "found first one, now return it. ");
			// The cast relies on both tables holding Firmware rows, as set by setInput.
			return (Firmware) firstElement;
		}

		LOGGER.log(LoggerUtils.END, "no selection was made, returning null.");

		return null;
	}

	/**
	 * The field is static, so every FlashView instance shares it. It stays null until a Device is
	 * passed to setInput.
	 */
	public Device getSelectedDevice() {
		return selectedDevice;
	}

	/**
	 * Looks the path up in the application plugin's bundle and loads the image at 25 by 25. It
	 * returns null when the file is absent, leaving the button without an image.
	 */
	private Image loadImage(final String path) {
		Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
		URL url = FileLocator.find(bundle, new Path(path), null);
		if (url != null) {
			return ApplicationPlugin.INSTANCE.loadImage(url, 25, 25);
		}
		return null;
	}
}
