/*
 * Builds a scrollable panel of three tables: identification, purchase/runtime and last service.
 * Each table lists the children of a navigation element, with a play button beside it. Selecting a
 * row and pressing the button, or double-clicking the row, runs that row's OTX sequence in VCI
 * mode and then refreshes the topology and the table. The state column gets its text by searching
 * the active VCI's devices for a matching data record value, formatted by kind. Private helpers
 * write coding values through the diagnostic API, appending to shared success and error strings;
 * bind() must run after construction.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.databinding.ObservableFactoryImpl;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.application.util.ParseXmlForModelNumber;
import com.quaterio.diagfw.application.view.topology.DeviceNodeEditPart;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.impl.CompositeDataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This is Vehicle Tab Presentation
 * 
 */
public class VehicleTab extends Composite {

	/**
	 * ID of this tab
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.vehicletab";

	private static final Logger LOGGER = Logger.getLogger(VehicleTab.class.getName());
	private DataBindingContext dbc;
	/**
	 * Scratch map reused by writeValueWithErrorHandling, which clears it on every call so it holds
	 * only the one pair being written.
	 */
	private HashMap<String,String> listOfMessages=new HashMap<String,String>();
	/**
	 * Each tracks a device whose name matches a regex, inside whatever the filtered observable
	 * currently holds. The button-enable converters treat a null ECM value as "no ECM present".
	 */
	IObservableValue ecmObservable=null;
	IObservableValue clusterObservable=null;

	/**
	 * Comma-separated lists of operation names that the write helpers append to. Most helpers add
	 * the first entry without a separator and later ones after ", ".
	 */
	String successMessage="";
	String errorMessage="";
	String writeStatus="";

	/**
	 * One table per group, each filled by createTableViewer from a different navigation element
	 * id.
	 */
	TableViewerWidget identTable;
	TableViewerWidget purchaseTable;
	TableViewerWidget lastServiceTable;

	/**
	 * Shared by all three play buttons; createControl sets it before building the groups that use
	 * it.
	 */
	Image playImpage;
	Button identButton;
	Button purchaseButton;
	Button lastServiceButton;

	/**
	 * Points at the most recently constructed tab; volatile so a read from another thread sees the
	 * latest assignment.
	 */
	protected static volatile VehicleTab instance = null;

	/**
	 * ID of the viewer
	 */
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.vehicleTab";

	/**
	 * Constructor of this view
	 * 
	 * @param parent
	 * @param style
	 * @param dbc 
	 * @param filteredObservableValue 
	 */
	public VehicleTab(Composite parent, int style, DataBindingContext dbc, FilteredObservableValue filteredObservableValue) {
		super(parent, style);
		this.dbc = dbc;
		// Published before any child controls exist, so a reader may see a tab that is still being
		// built.
		instance = this;

		GridLayout gridLayout = new GridLayout(1, true);
		setLayout(gridLayout);
		setBackground(parent.getBackground());

		// Only horizontal expansion is set, so the content keeps its computed height and the
		// vertical scrollbar appears once the view is shorter than that.
		ScrolledComposite scrolledComposite = new ScrolledComposite(this, SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledComposite.setBackground(parent.getBackground());
		scrolledComposite.setExpandHorizontal(true);
		
		GridDataFactory.fillDefaults().grab(true, true).applyTo(scrolledComposite);
		
		// Both observables are derived from the same filtered value, so they follow it when its
		// selection changes.
		ecmObservable=ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observeDetail(filteredObservableValue);
		clusterObservable=ObservableFactory.createDeviceObservable(".*Cluster.*").observeDetail(filteredObservableValue);

		// The content is built fully before setContent and computeSize, so the measured preferred
		// size covers all three groups.
		Composite comp = createControl(scrolledComposite);
				
		GridDataFactory.fillDefaults().grab(true, true).applyTo(comp);
		comp.setLayout(new GridLayout(1, false));


		scrolledComposite.setContent(comp);		
		// computeSize with SWT.DEFAULT in both directions returns the content's preferred size.
		// That size is used both as the actual size and as the scroll minimum.
		Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		comp.setSize(compositeSize);
		
		//set minimum sizes, if scroll is needed below them
		scrolledComposite.setMinSize(compositeSize);

	}
	

	/**
	 * Looks up the path inside the plugin bundle and scales the image to 24x24 whatever its source
	 * size. Returns null when the plugin has no bundle, and a button then shows no image.
	 */
	private Image createImage(String imagePath) {
		Bundle b = ApplicationPlugin.getPlugin().getBundle();
		Image img = null;
		if (b != null) {
			URL url = FileLocator.find(b, new Path(imagePath), null);
			ImageDescriptor imgDesc = ImageDescriptor.createFromURL(url);
			img = new Image(Display.getDefault(), imgDesc.getImageData().scaledTo(24, 24));
		}
		return img;
	}

	/**
	 * Creates the UI composite
	 * 
	 * @param scrolledComposite
	 *            the parent composite
	 * @return the created composite
	 */
	protected Composite createControl(Composite scrolledComposite) {
		final Composite comp = new Composite(scrolledComposite,SWT.NONE);
		comp.setBackground(scrolledComposite.getBackground());

		// Must come before the three create*Group calls, because each of them puts this image on
		// its button.
		playImpage = createImage("/icons/Play.png");

		// In the one-column grid, the call order fixes the top-to-bottom order of the groups.
		createIdentificationGroup(comp);
		createPurchaseGroup(comp);
		createLastServiceGroup(comp);
		
		return comp;
	}




	/**
	 * Creates the identification group composite
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createIdentificationGroup(Composite parent) {

		Group identGroup = new Group(parent, SWT.NONE);
		identGroup.setFont(Constants.FONT_16);
		identGroup.setBackground(parent.getBackground());
		identGroup.setText(Messages.get().identification);
		GridDataFactory.fillDefaults().grab(false, false).applyTo(identGroup);
		// Three columns, so the sash holding the table and the play button sit side by side in one
		// row.
		GridLayout gridLayout = new GridLayout(3, false);
		identGroup.setLayout(gridLayout);

		SashForm sashForm = new SashForm(identGroup, SWT.VERTICAL);
		
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);
		
		identTable = new TableViewerWidget(sashForm, 1, VIEWER_ID);
		// Tags the SWT table with the CSS id "Table" so the e4 CSS engine styles it like other
		// tables.
		identTable.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		createTableViewer(sashForm, "com.quaterio.brp.view.summary.identification", identTable);
		
		identButton = new Button(identGroup, SWT.NONE);
		identButton.setImage(playImpage);

		ViewUtils.createCopyListener(identTable.getTableViewer());
		identButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				// The button acts on whatever row is selected at click time; with nothing
				// selected, buttonClick shows an error dialog.
				buttonClick(identTable, identTable.getTableViewer().getSelection());
			}
		});
	}

	/**
	 * Configures a two-column table (translated name, current state) and loads the children of the
	 * navigation element with the given id as input. It hides children whose filter is invalid,
	 * maps double-click to the same action as the play button, and finally packs the columns.
	 */
	private void createTableViewer(SashForm sashForm, String id, final TableViewerWidget table) {
		// Sets up the layout for viewer
		table.setContentProvider(ArrayContentProvider.getInstance());
		// The cast assumes the widget's viewer layout is a TableColumnLayout, which
		// setColumnLabelAndData needs for column weights.
		TableColumnLayout tableLayout = (TableColumnLayout) table.getViewerLayout();

		//Name column
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().tableViewName, tableLayout,
				table, nameProvider(), 20, 50, true, false, 1);
		table.setLabelProvider(nameProvider());

		//State column	
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().tableViewState, tableLayout, table,
				getValueFromOTXLabelProvider(null), 20, 50, true, false, SWT.NONE);

