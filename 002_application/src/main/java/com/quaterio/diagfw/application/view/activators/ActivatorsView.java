/*
 * Builds the Activators view: a status label, an optional edit/normal toggle button, and a
 * TabFolder with one ActivatorTab per valid child of the activators navigation element. Tabs are
 * sorted by name, and children described as "ButtonVisibility" are skipped. createContent builds
 * the first set of tabs, and selectionChanged rebuilds or reselects them when a new element is
 * selected in the tabbed perspective. When the part is activated in VCI mode, the view collects
 * the data records behind ECM zones that have no OTX click action. It then starts a Job that
 * re-reads those records on the UI thread every 2000 ms. The static tabFolder and INSTANCE are
 * replaced by each new view, so static callers always reach the latest one.
 */
package com.quaterio.diagfw.application.view.activators;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.Activatior;
import com.quaterio.brp.navigation.Zone;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.application.view.activators.listeners.PolygonShapeMouseListenerImpl;
import com.quaterio.diagfw.application.view.activators.shape.PointShape;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Activators view.
 * 
 * 
 */
@SuppressWarnings("deprecation")
public class ActivatorsView extends AbstractViewPart {
	/**
	 * Copied once from the advisor at construction and passed to every ActivatorTab, where it
	 * decides which zone shapes are drawn.
	 */
	private int authLevelId;
	private static final Logger logger = Logger.getLogger(ActivatorsView.class.getName());
	/**
	 * Set when a selection brings more than one activator; createNewTabElement uses it to select
	 * the first already-existing matching tab and then clears it.
	 */
	boolean areThereMoreTabs = false;
	/**
	 * Overwritten by every construction, so it points to the most recently created view.
	 */
	public static ActivatorsView INSTANCE = null;

	public ActivatorsView() {
		authLevelId = ApplicationEditorAdvisor.authorizationLevel;
		INSTANCE = this;

	}

