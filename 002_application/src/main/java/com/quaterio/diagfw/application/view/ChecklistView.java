/*
 * Shows the checklists that the ECM device currently reports as available, in a two-column table
 * of translated name and description. createTableGroup builds the table and installs label
 * providers, a NavElement filter and a double-click handler. It then triggers the first fill and
 * registers a workbench selection listener and a project adapter, which dispose removes again.
 * setChecklistTableValue rebuilds the shared checklistSequencesFiltered list on the UI thread. It
 * does this by matching the enabled children of this view's navigation entry against the value
 * names in the device's ChecklistStatus data record. In VCI mode a double click runs the chosen
 * sequence, re-reads checklist data from the devices and refills the table.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.impl.DataRecordImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * This View shows the Checklists available for the ECM device of the project.
 * It displays the checklists in a table with name and description as columns.
 * Double clicking a checklist in VCI mode executes it and refreshes the table.
 */

public class ChecklistView extends AbstractViewPart {
	private static final Logger LOGGER = Logger
			.getLogger(ChecklistView.class.getName());
	public static final String ID = "com.quaterio.diagfw.application.view.checklist";
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.checklists";
	/**
	 * Viewer input list. The same instance is cleared, refilled and handed to the table again on
	 * each refresh, so it is only touched inside the UI-thread runnable of setChecklistTableValue.
	 */
	private List<NavElement> checklistSequencesFiltered = new ArrayList<NavElement>();
	TableViewerWidget tableViewerWidget;
	/**
	 * Resolved when the view object is constructed, so an active workbench window must exist at
	 * that moment; the same service instance is used later to add and remove the listener.
	 */
	final ISelectionService selectionService = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getSelectionService();

	@Override
	protected void selectionChanged(ISelection selection) {
		super.selectionChanged(selection);

		this.getSite().getPage().isPartVisible(this.getViewSite().getPart());

	}

	@Override
	protected Control createContent(Composite parent) {
		// The vertical sash holds the table group and is set to fill and grab all space of its
		// grid cell.
		SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);

