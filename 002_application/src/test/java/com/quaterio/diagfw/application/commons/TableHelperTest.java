/*
 * Builds a single-column device table from TableHelper on a TableViewerWidget backed by an
 * observable list. It then follows the table through the initial sort, a header click, a filter,
 * model changes and the global re-filter. The device helper makes a named device, and rows reads
 * column 0 of the table items in display order. Each assertion depends on the state the steps
 * before it left, so the steps must stay in this order.
 */
package com.quaterio.diagfw.application.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

/** A device table built the way the views build theirs: TableHelper columns on a TableViewerWidget. */
class TableHelperTest {

	private static Device device(String name) {
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setDeviceName(name);
		return device;
	}

	private static List<String> rows(TableViewerWidget widget) {
		List<String> rows = new ArrayList<>();
		for (TableItem item : widget.getTableViewer().getTable().getItems()) {
			rows.add(item.getText(0));
		}
		return rows;
	}

	@Test
	void devicesAreShownSortedByTheirNameAndFilteredAsTheModelChanges() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			TableViewerWidget widget = new TableViewerWidget(shell, 1, "devices");
			ObservableListContentProvider provider = new ObservableListContentProvider();
			widget.setContentProvider(provider);
			// The null argument and the true flag are passed as shown. SWT.UP starts the order
			// ascending, where names that are numbers sort numerically ahead of the others, so "9"
			// comes before "10".
			TableViewerColumn nameColumn = TableHelper.INSTANCE.addColumn(widget,
					CorePackage.Literals.DEVICE__DEVICE_NAME, provider, null, true, SWT.UP, false);
			// A WritableList lets adds reach the ObservableListContentProvider without a refresh,
			// which the later add steps rely on.
			WritableList devices = new WritableList();
			devices.addAll(List.of(device("ECM"), device("10"), device("BCM"), device("9")));
			widget.setInput(devices);

			// numbers in numeric order before names
			assertEquals(List.of("9", "10", "BCM", "ECM"), rows(widget));
			// a click on the column header turns the order round
			nameColumn.getColumn().notifyListeners(SWT.Selection, new Event());
			// The same comparison now runs reversed, so "9" ends up last.
			assertEquals(List.of("ECM", "BCM", "10", "9"), rows(widget));

			// Keeps only devices whose name ends in "CM"; every element is cast to Device.
			widget.addFilter(new AbstractViewerFilter() {
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					return ((Device) element).getDeviceName().endsWith("CM");
				}
			});
			assertEquals(List.of("ECM", "BCM"), rows(widget));

			// the table follows the model: an added device comes in filtered and in order, a renamed
			// device's cell shows the new name and the filter judges it at the next refresh
			devices.add(device("TCM"));
			devices.add(device("ABS"));
			// TCM enters at its place in the descending order, and ABS is filtered out as it
			// arrives.
			assertEquals(List.of("TCM", "ECM", "BCM"), rows(widget));
			((Device) devices.get(0)).setDeviceName("ECU");
			// devices.get(0) is the first device added (ECM), not the table's first row. Its cell
			// shows ECU although ECU fails the filter, because only a refresh re-runs filter and
			// sort.
			assertEquals(List.of("TCM", "ECU", "BCM"), rows(widget));
			widget.getTableViewer().refresh();
			assertEquals(List.of("TCM", "BCM"), rows(widget));
			// a navigation selection (a scan ends with one) has the shown widget apply its filters again
			((Device) devices.get(4)).setDeviceName("TCU");
			// The shell is opened so the widget counts as shown. The loop drains pending display
			// events so whatever applyAgain posts has run before the rows are read.
			shell.open();
			AbstractViewerFilter.applyAgain();
			while (display.readAndDispatch()) {
			}
			assertEquals(List.of("BCM"), rows(widget));
		});
		shell.dispose();
	}
}
