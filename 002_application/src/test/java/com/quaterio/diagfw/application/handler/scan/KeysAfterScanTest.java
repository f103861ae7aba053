/*
 * Checks the keys view's model after a scan of the simulated vehicle. The ECM's data records are
 * read the way the scan reads them, and the current-key record is created. Two values of that
 * record are then bound, and the current key is read from the OTX side, so the assertions see the
 * update through the bindings. A key of type Rental is then added, and the list of key types
 * observed on the ECM must still offer all four types. Each step depends on the one before: the
 * records must be read before createCurrentKey, and the bindings must exist before the read that
 * changes them.
 */
package com.quaterio.diagfw.application.handler.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.databinding.BindUtil;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * The keys view's model after a scan of the simulated vehicle (records read as ReadECUData reads them, the record of
 * the key in the post made as ScanAction makes it), observed the way KeysView binds it. The working directory is the
 * product's data folder (surefire execution "product-data").
 */
class KeysAfterScanTest {

	@Test
	void aReadKeyShowsInTheCurrentKeyAndTheKeyTypesStayOfferedAfterAnAdd() throws Exception {
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		VCI vci = (VCI) SimulatedStart.scan(api).get(0).eContainer().eContainer();
		vci.setActive(true);
		Project project = ProjectHandler.INSTANCE.getProject();
		project.getVcis().add(vci);
		// get() throws NoSuchElementException if the scan found no device of that ECU variant.
		Device ecm = project.getAllDevices().stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		api.readAvailableDataRecords(ecm);
		// The filter gets a copy, so whatever it drops, the ECM's own list of available records is
		// left as it is.
		api.readDataRecords(ScanVCIsActionUtil.eInstance.filterBeforeRead(new ArrayList<>(ecm.getAvailableDataRecords())), true);
		ScanVCIsActionUtil.eInstance.createCurrentKey();

		// KeysView.currentKeyBinding and getTranslatedString
		List<IObservable> bound = new ArrayList<IObservable>();
		// Data binding observables need a realm, so they are created while the display's realm is
		// the default.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			// Arguments are the project, a regular expression matched against device names, the
			// record name and the parameter name.
			bound.add(BindUtil.createDataRecordValueObservableValue(project, ".*EngineControlModule.*", "Current Key", "PA_KeySerialNumber"));
			bound.add(BindUtil.createDataRecordValueObservableValue(project, ".*EngineControlModule.*", "Current Key", "PA_Index"));
		});
		api.readStringMapFromOTXAndUpdateModel("readCurrentKey", project.getAllDevices(), null);
		// the key in the post of the simulated vehicle, learned in slot 2
		assertEquals("7B11D094", ((IObservableValue) bound.get(0)).getValue());
		assertEquals("Dess Key Id Number 2", ((IObservableValue) bound.get(1)).getValue());

		// The write goes to every device of the project, and its response updates the model.
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("addKey", "Rental", project.getAllDevices(), true);
		// The possible-values list of each PA_KeyTypes string value on the ECM is observed.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> bound.add(ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable("PA_KeyTypes").list(DataRecordPackage.Literals.STRING_VALUE__POSSIBLE_VALUES_LIST).observe(ecm)));
		// The observable list is copied into an ArrayList, so equals compares elements in order
		// against List.of; the same types in another order would fail.
		assertEquals(List.of("Normal", "Learning", "Rental", "Performance"), new ArrayList<Object>((IObservableList) bound.get(2)));
	}
}
