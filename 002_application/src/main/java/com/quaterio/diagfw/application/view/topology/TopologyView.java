/*
 * Shows the project's VCIs, vehicles and devices in a GEF scrolling graphical viewer and redirects
 * selections so that a click on the project root or on a vehicle without devices lands on a
 * vehicle or VCI node. createPartControl builds the viewer, sets its edit part factory and
 * selection provider, installs a custom selection manager, then sets the contents and schedules a
 * default selection. The viewer and the last unwrapped selection are held in static fields, so the
 * static accessors read whatever the most recently created view left there. While a virtual VCI is
 * active, the second VCI node is preferred over the first. In the faults perspective, selection
 * and focus changes also resize the columns of the active/occurred faults table.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.appfw.basemodel.navigation.impl.NavigationFactoryImpl;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FaultsActiveOccuredView;
import com.quaterio.diagfw.application.view.VCIConnectionView;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;
import com.quaterio.diagfw.diagnosticapi.brp.DiagnosticApiOtx;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View showing the topology of VCIs, vehicles and devices.
 */
public class TopologyView extends ViewPart {

	/** The Constant ID. */
	public static final String ID = "com.quaterio.diagfw.application.view.topology"; //$NON-NLS-1$

	/** The logger. */
	private static final Logger LOGGER = Logger
			.getLogger(TopologyView.class.getName());

	/** The edit domain of the viewer. */
	private final DefaultEditDomain editDomain = new DefaultEditDomain(null);

	/** The viewer. */
	private static GraphicalViewer viewer;

	/** The project handler. */
	ProjectHandler projectHandler = new ProjectHandler();

