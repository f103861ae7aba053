/*
 * Loads encrypted project files into the shared editing session and derives snapshot names and
 * vehicle data from the loaded model. loadProject tries decryption keys in turn through
 * loadResource: first the key from getCurrentkey, then each key from getKeysFromLicense, and last
 * a forced fallback. It then walks every VCI, resource and device of the file. When units are
 * selected, it moves status-0 DTCs into the static dtcs map and converts and rounds measured
 * values through convertUnits. It wraps each VCI in a VirtualVCI that is added to the handler's
 * current project. getFilename builds a timestamped file name that starts with the VIN from getVin
 * when one is found, and the instance fields errorsToRemove and parsedValue are scratch state that
 * two loads running at once on INSTANCE would share.
 */
package com.quaterio.diagfw.model.util;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.impl.LicenseManagerPackageImpl;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.core.impl.CorePackageImpl;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.datarecord.impl.DataRecordPackageImpl;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.dtc.impl.DTCImpl;
import com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.keys.KeysService;

import java.io.IOException;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Singleton class for a global access of the currently edited project.
 */
public class ProjectHandler extends AbstractProjectHandler {

    /**
     * Shared logger; load and license problems are logged at WARNING, empty-file notices at FINE.
     */
    private static final Logger LOGGER = Logger.getLogger(ProjectHandler.class.getName());

    /**
     * Single eagerly built instance; projectContainsECM reads the project through it rather than
     * through this.
     */
    public static final ProjectHandler INSTANCE = new ProjectHandler();

    /**
     * Extension returned by getFileEnding and appended by getFilename, so a snapshot name ends in
     * ".buds2".
     */
    public static final String FILE_ENDING = "buds2";
    public static boolean isDefaultCalculationRequired=true;
    /**
     * Scratch slot for the rounding steps in loadProject; it only carries one number between its
     * format, parse and set.
     */
    private double parsedValue;

    @Override
    public String getFileEnding() {
        return FILE_ENDING;
    }