		// content area
		createTableGroup(sashForm);
		// Focus is requested only after createTableGroup has assigned tableViewerWidget; calling
		// it earlier would dereference a null field.
		tableViewerWidget.forceFocus();
		return null;

	}

	/**
	 * This method defines table for showing Checklist ID and DESCRIPTION
	 */
	protected void createTableGroup(Composite parent) {
		Group tableGroup = new Group(parent, SWT.NONE);
		tableGroup.setFont(Constants.FONT_16);
		tableGroup.setText(Messages.get().ChecklistViewTableHeader);
		tableGroup.setLayout(new GridLayout(1, false));

		// content table
		tableViewerWidget = new TableViewerWidget(tableGroup, 1,
				VIEWER_ID);
		tableViewerWidget
				.setContentProvider(ArrayContentProvider.getInstance());
		tableViewerWidget
				.getTableViewer()
				.getTable()
				.setData("org.eclipse.e4.ui.css.id", "Table");

		// set label provider for column "name"
		final ILabelProvider columnLabelProviderName = new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				// The ID serves as the translation key; with no ID, or no translation found for
				// it, the untranslated name is shown.
				if (((NavElement) element).getId() != null) {
					String name = Translation.INSTANCE
							.getString(((NavElement) element).getId());
					if (name != null) {
						return name;
					}
				}
				return ((NavElement) element).getName();
			}

		};

		// set label provider for column "description"
		final ILabelProvider columnLabelProviderDescription = new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof NavElement) {
					// When the element has an ID, its description string itself is used as the
					// translation key. A null translation falls back to the raw description, and
					// non-NavElement rows get an empty cell.
					if (((NavElement) element).getId() != null) {
						String desc = Translation.INSTANCE
								.getString(((NavElement) element)
										.getDescription());
						if (desc != null) {
							return desc;
						}
					}
					return ((NavElement) element).getDescription();
				}
				return "";
			}
		};

		// create table column 'Name'
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget
				.getViewerLayout();
		// Columns are added in display order, so Name becomes the first column and Description the
		// second.
		TableHelper.INSTANCE.setColumnLabelAndData(
				Messages.get().healthViewTableName, tableLayout,
				tableViewerWidget, columnLabelProviderName, 100, 50, true,
				false, 0);

		// create table column 'Description'
		TableHelper.INSTANCE.setColumnLabelAndData(
				Messages.get().healthViewDescription, tableLayout,
				tableViewerWidget, columnLabelProviderDescription, 100, 50,
				true, false, 0);

		// add filter
		tableViewerWidget.addFilter(new AbstractViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {

				// filter NavElements based on filter definition
				if (element instanceof NavElement) {
					// Rows without a filter, and non-NavElement rows, always pass; otherwise the
					// filter's isValid result decides at each viewer refresh.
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

					@Override
					public void doubleClick(final DoubleClickEvent event) {

						// Nothing happens outside VCI mode, or when the first selected element is
						// not a NavElement with an ID.
						if (VciSourceProvider.INSTANCE.isVciMode()) {

							ISelection selection = event.getSelection();

							if (selection instanceof StructuredSelection) {

								Object selectedEelement = ((StructuredSelection) selection)
										.getFirstElement();

								if (selectedEelement instanceof NavElement) {

									if (((NavElement) selectedEelement).getId() != null) {
										// The order matters. The sequence runs first, then
										// checklist data are read from all project devices and the
										// at-least-one flag is set. Only then is the table
										// refilled, so it shows the device state after execution.
										ExecuteOtxSequence executer = new ExecuteOtxSequence();
										// executing the selected OtxSequence by
										// calling the interface API
										executer.executeOtxSequence((OtxSequence) selectedEelement);
										// reading the Checklist details from
										// the
										// VCI
										IDiagnosticAPI_BRP.INSTANCE
												.readDetectChecklist(ProjectHandler.INSTANCE
														.getProject()
														.getAllDevices());
										IDiagnosticAPI_BRP.INSTANCE
												.setIsAtLeastOneChecklist();
										try {
											setChecklistTableValue();
										} catch (Exception e) {
											LOGGER.log(
													LoggerUtils.ERROR,
													"ERROR - while parsing datarecords for ChecklistStatus",
													e);
										}
									}
								}
							}
						}

					}
				});

		// add copy listener
		ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());
		// Initial fill. It is only queued on the display, so the table stays empty until the
		// runnable runs.
		try {
			setChecklistTableValue();
		} catch (Exception e) {
			LOGGER.log(LoggerUtils.ERROR,
					"ERROR - while parsing datarecords for ChecklistStatus", e);
		}

		// Reacts only to selections posted by the part with this ID; dispose must remove the
		// listener under the same ID.
		selectionService.addSelectionListener("com.quaterio.diagfw.application.view.topology",
				selectionListener);

		// Attached to the project's EMF adapter list; dispose removes this same adapter instance
		// again.
		ProjectHandler.INSTANCE.getProject().eAdapters().add(deviceAdapter);
		// set selection provider
		getSite().setSelectionProvider(tableViewerWidget.getTableViewer());

		// pack columns adjust
		tableViewerWidget.sizeColumns();

	}

	/**
	 * Fills the table asynchronously with the enabled checklists that are
	 * listed in the first ChecklistStatus data record of the ECM device.
	 */
	private void setChecklistTableValue() {

		// asyncExec queues the runnable for the UI thread and returns at once, so callers on any
		// thread can request a refresh.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {

				checklistSequencesFiltered.clear();

				// The children of the navigation entry registered under this view's ID are the
				// candidate checklists.
				NavElement navElement = NavigationSelectionProvider.INSTANCE
						.findNavElementById(ChecklistView.ID);
				EList<NavElement> children = navElement.getChildren();

				Device ecm = getEcmDevice();
				if (ecm != null) {
					// Only the first data record whose description contains "ChecklistStatus" is
					// examined. The loop breaks after it even when its value is not composite, and
					// the list then stays empty.
					for (DataRecord dr : ecm.getAvailableDataRecords()) {
						if (dr.getDescription().contains("ChecklistStatus")) {
							Object value = ((DataRecordImpl) dr)
									.getDataRecordValue();
							if (value != null
									&& value instanceof CompositeDataRecordValue) {
								EList<DataRecordValue> dataRecordValues = ((CompositeDataRecordValue) value)
										.getChildren();
								Iterator iterator = dataRecordValues
										.iterator();
								while (iterator.hasNext()) {
									DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator
											.next();
									// Each value name is compared case-insensitively with the IDs
									// of the enabled children whose filter passes. For example,
									// values "CL1","CL2" and enabled children "cl2","cl3" yield
									// just "cl2". Rows follow the record's value order, and a
									// child is added once per matching value.
									for (final NavElement element : children) {
										Filter filter = ((NavElement) element)
												.getFilter();
										Boolean filterValue = true;
										if (filter != null) {
											filterValue = filter.isValid();
										}
										if (element.isEnabled() && filterValue) {
											String NavElementId = element
													.getId();
											if (NavElementId
													.equalsIgnoreCase(dataRecordValue
															.getName())) {
												checklistSequencesFiltered
														.add(element);
											}
										}							
									}
								}
							}
							// only the first ChecklistStatus record is evaluated
							break;
						}
					}
				}
				// The input is set even when nothing matched or no ECM device exists, so the table
				// then shows no rows.
				tableViewerWidget.setInput(checklistSequencesFiltered);
			}

		});
	}

	/**
	 * This method gets the Ecm device of the selected Project.
	 *
	 */
	public Device getEcmDevice() {
		// Returns the first device, in getAllDevices order, whose name contains "ECM"
		// case-sensitively, or null when none does.
		Device ecm = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject()
				.getAllDevices();
		for (Device device : allDevices) {
			if (device.getDeviceName().contains("ECM")) {
				ecm = device;
				break;
			}

		}
		return ecm;

	}

	protected ISelectionListener selectionListener = new ISelectionListener() {

		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			getSite().getPage().isPartVisible(getViewSite().getPart());
		}

	};

	protected Adapter deviceAdapter = new AdapterImpl() {

		@Override
		public void notifyChanged(Notification notification) {

			super.notifyChanged(notification);

		}
	};

	@Override
	public void setFocus() {
		// On each focus the columns are resized and the parent re-laid out, and the activation
		// flags that StatisticsView and SummaryView hold statically are cleared.
		tableViewerWidget.sizeColumns();
		StatisticsView.isStatViewActivated = false;
		SummaryView.isCdidViewActivated = false;
		SummaryView.isVehicleTabActivated = false;
		tableViewerWidget.getParent().layout(true);

	}

	@Override
	public void dispose() {
		// Undoes the registrations made in createTableGroup before super.dispose, using the same
		// part ID and adapter instance.
		selectionService.removeSelectionListener("com.quaterio.diagfw.application.view.topology",
				selectionListener);
		ProjectHandler.INSTANCE.getProject().eAdapters().remove(deviceAdapter);
		super.dispose();
	}

}
