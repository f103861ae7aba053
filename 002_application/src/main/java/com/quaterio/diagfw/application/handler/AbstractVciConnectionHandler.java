package com.quaterio.diagfw.application.handler;

import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.rtmanager.shared.state.VciStateListener;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base handler managing the connection to VCIs through the RT connection
 * service.
 */
public abstract class AbstractVciConnectionHandler extends  AbstractHandler {
	
	private static final Logger LOGGER = Logger.getLogger(AbstractVciConnectionHandler.class.getName());
	
	public RTConnectionService rtConnectionService;
	
	/**
	 * The same listener object is added in startupVciManager and removed in shutdownVciManager, so
	 * it must not be replaced between the two calls.
	 */
	protected VciStateListener vciStateListener = new VciStateListener() {
		@Override
		public void vciRemoved(VCIData removeVci) {
			AbstractVciConnectionHandler.this.removeVci(removeVci);
		}
		@Override
		public void newVciAvailable(VCIData newVci) {
			AbstractVciConnectionHandler.this.addVci(newVci);
		}
	};
	
	
	/**
	 * Constructor of selected VCI
	 */
	public AbstractVciConnectionHandler() {
		super();
		// This overridable method runs from the constructor, before any subclass fields are
		// initialized.
		rtConnectionService = createRtConnectionService();
	}
	/**
	 * This method initialize vciManager
	 * 
	 * @param monitor
	 *            monitor class which manage progressBar
	 * @return the VCI manager, or null if no RT connection service exists
	 */
	public VciManager initVciManager(IProgressMonitor monitor) {
		LOGGER.log(Level.FINE, "Shutdown VCI manager Start from initVciManager");
		// Shut down first so that startup sees a disconnected service. startupVciManager does
		// nothing when the service is already connected.
		this.shutdownVciManager(monitor);
		LOGGER.log(Level.FINE, "Shutdown VCI manager End from initVciManager");
		this.startupVciManager(monitor);
		// This can return null when no RT connection service exists.
		return getVciManager();
	}
	/**
	 * This method creates the RT connection service and a local instance of it
	 * 
	 * @return Returns the RTConnection Service object.
	 */
	protected RTConnectionService createRtConnectionService() {
		
		long start = System.currentTimeMillis();
		RTConnectionService rtConnectionService = IDiagnosticAPI.INSTANCE.getRTConnService();
		
		try {
			// A failure here is only logged, and the service is still returned and used.
			rtConnectionService.createLocalInstance();
		} catch (Exception e) {
			LOGGER.log(LoggerUtils.ERROR, "Could not create local instance of RT connection service",e);
		}

		LOGGER.log(Level.FINE, "create RtConnectionService" + rtConnectionService.toString());
		
		long end = System.currentTimeMillis();
		long totalRTConnectionTime = end- start;

		LOGGER.log(Level.FINE, "*****  Performance ***** - Total RT connection time" + totalRTConnectionTime + "ms");
		return rtConnectionService;
	}
	
	/**
	 * This method connects to the VCIs, registers the VCI listener and
	 * prepares the VCI interface
	 * 
	 * @param monitor
	 *            monitor class which manage progressBar
	 * @return boolean, true if the VCI interface was prepared
	 */
	protected boolean startupVciManager(IProgressMonitor monitor) {
		boolean isPrepared = false;
		if (this.rtConnectionService != null) {
			// When the service is already connected, the listener is not added again and false is
			// returned.
			if (!this.rtConnectionService.isConnected()) {
							
				try {
					this.rtConnectionService.connectToVcis(monitor);
				} catch (Exception e) {
					LOGGER.log(Level.WARNING, "Exception while re-connecting to RT service.", e);
				}
										
				// This runs even if connectToVcis threw.
				VciManager vciManager = this.rtConnectionService.getVciManager();
				vciManager.addListener(vciStateListener);
				try {
					vciManager.prepareInterface();
					isPrepared = true;
				} catch (MCDRMException e) {
					LOGGER.log(Level.WARNING, "Exception while preparing VCI interface", e);
				}
			} else {
				LOGGER.fine("RT Connection Service is already connected.");
			}
		} else {
			LOGGER.warning("RT Connection Service could not be found.");
		}

		return isPrepared;
	}
	
	/**
	 * This method shutdown vciManager and return its status  disconnect from rtconnectionservice
	 * @param monitor
	 *            monitor class which manage progressBar
	 * @return boolean, true if the VCI manager was shut down cleanly
	 */
	protected boolean shutdownVciManager(IProgressMonitor monitor) {

		boolean isCleanedUp = false;

		if (this.rtConnectionService != null && this.rtConnectionService.isConnected()) {
			LOGGER.log(Level.FINE, "Shutdown VCI manager START");
			VciManager vciManager = this.rtConnectionService.getVciManager();
			vciManager.removeListener(vciStateListener);
			boolean isUnprepared = false;
			try {
				vciManager.unprepareInterface();
				isUnprepared = true;
			} catch (MCDRMException e) {
				LOGGER.log(Level.WARNING, "Exception while unpreparing VCI interface", e);
			}
			// Disconnect is attempted only after unprepare succeeds. If unprepare fails, the
			// service stays connected and the listener has already been removed.
			if (isUnprepared) {
				boolean isDisconnected = false;
				try {
					this.rtConnectionService.disconnect(monitor);
					isDisconnected = true;
				} catch (Exception e) {
					LOGGER.log(Level.WARNING, "Exception while re-connecting to RT service", e);
				}
				if (isDisconnected) {
					isCleanedUp = true;
					LOGGER.log(Level.FINE, "Shutdown VCI manager END");
				}
			}
		} else {
			// This is also reached when the service exists but is not connected, and the method
			// then returns false.
			LOGGER.warning("RT Connection Service could not be found");
		}
		return isCleanedUp;

	}
	
	/**
	 * This method return the value for the vciManager . returning the
	 * rtConnectionService.getVciManager()
	 * 
	 * @return returns VciManager ,Return type of VciManager
	 */
	public VciManager getVciManager() {
		VciManager vciManager = null;

		if (this.rtConnectionService != null) {
			vciManager = this.rtConnectionService.getVciManager();
		}
		return vciManager;
	}
	/**
	 * 
	 * Method to be called when a new VCI becomes available.
	 * 
	 * @param vciData the new VCI
	 */
	protected abstract void addVci(VCIData vciData);
	
	protected abstract void removeVci(VCIData vciData);
}
