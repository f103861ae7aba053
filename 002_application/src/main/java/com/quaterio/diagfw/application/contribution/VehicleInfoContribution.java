/*
 * Puts a toolbar label into the workbench window that shows the vehicle key state and battery
 * voltage, and keeps the health-mismatch state the health views read. bind() starts an Eclipse Job
 * that calls runJob() every two seconds. runJob() reads the voltage and key state and hands the
 * joined text to the UI thread. In VCI mode the key-state read also calls
 * checkIfHealthStatusChange(), which updates the shared mapHandleMismatch map and tells listeners
 * and the topology view. handleMismatch() builds that map and must run before the methods that
 * synchronize on it or iterate it, because the map starts as null.
 */
package com.quaterio.diagfw.application.contribution;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsActionUtil;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.HealthView;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.topology.VehicleEditPart;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.OTXExecuter;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

/**
 * Label control to show Vehicle Battery Voltage and ECU state in header. It is
 * used to show the values on label and if not there then empty label will be
 * shown.
 */
public class VehicleInfoContribution extends WorkbenchWindowControlContribution {
    /** Logger LOGGER instance. */
    private static final Logger LOGGER = Logger.getLogger(VehicleInfoContribution.class.getName());
    
    /** The map handle mismatch. */
    private Map<NavigationElement, Boolean> mapHandleMismatch = null;
    
    /** The handle mismatch sequences filtered. */
    private List<NavigationElement> handleMismatchSequencesFiltered = new ArrayList<NavigationElement>();
    
    /** The handle mismatch sequences filtered_ previous. */
    private List<NavigationElement> handleMismatchSequencesFiltered_Previous = new ArrayList<NavigationElement>();
    
    /** The health listeners. */
    private List<HealthUpdateNotifier> healthListeners = new ArrayList<HealthUpdateNotifier>();
    
    /** The e instance. */
    public static VehicleInfoContribution eINSTANCE;

    /**
     * Instantiates a new vehicle info contribution.
     */
    public VehicleInfoContribution() {
        // Each new instance replaces the static handle, so eINSTANCE always refers to the most
        // recently created contribution; other classes reach the health map through it.
        eINSTANCE = this;
    }

    /** The Constant REFRESH_TIME_IN. */
    // Refresh every 2 sec
    protected static final int REFRESH_TIME_IN = 2 * 1000;

    /** The label. */
    Label label;
    
    /** The container. */
    Composite container;

    /**
     * Creates the control.
     *
     * @param parent the parent
     * @return the control
     */
    @Override
    protected Control createControl(Composite parent) {
        // The label sits in its own composite so that the grid layout can centre it and give it a
        // minimum width inside the toolbar slot.
        container = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(1, false);
        // A zero horizontal margin keeps the label flush with the edges of the toolbar item.
        layout.marginWidth = 0;
        container.setLayout(layout);

        label = new Label(container, SWT.NONE);
        // The e4 CSS engine reads this data key, so themes can style the label by the id
        // "VehicleInfo".
        label.setData("org.eclipse.e4.ui.css.id", "VehicleInfo");

        // The minimum width of 450 pixels reserves room for the combined key and voltage text, so
        // the toolbar does not resize every time the text changes length.
        GridDataFactory.fillDefaults().grab(true, true).align(SWT.CENTER, SWT.CENTER).minSize(450, SWT.DEFAULT)
                .applyTo(label);

        return container;
    }

    /**
     * Bind.
     */
    public void bind() {
        // The job is created only once, so calling bind() again after unbind() reschedules the
        // same Job object instead of making a second updater.
        if (job == null) {
            job = new Job("Update") {

                @Override
                protected IStatus run(IProgressMonitor monitor) {
                    // Does the reads and the label update on the job's worker thread; runJob()
                    // catches its own exceptions, so the reschedule on the next line is still
                    // reached when a read fails.
                    runJob();
                    // The job reschedules itself at the end of each run, which gives a fixed gap
                    // of REFRESH_TIME_IN (2000 ms) between the end of one run and the start of the
                    // next, rather than a fixed rate.
                    job.schedule(REFRESH_TIME_IN); // run again after the refresh interval
                    return Status.OK_STATUS;
                }

            };
        }
        // The first run also waits the full interval, so the label stays empty for about two
        // seconds after bind().
        job.schedule(REFRESH_TIME_IN);
    }

    /** The job. */
    public Job job;

