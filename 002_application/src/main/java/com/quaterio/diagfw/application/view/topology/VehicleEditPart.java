/*
 * Draws the vehicle inside a VCI node, with its device parts as children sorted by name, and
 * labels it with a name built from the vehicle's CDID looked up in the engineering database.
 * Activation attaches an EMF adapter to the parent VCI, opens a CDID observable on the device
 * whose logical link name matches an entry of Constants.cdidDeviceList, and computes a health icon
 * from health observables. Deactivation removes or disposes each of these. setLayoutConstraint
 * re-sizes this part and its VCI node whenever a child is laid out and then calls activate again,
 * so activate must tolerate repeated calls.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.application.commons.HealthStatusObservable;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.CdidHexToInteger;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

public class VehicleEditPart extends AbstractGraphicalEditPart {

    /**
     * A detached instance with no model or parent. refreshDevicePart draws on the figure of the
     * part it is called on.
     */
    public static final VehicleEditPart INSTANCE = getObj();

    boolean healthFlag = false;
    int healthCount =0;

    private final static Logger LOGGER = Logger.getLogger(VehicleEditPart.class.getName());


    /**
     * Each call returns a fresh part with no model, parent or viewer.
     */
    public static VehicleEditPart getObj() {
        return new VehicleEditPart();
    }


    /**
     * Reacts to changes of the parent VCI, not of the Vehicle model. It is added in activate, only
     * when not already present, and removed in deactivate.
     */
    Adapter adapter = new AdapterImpl() {

        @Override
        public void notifyChanged(final Notification notification) {
            Display display = getRoot().getViewer().getControl().getDisplay();
            if (display != null) {
                display.asyncExec(new Runnable() {

                    @Override
                    public void run() {
                        // The runnable runs later on the display thread, so a part already removed
                        // from its viewer is skipped.
                        if (getViewer() != null) {
                            final Object feature = notification.getFeature();

                            if (feature == CorePackage.Literals.VCI__ALL_DEVICES) {
                                refreshChildren();
                                refreshSourceConnections();
                                refreshTargetConnections();
                                // Devices added or removed can leave the vehicle with no children,
                                // and updateVisibility then hides its figure.
                                updateVisibility();

                            } else if (feature == CorePackage.Literals.VCI__ACTIVE) {
                                refreshChildren();
                                refreshVisuals();

                                // The vehicle is selected after activation only if the part can
                                // currently be selected.
                                if (isSelectable()) {
                                    getViewer().setSelection(new StructuredSelection(VehicleEditPart.this));
                                }
                            }
                        }
                    }
                });
            } else {
                LOGGER.fine("Cannot update display");
            }
        }
    };
    private IObservableValue cdidObservable;
    public HealthStatusObservable healthStatusObservable;
    VCI vci;
    IObservableValue ecmObservable = null;

    @Override
    protected IFigure createFigure() {
        VehicleFigure figure = new VehicleFigure();

        return figure;
    }

    @Override
    protected void createEditPolicies() {
        // highlight the vehicle while it is selected
        installEditPolicy("selection", new SelectionEditPolicy() {

            @Override
            protected void showSelection() {
                ((VehicleFigure) getFigure()).setHighlighted(true);
            }

            @Override
            protected void hideSelection() {
                ((VehicleFigure) getFigure()).setHighlighted(false);
            }
        });
    }

    @Override
    protected List<Device> getModelChildren() {
        List<Device> result = new ArrayList<Device>();
        Object model = getModel();
        if (model instanceof Vehicle) {
            Vehicle vehicle = (Vehicle) model;
            result.addAll(vehicle.getDevices());
        }

        // Devices with a null name sort first: null against "ECU" gives -1, two nulls give 0, and
        // two non-null names compare with String.compareTo, which is case-sensitive.
        Collections.sort(result, new Comparator<Device>() {

            public int compare(Device o1, Device o2) {
                String name1 = o1.getDeviceName();
                String name2 = o2.getDeviceName();
                int result = 0;
                if (name1 == null || name2 == null) {
                    result = (name1 == null) ? ((name2 == null) ? 0 : -1) : 1;
                } else {
                    result = name1.compareTo(name2);
                }
                return result;
            }
        });

        return result;
    }

    @Override
    protected List<VehicleEditPart> getModelTargetConnections() {
        // The part itself serves as the single target connection model.
        return Collections.singletonList(this);
    }

    @Override
    protected List<?> getModelSourceConnections() {
        // Each child device part serves as a source connection model, so each device gets one
        // connection.
        return getChildren();
    }

    @Override
    protected void refreshTargetConnections() {
        super.refreshTargetConnections();

        boolean deviceFound = false;

        // The connections into this part are shown only if at least one child is a
        // DeviceNodeEditPart.
        for (Object child : getChildren()) {
            if ((child instanceof DeviceNodeEditPart)) {

                deviceFound = true;
                break;
            }

        }

        for (Object c : getTargetConnections()) {
            if (c instanceof VehicleConnectionEditPart) {
                VehicleConnectionEditPart conn = (VehicleConnectionEditPart) c;
                conn.getFigure().setVisible(deviceFound);
            }
        }
    }

    @Override
    public void refreshVisuals() {
        // refresh the connections
        for (Object c : getSourceConnections()) {
            // Each outgoing connection is visible only while the parent VCI is active. The cast
            // assumes the parent's model is a VCI.
            if (c instanceof ConnectionEditPart) {
                ((ConnectionEditPart) c).getFigure().setVisible(
                                ((VCI) getParent().getModel()).isActive());
            }
        }

        updateVisibility();
        super.refreshVisuals();
    }

    protected void updateVisibility() {
        // This re-reads the model children instead of the child parts, so the figure is hidden
        // whenever the Vehicle has no devices.
        List<Device> modelChildren = getModelChildren();
        getFigure().setVisible(!modelChildren.isEmpty());
    }

    @Override
    public void setLayoutConstraint(EditPart child, IFigure childFigure, Object constraint) {
        // After a child is placed, this part and then its VCI node are re-sized so that the
        // enclosing figures grow to fit the new content.
        super.setLayoutConstraint(child, childFigure, constraint);

        IFigure vehicleFigure = getFigure();
        Rectangle vehicleConstraint = new Rectangle(new Point(0, 0), vehicleFigure.getPreferredSize());

        VciNodeEditPart vciNodeEditPart = (VciNodeEditPart) getParent();
        vciNodeEditPart.setLayoutConstraint(this, vehicleFigure, vehicleConstraint);

        IFigure vciFigure = vehicleFigure.getParent();
        // Both rectangles start at the origin, so the union takes the larger width and the larger
        // height. A VCI of 100x40 and a vehicle of 80x60 give 100x60.
        Rectangle vciConstraint = new Rectangle(new Point(0, 0), vciFigure.getPreferredSize());
        ProjectNodeEditPart projectEditPart = (ProjectNodeEditPart) vciNodeEditPart.getParent();
        projectEditPart.setLayoutConstraint(vciNodeEditPart, vciFigure, vciConstraint
                        .union(vehicleConstraint));

        // Every layout change runs activate again, which rebuilds the CDID observable and the
        // health icon when the part is already active.
        activate();
    }

    @Override
    public void activate() {
        vci = null;
        // Setup runs on the first activation, when cdidObservable is still null, and again on
        // every later call while active. deactivate clears cdidObservable so that the next
        // activation sets up again.
        if ((cdidObservable == null) || isActive()) {

            final Object modelVCI = getParent().getModel();
            if (modelVCI instanceof VCI) {
                vci = (VCI) modelVCI;
                if (!vci.eAdapters().contains(adapter)) {
                    vci.eAdapters().add(adapter);
                }
            }

            /* adding CDID observer */
            // the CDID observer detects cdid value change
            String logicalLinkName = getDeviceLogicalLinkName();

            // An older observable is disposed before a new one replaces it, so that repeated
            // activations leave only one CDID listener.
            if (cdidObservable != null) {
                if (!cdidObservable.isDisposed()) {
                    cdidObservable.dispose();
                    cdidObservable = null;
                }
            }

            // The device filter is a regular expression that matches any device whose logical link
            // name contains the name found above.
            cdidObservable = ObservableFactory.createDataRecordValuesValueObservable("CDID")
                            .onDevice(".*" + logicalLinkName + ".*").observe(vci);
            cdidObservable.addValueChangeListener(new CdidRefresher());
            // The current value is shown at once, since the listener only fires on later changes.
            if (cdidObservable.getValue() != null) {
                setCdid(cdidObservable.getValue().toString());
            }

            calculateHealthIcon();

        }

        super.activate();
    }

    /**
     * A new HealthStatusObservable is created for each project device, and the one before it is
     * disposed. Only the last device's observable is kept and decides the icon, and the icon is
     * left unchanged when the project has no devices. An exception from update is logged and
     * leaves the icon as it was.
     */
    private void calculateHealthIcon() {
        Boolean healthStatus = false;
        for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
            if (healthStatusObservable != null) {
                healthStatusObservable.dispose();
            }
            healthStatusObservable = new HealthStatusObservable(device);
        }
        try {
            if (healthStatusObservable != null) {
                healthStatus = (Boolean) healthStatusObservable.update();
                refreshHealthStatus(healthStatus);
            }
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "log(calculateHealthIcon()", ex);
        }
    }

    @Override
    public void deactivate() {

        // The adapter is removed from the parent's model, the same object it was added to in
        // activate.
        Object model = getParent().getModel();
        if (model instanceof VCI) {
            VCI vci = (VCI) model;
            vci.eAdapters().remove(adapter);
        }

        // Fields are set to null after disposal so that the next activate sees cdidObservable as
        // null and rebuilds everything.
        if (cdidObservable != null) {
            cdidObservable.dispose();
            cdidObservable = null;
        }

        if (healthStatusObservable != null) {
            healthStatusObservable.dispose();
            healthStatusObservable = null;
        }

        if (healthObservable != null) {
            healthObservable.dispose();
            healthObservable = null;
        }

        super.deactivate();
    }

    protected void setCdid(String value) {

        // A null value yields an empty name, so the figure shows a blank label.
        String vehicleName = getVehicleName(value);

        // update the displayed name on the figure
        ((VehicleFigure) figure).setVehicleName(vehicleName);
        ((VehicleFigure) figure).revalidate();
    }

    protected String getVehicleName(String cdidString) {
        StringBuilder vehicleNameBuff = new StringBuilder();

        if (cdidString != null) {
            // Each byte is read as unsigned. A first byte of 0x8A selects the product whose id is
            // 138.
            byte[] cdid = new byte[16];
            Product foundProduct = null;

            try {
                cdid = CdidHexToInteger.getInstance().getCdid(cdidString);
                // Without an engineering database the name stays empty.
                EdbApi edbApi = EdbHandler.INSTANCE.init();
                if (edbApi != null) {
                    EngineeringDB edb = edbApi.getEngineeringDb();
                    EList<Product> products = edb.getProducts();

                    // find the product
                    for (Product product : products) {
                        if (product.getId() != null) {
                            if (product.getId().intValue() == (cdid[0] & 0xFF)) {
                                // display product name if id is not 0xf
                                String productName = (product.getId().intValue() != 0x0f) ? product.getName()
                                                : "";
                                appendText(vehicleNameBuff, productName);
                                foundProduct = product;
                                break;
                            }
                        }
                    }

                    if (foundProduct != null) {
                        // Appending model
                        Attribute cdidElement = edbApi.getCdidElements(cdid, 2, foundProduct.getModels(), true);
                        if (cdidElement != null) {
                            appendText(vehicleNameBuff, cdidElement.getName());
                        }
                        // Appending Package/variant
                        cdidElement = edbApi.getCdidElements(cdid, 3,
                                        foundProduct.getPackages(), true);
                        if (cdidElement != null) {
                            appendText(vehicleNameBuff, cdidElement.getName());
                        }
                        // Appending model year
                        cdidElement = edbApi.getCdidElements(cdid, 7,
                                        foundProduct.getModelYears(), true);
                        if (cdidElement != null) {
                            appendText(vehicleNameBuff, cdidElement.getName());
                        }

                    }
                }
            } catch (NumberFormatException e) {
                LOGGER.log(Level.WARNING, "Exception", e);
            }

        } else {
            LOGGER.fine("No CDID found for the vehicle depiction in topology");
        }

        return vehicleNameBuff.toString();
    }


    private void appendText(StringBuilder vehicleNameBuff, String name) {
        // Each part is followed by one space, so the result keeps a trailing space. A null name is
        // replaced by the cdidNotAvailable message.
        vehicleNameBuff.append(name != null ? (name + " ") : (Messages.get().cdidNotAvailable + " "));
    }

    private class CdidRefresher implements IValueChangeListener {

        @Override
        public void handleValueChange(ValueChangeEvent event) {
            // The event's value is replaced at once by calculateCDIDValue, which looks up the CDID
            // again from the VCI's devices. Any result that is not a String clears the name.
            Object cdidValue = event.getObservableValue().getValue();
            cdidValue = calculateCDIDValue();
            if (cdidValue instanceof String) {
                setCdid((String) cdidValue);
            } else {
                setCdid(null);
            }
        }
    }

    private class HealthStatusRefresher implements IValueChangeListener {

        @Override
        public void handleValueChange(ValueChangeEvent event) {
            // The status is true if any child value of the composite, read as text, equals "true"
            // ignoring case. A value that is not a CompositeDataRecordValue gives false.
            Boolean isMismatchFound = false;
            Object value = event.getObservableValue().getValue();
            if ((value != null) && (value instanceof CompositeDataRecordValue)) {
                EList<DataRecordValue> healthStatusValues = ((CompositeDataRecordValue) value).getChildren();
                for (DataRecordValue<?> healthStatusValue : healthStatusValues) {
                    if (String.valueOf((Object) healthStatusValue.getValue()).equalsIgnoreCase("true")) {
                        isMismatchFound = true;
                        break;
                    }

                }

            }
            refreshHealthStatus(isMismatchFound);

        }

    }

    private IObservableValue healthObservable;

    protected void refreshHealthStatus(Boolean flag) {

        VehicleFigure vehicleFigure = (VehicleFigure) getFigure();
        // If the figure is null, the health image is not set.
        if (vehicleFigure != null) {
            vehicleFigure.setHealthImage(flag);
        }
    }

    /**
     * An existing observable is reused. Otherwise one is created per device, and each updates the
     * figure of this part in turn, so the last device's status remains.
     */
    public void refreshDevicePart() {

        if (healthStatusObservable != null) {
            refreshHealthStatus((Boolean) healthStatusObservable.update());
        } else {
            if (!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()) {
                for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
                    healthStatusObservable = new HealthStatusObservable(device);
                    refreshHealthStatus((Boolean) healthStatusObservable.update());
                }
            }
        }
    }

    /**
     * Observes devices matching EngineControlModule on the first active VCI in the project. If no
     * VCI is active, ecmObservable keeps its previous value.
     */
    protected void getObservbles() {
        VCI activeVci = null;
        // Get the active VCI among the list
        for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
            if (vci.isActive()) {
                activeVci = vci;
                break;
            }
        }

        if (activeVci != null) {
            ecmObservable = ObservableFactory.createDeviceObservable(
                            ".*EngineControlModule.*").observe(activeVci);
        }
    }

    /**
     * Entries of Constants.cdidDeviceList are tried in list order, and the first entry contained
     * in any device's logical link name wins. With the list ["A", "B"] and devices "X_B" and "A1",
     * the result is "A". The method returns null if no entry matches.
     */
    protected String getDeviceLogicalLinkName() {
        EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();

        for (String logicalLinkName : Constants.cdidDeviceList) {
            for (Device device : allDevices) {
                if (device.getLogicalLinkName().contains(logicalLinkName)) {
                    return logicalLinkName;
                }
            }
        }

        return null;
    }

    /**
     * This builds a fresh device observable and a detail observable on the VCI stored by activate,
     * and returns the current CDID value read from them.
     */
    protected Object calculateCDIDValue() {
        String logicalLinkName = getDeviceLogicalLinkName();

        IObservableValue sourceObservable = ObservableFactory.createDeviceObservable(
                        ".*" + logicalLinkName + ".*").observe(vci);
        IObservableValue cdidSource = ObservableFactory.createDataRecordValuesValueObservable("CDID")
                        .onDevice(".*" + logicalLinkName + ".*").observeDetail(sourceObservable);

        return cdidSource.getValue();
    }

}
