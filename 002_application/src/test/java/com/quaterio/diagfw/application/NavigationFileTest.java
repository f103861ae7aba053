/*
 * Loads the navigation model and checks that it holds the elements, filters and class references
 * the application code relies on. It also checks how two filters follow the devices of the current
 * project, and that the vehicle and ECU tabs lay out completely when a device arrives after they
 * were built. The tests share the ProjectHandler singleton's project: each one clears its VCIs
 * before and after touching them, so the tests do not depend on their order.
 */
package com.quaterio.diagfw.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.Activatior;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.view.EcuIdentTab;
import com.quaterio.diagfw.application.view.VehicleTab;
import com.quaterio.diagfw.application.view.graph.GraphComposite;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Reads the shipped navigation file the way the program does: working directory = the product's
 * data folder (see the surefire execution "product-data"), key set as WindowActionBarAdvisor sets it.
 */
class NavigationFileTest {

	@BeforeAll
	static void key() {
		// in the program the navigation bundle's plugin.xml registers the package
		NavigationPackage.eINSTANCE.eClass();
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
	}

	@Test
	void holdsTheElementsTheCodeLooksUp() throws Exception {
		// Each id must resolve to an element; the id is the assertion message, so a failure names
		// the missing element.
		for (String id : List.of("com.quaterio.diagfw.application.view.health", "com.quaterio.diagfw.application.view.activators",
				"com.quaterio.scanning.testandapp", "com.quaterio.scanning.evnamewithauthlevel",
				"com.quaterio.brp.fault.DetailsDescVisibility", "com.quaterio.brp.faults.dfc",
				"com.quaterio.brp.statistics.minmax.Maximum", "com.quaterio.brp.statistics.minmax.Minimum",
				"com.quaterio.brp.view.Files.ReportButtonEnable", "com.quaterio.brp.view.Files.ReportButtonVisible",
				"com.quaterio.brp.view.ecuIdent", "com.quaterio.brp.view.keys.antitheftstatus", "com.quaterio.brp.view.keys.learningKey",
				"com.quaterio.diagfw.application.view.clusterVariantCodingWith1AService", "com.quaterio.diagfw.application.view.presets2",
				"com.quaterio.diagfw.application.view.statistics.clearRPMProfile",
				"com.quaterio.diagfw.application.viewer.executeHandleSecurityCodingMismatchAfterFlashing",
				"com.quaterio.diagfw.application.viewer.compatibleFw", "com.quaterio.diagfw.application.view.initialization",
				"com.quaterio.diagfw.application.view.cdid", "com.quaterio.diagfw.application.view.cdidReadOnly",
				"com.quaterio.diagfw.application.view.checklist", "com.quaterio.brp.view.summary.identification",
				"com.quaterio.diagfw.application.view.vciConnection", "HandleLowBatteryVoltage", "NoVehicleFound")) {
			assertNotNull(NavigationSelectionProvider.INSTANCE.findNavElementById(id), id);
		}
		// the toolbar offers the root's children: perspectives, the summary among them (WindowAdvisor)
		List<NavElement> perspectives = NavModelLoader.INSTANCE.getRootElement().getChildren();
		assertTrue(perspectives.stream().anyMatch(p -> "com.quaterio.diagfw.application.perspective.summary".equals(p.getId())));
		for (NavElement perspective : perspectives) {
			// Each toolbar perspective's reference id equals its own id and lies under the
			// application's perspective namespace.
			assertEquals(perspective.getId(), perspective.getReferenceId());
			assertTrue(perspective.getReferenceId().startsWith("com.quaterio.diagfw.application.perspective."));
		}
		// VehicleInfoContribution.handleMismatch evaluates the filter of every health sequence but NoVehicleFound
		for (NavElement health : NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.health").getChildren()) {
			assertTrue("NoVehicleFound".equals(health.getId()) || health.getFilter() != null, health.getId());
		}
		// VehicleTab shows each row of its three tables as an OtxSequence, with a state only while its filter holds
		for (String table : List.of("com.quaterio.brp.view.summary.identification", "com.quaterio.brp.view.purchaseRunTimeTable",
				"com.quaterio.brp.view.lastServiceTable")) {
			List<NavElement> rows = NavigationSelectionProvider.INSTANCE.findNavElementById(table).getChildren();
			assertFalse(rows.isEmpty(), table);
			for (NavElement row : rows) {
				assertTrue(row instanceof OtxSequence && ((OtxSequence) row).getStateParamName() != null && row.getFilter() != null, row.getId());
			}
		}
		// GraphBuilder finds a preset by its composite's class name and labels it with the description;
		// the presets view shows only presets whose filter holds
		for (NavElement preset : NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.presets2").getChildren()) {
			// The class is loaded without being initialised, so its static setup, which might need
			// a display, does not run.
			assertTrue(GraphComposite.class.isAssignableFrom(Class.forName(preset.getReferenceId(), false, getClass().getClassLoader())), preset.getReferenceId());
			assertTrue(preset.getDescription() != null && preset.getFilter() != null, preset.getId());
		}
		// the activators view makes a tab only for an activator whose filter holds (getValidChildren)
		for (NavElement activator : NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.activators").getChildren()) {
			assertTrue(activator instanceof Activatior && activator.getFilter() != null, activator.getId());
		}
	}

