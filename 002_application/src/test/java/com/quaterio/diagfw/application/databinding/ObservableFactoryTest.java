/*
 * Checks two observables from ObservableFactory. The first is a value property that finds a device
 * by a logical-link-name pattern, observed either on a VCI or on a device in the same resource.
 * The second is a class filter over a writable value that passes only VCI values and reports
 * changes. Both tests run in the display realm because the observables need a default realm.
 */
package com.quaterio.diagfw.application.databinding;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/** The device and class-filter observables the views bind to. */
class ObservableFactoryTest {

	/**
	 * Adding the device to the resource's device list is what makes it visible to observables
	 * created earlier on the VCI or on a sibling device.
	 */
	private static Device device(Resource resource, String logicalLinkName) {
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setLogicalLinkName(logicalLinkName);
		resource.getDevices().add(device);
		return device;
	}

	@Test
	void theDeviceObservableFindsTheNamedDeviceFromItsVciOrFromADeviceBesideIt() {
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			VCI vci = CoreFactory.eINSTANCE.createVCI();
			Resource resource = CoreFactory.eINSTANCE.createResource();
			vci.getResources().add(resource);
			Device bcm = device(resource, "LL_BCM");
			// The pattern "LL_ECM.*" matches "LL_ECM_1" but not "LL_BCM".
			IValueProperty ecmProperty = ObservableFactory.createDeviceObservable("LL_ECM.*");

			IObservableValue fromVci = ecmProperty.observe(vci);
			IObservableValue fromDevice = ecmProperty.observe(bcm);
			// No device matches yet, so these give null.
			assertNull(fromVci.getValue());
			assertNull(ecmProperty.observe(resource).getValue());

			// Both observables were created before this device existed and still find it, so they
			// follow the resource's device list rather than a snapshot.
			Device ecm = device(resource, "LL_ECM_1");
			assertSame(ecm, fromVci.getValue());
			assertSame(ecm, fromDevice.getValue());
		});
	}

	@Test
	void theClassFilterPassesOnlyValuesOfTheClassAndFollowsItsSource() {
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			VCI vci = CoreFactory.eINSTANCE.createVCI();
			WritableValue selection = new WritableValue();
			FilteredObservableValue vciSelection = ObservableFactory.createClassFilter(selection, VCI.class);
			// A one-element array lets the listener lambda store the last new value.
			Object[] seen = new Object[1];
			vciSelection.addValueChangeListener(event -> seen[0] = event.diff.getNewValue());

			selection.setValue(vci);
			assertSame(vci, vciSelection.getValue());
			assertSame(vci, seen[0]);
			// A non-VCI value turns the filtered value to null and fires a change whose new value
			// is null.
			selection.setValue(CoreFactory.eINSTANCE.createDevice());
			assertNull(vciSelection.getValue());
			assertNull(seen[0]);
		});
	}
}
