package com.quaterio.diagfw.application.brp.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.diagfw.application.brp.Activator;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/**
 * The coding views as the workbench shows them after a scan of the simulated vehicle (the topology selects the
 * VCI): a value typed into "new values" and written with the view's own write button reads back from the vehicle
 * into "actual values". The working directory is the product's data folder (OTXData, workspace, EDB dump).
 */
class CodingWriteTest {

	/** this plug-in's bundle: its entries are the files of 003_brp (icons) */
	private static final Bundle BUNDLE = (Bundle) SimulatedStart.proxy(Bundle.class, (p, m, a) -> "getEntry".equals(m.getName())
			? new File("../../../../003_brp" + a[0]).toURI().toURL() : "getSymbolicName".equals(m.getName()) ? Activator.PLUGIN_ID : null);

	private static Display display;

	@BeforeAll
	static void startUp() throws Exception {
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		new Activator().start(SimulatedStart.start(BUNDLE, new String[] { "DiagApi ptx", "otx", "DiagApi" }));
		// as WindowActionBarAdvisor does; the navigation bundle's plugin.xml registers the package
		NavigationPackage.eINSTANCE.eClass();
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
		display = Display.getDefault();
		// scan: init on the simulated VCI, devices read into the VCI of the project (as ReadVCIData does)
		VCI vci = (VCI) SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE).get(0).eContainer().eContainer();
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);

		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> new VciSourceProvider());
		workbench(new StructuredSelection(vci));
	}

	/**
	 * The running workbench as the views reach it (PlatformUI.getWorkbench()): its active window's selection service
	 * gives the topology view's selection. The workbench itself needs OSGi, so only its window while initialising is set.
	 */
	private static void workbench(StructuredSelection topology) throws Exception {
		Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Workbench workbench = (Workbench) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(Workbench.class);
		ISelectionService selection = (ISelectionService) SimulatedStart.proxy(ISelectionService.class,
				(p, m, a) -> m.getName().equals("getSelection") ? topology : null);
		set(workbench, "initializationDone", true);
		set(workbench, "e4Context", SimulatedStart.proxy(IEclipseContext.class, (p, m, a) -> new Object()));
		set(workbench, "windowWhileInit", SimulatedStart.proxy(IWorkbenchWindow.class,
				(p, m, a) -> m.getName().equals("getSelectionService") ? selection : null));
		set(null, "instance", workbench);
	}

	private static void set(Workbench workbench, String name, Object value) throws Exception {
		Field field = Workbench.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(workbench, value);
	}

	/** the controls under the composite, depth first */
	private static List<Control> controls(Composite composite) {
		List<Control> controls = new ArrayList<Control>();
		for (Control control : composite.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				controls.addAll(controls((Composite) control));
			}
		}
		return controls;
	}

	/** presses the button with that text, as the user does, and lets the window show what follows */
	private static void press(Shell shell, String text) {
		controls(shell).stream().filter(c -> c instanceof Button && text.equals(((Button) c).getText())).findFirst().get()
				.notifyListeners(SWT.Selection, null);
		while (display.readAndDispatch()) {
		}
	}

	/** the CDID panels of the view opened in a new window: actual values, then new values */
	private static List<CdidComposite> openCdidView() {
		Shell shell = new Shell(display);
		new CdidView().createPartControl(shell);
		return controls(shell).stream().filter(c -> c instanceof CdidComposite).map(c -> (CdidComposite) c).toList();
	}

	/** the view opened in a new window */
	private static LogisticProgramingView openLogisticProgramingView() {
		LogisticProgramingView view = new LogisticProgramingView();
		view.createPartControl(new Shell(display));
		return view;
	}

	// The views opened again show what the vehicle answered. A view open during the write follows only records the
	// ECM held before: the record the answer adds gets its values through DataRecord.setDataRecordValueforScanning,
	// which tells no one, so the open view's "actual values" stay as they were.
	@Test
	void aCdidWrittenAsRawValueReadsBack() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			String cdid = "0502030405060708091000A0B0C0D0E2";
			List<CdidComposite> panels = openCdidView();
			assertNotEquals(cdid, panels.get(0).getNewRawValueText());

			panels.get(1).cdidText.setText(cdid);
			press(panels.get(1).getShell(), Messages.get().buttonWriteRawValue);
			assertEquals(cdid, openCdidView().get(0).getNewRawValueText());
		});
	}

	@Test
	void aLogisticProgrammingRawValueReadsBack() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			LogisticProgramingView view = openLogisticProgramingView();
			assertNotEquals("0A 0B 0C 0E", view.comp.getActualRawValueText());

			view.comp.newRawValue.setText("0A 0B 0C 0E");
			press(view.comp.getShell(), Messages.get().buttonWriteRawValue);
			assertEquals("0A 0B 0C 0E", openLogisticProgramingView().comp.getActualRawValueText());
		});
	}

	// The ECM's record values hold single values only: a structure within a record (the statistics' last minute,
	// by signal) keeps its place among the composite's children, where the view's read of PA_VehicleModel does not
	// meet it.
	@Test
	void theClusterFactoryViewOpensOnAnEcmHoldingTheLastMinute() throws Exception {
		IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel("getLastMinute",
				ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			Shell shell = new Shell(display);
			new ClusterFactoryView().createPartControl(shell);
			assertTrue(controls(shell).stream().anyMatch(c -> c instanceof Button
					&& Messages.get().resetButtonText.equals(((Button) c).getText())));
		});
	}
}
