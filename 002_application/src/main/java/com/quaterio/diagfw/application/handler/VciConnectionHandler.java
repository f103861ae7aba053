/*
 * Tracks VCIs reported by the runtime VCI manager and mirrors them into the current project model.
 * connect shows a progress dialog that runs getAvailableVCIs, which restarts the manager through
 * initVciManager, turns its VCIData entries into VCI model objects and stores the result in the
 * shared vcis field. The removeVci and addVci overrides handle single VCIs. Removal puts the
 * diagnostic API into disconnected mode unless it is in file mode. Addition reactivates a project
 * VCI of the same name, or creates one and queues a VCI scan on the UI thread.
 * simulationModeEnabled decides whether simulation-type VCIs are treated like hardware ones.
 */
package com.quaterio.diagfw.application.handler;

import asam.d.MCDException;

import com.jalsazo.mcd3d.api.d.In2sMCDServerApi;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.WinRegistry;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class VciConnectionHandler extends AbstractVciConnectionHandler {

	private static final Logger LOGGER = Logger.getLogger(VciConnectionHandler.class.getName());
	/**
	 * Off by default; while false, addVci ignores simulation-type VCIs and getAvailableVCIs does
	 * not add them to the project, though it still records them in Simvcis.
	 */
	private boolean simulationModeEnabled = false;

	public void setSimulationMode(boolean isSimulationMode) {
		simulationModeEnabled  = isSimulationMode;

	}
	/**
	 * Shared instance through which the cached VCI state below is reached.
	 */
	public static final VciConnectionHandler INSTANCE = new VciConnectionHandler();

	private VciManager vciManager;
	/**
	 * connect assigns whatever getAvailableVCIs returns, so this is null when the manager lists no
	 * VCIs; getAvailableVCIs also stores its own non-null list here.
	 */
	List<VCI> vcis;
	/**
	 * The simulation VCI most recently built in the getAvailableVCIs loop; it is set even when
	 * simulation mode is off.
	 */
	VCI Simvcis;

	public List<VCI> getVcis() {
		return vcis;
	}

	public VCI getSimulatorVCI() {
		return Simvcis;
	}
	@Override
	protected void removeVci(VCIData vciData) {		
		// Unless running in file mode, switch to disconnected mode
		ExecutionModeEnum currentExecutionModeEnum = IDiagnosticAPI_BRP.INSTANCE.getExecutionMode();
		// Enum names are compared as strings, ignoring case; every mode other than FILE, including
		// DISCONNECTED itself, is set to DISCONNECTED.
		if(!ExecutionModeEnum.FILE.toString().equalsIgnoreCase(currentExecutionModeEnum.toString())){
			IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.DISCONNECTED);
		}
		EcmVciDisconnectionMessageHandler.EINSTANCE.showErrorMessage();
	}

	@Override
	protected void addVci(VCIData vciData) {

		LOGGER.log(Level.FINE,"Shutdown VCI manager Start from addVci");
		// The manager is shut down first, even when the new VCI is then ignored as a simulation
		// one.
		super.shutdownVciManager(new NullProgressMonitor());
		LOGGER.log(Level.FINE,"Shutdown VCI manager End from addVci");

		if (vciData.getVciType().isSimulation() && !simulationModeEnabled) {
			return;
		}

		String vciName = vciData.getName();
		// Matching is by name only: a project VCI with the same name is reactivated, and no new
		// VCI is created or scanned.
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vciName.equals(vci.getName())) {
				vci.setActive(true);
				return;
			}
		}

		VCI vci = addVciToProject(vciData);

		vci.setActive(true);

		// Start scanning the VCIs on the UI thread
		Display.getDefault().asyncExec(
                new Runnable() {
                    public void run() {
                        try {
                           // execute gets a null event, and the scan runs later on the UI thread,
                           // after addVci has returned.
                           ScanVCIsAction.EINSTANCE.execute(null);
                        } catch (ExecutionException e) {
                            LOGGER.log(LoggerUtils.ERROR, "Failed to begin scanning procedure at startup.", e);
                        }

                    };
                });

	}


	/**
	 * Builds a VCI from the runtime data and appends it to the current project's VCI list. The
	 * card label joins name and serial with a space, so name "A" and serial "123" give "A 123".
	 * The driver version is read from the registry on each call.
	 */
	protected VCI addVciToProject(VCIData vciData) {
		VCI connectedVci;
		connectedVci = CoreFactory.eINSTANCE.createVCI();
		connectedVci.setName(vciData.getName());
		connectedVci.setType(vciData.getVciType().toString());
		connectedVci.setId(vciData.getHardwareSerialNumber());
		connectedVci.setVciCard(vciData.getName() + " " + vciData.getHardwareSerialNumber());
		connectedVci.setVciDriverVersion(getVCIDriverVersion());
		connectedVci.setFirmwareName(vciData.getFirmwareName());
		connectedVci.setFirmwareVersion(vciData.getFirmwareVersion());
		ProjectHandler.INSTANCE.getProject().getVcis().add(connectedVci);
		return connectedVci;
	}

	/**
	 * Connects to the available VCIs and returns them.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		return connect();
	}


	/**
	 * fork is false, so the work runs on the calling thread, and cancel is allowed. Failures are
	 * only logged, and the method returns whatever vcis then holds, which can be the previous list
	 * or null.
	 */
	public List<VCI> connect() {
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(null);
		try {
			progressMonitorDialog.run(false, true,
					new IRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							// One unit of work in total, matched by the worked(1) near the end of
							// getAvailableVCIs.
							monitor.beginTask("", 1);
							vcis = getAvailableVCIs(monitor);
							monitor.done();
						}
					});
		} catch (InvocationTargetException e1) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to get list of available VCIs.", e1);	
		} catch (InterruptedException e1) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to get list of available VCIs.", e1);	
		}
		return vcis;
	}

	/**
	 * Returns null when the manager lists no VCIs. Otherwise it returns a list with at most one
	 * entry, and the project's VCI list is replaced by that same entry.
	 */
	public List<VCI> getAvailableVCIs(IProgressMonitor localMonitor) {

		List<VCI> connectedVcis = new ArrayList<VCI>();
		Collection<VCIData> localVcis;
		// A manager that is already running is shut down first, so initVciManager below starts a
		// new one.
		if(vciManager != null){
			LOGGER.log(Level.FINE,"Shutdown VCI manager Start from getAvailableVCIs");
			super.shutdownVciManager(new NullProgressMonitor());
			LOGGER.log(Level.FINE,"Shutdown VCI manager END from getAvailableVCIs");
			Display.getDefault().asyncExec(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(750);
					} catch (InterruptedException e) {
						LOGGER.log(LoggerUtils.ERROR, "Failed to un-initialize VCIs.", e);	
					}

				}

			});
		}
		
        LOGGER.log(Level.FINE,"init VCI manager START from getAvailableVCIs");
		vciManager = initVciManager(new NullProgressMonitor());
		LOGGER.log(Level.FINE,"init VCI manager END from getAvailableVCIs");
		if (vciManager != null) {
			try {
				// An empty list ends the method with null, before the monitor tick, leaving the
				// project's VCIs and the vcis field untouched.
				if(vciManager.getAvailableVCIs().isEmpty()){
					return null;
				}
				// The HashSet drops VCIData entries that are equal, and its iteration order
				// decides which VCI is picked below.
				localVcis = new HashSet<VCIData>();
				vciManager.refreshVCIs();
				vciManager.refreshVCIs();
				localVcis.addAll(vciManager.getAvailableVCIs());						
				for (VCIData vciData : localVcis) {
					String vciName = vciData.getName();

					// Simulation VCIs are recorded in Simvcis here without touching the project.
					if (vciData.getVciType().isSimulation()) {
						VCI connectedVci;
						connectedVci = CoreFactory.eINSTANCE.createVCI();
						connectedVci.setName(vciData.getName());
						connectedVci.setType(vciData.getVciType().toString());
						connectedVci.setId(vciData.getHardwareSerialNumber());
						connectedVci.setVciCard(vciData.getName() + " " + vciData.getHardwareSerialNumber());
						connectedVci.setVciDriverVersion(getVCIDriverVersion());
						connectedVci.setFirmwareName(vciData.getFirmwareName());
						connectedVci.setFirmwareVersion(vciData.getFirmwareVersion());
						Simvcis = connectedVci;
					}
					// Accepts non-simulation VCIs, or any VCI in simulation mode, but only while
					// the list is still empty. With two hardware VCIs, for example, the first one
					// iterated is added and the second is skipped.
					if ((!vciData.getVciType().isSimulation() || simulationModeEnabled)&&connectedVcis.size() != 1) {
						testVciConnection();
						VCI connectedVci = null;					
						Project project	= ProjectHandler.INSTANCE.getProject();
						// Clearing the project's VCIs first leaves the project holding only the
						// VCI added next.
						project.getVcis().clear();
						if (connectedVci == null){
							connectedVci = addVciToProject(vciData);
						}
						connectedVcis.add(connectedVci);						
					}
				}

			} catch (MCDRMException e) {
				LOGGER.log(LoggerUtils.ERROR, "Could not prepare interface ot get available VCIs.", e);
			}
		} else {
			LOGGER.warning("VCI manager not available");
		}


		// When no collected VCI is active, the first one is activated, so the single chosen VCI
		// always ends up active.
		if(connectedVcis != null && !connectedVcis.isEmpty()){
			boolean oneActive = false;
			for (VCI vci : connectedVcis) {
				if (vci.isActive()) {
					oneActive = true;
					break;
				}
			}
			if (!oneActive) {
				VCI firstVCI = connectedVcis.get(0);
				if (firstVCI != null) {
					firstVCI.setActive(true);
				}
			}
		}



		if(localMonitor != null)
			localMonitor.worked(1);
		// Storing the list here keeps getVcis current even when this is called outside connect.
		vcis = connectedVcis;
		return connectedVcis;

	}

	private void testVciConnection() {
		// Placeholder for testing the VCI connection; currently does nothing

	}
	/**
	 * A runtime-manager failure is logged and gives an empty list; vciManager is only assigned in
	 * getAvailableVCIs.
	 */
	public Collection<VCIData> getConnectedVCIs() {
		try {
			return vciManager.getConnectedVCIs();
		} catch (MCDRMException e) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to get list of connected VCIs.", e);
			return Collections.emptyList();
		}
	}
	/**
	 * A failed device scan is logged, and the base class's manager is still returned.
	 */
	@Override
	public VciManager initVciManager(IProgressMonitor monitor) {

		startupVciManager(monitor);
		try {
			In2sMCDServerApi.scanDevices();
		} catch (MCDException e) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to scan devices.", e);
		}
		return getVciManager();
	}

	public void closeAllComChannels() {

		// Drops every link held by the runtime objects manager of the base class's connection
		// service.
		super.rtConnectionService.getRtObjectsManager().clearAllLinks();
	}
	/**
	 * Walks the uninstall subkeys and stops at the first whose DisplayName contains "IXXAT",
	 * returning its DisplayVersion. It returns an empty string when nothing matches or a registry
	 * read throws.
	 */
	public String getVCIDriverVersion() {
		String displayVersion="";
		try {
			// Check only key unique to IXXAT hardware.
			// -2147483646 (0x80000002) is HKEY_LOCAL_MACHINE, 256 selects the 64-bit registry view
			String key1 = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";
			List<String> subValues = WinRegistry.readStringSubKeys(
					-2147483646, key1, 256);// Read all SubKeys
			for (String subValue : subValues) {
				String productName = WinRegistry.readString(
						-2147483646, key1 + subValue + "\\", 
						"DisplayName", 256);// retrieving the displayName
				if (productName != null) {
					if (productName.contains("IXXAT")) {
						displayVersion =WinRegistry.readString(
								-2147483646, key1 + subValue
								+ "\\", "DisplayVersion",
								256);// retrieving DisplayVersion from registry

						break;
					}
				}
			}

		} catch (Exception exception) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to get the keys from Registry", exception);			
		}
		return displayVersion;
	}

	public void shutDownVCIManager() {
		// Passes a null monitor to the base-class shutdown, where the other callers here pass a
		// NullProgressMonitor.
		super.shutdownVciManager(null);
	}

}
