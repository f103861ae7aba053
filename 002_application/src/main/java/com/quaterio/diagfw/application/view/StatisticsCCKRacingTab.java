/*
 * Shows a three-column table of name, value and unit for two counters of the device held in
 * ecmObservable. bind makes the device's available data records the viewer input. A viewer filter
 * then keeps only records whose diagnostic service short name contains one of two counter phrases.
 * The value and unit cells are observed for each row, so they follow changes in the model.
 * createContent must run before bind, because bind uses the table widget that createContent
 * assigns.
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

public class StatisticsCCKRacingTab extends StatisticsView {

	/**
	 * Shared instance, created when the class loads.
	 */
	public final static StatisticsCCKRacingTab INSTANCE = new StatisticsCCKRacingTab();
	private static final Logger LOGGER = Logger.getLogger(StatisticsCCKRacingTab.class.getName());
	/**
	 * Passed to the TableViewerWidget as its identifier.
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.statistics.cckracingprofile";

	TableViewerWidget viewerWidgetcckRacing;

	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START, "START - creating tab value for cck racing tab ...");
		getObservbles();
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, true);
		composite.setLayout(gridLayout);
		viewerWidgetcckRacing = new TableViewerWidget(composite, 1, ID);
		ObservableListContentProvider provider = new ObservableListContentProvider();
		viewerWidgetcckRacing.setContentProvider(provider);
		viewerWidgetcckRacing.getTableViewer().getTable().setFont(Constants.FONT_12);
		// The cast assumes the widget lays out its table with a TableColumnLayout;
		// setColumnLabelAndData uses that layout to size each column.
		TableColumnLayout tableLayout = (TableColumnLayout) viewerWidgetcckRacing.getViewerLayout();

		// Column1 for Names
		TableViewerColumn cckRacingNameColumn = TableHelper.INSTANCE.addColumn(viewerWidgetcckRacing,
				CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, new ColumnLabelProvider() {
					@Override
					public String getText(Object element) {
						// Records and record values get a translated name; any other element falls
						// back to ColumnLabelProvider's default text.
						if(element instanceof DataRecordValue || element instanceof DataRecord){
							return I18nHandler.INSTANCE.translate(element);
							
						}else{
							return super.getText(element);
						}
						
					}
				}, true, 1, false);
		
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().cckRacingTableName, tableLayout, cckRacingNameColumn, 20, 50, true, SWT.LEFT);

		// Column2 for Values
		IObservableMap map = EMFProperties.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES)
				.value(new MatchElementAccess<Value<?>>() {
					@Override
					public boolean matches(Value<?> element) {
						// Accepts a value whose parameter short name contains either counter
						// parameter name; the unit column repeats the same test so both cells
						// describe the same parameter.
						if (element.getParameterShortName().contains("PA_VehicleHour_CounterWhenFirst15kWLimitDeactivation") || element.getParameterShortName().contains("PA_TimeCounterForgizmoConnected"))
							return true;
						return false;
					}
				}).value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(provider.getKnownElements());
		TableViewerColumn cckRacingValueColumn = TableHelper.INSTANCE.addColumn(viewerWidgetcckRacing, map, provider, null, false, 0, false);
		// Value and unit are right-aligned, while the name column is left-aligned.
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().cckRacingTableValue, tableLayout, cckRacingValueColumn, 20, 50, true, SWT.RIGHT);
		
		// Column3 for Units
		TableViewerColumn cckRacingUnitColumn = TableHelper.INSTANCE.addColumn(viewerWidgetcckRacing,
				EMFProperties.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES).value(new MatchElementAccess<Value<?>>() {

					// Same matcher as the value column, so the unit read through
					// NUMBER_VALUE__UNIT belongs to the same parameter value.
					@Override
					public boolean matches(Value<?> element) {
						if (element.getParameterShortName().contains("PA_VehicleHour_CounterWhenFirst15kWLimitDeactivation") || element.getParameterShortName().contains("PA_TimeCounterForgizmoConnected"))
							return true;
						return false;
						
					}
				}).value(DataRecordPackage.Literals.NUMBER_VALUE__UNIT).observeDetail(provider.getKnownElements()), provider, null, false, 0, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().cckRacingTableUnit, tableLayout, cckRacingUnitColumn, 20, 50, true, SWT.RIGHT);

		viewerWidgetcckRacing.getViewer().addFilter(new ViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {

				// Every element is cast to DataRecord and matched on display phrases in the
				// service short name, not on the parameter names the cell matchers use.
				if (((DataRecord) element).getDiagServiceShortName().contains("Time Counter For 'Gizmo' Connected")
						|| ((DataRecord) element).getDiagServiceShortName().contains("Vehicle Hour - Counter When First 15kW Limit Deactivation"))
					return true;
				return false;

			}

		});
		ViewUtils.createCopyListener(viewerWidgetcckRacing.getTableViewer());
		LOGGER.log(LoggerUtils.END, "END - creating tab value for cck racing tab.");
		return composite;
	}

	@Override
	public void bind() {
		// The input comes from ecmObservable: the model-to-viewer strategy converts the Device
		// into an observable list of its available data records. No custom strategy is given for
		// the other direction.
		IObservableValue runtimeTableTarget = ViewerProperties.input().observe(viewerWidgetcckRacing.getViewer());
		dbc.bindValue(runtimeTableTarget, ecmObservable, null, new UpdateValueStrategy() {

			@Override
			public Object convert(Object value) {
				return EMFObservables.observeList(Realm.getDefault(), (Device) value, CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
			}
		});
		// Sizing runs after the input is bound, so the columns can fit the rows now present.
		viewerWidgetcckRacing.sizeColumns();

	}
}
