/*
 * Starts the simulated vehicle, scans it, makes its VCI active in the shared project and reads the
 * ECM's last-minute history records. Then it builds the last minute tab, runs the clear through
 * the parameter map and checks the vehicle speed column. The API, the scan and the project are
 * process-wide singletons, so the steps must run in this order: start, scan, add the VCI, read the
 * records, and only then build the tab inside a display realm.
 */
package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

/**
 * The statistics' last minute tab as StatisticsView shows it after a scan of the simulated vehicle, and a Clear last
 * minute as ClearLastInstants runs it. The working directory is the
 * product's data folder (surefire execution "product-data").
 */
class StatisticsLastMinuteTabTest {

	@Test
	void aClearOfTheLastMinuteReachesTheTabShown() throws Exception {
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		// The first scanned element sits two containers below its VCI, so two eContainer calls
		// reach the VCI; the cast fails if the model is nested differently.
		VCI vci = (VCI) SimulatedStart.scan(api).get(0).eContainer().eContainer();
		vci.setActive(true);
		Project project = ProjectHandler.INSTANCE.getProject();
		project.getVcis().add(vci);
		// get throws NoSuchElementException when no device has that variant name, which fails the
		// test before any widget is made.
		Device ecm = project.getAllDevices().stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		api.readAvailableDataRecords(ecm);
		// the records the scan keeps by name (ScanVCIsActionUtil.filterBeforeRead: "Last Minute History General.*")
		api.readDataRecords(ecm.getAvailableDataRecords().stream().filter(r -> r.getDescription().startsWith("Last Minute History General"))
				.collect(Collectors.toList()), true);

		// Data binding in bind needs a default realm. The Runnable cannot throw checked
		// exceptions, so any failure inside it is rethrown as an AssertionError and still fails
		// the test.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			try {
				// StatisticsView.createContent and bind
				StatisticsLastMinuteTab tab = new StatisticsLastMinuteTab();
				tab.createContent(new Shell(Display.getDefault()));
				tab.bind();
				// ClearLastInstants; the view's selection change refreshes the table
				api.readParameterMapFromOTXAndUpdateModel("clearLastInstants", project.getAllDevices(), null);
				StatisticsLastMinuteTab.INSTANCE.copyValuesFromLMG2ToLMG2();
				TableView.columnResize(tab.tableViewerWidgetLastMinute);

				Table table = tab.tableViewerWidgetLastMinute.getTableViewer().getTable();
				// The column is found by its header starting with the translated label, so the
				// test depends neither on column order nor on any text after the label.
				int speed = Arrays.asList(table.getColumns()).indexOf(Arrays.stream(table.getColumns())
						.filter(c -> c.getText().startsWith(I18nHandler.INSTANCE.translate("Vehicle Speed"))).findFirst().get());
				List<String> speeds = Arrays.stream(table.getItems()).map(row -> row.getText(speed)).toList();
				// After the clear, each of the three rows must show zero as the program's own
				// number format writes "0.0"; a fourth row or a missing row fails the comparison.
				assertEquals(Collections.nCopies(3, NumberFormat.getInstance().format("0.0")), speeds);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}
}