	/** To save the unwrappedSelection of topology. */
	static ISelection unwrappedSelection = null;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Drag-and-drop is registered on the parent composite before the viewer's control is
		// created inside it.
		DragAndDropListener.INSTANCE.supportDragAndDrop(parent);
		createGraphicalViewer(parent);
	}

	/**
	 * Dispose.
	 */
	@Override
	public void dispose() {
		// deactivate the edit parts found in the registry
		for (Object o : getGraphicalViewer().getEditPartRegistry().keySet()) {
			// Registry keys that are not edit parts are skipped. Deactivation happens before
			// super.dispose().
			if (o instanceof EditPart) {
				((EditPart) o).deactivate();
			}
		}
		super.dispose();
	}

	/**
	 * Initializes the graphical viewer by setting the contents.
	 */
	protected void initializeGraphicalViewer() {
		// The edit part factory set in configureGraphicalViewer must already be in place, because
		// setting contents builds the edit part tree from the shared project.
		getGraphicalViewer().setContents(ProjectHandler.INSTANCE.getProject());
		final Runnable runnable = new Runnable() {
			public void run() {
				EditPart editPart =

				getGraphicalViewer().getContents();

				if (editPart != null) {
					if (!editPart.getChildren().isEmpty()) {
						// With two or more top-level children the second is taken, otherwise the
						// first. For example, children [A, B, C] give B.
						Object child = editPart.getChildren().get(0);

						if (editPart.getChildren().size() > 1)
							child = editPart.getChildren().get(1);

						if (((EditPart) child).isSelectable()) {
							getGraphicalViewer().getControl().setFocus();
							getGraphicalViewer().setSelection(
									new StructuredSelection(child));
						}

						// setting the selection for default vehicle for
						// virtual vci.
						if (child instanceof VciNodeEditPart) {
							// For a VCI node, selection moves on to its first vehicle and replaces
							// the selection made just above. This step is gated on the VCI node's
							// selectability.
							List<?> list = ((VciNodeEditPart) child)
									.getChildren();

							if (list != null && !list.isEmpty()) {

								Object vehicleEditPart = list.get(0);

								if (vehicleEditPart instanceof EditPart) {

									if (((EditPart) child).isSelectable()) {
										getGraphicalViewer().getControl()
												.setFocus();
										getGraphicalViewer().setSelection(
												new StructuredSelection(
														vehicleEditPart));
									}

								}

							}

						}
					}
				}
			}
		};

		// The selection step runs on the UI thread after the current event completes, not during
		// part creation.
		Display.getDefault().asyncExec(runnable);
	}

	/**
	 * Configures the graphical viewer after it has been created.
	 */
	protected void configureGraphicalViewer() {
		getGraphicalViewer().setEditPartFactory(new TopologyEditPartFactory());
		// Registering the viewer as the site's selection provider lets workbench listeners receive
		// its selections after they pass through the custom manager's unwrapSelection.
		getSite().setSelectionProvider(getGraphicalViewer());
		editDomain.addViewer(getGraphicalViewer());
	}

	/**
	 * Creates the graphical viewer and sets it as the contents of the view.
	 */
	protected void createGraphicalViewer(Composite parent) {
		// Each new view overwrites this static field, and every static getter then reads it.
		viewer = new ScrollingGraphicalViewer();
		viewer.createControl(parent);
		FigureCanvas canvas = (FigureCanvas) viewer.getControl();
		canvas.setBackground(parent.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		ScalableRootEditPart root = new ScalableRootEditPart();
		viewer.setRootEditPart(root);
		// Configuration must run before setContents in initializeGraphicalViewer, otherwise no
		// factory exists to create the edit parts.
		configureGraphicalViewer();
		viewer.setSelectionManager(new SelectionManager(1004) {
			@Override
			protected ISelection unwrapSelection(ISelection selection) {
				// The raw unwrapped selection is stored before any substitution, so
				// getTopologySelection returns the vehicle itself, not its VCI.
				unwrappedSelection = super.unwrapSelection(selection);

				if (unwrappedSelection instanceof IStructuredSelection
						&& !unwrappedSelection.isEmpty()) {
					Object element = ((IStructuredSelection) unwrappedSelection)
							.getFirstElement();
					if (element instanceof Vehicle) {
						// Listeners see a vehicle selection as a selection of its VCI.
						return NavigationFactoryImpl.eINSTANCE
								.getSelection(new StructuredSelection(
										((Vehicle) element).getVci()));
					}
				}

				// The result of this call is not used, and the unwrapped selection is returned
				// unchanged.
				NavigationFactoryImpl.eINSTANCE
						.getSelection(unwrappedSelection);
				return unwrappedSelection;
			}

			@SuppressWarnings({ "unchecked", "unused" })
			@Override
			public void setSelection(ISelection newSelection) {

				if (newSelection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) newSelection;

					Object firstElement = structuredSelection
							.getFirstElement();

					if (firstElement instanceof ProjectNodeEditPart) {
						ProjectNodeEditPart projectNodeEditPart = (ProjectNodeEditPart) (firstElement);
						List<VciNodeEditPart> vciNodeEditParts = projectNodeEditPart
								.getChildren();

						if (!vciNodeEditParts.isEmpty()) {

							List<VehicleEditPart> vehicleEditParts = null;
							// The project root is redirected to a VCI node's first vehicle. It
							// uses node 1 when a virtual VCI is active and there are at least two
							// nodes, otherwise node 0. If that vehicle is not selectable, the node
							// itself is selected. If the node has no vehicles, the selection is
							// left as it was.
							if (isFileAvailable()) {
								if (vciNodeEditParts.size() > 1)
									vehicleEditParts = vciNodeEditParts.get(1)
											.getChildren();
								else
									vehicleEditParts = vciNodeEditParts.get(0)
											.getChildren();
							} else {
								vehicleEditParts = vciNodeEditParts.get(0)
										.getChildren();
							}

							if (vehicleEditParts != null
									&& !vehicleEditParts.isEmpty()) {

								if (vehicleEditParts.get(0).isSelectable()) {
									super.setSelection(new StructuredSelection(
											vehicleEditParts.get(0)));
								} else {
									if (isFileAvailable()) {
										if (vciNodeEditParts.size() > 1)
											super.setSelection(new StructuredSelection(
													vciNodeEditParts.get(1)));
										else
											super.setSelection(new StructuredSelection(
													vciNodeEditParts.get(0)));
									} else {
										super.setSelection(new StructuredSelection(
												vciNodeEditParts.get(0)));
									}
								}
							}
						}

					} else if (firstElement instanceof VciNodeEditPart) {

						VciNodeEditPart vciNodeEditParts = (VciNodeEditPart) (firstElement);
						if (vciNodeEditParts != null) {
							super.setSelection(new StructuredSelection(
									vciNodeEditParts));

						}
						// The node is first set on its own and then the full new selection is
						// applied, so newSelection is what finally stays.
						super.setSelection(newSelection);
					} else if (DiagnosticApiOtx.isEmptyDevice
							&& isFileAvailable() == false) {

						// When the empty-device flag is set and no virtual VCI is active, only a
						// device-less vehicle is redirected to its parent VCI node. Any other
						// element in this branch leaves the selection untouched.
						if (isFileAvailable() == false
								&& firstElement instanceof VehicleEditPart
								&& ((VehicleEditPart) firstElement)
										.getChildren().isEmpty()) {

							VehicleEditPart vehicleEditPart = (VehicleEditPart) firstElement;
							VciNodeEditPart node = (VciNodeEditPart) vehicleEditPart
									.getParent();
							if (node != null) {
								super.setSelection(new StructuredSelection(node));
							}
						}

					} else if (firstElement instanceof VehicleEditPart
							&& ((VehicleEditPart) firstElement).getChildren()
									.isEmpty() && isFileAvailable()) {
						// The same redirect applies while a virtual VCI is active: a vehicle with
						// no device children gives way to its parent VCI node.
						VehicleEditPart vehicleEditPart = ((VehicleEditPart) firstElement);
						VciNodeEditPart node = (VciNodeEditPart) vehicleEditPart
								.getParent();

						if (node != null) {
							super.setSelection(new StructuredSelection(node));
						}

					} else {
						// Any other selection is applied only when the contents edit part is
						// selectable. Failures are logged and swallowed, so the faults resize
						// below still runs.
						if (getViewer().getContents().isSelectable()) {
							try {

								super.setSelection(newSelection);
							} catch (Exception e) {
								LOGGER.log(LoggerUtils.ERROR,
										"ERROR in TopologyView-setSelection()");
							}
						}
					}

				} else {

					// Non-structured selections pass straight through.
					super.setSelection(newSelection);
				}

				IWorkbenchPage activePage = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				// After every branch, in the faults perspective, the DTC table columns are
				// resized, but only when that view and its table exist.
				if (activePage.getPerspective().getId()
						.equals("com.quaterio.diagfw.application.perspective.faults")) {
					if (FaultsActiveOccuredView.INSTANCE != null
							&& FaultsActiveOccuredView.INSTANCE.dtcTable != null) {

						FaultsActiveOccuredView.INSTANCE.columnResize();
					}
				}

			}
		});
		initializeGraphicalViewer();
	}

	/**
	 * Gets the graphical viewer.
	 * 
	 * @return the graphical viewer
	 */
	public static GraphicalViewer getGraphicalViewer() {

		// Returns null until createPartControl has run on some instance.
		return viewer;
	}

	/**
	 * Gets the device edit parts of the first vehicle in the viewer that has
	 * any.
	 * 
	 * @return the device edit parts, or null if none are found
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ArrayList<DeviceNodeEditPart> getDeivcesFromViewer() {

		// Scans VCI nodes in order and then their vehicles, returning the device list of the first
		// vehicle that has any. Returns null when there are no VCI nodes or no vehicle has
		// devices. The casts assume the children are ArrayLists.
		if (viewer != null && !viewer.getContents().getChildren().isEmpty()) {
			ArrayList<VciNodeEditPart> vciNodeEditParts = (ArrayList<VciNodeEditPart>) viewer
					.getContents().getChildren();

			for (VciNodeEditPart vciNodeEditPart : vciNodeEditParts) {
				ArrayList<VehicleEditPart> vehicleEditParts = (ArrayList<VehicleEditPart>) vciNodeEditPart
						.getChildren();

				for (VehicleEditPart vehicleEditPart : vehicleEditParts) {
					if (vehicleEditPart.getChildren().isEmpty())
						continue;

					ArrayList<DeviceNodeEditPart> deviceNodeEditParts = (ArrayList<DeviceNodeEditPart>) vehicleEditPart
							.getChildren();

					// The return inside the loop stops the scan at the first match, so devices of
					// later vehicles are never returned.
					return deviceNodeEditParts;

				}
			}
		}
		return null;

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ArrayList<VehicleEditPart> getVehicleFromViewer() {

		// Returns the vehicle list of the first VCI node only, even when it is empty. Returns null
		// when there are no VCI nodes.
		if (viewer != null && !viewer.getContents().getChildren().isEmpty()) {
			ArrayList<VciNodeEditPart> vciNodeEditParts = (ArrayList<VciNodeEditPart>) viewer
					.getContents().getChildren();

			for (VciNodeEditPart vciNodeEditPart : vciNodeEditParts) {
				ArrayList<VehicleEditPart> vehicleEditParts = (ArrayList<VehicleEditPart>) vciNodeEditPart
						.getChildren();

				return vehicleEditParts;
			}
		}
		return null;

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (VCIConnectionView.isSelected) {
			IViewPart openedPart = page
					.findView("com.quaterio.diagfw.application.view.topology");

			if (openedPart != null) {

				page.hideView(openedPart);
				try {
					// The flag is cleared before showView so that the setFocus triggered by
					// reopening does not hide the view again.
					VCIConnectionView.isSelected = false;
					page.showView("com.quaterio.diagfw.application.view.topology",
							null, IWorkbenchPage.VIEW_ACTIVATE);
				} catch (PartInitException e) {
					LOGGER.warning(e.getLocalizedMessage());

				}
			}

		}
		// This is the same faults-table resize as in setSelection, applied when the view gains
		// focus.
		if (page.getPerspective().getId().equals("com.quaterio.diagfw.application.perspective.faults")) {
			if (FaultsActiveOccuredView.INSTANCE != null
					&& FaultsActiveOccuredView.INSTANCE.dtcTable != null) {
				FaultsActiveOccuredView.INSTANCE.columnResize();
			}
		}
	}

	/**
	 * Checks if is file available.
	 * 
	 * @return true, if is file available
	 */
	public boolean isFileAvailable() {
		boolean available = false;

		// The VCI list is read again on every call. A single setSelection may call this twice.
		List<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();

		for (VCI vci : vcis) {
			// Returns true on the first VCI that is both virtual and active. An empty list gives
			// false.
			if ((vci instanceof VirtualVCI) && (vci.isActive())) {
				available = true;
				return available;
			}
		}
		available = false;
		return available;
	}

	public static ISelection getTopologySelection() {

		// The value is shared by all instances and is null until the first unwrap.
		return unwrappedSelection;
	}
}
