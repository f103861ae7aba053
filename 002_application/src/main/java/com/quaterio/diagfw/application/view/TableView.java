package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.brp.navigation.impl.OtxSequenceImpl;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.DatatypeConverter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

/**
 * Showing contents of {@link NavElement} (of type {@link DataRecord}) in
 * Tabular form
 */
public class TableView extends AbstractViewPart {

	private static final Logger LOGGER = Logger.getLogger(TableView.class.getName());

	public static String ID = "";

	private String viewerId = "";

	private final String tableId;

	private final Boolean showStateColumn;

	private final Boolean showReportColumn;

	StyledText text;

	static final Clipboard CLIPBOARD = new Clipboard(Display.getDefault());

	public static volatile TableView instance = null;

	public static boolean isUpdate = false;

	Object rowData;
	public TableViewerWidget tableViewerWidget;

	public TableView(String idForTable, String viewerId, Boolean showStateColumn, Boolean showReportColumn) {
		// ID is static and holds the most recently constructed view's id; each instance keeps its
		// own id in tableId, which decides the NavElement it loads in creatContentActions.
		ID = idForTable;
		this.tableId = idForTable;
		this.viewerId = viewerId;
		this.showStateColumn = showStateColumn;
		this.showReportColumn = false;
		// instance always points to the most recently constructed view.
		instance = this;
	}

