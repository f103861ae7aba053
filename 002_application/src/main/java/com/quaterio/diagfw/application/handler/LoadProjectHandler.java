/*
 * Loads a saved project file into the Eclipse workbench as a command handler and prepares the
 * diagnostic API to work on it from the file. Both execute overloads load through
 * ProjectHandler.INSTANCE and clear the DTC stores. They prune test and application ECUs using a
 * navigation filter and mark active only the VCIs whose type equals the file's last name segment.
 * The overload that takes a unit group also clears the previous model, switches to FILE execution
 * mode, sets a run of API context values, decodes the CDID bytes into
 * IDiagnosticAPI_BRP.contextVariables and refreshes views. Both read possible DTCs when none are
 * held and then request ECU keys, with a wait cursor shown during the load.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.DynamicAttribute;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.navigation.ParameterFilter;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.commons.FlashFileManager;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsActionUtil;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.preferences.UnitPreferencePage;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.CdidHexToInteger;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The command handler for loading a project from file.
 */
@SuppressWarnings("restriction")
public class LoadProjectHandler extends AbstractHandler {

    private static final Logger LOGGER = Logger.getLogger(LoadProjectHandler.class.getName());

    /**
     * Path of the project file, fixed at construction; both execute methods return null without
     * loading when it is null or empty.
     */
    private String filename;

    public LoadProjectHandler(String filename) {
        super();
        this.filename = filename;
    }

    /**
     * Lighter load path: the unit group passed to loadProject is null, the model is not cleared
     * first and no execution mode or context variables are set. Only IOException is wrapped into
     * ExecutionException; other runtime exceptions propagate unchanged.
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        setCursoor(SWT.CURSOR_WAIT);
        if (filename == null || filename.isEmpty()) {
            LOGGER.fine("File name must not be null");
            return null;
        }
        try {
            Project project = ProjectHandler.INSTANCE.loadProject(filename, null);

            // The DTC stores are cleared after loading and before the VCI loop, so the emptiness
            // check inside the loop sees the cleared state and triggers a fresh read.
            ActiveDTCFile.clearAllData();
            PossbleDTCs.clearAllData();

            if (project != null) {
                // Test and app ECUs are pruned before VCI activation, so they are already gone
                // from the project when later steps read its devices.
                removeTestEcus(project);

                // EMF's file URI yields the final path segment, e.g. "/data/runs/bike.vci" gives
                // "bike.vci", which is compared with each VCI type.
                String filenameLastSegment = URI.createFileURI(filename).lastSegment();
                EList<VCI> vcis = project.getVcis();
                if (null != vcis) {
                    for (VCI vci : vcis) {
                        // Every VCI is set explicitly, so one left active by an earlier load is
                        // switched off unless its type matches this file name.
                        if (filenameLastSegment.equals(vci.getType())) {
                            vci.setActive(true);
                        } else {
                            vci.setActive(false);
                        }
                        // The check sits inside the loop: once the first read fills the
                        // possible-DTC list, later VCIs skip it; if the list stays empty, the read
                        // is repeated on the next VCI.
                        if(ActiveDTCFile.getPossibleDtcs().isEmpty()){
                            PossbleDTCs.readPossibleDTCs();
                            ActiveDTCFile.readPossibleDTCs();
					       }	
                    }
                } else {
                    LOGGER.warning("No VCIs found in project file");
                }

            }

         // The DTC model is refreshed even when loadProject returned null.
         ActiveDTCFile.refersheDTCModel();
		 
            // Keys are requested for all devices of the project now held by ProjectHandler, not
            // for the local variable.
            ReadEcuForKeys();
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "Exception while loading project from " + filename);
            throw new ExecutionException("Exception while loading project from " + filename, e);
        } finally {
            setCursoor(-1);
        }
        return null;
    }

	/**
	 * Applies a system cursor id to the active shell. In SWT an id outside the known range, such
	 * as -1, gives a null cursor, which puts the shell back to its default cursor. Any exception,
	 * for example when there is no active shell, is ignored so cursor handling cannot stop a load.
	 */
	private void setCursoor(int Cursor) {
		try{
             PlatformUI.getWorkbench().getDisplay();
             Shell activeShell=Display.getDefault().getActiveShell();

			PlatformUI.getWorkbench().getDisplay();
			activeShell.setCursor(Display.getDefault().getSystemCursor(Cursor));
		}catch(Exception e){
			
		}
	}

