/*
 * Draws one Device in the topology view and keeps its figure in step with the model. activate
 * hooks an EMF adapter for name changes, plus observables for flash state, the CDID data record,
 * the most significant error and device status. Each listener maps its value onto a DeviceFigure
 * state, and deactivate removes the adapter and disposes the observables. Layout stacks devices by
 * their index among the parent's children. The part names itself as the target of its own
 * connection, which TopologyEditPartFactory turns into a DeviceConnectionEditPart.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.application.commons.DeviceStatusObservable;
import com.quaterio.diagfw.application.commons.FlashObservable;
import com.quaterio.diagfw.application.commons.MostSignificantErrorObservable;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * Controller for representing Device models.
 */
public class DeviceNodeEditPart extends AbstractGraphicalEditPart {
	/**
	 * Created in activate and disposed in deactivate; refreshDevicePart does not poll it.
	 */
	private IObservableValue cdidObservable;
	private MostSignificantErrorObservable errorObservable;
	private DeviceStatusObservable deviceStatusObservable; 
	private FlashObservable flashObservable;

	/**
	 * Only a change of the device name triggers a full refreshVisuals; notifications for other
	 * features are ignored.
	 */
	Adapter adapter = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (notification.getFeature() == CorePackage.Literals.DEVICE__DEVICE_NAME) {
				refreshVisuals();
			}
		}
	};

	@Override
	protected IFigure createFigure() {
		DeviceFigure figure = new DeviceFigure();
		return figure;
	}

	@Override
	protected List<?> getModelTargetConnections() {
		// The part itself serves as the connection model, so the factory receives this
		// DeviceNodeEditPart and builds a connection ending at this device's figure.
		return Collections.singletonList(this);
	}

	@Override
	protected void createEditPolicies() {
		// Selection feedback is a highlight on the figure, which must be the DeviceFigure made in
		// createFigure.
		installEditPolicy("selection", new SelectionEditPolicy() {
			protected void showSelection() {
				((DeviceFigure) getFigure()).setHighlighted(true);
			}

			protected void hideSelection() {
				((DeviceFigure) getFigure()).setHighlighted(false);
			}
		});
	}

	@Override
	public void refreshVisuals() {
		refreshName();
		refreshTooltip();
		IFigure figure = getFigure();
		// Devices stack vertically at x=100 with a 70-pixel step, so the child at index 2 gets
		// bounds (100, 290, 260, 40). The parent must be a VehicleEditPart for the constraint call
		// below.
		Rectangle bounds = new Rectangle(100, 150
				+ 70 * getParent().getChildren()
						.indexOf(this), 260, 40);

		((VehicleEditPart) getParent()).setLayoutConstraint(this, figure,
				bounds);

		super.refreshVisuals();
	}

	public void refreshName() {
		DeviceFigure figure = (DeviceFigure) getFigure();
		Device device = (Device) getModel();
		String name = device.getDeviceName();
		// A missing or empty name falls back to the generic device label, and the tooltip does the
		// same with the long name.
		if (name == null || name.isEmpty()) {
			name = Messages.get().labelDevice;
		}
		figure.setName(name);
	}

	public void refreshTooltip() {
		DeviceFigure figure = (DeviceFigure) getFigure();
		Device device = (Device) getModel();
		String name = device.getLongName();
		if (name == null || name.isEmpty()) {
			name = Messages.get().labelDevice;
		}
		figure.setToolTipName(name);
	}

	public void refreshFirmware(FlashObservable.FlashState flashState) {
		DeviceFigure figure = (DeviceFigure) getFigure();
		// No flash state clears the firmware marker, while any state other than Optional or
		// Mandatory leaves the current marker unchanged.
		if (flashState == null) {
			figure.setFirmwareState(DeviceFigure.FirmwareState.None);
		} else {
			switch (flashState) {
			case Optional:
				figure.setFirmwareState(DeviceFigure.FirmwareState.Optional);
				break;
			case Mandatory:
				figure.setFirmwareState(DeviceFigure.FirmwareState.Mandatory);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void activate() {
		// The guard keeps the adapter and listeners from being registered twice on an already
		// active part.
		if (!isActive()) {
			Object model = getModel();
			if (model instanceof Device) {
				Device device = (Device) model;
				device.eAdapters().add(adapter);

				flashObservable = new FlashObservable(device);
				flashObservable
						.addValueChangeListener(new IValueChangeListener() {
							public void handleValueChange(ValueChangeEvent event) {
								refreshFirmware((FlashObservable.FlashState) event
										.getObservableValue().getValue());
							}
						});
				// The current value is pushed once right after the listener is attached, so the
				// figure is correct before the first change event; error and status do the same.
				refreshFirmware((FlashObservable.FlashState) flashObservable.getValue());

				// The CDID record is looked up on devices whose name matches the pattern, starting
				// from the grandparent edit part's model rather than this device. No initial value
				// is pushed.
				cdidObservable = ObservableFactory
						.createDataRecordValuesValueObservable("CDID")
						.onDevice(".*EngineControlModule.*")
						.observe(getParent().getParent().getModel());
				cdidObservable
						.addValueChangeListener(new IValueChangeListener() {
							public void handleValueChange(ValueChangeEvent event) {
								Object value = event.getObservableValue()
										.getValue();
								// Only values that are flash states reach the figure; anything
								// else the record yields is ignored.
								if (value instanceof FlashObservable.FlashState) {
									refreshFirmware((FlashObservable.FlashState) value);
								}

							}
						});

				errorObservable = new MostSignificantErrorObservable(device);
				errorObservable
						.addValueChangeListener(new IValueChangeListener() {

							@Override
							public void handleValueChange(ValueChangeEvent event) {
								refreshDtc((Integer) event.getObservableValue()
										.getValue());
							}
						});
				refreshDtc((Integer) errorObservable.getValue());

				deviceStatusObservable = new DeviceStatusObservable(device);
				deviceStatusObservable.addValueChangeListener(new IValueChangeListener() {
					@Override
					public void handleValueChange(ValueChangeEvent event) {
						refreshDeviceStatus((DeviceStatusObservable.DeviceState) event.getObservableValue().getValue());
					}
				});
				refreshDeviceStatus((DeviceStatusObservable.DeviceState) deviceStatusObservable.getValue());
			}
		}
		super.activate();
	}

	protected void refreshDeviceStatus(DeviceStatusObservable.DeviceState value) {
		DeviceFigure figure = (DeviceFigure) getFigure();
		// Any other state, including null, shows Unknown.
		if (value == DeviceStatusObservable.DeviceState.OK) {
			figure.setStatus(DeviceFigure.DeviceStatus.Ok);
		} else if (value == DeviceStatusObservable.DeviceState.ERROR) {
	 		figure.setStatus(DeviceFigure.DeviceStatus.Error);
		} else if (value == DeviceStatusObservable.DeviceState.WARNING) {
			figure.setStatus(DeviceFigure.DeviceStatus.Warning);
		} else {
			figure.setStatus(DeviceFigure.DeviceStatus.Unknown);
		}
	}

	protected void refreshDtc(Integer value) {
		DeviceFigure figure = (DeviceFigure) getFigure();
		// Null and 0 both mean no DTC. Among other values only 2, 7, 1 and 9 map to a state; for
		// example, 3 leaves the previous DtcState on the figure.
		if (value != null && value != 0) {
			if (value == 2) {
				figure.setDtcState(DeviceFigure.DtcState.Active);
			}
			if (value == 7) {
				figure.setDtcState(DeviceFigure.DtcState.Confirmed);
			}
			if (value == 1) {
				figure.setDtcState(DeviceFigure.DtcState.Occured);
			}
			if (value == 9) {
				figure.setDtcState(DeviceFigure.DtcState.Pending);
			}
		} else {
			figure.setDtcState(DeviceFigure.DtcState.None);
		}
	}

	/**
	 * Forces each observable to recompute through update() and applies the returned value. The
	 * null checks make it a no-op before activate or for a non-Device model.
	 */
	public void refreshDevicePart() {
		if (errorObservable != null) {
			refreshDtc((Integer) errorObservable.update());
		}
		if (flashObservable != null) {
			refreshFirmware((FlashObservable.FlashState) flashObservable.update());
		}
		if (deviceStatusObservable != null) {
			refreshDeviceStatus((DeviceStatusObservable.DeviceState) deviceStatusObservable.update());
		}
	}

	@Override
	public void deactivate() {
		Object model = getModel();
		if (model instanceof Device) {
			Device device = (Device) model;
			// Detaching the adapter and disposing each observable stops further notifications
			// reaching this part.
			device.eAdapters().remove(adapter);
		}
		if (cdidObservable != null) {
			cdidObservable.dispose();
		}
		if (errorObservable != null) {
			errorObservable.dispose();
		}
		if (flashObservable != null) {
			flashObservable.dispose();
		}
		if (deviceStatusObservable != null) {
			deviceStatusObservable.dispose();
		}
		super.deactivate();
	}
}