    /**
     * Run job.
     */
    protected void runJob() {
        try {
            // Read Battery Voltage only if any other OTX is not running
            if (OTXExecuter.NoOfOtxRunningOtherThanCyclic.get() <= 0) {
                // This block runs only when the counter of non-cyclic OTX runs is zero or below;
                // while any other OTX is running, the whole cycle is skipped and the label keeps
                // its previous text.
                String batteryVoltage = getValue();
                // The call sits between the voltage read and the key-state read, so it runs after
                // any model update made by getValue() and before the key state is read.
                IDiagnosticAPI_BRP.INSTANCE.setIsVehicleInLowBatteryState();
                String keyStatus = getKeyStatus();
                // getKeyStatus() never returns null, so the combined text always starts with the
                // key part; the voltage part is added only when getValue() found a value.
                final String value = combineKeyAndVoltageValue(keyStatus, batteryVoltage);
                // The shell's display is fetched on the worker thread; SWT widgets may only be
                // touched on the UI thread, so the actual setText is posted with asyncExec.
                Display display = getWorkbenchWindow().getShell().getDisplay();

                if (display != null) {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            // The label can be disposed between the post and the run, for example
                            // when the window closes, so the runnable checks again on the UI
                            // thread.
                            if (label != null && !label.isDisposed()) {
                                // A null combined value clears the label instead of passing null
                                // to setText.
                                if (value != null) {
                                    label.setText(value);
                                } else {
                                    label.setText("");
                                }
                            } else {
                                LOGGER.warning("Label is disposed");
                            }
                        }
                    });
                }
            }
        } catch (Exception exception) {
            // Any failure in the cycle, including an empty VCI list reached in getValue(), ends
            // here; only the exception message is logged and the job still reschedules itself.
            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage.", exception.getMessage());
        }

    }

    /**
     * Unbind.
     */
    public void unbind() {
        if (job != null) {
            // Cancelling removes a pending scheduled run; unbind() does nothing if bind() was
            // never called, because job is still null.
            job.cancel();
        }
    }


    @Override
    public void dispose() {
        // The job is stopped before the control is disposed, so no new cycle is scheduled against
        // a label that is going away.
        unbind();
        super.dispose();
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    protected String getValue() {
        // The voltage is shown only when the navigation filter for the current-voltage toolbar
        // entry is valid; otherwise the method returns null and the label shows only the key part.
        if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.scanning.toolbar.currentVoltage")) {
            // Get the vehicle
            executorForVehicleVoltage();
            // Only the last VCI in the project is examined. With an empty VCI list the index
            // becomes -1 and the resulting exception is caught in runJob().
            int vcSize = ProjectHandler.INSTANCE.getProject().getVcis().size();
            VCI vci = ProjectHandler.INSTANCE.getProject().getVcis().get(vcSize - 1);
            EList<Device> devices = vci.getAllDevices();
            if (devices != null) {
                // Extract vehicle voltage
                Iterator<Device> devicesIterator = devices.iterator();
                while (devicesIterator.hasNext()) {
                    Device device = devicesIterator.next();
                    Iterator<DataRecordValue<?>> dataRecordItr = device.getAllDataRecordValues().iterator();
                    while (dataRecordItr.hasNext()) {
                        DataRecordValue<?> dataRecordValue = dataRecordItr.next();
                        // The search stops at the first data record value whose name contains
                        // "VehicleVoltage", going through the devices and their values in list
                        // order; later matches are ignored.
                        if (dataRecordValue.getName().contains("VehicleVoltage")) {

                            // For example, a stored value of 12.4 gives the localised
                            // battery-voltage caption, a space, then "12.4".
                            return Messages.get().batteryVoltage + " " + dataRecordValue.getValue();
                        }
                    }
                }
            }

        }

        // Reached when the filter is invalid, the device list is null, or no value name contains
        // "VehicleVoltage".
        return null;

    }
    
    /**
     * Gets the key status.
     *
     * @return the key status
     */
    protected String getKeyStatus() {
        // In VCI mode this holds the live reading; it stays null in file mode and whenever the
        // filter is invalid or the read throws, which leads to the "-" fallback at the end.
        Object result = null;
        if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.scanning.toolbar.keyStatus")) {
            // In file mode (not VCI mode) the key state is taken from data already stored in the
            // model instead of running an OTX.
            if (!VciSourceProvider.INSTANCE.isVciMode()) {
                int vcSize = ProjectHandler.INSTANCE.getProject().getVcis().size();
                VCI vci = ProjectHandler.INSTANCE.getProject().getVcis().get(vcSize - 1);
                EList<Device> devices = vci.getAllDevices();
                for (Device device : devices) {
                    // Extract ecu state
                    EList<DataRecord> deviceDataRecords = device.getAvailableDataRecords();
                    // Only records whose diagnostic service short name contains "ECU State" are
                    // searched; records or names that are null are skipped.
                    for (DataRecord dataRecord : deviceDataRecords) {
                        if ((dataRecord != null) && dataRecord.getDiagServiceShortName() != null) {
                            if (dataRecord.getDiagServiceShortName().contains("ECU State")) {
                                EList<DataRecordValue<?>> dataRecordValues = dataRecord.getAllDataRecordValues();
                                for (DataRecordValue<?> dataRecordValue : dataRecordValues) {
                                    if ((dataRecordValue != null) && (dataRecordValue.getName() != null)) {
                                       // The value is cast to String; a value of another type
                                       // would throw ClassCastException, which runJob() catches.
                                       if (dataRecordValue.getName().contains("PA_B_KeypresentPluggedKeyWasDetectedByTheVehicle")) {
                                            String returnValue = (String) dataRecordValue.getValue();
                                            // The match ignores case, so "TRUE" and "true" both
                                            // give the "on" text. Any other value, including null,
                                            // falls through to the next value and finally to the
                                            // "-" fallback.
                                            if ("True".equalsIgnoreCase(returnValue)) {
                                                return Messages.get().key
                                                        + " " + Messages.get().on
                                                        + "    ";
                                            }
                                            else if ("False".equalsIgnoreCase(returnValue)) {
                                                return Messages.get().key
                                                        + " " + Messages.get().off
                                                        + "    ";
                                            }
                                        }
                                        
                                    }
                                }

                            }
                        }
                    }
                }
            }
            else {
                LOGGER.log(LoggerUtils.START, "START - executing OTX for getKeyStatus ...");
               // The timing around the read is logged at FINE level only, so it appears only when
               // that level is enabled for this logger.
               long start = System.currentTimeMillis();
                try {
                	LOGGER.log(Level.FINE, "*****  Performance ***** - Reading KeyStatus START: " + start);
                	// Reads the key state live through the OTX runner for all devices of the
                	// project; the result is shown below through its toString().
                	result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue("getKeyStatus", ProjectHandler.INSTANCE.getProject().getAllDevices(), false);
                	String returnValue = (String) result;
                	// The health check and the health flag update run only after a read that did
                	// not throw. They sit inside this try block, so a failure in them, including
                	// the NullPointerException from synchronizing on a map that handleMismatch()
                	// has not yet created, is logged by the general catch below.
                	checkIfHealthStatusChange();
                	SetIsAtLeastOneHealth();
                } catch (TaskException exception) {
                    LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getKeyStatus.", exception);
                } catch (InterpretationFailures exception) {
                    LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getKeyStatus.", exception);
                } catch (Exception exception) {
                    // Exceptions other than TaskException and InterpretationFailures are logged
                    // with their message only, not the stack trace.
                    LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getKeyStatus. ", exception.getMessage());
                }
                long EcuStatTime = System.currentTimeMillis();
                LOGGER.log(Level.FINE, "*****  Performance ***** - Reading KeyStatus: " + EcuStatTime);
                // The elapsed time is the end timestamp minus the start timestamp, e.g. 1500 and
                // 1620 give 120 ms.
                long sumEcu = EcuStatTime - start;
                LOGGER.log(Level.FINE, "*****  Performance ***** - Reading KeyStatus SUM: " + sumEcu + "ms");
            }
        }
        // Every path returns a non-null string, so callers can rely on getting at least the "-"
        // placeholder.
        if (result != null) {
            return Messages.get().key
                    + " " + result.toString()
                    + "    ";
        }
        return Messages.get().key
                + " " + "-"
                + "    ";
    }

    /**
     * Combine key and voltage value.
     *
     * @param keyStatus the key status
     * @param batteryVoltage the battery voltage
     * @return the string
     */
    protected String combineKeyAndVoltageValue(String keyStatus, String batteryVoltage) {

        // Null is returned only when both parts are null, which makes runJob() clear the label.
        String returnValue = null;

        if (keyStatus == null && batteryVoltage != null) {
            returnValue = batteryVoltage;
        } else if (keyStatus != null && batteryVoltage == null) {
            returnValue = keyStatus;
        } else if (keyStatus != null && batteryVoltage != null) {
            // No separator is added here; the key text already ends in four spaces, so "Key on
            // " plus "Battery voltage 12.4" reads as two fields.
            returnValue = keyStatus + batteryVoltage;
        }
        return returnValue;
    }

    /**
     * Refresh ecu state data records.
     */
    protected void refreshECUStateDataRecords() {
        // Uses the same key-status filter as getKeyStatus(), so it does nothing when the
        // key-status entry is hidden.
        if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.scanning.toolbar.keyStatus")) {
            if (VciSourceProvider.INSTANCE.isVciMode()) {
                if (VciSourceProvider.INSTANCE.isVciMode()) {
                    LOGGER.log(LoggerUtils.START, "START - executing OTX for getVehicleVoltage ...");
                    long start = System.currentTimeMillis();
    				try {
                        LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage START: " + start);
                        // The result of this read is discarded; the call is made only for its side
                        // effect of running the key-status OTX against all devices, and the log
                        // texts name the vehicle voltage.
                        IDiagnosticAPI_BRP.INSTANCE.readSingleValue("getKeyStatus", ProjectHandler.INSTANCE.getProject().getAllDevices(), false);
                    } catch (TaskException exception) {
                        LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage.", exception);
                    } catch (InterpretationFailures exception) {
                        LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage.", exception);
                    } catch (Exception exception) {
                        LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage. ", exception.getMessage());
                    }
                    long EcuStatTime = System.currentTimeMillis();
                    LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage: " + EcuStatTime);
                    long sumEcu = EcuStatTime - start;
                    LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage SUM: " + sumEcu + "ms");
                }
            }
        }
    }

    /**
     * Executor for vehicle voltage.
     */
    void executorForVehicleVoltage() {
        // In file mode no OTX runs, and getValue() then reads whatever voltage is already in the
        // model.
        if (VciSourceProvider.INSTANCE.isVciMode()) {
            LOGGER.log(LoggerUtils.START, "START - executing OTX for getVehicleVoltage ...");
            long start = System.currentTimeMillis();
			try {
                LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage START: " + start);
			// The OTX result is written into the device model; getValue() then finds it there by
			// the "VehicleVoltage" name. Failures are only logged, so getValue() goes on with
			// older model data.
			IDiagnosticAPI_BRP.INSTANCE
					.readStringMapFromOTXAndUpdateModelForVehicleVoltage(
							"getVehicleVoltage",
							ProjectHandler.INSTANCE.getProject()
									.getAllDevices(), null);

		} catch (TaskException exception) {
			LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage.", exception);
        } catch (InterpretationFailures exception) {
            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage.", exception);
		} catch (Exception exception) {
            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for getVehicleVoltage. ", exception.getMessage());

		}
            long EcuStatTime = System.currentTimeMillis();
            LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage: " + EcuStatTime);
            long sumEcu = EcuStatTime - start;
            LOGGER.log(Level.FINE, "*****  Performance ***** - Reading vehicle voltage SUM: " + sumEcu + "ms");
        } 
    }

    /**
     * Reset text.
     */
    public void resetText() {
        // Must be called on the UI thread and after createControl(), since it uses the label
        // directly without the disposal check that runJob() makes.
        label.setText("");
    }
    
    /**
     * Handle mismatch.
     */
    public void handleMismatch() {
        Boolean DelServerMismatchExists =false;
    	// Populate navigation elements
        mapHandleMismatch = new HashMap<NavigationElement, Boolean>();
        // Each call starts a new map and empties the filtered list, so the result depends only on
        // the current devices and health sequences, not on earlier runs.
        handleMismatchSequencesFiltered.clear();
    	//In case no vehicle is found but a vci is found there is a mismatch for sure, create a navigation element for the 'NoVehicleFound' health index
        if(ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty() && !ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
        	// The "NoVehicleFound" entry is added only when the project has VCIs but no devices;
        	// it is copied from the matching child of the health navigation element without
        	// running any OTX.
        	NavElement NoVehicleFoundSequence = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.health");
            if (NoVehicleFoundSequence != null) {
                EList<NavElement> healthSequences = NoVehicleFoundSequence.getChildren();
                Iterator<NavElement> healthSequenceIterator = healthSequences.iterator();
                while (healthSequenceIterator.hasNext()) {
                	NavElement  healthSequence=healthSequenceIterator.next(); 
                	// Only the id is compared; every child with this id is copied into the map.
                	if(healthSequence.getId().equals("NoVehicleFound")){
                		NavigationElement newNavigationNavElemet = new NavigationElement();
                		newNavigationNavElemet.setName(((OtxSequence) healthSequence).getName());
                		newNavigationNavElemet.setDescription(((OtxSequence) healthSequence).getDescription());
                		newNavigationNavElemet.setID(((OtxSequence) healthSequence).getId());
                		newNavigationNavElemet.setOtxID(((OtxSequence) healthSequence).getOtxId());
                		newNavigationNavElemet.setStateOtxID(((OtxSequence) healthSequence).getStateOtxId());
                		// Entries are keyed by new NavigationElement objects, so whether two
                		// entries for the same sequence merge depends on that class's equals and
                		// hashCode.
                		mapHandleMismatch.put(newNavigationNavElemet, true);
                	}
                }
            }
        }
        // The same health navigation element is looked up again for the per-sequence checks below.
        NavElement HealhEndNavElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.health");
        if (HealhEndNavElement != null) {
            EList<NavElement> healthSequences = HealhEndNavElement.getChildren();
            BasicEList<Device> deviceList = new BasicEList<Device>();
            deviceList.addAll(ProjectHandler.INSTANCE.getProject().getAllDevices());
            //Ids of the health sequences reported for the current devices
            ArrayList<String> listOfHealthIds=IDiagnosticAPI_BRP.INSTANCE.readHealthStatus(deviceList);
            // Each health sequence is matched against the ids returned by readHealthStatus for the
            // current devices.
            Iterator<NavElement> healthSequenceIterator = healthSequences.iterator();
            while (healthSequenceIterator.hasNext()) {
               NavElement  healthSequence=healthSequenceIterator.next();
               //'NoVehicleFound' is handled above
               if (!healthSequence.getId().equals("NoVehicleFound") && healthSequence.getFilter().isValid()) {
                   // The cast assumes every child of the health element whose filter is valid is
                   // an OtxSequence; any other type would throw ClassCastException.
                   OtxSequence otxSequence = (OtxSequence) healthSequence;
                   String stateId = otxSequence.getStateOtxId();
                   String navElementId = otxSequence.getId();
                   for (String  HealthIds: listOfHealthIds ){
                       // Ids match ignoring case, so a reported "lowbattery" matches a sequence id
                       // "LowBattery".
                       if (HealthIds.equalsIgnoreCase(navElementId)) {
                           NavigationElement newNavigationNavElemet = new NavigationElement();
                           newNavigationNavElemet.setName(((OtxSequence) healthSequence).getName());
                           newNavigationNavElemet.setDescription(((OtxSequence) healthSequence).getDescription());
                           newNavigationNavElemet.setID(((OtxSequence) healthSequence).getId());
                           newNavigationNavElemet.setOtxID(((OtxSequence) healthSequence).getOtxId());
                           newNavigationNavElemet.setStateOtxID(((OtxSequence) healthSequence).getStateOtxId());
                           // Every entry is stored with true; the false state is only produced
                           // later by checkIfHealthStatusChange().
                           mapHandleMismatch.put(newNavigationNavElemet, true);
                       }
                   }
               }
            }
        }
        // Because every entry was put with true, the filtered list here ends up holding all the
        // keys of the map, in HashMap iteration order.
        for (Map.Entry<NavigationElement, Boolean> entry : mapHandleMismatch.entrySet()) {
            if (entry.getValue() == true) {
                handleMismatchSequencesFiltered.add(entry.getKey());
            }
        }
        //Initial HealthStatus value is set from the mismatch map
        if (!mapHandleMismatch.isEmpty()) 
        	ScanVCIsActionUtil.eInstance.createHealthStatusValue(mapHandleMismatch);   
    }
    
    /**
     * Gets the handle mismatch.
     *
     * @return the handle mismatch
     */
    public Map<NavigationElement, Boolean> getHandleMismatch() {
        // Returns the live map, not a copy; it is null until handleMismatch() has run.
        return mapHandleMismatch;
    }
    
    /**
     * Gets the filterd health mimatches.
     *
     * @return the filterd health mimatches
     */
    public List<NavigationElement> getFilterdHealthMimatches() {
        // Returns the live list, which handleMismatch(), checkIfHealthStatusChange() and
        // refreshHandleMismatchSequencesFiltered() clear and refill.
        return handleMismatchSequencesFiltered;
    }
    
    /**
     * Check if health status change.
     */
    public void checkIfHealthStatusChange() {
    	Boolean flag = false;
    	Boolean HealthStatusUpdated=false;
    	String OTXToRun=null;
    	// Synchronizing on the map object needs handleMismatch() to have run first, because a null
    	// map throws NullPointerException here. Since handleMismatch() replaces the map with a new
    	// object, a caller locked on the old one does not block a caller on the new one.
    	synchronized(mapHandleMismatch){
    	handleMismatchSequencesFiltered_Previous.clear();
    	// Both lists are emptied before the check; the filtered list is rebuilt from the map at
    	// the end of this block.
    	handleMismatchSequencesFiltered.clear();
    	    NavElement healthNavElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.health");
    		if (healthNavElement!=null)
    		{		 	
    			EList<NavElement> healthSequences = healthNavElement.getChildren();
    			BasicEList<Device> deviceList = new BasicEList<Device>();
    			deviceList.addAll(ProjectHandler.INSTANCE.getProject().getAllDevices());
    			for (NavElement healthSequence : healthSequences) {
    				// Of all health sequences, only the one with id "HandleLowBatteryVoltage" is
    				// checked live here.
    				if(healthSequence.getId().equals("HandleLowBatteryVoltage"))  //For the HandleLowBatteryVoltage Operation	
    				{
                        // The state OTX id is taken from the sequence only when some device name
                        // contains "ECM"; otherwise OTXToRun keeps its initial null and that is
                        // what is passed to the read.
                        if (isEcmDevice()) {
                            OtxSequence otxSequence = (OtxSequence) healthSequence;
                            OTXToRun = otxSequence.getStateOtxId();
                        }
    					try {
							// The final true argument differs from the key-status reads, which
							// pass false.
							Object result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue(OTXToRun,deviceList,true);						
							// Results that are not Boolean, including null, leave the map and the
							// update flag unchanged.
							if (result instanceof Boolean) {
                                flag = flag || (Boolean) result;
                                NavigationElement newNavigationNavElemet = new NavigationElement();
                                        OtxSequence otxSequence = (OtxSequence) healthSequence;
                                        newNavigationNavElemet.setName(otxSequence.getName());
                                        newNavigationNavElemet.setDescription(otxSequence.getDescription());
                                        newNavigationNavElemet.setID(otxSequence.getId());
                                        newNavigationNavElemet.setOtxID(otxSequence.getOtxId());
                                        newNavigationNavElemet.setStateOtxID(otxSequence.getStateOtxId());
                            // The lookup is by id, so an existing entry counts as found even
                            // though it is a different NavigationElement object.
                            if (findNavigationElementInHealthMap(newNavigationNavElemet.getID())) {
                               
                                //remove the found element if the state no longer holds
                                if ((Boolean) result == false) {
                                	// A false result removes every entry with this id from the
                                	// map, and the change is reported to listeners below.
                                	RemoveNavigationElementInHealthMap(newNavigationNavElemet.getID());	
                                	HealthStatusUpdated= true;
                                }                         
                                        } else if ((Boolean) result == true) {
                            	// A true result adds the entry only when it is not already
                            	// present; a repeated true leaves HealthStatusUpdated false, so
                            	// nothing is sent.
                            	mapHandleMismatch.put(newNavigationNavElemet,(Boolean) result);
                            	HealthStatusUpdated= true;
                        }
							}						
						} catch (InterpretationFailures e) {
                            // Read failures are logged and leave the map as it was, so the last
                            // known health state stays in effect.
                            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for detecting mismatch", e);
						} catch (TaskException e) {
                            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for detecting mismatch", e);
						}catch(Exception e){
                            LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for detecting mismatch", e);
						}
    				}
    			}
                // The filtered list again holds only the entries whose value is true, taken from
                // the map after the add or remove above.
                for (Map.Entry<NavigationElement, Boolean> entry : getHandleMismatch().entrySet()) {
                    if (entry.getValue() == true) {
                                handleMismatchSequencesFiltered.add(entry.getKey());
                            }
                        }
                // Listeners and the topology view are told only when an entry was actually added
                // or removed.
                if(HealthStatusUpdated)
                	NotifyHealthStatusChanged();
    		}
    }
}

    /**
     * Find navigation element in health map.
     *
     * @param navElementIDtoBeChecked the nav element id to be checked
     * @return true, if successful
     */
    private boolean findNavigationElementInHealthMap(String navElementIDtoBeChecked){
		// Scans every key, so the result holds for any match; keys or ids that are null are
		// skipped rather than compared.
		boolean  matchFlag=false;
		for(NavigationElement listData : mapHandleMismatch.keySet()){
			if(listData != null && listData.getID()!= null && listData.getID().equals(navElementIDtoBeChecked)){
            matchFlag=true;
			}
		}
		return matchFlag;
		
	}   
    
    /**
     * Removes the navigation element in health map.
     *
     * @param navElementIDtoBeRemoved the nav element id to be removed
     */
    private void RemoveNavigationElementInHealthMap(String navElementIDtoBeRemoved){
    	 // Going through the entry-set iterator and calling its remove() deletes entries while
    	 // iterating without a ConcurrentModificationException.
    	 Set<Map.Entry<NavigationElement, Boolean>> entrySet = mapHandleMismatch.entrySet();   
         Iterator<Map.Entry<NavigationElement, Boolean>> itr = entrySet.iterator();   
         while(itr.hasNext())
         {
        	 Map.Entry<NavigationElement,Boolean> item=itr.next();
        	 NavigationElement navElement = item.getKey();
        	 if(navElement.getID().equals(navElementIDtoBeRemoved)){
        		 // Removal does not stop at the first match, so every entry with the given id is
        		 // removed.
        		 itr.remove();
        	 }
         }
         
	}


    /**
     * Compare lists.
     *
     * @param handleMismatchSequencesFiltered_Previous the handle mismatch sequences filtered_ previous
     * @param handleMismatchSequencesFiltered the handle mismatch sequences filtered
     * @return true, if successful
     */
    public boolean compareLists(List<NavigationElement> handleMismatchSequencesFiltered_Previous,
			List<NavigationElement> handleMismatchSequencesFiltered) {
		// Two empty lists count as equal.
		if((handleMismatchSequencesFiltered_Previous.size() == 0) && (handleMismatchSequencesFiltered.size() == 0)){
			return true;
		}else{
			   Iterator<NavigationElement> modelListIterator = null;  
			   Iterator<NavigationElement> prevListIterator= null;
			   Boolean matchFlag=false;
		        // For each element of the current list, the inner loop looks for an element of the
		        // previous list with the same name; one missing name returns false at once.
		        modelListIterator = handleMismatchSequencesFiltered.iterator();
		        while (modelListIterator.hasNext()) {
		        	NavigationElement ModellistData= modelListIterator.next();
		            prevListIterator = handleMismatchSequencesFiltered_Previous.iterator();
		            matchFlag=false;
		            while (prevListIterator.hasNext()) {
		            	NavigationElement PrevListData= prevListIterator.next();
		                // Names are compared with equals, so the comparison is case-sensitive, and
		                // a null name in the previous list would throw.
		                if (PrevListData.getName().equals(ModellistData.getName())) {
		                	matchFlag=true;
		                }					
		            }
		            if(matchFlag==false){
		            	return false;
		            }
		               }
		        // The check only goes one way: current [A] against previous [A, B] returns true,
		        // but current [] against previous [A] returns false, because the loop never sets
		        // matchFlag.
		        if(matchFlag==true){
		        	return true;
		        }else{
		        	return false;
		        }
		}
		
	}
    
    /**
     * Adds the listener.
     *
     * @param healthUpdateNotifier the health update notifier
     */
    public void addListener(HealthUpdateNotifier healthUpdateNotifier) {
        // There is no duplicate check, so a listener added twice is notified twice.
        healthListeners.add(healthUpdateNotifier);
    }

    /**
     * Removes the listener.
     *
     * @param healthUpdateNotifier the health update notifier
     */
    public void removeListener(HealthUpdateNotifier healthUpdateNotifier) {
        // Removes one occurrence; a listener added twice stays registered once.
        healthListeners.remove(healthUpdateNotifier);
    }
    
    /**
     * Notify health status changed.
     */
    public void NotifyHealthStatusChanged() {
        // Listeners are called in the order they were added, on the calling thread, which for the
        // refresh job is the worker thread.
        for (HealthUpdateNotifier health : healthListeners) {
            health.updateHealthStatus(); // notify health view
        }
        // The listeners run before the model update and topology refresh.
        NotifyHealthStatusChangedChildMethod();
    }
    
    /**
     * Notify health status changed child method.
     */
    public void NotifyHealthStatusChangedChildMethod() {
        // The health status values are updated from the map right away, on the calling thread,
        // before the UI refresh is posted.
        ScanVCIsActionUtil.eInstance.updateHealthStatusValue(mapHandleMismatch);
        // The topology edit parts must be touched on the UI thread, so their refresh goes through
        // asyncExec.
        Display display = getWorkbenchWindow().getShell().getDisplay();
        if (display != null) {
            display.asyncExec(new Runnable() {
                public void run() {
                    // The guard checks the device list from the viewer, while the loop goes over
                    // the vehicle edit parts.
                    if (TopologyView.getDeivcesFromViewer() != null) {
                        for (VehicleEditPart vehicleEditPart : TopologyView.getVehicleFromViewer()) {
                            // Each vehicle edit part is deactivated, the values are updated again,
                            // and then the part is activated, so it picks up the new health values
                            // when it comes back.
                            vehicleEditPart.deactivate();
                            ScanVCIsActionUtil.eInstance.updateHealthStatusValue(mapHandleMismatch);
                            vehicleEditPart.activate();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks if is ecm device.
     *
     * @return the boolean
     */
    public Boolean isEcmDevice() {
        // Returns true at the first device whose name contains "ECM", case-sensitive; an empty
        // device list gives false.
        EList<Device> deviceList = ProjectHandler.INSTANCE.getProject().getAllDevices();
        for (Device Device : deviceList) {
            if (Device.getDeviceName().contains("ECM")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sets the checks if is at least one health.
     */
    public void SetIsAtLeastOneHealth() {
        // In VCI mode the flag comes from the map; in file mode the mismatches are worked out
        // again from the navigation tree and the health view.
        if (VciSourceProvider.INSTANCE.isVciMode()) {
            // With a null map, before handleMismatch() has run, nothing is sent and the flag keeps
            // its previous value.
            if (mapHandleMismatch != null) {
                if (!mapHandleMismatch.isEmpty()) {
                    // "true" is sent as soon as one entry has the value true; otherwise "false" is
                    // sent after the loop.
                    for (Map.Entry<NavigationElement, Boolean> entry : eINSTANCE.getHandleMismatch().entrySet()) {
                        if (entry.getValue() == true) {
                            IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneHealth("true");
                            return;
                        }
                    }
                    IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneHealth("false");
                } else
                    IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneHealth("false");
            }
        } else {
            // This local list hides the field of the same name, so the file-mode check never
            // changes the list returned by getFilterdHealthMimatches().
            List<NavigationElement> handleMismatchSequencesFiltered = new ArrayList<NavigationElement>();
            NavigationElement navigationNavElment = null;
            // Populate navigation elements
            if (ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()
                    && !ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()) {
                // As in handleMismatch(), "NoVehicleFound" counts as a mismatch when the project
                // has VCIs but no devices.
                NavElement NoVehicleFoundSequence = NavigationSelectionProvider.INSTANCE
                        .findNavElementById("com.quaterio.diagfw.application.view.health");
                if (NoVehicleFoundSequence != null) {
                    EList<NavElement> healthSequences = NoVehicleFoundSequence.getChildren();
                    Iterator<NavElement> healthSequenceIterator = healthSequences.iterator();
                    while (healthSequenceIterator.hasNext()) {
                        NavElement healthSequence = healthSequenceIterator.next();
                        if (healthSequence.getId().equals("NoVehicleFound")) {
                            navigationNavElment = new NavigationElement();
                            navigationNavElment.setName(healthSequence.getName());
                            navigationNavElment.setDescription(healthSequence.getDescription());
                            handleMismatchSequencesFiltered.add(navigationNavElment);
                        }
                    }
                }
            }

            // This variable is not read anywhere in the method.
            VCI vci = null;
            NavElement healthNavElement = NavigationSelectionProvider.INSTANCE
                    .findNavElementById("com.quaterio.diagfw.application.view.health");
            if (healthNavElement != null) {
                EList<NavElement> healthSequences = healthNavElement.getChildren();
                // 'NoVehicleFound' is not considered in this case
                for (NavElement healthSequence : healthSequences) {
                    boolean bMismatch = false;
                    // The id "NoVehicleFound" was handled above and is skipped here.
                    if (healthSequence.getId().equals("NoVehicleFound")) {
                        continue;
                    }

                    if (healthSequence.getFilter().isValid()) {
                        // If the health view is not open when a sequence with a valid filter is
                        // reached, the method returns without sending any flag, so the previous
                        // flag stays in effect.
                        if (HealthView.instance == null) {
                            return;
                        }
                        // In file mode the health view decides the mismatch for each sequence;
                        // sequences whose filter is not valid are never checked and count as no
                        // mismatch.
                        bMismatch = HealthView.instance.handleMismatchForFileMode(healthSequence);
                    }
                    if (bMismatch) {
                        navigationNavElment = new NavigationElement();
                        navigationNavElment.setName(healthSequence.getName());
                        navigationNavElment.setDescription(healthSequence.getDescription());
                        navigationNavElment.setID(healthSequence.getId());
                        navigationNavElment.setOtxID(((OtxSequence) healthSequence).getOtxId());
                        navigationNavElment.setStateOtxID(((OtxSequence) healthSequence).getStateOtxId());
                        handleMismatchSequencesFiltered.add(navigationNavElment);
                    }
                }
            }

            // Any entry, including "NoVehicleFound", makes the flag "true"; an empty list makes it
            // "false".
            if (handleMismatchSequencesFiltered.isEmpty()) {
                IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneHealth("false");
            } else {
                IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneHealth("true");
            }

        }

    }
    
    /**
     * Refresh handle mismatch sequences filtered.
     */
    public void refreshHandleMismatchSequencesFiltered(){
    	// Rebuilds the filtered list from the current map; the map must not be null, so
    	// handleMismatch() has to run first.
    	handleMismatchSequencesFiltered.clear();
    	
    	// Entries with the value false are left out, so the list holds only the active mismatches.
    	for (Map.Entry<NavigationElement, Boolean> entry : getHandleMismatch().entrySet()) {
            if (entry.getValue() == true) {
                handleMismatchSequencesFiltered.add(entry.getKey());
            }
        }
    }
}
