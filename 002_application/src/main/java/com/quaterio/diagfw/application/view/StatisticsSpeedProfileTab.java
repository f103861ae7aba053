/*
 * Lists vehicle speed statistics in a table with three columns: a translated speed label, a time
 * value and a unit. createContent first settles the unit group, taking it from the diagnostic API
 * and falling back to the "unitgroup" preference, then builds the table and its columns. bind sets
 * the viewer input to the children of the "Vehicle Speed Statistics" composite record, so the rows
 * follow that list. The unit group is used only by the speed column's label provider to build
 * translation keys.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StatisticsSpeedProfileTab extends StatisticsView {
	
	public static final StatisticsSpeedProfileTab INSTANCE = new StatisticsSpeedProfileTab();
	public static final String ID = "com.quaterio.diagfw.application.view.statistics.speedprofile";
	private static final Logger LOGGER = Logger.getLogger(StatisticsSpeedProfileTab.class.getName());

	TableViewerWidget tableViewerWidgetSpeedProfile;

	private static final String TIME = Messages.get().statisticsTableTime;
	private static final String UNIT = Messages.get().statisticsTableUnit;
	
	/**
	 * Holds "imperial", "metric" or an empty string; createContent sets it before any row label is
	 * drawn.
	 */
	private String unit;
	

	private static final String IMPERIAL = "imperial";
	private static final String METRIC = "metric";



	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START,"START - creating content of Speed profile tab ...");

		// The API's unit group takes precedence; any other group leaves unit empty, so the
		// preference is tried next.
		if(UnitConverter.UnitGroup.IMPERIAL.equals(IDiagnosticAPI_BRP.INSTANCE.getUnitGroup())){
			unit = IMPERIAL;
		}else if(UnitConverter.UnitGroup.METRIC.equals(IDiagnosticAPI_BRP.INSTANCE.getUnitGroup())){
			unit = METRIC;
		}else{
			unit = "";
		}

		if(unit.isEmpty())
		{
			try {
				// The preference is matched ignoring case, so "Imperial" gives "imperial". If
				// PreferencesManager.INSTANCE is null, or an InvalidLoginException is thrown
				// (logged at FINEST), unit stays empty.
				if(PreferencesManager.INSTANCE!=null){
					String unitFromPref = PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup");
					if(unitFromPref.equalsIgnoreCase(IMPERIAL)){
						unit = IMPERIAL;
					}else if(unitFromPref.equalsIgnoreCase(METRIC)){
						unit = METRIC;
					}else{
						unit = "";
					}
				}
			} catch (InvalidLoginException e) {
				LOGGER.log(Level.FINEST, "Error while trying to get unit from Preferences Manager", e);
			}
		}

		
		// Runs here, before bind uses clusterObservable as the master of its detail observable.
		getObservbles();
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));

		tableViewerWidgetSpeedProfile = new TableViewerWidget(composite, 1,"com.quaterio.diagfw.application.view.statistics.speedProfile");

		// A single content provider is given to all three columns.
		ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		tableViewerWidgetSpeedProfile.setContentProvider(contentProvider);

		// set the font to some particular size
		tableViewerWidgetSpeedProfile.getTableViewer().getTable().setFont(Constants.FONT_12);

		TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidgetSpeedProfile.getViewerLayout();

		LOGGER.log(LoggerUtils.INTER,"... adding speed column ...");

		// Only this column is given a label provider, which turns each row's name into a
		// translated text; the other two columns pass null.
		TableViewerColumn speedName = TableHelper.INSTANCE.addColumn(
				tableViewerWidgetSpeedProfile, 
				DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME,
				contentProvider, labelProvider(), true, 
				1,
				false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().statisticsTableSpeed, tableLayout, speedName, 20, 50, true,  SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER,"... adding value column ...");
		TableViewerColumn timeColumn = TableHelper.INSTANCE.addColumn(tableViewerWidgetSpeedProfile, 
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				contentProvider, null, false, 
				0,
				false);
		TableHelper.INSTANCE.setColumnLabelAndData(TIME,
				tableLayout,
				timeColumn, 20, 50, true, SWT.RIGHT);

		LOGGER.log(LoggerUtils.INTER,"... adding unit column ...");
		// Gives the time column a weight of 20, a minimum width of 50 and makes it resizable.
		tableLayout.setColumnData(timeColumn.getColumn(), new ColumnWeightData(20, 50, true));

		TableViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(
				tableViewerWidgetSpeedProfile, 
				DataRecordPackage.Literals.NUMBER_VALUE__UNIT,
				contentProvider,
				null, false, 0,false);
		TableHelper.INSTANCE.setColumnLabelAndData(UNIT,
				tableLayout,
				unitColumn, 20, 50,  true, SWT.RIGHT);
		
		LOGGER.log(LoggerUtils.END,"END - creating content of Speed Profile tab.");

		// The copy listener is attached once the columns exist.
		ViewUtils.createCopyListener(tableViewerWidgetSpeedProfile.getTableViewer());
		return composite;
	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding data ..."); //$NON-NLS-1$
		IObservableValue viewerInput = ViewerProperties.input().observe(
				tableViewerWidgetSpeedProfile.getTableViewer());
		// No strategy is set for target to model. From model to target, the converter wraps the
		// record, which must be a CompositeDataRecordValue, in an observable list of its children,
		// so each child record becomes a row.
		dbc.bindValue(
				viewerInput,
				ObservableHelper.INSTANCE
						.createDataRecordObservable(
								"Vehicle Speed Statistics") //$NON-NLS-1$
						.observeDetail(clusterObservable),
				null, new UpdateValueStrategy() {
					@Override
					public Object convert(Object value) {
						return EMFObservables.observeList(Realm.getDefault(),
								(CompositeDataRecordValue) value,
								CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN);
					}
				});

		tableViewerWidgetSpeedProfile.sizeColumns();
		// Pushes the model's current value into the viewer input now instead of waiting for a
		// change.
		dbc.updateTargets();
		LOGGER.log(LoggerUtils.END, "END - binding data."); //$NON-NLS-1$
	}
 

	private LabelProvider labelProvider(){
		return new LabelProvider(){
			@Override
			public String getText(Object element) {
				// Rows must be Value objects. Example: the name "PA_Speed_50" with unit "metric"
				// gives the key "Speed_50_metric"; with an empty unit the key ends in "_".
				String elementNameWithUnit = ((Value)element).getName().replace("PA_","")+"_"+unit;
				return I18nHandler.INSTANCE.translate(elementNameWithUnit) ;
			}

		};
	}

}
