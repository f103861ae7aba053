/*
 * Draws a VCI node in the topology view and keeps it in step with its VCI model. The part adds an
 * EMF adapter on activate and removes it on deactivate, and each model change is replayed on the
 * display thread to refresh the figure, the children and the connections, and to move the viewer
 * selection. Its only child model is one Vehicle, built lazily from the VCI and kept in a field.
 * refreshVisuals sizes the node from its preferred size and passes that constraint to the parent
 * ProjectNodeEditPart.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.diagnosticapi.brp.DiagnosticApiOtx;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

public class VciNodeEditPart extends AbstractGraphicalEditPart {

    private final static Logger LOGGER = Logger.getLogger(VciNodeEditPart.class.getName());
    /**
     * Listens to the VCI model and reacts to changes of its devices, resources, name, used flag
     * and active flag. The adapter is added in activate and removed in deactivate.
     */
    Adapter adapter = new AdapterImpl() {

        @Override
        public void notifyChanged(final Notification notification) {
            final Display display = getRoot().getViewer().getControl().getDisplay();
            if (display != null) {
                // EMF notifications can arrive on any thread, so the figure and selection work is
                // queued with asyncExec to run on the SWT display thread.
                display.asyncExec(new Runnable() {

                    @Override
                    public void run() {
                        // The runnable runs later, so by then the part may have been removed from
                        // its viewer; in that case the work is skipped.
                        if (getViewer() != null) {
                            if ((notification.getFeature() == CorePackage.Literals.VCI__ALL_DEVICES)
                                            || (notification.getFeature() == CorePackage.Literals.VCI__RESOURCES)) {
                                refreshChildren();
                                // This runs after refreshChildren so that the vehicle child part
                                // already exists when it is selected.
                                selectVehicle();
                            }

                            if (notification.getFeature() == CorePackage.Literals.VCI__NAME) {
                                refreshVisuals();
                            } else if (notification.getFeature() == CorePackage.Literals.VCI__VCI_USED) {
                                refreshVisuals();
                                selectVehicle();
                                // When the static isEmptyDevice flag is set and no VirtualVCI is
                                // active, this VCI node is selected in place of the vehicle
                                // selected just above.
                                if (DiagnosticApiOtx.isEmptyDevice) {
                                    if (isFileNotAvailable()) {
                                        getViewer().setSelection(new StructuredSelection(VciNodeEditPart.this));
                                    }
                                }
                            } else if (notification.getFeature() == CorePackage.Literals.VCI__ACTIVE) {
                                refreshVisuals();
                                if (notification.getNewValue() == Boolean.TRUE) {
                                    Object notifier = notification.getNotifier();
                                    // Focus and vehicle selection happen only when this part's own
                                    // VCI became active, not when the notifier is another object.
                                    if (notifier == getModel()) {
                                        getRoot().getViewer().getControl().setFocus();
                                        selectVehicle();
                                    }

                                }
                            }
                            // Connections are refreshed after every notification that reaches the
                            // viewer check, whatever its feature.
                            refreshSourceConnections();
                            refreshTargetConnections();
                        }
                    }
                });
            } else {
                LOGGER.fine("Cannot update display");
            }
        }
    };
    private Vehicle vehicle;

    @Override
    protected IFigure createFigure() {
        return new VciFigure();

    }

    @Override
    protected void createEditPolicies() {
        // highlight the vci while it is selected

        installEditPolicy("selection", new SelectionEditPolicy() {

            @Override
            protected void showSelection() {
                ((VciFigure) getFigure()).setHighlighted(true);
            }

            @Override
            protected void hideSelection() {
                ((VciFigure) getFigure()).setHighlighted(false);
            }
        });
    };

    @Override
    protected List<Vehicle> getModelChildren() {
        List<Vehicle> result = new ArrayList<Vehicle>();
        Object model = getModel();
        if (model instanceof VCI) {
            // The Vehicle is created once and reused. GEF matches child parts to model objects, so
            // a new Vehicle on each call would rebuild the child part on every refresh.
            if (vehicle == null) {
                vehicle = new Vehicle((VCI) model);
            }
            result.add(vehicle);
        }
        // A model that is not a VCI yields an empty list, so the node has no vehicle child.
        return result;
    }

    @Override
    public void refreshVisuals() {
        VciFigure vciFigure = (VciFigure) getFigure();
        VCI vci = (VCI) getModel();
        String vciName;
        String vciType;
        // For a "Simulation" VCI the type label is the type itself. Otherwise the id is preferred,
        // so a VCI with id "42" and type "X" shows "42", and one with a null id shows "X".
        if ("Simulation".equals(vci.getType())) {
            vciName = Messages.get().vciNameSimulatedVci;
            vciType = vci.getType();
        } else {
            vciName = Messages.get().vciNameVci;
            if (vci.getId() != null) {
                vciType = vci.getId();
            } else {
                vciType = vci.getType();
            }
        }
        vciFigure.setVciName(vciName);
        vciFigure.setType(vciType);

        if (vci.isActive()) {
            vciFigure.setStatus(VciFigure.VciStatus.Active, vci.isVciUsed());
        } else {
            vciFigure.setStatus(VciFigure.VciStatus.Inactive, vci.isVciUsed());
        }

        // An inactive VCI keeps its status but its figure is hidden.
        vciFigure.setVisible(vci.isActive());

        refreshSourceConnections();
        refreshTargetConnections();

        // The node is placed at the origin with its preferred size, and the parent is expected to
        // be a ProjectNodeEditPart.
        Rectangle layout = new Rectangle(new Point(0, 0), vciFigure.getPreferredSize());
        ((ProjectNodeEditPart) getParent()).setLayoutConstraint(this, vciFigure, layout);
    }

    /**
     * Selects the first child part, which is the vehicle part. Nothing happens when there are no
     * children, no viewer, or a null first child.
     */
    protected void selectVehicle() {
        List<?> children = getChildren();
        if (children != null && !children.isEmpty() && getViewer() != null) {
            if (children.get(0) != null)
                getViewer().setSelection(new StructuredSelection(children.get(0)));
        }
    }

    @Override
    public void activate() {
        // The guard keeps the adapter from being added twice if activate runs on an already active
        // part.
        if (!isActive()) {
            final Object model = getModel();
            if (model instanceof VCI) {
                VCI vci = (VCI) model;
                vci.eAdapters().add(adapter);
            }

        }
        super.activate();
    }

    @Override
    public void deactivate() {
        final Object model = getModel();
        if (model instanceof VCI) {
            VCI vci = (VCI) model;
            vci.eAdapters().remove(adapter);
        }
        super.deactivate();
    }

    /**
     * Returns false as soon as any VirtualVCI in the project is active. It returns true otherwise,
     * including when the project has no VCIs.
     */
    public boolean isFileNotAvailable() {

        EList<VCI> issueVci = ProjectHandler.INSTANCE.getProject().getVcis();
        for (VCI vci : issueVci) {
            if (vci instanceof VirtualVCI) {
                if (vci.isActive()) {
                    return false;
                }
            }
        }

        return true;
    }
}
