/*
 * Builds a three-column table of RPM profile entries (parameter long name, value, unit) and binds
 * its input to the children of the "RPM-Profiles" composite data record of the device held by the
 * inherited ecmObservable. createContent first calls the inherited getObservbles, then builds the
 * widget and columns. bind then connects the inherited data binding context dbc to the viewer
 * input, so it relies on the table created by createContent and must run after it.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;

import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Statistics RPM View implements {@link StatisticsView} class. It is used to
 * display RPM column ,value and unit received from the data recieved.
 *
 */

public class StatisticsRPMTab extends StatisticsView {

	/**
	 * single instance of StatisticsRPMTab.
	 */
	public static final StatisticsRPMTab INSTANCE = new StatisticsRPMTab();
	private static final Logger LOGGER = Logger.getLogger(StatisticsRPMTab.class.getName());

	/**
	 * Assigned only in createContent and read in bind; it stays null until createContent has run,
	 * so calling bind first throws a NullPointerException.
	 */
	TableViewerWidget tableViewerWidgetRPMProfile;

	/**
	 * rpm data ,value and unit column header.
	 */
	private static final String TIME = Messages.get().statisticsTableTime;
	/**
	 * Both headers are static final, so they are resolved from Messages.get() once, when the class
	 * is loaded.
	 */
	private static final String UNIT = Messages.get().statisticsTableUnit;

	/**
	 * Creates the main Content of Statistic RPM View.
	 *
	 * @param parent
	 *            - Composite parent Elements.
	 * @return composite.
	 */
	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - ctrating content of RPM tab ...");
		// Runs before any widget is built, so the inherited observables exist by the time bind
		// uses them.
		getObservbles();

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));

		tableViewerWidgetRPMProfile = new TableViewerWidget(composite, 1, "com.quaterio.diagfw.application.view.statistics.rpmProfile");
		// This provider expects the viewer input to be an IObservableList, which is why bind
		// converts the record into a list of its children instead of passing the record itself.
		ObservableListContentProvider contentProvider = new ObservableListContentProvider();

		tableViewerWidgetRPMProfile.setContentProvider(contentProvider);
		tableViewerWidgetRPMProfile.getTableViewer().getTable().setFont(Constants.FONT_12);

		// The cast assumes the widget lays out its table with a TableColumnLayout; any other
		// layout type throws a ClassCastException here.
		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidgetRPMProfile.getViewerLayout();

		/*
		 * Adding Name column
		 */
		LOGGER.log(LoggerUtils.INTER, "... adding rpm column ...");
		TableViewerColumn rpmName = TableHelper.INSTANCE.addColumn(tableViewerWidgetRPMProfile,
				DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME, contentProvider, null, true, 1, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().statisticsTableRevolutionsPerMinute,
				tableLayout, rpmName, 20, 50, true, SWT.LEFT);

		/*
		 * Adding value column
		 */
		LOGGER.log(LoggerUtils.INTER, "... adding value column ...");
		// Despite its name, this column shows each row's DATA_RECORD_VALUE__VALUE under the TIME
		// header.
		TableViewerColumn timeColumn = TableHelper.INSTANCE.addColumn(tableViewerWidgetRPMProfile,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE, contentProvider, null, false, SWT.NONE, false);
		TableHelper.INSTANCE.setColumnLabelAndData(TIME, tableLayout, timeColumn, 20, 50, true, SWT.RIGHT);

		/*
		 * Adding unit column
		 */
		LOGGER.log(LoggerUtils.INTER, "... adding unit column ...");
		tableLayout.setColumnData(timeColumn.getColumn(), new ColumnWeightData(20, 50, true));
		TableViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(tableViewerWidgetRPMProfile,
				DataRecordPackage.Literals.NUMBER_VALUE__UNIT, contentProvider, null, false, SWT.NONE, false);
		TableHelper.INSTANCE.setColumnLabelAndData(UNIT, tableLayout, unitColumn, 20, 50, true, SWT.RIGHT);

		ViewUtils.createCopyListener(tableViewerWidgetRPMProfile.getTableViewer());

		LOGGER.log(LoggerUtils.END, "END - creating content of RPM tab.");
		return composite;

	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding data ...");
		final IObservableValue targetObservableValue = ViewerProperties.input()
				.observe(tableViewerWidgetRPMProfile.getTableViewer());
		// Only the model-to-target strategy is given, so changes flow from the model to the table.
		// The model side is the detail "RPM-Profiles" record of whatever device ecmObservable
		// currently holds. Each time that record changes, convert wraps its children list as an
		// observable list, and each child becomes one table row.
		dbc.bindValue(targetObservableValue,
				ObservableHelper.INSTANCE.createDataRecordObservable("RPM-Profiles").observeDetail(ecmObservable), null,
				new UpdateValueStrategy() {
					@Override
					public Object convert(Object value) {
						// The cast assumes the detail value is a CompositeDataRecordValue; any
						// other type throws a ClassCastException during conversion.
						return EMFObservables.observeList(Realm.getDefault(), (CompositeDataRecordValue) value,
								CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN);
					}
				});

		tableViewerWidgetRPMProfile.sizeColumns();
		// Pushes the current model values to the viewer right away, so the table is filled without
		// waiting for the next model change.
		dbc.updateTargets();
		LOGGER.log(LoggerUtils.END, "END - binding data.");
	}

}
