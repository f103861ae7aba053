/*
 * Base SWT composite for measurement gauges that ties live refresh to the shell's activation state
 * and gives subclasses shared lookup and coloring helpers. The constructor reads the unit group
 * from preferences and registers a shell listener that calls startRefresh and stopRefresh, both
 * working through the UpdateManager held by the GraphFactory. Subclasses find a device on an
 * active VCI with getDevice, then its records with getDataRecord, which also collects each hit.
 * The two fill-color methods map a thermometer or tank value onto threshold colors.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.component.TankComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.jalsazo.measurement.presentation.component.ThermometerFigureChanged;
import com.quaterio.diagfw.application.commons.MeasurementDataProvider;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.csstudio.swt.widgets.figures.TankFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public abstract class GraphComposite extends Composite {

	private static final java.util.logging.Logger LOGGER = Logger.getLogger(GraphComposite.class.getName());
	/**
	 * Filled by getDataRecord on each successful lookup, so looking up the same name twice stores
	 * the record twice.
	 */
	List<DataRecordValue<?>> dataRecordValues = new ArrayList<>();
	public Device device;
	protected GraphFactory factory = new GraphFactory();
	protected UnitConverter.UnitGroup unitGroup;

	/**
	 * Outer limits are red, inner limits magenta, in-range green; these are default-display system
	 * colors, so they are shared rather than created here.
	 */
	static final Color LOLO_COLOR = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	static final Color LO_COLOR = Display.getDefault().getSystemColor(SWT.COLOR_MAGENTA);
	static final Color HI_COLOR = Display.getDefault().getSystemColor(SWT.COLOR_MAGENTA);
	static final Color HIHI_COLOR = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	static final Color OPTIMIM_COLOR = Display.getDefault().getSystemColor(SWT.COLOR_GREEN);

	public void stopRefresh()
	{
		// Acts only once the factory has an update manager with measurement IDs.
		if(((UpdateManager)factory.getUpdateManager())!=null&& ((UpdateManager)factory.getUpdateManager()).getMeasurementIDs()!=null)
		{
			((UpdateManager)factory.getUpdateManager()).getMeasurementUpdater().shutdownUpdater();
			// The graph update thread is a static field of MeasurementDataProvider, so this halts
			// one thread shared by every composite, not one owned by this instance.
			if( MeasurementDataProvider.graphUpdateThread!=null && MeasurementDataProvider.graphUpdateThread.isAlive())
			{
				MeasurementDataProvider.graphUpdateThread.stop();
				MeasurementDataProvider.graphUpdateThread.suspend();
			}
		}
	}
	
	public void startRefresh()
	{
		// Same guard as stopRefresh; only the measurement updater is restarted here, and the
		// shared graph update thread is left as it is.
		if(((UpdateManager)factory.getUpdateManager())!=null&& ((UpdateManager)factory.getUpdateManager()).getMeasurementIDs()!=null)
		{
			((UpdateManager)factory.getUpdateManager()).getMeasurementUpdater().startUpdater();
		}
	}
	
	public GraphComposite(Composite parent, int style) {
		super(parent, style);
		// Read once at construction, so later preference changes do not reach this instance.
		this.unitGroup = getUnitGroup();
		// Refresh runs only while the shell is active. It restarts on activation only in a
		// "measurements" perspective in VCI mode, and deactivation always stops it. The listener
		// is removed when this composite is disposed.
		final Shell shell = this.getShell();
		final ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
				super.shellActivated(e);
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IPerspectiveDescriptor desc = page.getPerspective();
				if (desc.getId().contains("measurements") && VciSourceProvider.INSTANCE.isVciMode()) {
					startRefresh();
				}
			}

			public void shellDeactivated(ShellEvent e) {
				super.shellDeactivated(e);
				stopRefresh();
			}
		};
		shell.addShellListener(shellListener);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// The shell can already be gone when this composite is disposed, and calling it
				// then would throw.
				if (!shell.isDisposed()) {
					shell.removeShellListener(shellListener);
				}
			}
		});
	}

	/**
	 * Searches only active VCIs and returns the first device whose base variant name matches;
	 * String.matches treats the argument as a regular expression over the whole name. Returns null
	 * with no open project or no match.
	 */
	protected Device getDevice(String deviceVaraintName) {
		Project project = ProjectHandler.INSTANCE.getProject();
		if (project != null) {
			EList<VCI> vcis = project.getVcis();
			for (VCI vci : vcis) {
				if (vci.isActive()) {
					EList<Device> devices = vci.getAllDevices();
					for (Device device : devices)
						if (device.getBaseVariantName().matches(deviceVaraintName))
							return device;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Matches the record name exactly; with a null UDID nothing matches and null is returned.
	 */
	protected DataRecordValue<?> getDataRecord(Device device, String UDID) {
		EList<DataRecordValue<?>> drecord = device.getAllDataRecordValues();
		for (DataRecordValue<?> dr : drecord) {
			if (UDID != null && UDID.equals(dr.getName())) {
				dataRecordValues.add(dr);
				return dr;
			}
		}
		return null;
	}

	UnitConverter.UnitGroup getUnitGroup() {
		String units = null;
		try {
			units = PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup");
		} catch (InvalidLoginException ile) {
			LOGGER.log(Level.INFO, "Errog during access to unit group from preferences." , ile);
		}
		// Any value other than exactly "imperial", including null after a login failure, selects
		// METRIC.
		return "imperial".equals(units) ? UnitConverter.UnitGroup.IMPERIAL : UnitConverter.UnitGroup.METRIC;
	}

	protected void updateFillColorForThermometer(ThermometerComponent thermometerComponent) {
		ThermometerFigureChanged thermometerChanged = thermometerComponent.getThermometer();
		// Hidden limits become NaN, and every comparison with NaN is false, so a hidden limit
		// never picks a color.
		double loLevel = thermometerChanged.isShowLo() ? thermometerChanged.getLoLevel() : Double.NaN;
		double lolo = thermometerChanged.isShowLolo() ? thermometerChanged.getLoloLevel() : Double.NaN;
		double hiLevel = thermometerChanged.isShowHi() ? thermometerChanged.getHiLevel() : Double.NaN;
		double hihi = thermometerChanged.isShowHihi() ? thermometerChanged.getHihiLevel() : Double.NaN;
		Color fillColor = OPTIMIM_COLOR;
		// With range coloring disabled the fill stays green whatever the value.
		if (!thermometerComponent.getRangeSettingBean().isDisableRangeColorEnabled()) {
			// Example with lolo 10, lo 20, hi 80, hihi 90: 5 gives red, 15 magenta, 50 green, 85
			// magenta, 95 red. With lolo hidden, 15 is painted red, because lo is then the
			// outermost low limit.
			if (thermometerChanged.getValue() <= lolo) {
				fillColor = LOLO_COLOR;
			} else if (thermometerChanged.getValue() <= loLevel) {
				fillColor = thermometerChanged.isShowLolo() ? LO_COLOR : LOLO_COLOR;
			} else if (thermometerChanged.getValue() >= hihi) {
				fillColor = HIHI_COLOR;
			} else if (thermometerChanged.getValue() >= hiLevel) {
				fillColor = thermometerChanged.isShowHihi() ? HI_COLOR : HIHI_COLOR;
			}
		}
		// The figure is only written when the color actually differs.
		if (!fillColor.equals(thermometerChanged.getFillColor())) {
			thermometerChanged.setFillColor(fillColor);
		}
	}

	/**
	 * Same threshold rules as the thermometer method, applied to a TankFigure.
	 */
	protected void updateFillColorFotTank(TankComponent tankComponent) {
		TankFigure tankChanged = tankComponent.getTank();
		double loLevel = tankChanged.isShowLo() ? tankChanged.getLoLevel() : Double.NaN;
		double lolo = tankChanged.isShowLolo() ? tankChanged.getLoloLevel() : Double.NaN;
		double hiLevel = tankChanged.isShowHi() ? tankChanged.getHiLevel() : Double.NaN;
		double hihi = tankChanged.isShowHihi() ? tankChanged.getHihiLevel() : Double.NaN;
		Color fillColor = OPTIMIM_COLOR;
		if (!tankComponent.getRangeSettingBean().isDisableRangeColorEnabled()) {
			if (tankChanged.getValue() <= lolo) {
				fillColor = LOLO_COLOR;
			} else if (tankChanged.getValue() <= loLevel) {
				fillColor = tankChanged.isShowLolo() ? LO_COLOR : LOLO_COLOR;
			} else if (tankChanged.getValue() >= hihi) {
				fillColor = HIHI_COLOR;
			} else if (tankChanged.getValue() >= hiLevel) {
				fillColor = tankChanged.isShowHihi() ? HI_COLOR : HIHI_COLOR;
			}
		}
		if (!fillColor.equals(tankChanged.getFillColor())) {
			tankChanged.setFillColor(fillColor);
		}
	}

}
