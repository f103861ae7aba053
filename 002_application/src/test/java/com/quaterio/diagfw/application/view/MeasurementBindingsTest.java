/*
 * Checks two view bindings on the model without the simulator. value() builds a data record
 * holding one named DoubleValue, appends it to a device and returns the value. The first test
 * binds a StyledText to the value's rowObject bean property and follows it through a change. The
 * second uses a VCI's all-data-record-values list as a table's input and checks the rows after
 * records are removed, added and changed. Both run in the display realm because observables need
 * one, and each disposes its shell at the end.
 */
package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;

import java.util.Arrays;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

/** The measurements and extras views' bindings on the model: the selected row's text and the table of a VCI's values. */
class MeasurementBindingsTest {

	/**
	 * The record is added to the device before its value is set, so the value appears in the
	 * device's values as soon as it is attached.
	 */
	private static DoubleValue value(Device device, String name, double value) {
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		device.getAvailableDataRecords().add(record);
		DoubleValue result = DataRecordFactory.eINSTANCE.createDoubleValue();
		result.setName(name);
		result.setValue(value);
		record.setDataRecordValue(result);
		return result;
	}

	@Test
	void theSelectedRowsTextFollowsItsValue() {
		Shell shell = new Shell(Display.getDefault());
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			DoubleValue throttle = value(CoreFactory.eINSTANCE.createDevice(), "PA_ThrottleOpening", 12.5);
			StyledText selectedRowData = new StyledText(shell, SWT.NONE);
			// as MeasurementView and ExtrasView bind it when the row is selected
			new DataBindingContext().bindValue(SWTObservables.observeText(selectedRowData),
					BeanProperties.value(DoubleValueImpl.class, "rowObject").observe(throttle));
			// The text must end in the value formatted to two decimals, here "12.50" in a locale
			// using a dot; the expected string uses the same format and default locale, so the
			// separator matches either way.
			assertTrue(selectedRowData.getText().endsWith(": " + String.format("%1$.2f", 12.5)), selectedRowData.getText());
			// The text only follows if setValue also reports a change of rowObject; the second
			// check expects "44.60".
			throttle.setValue(44.6);
			assertTrue(selectedRowData.getText().endsWith(": " + String.format("%1$.2f", 44.6)), selectedRowData.getText());
		});
		shell.dispose();
	}

	@Test
	void theTableOfAVcisValuesShowsEachValueAsARow() {
		Shell shell = new Shell(Display.getDefault());
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			VCI vci = CoreFactory.eINSTANCE.createVCI();
			Resource bus = CoreFactory.eINSTANCE.createResource();
			vci.getResources().add(bus);
			Device ecm = CoreFactory.eINSTANCE.createDevice();
			bus.getDevices().add(ecm);
			// The int 12 is widened to a double value.
			value(ecm, "PA_CheckEngineTime", 12);
			// as ExtrasView shows the selected VCI's values
			TableViewer viewer = new TableViewer(shell);
			viewer.setContentProvider(new ObservableListContentProvider());
			viewer.setLabelProvider(new LabelProvider() {
				@Override
				public String getText(Object element) {
					return ((DoubleValue) element).getName();
				}
			});
			// The VCI's list spans its resources' devices and their records, so changes on the
			// ECM's records must reach this observable.
			viewer.setInput(EMFObservables.observeList(Realm.getDefault(), vci, CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES));

			// a refresh reads the records anew: one replaced, one added, a value read again
			DataRecord first = ecm.getAvailableDataRecords().get(0);
			ecm.getAvailableDataRecords().remove(first);
			DoubleValue limpHome = value(ecm, "PA_LimpHomeDistance", 37);
			// A second value of the same name is added, so names do not have to be unique for
			// rows.
			value(ecm, "PA_CheckEngineTime", 13);
			limpHome.setValue(38.0);
			Object[] rows = Arrays.stream(viewer.getTable().getItems()).map(TableItem::getData).toArray();
			// equals on lists is order-sensitive, so the rows must match the model's list both in
			// membership and in order.
			assertEquals(vci.getAllDataRecordValues(), Arrays.asList(rows));
		});
		shell.dispose();
	}
}
