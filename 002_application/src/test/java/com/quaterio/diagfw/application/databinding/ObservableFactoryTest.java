package com.quaterio.diagfw.application.databinding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/** The device and class-filter observables the views bind to. */
class ObservableFactoryTest {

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
			IValueProperty ecmProperty = ObservableFactory.createDeviceObservable("LL_ECM.*");

			IObservableValue fromVci = ecmProperty.observe(vci);
			IObservableValue fromDevice = ecmProperty.observe(bcm);
			assertNull(fromVci.getValue());
			assertNull(ecmProperty.observe(resource).getValue());

			Device ecm = device(resource, "LL_ECM_1");
			assertSame(ecm, fromVci.getValue());
			assertSame(ecm, fromDevice.getValue());
		});
	}

	@Test
	void theCalculatedValueIsShownWithOneDecimal() {
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			Device ecm = device(CoreFactory.eINSTANCE.createResource(), "LL_ECM");
			for (String[] nameAndValue : new String[][] { { "PA_1", "5" }, { "PA_2", "2" }, { "PA_3", "10" } }) {
				DoubleValue value = DataRecordFactory.eINSTANCE.createDoubleValue();
				value.setParameterShortName(nameAndValue[0]);
				value.setValue(Double.valueOf(nameAndValue[1]));
				DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
				record.setDataRecordValue(value);
				ecm.getAvailableDataRecords().add(record);
			}
			// PA1 / PA2 * PA3 + PA3
			assertEquals(String.format("%.1f", 35.0),
					ObservableFactory.createComputedCalculatedValue("PA_1", "PA_2", "PA_3", new WritableValue(ecm, Device.class)).getValue());
		});
	}

	@Test
	void theClassFilterPassesOnlyValuesOfTheClassAndFollowsItsSource() {
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			VCI vci = CoreFactory.eINSTANCE.createVCI();
			WritableValue selection = new WritableValue();
			FilteredObservableValue vciSelection = ObservableFactory.createClassFilter(selection, VCI.class);
			Object[] seen = new Object[1];
			vciSelection.addValueChangeListener(event -> seen[0] = event.diff.getNewValue());

			selection.setValue(vci);
			assertSame(vci, vciSelection.getValue());
			assertSame(vci, seen[0]);
			selection.setValue(CoreFactory.eINSTANCE.createDevice());
			assertNull(vciSelection.getValue());
			assertNull(seen[0]);
		});
	}
}
