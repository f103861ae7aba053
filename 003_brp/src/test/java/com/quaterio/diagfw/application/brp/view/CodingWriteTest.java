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
import com.quaterio.diagfw.application.handler.scan.ScanVCIsActionUtil;
import com.quaterio.diagfw.application.util.ParseXmlForModelNumber;
import com.quaterio.diagfw.application.view.InjectorCoefficientsView;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/**
 * The coding views (and the settings views beside them) as the workbench shows them after a scan of the simulated
 * vehicle (the topology selects the VCI): they open with what the scan read, and a value typed into "new values" and
 * written with the view's own write button reads back from the vehicle into "actual values". The working directory
 * is the product's data folder (OTXData, workspace, EDB dump).
 */
class CodingWriteTest {

	/** this plug-in's bundle: its entries are the files of 003_brp (icons) */
	private static final Bundle BUNDLE = (Bundle) SimulatedStart.proxy(Bundle.class, (p, m, a) -> "getEntry".equals(m.getName())
			? new File("../../../../003_brp" + a[0]).toURI().toURL() : "getSymbolicName".equals(m.getName()) ? Activator.PLUGIN_ID : null);

	private static Display display;

	@BeforeAll
	static void startUp() throws Exception {
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		new Activator().start(SimulatedStart.start(BUNDLE, new String[] { "DiagApi ptx", "otx", "DiagApi" },
				new String[] { "ParamAndCalib", "ParamAndCalib", "try-paramcalib" }));
		// as WindowActionBarAdvisor does; the navigation bundle's plugin.xml registers the package
		NavigationPackage.eINSTANCE.eClass();
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
		display = Display.getDefault();
		// scan: init on the simulated VCI, devices read into the VCI of the project (as ReadVCIData does)
		VCI vci = (VCI) SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE).get(0).eContainer().eContainer();
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		readAsTheScanDoes(vci.getResources().get(0));

		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> new VciSourceProvider());
		SimulatedStart.workbench(new StructuredSelection(vci));
	}

	/**
	 * What the scan reads besides the devices: its CDID thread reads the vehicle information (ReadVCIData), its
	 * data-record threads the records ScanVCIsActionUtil.filterBeforeRead keeps (ReadECUData).
	 */
	@SuppressWarnings("unchecked")
	private static void readAsTheScanDoes(Resource resource) throws Exception {
		IDiagnosticAPI_BRP.INSTANCE.readVehicleInformation(resource, resource.getDevices());
		Method filter = ScanVCIsActionUtil.class.getDeclaredMethod("filterBeforeRead", List.class);
		filter.setAccessible(true);
		for (Device device : resource.getDevices()) {
			IDiagnosticAPI_BRP.INSTANCE.readAvailableDataRecords(device);
			IDiagnosticAPI_BRP.INSTANCE.readDataRecords((List<DataRecord>) filter.invoke(ScanVCIsActionUtil.eInstance,
					new ArrayList<DataRecord>(device.getAvailableDataRecords())), true);
		}
	}

	/** presses the button with that text, as the user does, and lets the window show what follows */
	private static void press(Shell shell, String text) {
		SimulatedStart.controls(shell).stream().filter(c -> c instanceof Button && text.equals(((Button) c).getText())).findFirst().get()
				.notifyListeners(SWT.Selection, null);
		while (display.readAndDispatch()) {
		}
	}

	/** the CDID panels of the view opened in a new window: actual values, then new values */
	private static List<CdidComposite> openCdidView() {
		Shell shell = new Shell(display);
		new CdidView().createPartControl(shell);
		return SimulatedStart.controls(shell).stream().filter(c -> c instanceof CdidComposite).map(c -> (CdidComposite) c).toList();
	}

	/** the view opened in a new window */
	private static LogisticProgramingView openLogisticProgramingView() {
		LogisticProgramingView view = new LogisticProgramingView();
		view.createPartControl(new Shell(display));
		return view;
	}

	/** the rows of the panel's CDID table: name and decoded value */
	private static List<String> rows(CdidComposite panel) {
		return SimulatedStart.controls(panel).stream().filter(c -> c instanceof Table).flatMap(c -> Arrays.stream(((Table) c).getItems()))
				.map(item -> item.getText(0) + " " + item.getText(4)).toList();
	}

	@Test
	void theCdidShowsDecodedAndAWrittenOneReadsBack() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			List<CdidComposite> panels = openCdidView();
			assertEquals("0102030405060708091000A0B0C0D0E0", panels.get(0).getNewRawValueText());
			assertTrue(rows(panels.get(0)).containsAll(List.of("Product Snowmobile", "Model Sport", "Engine 600 ACE")));

			String cdid = "0102010104010708091000A0B0C0D0E0";
			panels.get(1).cdidText.setText(cdid);
			press(panels.get(1).getShell(), Messages.get().buttonWriteRawValue);
			assertEquals(cdid, panels.get(0).getNewRawValueText());
			assertTrue(rows(panels.get(0)).containsAll(List.of("Model Touring", "Engine 850 E-TEC")));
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

	@Test
	void aLogisticProgrammingRawValueTheVehicleRefusesIsReported() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			LogisticProgramingView view = openLogisticProgramingView();
			view.comp.newRawValue.setText("ZZ");
			List<String> errors = new ArrayList<>();
			// the error dialog is noted and closed as soon as it shows
			Listener closeErrors = event -> {
				if (event.widget instanceof Shell && Messages.get().dialogTitleError.equals(((Shell) event.widget).getText())) {
					errors.add(((Shell) event.widget).getText());
					display.asyncExec(((Shell) event.widget)::close);
				}
			};
			display.addFilter(SWT.Show, closeErrors);
			try {
				press(view.comp.getShell(), Messages.get().buttonWriteRawValue);
			} finally {
				display.removeFilter(SWT.Show, closeErrors);
			}
			assertEquals(1, errors.size(), "the failed write is shown");
		});
	}

	@Test
	void theCodingViewsShowWhatTheScanRead() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			VariantCodingView variantCoding = new VariantCodingView();
			variantCoding.createPartControl(new Shell(display));
			assertEquals("01 02 0A FF", variantCoding.comp.getActualRawValueText());

			Shell shell = new Shell(display);
			new CCKCodingView().createPartControl(shell);
			// each raw value twice: actual and new
			assertEquals(List.of("A5", "A5", "3C", "3C", "01", "01", "80", "80"),
					SimulatedStart.controls(shell).stream().filter(c -> c instanceof Text).map(c -> ((Text) c).getText()).toList());
		});
	}

	@Test
	void aClusterVariantCodingWrittenReadsBackInTheOpenView() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			ClusterVariantCodingView view = new ClusterVariantCodingView();
			view.createPartControl(new Shell(display));
			assertNotEquals("11 22 33", view.comp.getActualRawValueText());

			view.comp.newRawValue.setText("11 22 33");
			press(view.comp.getShell(), Messages.get().buttonWriteRawValue);
			assertEquals("11 22 33", view.comp.getActualRawValueText());
		});
	}

	// The ECM's record values hold single values only: a structure within a record (the statistics' last minute,
	// by signal) keeps its place among the composite's children, where the view's read of PA_VehicleModel does not
	// meet it. Reset writes the cluster variant code the parameter file gives for the vehicle model the scan read.
	@Test
	void theClusterFactoryViewOpensOnAnEcmHoldingTheLastMinuteAndResetsTheCluster() throws Exception {
		IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel("getLastMinute",
				ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			Shell shell = new Shell(display);
			new ClusterFactoryView().createPartControl(shell);
			try {
				press(shell, Messages.get().resetButtonText);
			} finally {
				ParseXmlForModelNumber.getInstance().deleteXMLFile();
			}
			assertTrue(SimulatedStart.controls(shell).stream().anyMatch(c -> c instanceof Label
					&& Messages.get().successTextForClusterFactoryView.equals(((Label) c).getText())));
			ClusterVariantCodingView coding = new ClusterVariantCodingView();
			coding.createPartControl(new Shell(display));
			assertEquals("01", coding.comp.getActualRawValueText());
		});
	}

	@SuppressWarnings("unchecked")
	@Test
	void theClusterFactoryResetTakesTheVehicleModelTheEcmHoldsAtTheClick() {
		Device ecm = ProjectHandler.INSTANCE.getProject().getAllDevices().stream()
				.filter(d -> d.getBaseVariantName().matches(".*EngineControlModule.*")).findFirst().get();
		DataRecordValue<String> model = (DataRecordValue<String>) ecm.getDataRecordValue("PA_VehicleModel");
		String scanned = model.getValue();
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			Shell shell = new Shell(display);
			new ClusterFactoryView().createPartControl(shell);
			// a model the parameter file does not know
			model.setValue("MN0000");
			try {
				press(shell, Messages.get().resetButtonText);
			} finally {
				model.setValue(scanned);
				ParseXmlForModelNumber.getInstance().deleteXMLFile();
			}
			assertTrue(SimulatedStart.controls(shell).stream().anyMatch(c -> c instanceof Label
					&& Messages.get().errorTextForClusterFactoryView.equals(((Label) c).getText())));
		});
	}

	@Test
	void theInjectorCoefficientsOfTheETecEcmCanBeEnteredOneByOne() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			Shell shell = new Shell(display);
			new InjectorCoefficientsView().createPartControl(shell);
			com.quaterio.diagfw.application.messages.Messages texts = com.quaterio.diagfw.application.messages.Messages.get();
			List<CTabItem> tabs = SimulatedStart.controls(shell).stream().filter(c -> c instanceof CTabFolder)
					.flatMap(c -> Arrays.stream(((CTabFolder) c).getItems())).toList();
			CTabItem mag = tabs.stream().filter(t -> texts.magIndividually.equals(t.getText())).findFirst().get();
			assertTrue(tabs.stream().anyMatch(t -> texts.ptoIndividually.equals(t.getText())));
			// the ECM's line: the serial number's halves in 7 digits, then the coefficients
			assertTrue(SimulatedStart.controls((Composite) mag.getControl()).stream()
					.anyMatch(c -> c instanceof Text && ((Text) c).getText().startsWith("01234560008720,512,498,")));
		});
	}
}