	/** an online ECM on a VCI of the current project, as a scan puts it in */
	private static Device connectedEcm() {
		// Builds the VCI, Resource and Device chain and adds it to the current project. The caller
		// must clear the project's VCIs afterwards.
		VCI vci = CoreFactory.eINSTANCE.createVCI();
		Resource resource = CoreFactory.eINSTANCE.createResource();
		Device ecm = CoreFactory.eINSTANCE.createDevice();
		ecm.setBaseVariantName("BV_EngineControlModule_ClassA");
		ecm.setStatus(DeviceStatus.ONLINE);
		resource.getDevices().add(ecm);
		vci.getResources().add(resource);
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		return ecm;
	}

	@Test
	void filtersFollowTheDevicesOfTheCurrentProject() {
		String statistics = "com.quaterio.diagfw.application.view.statistics";
		String reportVisible = "com.quaterio.brp.view.Files.ReportButtonVisible";
		ProjectHandler.INSTANCE.getProject().getVcis().clear();
		// With no device in the project, both filters are false.
		assertFalse(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(statistics));
		assertFalse(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(reportVisible));

		Device ecm = connectedEcm();
		assertTrue(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(statistics));

		// offline: still selected in the project, no longer connected
		ecm.setStatus(DeviceStatus.OFFLINE);
		// The two filters differ: statistics requires the ECM to be online, while the report
		// button only requires it to be present in the project.
		assertFalse(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(statistics));
		assertTrue(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(reportVisible));
		ProjectHandler.INSTANCE.getProject().getVcis().clear();
	}

	@Test
	void summaryMadeBeforeTheStartUpScanIsSeenWholeAfterIt() {
		// a later start restores the Summary (SummaryView makes both tabs) before the scan: no device yet
		ProjectHandler.INSTANCE.getProject().getVcis().clear();
		new ApplicationPlugin.Implementation();
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		// The tabs bind data, so they are built inside a default realm tied to the display.
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			VehicleTab vehicleTab = new VehicleTab(shell, SWT.NONE, new DataBindingContext(),
					ObservableFactory.createClassFilter(new WritableValue(), VCI.class));
			EcuIdentTab ecuTab = new EcuIdentTab(shell, SWT.NONE, new DataBindingContext(),
					ObservableFactory.createClassFilter(new WritableValue(), Device.class));
			shell.setSize(900, 1200);
			shell.open();

			// the scan puts the ECM in and ends with a navigation selection
			connectedEcm();
			// applyAgain re-evaluates the viewer filters as a navigation selection would. The loop
			// then dispatches events until none remain, so the resulting layout is finished before
			// it is measured.
			AbstractViewerFilter.applyAgain();
			while (display.readAndDispatch()) {
			}

			// The tab's first child is a ScrolledComposite, and the third control of its content
			// must fit entirely within the content's height.
			Composite content = (Composite) ((ScrolledComposite) vehicleTab.getChildren()[0]).getContent();
			Control lastService = content.getChildren()[2];
			assertTrue(lastService.getBounds().y + lastService.computeSize(SWT.DEFAULT, SWT.DEFAULT).y <= content.getSize().y);
			// the ECU's additional identification is laid out, not left out for want of a device
			Composite ecuContent = (Composite) ((ScrolledComposite) ecuTab.getChildren()[0]).getContent();
			// The ECU tab's second content child must be a Group whose GridData is not excluded
			// from the layout.
			assertTrue(ecuContent.getChildren()[1] instanceof Group);
			assertFalse(((GridData) ecuContent.getChildren()[1].getLayoutData()).exclude);
		});
		// The shell is disposed and the VCIs cleared, so later tests start without widgets or
		// devices.
		shell.dispose();
		ProjectHandler.INSTANCE.getProject().getVcis().clear();
	}
}
