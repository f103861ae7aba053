/*
 * Builds a vertical sash with a bar graph on top and a tab folder below that holds the single
 * statistics tab picked by the view ID, then acts as a measurement consumer that turns incoming
 * values into bar samples. Measurements are registered with addMeasurement, fed through
 * updateMeasurement and removed with removeMeasurement, each looked up in the graph by the same id
 * object. updateBarGraph is the pull path: it reads the current value of every bar line whose id
 * is a DataRecordValue and pushes it through updateMeasurement.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.bar.BarAxisSetupComponent;
import com.jalsazo.measurement.presentation.bar.BarLine;
import com.jalsazo.measurement.presentation.bar.BarLineState;
import com.jalsazo.measurement.presentation.bar.BarXYGraph;
import com.jalsazo.measurement.presentation.component.ChangeRangeDialog;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.measurement.presentation.util.PresentationUtil;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class BarComponent implements AbsMeasurementUpdateConsumer{

	private BarXYGraph barGraph;
	private BarAxisSetupComponent barAxisSetupComponent;
	private IUpdateManager updateManager;
	
	/**
	 * Package-private tab holders; only the one whose view ID matches in the constructor is
	 * assigned, the other two stay null.
	 */
	StatisticsRPMTab rpmTab;
	StatisticsRuntimeTab runtimeTab;
	StatisticsSpeedProfileTab speedProfileTab;
	/**
	 * The logger is registered under the StatisticsRPMGraph class name, so this class's messages
	 * appear under that name.
	 */
	private static final Logger LOGGER = Logger.getLogger(StatisticsRPMGraph.class.getName());
	
	/**
	 * Creates the bar graph and the setup tab matching the given view ID.
	 */
	public BarComponent(Composite parent, IUpdateManager pUpdateManager,String ID) {
		updateManager = pUpdateManager;
		parent.setLayout(new FillLayout());
		
		 SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
		 
		 // ---Add barGraph to composite 1
			Composite componentComposite = new Composite(sashForm, SWT.NONE);
			componentComposite.setLayout(new GridLayout(12, false));

			barGraph = new BarXYGraph(componentComposite);
			
			// ---Add Setting Setup to composite 2
			Composite setUpcomposite = new Composite(sashForm, SWT.NONE);
			setUpcomposite.setLayout(new FillLayout(SWT.HORIZONTAL));
			
			final CTabFolder tabFolder=new CTabFolder(setUpcomposite, SWT.BORDER);
			tabFolder.setLayout(new FillLayout(SWT.HORIZONTAL));
			tabFolder.setSelectionBackground(Display.getCurrent().getSystemColor(
					SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
			
			
			//--- Store BarGraph Status : LIVE or IMPORTCSV
			Map<BarLineState, Boolean> barLineState = new HashMap<BarLineState,Boolean>();		
			// This one map instance is handed to whichever BarAxisSetupComponent is created below.
			barLineState.put(BarLineState.LIVE, false);
			barLineState.put(BarLineState.IMPORTCSV, true);
			
			
			// The three checks are independent, but the IDs differ, so at most one tab is built;
			// for any other ID no tab exists and getBarAxisSetupComponent returns null.
			if(ID.equals("com.quaterio.diagfw.application.view.rpmGraph")){

				CTabItem tbtmRPMProfile = new CTabItem(tabFolder, SWT.NONE);
				tbtmRPMProfile.setText(Messages.get().statisticsViewRevolutionsPerMinuteProfile);

				Composite compositeRPM = new Composite(tabFolder, SWT.NONE);
				tbtmRPMProfile.setControl(compositeRPM);
				compositeRPM.setLayout(new FillLayout(SWT.HORIZONTAL));

				rpmTab = new StatisticsRPMTab();
				// Replaces the control set two lines above, so the item shows the RPM tab's
				// content while compositeRPM stays the parent handed to the axis setup component.
				tbtmRPMProfile.setControl(rpmTab.createContent(tabFolder));
				rpmTab.bind();
				
				// Set BarComponent Setting for RPM Profile
				barAxisSetupComponent = new BarAxisSetupComponent(barGraph,compositeRPM, barLineState);
				tabFolder.setSelection(tbtmRPMProfile);
			}
			if(ID.equals("com.quaterio.diagfw.application.view.runtimeGraph")){

				CTabItem tbtmRunTime = new CTabItem(tabFolder, SWT.NONE);
				tbtmRunTime.setText(Messages.get().statisticsViewRuntime);

				Composite compositeRunTime = new Composite(tabFolder, SWT.NONE);
				tbtmRunTime.setControl(compositeRunTime);
				compositeRunTime.setLayout(new FillLayout(SWT.HORIZONTAL));
				
				runtimeTab = new StatisticsRuntimeTab();
				// As in the RPM branch, the tab's content replaces compositeRunTime as the item's
				// control.
				tbtmRunTime.setControl(runtimeTab.createContent(tabFolder));
				runtimeTab.bind();

				// Set BarComponent Setting for RunTime
				barAxisSetupComponent = new BarAxisSetupComponent(barGraph,compositeRunTime,barLineState);
				tabFolder.setSelection(tbtmRunTime);
			}
			
			if(ID.equals("com.quaterio.diagfw.application.view.statistics.speedprofileGraph")){

				CTabItem tbtmSpeedrofile = new CTabItem(tabFolder, SWT.NONE);
				tbtmSpeedrofile.setText(Messages.get().statisticsViewSpeedProfile);

				Composite compositeSpeed = new Composite(tabFolder, SWT.NONE);
				tbtmSpeedrofile.setControl(compositeSpeed);
				compositeSpeed.setLayout(new FillLayout(SWT.HORIZONTAL));
				
				speedProfileTab = new StatisticsSpeedProfileTab();
				// As in the RPM branch, the tab's content replaces compositeSpeed as the item's
				// control.
				tbtmSpeedrofile.setControl(speedProfileTab.createContent(tabFolder));
				speedProfileTab.bind();

				//Set BarComponent Setting for Speed Profile
				barAxisSetupComponent = new BarAxisSetupComponent(barGraph,compositeSpeed,barLineState);
				tabFolder.setSelection(tbtmSpeedrofile);
			}
			
			// SASH_WIDTH is a public field on SashForm, so it is set directly rather than through
			// a setter.
			sashForm.SASH_WIDTH = 5;
			sashForm.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			tabFolder.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

			// Set the weights of the SashForm items to be 60/40 to begin with
			sashForm.setWeights(new int[] { 30, 20 });
	}
	
	/**
	 * Each call builds a new menu on the graph's canvas and installs it as that canvas's menu,
	 * replacing any earlier one.
	 */
	public Menu createIntegratedPopupMenu()
	{
		if(barGraph == null){
			throw new UnsupportedOperationException("Graph Not yet created!!!!");
		}
		Menu menu = new Menu(barGraph.getCanvas());
		barGraph.getCanvas().setMenu(menu);
		addSettingMenu(menu);
		return menu;
	}
	
	/**
	 * Add Menu item
	 * @param menu
	 */

	private void addSettingMenu(Menu menu) {
		final MenuItem setting = new MenuItem(menu, SWT.PUSH);
		setting.setText(com.jalsazo.measurement.presentation.Messages.SettingMenuTitle);
		setting.setImage(PresentationUtil.getImageDescriptor("icons/Settings.png").createImage());
		setting.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				// The dialog is given this component's barGraph, so the ranges it edits belong to
				// this graph.
				ChangeRangeDialog page = new ChangeRangeDialog(Display
						.getDefault().getActiveShell(), barGraph);
				page.open();

			}
		});

	}
	
	@Override
	public void addMeasurement(final Object id, final String name,
			final String unit, final Double minValue, final Double maxValue) {
		Range yAxisRange = null;
		// A fixed y range is built only when both bounds are present and min is strictly below
		// max; for example 0 and 100 give Range(0, 100), while 5 and 5 or a missing bound leave
		// yAxisRange null.
		if (minValue != null && maxValue != null && minValue < maxValue) {
			yAxisRange = new Range(minValue, maxValue);
		}

		// New lines are always added in the LIVE state, with the name passed both as the name and
		// as the third argument.
		barGraph.addBarLine(name, unit, name, yAxisRange, id,
				BarLineState.LIVE);

	}
	
	@Override
	public void removeMeasurement(final Object id) {
		// Unknown ids are logged and ignored; known ones are first unregistered from the update
		// manager and then taken off the graph.
		BarLine line = barGraph.getBarLineByID(id);
		if (line == null) {
			LOGGER.log(Level.WARNING, "Bar Line not present to remove!!-->{0}", id);
			return;
		}

		updateManager.removeMeasurement(id, this, true);
		barGraph.removeBarLine(line);

	}
	
	public Object[] getMeasurementIDs() {
		// Returns null rather than an empty array when no update manager was supplied.
		if (updateManager == null) {
			return null;
		}
		return updateManager.getMeasurementIDs();
	}
	
	@Override
	public void updateMeasurement(final Object id, final Number xValue,
			final Number value) {

		// xValue is not used; only value's double is added as a sample, and samples for unknown or
		// hidden lines are dropped, so value must be non-null whenever the line is visible.
		BarLine barLine = barGraph.getBarLineByID(id);

		if (barLine != null && barLine.isVisible()) {
			barLine.addSample(value.doubleValue());
				return;
		}

	}

	public BarXYGraph getBarGraph(){
		return barGraph;
	}
	
	public BarAxisSetupComponent getBarAxisSetupComponent(){
		return barAxisSetupComponent;
	}

	/**
	 * The lifecycle callbacks below are empty; this component reacts only to add, update and
	 * remove calls.
	 */
	public void startUpdate() {

	}

	public void stopUpdate() {

	}

	public void pauseUpdate() {

	}

	public void clear() {

	}

	/**
	 * Unlike removeMeasurement, an unknown id here throws IllegalArgumentException instead of
	 * being logged.
	 */
	public void setFormatPattern(final Object id, final String pattern) {
		BarLine barLineByID = barGraph.getBarLineByID(id);
		if (barLineByID == null)
			throw new IllegalArgumentException("Wrong id" + id);

		barLineByID.setFormatPattern(pattern);

	}

	public String getFormatPattern(final Object id) {
		BarLine barLineByID = barGraph.getBarLineByID(id);
		if (barLineByID == null)
			throw new IllegalArgumentException("Wrong id" + id);

		return barLineByID.getFormatPattern();

	}

	public void stopUpdate(boolean waitForRunningThread) {

	}
	
	public int getBarAmount() {
		// Counts the plot area's traces rather than the entries of getBarLineList.
		return barGraph.getPlotArea().getTraceList().size();
	}

	/**
	 * Uses the current time in milliseconds as the x value, and skips lines whose id is not a
	 * DataRecordValue or whose value converts to null.
	 */
	public void updateBarGraph()
	{
		List<BarLine> barLineList = this.getBarGraph().getBarLineList();
		//--- Input to Graph from  DataRecordValue
		for (BarLine barLine : barLineList) {
			
			Object id = barLine.getBarLineID();
			if (id instanceof DataRecordValue) {
				Number number = getValue((DataRecordValue) id);
				
				if (number != null) {
					this.updateMeasurement(id, new Date().getTime(), number);
				}
			}
		}

	}
	
	/**
	 * IntegerValue becomes a double, DoubleValue is returned as is, and StringValue becomes 1 for
	 * ON, TRUE, ACTIVE or ACTIVATED in any case and 0 otherwise, so "on" gives 1 and "OFF" gives
	 * 0; a null value or any other subtype gives null.
	 */
	private Number getValue(final DataRecordValue<?> dataRecordValue) {
		if (dataRecordValue instanceof IntegerValue) {
			IntegerValue dataRecord = (IntegerValue) dataRecordValue;

			if (dataRecord.getValue() != null) {
				return ((Integer) dataRecord.getValue()).doubleValue();
			}
		} else if (dataRecordValue instanceof DoubleValue) {
			DoubleValue dataRecord = (DoubleValue) dataRecordValue;

			if (dataRecord.getValue() != null) {
				return (Number) dataRecord.getValue();
			}
		} else if (dataRecordValue instanceof StringValue) {
			StringValue dataRecord = (StringValue) dataRecordValue;

			if (dataRecord.getValue() != null) {
				// Any other text falls through to 0, so a StringValue never yields null once its
				// value is set.
				int intValue = 0;
				if ("ON".equalsIgnoreCase((String) dataRecord.getValue())
						|| "TRUE".equalsIgnoreCase((String) dataRecord.getValue())
						|| "ACTIVE".equalsIgnoreCase((String) dataRecord.getValue())
						|| "ACTIVATED".equalsIgnoreCase((String) dataRecord
								.getValue())) {
					intValue = 1;
				}

				return intValue;
			}
		}
		return null;
	}

}
