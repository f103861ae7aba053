package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A fault-code read of the simulated vehicle as the scan and the Fault codes view's Refresh run it
 * ({@link ActiveDTCFile#readPossibleDTCs()} with a VCI plugged in), shown in the view's table of active and occurred
 * faults. The working directory is the product's data folder (surefire execution "product-data").
 */
class FaultsActiveOccuredViewTest {

	/**
	 * "display code: cause (freeze frame parameters)" of each fault of the simulation file whose status has a bit of the
	 * mask set (0xFF: stored, 0x01: failing now)
	 */
	private static TreeSet<String> faults(int mask) throws Exception {
		TreeSet<String> faults = new TreeSet<String>();
		NodeList dtcs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(SimulatedStart.SIMULATION).getElementsByTagName("dtc");
		for (int i = 0; i < dtcs.getLength(); i++) {
			Element dtc = (Element) dtcs.item(i);
			if ((Integer.decode(dtc.getAttribute("status")) & mask) != 0) {
				faults.add(dtc.getAttribute("display") + ": " + dtc.getAttribute("cause") + " (" + dtc.getElementsByTagName("param").getLength() + ")");
			}
		}
		return faults;
	}

	/** the view's table, as faults(int) gives them */
	private static TreeSet<String> shown(FaultsActiveOccuredView view, Shell shell) {
		TreeSet<String> shown = new TreeSet<String>();
		for (TableItem row : view.createDtcTable(shell, FaultsActiveOccuredView.ID).getTableViewer().getTable().getItems()) {
			DTC dtc = (DTC) row.getData();
			shown.add(row.getText(2) + ": " + ActiveDTCFile.getPossibleCause(row.getText(0) + "_" + dtc.getID()) + " ("
					+ dtc.getFreezeFrames().get(0).getProperties().size() + ")");
		}
		return shown;
	}

	@Test
	void everyStoredFaultShowsWithItsCauseAndFreezeFrameAndThoseFailingNowAfterAClear() throws Exception {
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		NavigationPackage.eINSTANCE.eClass();
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
		Display display = Display.getDefault();
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			try {
				new VciSourceProvider();
				// the scan, on a CAN interface the user plugged in (the VCI mode the fault read runs in)
				VCI vci = (VCI) SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE).get(0).eContainer().eContainer();
				vci.setType("CAN");
				IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.VCI);
				ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
				vci.setActive(false);
				vci.setActive(true);
				ActiveDTCFile.clearAllData();
				ActiveDTCFile.readPossibleDTCs();
				Shell shell = new Shell(display);
				FaultsActiveOccuredView view = new FaultsActiveOccuredView();
				assertEquals(faults(0xFF), shown(view, shell));

				// a fault failing now is detected again after the clear; read again as Refresh does (RefreshDtcHandler)
				ActiveDTCFile.readPossibleDTCs(true);
				ProjectHandler.INSTANCE.getProject().getAllDevices().forEach(device -> device.getErrors().clear());
				ActiveDTCFile.clearAllData();
				ActiveDTCFile.readPossibleDTCs();
				assertEquals(faults(0x01), shown(view, shell));

				// the view built and bound for the VCI selected in the topology; each Refresh rebinds in place of the last
				WritableValue selected = new WritableValue(vci, null);
				FaultsActiveOccuredView built = new FaultsActiveOccuredView() {
					@Override
					public IObservableValue getMasterObservable() {
						return selected;
					}
				};
				// its widgets as createContent builds them (the DFC tab's colour needs the running workbench)
				built.dtcTable = built.createDtcTable(shell, FaultsActiveOccuredView.ID);
				built.dtcTablesource = ViewerProperties.singleSelection().observe(built.dtcTable.getTableViewer());
				built.possibleCausesLabel = new Text(shell, SWT.MULTI);
				built.serviceActionsLabel = new Text(shell, SWT.MULTI);
				built.freezeFrameTable = new TreeViewerWidget(shell, 1, FaultsActiveOccuredView.ID + ".ff");
				built.bind();
				int bindings = built.getDbc().getBindings().size();
				built.refresh();
				built.refresh();
				assertEquals(bindings, built.getDbc().getBindings().size());
				assertEquals(faults(0x01).size(), built.dtcTable.getTableViewer().getTable().getItemCount());
				DTC first = (DTC) built.dtcTable.getTableViewer().getElementAt(0);
				built.dtcTable.getTableViewer().setSelection(new StructuredSelection(first));
				assertEquals(ActiveDTCFile.getPossibleCause(first.getParent().getDeviceName() + "_" + first.getID() + ActiveDTCFile.getUmidText(first)),
						built.possibleCausesLabel.getText());
				shell.dispose();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}
}
