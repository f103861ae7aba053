/*
 * Builds a view for managing vehicle keys: adding a key of a chosen type, erasing the inserted key
 * or all keys, switching the anti-theft state, reading the currently inserted key and listing
 * per-key usage records in a table. The constructor picks two device observables: the keys device,
 * found by a logical link name from the diagnostic API, and the engine control module.
 * createContent builds the widgets and resolves the key-type parameter name, and bind then wires
 * those widgets to the model through the data binding context. Most actions run OTX sequences
 * through IDiagnosticAPI_BRP, and those sequences update the model that the bound widgets display.
 * keyTypesTranslationMap links key-type codes to translated labels and is shared by the add-key
 * combo, the key-type column and the current-key field.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.appfw.databinding.MatchElementAccess;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.ConfirmHandler;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.databinding.BindUtil;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.ComputedList;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.jface.databinding.swt.ISWTObservableList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerValueProperty;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class KeysView extends AbstractViewPart {

	private static final Logger LOGGER = Logger.getLogger(KeysView.class.getName());

	/**
	 * View id; createContent also uses it as the navigation filter id that decides whether any UI
	 * is built.
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.keys"; //$NON-NLS-1$

	/**
	 * Passed to the TableViewerWidget as the id of the key usage table.
	 */
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.keys";

	/**
	 * Marker in a data record's diag service short name that identifies a per-key record. The
	 * table filter keeps only records containing it, and the index column and key index field
	 * remove it so only the rest of the name is shown. For example, a short name made of this
	 * marker followed by "3" displays as "3".
	 */
	private static final String KEY_VALUE = "Dess Key Id Number";

	/**
	 * Read-only fields for the inserted key, filled by currentKeyBinding from the "Current Key"
	 * record of the engine control module.
	 */
	Text keyID;
	Text keyTypeText;
	Text keyIndex;

	/**
	 * Anti-theft state selector; its items come from createAntiTheftSystemGroup, and
	 * antiTheftBinding adds or removes an "Unknown" item.
	 */
	ComboViewer antiTheftComboBox;

	TableViewerWidget tableViewerWidget;

	/**
	 * Keys device observable; antiTheftBinding reads the immobilizer state from it.
	 */
	IObservableValue sourceObservable;
	/**
	 * Engine control module observable; the possible key types are read from it in
	 * getTranslatedString and bind.
	 */
	IObservableValue ecmObservable;
	/**
	 * Add-key type selector; bind fills its items with the visible translated key types.
	 */
	Combo addKeyComboBox;

	/**
	 * Top label; antiTheftBinding writes the anti-theft error text into it or clears it.
	 */
	Label label;
	Label learningKeyLabel;
	Map<String, String> translated2model = new HashMap<String, String>();

	/**
	 * Workbench selection observable; the keys device follows it when no real VCI is active.
	 */
	final IObservableValue wbObs;

	// Extra
	Button learningKeyButton;
	Button extraButton;

	/**
	 * Logical link name of the keys device, used both for sourceObservable and for the table input
	 * in bind.
	 */
	String eculogicalLinkForKeys = null;
	/**
	 * Short name of the key-type parameter; createContent resolves it from the engine control
	 * module and falls back to "PA_KeyTypes".
	 */
	String keysIndentifier = "";

	/**
	 * Maps each key-type code to its translated label. getKeysList clears and refills it, so it
	 * only holds codes from the most recent translation.
	 */
	HashMap<String, String> keyTypesTranslationMap = new HashMap<String, String>();
	/**
	 * Latest sorted list of translated key types marked for display, replaced by
	 * getTranslatedString and by the computed list in bind.
	 */
	List<String> strlist = null;

	/**
	 * Set to true before add and erase actions. keyTextProvider then waits once for the key-type
	 * values to arrive and clears the flag again.
	 */
	boolean isDelayedRefreshRequired = true;
	/**
	 * Current sleep step in milliseconds for the wait loop in keyTextProvider; it grows by 25 from
	 * 25 up to 200.
	 */
	int count = 25;

	/**
	 * Constructor
	 */
	public KeysView() {
		super();
		wbObs = SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
		VCI activeVci = null;
		// Logical link name of the keys device, asked from the diagnostic API before the
		// observables are created.
		eculogicalLinkForKeys = IDiagnosticAPI_BRP.INSTANCE.getEcuLogicallinkForKeys();
		// Takes the first VCI marked active; the loop stops at the first match.
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				activeVci = vci;
				break;
			}
		}
		// With no active VCI, or only a virtual one, the keys device follows whichever VCI is
		// selected in the workbench; the class filter passes only VCI selections on. The engine
		// control module observable still observes activeVci directly.
		if ((activeVci == null) || (activeVci instanceof VirtualVCI)) {
			FilteredObservableValue vciO = ObservableFactory.createClassFilter(wbObs, VCI.class);
			sourceObservable = ObservableFactory.createDeviceObservable(eculogicalLinkForKeys).observeDetail(vciO);
			ecmObservable = ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observe(activeVci);
		} else {
			// With a real active VCI, both devices are looked up on it, independent of the
			// workbench selection.
			sourceObservable = ObservableFactory.createDeviceObservable(eculogicalLinkForKeys).observe(activeVci);
			ecmObservable = ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observe(activeVci);
		}
		// Publishes this view through the static instance field, which then points to the most
		// recently constructed view.
		instance = this;
	}

	@Override
	protected Control createContent(Composite parent) {
		// Start time for the FINE timing logs. When the navigation filter check returns early, no
		// widgets are built, tableViewerWidget stays null, and bind does nothing.
		long start = new Date().getTime();
		// skip the UI if the user may not see the navigation element while a project is loaded
		if (!NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(ID)
				&& !(ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()))
			return parent;

		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Keys view: ").append(start).append("ms")
				.toString());

		// Single-column container, so the groups stack vertically in the order they are created.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		// Created first so the anti-theft error text appears above all groups.
		createLableGroup(composite);

		// General Settings
		Group genericSettings = createGroup(composite, Messages.get().keysViewGenericSettings, 0, true, false, 4, false);

		// Add Keys Group content
		createAddKeysGroup(createGroup(genericSettings, Messages.get().keysViewAddKeys, 0, false, false, 3, false));

		// Erase All Keys Group content
		createEraseAllKeysGroup(createGroup(genericSettings, Messages.get().keysViewEraseAllKeys, 0, false, false, 1,
				false));

		// Anti Theft System Group content
		createAntiTheftSystemGroup(createGroup(genericSettings, Messages.get().keysViewAntiTheftSystem, 0, false, false,
				1, false));

		// Extra Button Group
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.brp.view.keys.ExtraKey")) {
			// The extra group is only built when its navigation filter is valid.
			createExtraGroup(createGroup(genericSettings, Messages.get().extraButton, 0, false, false, 1, false));
		}

		// learning key button group
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.brp.view.keys.learningKey")) {
			// Built only when the learning-key filter is valid. Otherwise learningKeyLabel stays
			// null and learningKeyBinding skips its binding.
			Group learngKeyGrp = createGroup(composite, Messages.get().programmedLearningKeys, 0, true, false, 2, false);
			// label for leaning key
			learningKeyLabel = createLabel(learngKeyGrp, "");
			createLearningKeyButton(learngKeyGrp);
		}

		// Currently Inserted Key Group
		createCurrentInsertedKeyGroup(createGroup(composite, Messages.get().keysViewCurrentlyInsertedKey, 0, true,
				false, 4, false));

		// Key Usage Group
		Group keyUsage = createGroup(composite, Messages.get().keysViewKeyUsage, 0, true, true, 1, true);
		// Lets the usage group take the remaining space, so the table grows with the view.
		keyUsage.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		createKeyUsageGroup(keyUsage);

		long end = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Keys view. ").append(end).append("ms")
				.toString());
		// Elapsed build time in milliseconds, equal to end minus start.
		long totalTime = end - start;
		LOGGER.log(Level.FINE,
				new StringBuilder("SUM - creating UI for Keys view. ").append(totalTime).append("ms").toString());
		// look up the key type parameter name in the engine control module
		for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {

			// Searches every engine control module for a record whose service short name contains
			// "MV: Key Types" and whose first value name contains "PA_KeyType". Each match
			// overwrites keysIndentifier, so the last matching record wins.
			if (device.getLogicalLinkName().contains("EngineControlModule")) {
				for (DataRecord dr : device.getAvailableDataRecords()) {

					if (dr != null) {
						if ((dr.getDescription() != null)) {
							if ((dr.getDiagServiceShortName().contains("MV: Key Types"))) {

								if (dr.getAllDataRecordValues().size() > 0) {
									if ((dr.getAllDataRecordValues().get(0).getName().contains("PA_KeyType"))) {
										keysIndentifier = dr.getAllDataRecordValues().get(0).getName();
									}
								}
							}
						}
					}
				}
			}
		}
		// When no matching record was found, the default parameter name is used.
		if (keysIndentifier.isEmpty()) {
			keysIndentifier = "PA_KeyTypes";
		}

		// Called here to fill keyTypesTranslationMap and the strlist field; the returned list is
		// only written to the log.
		List<String> strlist = getTranslatedString();
		LOGGER.log(Level.FINE,
				new StringBuilder("Output translated strlist  = getKeysList(keysMapt, false) ").append(
						strlist.toString()).toString());
		return parent;
	}

	/***
	 * Gets the sorted list of translated key types
	 ****/
	List<String> getTranslatedString() {
		// Observes the possible-values list of the key-type parameter on the engine control module
		// and passes a subList snapshot of it to the translation call.
		IObservableList possibleKeysObservableList = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(keysIndentifier)
				.list(DataRecordPackage.Literals.STRING_VALUE__POSSIBLE_VALUES_LIST).observeDetail(ecmObservable);
		// The outer map is keyed by key-type code. Each inner map holds a "DropDownDisplay" flag
		// and a translated label.
		WMap<String, WMap<String, String>> keysMapt = IDiagnosticAPI_BRP.INSTANCE
				.getTranslatedKeysList(possibleKeysObservableList.subList(0, possibleKeysObservableList.size()));
		// Rebuilds keyTypesTranslationMap as a side effect, which is why add and erase actions
		// call getTranslatedString afterwards.
		strlist = getKeysList(keysMapt, false);
		LOGGER.log(Level.FINE,
				new StringBuilder("getTranslatedString() Trnslated Keys Count ").append(strlist.size()).toString());
		// Sorts the labels alphabetically so the order does not depend on the order of the map.
		Collections.sort(strlist);
		return strlist;
	}

	private void createLearningKeyButton(Group genericSettings) {
		// The button runs a fixed OTX sequence for the learning-key level; its result reaches the
		// label through learningKeyBinding.
		learningKeyButton = createButton(genericSettings, Messages.get().learningKeyButton, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				ExecuteOtxSequence executer = new ExecuteOtxSequence();
				executer.executeOtxSequence("setSeaDooLearningKeyLevel");
			}
		});
		// Called after learningKeyButton is assigned, because the method skips the button while
		// the field is null.
		enableDisableLearningKeyButton();

	}

	private void createExtraButton(Group genericSettings) {

		// Builds a button that runs the same OTX sequence as the learning-key button and stores it
		// in extraButton.
		extraButton = createButton(genericSettings, Messages.get().extraButton, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {

				ExecuteOtxSequence executer = new ExecuteOtxSequence();
				executer.executeOtxSequence("setSeaDooLearningKeyLevel");

			}
		});
		enableDisableLearningKeyButton();

	}

	// label for keys name
	private void createLableGroup(Composite parent) {

		// Created empty; antiTheftBinding sets or clears its text depending on the anti-theft
		// state.
		label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_12);
	}

	/**
	 * Creates the key usage group.
	 * 
	 * @param parent
	 */
	private void createKeyUsageGroup(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - creating key usage group ...");
		tableViewerWidget = new TableViewerWidget(parent, 1, 100356, VIEWER_ID);

		// The content provider's known elements are also the master set for the key-type column's
		// observable map below.
		ObservableListContentProvider provider = new ObservableListContentProvider();

		tableViewerWidget.setContentProvider(provider);
		tableViewerWidget.getTableViewer().getTable().setFont(Constants.FONT_12);

		// Attaches a copy listener to the table viewer.
		ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());

		// The cast relies on the widget's viewer layout being a TableColumnLayout, which the
		// column setup below needs.
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();
		// Key Num#
		TableViewerColumn indexColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, indexProvider(), true,
				1, false);
		// Index column with weight 70 and minimum 20; its text comes from indexProvider, which
		// removes KEY_VALUE from the short name.
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().keysViewIndex, tableLayout, indexColumn, 70, 20, true,
				SWT.LEFT);
		// Key Type
		IObservableMap map = EMFProperties.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES)
				.value(new MatchElementAccess<Value<?>>() {

					// For each record, selects the value whose parameter short name contains
					// "PA_KeyTypes" and observes its VALUE attribute, so the key-type cell
					// refreshes when that value changes.
					public boolean matches(Value<?> element) {
						if (element.getParameterShortName().contains("PA_KeyTypes")) {
							return true;
						} else {
							return false;
						}
					}
				}).value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(provider.getKnownElements());

		// Key-type column; the observable map only triggers refreshes, and the displayed text
		// comes from keyTextProvider.
		TableViewerColumn keyTypeColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, map, provider,
				keyTextProvider(), false, 0, false);

		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().keysViewType, tableLayout, keyTypeColumn, 70, 20,
				true, SWT.RIGHT);

		tableViewerWidget.getViewer().addFilter(new ViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Hides every record of the keys device whose short name lacks KEY_VALUE, so only
				// per-key rows are shown.
				return ((DataRecord) element).getDiagServiceShortName().contains(KEY_VALUE);
			}
		});

		// change the key type on double click
		tableViewerWidget.getViewer().addDoubleClickListener(new IDoubleClickListener() {

			// Double-click does nothing outside VCI mode. In VCI mode, the first selected record's
			// short name is sent as the parameter of the "changeKeyType" OTX to all devices.
			public void doubleClick(DoubleClickEvent event) {
				if (VciSourceProvider.INSTANCE.isVciMode()) {
					ISelection selection = event.getSelection();
					if (selection instanceof StructuredSelection) {
						Object selectedEelement = ((StructuredSelection) selection).getFirstElement();
						if (selectedEelement instanceof DataRecord) {

							ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
								@Override
								public void run(IProgressMonitor monitor) throws InvocationTargetException,
										InterruptedException {
									// Unknown total work, so the progress dialog shows an
									// indeterminate bar.
									monitor.beginTask(Messages.get().progressBarExecutingOtx, IProgressMonitor.UNKNOWN);
									try {
										LOGGER.log(LoggerUtils.INTER, "Executing change key type OTX ...");

										IDiagnosticAPI_BRP.INSTANCE
												.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(
														"changeKeyType",
														((DataRecord) selectedEelement).getDiagServiceShortName(),
														ProjectHandler.INSTANCE.getProject().getAllDevices(), true);
										LOGGER.log(LoggerUtils.INTER, "Key type succesfully changed.");
									} catch (TaskException e) {
										LOGGER.log(LoggerUtils.ERROR, "ERROR - executing change key type OTX sequence.",
												e);

									} catch (InterpretationFailures e) {
										LOGGER.log(LoggerUtils.ERROR, "ERROR - executing change key type OTX sequence.",
												e);

									}
									// Reached after success and after both caught exception types,
									// so the progress task is always closed.
									monitor.done();
								}
							});
						}
					}
				}
			}
		});

		// Sizes the columns once both have been added.
		tableViewerWidget.sizeColumns();

		LOGGER.log(LoggerUtils.START, "END - creating key usage group.");

	}

	@Override
	public void bind() {
		// Null when createContent returned early; then nothing is bound.
		if (tableViewerWidget != null) {
			// The table input follows the keys device. The converter turns a Device into an
			// observable list of its available data records; any other value, such as null, goes
			// through the default conversion.
			IObservableValue targetObservable = ViewerProperties.input().observe(tableViewerWidget.getViewer());
			dbc.bindValue(targetObservable,
					BindUtil.createDeviceObservable(ProjectHandler.INSTANCE.getProject(), eculogicalLinkForKeys), null,
					new UpdateValueStrategy() {
						@Override
						public Object convert(Object value) {
							if (value instanceof Device) {
								return EMFObservables.observeList(Realm.getDefault(), (Device) value,
										CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
							} else {
								return super.convert(value);
							}
						}
					});

			if ((ecmObservable != null)) {
				// Observes the add-key combo's item list as the target of the list binding below.
				ISWTObservableList addKeyComboObservableList = WidgetProperties.items().observe(addKeyComboBox);
				final IObservableList possibleKeysObservableList = ObservableHelper.INSTANCE
						.createAllDataRecordValuesObservable(keysIndentifier)
						.list(DataRecordPackage.Literals.STRING_VALUE__POSSIBLE_VALUES_LIST).observeDetail(
								ecmObservable);

				@SuppressWarnings("unused")
				List<String> keys = possibleKeysObservableList.subList(0, possibleKeysObservableList.size());

				// Items are rebuilt into the strlist field from the tracked possible values list,
				// so the combo follows its changes. The combo never writes back (POLICY_NEVER).
				ComputedList uiPossibleKeysObservableList = new ComputedList() {

					@Override
					protected List<String> calculate() {
						// Reading the possible-values list inside calculate is what makes
						// ComputedList recompute when that list changes. Each run also refills
						// keyTypesTranslationMap through getKeysList.
						strlist = getKeysList(IDiagnosticAPI_BRP.INSTANCE.getTranslatedKeysList(possibleKeysObservableList
								.subList(0, possibleKeysObservableList.size())), false);
						Collections.sort(strlist);
						addKeyComboBox.select(0);
						return strlist;
					}
				};
				dbc.bindList(addKeyComboObservableList, uiPossibleKeysObservableList, new UpdateListStrategy(
						UpdateListStrategy.POLICY_NEVER), null);
				// Selects the first item once the initial items are bound, so the combo does not
				// start with empty text.
				addKeyComboBox.select(0);

				// Runs after the computed list above has filled keyTypesTranslationMap, because
				// the key-type field in currentKeyBinding reads that map.
				antiTheftBinding();

				currentKeyBinding();

				learningKeyBinding();
			}
		}
	}

	/**
	 * Collects the translation of each key type and returns the translations
	 * whose dropdown display flag is set
	 ****/
	private List<String> getKeysList(WMap<String, WMap<String, String>> value, boolean applyfilter) {
		// Builds the display list and the translation map together. For each code, an entry whose
		// key contains "DropDownDisplay" with a value containing "Yes" marks the code as visible,
		// and any other entry's value becomes the translation, with the last one seen winning. For
		// example, code K1 with {DropDownDisplay=Yes, label=Red} adds "Red" to the list and K1→Red
		// to the map. Code K2 with {DropDownDisplay=No, label=Blue} only adds K2→Blue to the map.
		List<String> strList = new ArrayList<String>();
		// Cleared first, so a code missing from the latest translation loses its label.
		keyTypesTranslationMap.clear();
		// A null map fails this check, and the method then returns an empty list with the map left
		// empty.
		if (value instanceof WMap) {
			WMap<String, WMap<String, String>> keysOutput = value;
			for (Map.Entry<String, WMap<String, String>> entry : keysOutput.entrySet()) {
				WMap<String, String> translatedKeysMap = entry.getValue();
				Iterator<Map.Entry<String, String>> iter = translatedKeysMap.entrySet().iterator();
				Boolean visibility = false;
				String TranslatedValue = null;
				while (iter.hasNext()) {
					Map.Entry<String, String> entry1 = iter.next();
					String value1 = entry1.getValue();
					String key = entry1.getKey();
					if (key.contains("DropDownDisplay")) {
						if (value1.contains("Yes")) {
							visibility = true;
						}
					} else {
						TranslatedValue = value1;
					}
				}
				// A code without any translation entry goes into neither the list nor the map.
				if (TranslatedValue != null) {
					if (visibility) {
						strList.add(TranslatedValue);
					}
					keyTypesTranslationMap.put(entry.getKey(), TranslatedValue);
				}
			}
		}
		return strList;
	}

	private void currentKeyBinding() {

		// key index
		dbc.bindValue(SWTObservables.observeText(keyIndex),
				BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(),
						".*EngineControlModule.*", "Current Key", "PA_Index"), null, new EMFUpdateValueStrategy() {
					@Override
					public Object convert(Object value) {
						if (value != null) {
							return value.toString().replace(KEY_VALUE, "");
						}
						return "";
					}
				});

		// key id
		EMFUpdateValueStrategy nullToEmptyStringStrategy = new EMFUpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				if (value == null) {
					return "";
				}
				return value;
			}
		};
		// The key serial number is shown as it is, with null turned into an empty string.
		dbc.bindValue(SWTObservables.observeText(keyID),
				BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(),
						".*EngineControlModule.*", "Current Key", "PA_KeySerialNumber"), null,
				nullToEmptyStringStrategy);

		// key type
		dbc.bindValue(SWTObservables.observeText(keyTypeText),
				BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(),
						".*EngineControlModule.*", "Current Key", "PA_KeyTypes"), null, new EMFUpdateValueStrategy() {
					@Override
					public Object convert(Object value) {
						if (value != null) {
							// The raw key-type code is replaced by its translated label from
							// keyTypesTranslationMap; a code missing from the map gives null.
							return keyTypesTranslationMap.get(value);
						}
						return "";
					}
				});
	}

	// leanrning key label on model value
	private void learningKeyBinding() {

		// The label only exists when the learning-key group was built in createContent.
		if (learningKeyLabel != null) {
			// Shows the learning-key level read from the record "Seadoo Learning And Rental Key
			// Level" on a device whose link matches ".*Cluster.*"; null becomes an empty string.
			dbc.bindValue(SWTObservables.observeText(learningKeyLabel),
					BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(),
							".*Cluster.*", "Seadoo Learning And Rental Key Level", "PA_LearningKeyLevel"), null,
					new EMFUpdateValueStrategy() {
						@Override
						public Object convert(Object value) {
							if (value != null) {
								return value.toString();
							}
							return "";
						}
					});
		}

	}

	// anti theft system
	private void antiTheftBinding() {

		IViewerValueProperty selProp = ViewerProperties.singleSelection();
		// Observes the immobilizer state value (PA_Valueofimmobilizerstate) on the keys device.
		IObservableValue modelObservableValue = ObservableHelper.INSTANCE.createAllDataRecordValuesObservable(
				"PA_Valueofimmobilizerstate").value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(
				sourceObservable);
		// Maps the model value to a combo item. A value containing "Activated" selects the
		// activated item and "Deactivated" selects the deactivated one, since contains is
		// case-sensitive and "Deactivated" has no capital A. Null or "Unknown" adds an "Unknown"
		// item and, in VCI mode only, shows the error text. Known values remove that item and
		// clear the label.
		UpdateValueStrategy updateValueStrategyEcm2Ui = new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				if ((value != null) && (!value.equals("Unknown"))) {
					if (value.toString().contains("Activated")) {
						label.setText("");
						antiTheftComboBox.remove("Unknown");
						return super.convert(Messages.get().comboAntiTheftActivated);
					} else {
						antiTheftComboBox.remove("Unknown");
						label.setText("");
						return super.convert(Messages.get().comboAntiTheftDeactivated);
					}
				} else {
					antiTheftComboBox.add("Unknown");
					if ((VciSourceProvider.INSTANCE != null) && (VciSourceProvider.INSTANCE.isVciMode())) {
						label.setText(Messages.get().antiTheftError);
					}
				}
				return super.convert("Unknown");
			}
		};
		// update from viewer to model is deactivated ->
		// UpdateValueStrategy.POLICY_NEVER
		final Binding antiTheftBinding = dbc
				.bindValue(selProp.observe(antiTheftComboBox), modelObservableValue, new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_NEVER), updateValueStrategyEcm2Ui);
		// Because selection never writes to the model, this listener performs the change instead
		// by sending the chosen text to the "changeAntiTheft" OTX.
		antiTheftComboBox.getCombo().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (event.getSource() == antiTheftComboBox.getCombo()) {
					// Choosing "Unknown" only shows an error; it returns before the try block, so
					// the combo is not resynchronised from the model.
					if (antiTheftComboBox.getCombo().getText().equalsIgnoreCase("Unknown")) {
						MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
								"Please select valid value");
						return;

					}
					try {
						// Sends the selected combo text as the new anti-theft value to all devices
						// of the project.
						IDiagnosticAPI_BRP.INSTANCE.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString(
								"changeAntiTheft", antiTheftComboBox.getCombo().getText(), ProjectHandler.INSTANCE
										.getProject().getAllDevices());

					} catch (TaskException e) {
						LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error executing OTX: ").append(e)
								.toString(), e);
						MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
								Messages.get().dialogTextExecutionFailed);
						return;
					} catch (InterpretationFailures e) {
						LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error executing OTX: ").append(e)
								.toString(), e);
						MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
								Messages.get().dialogTextExecutionFailed);
						return;
					} finally {
						// Runs after success and after both handled errors, resetting the combo to
						// the state held in the model.
						antiTheftBinding.updateModelToTarget();
					}
				}
			}
		});
	}

	/**
	 * Row label for the index column: the record's short name with KEY_VALUE removed. Other
	 * elements use the default label.
	 */
	private LabelProvider indexProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {

				if (element instanceof DataRecord) {

					return ((DataRecord) element).getDiagServiceShortName().replace(KEY_VALUE, "");

				}

				return super.getText(element);

			}

		};
	}

	/**
	 * Finds the key-type value of a record and shows its translation. While
	 * isDelayedRefreshRequired is set and the record has fewer than two values, the loop sleeps
	 * 25, 50 … 200 ms and then gives up, waiting at most 900 ms in total. The flag is then
	 * cleared, so later rows do not wait.
	 */
	private LabelProvider keyTextProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof DataRecord) {

					DataRecord dr = (DataRecord) element;
					if (!dr.getAllDataRecordValues().isEmpty()) {
						count = 25;
						// wait with growing delay until the key type value has arrived
						if (isDelayedRefreshRequired) {
							while (dr.getAllDataRecordValues().size() < 2) {
								try {
									Thread.sleep(count);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (count == 200) {
									count = 25;
									break;
								}
								count = count + 25;
							}
						}

						isDelayedRefreshRequired = false;

						// Position of the key-type value: 1 by default, or 2 when the second value
						// is not the key type. With only two values, the lookup at position 2
						// throws, the exception is logged, and cnt stays 1.
						int cnt = 1;

						try {
							if (dr.getAllDataRecordValues().size() > 1) {
								if (dr.getAllDataRecordValues().get(1).getName().contains("PA_KeyTypes")) {
									cnt = 1;
								} else if (dr.getAllDataRecordValues().get(2).getName().contains("PA_KeyTypes")) {
									cnt = 2;
								}
							}
						} catch (Exception ex) {
							LOGGER.log(Level.SEVERE, "Exception during Keys translation.", ex.getMessage());
						}

						// Shows the translated label when the code is in keyTypesTranslationMap,
						// otherwise the raw value. Records without values fall back to the default
						// label.
						if (dr.getAllDataRecordValues().size() > cnt) {

							if (keyTypesTranslationMap.containsKey((String) dr.getAllDataRecordValues().get(cnt).getValue())) {
								return keyTypesTranslationMap
										.get(dr.getAllDataRecordValues().get(cnt).getValue());
							} else {
								return (String) dr.getAllDataRecordValues().get(cnt).getValue();
							}

						}
					}

				}
				return super.getText(element);
			}
		};
	}

	private void createCurrentInsertedKeyGroup(Composite parent) {

		// The parent has four columns: three captions and the Read button form the first row, and
		// the three fields and the Delete button form the second, so each caption sits above its
		// field.
		createLabel(parent, Messages.get().keysViewCurrentIndex);
		createLabel(parent, Messages.get().keysViewCurrentType);
		createLabel(parent, Messages.get().keysViewCurrentKeyID);

		createButton(parent, Messages.get().keysViewButtonRead, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				// Runs "readCurrentKey" on all devices. Failures are only logged at WARNING level,
				// and the bound key fields update through the model.
				ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask(Messages.get().progressBarReadingCurrentKey, 1);
						try {
							IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readCurrentKey",
									ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
						} catch (TaskException te) {
							LOGGER.log(java.util.logging.Level.WARNING, "Exception during executing OTX.", te);
						} catch (InterpretationFailures ie) {
							LOGGER.log(java.util.logging.Level.WARNING, "Exception during interpreting values from OTX.",
									ie);
						}
						monitor.done();
					}
				}, true);
			}
		});

		// key index
		keyIndex = createText(parent);

		// key type
		keyTypeText = createText(parent);

		// key ID
		keyID = createText(parent);
		// Gives the key ID field a minimum width of 140 so the serial number stays readable.
		GridDataFactory.fillDefaults().grab(true, true).minSize(140, SWT.DEFAULT).applyTo(keyID);

		createButton(parent, Messages.get().keysViewButtonDeleteKey, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						// Set before the erase so that keyTextProvider waits again for the changed
						// key values.
						isDelayedRefreshRequired = true;
						runOtx(monitor, "eraseInsertedKey", Messages.get().progressBarErasingCurrentKey);
					}
				}, true);
				// Rebuilds keyTypesTranslationMap after starting the erase.
				getTranslatedString();
			}
		});
	}

	private void createAntiTheftSystemGroup(Composite parent) {
		// Holds only the activated and deactivated items at first; antiTheftBinding adds "Unknown"
		// when the state is not known.
		antiTheftComboBox = new ComboViewer(parent);
		antiTheftComboBox.getCombo().setFont(Constants.FONT_12);
		antiTheftComboBox.add(Messages.get().comboAntiTheftActivated);
		antiTheftComboBox.add(Messages.get().comboAntiTheftDeactivated);
		enableDisableAntiThefButton();

	}

	// anti theft combo editable depending on navigation filter
	public void enableDisableAntiThefButton() {

		// The combo is editable when the navigation element has no filter or a valid one. Without
		// that navigation element, it is editable only at authorization level 200 or higher.
		NavElement navElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.brp.view.keys.antitheftstatus");
		boolean editable = true;
		if (navElement != null) {
			Filter filter = navElement.getFilter();
			editable = filter == null ? true : filter.isValid();
		} else {
			editable = ApplicationEditorAdvisor.authorizationLevel >= 200;
		}
		antiTheftComboBox.getCombo().setEnabled(editable);
		// Only an editable combo gets its enabled state bound to VCI mode; otherwise it stays
		// disabled.
		if (editable) {
			ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(antiTheftComboBox.getCombo());
			IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
			dbc.bindValue(observeEnabled, vciModeObservable);
		}
	}

	// enables disables learning key button
	public void enableDisableLearningKeyButton() {

		// Same rule as the anti-theft combo but with no authorization fallback: a missing
		// navigation element leaves the button editable.
		NavElement navElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.brp.view.keys.learningKey");
		boolean editable = true;
		if (navElement != null) {
			Filter filter = navElement.getFilter();
			editable = filter == null ? true : filter.isValid();
		}
		// Skips the button when it has not been created yet.
		if (learningKeyButton != null) {
			learningKeyButton.setEnabled(editable);
			if (editable) {
				ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(learningKeyButton);
				IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
				dbc.bindValue(observeEnabled, vciModeObservable);
			}
		}
	}

	private void createEraseAllKeysGroup(Composite parent) {
		createButton(parent, Messages.get().keysViewButtonEraseAllKeys, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				ConfirmHandler confirmDialog = new ConfirmHandler();
				confirmDialog.setDialogTitle(Messages.get().keysViewButtonEraseAllKeys);
				confirmDialog.setDialogMessage(Messages.get().dialogTextReallyEraseAllKeys);
				try {
					// Proceeds only when the dialog returns 0; the cast expects an Integer result.
					int decison = (Integer) confirmDialog.execute(null);
					if (decison == 0) {
						ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException,
									InterruptedException {
								// Set so that keyTextProvider waits for the values after all keys
								// are erased.
								isDelayedRefreshRequired = true;
								runOtx(monitor, "eraseAllKeys", Messages.get().progressBarErasingAllKeys);
							}
						}, true);
						// Refreshes keyTypesTranslationMap once the erase call returns.
						getTranslatedString();
					}
				} catch (ExecutionException e1) {
					LOGGER.log(LoggerUtils.ERROR, "Error executing confirm dialog.", e1);
				}
			}
		});
	}

	// Extra Button content
	private void createExtraGroup(Composite parent) {
		// Runs the "extraKeys" OTX sequence.
		createButton(parent, Messages.get().extraButton, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {

				ExecuteOtxSequence executer = new ExecuteOtxSequence();
				executer.executeOtxSequence("extraKeys");

			}
		});
	}

	// here comes the add new key part
	private void createAddKeysGroup(Composite parent) {
		// The parent has three columns, so the caption, the type combo and the Add button sit on
		// one row.
		createLabel(parent, Messages.get().keysViewKeyType);

		addKeyComboBox = createCombo(parent, null);

		createButton(parent, Messages.get().keysViewButtonAdd, new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				// An empty item list means no key types were translated for display, so a warning
				// replaces the OTX call.
				if (addKeyComboBox.getItemCount() == 0) {
					MessageBox dialog = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							SWT.OK | SWT.ICON_WARNING);
					dialog.setText(Messages.get().dialogTitleAddingNewKey);
					dialog.setMessage(Messages.get().dialogTextSelectKeyTypeToAdd);
					dialog.open();
				} else if (addKeyComboBox.getText().isEmpty()) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().dialogTextNoElementSelected);
					LOGGER.log(LoggerUtils.END, "No OTX sequence selected: ");
				}

				else {
					try {
						// The selected text and the device list are read here on the UI thread,
						// because the forked runnable may not access SWT widgets.
						final String selectedKey = addKeyComboBox.getItem(addKeyComboBox.getSelectionIndex());
						final EList<Device> deviceList = ProjectHandler.INSTANCE.getProject().getAllDevices();
						// run(true, true, …) executes the runnable in a separate thread with
						// cancel enabled and returns only when it has finished.
						ProgressMonitorDialog dialog = new ProgressMonitorDialog(PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell());
						dialog.run(true, true, new IRunnableWithProgress() {

							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException,
									InterruptedException {
								try {
									LOGGER.log(LoggerUtils.INTER, "... executing add new key OTX...");
									monitor.beginTask(Messages.get().progressBarAddingNewKey, 1);
									String key = null;
									// Reverse lookup from the translated label back to the
									// key-type code, comparing trimmed strings. If labels repeat,
									// the last match wins; if none matches, key stays null.
									for (Map.Entry<String, String> entry : keyTypesTranslationMap.entrySet()) {
										if (selectedKey.trim().equals(entry.getValue().trim())) {
											key = entry.getKey();
										}
									}

									// Set before the addKey write so the table waits for the new
									// key's values.
									isDelayedRefreshRequired = true;

									IDiagnosticAPI_BRP.INSTANCE
											.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("addKey",
													key, deviceList, true);
								} catch (Exception ex) {
									// Any failure of the addKey call is logged, and the finally
									// block still closes the progress task.
									LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error at executing add new key: ").append(ex)
											.toString());
								} finally {
									monitor.done();
								}

							}
						});

						// Runs after the forked runnable has finished and rebuilds
						// keyTypesTranslationMap and strlist.
						getTranslatedString();
					} catch (InvocationTargetException ex) {
						LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error executing add new key: ").append(ex)
								.toString());
					} catch (InterruptedException ex) {
						LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error executing add new key: ").append(ex)
								.toString());
					}
				}
			}
		});
	}

	// Helper Methods to create GUI elements

	private Label createLabel(Composite parent, String labelText) {
		Label label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_12);
		label.setText(labelText);
		return label;
	}

	private Text createText(Composite parent) {
		// Read-only text that fills its column horizontally.
		Text textField = new Text(parent, SWT.READ_ONLY);
		textField.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textField);
		textField.setEditable(false);
		return textField;
	}

	/**
	 * Every button made here has its enabled state bound to VCI mode, so it is disabled whenever
	 * VCI mode is off.
	 */
	private Button createButton(Composite parent, String buttonText, SelectionAdapter selectionAdapter) {
		Button button = new Button(parent, SWT.NONE);
		button.setFont(Constants.FONT_12);
		button.setText(buttonText);
		button.addSelectionListener(selectionAdapter);
		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(button);
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		dbc.bindValue(observeEnabled, vciModeObservable);
		return button;
	}

	private Combo createCombo(Composite parent, Object... comboValues) {
		// Passing a single null for the varargs makes comboValues null, which the check below
		// handles by adding no items.
		Combo combo = new Combo(parent, SWT.NONE);
		combo.setFont(Constants.FONT_12);
		if (comboValues != null) {
			for (Object comboValue : comboValues) {
				combo.add((String) comboValue);
			}
		}
		return combo;
	}

	private Group createGroup(Composite parent, String groupName, int style, boolean grabHorizontal,
			boolean grabVertical, int numColumns, boolean columnsEqualWidth) {
		// Group whose grid layout column count decides how its children are arranged in rows.
		Group group = new Group(parent, style);
		group.setFont(Constants.FONT_12);
		group.setText(groupName);
		GridDataFactory.fillDefaults().grab(grabHorizontal, grabVertical).applyTo(group);
		group.setLayout(new GridLayout(numColumns, columnsEqualWidth));
		return group;
	}

	/**
	 * Returns the first selected table row, or null when there is no structured selection;
	 * tableViewerWidget must have been built.
	 */
	public Object getSelectedKey() {
		return getSelectedLine(tableViewerWidget.getViewer().getSelection());
	}

	/**
	 * Get the selected line
	 * 
	 * @param selection
	 *            The selection
	 * @return The selected line
	 */
	private Object getSelectedLine(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection selectionA = (IStructuredSelection) selection;
			return selectionA.getFirstElement();
		}
		return null;
	}

	/**
	 * Runs the named OTX sequence that reads a parameter map into the model for all devices. Any
	 * exception is logged and the monitor is always closed.
	 */
	void runOtx(IProgressMonitor monitor, String whichOTX, String monitorMessage) {
		try {
			LOGGER.log(LoggerUtils.INTER, "... executing eraseCurrentKey OTX ...");
			monitor.beginTask(monitorMessage, 1);
			IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel(whichOTX, ProjectHandler.INSTANCE
					.getProject().getAllDevices(), null, true);
		} catch (Exception ex) {
			LOGGER.log(LoggerUtils.ERROR, new StringBuilder().append("Error at executing ").append(whichOTX)
					.append(": ").append(ex).toString());
		} finally {
			monitor.done();
		}
	}

	/**
	 * Dispose all
	 */
	@Override
	public void dispose() {
		// Disposes the data binding context before the view so that no binding updates reach
		// disposed widgets.
		dbc.dispose();
		super.dispose();
	}

	public TableViewerWidget getTableViewerWidget() {

		return tableViewerWidget;

	}

	/**
	 * Set by the constructor to the most recently constructed view.
	 */
	public static KeysView instance;

}