	/**
	 * This method is used for create listener for which viewerWidget is create
	 */
	@Override
	protected Control createContent(Composite parent) {

		Control control = creatContentActions(parent);
		// This is added after creatContentActions because tableViewerWidget is only created there.
		this.tableViewerWidget.getViewer().addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				doubleClickActions(event);
			}
		});
		return control;
	}

	/**
	 * Creates the columns for the table
	 *
	 * @param parent
	 *            the parent
	 * @return the control
	 */

	@SuppressWarnings("restriction")
	protected Control creatContentActions(Composite parent) {
		long startTime = new Date().getTime();
		LOGGER.log(Level.FINE,
				"START - creating UI for " + viewerId + ".... " + startTime + "ms");
		parent.setLayout(new GridLayout(1, false));

		/**
		 * Check state column is needed or not if need then show it else no need
		 */
		if (showStateColumn) {
			// text is new Created taken as labels to display value
			GridData data = new GridData();
			data.grabExcessHorizontalSpace = true;
			data.horizontalAlignment = SWT.FILL;
			data.heightHint = 50;
			data.widthHint = 600;

			text = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL);
			text.setAlwaysShowScrollBars(false);
			text.setLayoutData(data);
			text.setBackground(parent.getBackground());
			// getLabelFontData reads the font of text, so it has to run after text is created.
			// Style 1 is SWT.BOLD, and the height is 20 points.
			text.setFont(new Font(Display.getDefault(), getLabelFontData(parent, Display.getDefault(), 1, 20)));
			// creates tableviewerWidget
			this.tableViewerWidget = new TableViewerWidget(parent, 1, viewerId);
			// content provider is to add on view
			this.tableViewerWidget.setContentProvider(ArrayContentProvider.getInstance());
			final TableViewer tableviewer = this.tableViewerWidget.getTableViewer();
			// This CSS id lets the e4 stylesheet style this table as "Table".
			tableviewer.getTable().setData("org.eclipse.e4.ui.css.id", "Table");

		    /**
		     * Add selection change listener to table viewer widget
		     */
			tableviewer.addSelectionChangedListener(new ISelectionChangedListener() {
				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// rowData keeps the last selected row so that selectionChanged can rebuild the
					// label later.
					IStructuredSelection istructuresel = (IStructuredSelection) event.getSelection();
					rowData = istructuresel.getFirstElement();
					/**
					 * if rowData found nothing means there is no data for label text
					 * so clear the text
					 * if rowData found as instance of OtxSequenceImp then update text 
					 * so that status can appear as a Label 
					 */
					if (rowData == null) {
						if (text != null) {
							text.setText("");
						}
					} else if (rowData instanceof OtxSequenceImpl) {
						OtxSequenceImpl otxseq = (OtxSequenceImpl) rowData;
						String nameStr = Translation.INSTANCE.getString(otxseq.getId()) == null ? otxseq.getId()
								: Translation.INSTANCE.getString(otxseq.getId());
						String otxStr = readSingleValeFromDataModel(otxseq);
						text.setText(nameStr + " : " + otxStr);
						setColourBasedOnValue();
					}
				}
			});
		} else {
			// creates tableviewerWidget
			this.tableViewerWidget = new TableViewerWidget(parent, 1, viewerId);
			// content provider is to add on view
			this.tableViewerWidget.setContentProvider(ArrayContentProvider.getInstance());
			final TableViewer tableviewer = this.tableViewerWidget.getTableViewer();
			tableviewer.getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		}

		// Create columns for the table
		TableColumnLayout tableColumnLayout = (TableColumnLayout) this.tableViewerWidget.getViewerLayout();

		TableViewerColumn name = TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().tableViewName,
				tableColumnLayout, this.tableViewerWidget, nameProvider(), 20, 50, true, true, 1);
		// Create column label provider for the table
		this.tableViewerWidget.setCustomLabelProvider(name, nameProvider());

		// State column only when requested
		if (showStateColumn) {
			TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().tableViewState, tableColumnLayout, tableViewerWidget,
					getValueFromOTXLabelProvider(null), 20, 50, true, false, 0);
		}
		// create Report column label provider for the table
		if (showReportColumn) {
			TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().tableViewReport, tableColumnLayout, tableViewerWidget,
					TableHelper.INSTANCE.emptyStringLabelProvider(), 20, 50, true, false, 0);
		}
		// The NavElement is looked up by this view's tableId. If none is found, the table gets no input
		// and stays empty.
		NavElement navelement = NavigationSelectionProvider.INSTANCE.findNavElementById(tableId);

		if (navelement != null) {
			// if tableviewerwidget is not disposed then only add input to table viewer widget
			if (!this.tableViewerWidget.isDisposed()) {
				EList<NavElement> dataRecordsList = navelement.getChildren();
				// array of all data list is add as a input to table viewer
				this.tableViewerWidget.setInput(dataRecordsList);
				// column sizing needs to be done once, after the input is set
				this.tableViewerWidget.sizeColumns();
			}

		}

		/**
		 * Add a filter that hides elements whose filter is not valid
		 */
		this.tableViewerWidget.addFilter(new AbstractViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Every element is cast to NavElement. An element with no filter is always shown.
				Filter filter = ((NavElement) element).getFilter();
				if (filter != null) {
					return filter.isValid();
				} else {
					return true;
				}
			}
		});

		/**
		 * Implements Copy functionality in Edit menu
		 */
		ViewUtils.createCopyListener(this.tableViewerWidget.getTableViewer());
		// Registering the viewer as selection provider lets other parts follow the row selection.
		getSite().setSelectionProvider(this.tableViewerWidget.getTableViewer());

		long endTime = new Date().getTime();
		LOGGER.log(Level.FINE,
				"END - creating UI for " + viewerId + ".... " + endTime + "ms");
		long totalTime = endTime - startTime;
		LOGGER.log(Level.FINE,
				"SUM - creating UI for " + viewerId + ".... " + totalTime + "ms");
		return parent;
	}

	/**
	 * Act as actual action when it will double click on specific row
	 *
	 * @param event
	 */
	protected void doubleClickActions(DoubleClickEvent event) {
		ISelection selection = event.getSelection();
		// Each selected row is added to list of objects
		if (selection instanceof StructuredSelection) {
			Object selectedEelement = ((StructuredSelection) selection).getFirstElement();
			if (selectedEelement instanceof OtxSequence) {
				// Hardcoded for AlignShotManually
				if (selectedEelement.toString().toLowerCase().contains("alignshotmanaually")) {
					AlignShotManually alignShotManually = new AlignShotManually(null);
					AlignShotManually.eInstance.bind();
					alignShotManually.open();
					alignShotManually.unbind();
					alignShotManually.unbind();
					alignShotManually.close();
				} else {
					ExecuteOtxSequence executer = new ExecuteOtxSequence();
					OtxSequence selectedOtx = (OtxSequence) selectedEelement;
					// If devices list is not null means if we have connection
					if (ProjectHandler.INSTANCE.getProject().getAllDevices() != null
							&& !ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()) {
						executer.executeOtxSequence(selectedOtx);
					} else {
						// No connected devices: execute offline
						String otxName = selectedOtx.getOtxId();
						IDiagnosticAPI_BRP.INSTANCE.executeOTXOfflineWithoutDevice(otxName);
					}
					imBusy(true);
					this.getTableViewerWidget().getTableViewer().refresh();
					columnResize(this.getTableViewerWidget());
					// text only exists when the state column is shown.
					if (showStateColumn) {
						String nameStr = Translation.INSTANCE.getString(selectedOtx.getName()) == null
								? selectedOtx.getName() : Translation.INSTANCE.getString(selectedOtx.getName());
						text.setText(nameStr + " : " + readSingleValeFromDataModel(selectedOtx));
						setColourBasedOnValue();
					}
					imBusy(false);
				}
			}
		}
	}

	/**
	 * To get Font Data of label contents
	 * 
	 * @param parent
	 * @param display
	 * @param style
	 * @param layHeight
	 * @return
	 */
	public FontData[] getLabelFontData(Composite parent, Display display, int style, int layHeight) {

		Font font = text.getFont();
		FontData[] data = font.getFontData();
		data[0].setStyle(style);
		data[0].setHeight(layHeight);
		return data;
	}

	/**
	 * Passing the focus request to the viewer's control refresh when
	 * notifications from add/remove/update
	 */
	@Override
	public void setFocus() {
		if (this.tableViewerWidget != null && !this.tableViewerWidget.isDisposed()) {
			if (this.tableViewerWidget.getViewer() != null) {
				this.tableViewerWidget.getViewer().refresh();
			}
		}
		// This records the site id of the active part, and it expects an active window, page and
		// part to exist.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActivePart().getSite().getId();
	}

	/**
	 * List of positive values of an OTX
	 * 
	 * @return
	 */
	private List<String> getPositveValueList() {

		List<String> positiveValueList = new ArrayList<>();
		positiveValueList.add(I18nHandler.INSTANCE.translate("On"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("True"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Activated"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Activate"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Enabled"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Enable"));

		return positiveValueList;
	}

	/**
	 * List of negative values of an OTX
	 * 
	 * @return
	 */
	private List<String> getNegativeValueList() {

		List<String> positiveValueList = new ArrayList<>();
		positiveValueList.add(I18nHandler.INSTANCE.translate("Off"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("False"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Deactivated"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Deactivate"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Disable"));
		positiveValueList.add(I18nHandler.INSTANCE.translate("Disabled"));

		return positiveValueList;
	}

	/**
	 * set colour based on status value
	 */
	public void setColourBasedOnValue() {

		StyleRange styleRange = new StyleRange();
		String selectedRowText = text.getText();
		// Styling only applies to text of the form "name : value".
		if (!selectedRowText.isEmpty()) {
			if (selectedRowText.contains(":")) {
				// Only the piece after the first colon is checked, so a value that itself holds a
				// colon is cut there and matches neither list.
				String[] selectedRowTextArray = selectedRowText.split(":");
				/**
				 * selectedRowTextArray(1) means the retrieved actual value from the OTX sequence For
				 * ex- for selection of any row ,ActiveSeat Pass
				 */
				if (selectedRowTextArray.length > 1) {
					String inputValue = selectedRowTextArray[1];
					if (getPositveValueList().contains(inputValue.trim())) {
						// The match starts one past the value's index to skip the space after the
						// colon. For "Fan : On", inputValue is " On" at index 5, so styling covers
						// "On" from index 6 with length 2.
						styleRange.start = selectedRowText.indexOf(inputValue) + 1;
						styleRange.length = inputValue.trim().length();
						styleRange.fontStyle = SWT.BOLD;
						styleRange.foreground = getColor(SWT.COLOR_DARK_GREEN);
						text.setStyleRange(styleRange);
					} else if (getNegativeValueList().contains(inputValue.trim())) {
						styleRange.start = selectedRowText.indexOf(inputValue) + 1;
						styleRange.length = inputValue.trim().length();
						styleRange.fontStyle = SWT.BOLD;
						styleRange.foreground = getColor(SWT.COLOR_RED);
						text.setStyleRange(styleRange);
					} else {
						// A value in neither list gets no style range, and only the background
						// turns white.
						text.setBackground(getColor(SWT.COLOR_WHITE));
					}
				}
			}
		}
	}

	/**
	 * Return system color based on input parameter colour value
	 * 
	 * @param colorValue
	 * @return Color
	 */
	private Color getColor(int colorValue) {
		Color color = Display.getDefault().getSystemColor(colorValue);
		return color;
	}

	/**
	 * Label provider for the first column i.e. Name
	 *
	 * @return ColumnLabelProvider
	 */
	private ColumnLabelProvider nameProvider() {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof NavElement) {
					String key = ((NavElement) element).getId();
					String str = Translation.INSTANCE.getString(key);
					// A translation that is a single space is treated as missing, and the id is
					// shown instead.
					if (str != null && str.equals(" "))
					{
						return key;
					} else
						return str == null ? key : str;
				} else {
					return super.getText(element);
				}
			}
		};
	}

	/**
	 * Provides the Current Value of the Local Variable;
	 */
	ILabelProvider getValueFromOTXLabelProvider(ObservableListContentProvider oListContentProvider) {
		return new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Every element is cast to OtxSequence. The state is only read when a filter
				// exists and is valid; otherwise the cell is empty.
				if (((OtxSequence) element).getFilter() != null && ((OtxSequence) element).getFilter().isValid()) {
					return readSingleValeFromDataModel(element);
				}
				return "";
			}
		};
	}

	/**
	 * In case of showing value of OTX element, This method reads that value from
	 * DataModel and return that value TODO: This function need to be refactor to
	 * remove hardcoding of Product function e.g. readBeltProtectionStatus
	 *
	 * @param element
	 * @return
	 */
	private String readSingleValeFromDataModel(Object element) {
		if (element == null)
			return "";
		if (element instanceof OtxSequence) {
			try {
				String OTXToRun = ((OtxSequence) element).getStateOtxId();
				String stateParamName = ((OtxSequence) element).getStateParamName();
				// Remove surrounding spaces from the parameter name
				if (stateParamName != null) {
					stateParamName = stateParamName.trim();
				}
				VCI vci = getActiveVCI();
				// getPlatform runs inside the try, so any exception it throws, such as with no
				// active VCI, is logged here and ends in the noState result.
				String mxftValue = getPlatform();
				String belt_DrvSeat = null;
				String belt_PASS = null;
				if (vci != null) {
					List<Device> devices = vci.getAllDevices();
					for (Device device : devices) {
						if (device == null) {
							continue;
						}
						// These two checks sit inside the device loop but read every device of the
						// VCI, so they return on the first non-null device and never reach the
						// per-value reading.
						if (OTXToRun != null && OTXToRun.contains("readClusterRealTimeClock")) {
							return readClusterRealTimeClockValue(vci.getAllDevices());
						}
						if (element != null && element.toString().contains("learnCDID")) {
							return readCDIDLearndValue(vci.getAllDevices());
						}
						for (DataRecordValue<? extends Object> drvalue : device.getAllDataRecordValues()) {
							if ("com.specifics.Api#readBeltProtectionStatus".equalsIgnoreCase(OTXToRun)) {
								if (mxftValue != null && mxftValue.contains("MAX")) {
									// stateParamName has the form "driverRegex#passRegex", and
									// each half must match the whole value name. Without a "#",
									// the [1] lookup throws, the catch logs it, and the result is
									// noState.
									if (stateParamName != null
											&& drvalue.getName().matches(stateParamName.split("#")[0])) {
										belt_DrvSeat = String.valueOf(drvalue.getValue());
									}
									if (stateParamName != null
											&& drvalue.getName().matches(stateParamName.split("#")[1])) {
										belt_PASS = String.valueOf(drvalue.getValue());
									}
									// belt_DrvSeat and belt_PASS are declared outside the device
									// loop, so the two halves may come from different values or
									// devices. Only when both are found is True or False returned.
									if (belt_DrvSeat != null && belt_PASS != null
											&& "True".equalsIgnoreCase(belt_DrvSeat)
											&& "True".equalsIgnoreCase(belt_PASS)) {
										return I18nHandler.INSTANCE.translate("True");
									} else if (belt_DrvSeat != null && belt_PASS != null) {
										return I18nHandler.INSTANCE.translate("False");
									}
								} else {
									if (stateParamName != null
											&& drvalue.getName().matches(stateParamName.split("#")[0])) {
										return I18nHandler.INSTANCE
												.translate(String.valueOf(drvalue.getValue()));
									}
								}
							} else if ("com.specifics.Api#readCoolingFanState".equalsIgnoreCase(OTXToRun)) {
								if (stateParamName != null && drvalue != null && drvalue.getName() != null) {
									if (drvalue.getName().matches(stateParamName.split("#")[0])
											|| (stateParamName.split("#").length > 1
											&& drvalue.getName().matches(stateParamName.split("#")[1]))) {
										return I18nHandler.INSTANCE.translate(String.valueOf(drvalue.getValue()));

									}
								}
							} else if ("com.specifics.Api#readFuelSender".equalsIgnoreCase(OTXToRun)) {
								if (stateParamName != null && drvalue != null && drvalue.getName() != null
										&& drvalue.getName().contains("PA_LowFuel")
										&& drvalue.getValue() instanceof Integer) {
									return String.valueOf(drvalue.getValue());
								}

							} else if ("com.specifics.Api#readTireSizeForCluster".equalsIgnoreCase(OTXToRun)) {
								if (stateParamName != null && drvalue != null && drvalue.getName() != null
										&& drvalue.getName().contains("PA_ATVTireSize")
										&& drvalue instanceof StringValue) {

									String tireSize = String.valueOf(drvalue.getValue());
									if (drvalue.getValue() == null) {
										return Messages.get().noState;
									} else if (tireSize.contains("450")) {
										// This keeps the text up to and including the first double
										// quote. A value with no quote gives -1 + 1 = 0, so the
										// result is an empty string.
										tireSize = tireSize.substring(0, tireSize.indexOf("\"") + 1);
										return tireSize;
									} else {
										return tireSize;
									}
								}

							} else if ("com.specifics.Api#readTireSize".equalsIgnoreCase(OTXToRun)) {
								if (stateParamName != null && drvalue != null && drvalue.getName() != null
										&& drvalue.getName().toLowerCase().contains("pa_byte0tiresize")
										&& drvalue instanceof StringValue) {

									String tireSize = String.valueOf(drvalue.getValue());
									if (drvalue.getValue() == null) {
										return Messages.get().noState;
									} else {
										return tireSize;
									}
								}

							} else {
								// --> To check value is from device or from VCI
								if (stateParamName != null && drvalue != null && drvalue.getName() != null
										&& drvalue.getName().toLowerCase().matches(stateParamName.toLowerCase())) {
									// Check for dashboard hours (need to convert from mins to hrs)
									if ("PA_VehicleHourCounter".equalsIgnoreCase(drvalue.getName())
											&& (drvalue.getValue() instanceof Integer)) {
										Integer dashHours = (Integer) drvalue.getValue();
										String formattedHours = String.valueOf(String.format("%04dh%02d",
												(((Integer) drvalue.getValue()).intValue() / 60),
												(((Integer) drvalue.getValue()).intValue() % 60)));
										// This is the form actually returned, with no padding. For
										// example, 125 minutes gives "2h5".
										formattedHours = dashHours / 60 + "h" + dashHours % 60;
										return formattedHours;
									} else {
										Object val = null;

										if (drvalue instanceof StringValue) {
											String formattedStringValue = null;
											// When the map of non-translated strings is empty,
											// only parameters whose short name contains "PA_" are
											// translated and others come back raw. Otherwise,
											// values found in the map come back raw and all others
											// are translated.
											if (IDiagnosticAPI_BRP.mapOfNonTranslatedStrings.isEmpty()) {
												if (((StringValue) drvalue).getParameterShortName().contains("PA_")) {
													formattedStringValue = I18nHandler.INSTANCE
															.translate(String.valueOf(drvalue.getValue()));
												} else {
													return String.valueOf(drvalue.getValue());
												}
											} else if (!IDiagnosticAPI_BRP.mapOfNonTranslatedStrings.isEmpty()) {
												if (IDiagnosticAPI_BRP.mapOfNonTranslatedStrings
														.containsValue(drvalue.getValue())) {
													return String.valueOf(drvalue.getValue());
												} else {
													formattedStringValue = I18nHandler.INSTANCE
															.translate(String.valueOf(drvalue.getValue()));
												}
											}

											return formattedStringValue;
										} else if (drvalue instanceof IntegerValue) {
											val = drvalue.getValue();
										} else if (drvalue instanceof DoubleValue) {
											return NumberFormat.getInstance().format(drvalue.getValue());
										}
										// Only IntegerValue sets val, so any other value type
										// comes back as the text "null".
										return String.valueOf(val);
									}
								} else if (stateParamName != null && stateParamName.contains(":")) {
									String devicedata = stateParamName.split(":")[0];
									if (devicedata.equalsIgnoreCase(device.getDeviceName())) {
										if (drvalue != null && drvalue.getName() != null && drvalue.getName()
												.matches(stateParamName.split(":")[1])) {
											return I18nHandler.INSTANCE
													.translate(String.valueOf(drvalue.getValue()));
										}
									}
								}
							}
						}

					}

				}
			} catch (Exception e) {
				LOGGER.log(LoggerUtils.ERROR, "ERROR - During reading value from model and adding it to table", e);
			}
		}
		// This is reached when no value matched, there is no active VCI, the element is not an
		// OtxSequence, or an exception was caught.
		return Messages.get().noState;
	}

	/**
	 * This method will show status in StyledText(label) i.e on and off in particular colour. When
	 * page get refreshed or when we do active vci then also we need to refresh this text box with
	 * all expected data
	 */
	@Override
	protected void selectionChanged(ISelection selection) {

		/**
		 * We need to write if check(text!=null && rowData==null) to handle the below scenario. Do
		 * Active vci-Do some action in Engine (General) tab e.g. Actuation Test Now do the
		 * deactivation of vci Now do active/reactive vci of active vci, but it displays still some
		 * old value in the box.
		 */
		if (text != null) {
			// This clears a value left over from an earlier VCI activation when no row is
			// selected.
			if (rowData == null) {
				text.setText("");
			}
		}
		if (rowData != null && text != null) {
			if (rowData instanceof OtxSequenceImpl) {
				OtxSequenceImpl otxseq = (OtxSequenceImpl) rowData;
				String nameStr = Translation.INSTANCE.getString(otxseq.getName()) == null ? otxseq.getName()
						: Translation.INSTANCE.getString(otxseq.getName());
				String otxStr = readSingleValeFromDataModel(otxseq);
				text.setText(nameStr + " : " + otxStr);
				setColourBasedOnValue();
			}
		}
		/**
		 * In case of form refresh,clicking on the element will give the latest value of the element
		 */
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (tableViewerWidget != null && !tableViewerWidget.isDisposed()) {
					if (tableViewerWidget.getTableViewer() != null) {
						tableViewerWidget.getTableViewer().refresh();
						tableViewerWidget.sizeColumns();
						columnResize(tableViewerWidget);
					}
				}
			}
		});
	}

	/**
	 * Reads the real time clock of the first cluster device as hours:minutes
	 * 
	 * @param devices
	 * @return returnedValue
	 */
	private String readClusterRealTimeClockValue(List<Device> devices) {
		Device clusterDevice = null;
		for (Device localDevices : devices) {
			// Only the first device whose base variant name contains "Cluster" is read.
			if (localDevices != null && localDevices.getBaseVariantName().contains("Cluster")) {
				clusterDevice = localDevices;
				break;
			}
		}
		if (clusterDevice == null) {
			return Messages.get().noState;
		}

		String hrsStr = null;
		String minsStr = null;

		List<DataRecord> allDR = clusterDevice.getAvailableDataRecords();

		for (DataRecord localDataRecords : allDR) {
			if (localDataRecords.getDiagServiceShortName().contains("Real Time Clock")) {
				for (DataRecordValue<? extends Object> drv : localDataRecords.getAllDataRecordValues()) {
					if (drv != null && drv.getName().contains("PA_Hours")) {
						// Single-digit hours are padded, so 7 becomes "07". The value is cast to
						// Integer, so any other type throws.
						if (Integer.toString(((Integer) drv.getValue()).intValue()).length() == 1) {
							hrsStr = "0" + Integer.toString(((Integer) drv.getValue()).intValue());
						} else {
							hrsStr = Integer.toString(((Integer) drv.getValue()).intValue());
						}
					} else if (drv != null && drv.getName().contains("PA_Minutes")) {
						// Minutes are padded only when the value is a one-character String, so "5"
						// becomes "05".
						if ((drv.getValue() instanceof String) && (((String) drv.getValue()).length() == 1)) {
							minsStr = "0" + (String) drv.getValue();
						} else {
							minsStr = (String) drv.getValue();
						}
					}
				}
			}
		}
		// When no Real Time Clock record is found, each missing part is joined as the text "null".
		return hrsStr + ":" + minsStr;
	}

	/**
	 * Compares the CDID saved in the front diff module with the CDID of the
	 * engine control module
	 * 
	 * @param devices
	 * @return returnedValue
	 */
	private String readCDIDLearndValue(List<Device> devices) {

		String fdmCDID = null;
		String ecmCDID = null;
		for (Device localDevices : devices) {
			if (localDevices != null && localDevices.getBaseVariantName().contains("FrontDiffModule")) {
				localDevices.getDataRecordValue("Saved CDID Raw");
				for (DataRecordValue<?> drvalue : localDevices.getAllDeviceIdentificationDataValues()) {
					if (drvalue.getName().contains("SavedCDIDRaw")) {
						fdmCDID = (String) (drvalue.getValue());
						break;
					}
				}
			}

			if (localDevices != null && localDevices.getBaseVariantName().contains("EngineControlModule")) {
				List<DataRecord> allDR = localDevices.getAvailableDataRecords();
				for (DataRecord localDataRecords : allDR) {
					// Only records whose service short name is exactly "CDID" are used, and only
					// their first value.
					if (!localDataRecords.getDiagServiceShortName().equals("CDID")) {
						continue;
					} else {
						// only the first value of the record is used
						for (DataRecordValue<? extends Object> drv : localDataRecords.getAllDataRecordValues()) {
							ecmCDID = (String) drv.getValue();
							break;
						}
					}
				}
			}
		}
		// Both CDIDs must be found. They are compared ignoring case, and if either is missing the
		// result is noState.
		if (fdmCDID != null && ecmCDID != null) {
			if (fdmCDID.equalsIgnoreCase(ecmCDID)) {
				return Messages.get().learnedValue;
			}
			return Messages.get().notLearnedValue;
		}
		return Messages.get().noState;
	}

	/**
	 * Pack the columns
	 * 
	 * @param tableViewerWidget
	 */
	public static void columnResize(TableViewerWidget tableViewerWidget) {
		if ((tableViewerWidget != null) && (tableViewerWidget.getTableViewer() != null)
				&& (!tableViewerWidget.isDisposed())) {
			if ((tableViewerWidget.getTableViewer().getTable() != null)) {
				Table table = tableViewerWidget.getTableViewer().getTable();
				if (!table.isDisposed()) {
					// Each column is packed to fit its current content.
					for (int i = 0, n = table.getColumnCount(); i < n; i++) {
						table.getColumn(i).pack();
					}
				}
				if (!tableViewerWidget.isDisposed()) {
					tableViewerWidget.getViewer().refresh();
				}
			}
		}
	}

	/**
	 * Shows or clears the busy cursor on the active shell
	 * 
	 * @param busy
	 */
	public static void imBusy(final boolean busy) {
		// syncExec blocks the caller until the cursor change has run on the UI thread, so this can
		// be called from any thread.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					Shell shell = Display.getDefault().getActiveShell();
					if (shell != null) {
						if (busy) {
							Cursor cursor = Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT);
							shell.setCursor(cursor);
						} else {
							// A null cursor gives the shell back its default cursor.
							shell.setCursor(null);
						}
					}
				} catch (Exception e) {
					LOGGER.log(Level.FINER, "", e);
				}
			}
		});
	}

	/**
	 * Updates the given element in the table
	 * 
	 * @param selectedEelement
	 */
	public void updateTable(Object selectedEelement) {
		if (tableViewerWidget != null && !tableViewerWidget.isDisposed()) {
			if (tableViewerWidget.getTableViewer() != null) {
				TableViewer tableViewer = tableViewerWidget.getTableViewer();
				if (tableViewer != null && tableViewer.getTable() != null && !tableViewer.getTable().isDisposed()) {
					try {
						imBusy(true);
						// Redraw is switched off while updating to avoid flicker. The finally
						// block turns it back on and clears isUpdate even when the update throws.
						tableViewer.getTable().setRedraw(false);
						// isUpdate is static, so it tells every other part that some table is in
						// the middle of an update.
						isUpdate = true;
						// Break-in elements refresh the whole table, while any other element only
						// has its own row relabelled.
						if (selectedEelement.toString().contains("EndBreakIn")
								|| selectedEelement.toString().contains("RestartBreakIn")) {
							tableViewerWidget.getTableViewer().refresh();
						} else {
							tableViewer.update(selectedEelement, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						imBusy(false);
						tableViewer.getTable().setRedraw(true);
						isUpdate = false;
					}
				}
			}
		}
	}

	public void refresh() {
		if (this.tableViewerWidget != null && !this.tableViewerWidget.isDisposed()) {
			if (this.tableViewerWidget.getViewer() != null) {
				this.tableViewerWidget.getViewer().refresh();
				this.tableViewerWidget.sizeColumns();
				TableView.columnResize(this.tableViewerWidget);
			}
		}
	}

	/**
	 * This returns the first active VCI, or null when none is active.
	 */
	public VCI getActiveVCI() {
		// Checking for the active vci
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				return vci;
			}
		}
		return null;
	}

	public TableViewerWidget getTableViewerWidget() {
		return tableViewerWidget;
	}

	public String getPlatform() {
		String returnPlatform = null;
		byte[] dbCDID = null;
		String cdidString = null;
		DataRecordValue<?> dataRecordValue = null;
		VCI vci = getActiveVCI();
		List<DataRecordValue<? extends Object>> vciDataRecordsList = vci.getAllDataRecordValues();
		for (DataRecordValue<? extends Object> tempDataRecordValue : vciDataRecordsList) {
			if ("CDID".equals(tempDataRecordValue.getName())) {
				dataRecordValue = tempDataRecordValue;
				break;
			}
		}
		if (dataRecordValue != null) {
			Object cdiddataRecordValueObject = dataRecordValue.getValue();
			cdidString = cdiddataRecordValueObject != null ? (String) cdiddataRecordValueObject : null;
			// parseHexBinary needs an even count of hex digits and throws IllegalArgumentException
			// otherwise. For example, "0A1B" becomes the bytes 10 and 27.
			dbCDID = cdidString != null ? DatatypeConverter.parseHexBinary(cdidString) : null;
		}
		/*
		 * returnPlatform is the name of the platform attribute of the product
		 * whose id matches the first CDID byte
		 */
		EdbApi api = EdbHandler.INSTANCE.init();
		if (api != null) {
			EngineeringDB edb = api.getEngineeringDb();
			if (edb != null) {
				EList<Product> products = edb.getProducts();
				if (products != null) {
					for (Product aproduct : products) {
						if (aproduct != null) {
							if (dbCDID != null) {
								// dbCDID[0] is read as unsigned, so a first hex pair of A1 gives 161.
								if ((aproduct.getId() != null) && (aproduct.getId().intValue() == (dbCDID[0] & 0xFF))) {
									Attribute edbAttribute = api.getCdidElements(dbCDID,
											1, aproduct.getPlatforms(), true);
									if (edbAttribute != null) {
										returnPlatform = edbAttribute.getName();
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		return returnPlatform;

	}

	/**
	 * Checks whether an active virtual VCI is present (offline mode)
	 */
	public boolean isFileAvailable() {
		// Only an active VirtualVCI counts, and real VCIs are ignored.
		boolean isFileAvailbale = false;
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci instanceof VirtualVCI) {
				if (vci.isActive()) {
					isFileAvailbale = true;
					break;
				}
			}
		}
		return isFileAvailbale;
	}

	public void executeOTXOfflineWithoutDevice(String otx) {
		long ExecuteOTXInitStartTime = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - executeOTXInit  START: " + ExecuteOTXInitStartTime);
		final String otxToRun = otx;
		ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					IDiagnosticAPI_BRP.INSTANCE.executeOTXOfflineWithoutDevice(otxToRun);
				} catch (Exception e) {
					// The failure dialog is posted to the UI thread because this runnable may run
					// elsewhere.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Error");
						}
					});
				}
			}
		}, false);
	}
}