	/**
	 * Only deactivation and activation do any work; the other callbacks are left empty.
	 */
	IPartListener2 partListener = new IPartListener2() {
		@Override
		public void partVisible(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partOpened(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partInputChanged(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partHidden(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partDeactivated(IWorkbenchPartReference partRef) {

			// Stops the executor only when one exists and is still running, so a view that never
			// got an executor is left alone; shutdownNow also discards any queued runs.
			if (ActivatorsView.this.scheduler != null && !(ActivatorsView.this.scheduler.isShutdown())
					&& !(ActivatorsView.this.scheduler.isTerminated())) {
				ActivatorsView.this.scheduler.shutdownNow();
				if (ActivatorsView.this.runnable != null) {
					ActivatorsView.this.runnable = null;
				}
			}
		}

		@Override
		public void partClosed(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partBroughtToTop(IWorkbenchPartReference partRef) {

		}

		@Override
		public void partActivated(IWorkbenchPartReference partRef) {
			// Outside VCI mode, activation changes nothing. Both collections are replaced so that
			// records from an earlier activation do not pile up.
			if (VciSourceProvider.INSTANCE.isVciMode()) {
				measurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();
				dataRecordsList = new ArrayList<>();
				IPerspectiveDescriptor page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.getPerspective();
				// Only perspectives whose id contains "tabbed" continue; any other perspective
				// returns without starting the update job.
				if (page.getId().contains("tabbed")) {
					NavElement validActivator = NavigationSelectionProvider.INSTANCE
							.findNavElementById("com.quaterio.diagfw.application.view.activators");

					List<NavElement> validActivators = NavElementHelper.eINSTANCE.getValidChildren(validActivator);
					final Device ecmDevice = getEcmDevice();

					for (NavElement activator : validActivators) {
						for (NavElement zone : activator.getChildren()) {
							if (zone instanceof Zone) {
								// Only zones with a null or empty OTX click action are polled for
								// values.
								if ((((Zone) zone).getOnClickOTX() == null) || (((Zone) zone).getOnClickOTX().isEmpty())) {
									NavElement navElement = zone.getParent();
									// The zone's parent activator must have "ECM" in its name;
									// zones of other activators are never polled.
									if (navElement.getName().contains("ECM") && ecmDevice != null) {								
										// Spaces are stripped and "PA_" is prepended, so zone
										// "Fuel Pump" looks for "PA_FuelPump". Because contains is
										// used, a value named "PA_FuelPump2" matches too.
										String dataRecordValue = "PA_" + zone.getName().replaceAll(" ", "");
										for (DataRecordValue<? extends Object> dataRecordValues : ecmDevice
												.getAllDataRecordValues()) {
											if (dataRecordValues.getName().contains(dataRecordValue)) {
												// Assumes each matching value is a Value whose
												// container is a CompositeDataRecordValue; otherwise
												// the cast throws. The climb then reaches the owning
												// DataRecord.
												DataRecord dataRecord = getParentDataRecord(
														(CompositeDataRecordValue) ((Value) dataRecordValues)
																.eContainer());
												// The list is not de-duplicated, so a record with
												// several matching values is added once per match.
												dataRecordsList.add(dataRecord);				
											}
										}
										
									}
								}
							}
						}
					}

					// Nothing is put when no ECM device exists.
					if (ecmDevice != null) {
						measurementValuesForUpdating.put(ecmDevice, dataRecordsList);
					}
					// Starts even without an ECM device; the job then reads with an empty map.
					startScheduler();		        
				} else {
					return;
				}
			}
		}
	};

	public static final String ID = "com.quaterio.diagfw.application.view.activators";
	/**
	 * Two labels the toggle button alternates between; PointShape's text holds the same value to
	 * mark the current mode.
	 */
	private static final String editMode = Messages.get().buttonTextEdit;
	private static final String normalMode = Messages.get().buttonTextNormal;

	/**
	 * Links each created tab to its ActivatorTab; it is filled in createNewTabElement.
	 */
	HashMap<TabItem, ActivatorTab> map = new HashMap<>();
	Job job;
	/**
	 * Delay in milliseconds before each run of the update job, including the job's
	 * self-rescheduling.
	 */
	protected static final int REFRESH_TIME_IN = 2000;
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.activators";
	/**
	 * Static so that destroyTabs and createTab can reach it without an instance; each
	 * createContent replaces it.
	 */
	static TabFolder tabFolder;
	/**
	 * Device-to-records map that runJob hands to the diagnostic API on every refresh.
	 */
	Map<Device, List<DataRecord>> measurementValuesForUpdating = new HashMap<>();
	ArrayList<DataRecord> dataRecordsList= new ArrayList<DataRecord>();
	ScheduledExecutorService scheduler;
	Runnable runnable;
	/**
	 * Empty-text placeholder tab shown when there are no valid activators. destroyTabs disposes
	 * any tab with empty text, this one included.
	 */
	static TabItem newCTab = null;
	Label label;
	/**
	 * First element of the last selection that was handled, so a repeated selection of the same
	 * element is skipped.
	 */
	private Object selectionHolder;

	@Override
	protected void selectionChanged(ISelection selection) {

		// Requires a new first element and the exact tabbed perspective id; getActivePage must not
		// be null here.
		if ((selectionHolder == null || selectionHolder != ((StructuredSelection) selection).getFirstElement()) && getActivePage().getPerspective().getId().equals("com.quaterio.diagfw.application.perspective.tabbedperspective")) {
			if (selection instanceof StructuredSelection) {
				NavElement validActivator = NavigationSelectionProvider.INSTANCE
						.findNavElementById("com.quaterio.diagfw.application.view.activators");
								// Clears empty-text tabs before the activator tabs are rebuilt or
								// reselected.
								destroyTabs();
				List<NavElement> tabElements = new ArrayList<NavElement>();
				List<NavElement> validActivators = NavElementHelper.eINSTANCE.getValidChildren(validActivator);

				if (validActivators.isEmpty()) {
					if (newCTab == null || newCTab.isDisposed()) {
						newCTab = createTab(tabFolder, "");
					}
					tabFolder.setSelection(newCTab);
				} 

				for (NavElement navElementForSorting : validActivators) {
					tabElements.add(navElementForSorting);
				}
				// Names are compared with String.compareTo, which is case-sensitive, so "Zeta"
				// sorts before "alpha".
				Collections.sort(tabElements, navElementNameComparator);

				// With several activators, the first existing tab met in sorted order gets
				// selected once.
				if (validActivators.size() > 1) {

					areThereMoreTabs = true;
				}

				for (NavElement navElement : tabElements) {
					if (!(navElement != null && navElement.getDescription() != null && navElement.getDescription().equals("ButtonVisibility"))) {
						createNewTabElement((Activatior) navElement, tabFolder, tabElements.size());
					}
					
				}

				// Remembered only after the tabs have been processed, so the same element does not
				// trigger this work again.
				selectionHolder = ((StructuredSelection) selection).getFirstElement();
				areThereMoreTabs = false;
			}
		}
		ActivatorsView.destroyTabs();

	}

	/**
	 * syncExec blocks the caller until the UI thread has disposed every tab with empty text. It
	 * does nothing before createContent has created tabFolder.
	 */
	public static void destroyTabs() {
		if(tabFolder != null){
			Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {	
								
								for (TabItem cTabItem : tabFolder.getItems()) {
									if (cTabItem.getText().equals("")) {
										cTabItem.dispose();
									} 
								}
							}
			});
		}
	}
	
	/**
	 * A null name in the first element throws NullPointerException during sorting.
	 */
	private static Comparator<NavElement> navElementNameComparator = new Comparator<NavElement>() {

		@Override
		public int compare(NavElement s1, NavElement s2) {
			String navElementName1 = s1.getName();
			String navElementName2 = s2.getName();
			return navElementName1.compareTo(navElementName2); 
		}
	};

	/**
	 * Returns null when there is no workbench or no active window; callers must check.
	 */
	IWorkbenchPage getActivePage() {
		IWorkbench workbench = PlatformUI.getWorkbench();

		if (workbench != null) {
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null) {
				return window.getActivePage();
			}
		}
		return null;
	}

	/**
	 * Reuses a tab whose text equals the activator name instead of creating a second one. It
	 * selects that tab once when the flag is set, or whenever size is 1, and then returns.
	 * Otherwise it adds a new tab holding the activator's canvas and selects it, so the last
	 * created tab ends up selected.
	 */
	private void createNewTabElement(Activatior activator, TabFolder tabFolder, int size) {	
		logger.log(Level.FINEST, "Creating new tab in activators view ...");
		for (TabItem cTabItem : ActivatorsView.tabFolder.getItems()) {

			if(cTabItem.getText().equals(activator.getName())){
				if(areThereMoreTabs){
					tabFolder.setSelection(cTabItem);
					areThereMoreTabs = false;
				} else if (size == 1)
					tabFolder.setSelection(cTabItem);
				return;
			}
		}
		TabItem newTab = createTab(tabFolder, activator.getName());
		// The canvas is created on the tab's own folder because SWT only accepts a tab control
		// whose parent is that TabFolder.
		ActivatorTab activatorTab = new ActivatorTab(newTab.getParent(), activator,authLevelId);
		newTab.setControl(activatorTab.getCanvas());
		tabFolder.setSelection(newTab);

		// Put activator data in map as value against each tab.
		map.put(newTab, activatorTab);
		
		logger.log(Level.FINEST, "New tab in activators view created.");
	}

	@Override
	public void setFocus() {

	}

	/**
	 * Appends the tab at the end and sets the 12-point font on the whole folder each time it is
	 * called.
	 */
	static TabItem createTab(TabFolder tabs, String tabText) {
		final TabItem item = new TabItem(tabs, SWT.NONE);
		item.getParent().setFont(Constants.FONT_12);
		item.setText(tabText);

		return item;
	}
	
	@Override
	protected Control createContent(Composite parent) {
		logger.log(Level.FINEST, "Creating Activators view ...");
		final IWorkbenchPage activePage = getActivePage();
		// Without an active page, no part listener is added, so activation never starts the update
		// job.
		if (activePage != null) {
			// The part listener is removed when the view's content is disposed, so it does not
			// outlive the view.
			parent.addDisposeListener(new DisposeListener() {

				@Override
				public void widgetDisposed(DisposeEvent disposeEvent) {
					activePage.removePartListener(partListener);

				}
			});
			activePage.addPartListener(partListener);
		}		
		addActivatorNameToActiavtorPage(parent);

		// The mode toggle exists only when this navigation filter is valid.
		if ((NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.activatorsButton"))) {
			final Button button = new Button(parent, SWT.TOGGLE);
			button.setFont(Constants.FONT_12);
			button.setText(editMode);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL, SWT.TOP, true, false, 1, 1);
			gridData.horizontalAlignment = 3;
			gridData.verticalAlignment = SWT.BOTTOM;
			gridData.heightHint = 30;
			gridData.widthHint = 150;
			button.setLayoutData(gridData);
			// Starts opposite to the current PointShape mode: if PointShape is already in edit
			// mode, the button offers the normal label.
			button.setText(PointShape.getText().equals(editMode) ? normalMode : editMode);
			button.addListener(SWT.Selection, new Listener() {
				@Override
				public void handleEvent(Event event) {
					switch (event.type) {
					case SWT.Selection:
						String s = button.getText();
						// PointShape takes the label that was clicked, which is the mode being
						// entered, and the button then shows the other one. For example, clicking
						// "edit" puts PointShape in edit mode and relabels the button "normal".
						if (s.equals(editMode)) {
							PointShape.setText(button.getText());
							button.setText(normalMode);
						} else {
							PointShape.setText(button.getText());
							button.setText(editMode);
						}
					}
				}

			});
		}

		// Fills the remaining space below the label and button and replaces any previous static
		// folder.
		tabFolder = new TabFolder(parent, SWT.NONE);
		GridData gridDataTab = new GridData(SWT.FILL, SWT.FILL, true, true);
		tabFolder.setLayoutData(gridDataTab);

		// Held false only while the first tabs are built and set back to true after. An exception
		// in between would leave it false.
		ProjectHandler.isDefaultCalculationRequired = false;
		NavElement validActivator = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.diagfw.application.view.activators");

		List<NavElement> tabElements = new ArrayList<NavElement>();
		List<NavElement> validActivators = NavElementHelper.eINSTANCE.getValidChildren(validActivator);

		for (NavElement navElementForSorting : validActivators) {
			tabElements.add(navElementForSorting);
		}
		Collections.sort(tabElements, navElementNameComparator);

		for (NavElement navElement : tabElements) {
			if (!(navElement != null && navElement.getDescription() != null && navElement.getDescription().equals("ButtonVisibility"))) {
				createNewTabElement((Activatior) navElement, tabFolder, tabElements.size());
			}
		}

		ProjectHandler.isDefaultCalculationRequired = true;
		logger.log(Level.FINEST, "Activators view created.");
		// The folder also handles Ctrl+S, not only the canvases inside its tabs.
		tabFolder.addKeyListener(KeyAdapterFactory.init().createKeyAdapter());
		
		// Returns the given parent rather than the folder.
		return parent;
	}

	/**
	 * The CSS id lets the theme style this status label; its width hint is 820 pixels.
	 */
	private void addActivatorNameToActiavtorPage(Composite parent) {
		label = new Label(parent, SWT.LEFT);	
		label.setData("org.eclipse.e4.ui.css.id", "ActivatorStatus");
		label.setBackground(parent.getBackground()); 
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL, SWT.BOTTOM, true, false,1,1);
		gridData.horizontalAlignment = GridData.BEGINNING;
		gridData.verticalAlignment = SWT.BOTTOM;
		gridData.heightHint = 25;
		gridData.widthHint = 820;
		label.setLayoutData(gridData);	
	}

	/**
	 * Keeps the last 73 characters and prefixes four dots, so a 100-character path becomes "...."
	 * plus characters 27 to 99, 77 characters in all. The text must not be null, and createContent
	 * must already have made the label.
	 */
	public void setTextData(String text){
		if(!text.isEmpty() && text.length() > 73){
			text = "...." + text.substring(text.length()-73, text.length());
		}
		label.setText(text);
	}

	/**
	 * The Job is created once and reused, and every call schedules it after REFRESH_TIME_IN.
	 */
	public void startScheduler() {
			if(job==null){
				job = new Job("Update") { //$NON-NLS-1$
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						runJob();
						// Rescheduling inside run makes the job repeat every 2000 ms; unbind
						// cancels it while it is waiting.
						job.schedule(REFRESH_TIME_IN);
						return Status.OK_STATUS;
					}
				};
			}			
			job.schedule(REFRESH_TIME_IN);
	}

