/*
 * Builds a one-column tree viewer over a device's identification records, the way the
 * identification tab does, then compares the expanded rows. The record helper makes records with
 * string values, and rows flattens the tree depth-first with an indent per level. The test body
 * wires the content provider, structure advisor and name column inside the display realm, then
 * sets a device as input. Records and values are added out of order, so the asserted order shows
 * the viewer's name sorting at both levels.
 */
package com.quaterio.diagfw.application.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaterio.appfw.ui.provider.BasicTreeObservableFactory;
import com.quaterio.appfw.ui.provider.BasicTreeStructureAdvisor;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/** The identification tree of a device, built as EcuIdentTab builds it. */
class EcuIdentTreeTest {

	/**
	 * The composite value takes the record's short name and holds one string value per given name,
	 * in order; these string values become the record's child rows.
	 */
	private static DataRecord record(String shortName, String... valueNames) {
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		record.setDiagServiceShortName(shortName);
		CompositeDataRecordValue composite = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
		composite.setName(shortName);
		for (String name : valueNames) {
			StringValue value = DataRecordFactory.eINSTANCE.createStringValue();
			value.setName(name);
			composite.getChildren().add(value);
		}
		record.setDataRecordValue(composite);
		return record;
	}

	/**
	 * Reads column 0 depth-first and prefixes each nesting level with two spaces. A record with
	 * children Part and Serial gives "ECU_Ident", "  Part", "  Serial".
	 */
	private static List<String> rows(TreeItem[] items) {
		List<String> rows = new ArrayList<>();
		for (TreeItem item : items) {
			rows.add(item.getText(0));
			rows.addAll(rows(item.getItems()).stream().map(row -> "  " + row).toList());
		}
		return rows;
	}

	@Test
	void identificationRecordsAndTheirValuesAreShownAsATreeSortedByName() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// The provider, column and viewer create observables that need a default realm, so
		// everything that builds or reads the viewer runs inside runWithDefault on the display's
		// realm.
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			TreeViewerWidget widget = new TreeViewerWidget(shell, 1, "com.quaterio.diagfw.application.viewer.ecuIdent");
			BasicTreeStructureAdvisor advisor = new BasicTreeStructureAdvisor(
					new EStructuralFeature[] { CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN });
			// The three factory entries name the lists the tree descends through: the device's
			// identification data, then a record's value children through the feature path, then a
			// composite value's own children.
			ObservableListTreeContentProvider provider = new ObservableListTreeContentProvider(
					new BasicTreeObservableFactory(new Object[] { CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA,
							FeaturePath.fromList(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
									CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN),
							CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN }),
					advisor);
			widget.setContentProvider(provider);
			// Records were added VIN first and values Serial before Part, so the asserted order
			// comes from the sorting this column sets up.
			TableHelper.INSTANCE.addShortNameColumn(widget, CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME,
					provider, new ColumnLabelProvider() {
						@Override
						public String getText(Object element) {
							// Top-level rows are records and show the service short name. Every
							// other row is cast to DataRecordValue, so an element of any other
							// type would throw here.
							return element instanceof DataRecord ? ((DataRecord) element).getDiagServiceShortName()
									: ((DataRecordValue<?>) element).getName();
						}
					}, true, 1);
			Device device = CoreFactory.eINSTANCE.createDevice();
			device.getDeviceIdentificationData().add(record("VIN", "Vin"));
			device.getDeviceIdentificationData().add(record("ECU_Ident", "Serial", "Part"));
			widget.getTreeViewer().setInput(device);
			// A tree viewer creates child items only for expanded nodes, so without expandAll rows
			// would see only the two records.
			widget.getTreeViewer().expandAll();

			assertEquals(List.of("ECU_Ident", "  Part", "  Serial", "VIN", "  Vin"),
					rows(widget.getTreeViewer().getTree().getItems()));
		});
		// Disposing the shell disposes the viewer's tree with it.
		shell.dispose();
	}
}
