/*
 * Builds a fault view with a table of diagnostic trouble codes on top and, below it, tabs for
 * environmental data, possible causes, service actions and an optional DFC text. getDtcs gathers
 * the DTCs of every device in the current project into the shared dtcs list, sorted by device name
 * and then by code, and createDtcTable shows them in sortable, searchable columns. bind() links
 * the selected DTC to the detail texts through ActiveDTCFile lookups. These lookups are keyed by
 * device name, DTC id or name and a UMID suffix. bind() also ties the table input to the master
 * selection, so a Device narrows the list. setID must be called before createContent, and refresh
 * reloads the list and rebuilds every binding.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.FilterListener;
import com.quaterio.appfw.ui.viewerwidget.TableColumnSorter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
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
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.internal.databinding.observable.EmptyObservableList;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.EObjectObservableList;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.databinding.viewers.TreeStructureAdvisor;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TreeViewerColumn;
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
import org.eclipse.ui.PlatformUI;

/**
 * This class is for Diagnostic Fault Code(Active/Inactive) View.
 * 
 * 
 */
@SuppressWarnings({ "restriction", "unchecked" })
public class FaultsView extends AbstractViewPart {

	private static final Logger LOGGER = Logger.getLogger(FaultsView.class.getName());

	// Localised column headers and status labels, read from Messages once when the class loads.
	protected static final String VALUE = Messages.get().faultsViewValue;

	protected static final String NAME = Messages.get().faultsViewParameterName;

	protected static final String UNIT = Messages.get().faultsViewUnit;

	// Shared buffer that getDtcs clears and refills. The table input and the lists built in bind()
	// come from it, so it must be refilled before a rebind for the table to show current device
	// errors.
	List<DTC> dtcs = new ArrayList<>();

	protected static final String CODE = Messages.get().faultsViewCode;

	protected static final String STATUS = Messages.get().faultsViewState;

	protected static final String DESCRIPTION = Messages.get().faultsViewDescription;

	protected static final String DETAILDESCRIPTION = Messages.get().faultsViewDetailedDescription;

	protected static final String MODULE = Messages.get().faultsViewModule;

	static final String OCCURED = Messages.get().faultsViewOccurred;
	
	static final String ACTIVE = Messages.get().faultsViewActive;

	static final String STORED = Messages.get().faultsViewStored;

	static final String INACTIVE = Messages.get().faultsViewInactive;
	
	static final String PENDING = Messages.get().faultsViewPending;
	
	static final String CONFIRMED = Messages.get().faultsViewConfirmed;

	private List<String> devicesList = new ArrayList<>();

	// Status codes returned by DTC.getStatus() that the status column maps to labels. Any other
	// code is shown as its raw number.
	public static final int INACTIVE_VALUE = 0;

	public static final int OCCURED_VALUE = 1;
	
	public static final int ACTIVE_VALUE = 2;

	public static final int CONFIRMED_VALUE = 7;
	
	public static final int PENIDNG_VALUE = 9;

	// View id set through setID. It prefixes the widget ids and selects the inactive variant,
	// which has no environmental data tab. createMoreDetailsGroup calls equalsIgnoreCase on it, so
	// it must be set before createContent runs.
	private String ID = null;

	// Fault Code Group
	public TableViewerWidget dtcTable;

	// More Details Group
	protected TreeViewerWidget freezeFrameTable;

	// Read-only text areas that the bindings in bind() fill from the selected DTC.
	Text possibleCausesLabel;
	Text serviceActionsLabel;

	// Stays null when the DFC tab is hidden, which is why bind() checks it before binding.
	Text dfcLabel;
	// Holds the single selected DTC of dtcTable, or null. It is the model side of every
	// detail-text binding.
	IObservableValue dtcTablesource;
	Group faultCodeGroup;
	SashForm sashForm;
	// The DTCFilter instance
	DTCFilter filter;

	static final String DESCRIPTION_TEXT = "DESCRIPTION";
	static final String DISPLAYACTION = "DISPLAYACTION";
	static final String DISPLAYCAUSE = "DISPLAYCAUSE";
	static final String DETAILED_DESCRIPTION_TEXT = "DETAILEDDESCRIPTION";

	/**
	 * Constructor
	 */
	public FaultsView() {
		// Device names accepted by isValidDTC. They are compared with the upper-cased device name
		// of a DTC's parent.
		devicesList.add("VCM");
		devicesList.add("ABS");
	}

