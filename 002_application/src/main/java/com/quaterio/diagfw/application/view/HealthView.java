/*
 * Shows a single two-column table (name, description) of health and mismatch sequences. In file
 * mode it builds the rows itself from the children of the navigation element whose id equals ID,
 * keeping each child whose filter is valid and whose name appears among the children of the ECM
 * device's HealthStatus record. In VCI mode the rows come from the filtered list held by
 * VehicleInfoContribution. A double-click there runs the sequence, stores its Boolean result in
 * the contribution's mismatch map and, once no entry is true, writes the result back into the
 * HealthStatus record. The constructor registers the part and health listeners, createTableGroup
 * registers the selection listener and project adapter, and dispose removes all four.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.contribution.HealthUpdateNotifier;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.HealthStatusHelper;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.impl.DataRecordImpl;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * The Health View Part shows the mismatch in Vehicle mode and also shows Health
 * status in file mode.
 */
public class HealthView extends AbstractViewPart implements
		HealthUpdateNotifier {

	/**
	 * Receives the errors logged when the state OTX read in the double-click handler fails.
	 */
	private static final Logger LOGGER = Logger.getLogger(HealthView.class
			.getName());
	
	/**
	 * The entire Health Status Table item is stored in this list. 
	 */
	private List<NavigationElement> handleMismatchSequencesFiltered = new ArrayList<NavigationElement>();
	
	/**
	 * Scratch field that updateTableContents overwrites for every row it builds, so after a run it
	 * holds the last row created, not a particular sequence.
	 */
	NavigationElement navigationElement;

	/**
	 * Also used as the id of the navigation element whose children are the health sequences, via
	 * findNavElementById(HealthView.ID).
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.health";
	/**
	 * Handed to the TableViewerWidget constructor in createTableGroup.
	 */
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.health";

	// Display field initial values
	protected static final String MODEL_INITIAL_VALUE1 = "0000";
	protected static final String MODEL_INITIAL_VALUE2 = "    ";
	protected static final String MODEL_INITIAL_VALUE3 = "FFFF";

	/**
	 * Resolved when the view is constructed, so an active workbench window must exist at that
	 * point, or getActiveWorkbenchWindow() yields null and this initializer fails.
	 */
	final ISelectionService selectionService = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getSelectionService();

	/**
	 * Stays null until createTableGroup runs; partActivated checks for null and disposal before
	 * refreshing it.
	 */
	TableViewerWidget tableViewerWidget;

	/**
	 * In Event of change in Selection on part of Topology View, the method
	 * updates itself. It sets the input with required value.
	 */
	protected ISelectionListener selectionListener = new ISelectionListener() {
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// Hidden views skip the work; setInput only re-sizes the columns and does not change
			// the table's rows.
			if (getSite().getPage().isPartVisible(getViewSite().getPart()))
				setInput();
		}
	};

	/**
	 * Adapter registered on the project; it only passes notifications on to
	 * its superclass.
	 */
	protected Adapter deviceAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
		}
	};

	/**
	 * Set by every constructor call, so it always points at the most recently constructed view,
	 * not necessarily the one on screen.
	 */
	public static HealthView instance = null;

	private IPartListener partListener;

	// constructor
	public HealthView() {
		super();
		instance = this;
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.addPartListener(partListener = new IPartListener() {

					@Override
					public void partActivated(IWorkbenchPart part) {
						// The busy flag is raised around the refresh and lowered after it, whether
						// or not a refresh happened.
						TableView.imBusy(true);
						if (null != getViewSite()) {
							if (null != getViewSite().getPart()) {
								// Only activation of this view's own part triggers a refresh;
								// activation of any other part only toggles the busy flag.
								if (part == getViewSite().getPart()) {
									if (null != tableViewerWidget) {
										if (!tableViewerWidget.isDisposed()) {
											tableViewerWidget.getTableViewer()
													.refresh();
										}
									}
								}
							}
						}

						TableView.imBusy(false);
					}

					@Override
					public void partBroughtToTop(IWorkbenchPart part) {
					}

					@Override
					public void partClosed(IWorkbenchPart part) {
					}

					@Override
					public void partDeactivated(IWorkbenchPart part) {
					}

					@Override
					public void partOpened(IWorkbenchPart part) {
					}
				});
		// Adds this view as a VehicleInfoContribution listener so updateHealthStatus can be driven
		// from outside; dispose removes it again.
		VehicleInfoContribution.eINSTANCE.addListener(instance);

	}

	/**
	 * Returns the existing instance when one was constructed; otherwise constructs one, and that
	 * constructor also sets the field.
	 */
	public static HealthView getInstance() {
		if (instance == null) {
			instance = new HealthView();
			return instance;
		} else {
			return instance;
		}
	}

	@Override
	protected Control createContent(Composite parent) {

		// The sash only holds the table group; it takes all extra space from the parent's grid
		// layout.
		SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
		// Setting the layout data
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);

		createTableGroup(sashForm);

		return null;
	}

	@Override
	protected void selectionChanged(ISelection selection) {

		super.selectionChanged(selection);
		// Same visibility rule as the selection listener: only a visible view re-sizes its
		// columns.
		if (getSite().getPage().isPartVisible(getViewSite().getPart()))
			setInput();
	}

	// resize the table columns
	public void setInput() {
		// Requires createTableGroup to have run; the rows themselves are set only in
		// updateTableContents.
		this.tableViewerWidget.sizeColumns();
	}

	/**
	 * Create a group which contains the table showing the status of all
	 * mismatches
	 */
	protected void createTableGroup(Composite parent) {
		Group tableGroup = new Group(parent, SWT.NONE);

		tableGroup.setFont(Constants.FONT_16);
		tableGroup.setText(Messages.get().healthViewTableHealthStatus);
		tableGroup.setLayout(new GridLayout(1, false));

		tableViewerWidget = new TableViewerWidget(tableGroup, 1, VIEWER_ID);
		// ArrayContentProvider lets the plain List of NavigationElement, or the contribution's
		// filtered list, be passed straight to setInput.
		tableViewerWidget.setContentProvider(ArrayContentProvider.getInstance());

		// Gives the table the CSS id "Table" so the workbench styling can target it.
		tableViewerWidget.getTableViewer().getTable()
				.setData("org.eclipse.e4.ui.css.id", "Table");

		// defines label provider
		ILabelProvider columnLabelProviderName = new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				// The name column prefers the translation looked up by the element's ID and falls
				// back to its raw name when the ID is null or has no translation; an element with
				// ID null and name "X" shows "X".
				if (((NavigationElement) element).getID() != null) {
					String name = Translation.INSTANCE
							.getString(((NavigationElement) element).getID());
					if (name != null)
						return name;
				}
				return ((NavigationElement) element).getName();
			}
		};
		ILabelProvider columnLabelProviderDescription = new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				if (element instanceof NavigationElement) {
					if (((NavigationElement) element).getID() != null) {
						// A non-null ID only enables the lookup; the translation key is the
						// description text itself, and the untranslated description is shown when
						// none is found.
						String desc = Translation.INSTANCE
								.getString(((NavigationElement) element).getDescription());
						if (desc != null)
							return desc;
					}
					return ((NavigationElement) element).getDescription();
				}
				else
					return "";
			}
		};

		TableColumnLayout tableLayout = (TableColumnLayout) this.tableViewerWidget
				.getViewerLayout();

		// Both columns get the same sizing and flag arguments, so they start out with equal layout
		// data.
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().healthViewTableName,
				tableLayout, this.tableViewerWidget, columnLabelProviderName,
				100, 50, true, false, 0);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().healthViewDescription,
				tableLayout, this.tableViewerWidget,
				columnLabelProviderDescription, 100, 50, true, false, 0);

		// define filter (hides elements whose filter is not valid)
		this.tableViewerWidget.addFilter(new AbstractViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				// Rows that are NavElements with a filter are shown only while that filter is
				// valid; any other row, or one without a filter, is always shown.
				if (element instanceof NavElement) {
					Filter filter = ((NavElement) element).getFilter();
					if (filter != null) {
						return filter.isValid();
					}
				}
				return true;
			}
		});

			// add double click listener
			tableViewerWidget.getViewer().addDoubleClickListener(
					new IDoubleClickListener() {
						@SuppressWarnings("null")
						@Override
						public void doubleClick(DoubleClickEvent event) {

							// Outside VCI mode a double-click does nothing.
							if (VciSourceProvider.INSTANCE.isVciMode()) {

								Object result = null;
								ISelection selection = event.getSelection();
								if (selection instanceof StructuredSelection) {

									Object selectedEelement = ((StructuredSelection) selection)
											.getFirstElement();

									if (selectedEelement instanceof NavigationElement
											&& ((NavigationElement) selectedEelement)
													.getID() != null) {
										// Rows whose name contains this phrase open the
										// HandleVehicleModelEmpty dialog first and then read the
										// state OTX value over all project devices instead of
										// executing the sequence.
										if (((NavigationElement) selectedEelement)
												.getName()
												.contains(
														"Handle Empty Vehicle Model Number")) {

											HandleVehicleModelEmpty more = new HandleVehicleModelEmpty(
													null);
											more.open();
											try {
											// Without a state OTX id, result stays null, so the
											// mismatch map is left unchanged below.
											if(((NavigationElement) selectedEelement).getStateOtxID()!=null){
												result = IDiagnosticAPI_BRP.INSTANCE
														.readSingleValue(
																((NavigationElement) selectedEelement)
																		.getStateOtxID(),
																ProjectHandler.INSTANCE
																		.getProject()
																		.getAllDevices(),
																true);
											}
											} catch (InterpretationFailures e) {
												LOGGER.log(
														LoggerUtils.ERROR,
														"ERROR - executing OTX for detecting mismatch",
														e);
											} catch (TaskException e) {

												LOGGER.log(
														LoggerUtils.ERROR,
														"ERROR - executing OTX for detecting mismatch",
														e);
											}

										} else {
											ExecuteOtxSequence executer = new ExecuteOtxSequence();
											result = executer
													.executeOtxSequence((NavigationElement) selectedEelement);

											// Any sequence whose name contains "CDID" also
											// triggers setCDIDRawVariable after it has executed.
											if (((NavigationElement) selectedEelement)
													.getName().contains(
															"CDID")) {
												IDiagnosticAPI_BRP.INSTANCE
														.setCDIDRawVariable();
											}
									}
									    // A null result leaves the map and the filtered list
									    // unchanged, while the table update and health check below
									    // still run.
									    if(result != null){
											VehicleInfoContribution.eINSTANCE
											.getHandleMismatch().put(
													(NavigationElement) selectedEelement,
													(Boolean) result);
									    VehicleInfoContribution.eINSTANCE.refreshHandleMismatchSequencesFiltered();
									    }
								
										// The table update is queued on the display thread, so the
										// map scan and record write-back below finish before the
										// table is rebuilt.
										updateTableContents();
										
										VehicleInfoContribution.eINSTANCE
												.SetIsAtLeastOneHealth();

										// Becomes true as soon as any stored mismatch result is
										// true; the loop stops at that first true entry.
										Boolean flag = false;

										for (Map.Entry<NavigationElement, Boolean> entry : VehicleInfoContribution.eINSTANCE
												.getHandleMismatch()
												.entrySet()) {

											if (entry.getValue()) {

												flag = true;
												break;
											}
										}

										// Write-back happens only when every stored result is
										// false and this click produced a result; with {A=false,
										// B=false} and result false, "false" is written into the
										// child whose name contains the row's name.
										if (!flag && result != null) {

											Device device = 
													getEcmDevice();
											if(device != null){
											
												for (DataRecord dataRecord : device.getAvailableDataRecords()) {
													// Every data record whose description contains
													// "HealthStatus" is searched, since the break below
													// leaves only the child loop.
													if (dataRecord.getDescription().contains("HealthStatus")) {
														final DataRecordValue<?> dataRecordValue = ((DataRecordImpl) dataRecord)
																.getDataRecordValue();
														if(dataRecordValue != null){
														// If the DataRecordValue is Composite now we will iterate through its
														// children and find out the first one which matches the name.
														if (dataRecordValue instanceof CompositeDataRecordValue) { 
															
															final EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) dataRecordValue).getChildren();

															for (final DataRecordValue<?> dataRecordValueLevel2 : dataRecordLevel2) {
																				
																				if(selectedEelement!=null 
																						&& dataRecordValueLevel2 
																						.getName().contains(
					 																	  ((NavigationElement) selectedEelement)
						                                                                   .getName())){
										
																		             ((StringValue)dataRecordValueLevel2).setValue(result.toString());
																		            
																					// The composite is written back as the record's
																					// value, and the search stops at the first child
																					// whose name contains the element's name.
																					dataRecord
																						.setDataRecordValue(dataRecordValue);
																					// Only the first child whose name contains the row's
																					// name is updated for each record.
																					break;
																				}
																		
																		}
													     }
												     }
											     }
										      }
											}
									
									
									}
								}
							}
							
						}

					}
					});

			// selection listener
			selectionService.addSelectionListener(
					"com.quaterio.diagfw.application.view.topology", selectionListener);

			// add adapter to the currently selected project
			ProjectHandler.INSTANCE.getProject().eAdapters().add(deviceAdapter);

			// The table viewer becomes this part's selection provider, so other parts listening to
			// the workbench selection see its selected rows.
			getSite().setSelectionProvider(tableViewerWidget.getTableViewer());

			// size columns after setup is done
			tableViewerWidget.sizeColumns();

			// Adds the copy behaviour defined in ViewUtils to the table viewer.
			ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());

	}

	/**
	 * This method will update the TableContents. 
	 */
	public void updateTableContents() {

		// Posted asynchronously, so it may be called from any thread; the list rebuild and
		// setInput then happen later on the display thread.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {

				// The backing list is rebuilt from scratch each run, so rows never accumulate
				// across calls.
				handleMismatchSequencesFiltered.clear();
				EList<Device> devices = ProjectHandler.INSTANCE.getProject()
						.getAllDevices();
				// When the project has VCIs but no devices, only the child with id
				// "NoVehicleFound" is offered, copied into a NavigationElement row.
				if(devices.isEmpty() && !ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
					NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(HealthView.ID);
					if (navElement != null) {
						EList<NavElement> healthSequences = navElement
								.getChildren();
						for (NavElement element : healthSequences) {
							if(element.getId().equals("NoVehicleFound")){
							    navigationElement = new NavigationElement();
							    // The cast requires the child to be an OtxSequence; the state OTX
							    // id copied here is what the double-click handler reads.
							    navigationElement.setName(((OtxSequence)element).getName());
							    navigationElement.setDescription(((OtxSequence)element).getDescription());
							    navigationElement.setID(((OtxSequence)element).getId());
							    navigationElement.setOtxID(((OtxSequence)element).getOtxId());
							    navigationElement.setStateOtxID(((OtxSequence)element).getStateOtxId());
							    handleMismatchSequencesFiltered.add(navigationElement);
							}
						}
					}
				}
				// File-mode rows come from the ECM HealthStatus record instead of from the
				// mismatch map.
				if(!VciSourceProvider.INSTANCE.isVciMode()){
					VCI virtualVci = null;
					NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(HealthView.ID);
					if (navElement != null) {
						EList<NavElement> handleMismatchSequences = navElement
								.getChildren();
						for (NavElement handleMismatchSequence : handleMismatchSequences) {
							boolean value = false;
							// The "NoVehicleFound" entry is left out here; it is only added by the
							// block above.
							if(handleMismatchSequence.getId().equals("NoVehicleFound")){
								continue;
							}else{
							// Each child is expected to have a filter; a child whose filter is
							// invalid is never checked and never listed.
							if(handleMismatchSequence.getFilter().isValid()){
							   value = handleMismatchForFileMode(handleMismatchSequence);
							}
							if(value){
						  navigationElement = new NavigationElement();
						  navigationElement.setName(handleMismatchSequence.getName());
						  navigationElement.setDescription(handleMismatchSequence.getDescription());
						  navigationElement.setID(handleMismatchSequence.getId());
						  navigationElement.setOtxID(((OtxSequence)handleMismatchSequence).getOtxId());
						  navigationElement.setStateOtxID(((OtxSequence)handleMismatchSequence).getStateOtxId());
						  handleMismatchSequencesFiltered.add(navigationElement);
							}
							}
					    }

				    }
						
				}
				
				
				// In file mode the locally built list becomes the input; in VCI mode that list is
				// not shown.
				if(!VciSourceProvider.INSTANCE.isVciMode()){
					tableViewerWidget.setInput(handleMismatchSequencesFiltered);
				}else {
					tableViewerWidget.setInput(VehicleInfoContribution.eINSTANCE
							.getFilterdHealthMimatches());
					Map<NavigationElement, Boolean> handleMismatch = VehicleInfoContribution.eINSTANCE
							.getHandleMismatch();

					// An empty filtered list makes the contribution send a health-status-changed
					// notification.
					if(VehicleInfoContribution.eINSTANCE.getFilterdHealthMimatches().isEmpty()){
						VehicleInfoContribution.eINSTANCE
								.NotifyHealthStatusChangedChildMethod();
					}

				}
				
				// Columns are re-sized after the new input is set so they fit the new rows.
				setInput();

			}

		});

	}

	// views should implement this method, in which they give focus to the main
	// control, e.g. the table
	@Override
	public void setFocus() {

		// finally, fill the table with contents!
		this.setInput();
		// Every focus gain rebuilds the table's rows.
		this.updateTableContents();
		
		// Clears the activation flags kept by the statistics and summary views when this view
		// gains focus.
		if (StatisticsView.isStatViewActivated == true) {
			StatisticsView.isStatViewActivated = false;
		}
		
		if (SummaryView.isCdidViewActivated == true) {
			SummaryView.isCdidViewActivated = false;
		}
		if (SummaryView.isVehicleTabActivated == true) {
			SummaryView.isVehicleTabActivated = false;
		}
		// Records the site id of the currently active part in the application-wide tracking field.
		DiagnosticApplication.trackSummaryPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
		
		// Re-lays out the table's parent so size changes from the rebuilt rows take effect.
		tableViewerWidget.getParent().layout(true);
	}

	@Override
	public void dispose() {

		// Undoes the selection listener and adapter registrations made in createTableGroup, and the
		// part and health listeners added by the constructor, before the part is disposed.
		selectionService.removeSelectionListener("com.quaterio.diagfw.application.view.topology",
				selectionListener);
		ProjectHandler.INSTANCE.getProject().eAdapters().remove(deviceAdapter);
		getSite().getPage().removePartListener(partListener);
		VehicleInfoContribution.eINSTANCE.removeListener(this);
		super.dispose();
	}

	/**
	 * Returns true when the ECM device's first HealthStatus record is a composite with a child
	 * whose name contains the element's name; for names containing "SecurityCoding" the user's
	 * preference from HealthStatusHelper decides instead.
	 */
	public boolean handleMismatchForFileMode(NavElement navElement) {
		
		// In VCI mode the method always returns false without looking at any device.
		if (!VciSourceProvider.INSTANCE.isVciMode()) {
			Device device = getEcmDevice();

			if(device != null){
			
				for (DataRecord dataRecord : device.getAvailableDataRecords()) {
					
					// only the first HealthStatus data record is examined
					if (dataRecord.getDescription().contains("HealthStatus")) {
						final DataRecordValue<?> dataRecordValue = ((DataRecordImpl) dataRecord)
								.getDataRecordValue();
						
						if(dataRecordValue != null){
						
						// If the DataRecordValue is Composite now we will iterate through its
						// children and find out that one which matches the name.
						if (dataRecordValue instanceof CompositeDataRecordValue) { 
							
							final EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) dataRecordValue).getChildren();

							for (final DataRecordValue<?> dataRecordValueLevel2 : dataRecordLevel2) {
								
								if(dataRecordValueLevel2 
										.getName().contains(
												navElement.getName())){

									// Any other name-matched child counts as a mismatch to display
									// right away.
									if (navElement.getName().contains("SecurityCoding")) {
										return HealthStatusHelper.checkIfUserWantToSeeSecurityCodingMismatch();
									}else {
										 return true;
									}
								}
							}
							
	     				}
	     			}
						return false;
	     		}
			}
		}
		}
		
		// Reached when there is no ECM device, when VCI mode is on, or when no record's
		// description contains "HealthStatus".
		return false;
	}
	
	/**
	 * This method returns the Ecm device which stores all the Health Status dataRecords. 
	 * @return
	 * 		  - ECM device if present 
	 * 		  - Returns null if no ECM device. 
	 */
	public Device getEcmDevice(){
		
		Device device = null;
		EList<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		// The loop does not stop at a match, so when several device names contain "ECM" the last
		// one in project order is returned.
		for (Device device2 : devices) {
			if(device2.getDeviceName().contains("ECM")){
				device = device2;
			}
		}
		
		return device;
	}
	
	@Override
	public void updateHealthStatus() {
		// Health updates from outside simply trigger the same asynchronous table rebuild.
		updateTableContents();
	}
}
