package com.quaterio.diagfw.model.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.diagfw.model.core.impl.DataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.jupiter.api.Test;

/**
 * The derived features the views bind to (a project's values, a virtual VCI's name, a date's value)
 * tell their observers when what they are computed from changes.
 */
class DerivedFeaturesTest {

	/** Records the notifications of one feature of an object. */
	private static List<Notification> listen(Notifier notifier, EStructuralFeature feature) {
		List<Notification> heard = new ArrayList<Notification>();
		notifier.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				if (msg.getFeature() == feature) {
					heard.add(msg);
				}
			}
		});
		return heard;
	}

	private static IntegerValue integer(int value) {
		IntegerValue result = DataRecordFactory.eINSTANCE.createIntegerValue();
		result.setValue(value);
		return result;
	}

	@Test
	void projectValuesFollowWhatAScanAddsAndReads() {
		Project project = CoreFactory.eINSTANCE.createProject();
		VCI vci = CoreFactory.eINSTANCE.createVCI();
		project.getVcis().add(vci);
		Resource bus = CoreFactory.eINSTANCE.createResource();
		vci.getResources().add(bus);
		List<Notification> heard = listen(project, CorePackage.Literals.PROJECT__ALL_DATA_RECORD_VALUES);

		Device device = CoreFactory.eINSTANCE.createDevice();
		bus.getDevices().add(device);
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		device.getAvailableDataRecords().add(record);
		DoubleValue speed = DataRecordFactory.eINSTANCE.createDoubleValue();
		speed.setName("PA_EngineSpeed");
		record.setDataRecordValue(speed);
		int beforeReading = heard.size();
		speed.setValue(812.5);

		assertTrue(heard.size() > beforeReading, "reading a value is reported up to the project");
		List<?> values = (List<?>) heard.get(heard.size() - 1).getNewValue();
		assertEquals(List.of(speed), values);
		assertEquals(device, speed.getDeviceContainer());

		device.getAvailableDataRecords().remove(record);
		int afterRemoval = heard.size();
		speed.setValue(900.0);
		assertEquals(afterRemoval, heard.size(), "a removed record is no longer followed");
		assertTrue(project.getAllDataRecordValues().isEmpty());
	}

	@Test
	void virtualVciFollowsItsDelegate() {
		VCI delegate = CoreFactory.eINSTANCE.createVCI();
		delegate.setName("Simulation");
		VirtualVCI virtualVci = CoreFactory.eINSTANCE.createVirtualVCI();
		List<Notification> heard = listen(virtualVci, CorePackage.Literals.VCI__NAME);

		virtualVci.setDelegate(delegate);
		assertEquals("Simulation", heard.get(heard.size() - 1).getNewValue());
		delegate.setName("VCI 2");
		assertEquals("VCI 2", heard.get(heard.size() - 1).getNewValue());
		assertEquals("VCI 2", virtualVci.getName());
		virtualVci.setDelegate(null);
		assertNull(heard.get(heard.size() - 1).getNewValue());
	}

	@Test
	void dateValueFollowsItsDayMonthAndYear() {
		DateValue date = DataRecordFactory.eINSTANCE.createDateValue();
		List<Notification> heard = listen(date, CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
		date.setDay(integer(24));
		date.setMonth(integer(Calendar.DECEMBER));
		date.setYear(integer(2026));
		date.getYear().setValue(2025);

		Calendar expected = Calendar.getInstance();
		expected.setTime((Date) heard.get(heard.size() - 1).getNewValue());
		assertEquals(2025, expected.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, expected.get(Calendar.MONTH));
		assertEquals(24, expected.get(Calendar.DAY_OF_MONTH));
		assertEquals(4, heard.size());
	}

	@Test
	void recordValuesFollowTheChildrenOfACompositeValue() {
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		CompositeDataRecordValue health = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
		record.setDataRecordValue(health);
		List<Notification> heard = listen(record, CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES);

		IntegerValue battery = integer(1);
		health.getChildren().add(battery);
		Notification added = heard.get(heard.size() - 1);
		assertEquals(Notification.ADD, added.getEventType());
		assertEquals(battery, added.getNewValue());
		assertEquals(0, added.getPosition());
		int beforeReading = heard.size();
		battery.setValue(0);
		assertTrue(heard.size() > beforeReading, "a child's new value is reported by the record");
		assertTrue(heard.get(heard.size() - 1).isTouch(), "the record's values are still the same objects");
		health.getChildren().clear();
		Notification removed = heard.get(heard.size() - 1);
		assertEquals(Notification.REMOVE, removed.getEventType());
		assertEquals(battery, removed.getOldValue());
		assertEquals(List.of(), record.getAllDataRecordValues());
	}

	@Test
	void selectedRowShowsANumberAsItIsNotAsATranslationKey() {
		DoubleValue throttle = DataRecordFactory.eINSTANCE.createDoubleValue();
		throttle.setName("PA_ThrottleOpening");
		throttle.setValue(44.6);
		assertTrue(((DataRecordValueImpl<?>) throttle).getRowObject().toString().endsWith(": " + String.format("%1$.2f", 44.6)));
		IntegerValue speed = integer(1453);
		speed.setName("PA_EngineSpeed");
		assertTrue(((DataRecordValueImpl<?>) speed).getRowObject().toString().endsWith(": 1453"));
	}
}