	/* (non-Javadoc)
	 * @see com.quaterio.diagfw.application.view.AbstractViewPart#createContent(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContent(Composite parent) {

		// Start time in milliseconds. The FINE log lines report start, end and their difference as
		// the time taken to build the UI.
		final long start = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Faults Active view ...").append(start)
				.append("ms").toString());

		// Splitter form.
		sashForm = new SashForm(parent, SWT.VERTICAL);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);

		// Top part
		faultCodeGroup = super.createGroup(sashForm, Messages.get().faultsViewFaultCodes, SWT.NONE);
		// The table is built first because its viewer's selection is observed next. Its input is
		// filled at once from getDtcs.
		dtcTable = createDtcTable(faultCodeGroup, ID);
		// Single-selection observable of the fault table. It drives the possible causes, service
		// actions and DFC texts set up in bind().
		dtcTablesource = ViewerProperties.singleSelection().observe(dtcTable.getTableViewer());

		// Bottom part
		Group moreDetailsGroup = super.createGroup(sashForm, Messages.get().faultsViewMoreDetails, SWT.NONE);
		// Creates the text fields that bind() reads, so bind() can only run after this method.
		createMoreDetailsGroup(moreDetailsGroup);

		// Equal weights split the vertical sash in half between the fault table and the detail
		// tabs.
		sashForm.setWeights(new int[] { 1, 1 });
		ViewUtils.createCopyListener(dtcTable.getTableViewer());

		final long end = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Faults Active view...").append(end).append("ms")
				.toString());
		final long totalTime = end - start;
		LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Faults Active view... ").append(totalTime)
				.append("ms").toString());

		return sashForm;
	}

	/**
	 * Creates the more details group, each detail being in a separate tab.
	 *
	 * @param parent parent
	 * @return the control
	 */
	private Control createMoreDetailsGroup(Composite parent) {

		LOGGER.log(LoggerUtils.START, "START - creating TabFolder in More Details group ...");

		CTabFolder tabFolder = new CTabFolder(parent, SWT.BORDER);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The environmental data tab is skipped for the inactive view id, compared ignoring case.
		// In that case freezeFrameTable stays null.
		if(!ID.equalsIgnoreCase("com.quaterio.diagfw.application.view.faults.inactive")){			
			LOGGER.log(LoggerUtils.INTER, "... creating tab for active/occured faults ...");
			CTabItem environmentalDataTab = createTab(tabFolder,Messages.get().faultsViewEnvironmentalData);
			environmentalDataTab.setControl(createEnvironmentalDataTable(tabFolder));
		}
		
		// Tab items are created before their controls are attached. Tab order is therefore
		// environmental data (when present), possible causes, service actions, then DFC, and
		// selection index 0 picks the first of these.
		CTabItem possibleCausesTab = createTab(tabFolder,Messages.get().faultsViewPossibleCauses);
		CTabItem serviceActionsTab = createTab(tabFolder,Messages.get().faultsViewServiceActions);

		boolean visible = true;
		// The DFC tab is shown when this nav element is absent, when it has no filter, or when its
		// filter is valid. It is hidden only when the filter is present and invalid.
		NavElement compatibleFwPartNavElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.brp.faults.dfc");
		if (compatibleFwPartNavElement != null) {
			Filter filter = compatibleFwPartNavElement.getFilter();
			visible = filter == null ? true : filter.isValid();
		}
		if (visible) {
			CTabItem diagnosticFaultCodeTab = createTab(tabFolder,Messages.get().faultsViewDiagnosticFaultCode);
			diagnosticFaultCodeTab.setControl(createDFCControl(tabFolder));
		}

		possibleCausesTab.setControl(createPossibleCausesControl(tabFolder));
		serviceActionsTab.setControl(createServiceActionsControl(tabFolder));

		// Select the first tab by default.
		tabFolder.setSelection(0);

		LOGGER.log(LoggerUtils.END, "END - creating TabFolder.");

		// Returns the parent group, not the tab folder.
		return parent;
	}