    /**
     * Errors of the current device picked for removal; it is filled, removed from the device and
     * cleared once per device, so no entry carries over to the next device.
     */
    ArrayList<com.quaterio.diagfw.model.core.Error> errorsToRemove  = new ArrayList<com.quaterio.diagfw.model.core.Error>();
    /**
     * Maps each loaded file's name (text after the last backslash) to the file-system path of its
     * URI; loading a file with the same name again overwrites the entry.
     */
    public Map<String,String> globalMap = new HashMap<String, String>();
    /**
     * Static per-device store of the DTCs whose status is 0, taken out of the device's error list
     * during loadProject; it is shared by all instances, and each device's list is replaced on
     * every load that passes selected units.
     */
    public static Map<Device,List<DTCImpl>> dtcs = new HashMap<Device,List<DTCImpl>>();
    /**
     * Fails with IOException for a null name, an unloadable resource or an empty one, and returns
     * the handler's current project rather than the project read from the file; the file's VCIs
     * reach it only as VirtualVCI wrappers. A null selectedUnits skips both the DTC split and unit
     * conversion; otherwise it is matched case-insensitively against Metric or Imperial.
     */
    public Project loadProject(String fName, String selectedUnits)
            throws IOException {
        if (fName != null) {
            // Text after the last backslash; with no backslash, lastIndexOf gives -1, so index 0
            // keeps the whole string, e.g. C:\data\car.buds2 gives car.buds2 and car.buds2 stays
            // as is.
            String originalFileName=fName.substring(fName.lastIndexOf("\\")+1);
            Resource projectResource = null;
            try {
                URI uri = URI.createFileURI(fName);
                // Registers the EMF packages that the stored model refers to before any load; all
                // five inits run again on every call.
                LicenseManagerPackageImpl.init();
                CorePackageImpl.init();
                DataRecordPackageImpl.init();
                DtcPackageImpl.init();
                MetadataPackageImpl.init();
                // The first attempt uses the public key of the "currentbuds" license entry, which
                // is null when no such entry or key service exists.
                projectResource = loadResource(uri, false, getCurrentkey());
                // A non-null but empty resource means the key did not fit; only then are the
                // license keys tried, each after unloading the previous attempt, stopping at the
                // first that yields content. getKeysFromLicense is queried twice here, once for
                // the size test and once for the iterator.
                if(projectResource != null && projectResource.getContents().size() == 0 && getKeysFromLicense().size() != 0){
                    Iterator<KeyPair> iter = getKeysFromLicense().iterator();
                    while(iter.hasNext()){
                        KeyPair keyPair = (KeyPair) iter.next();
                        projectResource.unload();
                        projectResource = loadResource(uri, false, keyPair.getPublicKey());
                        if(projectResource != null && projectResource.getContents().size() != 0){
                            break;
                        }
                    }
                }
                // When every key has left the resource empty, it is unloaded and reloaded with
                // forceFallBack set, which is the last route before giving up.
                if(projectResource != null && projectResource.getContents().size() == 0){
                    projectResource.unload();
                    projectResource = loadResource(uri, true, "BRP");
                }
                // A null resource skips all key retries and ends here; a non-null resource that
                // stays empty passes this test and is rejected as a non-BUDS2 document further
                // down.
                if (projectResource == null) {
                    throw  new IOException("File could not be loaded");
                }

                EList<EObject> contents = projectResource.getContents();
                if (contents != null && !contents.isEmpty()) {
                    // The first root object is taken as the Project; the loop works on this file's
                    // VCIs, not on getProject().
                    Project project = (Project) contents.get(0);
                    Iterator<VCI> vciIter = project.getVcis().iterator();
                    while (vciIter.hasNext()) {
                        VCI vci = (VCI) vciIter.next();
                        if(selectedUnits!=null){
                            Iterator<com.quaterio.diagfw.model.core.Resource> resourceIter = vci.getResources().iterator();
                            while (resourceIter.hasNext()) {
                                com.quaterio.diagfw.model.core.Resource resource = (com.quaterio.diagfw.model.core.Resource) resourceIter.next();
                                EList<Device> devices=resource.getDevices();
                                for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
                                    Device device = (Device) iterator.next();

                                    // Collects status-0 DTCs; their removal happens after the loop
                                    // so the error list is not changed while it is being iterated.
                                    List<DTCImpl> temp=new ArrayList<DTCImpl>();

                                    for (com.quaterio.diagfw.model.core.Error e : device.getErrors())
                                    {
                                        // Every error is cast to DTCImpl, so an error of any other
                                        // type throws ClassCastException.
                                        DTCImpl dtc=(DTCImpl) e;
                                        if(dtc.getStatus()==0){
                                            errorsToRemove.add(e);
                                            temp.add(dtc);
                                        }
                                    }
                                    // The list is stored even when empty, so every processed
                                    // device gets an entry, replacing any entry for the same
                                    // device from an earlier load.
                                    dtcs.put(device,temp);
                                    device.getErrors().removeAll(errorsToRemove);
                                    errorsToRemove.clear();


                                }
                                // This second pass over the same devices runs after the status-0
                                // DTCs are gone, so only the remaining errors get their
                                // freeze-frame values converted.
                                for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
                                    Device device = (Device) iterator.next();
                                    for (com.quaterio.diagfw.model.core.Error e : device.getErrors()) {
                                        DTCImpl dtc=(DTCImpl) e;
                                        for (Iterator<FreezeFrame> freezeFrameItr = dtc.getFreezeFrames().iterator(); freezeFrameItr.hasNext();) {
                                            FreezeFrame freezeFrame =  freezeFrameItr.next();
                                            for (Iterator<DataRecordValue<?>> dataRecordValueItr = freezeFrame.getProperties().iterator(); dataRecordValueItr.hasNext();) {
                                                DataRecordValue<?> value = dataRecordValueItr.next();
                                                // Conversion runs before rounding, so the rounded
                                                // figure is the converted one, e.g. 70 °F becomes
                                                // 21.111… °C and then 21.11.
                                                convertUnits(selectedUnits, value);

                                                if(value!=null && value instanceof DoubleValue){
                                                    parsedValue = ((DoubleValue) value).getValue();
                                                    // Rounds to two decimals by formatting and
                                                    // reparsing; String.format uses the default locale,
                                                    // so a decimal comma such as "21,11" is turned into
                                                    // "21.11" before Double.parseDouble, which only
                                                    // accepts a dot.
                                                    if(String.format("%1$.2f", parsedValue).contains(","))
                                                        parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue).replace(",", "."));
                                                    else parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue));
                                                    ((DoubleValue) value).setValue(parsedValue);
                                                    // Null samples are skipped, and the rest are rounded
                                                    // in place the same way and written back at the same
                                                    // index.
                                                    for (int i = 0; i < ((DoubleValue) value).getSampleList().size(); i++) {
                                                        if(((DoubleValue) value).getSampleList().get(i)==null)
                                                            continue;
                                                        parsedValue = (double) ((DoubleValue) value).getSampleList().get(i);
                                                        if(String.format("%1$.2f", parsedValue).contains(","))
                                                            parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue).replace(",", "."));
                                                        else parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue));
                                                        ((DoubleValue) value).getSampleList().set(i, parsedValue);
                                                    }

                                                }
                                            }

                                        }

                                    }
                                    // Device-level data record values get the same conversion and
                                    // two-decimal rounding as the freeze-frame values above.
                                    List<DataRecordValue<?>> dataRecordValue = device.getAllDataRecordValues();
                                    for (Iterator<DataRecordValue<?>> iterator2 = dataRecordValue.iterator(); iterator2.hasNext();) {
                                        DataRecordValue<?> value = iterator2.next();
                                        convertUnits(selectedUnits, value);
                                        if(value instanceof DoubleValue){
                                            parsedValue = ((DoubleValue) value).getValue();
                                            if(String.format("%1$.2f", parsedValue).contains(","))
                                                parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue).replace(",", "."));
                                            else parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue));
                                            ((DoubleValue) value).setValue(parsedValue);
                                            for (int i = 0; i < ((DoubleValue) value).getSampleList().size(); i++) {
                                                if(((DoubleValue) value).getSampleList().get(i)==null)
                                                    continue;
                                                parsedValue = (double) ((DoubleValue) value).getSampleList().get(i);
                                                if(String.format("%1$.2f", parsedValue).contains(","))
                                                    parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue).replace(",", "."));
                                                else parsedValue = Double.parseDouble(String.format("%1$.2f", parsedValue));
                                                ((DoubleValue) value).getSampleList().set(i, parsedValue);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every VCI, even when selectedUnits is null; the key is the same
                        // substring of fName as originalFileName.
                        globalMap.put(fName.substring(fName.lastIndexOf("\\")+1,fName.length()), uri.toFileString());
                        // The VCI's type is overwritten with the source file name, so the
                        // wrapper's delegate carries the name of the file it came from.
                        vci.setType(originalFileName);
                        // The wrapper copies the usage, card, driver and firmware fields at this
                        // moment; this code does not pass later changes to the delegate's fields
                        // on to the wrapper.
                        VirtualVCI virtualVci = CoreFactory.eINSTANCE.createVirtualVCI();
                        virtualVci.setDelegate(vci);
                        virtualVci.setVciUsed(vci.isVciUsed());
                        virtualVci.setVciCard(vci.getVciCard());
                        virtualVci.setVciDriverVersion(vci.getVciDriverVersion());
                        virtualVci.setFirmwareName(vci.getFirmwareName());
                        virtualVci.setFirmwareVersion(vci.getFirmwareVersion());
                        // Appended to the handler's current project, so loading several files
                        // gathers their VCIs in one project.
                        getProject().getVcis().add(virtualVci);
                    }

                } else {
                    LOGGER.fine(new StringBuilder("Project file ").append(
                            fName).append(" is empty").toString());
                    // An empty content list, including one that every key and the fallback left
                    // empty, is reported as a wrong document type.
                    throw new IOException("The document that you try to open is not a BUDS2 document.");
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from URI creation or loading is rewrapped, so
                // callers only need to handle IOException.
                throw new IOException(e);
            }
            return getProject();
        }
        throw new IOException("File must not be null");
    }


    /**
     * Converts one value in place between unit systems, changing both its unit text and its
     * number; selectedUnits must be non-null, which loadProject ensures, and values named
     * PA_OdometerValueMi are always left as they are. Units are compared ignoring case, and values
     * whose unit is null, or that are neither DoubleValue nor IntegerValue, are untouched.
     */
    private void convertUnits(String selectedUnits,  DataRecordValue<?> value) {
        if(value.getName().equalsIgnoreCase("PA_OdometerValueMi"))
            return;
        // In the Metric branch the first matching unit wins, so a PSI value named
        // PA_IntakeAirPressure or PA_IntakeManifoldPressure becomes mbar and any other PSI value
        // becomes hPa, both with the factor 68.947, e.g. 14.7 PSI gives about 1013.5.
        if(selectedUnits.equalsIgnoreCase("Metric")){
            if(value instanceof DoubleValue && ((DoubleValue) value).getUnit()!=null){
                // Each branch sets the new unit and then converts the number, e.g. 68 °F gives (68
                // - 32) * 5 / 9 = 20 °C, 60 mph gives 96.56 km/h and 100 ft.lb gives 100 / 0.73756
                // ≈ 135.58 Nm; miles use the factor 1.60934 and mph use 1.609344.
                if(((DoubleValue) value).getUnit().equalsIgnoreCase("°F")){
                    ((DoubleValue) value).setUnit("°C");
                    ((DoubleValue) value).setValue( (((DoubleValue) value).getValue() - 32)*5/9);
                }
                else if(((DoubleValue) value).getUnit().equalsIgnoreCase("\ufffdF")){
                    ((DoubleValue) value).setUnit("\ufffdC");
                    ((DoubleValue) value).setValue((((DoubleValue) value).getValue() - 32)*5/9);
                }
                else if(((DoubleValue) value).getUnit().equalsIgnoreCase("mph") || ((DoubleValue) value).getUnit().equalsIgnoreCase("miles/h")){
                    ((DoubleValue) value).setUnit("km/h");
                    ((DoubleValue) value).setValue(((DoubleValue) value).getValue() * 1.609344);
                }
                else if(((DoubleValue) value).getUnit().equalsIgnoreCase("miles")){
                    ((DoubleValue) value).setUnit("km");
                    ((DoubleValue) value).setValue(((DoubleValue) value).getValue() * 1.60934);
                }
                else if((value.getName().equalsIgnoreCase("PA_IntakeAirPressure") || value.getName().equalsIgnoreCase("PA_IntakeManifoldPressure")) && ((DoubleValue) value).getUnit().equalsIgnoreCase("PSI")){
                    ((DoubleValue) value).setUnit("mbar");
                    ((DoubleValue) value).setValue(((DoubleValue) value).getValue() * 68.947);
                }
                else if(((DoubleValue) value).getUnit().equalsIgnoreCase("PSI")){
                    ((DoubleValue) value).setUnit("hPa");
                    ((DoubleValue) value).setValue(((DoubleValue) value).getValue() * 68.947);
                }
                else if(((DoubleValue) value).getUnit().equalsIgnoreCase("ft.lb")){
                    ((DoubleValue) value).setUnit("Nm");
                    ((DoubleValue) value).setValue(((DoubleValue) value).getValue() / 0.73756);
                }
            }
            else if(value instanceof IntegerValue && ((IntegerValue) value).getUnit()!=null){
                // Integer temperatures use int arithmetic, so (100 - 32) * 5 / 9 = 340 / 9
                // truncates to 37; the other integer branches compute in double and cast back,
                // also truncating toward zero, e.g. 60 mph gives (int) 96.56 = 96 km/h.
                if(((IntegerValue) value).getUnit().equalsIgnoreCase("°F")){
                    ((IntegerValue) value).setUnit("°C");
                    ((IntegerValue) value).setValue((((Integer)((IntegerValue) value).getValue()) - 32)*5/9);
                }
                else if(((IntegerValue) value).getUnit().equalsIgnoreCase("\ufffdF")){
                    ((IntegerValue) value).setUnit("\ufffdC");
                    ((IntegerValue) value).setValue((((Integer)((IntegerValue) value).getValue()) - 32)*5/9);
                }
                else if(((IntegerValue) value).getUnit().equalsIgnoreCase("mph") || ((IntegerValue) value).getUnit().equalsIgnoreCase("miles/h")){
                    ((IntegerValue) value).setUnit("km/h");
                    ((IntegerValue) value).setValue((int) (((Integer)((IntegerValue) value).getValue()) * 1.609344));
                }
                else if(((IntegerValue) value).getUnit().equalsIgnoreCase("miles")){
                    ((IntegerValue) value).setUnit("km");
                    ((IntegerValue) value).setValue((int) (((Integer)((IntegerValue) value).getValue()) * 1.60934));
                }
                else if((value.getName().equalsIgnoreCase("PA_IntakeAirPressure") || value.getName().equalsIgnoreCase("PA_IntakeManifoldPressure")) && ((IntegerValue) value).getUnit().equalsIgnoreCase("PSI")){
                    ((IntegerValue) value).setUnit("mbar");
                    // Truncates after scaling: 14 PSI * 68.947 = 965.258, stored as 965 mbar.
                    int val = (int) (((Integer)((IntegerValue) value).getValue()) * 68.947);
                    ((IntegerValue) value).setValue(val);
                }
                else if(((IntegerValue) value).getUnit().equalsIgnoreCase("PSI")){
                    ((IntegerValue) value).setUnit("hPa");
                    // Uses the same factor as the mbar branch, e.g. 1 PSI gives (int) 68.947 = 68
                    // hPa.
                    int val = (int) (((Integer)((IntegerValue) value).getValue()) * 68.947);
                    ((IntegerValue) value).setValue(val);
                }
                else if(((IntegerValue) value).getUnit().equalsIgnoreCase("ft.lb")){
                    ((IntegerValue) value).setUnit("Nm");
                    // Dividing by 0.73756 enlarges the value: 10 ft.lb gives 13.558…, stored as 13
                    // Nm.
                    int val = (int) (((Integer)((IntegerValue) value).getValue()) / 0.73756);
                    ((IntegerValue) value).setValue(val);
                }
            }
        } else
            if(selectedUnits.equalsIgnoreCase("Imperial")){
                // The Imperial branch mirrors the metric one with the opposite factors; values
                // already in imperial units match none of the tests and stay unchanged.
                if(value instanceof DoubleValue && ((DoubleValue) value).getUnit()!=null){
                    // 20 °C gives 20 * 9 / 5 + 32 = 68 °F; the unit is changed first, so the tests
                    // that follow see °F and none of them match.
                    if(((DoubleValue) value).getUnit().equalsIgnoreCase("°C")){
                        ((DoubleValue) value).setUnit("°F");
                        ((DoubleValue) value).setValue( (double) ((DoubleValue) value).getValue()*9/5 + 32);
                    }
                    // From here the tests form one else-if chain: km/h and km are divided by
                    // 1.609344 (100 km/h ≈ 62.14 miles/h), hPa and mbar are multiplied by 0.01450
                    // (1013 hPa ≈ 14.69 PSI), bar by 14.5038 and kPa by 0.145038.
                    if(((DoubleValue) value).getUnit().equalsIgnoreCase("\ufffdC")){
                        ((DoubleValue) value).setUnit("\ufffdF");
                        ((DoubleValue) value).setValue((double) ((DoubleValue) value).getValue()*9/5 + 32);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("km/h")){
                        ((DoubleValue) value).setUnit("miles/h");
                        ((DoubleValue) value).setValue((double) ((DoubleValue) value).getValue()/ 1.609344);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("km")){
                        ((DoubleValue) value).setUnit("miles");
                        ((DoubleValue) value).setValue((double) ((DoubleValue) value).getValue()/ 1.609344);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("hPa")){
                        ((DoubleValue) value).setUnit("PSI");
                        ((DoubleValue) value).setValue( (double) ((DoubleValue) value).getValue() * 0.01450);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("mbar")){
                        ((DoubleValue) value).setUnit("PSI");
                        ((DoubleValue) value).setValue((double) ((DoubleValue) value).getValue() * 0.01450);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("bar")){
                        ((DoubleValue) value).setUnit("PSI");
                        ((DoubleValue) value).setValue( (double) ((DoubleValue) value).getValue() * 14.5038);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("kPa")){
                        ((DoubleValue) value).setUnit("PSI");
                        ((DoubleValue) value).setValue((double) ((DoubleValue) value).getValue() * 0.145038);
                    }
                    else if(((DoubleValue) value).getUnit().equalsIgnoreCase("Nm")){
                        ((DoubleValue) value).setUnit("ft.lb");
                        ((DoubleValue) value).setValue( (double) ((DoubleValue) value).getValue() * 0.73756);
                    }
                }
                else if(value instanceof IntegerValue && ((IntegerValue) value).getUnit()!=null){
                    // Integer Celsius uses int arithmetic: 21 * 9 / 5 = 189 / 5 = 37, plus 32
                    // gives 69 °F.
                    if(((IntegerValue) value).getUnit().equalsIgnoreCase("°C")){
                        ((IntegerValue) value).setUnit("°F");
                        ((IntegerValue) value).setValue((((Integer)((IntegerValue) value).getValue()) * 9/5 + 32));
                    }
                    // As in the double branch, a value just converted from °C no longer matches
                    // here or in the chain below.
                    if(((IntegerValue) value).getUnit().equalsIgnoreCase("\ufffdC")){
                        ((IntegerValue) value).setUnit("\ufffdF");
                        ((IntegerValue) value).setValue((((Integer)((IntegerValue) value).getValue()) * 9/5 + 32));
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("km/h")){
                        ((IntegerValue) value).setUnit("miles/h");
                        ((IntegerValue) value).setValue((int) (((Integer)((IntegerValue) value).getValue()) / 1.609344));
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("km")){
                        ((IntegerValue) value).setUnit("miles");
                        ((IntegerValue) value).setValue((int) (((Integer)((IntegerValue) value).getValue()) / 1.609344));
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("hPa")){
                        ((IntegerValue) value).setUnit("PSI");
                        // Small integer pressures can drop to zero: 50 hPa * 0.01450 = 0.725,
                        // stored as 0 PSI.
                        int val = (int) (((Integer)((IntegerValue) value).getValue()) * 0.01450);
                        ((IntegerValue) value).setValue(val);
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("mbar")){
                        ((IntegerValue) value).setUnit("PSI");
                        // 1013 mbar * 0.01450380 ≈ 14.69, stored as 14 PSI.
                        int val = (int) (((Integer)((IntegerValue) value).getValue()) * 0.01450380);
                        ((IntegerValue) value).setValue(val);
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("bar")){
                        ((IntegerValue) value).setUnit("PSI");
                        // 2 bar * 14.50380 = 29.0076, stored as 29 PSI.
                        int val = (int) (((Integer)((IntegerValue) value).getValue()) * 14.50380);
                        ((IntegerValue) value).setValue(val);
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("kPa")){
                        ((IntegerValue) value).setUnit("PSI");
                        // 100 kPa * 0.1450380 = 14.5038, stored as 14 PSI.
                        int val = (int) (((Integer)((IntegerValue) value).getValue()) * 0.1450380);
                        ((IntegerValue) value).setValue(val);
                    }
                    else if(((IntegerValue) value).getUnit().equalsIgnoreCase("Nm")){
                        ((IntegerValue) value).setUnit("ft.lb");
                        // 200 Nm * 0.73756 = 147.512, stored as 147 ft.lb.
                        int val = (int) (((Integer)((IntegerValue) value).getValue()) * 0.73756);
                        ((IntegerValue) value).setValue(val);
                    }
                }

            }
    }

    /**
     * @see
     * com.quaterio.diagfw.model.util.AbstractProjectHandler#isEncrypted()
     */
    @Override
    public boolean isEncrypted() {
        // Always true, whatever file is being loaded.
        return true;
    }


    /**
     * @see
     * com.quaterio.diagfw.model.util.AbstractProjectHandler#getKeysFromLicense()
     */
    @Override
    public ArrayList<KeyPair> getKeysFromLicense() {
        // Gathers the key pairs of every license whose name contains "buds" in any case, in the
        // map's iteration order; it returns an empty list, not null, when there is no key service,
        // no match or an exception, and the exception is only logged.
        ArrayList<KeyPair> keyPair = new ArrayList<KeyPair>();
        KeysService keysService = LicenseManager.INSTANCE
                .getService(KeysService.class);
        if (keysService != null) {
            Map<String, Collection<KeyPair>> newMap;
            try {
                newMap = keysService.getKeysFromAllLicenses();
                Iterator<Entry<String, Collection<KeyPair>>> iter = newMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Entry<String, Collection<KeyPair>> key = (Entry<String, Collection<KeyPair>>) iter
                            .next();
                    // Substring match, so names such as "BUDS2" or "mybuds" both qualify; empty
                    // collections are skipped.
                    if (key.getKey().toLowerCase().contains("buds")) {
                        if (!((Collection<KeyPair>) key.getValue()).isEmpty()) {
                            keyPair.addAll(((Collection<KeyPair>) key
                                    .getValue()));
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING,
                        "Exception during license retrieval", e);
            }
        }
        return keyPair;
    }


    /**
     * Static, so it can be called without an instance; it returns the public key of the first pair
     * whose id is "currentbuds" ignoring case, or null when there is no service, no such pair, or
     * a signature, I/O or login failure, each of which is only logged.
     */
    public static String getCurrentkey(){
        KeysService keysService = LicenseManager.INSTANCE
                .getService(KeysService.class);
        if (keysService != null) {
            KeyPair keyPair;
            try {
                Collection<KeyPair> keys = keysService.getKeys();
                Iterator<KeyPair> iter = keys.iterator();
                while (iter.hasNext()) {
                    keyPair = iter.next();

                    // Null entries are skipped, and the scan stops at the first match.
                    if (keyPair != null
                            && keyPair.getId().equalsIgnoreCase(
                            "currentbuds")) {
                        return keyPair.getPublicKey();
                    }
                }

            } catch (SignatureException e) {
                LOGGER.log(Level.WARNING,
                        "Exception during license retrieval", e);
            } catch (IOException e) {
                LOGGER.log(Level.WARNING,
                        "Exception during license retrieval", e);
            } catch (InvalidLoginException e) {
                LOGGER.log(Level.WARNING,
                        "Exception during license retrieval");
            }
        }

        return null;
    }

    @Override
    public URI getFilename() {
        LOGGER.fine("Retrieving snapshot file name");
        // osgi.instance.area holds the OSGi instance (workspace) location; without it the base
        // class's file name is used.
        String workspace = System.getProperty("osgi.instance.area");
        if (workspace != null) {
            // getVin reads the current resource; with no VIN the prefix is empty, otherwise it is
            // the VIN plus an underscore, giving <workspace>../Files/<VIN>_<yyyyMMddHHmmss>.buds2.
            String vin = getVin();
            if (vin == null) {
                vin = "";
            } else {
                vin = new StringBuilder(vin).append("_").toString();
            }
            SimpleDateFormat dateFormated = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateString = dateFormated.format(new Date());
            // Plain string concatenation: a workspace value ending in a slash, such as file:/ws/,
            // gives file:/ws/../Files/…; without that slash the segments run together.
            return URI.createURI(new StringBuilder(workspace).append("../Files/").append(
                    vin).append(dateString).append(".").append(getFileEnding())
                    .toString());
        }
        return super.getFilename();
    }

    /**
     * Retrieves the VIN from the engine control module of the loaded project.
     *
     * @return the VIN
     */
    public String getVin() {
        // Reads the handler's resource rather than getProject(), takes its first root object as
        // the Project, and copies the devices into a new list before the scan.
        Resource resource = getResource();
        if (resource != null) {
            EList<EObject> contents = resource.getContents();
            if (contents != null && !contents.isEmpty()) {
                Project project = (Project) contents.get(0);
                ArrayList<Device> deviceList = new ArrayList<Device>(project.getAllDevices());

                for (Device device : deviceList) {

                    String baseVariantName = device.getBaseVariantName();

                    // The M3C test comes first because those names also contain
                    // "EngineControlModule"; the first device that yields a VIN ends the search,
                    // and a device that yields none lets the scan go on.
                    if (baseVariantName != null && baseVariantName.contains("EngineControlModuleM3C")) {

                        List<DataRecord> records = device.getAvailableDataRecords();
                        for (DataRecord dataRecord : records) {
                            // For M3C modules the VIN is found through the data record whose
                            // service short name is "Vehicle Identification Number", then through
                            // its value whose parameter short name is
                            // PA_VehicleIdentificationNumber, both compared ignoring case.
                            if ("Vehicle Identification Number"
                                    .equalsIgnoreCase(dataRecord.getDiagServiceShortName())) {
                                for (DataRecordValue<?> value : dataRecord
                                        .getAllDataRecordValues()) {
                                    if (value instanceof Value
                                            && "PA_VehicleIdentificationNumber"
                                            .equalsIgnoreCase(((Value<?>) value)
                                                    .getParameterShortName())) {
                                        return value.getValue().toString();
                                    }
                                }
                            }
                        }


                    } else if (baseVariantName != null
                            && baseVariantName.contains("EngineControlModule")) {

                        // Other engine control modules give the VIN directly by value name; a null
                        // lookup lets the scan move to the next device.
                        DataRecordValue<?> value = device.getDataRecordValue("PA_VehicleIdentificationNumber");
                        if (value != null) {
                            return value.getValue().toString();
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks whether the current project contains an engine control module.
     */
    public boolean projectContainsECM() {
        // Tests the logical link name, where getVin tests the base variant name, and returns true
        // at the first match.
        for (Device device : ProjectHandler.INSTANCE.getProject()
                .getAllDevices()) {
            if (device.getLogicalLinkName().contains("EngineControlModule")){
                return true;
            }
        }
        return false;
    }

    /**
     * Configures the editing domain's shared resource set with the fallback flag and key before
     * every load, so each attempt in loadProject decrypts with its own key; a null result is
     * logged and the load is tried once more with the same settings, and that second result is
     * returned even if it is null.
     */
    private Resource loadResource(URI uri, boolean forceFallBack, String key) {
        configureResourceSet(getEditingDomain().getResourceSet(), forceFallBack, key);
        Resource projectResource = getEditingDomain().loadResource(uri.toString());
        if (projectResource == null) {
            LOGGER.log(Level.WARNING, "Error while loading Project file");
            projectResource = getEditingDomain().loadResource(uri.toString());
        }
        return projectResource;
    }

}
