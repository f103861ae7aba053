/*
 * Runs a scan as ReadECUData runs it while a binding on the ECM's values is live, and makes a read
 * by that binding overlap a change on another thread. A composite value planted in one of the
 * ECM's records overrides getValue. On the thread flagged by an adapter on the ECM, getValue
 * starts a second thread that adds a child and waits for it. The adapter sets the ThreadLocal flag
 * when it is told of a change to the ECM's all-data-record-values, so only the thread that will
 * run the binding's read triggers the race, and only once. The test then checks that no thread
 * ended with an uncaught exception and that every device still has readable records with values.
 */
package com.quaterio.diagfw.application.handler.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.impl.CompositeDataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.junit.jupiter.api.Test;

/**
 * A scan of the simulated vehicle as ReadECUData reads it, each ECU on threads of its own, while a value bound to the
 * ECM's values (as ObservableHelper binds it) is followed: the binding reads the ECM's values on the scan's threads,
 * where such a read can meet a change another thread is making. The working directory is the product's data folder
 * (surefire execution "product-data").
 */
class ReadECUDataWhileBoundTest {

	@Test
	void everyEcuKeepsItsRecords() throws Exception {
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		// the window the scan reads the user's authorization level from
		new WindowAdvisor((IWorkbenchWindowConfigurer) SimulatedStart.proxy(IWorkbenchWindowConfigurer.class, (p, m, a) -> null));
		// The first device of the scan is the one treated as the ECM; the binding and the planted
		// record both sit on it.
		List<Device> devices = SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE);
		Device ecm = devices.get(0);

		// a record of the ECM whose values another thread changes while the binding, told of a change of the ECM's
		// values, reads them (as the scan's other threads change the ECM); the record's value tells no one of it
		ThreadLocal<Boolean> bindingReads = ThreadLocal.withInitial(() -> false);
		CompositeDataRecordValue changed = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
		changed.eSetDeliver(false);
		// The planted child is the hook; the binding's read of the ECM's values reaches this
		// getValue.
		changed.getChildren().add(new CompositeDataRecordValueImpl() {
			@Override
			public EList<DataRecordValue<? extends Object>> getValue() {
				if (bindingReads.get()) {
					// Cleared before the thread starts, so the second thread's own add and any
					// further read on this thread do not start another change.
					bindingReads.set(false);
					Thread other = new Thread(() -> changed.getChildren().add(DataRecordFactory.eINSTANCE.createStringValue()));
					other.start();
					// join holds the reading thread until the other thread's add is done, so the
					// read resumes on a list that changed during it.
					try {
						other.join();
					} catch (InterruptedException e) {
						// An interrupt ends this thread with an exception, which the default
						// handler below records as a failure.
						throw new IllegalStateException(e);
					}
				}
				return super.getValue();
			}
		});
		// The record is added to the ECM's available records, so the scan treats it like its other
		// records.
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		record.setDescription("Changed");
		record.setDiagServiceShortName("Changed");
		record.setDataRecordValue(changed);
		ecm.getAvailableDataRecords().add(record);
		// so the first change a scan thread makes to the ECM's records is announced as a change of its values
		changed.getChildren().add(DataRecordFactory.eINSTANCE.createStringValue());
		// told just before the binding
		ecm.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				// Any other notification on the same thread resets the flag to false, so only a
				// real change of all-data-record-values arms the next getValue.
				bindingReads.set(msg.getFeature() == CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES && !msg.isTouch());
			}
		});
		// An empty listener is enough to make the observable attach to the ECM and read its values
		// on each change.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable("PA_BatteryVoltage").observe(ecm).addValueChangeListener(event -> { }));

		// Synchronized because scan threads may add to it concurrently.
		List<Throwable> ended = Collections.synchronizedList(new ArrayList<Throwable>());
		// Exceptions ending any thread that has no handler of its own land in the list, so a
		// failure on a scan thread fails the test instead of only being printed.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ended.add(e));
		ReadECUData.INSTANCE.readECUData(new NullProgressMonitor(), (Resource) ecm.eContainer(), 5);

		// Failures are listed in the message, since the list is compared to an empty one.
		assertEquals(List.of(), ended);
		for (Device device : devices) {
			// A copy is filtered, as the scan filters before reading, so the device's own list is
			// not changed by the check.
			List<DataRecord> read = ScanVCIsActionUtil.eInstance.filterBeforeRead(new ArrayList<>(device.getAvailableDataRecords()));
			// Fails with the device's name if a device has no records left or one of them has no
			// value.
			assertTrue(!read.isEmpty() && read.stream().allMatch(each -> each.getDataRecordValue() != null), device.getDeviceName());
		}
	}
}
