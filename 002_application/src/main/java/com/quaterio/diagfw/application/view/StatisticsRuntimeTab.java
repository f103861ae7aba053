/*
 * Shows a table of the device's available data records whose diag service short name contains
 * "Time Spent In". Each row shows the record's translated name plus the value and unit of its
 * "PA_TimeSpentIn" parameter. createContent first calls the inherited getObservbles, then builds
 * the columns and the filter. bind sets the viewer input to an observable list of the ecm device's
 * available data records, so it needs the widget from createContent and must run after it.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.databinding.MatchElementAccess;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StatisticsRuntimeTab extends StatisticsView {

	/**
	 * single instance of StatisticsRuntimeTab.
	 */
	public static final StatisticsRuntimeTab INSTANCE = new StatisticsRuntimeTab();
	public static final String ID = "com.quaterio.diagfw.application.view.statistics.runtime";
	private static final Logger LOGGER = Logger.getLogger(StatisticsRuntimeTab.class.getName());
	/**
	 * Substring that the viewer filter requires in each row's diag service short name.
	 */
	static final String KEY_VALUE = "Time Spent In";
	/**
	 * Assigned only in createContent and read in bind; calling bind before createContent throws a
	 * NullPointerException.
	 */
	TableViewerWidget viewerWidgetRunTime;

	/**
	 * Runtime name ,value and unit column header.
	 */
	private static final String TIME = Messages.get().runtimeTableTime;
	private static final String UNIT = Messages.get().runtimeTableUnit;

	/**
	 * Creates the main content of Statistics RunTime View.
	 *
	 * @param parent
	 *            group.
	 * @return composite.
	 */
	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - creating tab value for runtime tab ...");
		getObservbles();
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));

		viewerWidgetRunTime = new TableViewerWidget(composite, 1, ID);
		ObservableListContentProvider provider = new ObservableListContentProvider();
		viewerWidgetRunTime.setContentProvider(provider);
		viewerWidgetRunTime.getTableViewer().getTable().setFont(Constants.FONT_12);

		TableColumnLayout tableLayout = (TableColumnLayout) viewerWidgetRunTime.getViewerLayout();

		/**
		 * Add Runtime column
		 */
		TableViewerColumn runtimeNameColumn = TableHelper.INSTANCE.addColumn(viewerWidgetRunTime,
				CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, new ColumnLabelProvider() {

					@Override
					public String getText(Object element) {
						// Only data records and record values are translated. Any other element
						// falls back to ColumnLabelProvider's default text, which is the element's
						// toString, or an empty string for null.
						if ((element instanceof DataRecordValue<?>) || (element instanceof DataRecord)) {
							return I18nHandler.INSTANCE.translate(element);
						}
						return super.getText(element);
					}
				}, true, 1, false);

		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().runtimeTableRuntime, tableLayout, runtimeNameColumn,
				20, 50, true, SWT.LEFT);

		/**
		 * Add Time column
		 */
		IObservableMap map = EMFProperties.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES)
				.value(new MatchElementAccess<Value<?>>() {

					@Override
					public boolean matches(Value<?> element) {
						// Selects, from the row's list of all data record values, the entry whose
						// parameter short name contains "PA_TimeSpentIn". A null short name throws
						// a NullPointerException.
						if (element.getParameterShortName().contains("PA_TimeSpentIn")) {
							return true;
						}
						return false;
					}
				}).value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(provider.getKnownElements());

		// The map links each row element known to the provider to the value picked by the matcher,
		// and the column reads its cells from that map.
		TableViewerColumn runtimeValueColumn = TableHelper.INSTANCE.addColumn(viewerWidgetRunTime, map,
				provider, null, false, SWT.NONE, false);

		TableHelper.INSTANCE.setColumnLabelAndData(TIME, tableLayout, runtimeValueColumn, 20, 50, true,
				SWT.RIGHT);

		/**
		 * Add Unit column
		 */
		TableViewerColumn runtimeUnitColumn = TableHelper.INSTANCE.addColumn(viewerWidgetRunTime, EMFProperties.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES)
				.value(new MatchElementAccess<Value<?>>() {

					@Override
					public boolean matches(Value<?> element) {
						if (element.getParameterShortName().contains("PA_TimeSpentIn")) {
							return true;
						}
						return false;
					}
				}).value(DataRecordPackage.Literals.NUMBER_VALUE__UNIT).observeDetail(provider.getKnownElements()), provider,
				null, false, SWT.NONE, false);

		TableHelper.INSTANCE.setColumnLabelAndData(UNIT, tableLayout, runtimeUnitColumn, 20, 50, true,
				SWT.RIGHT);

		// Hides every row whose diag service short name lacks KEY_VALUE. The cast assumes every
		// input element is a DataRecord, which bind ensures by feeding the available data records.
		// A null short name throws a NullPointerException.
		viewerWidgetRunTime.getViewer().addFilter(new ViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return ((DataRecord)element).getDiagServiceShortName().contains(KEY_VALUE);
			}
		});
		ViewUtils.createCopyListener(viewerWidgetRunTime.getTableViewer());

		LOGGER.log(LoggerUtils.END, "END - creating tab value for runtime tab.");
		return composite;
	}

	/**
	 * Bind the Data
	 */
	@Override
	public void bind() {
		IObservableValue runtimeTableTarget = ViewerProperties.input().observe(viewerWidgetRunTime.getViewer());
		// Only the model-to-target strategy is given. Each time ecmObservable changes, convert
		// wraps that device's available data records as an observable list, which the
		// ObservableListContentProvider requires as viewer input.
		dbc.bindValue(runtimeTableTarget, ecmObservable, null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				return EMFObservables.observeList(Realm.getDefault(), (Device) value,
						CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
			}
		});
		viewerWidgetRunTime.sizeColumns();

	}
}