		// A null result leaves the table without input, so it shows no rows.
		NavElement associatedNavElement = (NavElement) NavigationSelectionProvider.INSTANCE
				.findNavElementById(id);

		// Set the input to tables
		if ((associatedNavElement != null) && (!table.isDisposed())) {

			EList<NavElement> tableChildren = associatedNavElement.getChildren();
			table.setInput(tableChildren);

		}
		ViewUtils.createCopyListener(table.getTableViewer());
		// Rows without a filter are always shown. Rows with a filter are shown only while
		// isValid() is true, re-evaluated on each viewer refresh.
		table.addFilter(new AbstractViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// The cast assumes every input element is a NavElement, as the children list
				// supplies.
				Filter filter = ((NavElement) element).getFilter();
				if (filter != null) {
					return filter.isValid();
				}

				return true;
			}

		});
		table.getTableViewer().addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// Uses the double-click event's own selection, so it runs the clicked row rather
				// than reading the viewer again.
				buttonClick(table, event.getSelection());
			}

		});

		// Packs the columns once the input is set, so their widths match the initial content.
		columnResize(table);
	}


	/**
	 * Creates purchase group composite
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createPurchaseGroup(Composite parent) {

		// Builds the purchase/runtime group; the local name is reused from the identification
		// group.
		Group identGroup = new Group(parent, SWT.NONE);
		identGroup.setFont(Constants.FONT_16);
		identGroup.setText(Messages.get().purchaseRuntime);
		identGroup.setBackground(parent.getBackground());
		// Grabs horizontal space only, so the group widens with the window but keeps its preferred
		// height; the identification group grabs neither way.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(identGroup);
		identGroup.setLayout(new GridLayout(3, false));

		SashForm sashForm = new SashForm(identGroup, SWT.VERTICAL);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);
		
		purchaseTable = new TableViewerWidget(sashForm, 1, VIEWER_ID);
		purchaseTable.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		createTableViewer(sashForm, "com.quaterio.brp.view.purchaseRunTimeTable", purchaseTable);

		ViewUtils.createCopyListener(purchaseTable.getTableViewer());

		purchaseButton = new Button(identGroup, SWT.NONE);
		purchaseButton.setImage(playImpage);
		purchaseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				buttonClick(purchaseTable, purchaseTable.getTableViewer().getSelection());
			}
		});
	}

	/**
	 * Creates last service group composite
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createLastServiceGroup(Composite parent) {

		// Builds the last-service group in the same layout as the purchase group, bound to its own
		// navigation element id.
		Group identGroup = new Group(parent, SWT.NONE);
		identGroup.setFont(Constants.FONT_16);
		identGroup.setText(Messages.get().vehicleLastService);
		identGroup.setBackground(parent.getBackground());
		GridDataFactory.fillDefaults().grab(true, false).applyTo(identGroup);
		identGroup.setLayout(new GridLayout(3, false));

		SashForm sashForm = new SashForm(identGroup, SWT.VERTICAL);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);
		
		lastServiceTable = new TableViewerWidget(sashForm, 1, VIEWER_ID);
		lastServiceTable.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");
		createTableViewer(sashForm, "com.quaterio.brp.view.lastServiceTable", lastServiceTable);

		ViewUtils.createCopyListener(lastServiceTable.getTableViewer());

		lastServiceButton = new Button(identGroup, SWT.NONE);
		lastServiceButton.setImage(playImpage);
		lastServiceButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				buttonClick(lastServiceTable, lastServiceTable.getTableViewer().getSelection());
			}
		});
	}

	/**
	 * Retrieve the active VCI from the model
	 * 
	 * @return
	 */
	VCI getActiveVCI() {

		// Returns the first VCI in project order whose isActive() is true, or null when none is
		// active.
		VCI activeVci = null;
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis) {
			if (vci.isActive()) {
				activeVci = vci;
				break;
			}
		}
		return activeVci;
	}

	/**
	 * Reads the production-module flag from the ECM model only when the parsed variant coding is
	 * non-empty and the ECM link name contains neither "KA" nor "M3C". "ETEC2" is tested before
	 * "ETEC" because a name containing "ETEC2" also contains "ETEC": a link "X_ETEC2" selects the
	 * key without underscore, "X_ETEC" the key with underscore, and any other link returns null.
	 * An ECM device must exist.
	 */
	private String getVCInfo(ParseXmlForModelNumber instance) {

		String vcFromECU = null;
		if (!instance.getVariantCoding().isEmpty()) {
			if (!getEcmDevice().getLogicalLinkName().contains("KA")) {
				if (!getEcmDevice().getLogicalLinkName().contains("M3C")) {
					LOGGER.log(Level.FINE,"Writting Variant Coding START");
					if (getEcmDevice().getLogicalLinkName().contains("ETEC2")) {
						vcFromECU = (String) ObservableFactoryImpl.INSTANCE.getDataFromModel("PA_Byte1Bit0ProductionModule", ecmObservable);
					} else if (getEcmDevice().getLogicalLinkName().contains("ETEC")) {
						vcFromECU = (String) ObservableFactoryImpl.INSTANCE.getDataFromModel("PA_Byte1Bit0_ProductionModule", ecmObservable);
					}
				}
			}
		}
		return vcFromECU;
	}

	/**
	 * Cluster variant flag
	 * @return
	 */
	public Boolean getClusterVariantCodingRawFlag(){
		// Returns true as soon as any project device has a base variant name or ECU variant name
		// containing one of the listed substrings; false otherwise, including when there are no
		// devices.
		Boolean ClusterVariantFlag = false;
		for(Device d : ProjectHandler.INSTANCE.getProject().getAllDevices()){
			if(d.getBaseVariantName().contains("ClusterModuleFlextronics_ClassA") || d.getBaseVariantName().contains("ClusterModuleFlextronics_ClassB") ||
					d.getBaseVariantName().contains("ClusterModuleFlextronicsSkidoo_ClassA") || d.getEcuVariantName().contains("00F80000") 
					 || d.getEcuVariantName().contains("00F90000") ){
				ClusterVariantFlag = true;
				break;
			}
		}
		return ClusterVariantFlag;
	}

	
	/**
	 * Returns ECM Device
	 * 
	 * @return Device
	 */
	public Device getEcmDevice() {
		// The loop has no break, so when several device names contain "ECM" the last one in
		// project order is returned; null when none match.
		Device ecm = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices) {
			if (device.getDeviceName().contains("ECM")) {
				ecm = device;
			} 
		}
		return ecm;
	}
	

	/**
	 * Returns the first M3C ECM Device
	 * 
	 * @return Device
	 */
	public Device getEcmM3CDevice() {
		// Unlike getEcmDevice, this matches on the logical link name and stops at the first match.
		Device ecm = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices) {
			if (device.getLogicalLinkName().contains("M3C")) {
				ecm = device;
				break;
			} 
		}
		return ecm;
	}
	
	/**
	 * Returns Cluster Device
	 * 
	 * @return Device
	 */
	public Device getClusterDevice() {
		// Returns the first device whose name contains "Cluster", or null.
		Device cluster = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices) {
			if (device.getDeviceName().contains("Cluster")) {
				cluster = device;
				break;
			} 
		}
		return cluster;
	}


	/**
	 * ATV DataRecord exist.
	 */
	public boolean isATVDataRecord(){
		// Requires a cluster device; returns true if any of its available data records has a
		// description containing "ATV Tire Size".
		EList<DataRecord> allDataRecord = this.getClusterDevice().getAvailableDataRecords();
		for (DataRecord dataRecortd : allDataRecord) {

			if (dataRecortd.getDescription().contains("ATV Tire Size")) {
				return true;
			}
		}
	    return false;
	}

	/**
	 * Builds the production-module map keyed by ECM type (ETEC2 before ETEC, as in getVCInfo). It
	 * writes the raw variant coding when the parsed model has one and no M3C device exists, then
	 * sends setVariantCoding. When the ECM link contains "ETEC", vcFromECU must be non-null,
	 * because equals is called on it.
	 */
	private void writeVC(ParseXmlForModelNumber parseXMLFromModel, String vcFromECU) {
		Map<String, String> parameterMap = new HashMap<String, String>();
		if (getEcmDevice().getLogicalLinkName().contains("ETEC2")) {
			if (vcFromECU.equals("Enabled")) {
				parameterMap.put("PA_Byte1Bit0ProductionModule", "Enabled");
			} else {
				parameterMap.put("PA_Byte1Bit0ProductionModule", "Disabled");
			}
		} else if (getEcmDevice().getLogicalLinkName().contains("ETEC")) {
			if (vcFromECU.equals("Enabled")) {
				parameterMap.put("PA_Byte1Bit0_ProductionModule", "Enabled");
			} else {
				parameterMap.put("PA_Byte1Bit0_ProductionModule", "Disabled");
			}
		}
		// The raw coding goes through writeValueWithErrorHandling, so its success or failure is
		// recorded under the variant-coding label.
		if (!parseXMLFromModel.getVariantCoding().equals("") && parseXMLFromModel.getVariantCoding() != null
				&& getEcmM3CDevice() == null) {
			writeValueWithErrorHandling("PA_VariantCodingRaw", parseXMLFromModel.getVariantCoding(),
					"setVariantCodingRAW", Messages.get().variantCodingBytes);
		}
		try {
			// The map is sent only when vcFromECU is "Enabled", so the map that reaches the API
			// always holds the "Enabled" entry; an ETEC2 link passes too, since it contains
			// "ETEC".
			if (getEcmDevice().getLogicalLinkName().contains("ETEC") && vcFromECU.equals("Enabled")) {
				IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
						"setVariantCoding", parameterMap, ProjectHandler.INSTANCE.getProject().getAllDevices());
			}
		} catch (InterpretationFailures interpretationFailures) {
			errorMessage=errorMessage+","+"Variant Coding Bytes";
			LOGGER.log(Level.FINEST,"Error occurred while writing VC.",interpretationFailures);
		} catch (TaskException task) {
			errorMessage=errorMessage+","+"Variant Coding Bytes";
			LOGGER.log(Level.FINEST,"Error occurred while writing VC.",task);
		}
		LOGGER.log(Level.FINE,"Writting Variant Coding END");
	}

	/**
	 * Writes the parsed cluster variant code, if non-empty, as a single raw parameter, then adds
	 * the cluster label to the success or error list.
	 */
	private void writeClusterVC(ParseXmlForModelNumber parseXMLFromModel) {
		try {
			if (!parseXMLFromModel.getClusterVariantCode().isEmpty()) {
				LOGGER.log(Level.FINE,"Writting Cluster Variant Coding START");
				HashMap<String, String> listForClusterValue = new HashMap<String, String>();
				listForClusterValue.put("PA_ClusterVariantCodingRaw", parseXMLFromModel.getClusterVariantCode());
				IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
						"setClusterVariantCodingRaw", listForClusterValue, ProjectHandler.INSTANCE.getProject().getAllDevices());
				if(!successMessage.isEmpty())
				{
					successMessage=successMessage+", "+Messages.get().clusterVariantCoding;
				}
				else
				{
					successMessage=successMessage+Messages.get().clusterVariantCoding;
				}
				LOGGER.log(Level.FINE,"Writting Cluster Variant Coding END");
			}
		} catch (TaskException task) {
			if(!errorMessage.isEmpty())
			{
				errorMessage=errorMessage+", "+Messages.get().clusterVariantCoding;
			}
			else
			{
				errorMessage=errorMessage+Messages.get().clusterVariantCoding;
			}
			LOGGER.log(Level.FINEST,"Error occurred while writing cluster variant coding.",task);
		} catch (InterpretationFailures interpretationFailures) {
			errorMessage=errorMessage+Messages.get().clusterVariantCoding;
			LOGGER.log(Level.FINEST,"Error occurred while writing cluster variant coding.",interpretationFailures);
		}
	}
	
	/**
	 * Chooses 5 or 4 monitor work units depending on whether a cluster raw write also applies; the
	 * count is used only by beginTask in the ATV branch. It then makes up to two independent
	 * writes, an ATV tire size and an ECM tire size. Failures are only logged and leave both
	 * message strings unchanged.
	 */
	private void writeTireSize(ParseXmlForModelNumber parseXMLFromModel, IProgressMonitor monitor) {
		Integer progressParts = 0;

		try {
			if (getClusterVariantCodingRawFlag() && !parseXMLFromModel.getClusterVariantCode().isEmpty()) {
				progressParts=5;
			} else {
				progressParts=4;
			}

			if(!parseXMLFromModel.getTireSize().isEmpty()){
				LOGGER.log(Level.FINE,"Writting Tire Size START");

				Map<String, String> listForTireSizeValue = new HashMap<String, String>();
				//for atv etec module class
				if (getEcmM3CDevice()!=null && getEcmM3CDevice().getLogicalLinkName().contains("M3C")&&getClusterDevice()!=null && getClusterDevice().getLogicalLinkName().contains("ClusterModuleFlextronics")&&this.isATVDataRecord()) {
					monitor.beginTask(Messages.get().writingTireSize,progressParts);
					listForTireSizeValue.put("PA_ATVTireSize",parseXMLFromModel.getTireSize());
					IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
							"changeATVTireSizeFromModelNumber", listForTireSizeValue, ProjectHandler.INSTANCE.getProject().getAllDevices());

				}
				// An ECM device must exist here. The check runs whether or not the ATV write
				// happened.
				if (getEcmDevice().getBaseVariantName().contains("BV_EngineControlModule_Class")) {
					//EngineControlModuleClassA properties are empty hence added below condition
					if(!parseXMLFromModel.getTireSize().isEmpty()&& !parseXMLFromModel.getTireSize().equals("0")){
						// The same map is reused, so if the ATV branch ran, this second write also
						// carries the PA_ATVTireSize entry.
						listForTireSizeValue.put("PA_Byte0TireSize",parseXMLFromModel.getTireSize());
						IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
								"changeTireSizeFromModelNumber", listForTireSizeValue, ProjectHandler.INSTANCE.getProject().getAllDevices());
					}
				}

				LOGGER.log(Level.FINE,"Tire Size has been successfully updated.");

				LOGGER.log(Level.FINE,"Writting Tire Size END");
			}
		} catch (TaskException task) {
			LOGGER.log(Level.FINE,"Error occurred while writing tire size.",task);
		} catch (InterpretationFailures interpretationFailures) {
			LOGGER.log(Level.FINE,"Error occurred while writing tire size.",interpretationFailures);
		}
	}
	
	
	/**
	 * Writes logistics programming only when it is non-empty and the ECM link name contains
	 * neither "ETEC" nor "KA". For an M3C ECM the string is split into five fields; otherwise it
	 * is written raw as one parameter.
	 */
	private void writeLP3(ParseXmlForModelNumber instance) {
		if (!instance.getLogisticsProgramming().isEmpty()) {
			if (!getEcmDevice().getLogicalLinkName().contains("ETEC")) {
				if (!getEcmDevice().getLogicalLinkName().contains("KA")) {
					LOGGER.log(Level.FINE,"Writting LP3 START");

					if (getEcmDevice().getLogicalLinkName().contains("M3C")) {
						Map<String, String> map = new HashMap<String, String>();
						String lp3 = instance.getLogisticsProgramming();
						// Fixed two-character slices: "AABBCCDDEEE" gives Type "AA", Platform
						// "BB", Engine "CC", Variant "DD" and Model "EEE". A string shorter than 8
						// characters makes substring throw StringIndexOutOfBoundsException.
						map.put("CAN Vehicle Type", lp3.substring(0, 2));//from 0 to 2
						map.put("CAN Vehicle Platform", lp3.substring(2, 4));//from 2 to 4
						map.put("CAN Vehicle Engine", lp3.substring(4, 6));//from 4 to 6
						map.put("CAN Vehicle Variant", lp3.substring(6, 8));//from 6 to 8
						//From 8 to end of string i.e till lp3.length()
						map.put("CAN Vehicle Model", lp3.substring(8,lp3.length()));

						writeValueWithErrorHandlingForM3C(map, "setLogisticProgrammingRAW",Messages.get().logisticProgrammingBytes);
					}else {
						writeValueWithErrorHandling("PA_LogisticProgramming3Raw",instance.getLogisticsProgramming(), "setLogisticProgrammingRAW",Messages.get().logisticProgrammingBytes);
					}

					LOGGER.log(Level.FINE,"Writting LP3 END");
				}
			}
		}
	}

	
	/**
	 * Writes the parsed CDID as a single string when it is non-empty and the ECM link name lacks
	 * "KA". On success it calls SetIsAtLeastOneHealth on the vehicle-info contribution and records
	 * optionalParameters as success; either API exception records it as an error.
	 */
	private void writeCDID(ParseXmlForModelNumber parseXMLFromModel,String optionalParameters) {
		if (!parseXMLFromModel.getCdid().isEmpty()) {
			if (!getEcmDevice().getLogicalLinkName().contains("KA")) {
				try {
					IDiagnosticAPI_BRP.INSTANCE.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString(
							"setCDID", parseXMLFromModel.getCdid(), ProjectHandler.INSTANCE.getProject().getAllDevices());
					VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
					if(!successMessage.isEmpty())
					{
						successMessage=successMessage+", "+optionalParameters;						
					}
					else
					{
						successMessage=successMessage+optionalParameters;
					}	
				} catch (TaskException task) {
					LOGGER.log(Level.FINEST,errorMessage,task);
					if(!errorMessage.isEmpty())
					{
						errorMessage=errorMessage+", "+optionalParameters;						
					}
					else
					{
						errorMessage=errorMessage+optionalParameters;
					}

				}catch (InterpretationFailures interpretationFailures) {
					if(!errorMessage.isEmpty())
					{
						errorMessage=errorMessage+", "+optionalParameters;						
					}
					else
					{
						errorMessage=errorMessage+optionalParameters;
					}

					LOGGER.log(Level.FINEST,errorMessage,interpretationFailures);
				}
			}
		}

	}
	/**
	 * Writes a single value and records the operation in the success or error message
	 * 
	 * @param whereToWrite
	 * @param valueToWrite
	 * @param otxToExecute
	 * @param optionalParameters
	 *            the name of the operation, appended to the success or error message
	 */
	@SuppressWarnings("unchecked")
	private void writeValueWithErrorHandling(String whereToWrite, String valueToWrite, String otxToExecute, String optionalParameters) {
		// Clearing first means the shared map sent below holds exactly this one pair.
		listOfMessages.clear();
		listOfMessages.put(whereToWrite, valueToWrite);
		try {
			IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(otxToExecute,
				listOfMessages, ProjectHandler.INSTANCE.getProject().getAllDevices());
			// Separator rule: with successMessage "" then "A" it becomes "A"; a later "B" gives
			// "A, B".
			if(!successMessage.isEmpty())
			{
				successMessage=successMessage+", "+optionalParameters;						
			}
			else
			{
				successMessage=successMessage+optionalParameters;
			}	
			

		} catch (TaskException task) {
			if(!errorMessage.isEmpty())
			{
				errorMessage=errorMessage+", "+optionalParameters;
			}
			else
			{
				errorMessage=errorMessage+optionalParameters;
			}	
			LOGGER.log(Level.FINEST,errorMessage,task);

		} catch (InterpretationFailures interpretationFailures) {
			if(!errorMessage.isEmpty())
			{
				errorMessage=errorMessage+", "+optionalParameters;
			}
			else
			{
				errorMessage=errorMessage+optionalParameters;
			}	
			
			LOGGER.log(Level.FINEST,errorMessage,interpretationFailures);


		}

	}
	
	/**
	 * Writes the given map for M3C devices, reads back the logistic programming
	 * and records the operation in the success or error message
	 * 
	 * @param mapGroup
	 * @param otxToExecute
	 * @param optionalParameters
	 *            the name of the operation, appended to the success or error message
	 */
	@SuppressWarnings("unchecked")
	private void writeValueWithErrorHandlingForM3C(Map<String, String> mapGroup, String otxToExecute, String optionalParameters)
	{
			// Writes the grouped fields, then reads the raw logistic programming back so the model
			// reflects what the device stored. A failure in either call lands in the same catch,
			// so a successful write followed by a failed read is recorded as an error.
			try {
				IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
					otxToExecute,
					mapGroup, ProjectHandler.INSTANCE.getProject().getAllDevices());
				IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW",
						     		ProjectHandler.INSTANCE.getProject().getAllDevices(),null);
				successMessage=successMessage+optionalParameters;		
			} catch (TaskException task) {
				errorMessage=errorMessage+optionalParameters;
				LOGGER.log(Level.FINEST,errorMessage,task);
				
			} catch (InterpretationFailures interpretationFailures) {
				errorMessage=errorMessage+optionalParameters;
				LOGGER.log(Level.FINEST,errorMessage,interpretationFailures);
			} 
	}
	
	
	/**
	 * @param keyValue
	 *            pairs
	 * @return the created map
	 */
	WMap<String, String> createWMap(String... keyValue) {
		// Pairs loose strings into a map. A string containing "PA_" is taken as a key and anything
		// else as a value; a pair is stored once both are set, then both reset.
		// ("PA_A","1","PA_B","2") gives {PA_A=1, PA_B=2}; ("1","PA_A") also gives PA_A=1.
		// ("PA_A","PA_B","2") gives {PA_B=2}, because the second key replaces the first. Empty
		// strings never complete a pair.
		WMap<String, String> map = new WMap<String, String>(OtxDataType.String, OtxDataType.String);
		String key = "";
		String value = "";

		for (String string : keyValue) {
			if (string.contains("PA_")) {
				key = string;
			} else {
				value = string;
			}
			if (!key.isEmpty() && !value.isEmpty()) {
				map.put(key, value);
				key = "";
				value = "";
			}

		}

		return map;
	}

	/**
	 * Binds the composite
	 */
	public void bind() {

		// Requires an active workbench window and page. When the health view is not open, findView
		// returns null and the instanceof check skips the block.
		IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.quaterio.diagfw.application.view.health");
		if (view instanceof HealthView) {
			final HealthView healthView = (HealthView) view;
			// focus listener refreshing the health view; it is not attached to any control
			new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent focusEvent) {
					healthView.updateTableContents();
				}

			};
		}

		// Buttons are created in the constructor, so bind must be called afterwards. Each call
		// binds only a button that is enabled at that moment.
		enableDisableButtonOnVCIDisconnection(identButton);
		enableDisableButtonOnVCIDisconnection(purchaseButton);
		enableDisableButtonOnVCIDisconnection(lastServiceButton);
	}

	/**
	 * Validates value of the observable with NavElement
	 * 
	 * @param observedValue
	 * @param allowedInitialValue
	 * @param allowedInitialValue1
	 * @param allowedInitialValue2
	 * @param navElementId
	 * @return
	 */
	boolean checkFilterAndValue(Object observedValue, String allowedInitialValue, String allowedInitialValue1,
			String allowedInitialValue2, String navElementId) {
		// Returns false unless the VCI-mode value's text parses as true. Then a missing navigation
		// element gives false and a valid filter gives true. Otherwise a null value gives false
		// and "" gives true. A VIN id is true only when the value starts with the zero run or the
		// space run below. Any other id needs an exact match with one of the three allowed values.
		IObservableValue currentobservedValue = VciSourceProvider.INSTANCE.getVciModeObservable();
		if (!Boolean.valueOf(currentobservedValue.getValue().toString())) {
			return false;
		}
		NavElement associatedNavElement = (NavElement) NavigationSelectionProvider.INSTANCE
				.findNavElementById(navElementId);
		if (associatedNavElement != null) {
			if (associatedNavElement.getFilter().isValid()) {
				return true;
			} else {
				if (observedValue == null)
					return false;
				else if (observedValue.equals(""))
					return true;
				 
				else if (navElementId.contains("com.quaterio.brp.view.summary.vin")) {
					// With "^", find() succeeds only when the value begins with the whole run of
					// zeros in the pattern; the cast assumes a String value.
					String regex = "^000000000000";
					Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
					Matcher matcher = pattern.matcher((String) observedValue);
					if (matcher.find()) {
						return true;
					}

					String regex1 = "^            ";
					Pattern pattern1 = Pattern.compile(regex1, Pattern.CASE_INSENSITIVE);
					Matcher matcher1 = pattern1.matcher((String) observedValue);
					if (matcher1.find()) {
						return true;
					}

				} else if (observedValue.equals(allowedInitialValue) || observedValue.equals(allowedInitialValue1)
						|| observedValue.equals(allowedInitialValue2)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Binds the button's enabled state to the VCI-mode observable. Both directions use the same
	 * converter, which yields true only when the source reads as true and the ECM observable holds
	 * a device. Example: VCI mode "true" with an ECM gives an enabled button; with no ECM the
	 * button is disabled even in VCI mode.
	 */
	public void enableDisableButtonOnVCIDisconnection(Button button) {

		if(button.isEnabled()){		
			ISWTObservableValue identButtonValue = SWTObservables.observeEnabled(button);
			IObservableValue currentObservableValue = VciSourceProvider.INSTANCE.getVciModeObservable();
			dbc.bindValue(identButtonValue, currentObservableValue, new UpdateValueStrategy() {
				@Override
				public Object convert(Object source) {
					if((ecmObservable.getValue() == null) || (!Boolean.valueOf(source.toString())))  
						return false;
					return true;
				}
			}, new UpdateValueStrategy() {
				@Override
				public Object convert(Object source) {
					if((ecmObservable.getValue() == null) || (!Boolean.valueOf(source.toString())))  
						return false;

				return true;
			}
		});
		}	

	}
	/**
	 * Refresh all TableViewer
	 */
	public void refresh() {

		// Each table is refreshed only while its control is alive. columnResize refreshes the
		// viewer once more after packing, so the packed widths show.
		if (!identTable.getViewer().getControl().isDisposed()){
			identTable.getViewer().refresh();
			identTable.sizeColumns();
			columnResize(identTable);
		}

		if (!purchaseTable.getViewer().getControl().isDisposed()){
			purchaseTable.getViewer().refresh();
			purchaseTable.sizeColumns();
			columnResize(purchaseTable);
		}

		if (!lastServiceTable.getViewer().getControl().isDisposed()){
			lastServiceTable.getViewer().refresh();
			lastServiceTable.sizeColumns();
			columnResize(lastServiceTable);
		}
		// Pushes model values back into bound widgets, which re-evaluates the play buttons'
		// enabled state.
		dbc.updateTargets();

	}

	/**
	 * Returns a label provider showing the translated id of a NavElement
	 * 
	 * @return the label provider
	 */
	private ColumnLabelProvider nameProvider() {

		// Shows the translation of the element's id, falling back to the raw id when no
		// translation exists or the translation is a single space. For example, id "x" translated
		// as " " shows "x".
		return new ColumnLabelProvider() {					
			@Override
			public String getText(Object element) {
				if (element instanceof NavElement) {
					NavElement navElem = (NavElement) element;
					String elementId = navElem.getId();
					String translatedText = Translation.INSTANCE.getString(elementId);
					if(translatedText != null && translatedText.equals(" "))
						return elementId;
					return (((translatedText) == null) ? elementId : translatedText);
				} else {
					return super.getText(element);
				}
			}

		};
	}
	
	/**
	 * Returns getVCIModelValueLabelProvider type object
	 * 
	 * @return labelProvider ILabelProvider
	 */
	ILabelProvider getValueFromOTXLabelProvider(ObservableListContentProvider contentProvider)
	{
		// Casts every element to OtxSequence, so table input must consist of OTX sequences. A
		// missing or invalid filter shows the "no state" text instead of a model lookup.
		ILabelProvider labelProvider =  new ColumnLabelProvider() {	
			@Override
			public String getText(Object element) {
				if(((OtxSequence)element).getFilter() != null && ((OtxSequence)element).getFilter().isValid())
					return readSingleValeFromDataModel(element);				
				else
					return Messages.get().noState;
			}
		};
		return labelProvider;
	}
	
	/**
	 * @param observableElement
	 *            to read value of
	 * @return Value Read
	 */
	private String readSingleValeFromDataModel(Object observableElement) {
		// Looks up the element's trimmed state parameter name on the active VCI. It checks the
		// device whose link name contains "EngineControlModule" first, then every other device;
		// without such a device, it checks all devices in order. It returns the first non-null
		// match, otherwise the "no state" text, which is also returned after any exception
		// (logged). Null input yields "".
		if (observableElement == null) {
			return "";
		}

		if (observableElement instanceof OtxSequence) {

			try {
				String keyToSearch = ((OtxSequence) observableElement).getStateParamName();
				if (keyToSearch != null) {
					keyToSearch = keyToSearch.trim();
				}
				VCI activevci = getActiveVCI();

				if (activevci != null) {
					Device ecmDevice = getECMDevice(activevci);

					if (ecmDevice != null) {

						String value = getParameterValue(keyToSearch, ecmDevice);

						if (value != null) {
							return value;
						}
						for (Device device : activevci.getAllDevices()) {
							if (device != null) {
								// Searching the remaining devices, skipping the ECM.
								if (!device.getLogicalLinkName().contains("EngineControlModule")) {
									value = getParameterValue(keyToSearch, device);
									if (value != null) {
										return value;
									}
								}
							}
						}

					} else {

						for (Device device : activevci.getAllDevices()) {
							if (device != null) {
								String value = getParameterValue(keyToSearch, device);
								if (value != null) {
									return value;
								}
							}
						}
					}

					return Messages.get().noState;
				}

			} catch (Exception e) {
				LOGGER.log(LoggerUtils.ERROR, "ERROR - During reading value from model and adding it to table", e);
			}
		}
		return Messages.get().noState;

	}

	/**
	 * @param searchElement
	 * @param device
	 *            to search in
	 * @return Data record Value of the searched element
	 */
	private String getParameterValue(String searchElement, Device device) {

		// Matching is a regex match of the lowercased name against the lowercased key, so it
		// ignores case and regex metacharacters in the key apply: "pa_odo.*" matches
		// "PA_Odometer". A key of the form "Device:regex" matches only on a device with that name
		// (case-insensitive). Its regex part is matched against the name with case kept, and the
		// raw value is returned unformatted.
		for (DataRecordValue<? extends Object> datarecordvalue : device.getAllDataRecordValues()) {

			if (searchElement != null && datarecordvalue != null && datarecordvalue.getName() != null
					&& datarecordvalue.getName().toLowerCase().matches(searchElement.toLowerCase())) {

				// Hour counters stored as integers become hours and minutes. With unit "s", 7384
				// gives 7384/3600 = 2 and 184/60 = 3, shown as " 2h03". Any other unit is read as
				// minutes: 125 gives " 2h05". %2d pads single-digit hours with a space.
				if(("PA_VehicleHourCounter".equalsIgnoreCase(datarecordvalue.getName())
						|| "PA_MaintenanceInterval".equalsIgnoreCase(datarecordvalue.getName())
						|| "PA_EngineTotalHour".equalsIgnoreCase(datarecordvalue.getName())
								|| "PA_LastServiceHour".equalsIgnoreCase(datarecordvalue.getName()))
						&& datarecordvalue.getValue() instanceof Integer) {
					String vehicleHourCounter = null;
					String unit =((IntegerValue) datarecordvalue).getUnit();
					if(unit.equals("s")){
						vehicleHourCounter = String.valueOf(String.format("%2dh%02d",((Integer) datarecordvalue.getValue()).intValue()/3600,((Integer) datarecordvalue.getValue()).intValue()%3600/60));
					}else {
						vehicleHourCounter = String.valueOf(String.format("%2dh%02d",((Integer) datarecordvalue.getValue()).intValue()/60,((Integer) datarecordvalue.getValue()).intValue()%60));	
					}
					return vehicleHourCounter;
				}
				if("PA_TimeReference".equalsIgnoreCase(datarecordvalue.getName()) || "PA_TimeSinceLastMaintenance".equalsIgnoreCase(datarecordvalue.getName())
						|| "PA_MaintenanceTimeRemaining".equalsIgnoreCase(datarecordvalue.getName())){
					if (datarecordvalue.getValue() instanceof Integer) {
						String vehicleHourCounter = null;
						// These three are always read as seconds: 3660 gives " 1h01". A
						// non-integer value skips this and reaches the generic handling below.
						vehicleHourCounter = String.valueOf(String.format("%2dh%02d",((Integer) datarecordvalue.getValue()).intValue()/3600,((Integer) datarecordvalue.getValue()).intValue()%3600/60));
						return vehicleHourCounter;
					} 
				}else if("PA_Odometer".equalsIgnoreCase(datarecordvalue.getName()) || datarecordvalue.getName().contains("Distance")){
					if (datarecordvalue instanceof StringValue) {
						if(!String.valueOf(datarecordvalue.getValue()).isEmpty() && String.valueOf(datarecordvalue.getValue())!=null ){
							// A string value has no unit of its own, so it is shown as read.
							return String.valueOf(datarecordvalue.getValue());
						}else{
							// Returning null for an empty string lets readSingleValeFromDataModel
							// carry on to the next device.
							return null;
						}
					} else if (datarecordvalue instanceof IntegerValue) {
						String odometerValue = String.valueOf(datarecordvalue.getValue());
						String unit =((IntegerValue) datarecordvalue).getUnit();
						return odometerValue + " "+unit;
					} else if (datarecordvalue instanceof DoubleValue) {
						String odometerValue = NumberFormat.getInstance().format(datarecordvalue.getValue());
						String unit =((DoubleValue) datarecordvalue).getUnit();
						return odometerValue + " "+unit;
					}
				}else if("Delivery Date".equalsIgnoreCase(datarecordvalue.getName()) 
						|| "Last Service Date".equalsIgnoreCase(datarecordvalue.getName())){

					// Day, month and year come from sibling integer values in the containing
					// composite whose names contain "Day", "Month" or "Year"; missing parts stay
					// 0. SimpleDateFormat is lenient by default, so a zero day or month rolls into
					// the previous month or year instead of failing. Re-formatting zero-pads day
					// and month.
					int day = 0,month = 0,year = 0;
					if (datarecordvalue.eContainer() instanceof CompositeDataRecordValueImpl) {
						for (DataRecordValue<? extends Object> datarecordval :((CompositeDataRecordValueImpl) datarecordvalue
								.eContainer()).getValue()) {
							if (datarecordval instanceof IntegerValueImpl) {

								if (datarecordval.getName().contains("Day")) {
									day = ((IntegerValueImpl) datarecordval).getValue().intValue();
								} else if (datarecordval.getName()
										.contains("Month")) {
									month = ((IntegerValueImpl) datarecordval).getValue().intValue();
								} else if (datarecordval.getName()
										.contains("Year")) {
									year = ((IntegerValueImpl) datarecordval).getValue().intValue();
								}
							}
						}
					}
					try {
						Date vehicleDeliveryDate = new SimpleDateFormat("dd/MM/yyyy").parse(day + "/" + month + "/" + year);
						SimpleDateFormat dateFormate = new SimpleDateFormat("dd/MM/yyyy");
						String value = dateFormate.format(vehicleDeliveryDate);
						return value;
					} catch (ParseException exp) {
						LOGGER.log(LoggerUtils.ERROR, "ERROR - During date formatting", exp);
					}
				}

				// Values not handled above are returned as plain text
				Object value = null;
				// A string value that is empty returns null, so the search continues; an integer
				// is printed as is. A value of any other type leaves value null and yields the
				// text "null".
				if (datarecordvalue instanceof StringValue) {

					if(!String.valueOf(datarecordvalue.getValue()).isEmpty() && String.valueOf(datarecordvalue.getValue())!=null ){
						String vehicleInfoValue = String.valueOf(datarecordvalue.getValue());
						return vehicleInfoValue;
					}else{
						return null;
					}
				} else if (datarecordvalue instanceof IntegerValue) {
					value = ((IntegerValue) datarecordvalue).getValue();

				} else if (datarecordvalue instanceof DoubleValue) {

					String vehicleInfoValue = NumberFormat.getInstance().format(datarecordvalue.getValue());
					return vehicleInfoValue;
				}

				return String.valueOf(value);

			} else if (searchElement != null && datarecordvalue != null && searchElement.contains(":")
					&& searchElement.split(":")[0].equalsIgnoreCase(device.getDeviceName()) && datarecordvalue != null
					&& datarecordvalue.getName() != null
					&& datarecordvalue.getName().matches(searchElement.split(":")[1])) {
				return String.valueOf(datarecordvalue.getValue());

			}
		}

		return null;
	}
	
	
	/**
	 * Acts only in VCI mode and only on a selection whose first element is an OTX sequence. The
	 * manageVehicleModel sequence runs through the boolean-returning executor; any other sequence
	 * runs plainly. Topology and the table are refreshed afterwards. An empty selection shows an
	 * error dialog; any other element type is ignored.
	 */
	private void buttonClick(TableViewerWidget table, ISelection selection) {
		if (VciSourceProvider.INSTANCE.isVciMode()) {
			if (selection instanceof StructuredSelection) {
				Object selectedEelement = ((StructuredSelection) selection).getFirstElement();
				if (selectedEelement instanceof OtxSequence) {
					ExecuteOtxSequence executer = new ExecuteOtxSequence();
					OtxSequence selectedOtx = (OtxSequence) selectedEelement;
					String modelNumberBeforWriting=null;
					//Getting model number from ECM storing it into string
					if(selectedOtx.getName().contains("Model Number")){
						// Records the current PA_VehicleModel of the device named "ECM" (any case)
						// before the sequence runs; with several such devices, the last wins. The
						// cast assumes a String value.
						for(Device device:ProjectHandler.INSTANCE.getProject().getAllDevices()){
							if(device.getDeviceName().equalsIgnoreCase("ECM")){
								DataRecordValue<?> dataRecValue = device.getDataRecordValue("PA_VehicleModel");
								if(dataRecValue != null){
									modelNumberBeforWriting = (String)dataRecValue.getValue();
								}
							}
						}
					}

					// The OTX id is compared without regard to case.
					if ("com.specifics.Api#manageVehicleModel".equalsIgnoreCase(selectedOtx.getOtxId())) {
						Boolean mapUpdated = false;
						mapUpdated = executer.executeOtxSequenceAndReturnBooleanValue(selectedOtx);
				
						if(selectedOtx.getName().contains("Model Number")){

							for(Device device:ProjectHandler.INSTANCE.getProject().getAllDevices()){
								if(device.getDeviceName().equalsIgnoreCase("ECM")){
									DataRecordValue<?> dataRecValue = device.getDataRecordValue("PA_VehicleModel");
									if(dataRecValue != null){
										mapUpdated.booleanValue();
									}
								}
							}
						}

					} else {

						executer.executeOtxSequence(selectedOtx);
						if(selectedOtx.getName().contains("Model Number")){
							for(Device device:ProjectHandler.INSTANCE.getProject().getAllDevices()){
								if(device.getDeviceName().equalsIgnoreCase("ECM")){
									DataRecordValue<?> dataRecValue = device.getDataRecordValue("PA_VehicleModel");
									if(dataRecValue != null && modelNumberBeforWriting!=null){
										modelNumberBeforWriting.equals(dataRecValue.getValue());
									}
								}
							}
						}
					}

					// Device nodes are refreshed because the executed sequence may have changed
					// model values they display.
					refreshTopology();

					if (!table.getTableViewer().getControl().isDisposed()) {

						table.getTableViewer().refresh();
						columnResize(table);

					}

				} else if (selectedEelement == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(),
							Messages.get().dialogTitleError, Messages.get().dialogTextNoElementSelected);
				}
			}
		}
	}

	
	/**
	 * Packs all columns of the given table widget and refreshes its viewer
	 * 
	 * @param tablewidget
	 */
	public static void columnResize(TableViewerWidget tablewidget) {

		// Returns early on any null or disposed part. It then packs every column to fit its
		// content and refreshes the viewer so the new widths are drawn. Being static, it has no
		// tie to a particular tab instance.
		if (tablewidget == null || tablewidget.getTableViewer() == null
				|| tablewidget.isDisposed() || tablewidget.getTableViewer().getTable() == null) {
			return;
		}
		Table table = tablewidget.getTableViewer().getTable();
		if (table != null && !table.isDisposed()) {
			int columnCount = table.getColumnCount();
			for (int i = 0; i < columnCount; i++) {
				TableColumn column = table.getColumn(i);
				column.pack();
			}
		}
		if (!tablewidget.isDisposed()) {
			tablewidget.getViewer().refresh();
		}

	}
	
	/**
	 * Returns the first Engine Control Module device of the given VCI.
	 * 
	 * @return ECMDevice of the given VCI, or null if there is none.
	 */
	private Device getECMDevice(VCI activeVci) {
		// Matches on the logical link name within one VCI and returns the first hit; getEcmDevice
		// instead matches on the device name across the whole project.
		for (Device device : activeVci.getAllDevices()) {
			if (device.getLogicalLinkName().contains("EngineControlModule")) {
				return device;
			}
		}

		return null;
	}

	private void refreshTopology() {
		// Each device edit part gets its general, visual and device-specific refresh in that
		// order.
		Iterator<DeviceNodeEditPart> deviceNodePartIterator = TopologyView.getDeivcesFromViewer().iterator();
		while (deviceNodePartIterator.hasNext()) {
			DeviceNodeEditPart deviceNodeEditPart = deviceNodePartIterator.next();
			deviceNodeEditPart.refresh();
			deviceNodeEditPart.refreshVisuals();
			deviceNodeEditPart.refreshDevicePart();
		}
	}
}