	/**
	 * The read runs on the UI thread through asyncExec. After a dispose, the label check turns
	 * each run into a warning instead of a read. Task and interpretation failures are printed but
	 * not rethrown, so the loop goes on, and the hovered zone is refreshed after each read.
	 */
	protected void runJob() {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if(label!=null && !label.isDisposed()){
					try {
						IDiagnosticAPI_BRP.INSTANCE.readDataRecordsNewApproach(measurementValuesForUpdating,true);
						PolygonShapeMouseListenerImpl.INSTANCE.mouseEnterToZone(PolygonShapeMouseListenerImpl.zone);
					} catch (TaskException e) {
						e.printStackTrace();
					} catch (InterpretationFailures e) {
						e.printStackTrace();
					}
				}
				else {
					logger.warning("Label is disposed");
				}
			}
		});
	}

	/**
	 * The last device whose name contains "ECM" wins: with "ECM_A" then "ECM_B" the result is
	 * "ECM_B". The result is null when no name matches.
	 */
	public Device getEcmDevice() {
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
	 * Climbs nested composites until the container is no longer a composite, then casts it to
	 * DataRecord. A value in a composite inside another composite recurses once before returning
	 * the record.
	 */
	DataRecord getParentDataRecord(CompositeDataRecordValue compositeDataRecordValue) {
		if(compositeDataRecordValue.eContainer() instanceof CompositeDataRecordValue) {
			return getParentDataRecord((CompositeDataRecordValue)compositeDataRecordValue.eContainer());
		} else {
			return (DataRecord)compositeDataRecordValue.eContainer();
		}
	}

	/**
	 * Does nothing when the update job was never started.
	 */
	public void unbind() {
		if (job != null) {
			job.cancel();
		}
	}

}
