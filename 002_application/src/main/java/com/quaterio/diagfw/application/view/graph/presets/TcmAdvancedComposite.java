/*
 * Builds a TCM measurement tree view: a description label, a large read-only header text and a
 * three-column tree (name, value, unit) showing the data records of the device whose name matches
 * the TransmissionControlModule pattern. The tree's input is bound to the topology view's
 * selection, but the converter always replaces the selection with this device's available-records
 * list. A filter keeps only records whose short name contains one of the mvValues entries.
 * Selecting a row writes a device-prefixed title into the header, directly for records or through
 * a bean binding for values, and each header change recolours it through the row helper. Both
 * binding contexts and the selection observable are released when the tree's container is
 * disposed.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.quaterio.appfw.ui.provider.BasicTreeObservableFactory;
import com.quaterio.appfw.ui.provider.BasicTreeStructureAdvisor;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.BiggerTextTableRow;
import com.quaterio.diagfw.application.util.Constants;
import org.eclipse.ui.databinding.typed.WorkbenchProperties;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.impl.DataRecordImpl;
import com.quaterio.diagfw.model.core.impl.DataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.I18nHandler;
import com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.StringValueImpl;

import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class TcmAdvancedComposite extends EcmGraph {
	private static final Logger LOGGER = Logger.getLogger(EcmGraph.class
			.getName());
	Job timerTree;
	/**
	 * Stays null when no TCM device is found; columnResize checks for that before it touches the
	 * tree.
	 */
	TreeViewerWidget treeViewerWidget;
	/**
	 * Substring patterns for the record filter: a record is shown when its diagnostic-service
	 * short name contains any entry, so "MV: Battery Voltage" also admits a longer name that
	 * begins with it.
	 */
	String[] mvValues = new String[] { "Pline Offset Correction", "Digital Inputs", "Shift-Down To Long Counter",
			"Pline Slope Correction", "Clutch Error Table", "Vehicle Model",         
			"DIN2", "DIN1", "Accumulator Solenoid Actuation (Y5)", "MV: Line And Clutch Supply Out", "DIN3",          
			"Twist Grip Position From CAN", "Estimated Centrifugal Pressure", "MV: Sensor Supply +9V", "RW: Boot Fingerprint",
			"Time Spend @ Clutch Temperature", "TCM Status Byte 3", "Shift Request State", "MISC (Y6)", 
			"MV: Shift Down Out", "Shifting Condition", "Potentiometer (AIN 3)", "Temperature From Clutch Thermal Model",
			"Actual Ambient Temperature, From ECM", "State Machine Current State Info", "Clutch Pressure Sensor 2 (AIN 2)",
			"Offset Map For PClutch", "Line Pressure Error Test Result Array", "MISC - Speed Sensor Interface (SIN3)",
			"MV: Clutch Pressure Sensor 1 (AIN 1)", "Unsuccessful Shift-Down Counter", "Engine Speed From CAN", 
			"MISC - (AIN5)", "Clutch Pressure Integrator Controller Output", "TCM Input Switch Status", "RW: Code Fingerprint", 
			"Line Pressure Setpoint", "VFS Temperature Sensor (AIN 6-)", "MV: Shift Down And Shift Up Supply Out", "MISC (Y7)",
			"Driver Corrected Torque", "Accelerator Value Min To Auto Upshift", "Clutch Identification Slope (dT/dP)",
			"Unsuccessful Shift-Up Counter", "RW: Data Fingerprint", "MISC - Speed Sensor Interface (SIN2)", 
			"Shift State Machine Current State Info", "Clutch Cooling (M1)", "MV: Battery Voltage", "Weighting Value Between Economic And", 
			"Kiss Point Pressure", "MV: Sensor Supply +5V", 
			"MV: Clutch Pressure Setpoint", "Accelerator Value Min To Auto Upshift", "MV: Line Pressure Out",
			"Line Pressure Slope For Valve Hydraulic Inverse Model (M)", "MV: Clutch Pressure Sensor",
			"MV: TCM Oil Temperature", "Slope Map For Clutch", "MISC (Y8)", "Rear Wheel Speed From VSS",
			"Shift-Up To Long Counter", "Successful Shift-Up Counter", "Actual Engine Temperature, From ECM", 
			"Accelerator Value Max To Auto Downshift", "MV: TCM Status Byte 1", "MV: TCM Status Byte 2",
			"Clutch Pressure Solenoid Actuation (Y2)", "Successful Shift-Down Counter", "Time Spend In Gear Position",
			"MISC - Speed Sensor Interface (SIN1)", "Overheat Counter", "Transmission Position", "Time Spend W. Oil Temperature",
			"MISC - (AIN4)", "Line Pressure Slope For Valve Hydraulic Inverse Model (B)", "Engine Torque To Be Transmitted By Clutch",
			"Clutch Pressure Sensor 1", "MV: Shift Up Out", "VFS Temperature Sensor (AIN 6+)", "Clutch Pressure Error Test Result Array",
			"Driver Corrected Torque"
	};

	/**
	 * Create a new Composite to display graphs
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            The style for this composite
	 * @param description
	 *            The description text
	 */
	public TcmAdvancedComposite(Composite parent, int style,
			final String description) {
		super(parent, style);
		// One column with equal widths, so createContent stacks its controls vertically in this
		// composite.
		setLayout(new org.eclipse.swt.layout.GridLayout(1, true));
		createContent(this, description);
	}

	/**
	 * Create the tree with all the measured values of the tcm
	 * 
	 * @param parent
	 *            the parent composite
	 * @param description
	 *            The description text
	 */
	protected Control createContent(Composite parent, final String description) {
		// Supplies the large header StyledText and recolours it from its value on each text change
		// (see the Modify listener below).
		final BiggerTextTableRow tableRow = new BiggerTextTableRow();
		// retrieve the device here, needed later for each row inside the table
		device = getDevice(".*TransmissionControlModule.*");
		// add description
		final Label descriptionLabel = new Label(parent, SWT.NONE);
		descriptionLabel.setFont(Constants.FONT_10);
		descriptionLabel.setText(description);
		//add name of row above table
		final StyledText bigFontLableText = tableRow.getStyledTextLabel(parent, 1, 18);
		// Display only: the header is filled by the selection listener and its binding, never by
		// the user.
		bigFontLableText.setEnabled(false);
		bigFontLableText.setEditable(false);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false)
				.applyTo(descriptionLabel);
		// add the tree
		final Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().span(4, 1).grab(true, true)
				.minSize(100, 100).applyTo(top);
		// Without a TCM device no tree, filter or bindings are created; only a message label is
		// shown and treeViewerWidget stays null.
		if (device != null) {
			treeViewerWidget = new TreeViewerWidget(top, 1,
					"tcmAdvanced");
			GridDataFactory.fillDefaults().grab(true, true)
					.applyTo(treeViewerWidget.getTreeViewer().getTree());
			// The advisor uses the composite-children feature to answer parent and child questions
			// for value nodes.
			BasicTreeStructureAdvisor advisor = new BasicTreeStructureAdvisor(
					new EStructuralFeature[] { CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN, });
			EStructuralFeature deviceRecordsFeature = (EStructuralFeature) CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS;
			// Path from a record through its value to that value's children, so a record's child
			// rows are the children of its composite value.
			FeaturePath childPath = FeaturePath
					.fromList(new EStructuralFeature[] {
							CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
							CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN });
			EStructuralFeature childrenFeature = (EStructuralFeature) CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN;
			// The factory receives the three levels of the hierarchy: the device's available
			// records, the record-to-children path, and the nested composite children.
			IObservableFactory factory = new BasicTreeObservableFactory(
					new Object[] { deviceRecordsFeature, childPath,
							childrenFeature });
			ObservableListTreeContentProvider provider = new ObservableListTreeContentProvider(
					factory, advisor);
			treeViewerWidget.setContentProvider(provider);
			
			//setup css id for the tree
			treeViewerWidget.getTreeViewer().getTree()
					.setData("org.eclipse.e4.ui.css.id", "Table");
			final TreeColumnLayout tableLayout = (TreeColumnLayout) treeViewerWidget
					.getViewerLayout();
			TreeViewerColumn nameColumn = TableHelper.INSTANCE.addShortNameColumn(
					treeViewerWidget,
					CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME,
					provider, null, true, 1
			);
			nameColumn.getColumn().setText(Messages.get().measurementTableName);
			// Each of the three columns gets weight 50 and a minimum of 50 pixels, so they share
			// the width equally and stay resizable.
			tableLayout.setColumnData(nameColumn.getColumn(),
					new ColumnWeightData(50, 50, true));
			TreeViewerColumn valueColumn = TableHelper.INSTANCE.addColumn(
					treeViewerWidget,
					CorePackage.Literals.DATA_RECORD_VALUE__VALUE, provider,
					new ColumnLabelProvider() {
						// Records themselves show no value; only their value nodes do. Example: a
						// DoubleValue holding 3.14159 shows "3.14", an integer 7 shows "7", a
						// string "12" is kept as is, and a non-numeric string is passed through
						// the i18n translator. Composite values and null values show empty text.
						public String getText(Object element) {
							if (element instanceof DataRecord) {
								return "";
							}
							if (element instanceof DataRecordValue) {
								Object object = ((DataRecordValue) element)
										.getValue();
								// The check is on the element's type, and %.2f formats the held
								// value with two decimals.
								if (element instanceof DoubleValue) {
									return String.format("%1$.2f", object);
								} else if (object instanceof Number) {
									return object.toString();
								} else if (object != null
										&& !(element instanceof CompositeDataRecordValue)) {
									// Numeric text is shown raw; any text that fails to parse as
									// an int is treated as a translation key.
									try {
										Integer.parseInt(object.toString());
										return object.toString();
									} catch (Exception e) {
										return I18nHandler.INSTANCE
												.translate(object.toString());
									}
								} else {
									return "";
								}
							}
							return super.getText(element);
						}
					});
			valueColumn.getColumn()
			.setText(Messages.get().measurementTableValue);
			tableLayout.setColumnData(valueColumn.getColumn(),
					new ColumnWeightData(50, 50, true));
			// No label provider is passed, so the unit text comes from TableHelper's handling of
			// the unit feature.
			TreeViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(
					treeViewerWidget,
					DataRecordPackage.Literals.NUMBER_VALUE__UNIT, provider,
					null);
			unitColumn.getColumn().setText(
					Messages.get().measurementTableUnit);
			tableLayout.setColumnData(unitColumn.getColumn(),
					new ColumnWeightData(50, 50, true));
			treeViewerWidget.getViewer().addFilter(new ViewerFilter() {
				
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					// Only DataRecord rows are tested; their child values always pass, so a shown
					// record keeps all of its children.
					if (element instanceof DataRecord) {
						for(String valueName:mvValues)
						if (((DataRecord)element).getDiagServiceShortName().contains(valueName)) {
							return true;
						}
						return false;
								
					}
					return true;
				}
			});
			// Holds at most the binding of the currently selected value row; it is disposed at
			// every selection change and again when the container is disposed.
			final DataBindingContext ctx = new DataBindingContext();
			treeViewerWidget.getViewer().addSelectionChangedListener(
					new ISelectionChangedListener() {
						@Override
						public void selectionChanged(SelectionChangedEvent event) {

							//get selection
							IStructuredSelection selection = (IStructuredSelection) event
									.getSelection();
							// Only the first element of a multi-selection sets the header.
							Object rowData = selection.getFirstElement();
							//setup name above table - it should have deviceName - mvName
							final String deviceName = device.getDeviceName();
							// The earlier row's binding is removed first so the header no longer
							// writes into it.
							ctx.dispose();
							if (rowData == null) {
								bigFontLableText.setText("");
							} else {
								if (rowData instanceof DataRecordImpl) {
									DataRecordImpl data = (DataRecordImpl) rowData;
									String name;
									// Falls back to the raw description when translation yields
									// null. Example: device "TCM" and a description translated to
									// "Oil Temp" give "TCM - Oil Temp".
									name = (I18nHandler.INSTANCE.translate(data.getDescription()) == null) ? data.getDescription() : I18nHandler.INSTANCE.translate(data.getDescription());
									bigFontLableText.setText(device.getDeviceName() + " - " + name);
								} else {
									// Any selected element that is not a DataRecordImpl is cast to
									// DataRecordValueImpl, so the tree must hold only these two
									// kinds.
									DataRecordValueImpl<?> row = (DataRecordValueImpl<?>) rowData;
									//set name of the device 
									row.rowObject.setDeviceName(deviceName);
									//select binding for row name depending on row type 
									if(rowData instanceof IntegerValueImpl) {
										// The rowObject bean property is bound to the header text,
										// so the header follows that row object until the next
										// selection disposes the binding. Value types other than
										// these three create no binding and leave the header text
										// as it was.
										IObservableValue model =	BeanProperties.value(IntegerValueImpl.class, "rowObject").observe(rowData);
										IObservableValue target = SWTObservables.observeText(bigFontLableText);
										ctx.bindValue(target, model);
									} else if(rowData instanceof StringValueImpl) {
										IObservableValue model =	BeanProperties.value(StringValueImpl.class, "rowObject").observe(rowData);
										IObservableValue target = SWTObservables.observeText(bigFontLableText);
										ctx.bindValue(target, model);
									} else if(rowData instanceof DoubleValueImpl) {
										IObservableValue model =	BeanProperties.value(DoubleValueImpl.class, "rowObject").observe(rowData);
										IObservableValue target = SWTObservables.observeText(bigFontLableText);
										ctx.bindValue(target, model);
									} 
								}
							}
						}
					});
			// Any header change, whether from a record title or from a bound value, triggers
			// recolouring of the header.
			bigFontLableText.addListener(SWT.Modify, new Listener() {
				
				@Override
				public void handleEvent(Event event) {
					if(bigFontLableText.getText() != null) {
						tableRow.setColourBasedOnValue();
					}
					
					
				}
			});
			ViewUtils.createCopyListener(treeViewerWidget);
			// Observes the single selection published by the topology view in the active workbench
			// window, so an active window must exist when this runs.
			final IObservableValue selectionSource = WorkbenchProperties.singleSelection(
					"com.quaterio.diagfw.application.view.topology", true).observe(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getSelectionService()
							);

			IViewerObservableValue treeTarget = ViewerProperties.input().observe(
					treeViewerWidget.getViewer());

			// Kept separate from ctx so that disposing ctx on each selection change leaves the
			// tree's input binding intact.
			final EMFDataBindingContext dbc = new EMFDataBindingContext();
			// Releases both contexts and the selection observable together with the tree's
			// container, so no binding outlives the widgets.
			top.addListener(SWT.Dispose, new Listener() {

				@Override
				public void handleEvent(Event event) {
					dbc.dispose();
					ctx.dispose();
					selectionSource.dispose();
				}
			});
			// Only model-to-target updates carry a converter: whatever the topology selection is,
			// the tree input becomes the observable list of this device's available data records.
			// A selection change therefore only resets the input and never changes which device is
			// shown.
			dbc.bindValue(treeTarget, selectionSource, null,
					new UpdateValueStrategy() {

				@Override
				public Object convert(Object value) {
					return EMFObservables.observeList(Realm.getDefault(),
							device,
							CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
				}

			});

		} else {
			Label noDeviceLabel = new Label(top, SWT.NONE);
			noDeviceLabel.setFont(Constants.FONT_10);
			noDeviceLabel.setText(Messages.get().tcmGraphCompositeNoTCM);
			GridDataFactory.fillDefaults().span(4, 1).grab(false, false)
					.applyTo(noDeviceLabel);
		}
		// Runs in both branches; with no device it does nothing because treeViewerWidget is null.
		columnResize();
		return parent;

	}
	public void columnResize() {
		// Each link in the chain is checked, so the method can be called at any time, including
		// after disposal.
		if(treeViewerWidget != null && !treeViewerWidget.isDisposed() && treeViewerWidget.getTreeViewer() != null && treeViewerWidget.getTreeViewer().getTree() != null) {
			Tree table = treeViewerWidget.getTreeViewer().getTree();
			if(!table.isDisposed()) {
				int n = table.getColumnCount();
				for(int i=0; i<n; i++) {
					// Pack sizes each column to its current header and cell content.
					table.getColumn(i).pack();
					table.getColumn(i).reskin(16);
				}
			}
		}

	}
}