	/**
	 * Creates the possible causes control.
	 *
	 * @param tabFolder Tab folder
	 * @return the control
	 */
	private Control createPossibleCausesControl(CTabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		possibleCausesLabel = new Text(composite, SWT.WRAP|SWT.MULTI|SWT.READ_ONLY|SWT.V_SCROLL);
		possibleCausesLabel.setFont(Constants.FONT_16);
		possibleCausesLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Gives the read-only text a white RGB background.
		possibleCausesLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));
		return composite;
	}

	/**
	 * Creates the dfc control.
	 *
	 * @param tabFolder Tab folder
	 * @return the control
	 */
	private Control createDFCControl(CTabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
		// Assigning dfcLabel here is what makes bind() add the DFC binding.
		dfcLabel = new Text(composite, SWT.WRAP|SWT.MULTI|SWT.READ_ONLY|SWT.V_SCROLL);
		dfcLabel.setFont(Constants.FONT_16);
		dfcLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		dfcLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));
		return composite;
	}

	private Control createServiceActionsControl(CTabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
		serviceActionsLabel = new Text(composite, SWT.WRAP|SWT.MULTI|SWT.READ_ONLY|SWT.V_SCROLL);
		serviceActionsLabel.setFont(Constants.FONT_16);
		serviceActionsLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		serviceActionsLabel.setBackground(new Color(PlatformUI.getWorkbench().getDisplay(), 255, 255, 255));
		return composite;
	}

	/**
	 * Create the conditions table.
	 *
	 * @param tabFolder Tab folder
	 * @return the control
	 */
	private Control createEnvironmentalDataTable(CTabFolder tabFolder) {
		LOGGER.log(LoggerUtils.START, "START - createConditionsTable...");
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));

		// The widget id is ID followed by ".conditions". String.valueOf would turn a null ID into
		// the text "null".
		freezeFrameTable = new TreeViewerWidget(composite, 1, new StringBuilder(String.valueOf(ID))
				.append(".conditions").toString());

		// Supplies tree children. An observable list passed as input is used directly, and a
		// CompositeDataRecordValue yields an observable of its children feature. Any other element
		// returns null, meaning it has no child list.
		final IObservableFactory observableFactory = new IObservableFactory() {

			public IObservable createObservable(Object target) {
				if (target instanceof EObjectObservableList)
					return (IObservable) target;
				if (target instanceof CompositeDataRecordValue)
					return EMFProperties.list(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN)
							.observe(target);
				else
					return null;
			}
		};
		// The advisor provides parent lookup and hasChildren, so the tree can decide on expand
		// arrows without observing children first.
		final ObservableListTreeContentProvider provider = new ObservableListTreeContentProvider(observableFactory,
				new TreeStructureAdvisorImpl());
		freezeFrameTable.setContentProvider(provider);
		// Tags the tree with the CSS id "Table" so styling rules for that id apply.
		freezeFrameTable.getTreeViewer().getTree().setData("org.eclipse.e4.ui.css.id", "Table");
		// The cast relies on TreeViewerWidget using a TreeColumnLayout.
		TreeColumnLayout treeLayout = (TreeColumnLayout) freezeFrameTable.getViewerLayout();

		LOGGER.log(LoggerUtils.INTER, "... adding 'Parameter Name' column to table ...");
		TreeViewerColumn nameColumn = TableHelper.INSTANCE.addColumn(freezeFrameTable, FeaturePath
				.fromList(new EStructuralFeature[] { DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME }), provider, null, true, 1);
		nameColumn.getColumn().setText(NAME);
		treeLayout.setColumnData(nameColumn.getColumn(), new ColumnWeightData(80, 50, true));

		LOGGER.log(LoggerUtils.INTER, "... adding 'Parameter Value' column to table ...");
		TreeViewerColumn valueColumn = TableHelper.INSTANCE.addColumn(freezeFrameTable, FeaturePath
				.fromList(new EStructuralFeature[] { CorePackage.Literals.DATA_RECORD_VALUE__VALUE }), provider, new ColumnLabelProvider() {
					@Override
					public String getText(Object element) {
						// Picks the value text by type, in this order. A DataRecord shows empty
						// text. A DoubleValue gets two decimals, e.g. 3.14159 becomes "3.14". Any
						// other Number uses toString. A null value or a composite shows empty
						// text. Any remaining value that parses as an int is shown as is;
						// otherwise its text goes through I18nHandler.translate.
						if (element instanceof DataRecord)
							return "";
						else if (element instanceof DataRecordValue) {
							Object object = ((DataRecordValue) element).getValue();
							// DoubleValue is tested before the general Number case so doubles get
							// fixed two-decimal formatting instead of their full toString.
							if (element instanceof DoubleValue) {
								return String.format("%1$.2f", object);
							} else if (object instanceof Number) {
								return object.toString();
							} else if (object == null || element instanceof CompositeDataRecordValue) {
								return "";
							} else {
								try {
									// A successful parse means the text is numeric, e.g. "42", and
									// needs no translation. A parse failure sends the text to the
									// translator instead.
									Integer.parseInt(object.toString());
									return object.toString();
								} catch (Exception Ex) {
									String message = I18nHandler.INSTANCE.translate(object.toString());
									return message;
								}
							}
						}
						// Elements that are neither DataRecord nor DataRecordValue fall back to
						// the default label text.
						return super.getText(element);
					}
				}, false, 0);
		valueColumn.getColumn().setText(VALUE);
		treeLayout.setColumnData(valueColumn.getColumn(), new ColumnWeightData(50, 50, true));

		LOGGER.log(LoggerUtils.INTER, "... adding 'Parameter Unit' column to table ...");
		TreeViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(freezeFrameTable,
				FeaturePath.fromList(new EStructuralFeature[] { DataRecordPackage.Literals.NUMBER_VALUE__UNIT }), provider, null, false, 0);
		unitColumn.getColumn().setText(UNIT);
		treeLayout.setColumnData(unitColumn.getColumn(), new ColumnWeightData(50, 50, true));

		ViewUtils.createCopyListener(freezeFrameTable);

		LOGGER.log(LoggerUtils.END, "END - createConditionsTable.");

		return composite;
	}

	/**
	 * Create an initialized TabItem in a CTabFolder.
	 *
	 * @param tabFolder the tab folder
	 * @param tabText the tab text
	 * @return the control
	 */
	private CTabItem createTab(CTabFolder tabFolder, String tabText) {
		CTabItem item = new CTabItem(tabFolder, SWT.NONE);
		item.setText(tabText);
		return item;
	}

	/**
	 * The Class TreeStructureAdvisorImpl to setup the treeView
	 *
	 */
	static class TreeStructureAdvisorImpl extends TreeStructureAdvisor {

		/*
		 * @see
		 * org.eclipse.jface.databinding.viewers.TreeStructureAdvisor#getParent
		 * (java.lang.Object)
		 */
		@Override
		public Object getParent(Object element) {
			// The parent is the EMF container, so tree navigation follows model containment.
			// Non-EMF elements have no parent.
			if (element instanceof EObject)
				return ((EObject) element).eContainer();
			return null;
		}

		/*
		 * @see
		 * org.eclipse.jface.databinding.viewers.TreeStructureAdvisor#hasChildren
		 * (java.lang.Object)
		 */
		@Override
		public Boolean hasChildren(Object element) {
			// A FreezeFrame has children when its properties list is not empty.
			if (element instanceof FreezeFrame)
				return !((FreezeFrame) element).getProperties().isEmpty();
			else if (element instanceof CompositeDataRecordValue) {
				// A composite reports children only when it holds more than one. A composite with
				// exactly one child therefore shows no expand arrow.
				if (((CompositeDataRecordValue) element).getChildren().size() > 1)
					return true;
				else
					return false;
			}
			return super.hasChildren(element);
		}
	}

	public void setID(String id) {
		ID = id;
	}

	/**
	 * Build columns for the DTC table.
	 *
	 * @param parent the parent Composite
	 * @return the TableViewerWidget
	 */
	public TableViewerWidget createDtcTable(Composite parent, String id) {

		LOGGER.log(LoggerUtils.START, "START - createDtcTable ...");
		// ArrayContentProvider takes collections, so both the List from getDtcs and the lists set
		// later by bind() work as input.
		TableViewerWidget tableViewerWidget = new TableViewerWidget(parent, 1, id);
		LOGGER.log(LoggerUtils.INTER, "... creating content provider for inactive faults... ");
		tableViewerWidget.getTableViewer().setContentProvider(ArrayContentProvider.getInstance());
		tableViewerWidget.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		// Fills the table immediately. getDtcs refills the shared dtcs list and returns that same
		// instance.
		tableViewerWidget.getTableViewer().setInput(getDtcs());

		LOGGER.log(LoggerUtils.INTER, "... creating Module column for inactive faults...");
		TableViewerColumn ecuCol = createTableViewerColumn(MODULE, tableViewerWidget.getTableViewer());
		ColumnLabelProvider ecuColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// The table input holds only DTCs, so the element is cast directly. A DTC without
				// a parent shows an empty module.
				DTC dtc = (DTC) element;
				if (dtc.getParent() != null)
					return dtc.getParent().getDeviceName();
				else
					return "";
			}
		};
		ecuCol.setLabelProvider(ecuColumnLabelProvider);
		applySortingOnDTCTable(tableViewerWidget, ecuCol, ecuColumnLabelProvider);
		// Weights of 10, 20, 10 and 50 (plus 50 for the optional detailed description) share the
		// width in proportion. Each column keeps at least its minimum pixel width.
		setColumnAndDataLayout(tableLayout, 10, 100, true, SWT.LEFT, ecuCol);

		TableViewerColumn statusCol = createTableViewerColumn(STATUS, tableViewerWidget.getTableViewer());
		ColumnLabelProvider statusColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof DTC) {
					// Maps the status code to its label, e.g. 7 gives CONFIRMED and 9 gives
					// PENDING. An unlisted code such as 3 is shown as "3".
					int status = ((DTC) element).getStatus();
					switch (status) {

					case OCCURED_VALUE:
						return OCCURED;

					case INACTIVE_VALUE:
						return INACTIVE;

					case ACTIVE_VALUE:
						return ACTIVE;

					case PENIDNG_VALUE:
						return PENDING;

					case CONFIRMED_VALUE:
						return CONFIRMED;

					default:
						return String.valueOf(status);
					}
				} else
					return "";
			}
		};

		// Sorting
		applySortingOnDTCTable(tableViewerWidget, statusCol, statusColumnLabelProvider);

		statusCol.setLabelProvider(statusColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 20, 100, true, SWT.LEFT, statusCol);

		TableViewerColumn dtcCol = createTableViewerColumn(CODE, tableViewerWidget.getTableViewer());
		ColumnLabelProvider dtcColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				DTC dtc = (DTC) element;
				return dtc.getName();
			}
		};
		// Sorting
		applySortingOnDTCTable(tableViewerWidget, dtcCol, dtcColumnLabelProvider);

		dtcCol.setLabelProvider(dtcColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 10, 100, true, SWT.LEFT, dtcCol);

		TableViewerColumn desCol = createTableViewerColumn(DESCRIPTION, tableViewerWidget.getTableViewer());
		ColumnLabelProvider desColumnLabelProvider = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				try {
					DTC dtc = (DTC) element;
					// The lookup key is device name, an underscore, the DTC name and the UMID
					// text, e.g. "ABS_C1234" followed by the UMID. A missing parent or a missing
					// entry throws, and the catch logs it and shows empty text.
					String umid = ActiveDTCFile.getUmidText(dtc);
					if (ActiveDTCFile.getDtc(dtc.getParent().getDeviceName() + "_" + dtc.getName() + umid)
							.getDescription() == null) {
						return "";
					}
					return ActiveDTCFile.getDtc(dtc.getParent().getDeviceName() + "_" + dtc.getName() + umid)
							.getDescription();
				} catch (Exception ex) {
					LOGGER.log(LoggerUtils.ERROR, "Unable to get Description", ex);
					return "";
				}
			}
		};
		applySortingOnDTCTable(tableViewerWidget, desCol, desColumnLabelProvider);
		desCol.setLabelProvider(desColumnLabelProvider);
		setColumnAndDataLayout(tableLayout, 50, 200, true, SWT.LEFT, desCol);

		// This column exists only when detailedDescriptionVisibility returns true, so the table
		// has four or five columns.
		if (detailedDescriptionVisibility()) {
			TableViewerColumn detailedDesCol = createTableViewerColumn(DETAILDESCRIPTION,
					tableViewerWidget.getTableViewer());
			ColumnLabelProvider detailedDesColumnLabelProvider = new ColumnLabelProvider() {
				@Override
				public String getText(Object element) {
					if (element instanceof DTC) {
						try {
							DTC dtc = (DTC) element;
							String umid = ActiveDTCFile.getUmidText(dtc);
							// Keyed by DTC id rather than by name, unlike the description column.
							if (ActiveDTCFile.getDetailedDescription(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid) == null) {
								return "";
							}
							return ActiveDTCFile
									.getDetailedDescription(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid);
						} catch (Exception ex) {
							LOGGER.log(LoggerUtils.ERROR, "Unable to get Detailed Description", ex);
							return "";
						}
					} else {
						return "";
					}
				}
			};
			applySortingOnDTCTable(tableViewerWidget, detailedDesCol, detailedDesColumnLabelProvider);
			detailedDesCol.setLabelProvider(detailedDesColumnLabelProvider);
			setColumnAndDataLayout(tableLayout, 50, 200, true, SWT.LEFT, detailedDesCol);
		}

		// Replace the widget's default filter with a DTCFilter.
		if (tableViewerWidget.getViewer().getFilters()[0] != null) {
			// Reads index 0, so the widget is expected to have installed a default filter already.
			// That filter is replaced by the DTCFilter below.
			tableViewerWidget.getViewer().removeFilter(tableViewerWidget.getViewer().getFilters()[0]);
		}
		filter = new DTCFilter();
		// Listener for filtering records based on the searchbox
		tableViewerWidget.addSearchboxFilterListener(new FilterListener() {
			public void filterChanged(String arg0) {
				// Each search change updates the filter text, refreshes to re-apply filtering, and
				// repacks the columns to fit the remaining rows.
				filter.setSearchText(arg0);
				tableViewerWidget.getTableViewer().refresh();
				columnResize();
			}
		});
		// Install the filter
		tableViewerWidget.getViewer().addFilter(filter);

		LOGGER.log(LoggerUtils.END, "END - createDtcTable.");
		return tableViewerWidget;
	}

	/**
	 * Set the data bindings.
	 *
	 * @see com.quaterio.diagfw.application.view.AbstractViewPart#bind()
	 */
	@Override
	public void bind() {

		LOGGER.log(LoggerUtils.START, "START - binding ...");

		LOGGER.log(LoggerUtils.INTER, "... binding service actions to DTC table ...");
		// The service actions text follows the selected DTC. The converter looks it up by device
		// name, an underscore, the DTC id and the UMID text. Anything else, including an empty
		// selection, becomes empty text.
		IObservableValue serviceActionsTarget = SWTObservables.observeText(serviceActionsLabel);
		dbc.bindValue(serviceActionsTarget, dtcTablesource, null, new org.eclipse.core.databinding.UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				String translate = "";
				try {
					if (value instanceof DTC) {
						String umid = ActiveDTCFile.getUmidText((DTC) value);
						DTC dtc = (DTC) value;
						if (ActiveDTCFile.getServiceAction(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid) == null) {
							return "";
						}
						return ActiveDTCFile.getServiceAction(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid);
					}
				} catch (Exception ex) {
					// A lookup failure, such as a DTC without a parent, is logged and shown as
					// empty text.
					LOGGER.log(LoggerUtils.ERROR, "Unable to get serviceActions", ex);
					return "";
				}
				return translate;
			}
		});

		LOGGER.log(LoggerUtils.INTER, "... binding possible causes to DTC table ...");
		// Possible causes are bound the same way, using the same id-based key.
		IObservableValue possibleCausesTarget = SWTObservables.observeText(possibleCausesLabel);
		dbc.bindValue(possibleCausesTarget, dtcTablesource, null, new org.eclipse.core.databinding.UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				String translate = "";
				try {
					if (value instanceof DTC) {
						String umid = ActiveDTCFile.getUmidText((DTC) value);
						DTC dtc = (DTC) value;
						if (ActiveDTCFile.getPossibleCause(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid) == null) {
							return "";
						}
						return ActiveDTCFile.getPossibleCause(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid);
					}
				} catch (Exception ex) {
					LOGGER.log(LoggerUtils.ERROR, "Unable to get Passible CAuses", ex);
					return translate;
				}
				return translate;
			}
		});

		// DFC
		LOGGER.log(LoggerUtils.INTER, "... binding DFC to DTC table ...");
		// Bound only when the DFC tab was created, i.e. when dfcLabel was assigned.
		if (dfcLabel != null) {
			IObservableValue dfcTarget = SWTObservables.observeText(dfcLabel);
			dbc.bindValue(dfcTarget, dtcTablesource, null, new org.eclipse.core.databinding.UpdateValueStrategy() {
				@Override
				public Object convert(Object value) {
					try {
						if (value instanceof DTC) {
							String umid = ActiveDTCFile.getUmidText((DTC) value);
							DTC dtc = (DTC) value;
							if (ActiveDTCFile.getDFC(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid) == null) {
								return "";
							}
							return ActiveDTCFile.getDFC(dtc.getParent().getDeviceName() + "_" + dtc.getID() + umid);
						}
					} catch (Exception ex) {
						LOGGER.log(LoggerUtils.ERROR, "Unable to get Passible CAuses", ex);
						return "";
					}
					return "";
				}
			});

		}

		// DTC Table
		LOGGER.log(LoggerUtils.INTER, "... binding DTC table to selection in topology view ...");
		// Whatever the converter below returns becomes the table viewer's input.
		IViewerObservableValue dtcTableTarget = ViewerProperties.input().observe(dtcTable.getTableViewer());

		LOGGER.log(LoggerUtils.INTER, "binding values to DTC Table ...");
		dbc.bindValue(dtcTableTarget, getMasterObservable(), null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object sel) {
				// The previous input is disposed when it is an observable, so each change of the
				// master value leaves only the newest list alive.
				Object input = dtcTable.getTableViewer().getInput();
				if (input instanceof IObservable) {
					((IObservable) input).dispose();
				}
				IObservable selection = null;
				// Project, VCI and Vehicle all show every collected DTC. A Device shows only DTCs
				// whose parent device name matches its own ignoring case, e.g. a selection named
				// "abs" keeps DTCs of "ABS". Anything else yields an empty list.
				if (sel instanceof Project) {
					selection = new WritableList(dtcs, DTC.class);
				} else if (sel instanceof VCI) {
					selection = new WritableList(dtcs, DTC.class);
				} else if (sel instanceof Vehicle) {
					selection = new WritableList(dtcs, DTC.class);
				} else if (sel instanceof Device) {
					List<DTC> dtcsDevices = new ArrayList<>();
					for (DTC dtc : dtcs) {
						// When a Device is selected, DTCs without a parent are left out.
						if (dtc.getParent() != null) {
							if (dtc.getParent().getDeviceName().equalsIgnoreCase((((Device) sel).getDeviceName()))) {
								dtcsDevices.add(dtc);
							}
						}
					}
					selection = new WritableList(dtcsDevices, DTC.class);
				} else
					selection = new EmptyObservableList(Realm.getDefault());
				return selection;
			}
		});

		LOGGER.log(LoggerUtils.END, "END - binding.");

	}

	/**
	 * Reloads the DTCs into the table, rebinds and resizes the columns.
	 */
	public void refresh() {

		if (dtcTable != null && !dtcTable.isDisposed() && dtcTable.getViewer() != null) {
			// Refills dtcs before rebinding so the converters wrap current data.
			dtcTable.getTableViewer().setInput(getDtcs());
			// This re-runs all bindings, both the detail texts and the table input from the
			// current master value. The bindings of the last bind() and the targets it created
			// are disposed first, so only one set follows the selection.
			for (Binding binding : dbc.getBindings().toArray(new Binding[0])) {
				// Iterates over an array copy because disposing a binding removes it from the
				// context's binding list.
				binding.getTarget().dispose();
				binding.dispose();
			}
			bind();
			dtcTable.getTableViewer().refresh(true);
			dtcTable.getViewer().refresh();
			columnResize();

		}
	}

	/**
	 * Method to check if Detailed Description is visible based on filter property.
	 * 
	 * @return boolean
	 */
	private boolean detailedDescriptionVisibility() {
		boolean isVisible = false;
		// Unlike the DFC tab rule, an absent nav element hides the column. When the element is
		// present, the column is shown if its filter is valid.
		if (NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.fault.DetailsDescVisibility") != null) {
			isVisible = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.fault.DetailsDescVisibility")
					.getFilter().isValid();
		}
		return isVisible;
	}

	/**
	 * Checks whether the DTC belongs to a listed device and is occurred or active.
	 * 
	 * @return boolean valid device
	 * @param dtc DTC
	 */
	private boolean isValidDTC(DTC dtc) {
		// True only for a DTC whose parent has an upper-cased device name in devicesList and whose
		// status is OCCURED_VALUE or ACTIVE_VALUE. For example, parent "abs" with status 2 passes,
		// while status 0 fails.
		if (dtc.getParent() != null) {
			if (devicesList.contains(dtc.getParent().getDeviceName().toUpperCase())
					&& (dtc.getStatus() == OCCURED_VALUE || dtc.getStatus() == ACTIVE_VALUE)) {
				return true;
			} else {

				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Column resize method
	 */
	public void columnResize() {

		// Checks every link from widget to table before use, since this method is also called from
		// the search listener and from refresh.
		if (dtcTable != null && dtcTable.getTableViewer() != null && !dtcTable.isDisposed() && dtcTable.getTableViewer().getTable() != null) {
			Table table = dtcTable.getTableViewer().getTable();
			if (!table.isDisposed()) {
				int n = table.getColumnCount();
				for (int i = 0; i < n; i++) {
					// pack sizes each column to fit its header and the visible rows.
					table.getColumn(i).pack();
					table.getColumn(i).reskin(16);
				}
			}
		}
	}

	/**
	 * 
	 * Returns the DTCs of all devices, sorted by device name and DTC code
	 * 
	 * @return DTCs List
	 */
	public List<DTC> getDtcs() {
		// Clears and refills the same list instance, so references returned by earlier calls see
		// the new content.
		dtcs.clear();

		List<DTC> deviceSpecificDTCList = null;
		// With no project, or no VCIs, the list stays empty.
		if (ProjectHandler.INSTANCE.getProject()!=null && ProjectHandler.INSTANCE.getProject().getVcis() != null) {
			int size = ProjectHandler.INSTANCE.getProject().getVcis().size();
			if (size >= 1) {
				// Sorting of the devices are done here
				List<Device> deviceList = new ArrayList<>(ProjectHandler.INSTANCE.getProject().getAllDevices());
				deviceList.sort(compareById);

				for (int i = 0; i < deviceList.size(); i++) {
					deviceSpecificDTCList = new ArrayList<>();

					for (com.quaterio.diagfw.model.core.Error error : deviceList.get(i).getErrors()) {
						// Every error of the device is treated as a DTC.
						DTC dtc = (DTC) error;

						// Outside VCI mode, a DTC is kept only if ActiveDTCFile has an entry for
						// device name, underscore, DTC name and UMID text. In VCI mode, visibility
						// is checked by device name, underscore and DTC id, with no UMID.
						if (!VciSourceProvider.INSTANCE.isVciMode()) {
							String umid = ActiveDTCFile.getUmidText(dtc);
							if (ActiveDTCFile.getDtc(dtc.getParent().getDeviceName() + "_" + dtc.getName() + umid) != null) {
								deviceSpecificDTCList.add(dtc);
							}
						} else {

							// In VCI mode a DTC may lack a parent. The iterated device's name is
							// then used, and that device is set as the parent, which the later
							// lookups and the Device filtering depend on.
							String deviceName = dtc.getParent() != null ? dtc.getParent().getDeviceName()
									: deviceList.get(i).getDeviceName();
							if (ActiveDTCFile.checkDTCVisibility(deviceName + "_" + dtc.getID())) {
								// For fault model creation from vci
								if (dtc.getParent() == null) {
									dtc.setParent(deviceList.get(i));
								}
								deviceSpecificDTCList.add(dtc);
							}
						}
					}
					if (deviceSpecificDTCList != null && !deviceSpecificDTCList.isEmpty()) {
						// Each device's DTCs are sorted by code and appended in device order. For
						// example, devices ABS then VCM give all ABS codes sorted, followed by all
						// VCM codes.
						deviceSpecificDTCList.sort(compareDTCByCode);
						dtcs.addAll(deviceSpecificDTCList);
					}
				}
			}
		}
		return dtcs;
	}

	/*
	 * Comparators to sort devices and DTCs
	 */
	static Comparator<Device> compareById = new Comparator<Device>() {
		@Override
		public int compare(Device device1, Device device2) {
			// Compares device names with case-sensitive String.compareTo, so uppercase names sort
			// before lowercase ones.
			return device1.getDeviceName().compareTo(device2.getDeviceName());
		}
	};

	static Comparator<DTC> compareDTCByCode = new Comparator<DTC>() {
		@Override
		public int compare(DTC dtc1, DTC dtc2) {
			// Orders DTCs by name, also case-sensitively.
			return dtc1.getName().compareTo(dtc2.getName());
		}
	};

	/**
	 * Method for sorting in DTC table
	 * 
	 * @param tableViewerWidget TableViewerWidget
	 * @param col TableViewerColumn
	 * @param labelProvider ILabelProvider
	 */
	public void applySortingOnDTCTable(final TableViewerWidget tableViewerWidget, TableViewerColumn col,
			final ILabelProvider labelProvider) {
		new TableColumnSorter(tableViewerWidget.getTableViewer(), col.getColumn()) {
			@Override
			protected int doCompare(Viewer viewer, Object firstObject, Object secondObject) {
				// Sorting compares the displayed texts, so the status column sorts by label, not
				// by numeric code.
				String firstObjectText = labelProvider.getText(firstObject);
				String secondObjectText = labelProvider.getText(secondObject);
				return TableHelper.INSTANCE.compareForSorter(firstObjectText, secondObjectText);
			}
		};
	}

	/**
	 * Method to create a TableViewerColumn
	 * 
	 * @param columnName columnName
	 * @param viewer TableViewer
	 * @return TableViewerColumn
	 */
	private TableViewerColumn createTableViewerColumn(String columnName, TableViewer viewer) {
		TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		viewerColumn.getColumn().setText(columnName);

		return viewerColumn;
	}

	/**
	 * Set layout for the columns
	 * 
	 * @param tableLayout TableColumnLayout
	 * @param weight int
	 * @param minWidth int
	 * @param resizable boolean
	 * @param alignment int
	 * @param viewerColumn TableViewerColumn
	 */
	public void setColumnAndDataLayout(AbstractColumnLayout tableLayout, int weight, int minWidth, boolean resizable,
			int alignment, TableViewerColumn viewerColumn) {

		// The weight sets the column's share of spare width, minWidth its pixel floor, and
		// resizable whether the user can drag it.
		tableLayout.setColumnData(viewerColumn.getColumn(), new ColumnWeightData(weight, minWidth, resizable));
		viewerColumn.getColumn().setAlignment(alignment);
	}
}