    /**
     * Asks the BRP diagnostic API to run the "getECUForKeys" request over every device of the
     * current project. Interpretation and task failures are printed and not rethrown, so the
     * surrounding load still finishes.
     */
    private void ReadEcuForKeys() {
        try {
            final EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
            IDiagnosticAPI_BRP.INSTANCE.readEcuForKeystring("getECUForKeys", allDevices, null);
        } catch (InterpretationFailures | TaskException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same pattern as ReadEcuForKeys, with the "getPossibleKeysForVehicleFileMode" request string
     * and the same failure handling.
     */
    private void ReadPossibleForKeys() {
        try {
            final EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
            IDiagnosticAPI_BRP.INSTANCE.readEcuForKeystring("getPossibleKeysForVehicleFileMode", allDevices, null);
        } catch (InterpretationFailures | TaskException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Full file-mode load. The order matters: the old model is cleared and FILE mode is set before
     * loading, the API setters run after the load, and the CDID map, view updates and DTC reads
     * follow. Any exception along the way is logged and rethrown as ExecutionException.
     */
    public Object execute(ExecutionEvent event, String unitGroup) throws ExecutionException {
        setCursoor(SWT.CURSOR_WAIT);
        if (filename == null || filename.isEmpty()) {
            LOGGER.fine("File name must not be null");
            return null;
        }
        try {
            LOGGER.fine("Loading file " + filename + " has started.");

            // Clears ProjectHandler data first, so nothing from a previous project survives if
            // loading fails.
            clearModel();

            VciStatusContribution.resetText();
            IDiagnosticAPI.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);

            Project project = ProjectHandler.INSTANCE.loadProject(filename, unitGroup);
       

            ActiveDTCFile.clearAllData();
            PossbleDTCs.clearAllData();
            
            // The authorization level is read from a static field of the editor advisor and passed
            // on as its decimal string.
            IDiagnosticAPI.INSTANCE.setAuthLevel(String.valueOf(ApplicationEditorAdvisor.authorizationLevel));
            // This setter and those below run after the load and the DTC reset, in this fixed
            // order; they write into the API singletons and not into the local project.
            setUnitGroup();
            IDiagnosticAPI_BRP.INSTANCE.setBUDS2MainComponentsVersions();
            FlashFileManager.INSTANCE.setMandatoryFWStateForECUS();
            IDiagnosticAPI_BRP.INSTANCE.setVehicleModelNumberVariable();
            IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneChecklist();
            IDiagnosticAPI_BRP.INSTANCE.setCDIDRawVariable();
            IDiagnosticAPI_BRP.INSTANCE.setIsVehicleInLowBatteryState();
            VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
            IDiagnosticAPI_BRP.INSTANCE.setBootContextVariable();

            if (project != null) {
                removeTestEcus(project);

                // Here the name is cut at the last backslash: "C:\logs\bike.vci" gives "bike.vci",
                // and a path with no backslash is kept whole because lastIndexOf returns -1 and
                // the substring starts at 0.
                String filenameLastSegment = filename.substring(filename.lastIndexOf("\\") + 1);
                EList<VCI> vcis = project.getVcis();
                if (null != vcis) {
                    for (VCI vci : vcis) {
                        if (filenameLastSegment.equals(vci.getType())) {
                            vci.setActive(true);
                        } else {
                            vci.setActive(false);
                        }
                    }
                    // The activators view is closed only when the project has a VCI list; a
                    // missing view is skipped.
                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    IViewPart reference = page.findView("com.quaterio.diagfw.application.view.activators");
                    if (reference != null) {
                        page.hideView(reference);
                    }
                    // This refresh does nothing unless the unit-change flag from the unit
                    // preference page is set.
                    refreshAllVisibleViewAfterUnitChange();
                    refreshProjectManagementView();
                } else {
                    LOGGER.warning("No VCIs found in project file");
                }
            }

            // Runs even when loadProject returned null; getCDID then finds no device and the map
            // is left empty.
            setCDIDMapInFileMode();
            ProjectManagementView.checkIfModelEditorVisible();
            ScanVCIsActionUtil.eInstance.reInitializeVCMStaticVariables();

            LOGGER.fine("Loading file " + filename + " has finished.");
            LOGGER.log(Level.FINE, "VCI mode: false");
            // Bind is skipped when the vehicle info contribution has not been created.
            if (VehicleInfoContribution.eINSTANCE != null) {
                VehicleInfoContribution.eINSTANCE.bind();
            }
            	// DTC reading is wrapped separately: its exceptions are logged at SEVERE and
            	// swallowed, so the key request and the file-loaded flag below still run.
            	long start = 0;
            	try {
            		start = System.currentTimeMillis();
            		LOGGER.log(Level.FINE,	"*****  Performance ***** - ReadDTCAndFF And GetPossibleDTC START: " + start);
            		// Possible DTCs are read only when none are held, which after the clear above
            		// is the normal case.
            		if (ActiveDTCFile.getPossibleDtcs().isEmpty()) {
						long start_1 = System.currentTimeMillis();
						PossbleDTCs.readPossibleDTCs();
						LOGGER.log(Level.FINE, "*****  Performance ***** - GetPossibleDTC END: " + (start_1 - start)+ "ms");
						ActiveDTCFile.readPossibleDTCs();
						start_1 = System.currentTimeMillis();
						LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDTCAndFF  END: " + (start_1- System.currentTimeMillis()) + "ms");
					}
            	} catch (Exception ex) {
            		LOGGER.log(Level.SEVERE, "Exception occurred while reading Active faults..." + ex.getMessage());
            	} finally {
            		LOGGER.log(Level.FINE, "*****  Performance ***** - Total time take for ReadDTCAndFF And GetPossibleDTC END: " + (System.currentTimeMillis() - start));
            	}
            ReadEcuForKeys();
            // The flag is set only after every earlier step returned normally; an exception before
            // this line leaves it unchanged.
            ProjectManagementView.isFileLoaded = true;
		 
         ActiveDTCFile.refersheDTCModel();
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception while loading project from " + filename);
            throw new ExecutionException("Exception while loading project from " + filename, e);
        } finally {
            // Logs the current time in milliseconds, not a duration.
            LOGGER.log(Level.FINE, "*****  Performance ***** - Total time take for ReadDTCAndFF And GetPossibleDTC END: " + (System.currentTimeMillis()));
            setCursoor(-1);
        }

        return null;
    }

    /**
     * Finds the project management view by id and refreshes it only if it is a
     * ProjectManagementView; a null page or a missing view is skipped.
     */
    private void refreshProjectManagementView() {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page != null) {
            IViewPart view = page.findView("com.quaterio.diagfw.application.view.projectmanagement");
            if (view instanceof ProjectManagementView) {
                ((ProjectManagementView) view).refresh();
            }
        }
    }

  

    private void clearModel() {
        ProjectHandler.INSTANCE.clearData();
    }

    /**
     * Removes the Test & App ECUs from the provided project. The ECUs are
     * removed from the project if available.
     *
     * @param project The project from which the ECUs needs to be removed
     */
    protected void removeTestEcus(Project project) {
        // Each device's EMF container is cast to Resource so the device can be removed from that
        // resource's device list.
        try {
            for (Device device : project.getAllDevices()) {
                Resource res = (Resource) device.eContainer();
                removeTestAndAppECUs(res, device);
            }
        } catch (PlatformSetupException e) {
            LOGGER.log(Level.WARNING, "Exception during post scan filtering", e);
        }
    }

    /**
     * Uses the filter on the "com.quaterio.scanning.testandapp" navigation element, and only when
     * that filter reports itself not valid. Each ParameterFilter leaf gives a base-variant
     * pattern; the device is removed at the first pattern contained in its base variant name, and
     * then the loop stops.
     */
    protected void removeTestAndAppECUs(Resource res, Device device) {

    	long start = System.currentTimeMillis();
    	LOGGER.log(Level.FINE,
    			"*****  Performance ***** - Remove test and app ECUs START: " + start);

        NavElement navElement = NavigationSelectionProvider.INSTANCE
                .findNavElementById("com.quaterio.scanning.testandapp");

        if (navElement != null && !navElement.getFilter().isValid()) {
            List<ParameterFilter> paramFilterVariants = new ArrayList<ParameterFilter>();
            searchForAllParamFilterVariants(navElement.getFilter(), paramFilterVariants);
            for (ParameterFilter paramFltVrnt : paramFilterVariants) {
                // The regex matches the literal text ".*", so "ABC.*" becomes "ABC" and "AB.*C.*"
                // becomes "ABC"; the result is then used as a plain substring, e.g. "ABC" matches
                // base variant "ABC_12".
                String bvPatternToRemove = paramFltVrnt.getBvName().replaceAll("\\.\\*", "");
                if (device.getBaseVariantName().contains(bvPatternToRemove)) {
                    removeDeviceFromResource(res, device);
                    break;
                }
            }
        }
        long end = System.currentTimeMillis();
        LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove test and app ECUs END: " + end);
        long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove test and app ECUs SUM: " + totalTime + "ms");


    }

    /**
     * Clears contextVariables first so values from a previous file cannot remain. It returns
     * early, leaving the map empty, when there is no CDID, no EDB API, or no engineering DB or
     * product list. Otherwise it fills named entries for the first product whose id matches the
     * first CDID byte.
     */
    private void setCDIDMapInFileMode() {

        if (!IDiagnosticAPI_BRP.contextVariables.isEmpty()) {
            IDiagnosticAPI_BRP.contextVariables.clear();
        }
        LOGGER.finest("Adding CDID value in global map ...");
        byte[] cdid = getCDID(ProjectHandler.INSTANCE.getProject());
        if (cdid == null || cdid.length == 0) {
            return;
        }
        EdbApi edbApi = EdbHandler.INSTANCE.init();
        if (edbApi == null) {
            return;
        }
        EngineeringDB engineeringDb = edbApi.getEngineeringDb();
        if (engineeringDb == null || engineeringDb.getProducts() == null) {
            return;
        }

        EList<Product> products = engineeringDb.getProducts();
        for (Product product : products) {
            // The byte is masked to its unsigned value before comparison, e.g. byte 0x85 is -123
            // as a Java byte but 133 after & 0xFF.
            if (product.getId().intValue() == (cdid[0] & 0xFF)) {
                // Platform
                String cdidElement = getCDIDElement(edbApi, cdid, product.getPlatforms(), 1);
                // Each element is looked up by the index passed to getCdidElements; when no
                // attribute is found, the key is stored with an empty string.
                IDiagnosticAPI_BRP.contextVariables.put("Platform", cdidElement);

                // Country Market
                cdidElement = getCDIDElement(edbApi, cdid, product.getCountryMarkets(), 6);
                IDiagnosticAPI_BRP.contextVariables.put("CountryMarket", cdidElement);

                // Engine
                cdidElement = getCDIDElement(edbApi, cdid, product.getEngines(), 4);
                IDiagnosticAPI_BRP.contextVariables.put("Engine", cdidElement);

                // Model
                cdidElement = getCDIDElement(edbApi, cdid, product.getModels(), 2);
                IDiagnosticAPI_BRP.contextVariables.put("Model", cdidElement);

                // Model Year
                cdidElement = getCDIDElement(edbApi, cdid, product.getModelYears(), 7);
                IDiagnosticAPI_BRP.contextVariables.put("ModelYear", cdidElement);

                // Package
                cdidElement = getCDIDElement(edbApi, cdid, product.getPackages(), 3);
                IDiagnosticAPI_BRP.contextVariables.put("Package", cdidElement);

                // Product
                IDiagnosticAPI_BRP.contextVariables.put("Product", product.getName());

                // Transmission
                cdidElement = getCDIDElement(edbApi, cdid, product.getTransmissions(), 5);
                IDiagnosticAPI_BRP.contextVariables.put("Transmission", cdidElement);

                // Usage
                cdidElement = getCDIDElement(edbApi, cdid, product.getVehicleUsages(), 10);
                IDiagnosticAPI_BRP.contextVariables.put("VehicleUsage", cdidElement);

                // Version
                cdidElement = getCDIDElement(edbApi, cdid, product.getVehicleVersions(), 9);
                IDiagnosticAPI_BRP.contextVariables.put("VehicleVersion", cdidElement);

                // Dynamic attributes
                for (DynamicAttribute dynAttribute : product.getDynamicAttributes()) {
                    BitAttribute bitAttribute;
                    int bitPos;
                    if (dynAttribute instanceof BitAttribute) {
                        bitAttribute = (BitAttribute) dynAttribute;
                        if (bitAttribute.getBytePos() == 11) {
                            bitPos = 1 << bitAttribute.getBitPos();
                            IDiagnosticAPI_BRP.contextVariables.put(dynAttribute.getName(),
                                    String.valueOf((cdid[13] & bitPos) == bitPos));
                        }

                    }
                }

                // Same scan for byte position 12; a name already set by an earlier loop is
                // overwritten.
                for (DynamicAttribute dynAttribute : product.getDynamicAttributes()) {
                    BitAttribute bitAttribute;
                    int bitPos;
                    if (dynAttribute instanceof BitAttribute) {
                        bitAttribute = (BitAttribute) dynAttribute;
                        if (bitAttribute.getBytePos() == 12) {
                            bitPos = 1 << bitAttribute.getBitPos();
                            IDiagnosticAPI_BRP.contextVariables.put(dynAttribute.getName(),
                                    String.valueOf((cdid[14] & bitPos) == bitPos));
                        }

                    }
                }

                // Same scan for byte position 13.
                for (DynamicAttribute dynAttribute : product.getDynamicAttributes()) {
                    BitAttribute bitAttribute;
                    int bitPos;
                    if (dynAttribute instanceof BitAttribute) {
                        bitAttribute = (BitAttribute) dynAttribute;
                        if (bitAttribute.getBytePos() == 13) {
                            bitPos = 1 << bitAttribute.getBitPos();
                            IDiagnosticAPI_BRP.contextVariables.put(dynAttribute.getName(),
                                    String.valueOf((cdid[15] & bitPos) == bitPos));
                        }

                    }
                }

                // Same scan for byte position 15.
                for (DynamicAttribute dynAttribute : product.getDynamicAttributes()) {
                    BitAttribute bitAttribute;
                    int bitPos;
                    if (dynAttribute instanceof BitAttribute) {
                        bitAttribute = (BitAttribute) dynAttribute;
                        if (bitAttribute.getBytePos() == 15) {
                            bitPos = 1 << bitAttribute.getBitPos();
                            IDiagnosticAPI_BRP.contextVariables.put(dynAttribute.getName(),
                                    String.valueOf((cdid[17] & bitPos) == bitPos));
                        }

                    }
                }
                // Only the first matching product is decoded.
                break;
            }
        }

    }

    /**
     * Returns an empty array when no device is found or when there is no non-null "CDID" record.
     * Otherwise the first such record's value, cast to String, is converted to bytes.
     */
    private byte[] getCDID(Project project) {
        byte[] cdid = new byte[0];
        Device device = getDevice(project);
        if (device == null) {
            return cdid;
        }
        for (DataRecordValue<?> drv : device.getAllDataRecordValues()) {
            if ("CDID".equals(drv.getName()) && drv.getValue() != null) {
                cdid = CdidHexToInteger.getInstance().getCdid((String) drv.getValue());
                break;
            }
        }
        return cdid;
    }

    /**
     * Returns the attribute name found for the given CDID index in the product's list, or an empty
     * string, which the caller stores as-is.
     */
    private String getCDIDElement(EdbApi edbApi, byte[] cdid, EList<? extends Attribute> productList, int index) {
        Attribute attribute = edbApi.getCdidElements(cdid, index, productList, false);
        if (attribute != null) {
            return attribute.getName();
        } else {
            return "";
        }
    }

    private Device getDevice(Project project) {
        if (project != null && !project.getVcis().isEmpty()) {
        	for(String logicalLinkNames : Constants.cdidDeviceList) {
            int size = project.getVcis().size() - 1;
            // Only the last VCI in the project is searched, and the device list from
            // Constants.cdidDeviceList is tried in order, so an earlier entry wins. Matching is by
            // substring of the logical link name, and boot devices are skipped. With no VCIs
            // nothing is searched and null is returned.
            for (Device device : project.getVcis().get(size).getAllDevices()) {
                if (device.getLogicalLinkName().contains(logicalLinkNames) && !device.isBootFlag()) {
                    return device;
                }
            }
        }
        }
        return null;
    }

    /**
     * Removes the device from the resource's device list; a failure is logged without its cause
     * and leaves the device in place.
     */
    public void removeDeviceFromResource(Resource res, Device device) {
        try {
            res.getDevices().remove(device);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception during removing device from resource");
        }

    }

    /**
     * Depth-first walk that collects only ParameterFilter leaves in child order. Composite filters
     * themselves are not added, and any other leaf type is ignored.
     */
    private void searchForAllParamFilterVariants(Filter filter, List<ParameterFilter> paramVariants) {
        if (filter instanceof CompositeFilter) {
            for (Filter childrenFilter : ((CompositeFilter) filter).getChildren()) {
                searchForAllParamFilterVariants(childrenFilter, paramVariants);
            }
            return;
        }

        if (filter instanceof ParameterFilter) {
            paramVariants.add((ParameterFilter) filter);
        }

    }

    /**
     * Sets the API unit group from the unit group preference.
     */
    private void setUnitGroup() {
        // Stays null if the preference store throws; anything other than exactly "imperial"
        // (case-sensitive), including null, selects METRIC.
        String unitGroup = null;
        try {
            unitGroup = PreferencesManager.INSTANCE.getPreferenceStore()
                    .getString("unitgroup");
        } catch (InvalidLoginException e) {
            LOGGER.log(Level.WARNING, Messages.get().unitGroupPreferencesNotFound, e);
        }
        if ("imperial".equals(unitGroup)) {//$NON-NLS-1$
            IDiagnosticAPI_BRP.INSTANCE.setUnitGroup(UnitConverter.UnitGroup.IMPERIAL);
        } else {
            IDiagnosticAPI_BRP.INSTANCE.setUnitGroup(UnitConverter.UnitGroup.METRIC);
        }
    }

    /**
     * For every open view except topology, records whether it is visible, hides it, creates it
     * again and activates it only if it was visible, so the view is rebuilt with the new units.
     * getView(true) may restore a view not yet created; views that still come back null are
     * skipped. A PartInitException is logged and the loop moves on to the next view.
     */
    private void refreshAllVisibleViewAfterUnitChange() {
        if (!UnitPreferencePage.isUnitChangeInFileMode) {
            return;
        }
        IViewReference[] allViewRef = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getViewReferences();
        for (IViewReference ref : allViewRef) {

            IViewPart view = ref.getView(true);
            String id = ref.getId();
            if (!"com.quaterio.diagfw.application.view.topology".equals(id) && view != null) {
                Boolean isVisible = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .isPartVisible(view);
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(view);

                try {
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(id, null,
                            IWorkbenchPage.VIEW_CREATE);

                    if (isVisible) {
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(id, null,
                                IWorkbenchPage.VIEW_ACTIVATE);
                    }
                } catch (PartInitException e) {
                    LOGGER.warning(e.getLocalizedMessage());
                }
            }

        }
    }
}
