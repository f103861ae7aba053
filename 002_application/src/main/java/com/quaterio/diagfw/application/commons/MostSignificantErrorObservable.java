/*
 * Computes, as an Integer, the highest status among a device's DTC errors that pass a visibility
 * check, and recomputes it when the device's error list or a contained error's DTC status changes.
 * The constructor attaches the inherited deviceAdapter to the device and to each existing error.
 * isRelevant filters the notifications that adapter delivers, and dispose detaches it from the
 * errors before the superclass runs. A separate pair of methods looks a DTC up in the engineering
 * database and judges its visibility by authorization level.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.databinding.adapter.AdapterSupport;
import com.quaterio.brp.edb.DiagnosticDataItem;
import com.quaterio.brp.edb.DiagnosticDataItemClassA;
import com.quaterio.brp.edb.DiagnosticDataItemClassB;
import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.DiagnosticDataListClassA;
import com.quaterio.brp.edb.DiagnosticDataListClassB;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.api.impl.EdbApiImpl;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcPackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Special observable that calculates the most significant error (e.g. DTC) from
 * all errors of the device.
 * 
 * 
 */
public class MostSignificantErrorObservable extends DeviceObservableImpl {
	
	private ActiveDTCFile activeDTC = new ActiveDTCFile();
	private PossbleDTCs possibleDTC = new PossbleDTCs();

	/**
	 * Constructor
	 * 
	 * @param device
	 */
	public MostSignificantErrorObservable(Device device) {
		super(device);

		// The adapter goes on every existing error as well as on the device, so status changes of
		// errors already present reach isRelevant.
		for (com.quaterio.diagfw.model.core.Error e : device.getErrors()) {
			e.eAdapters().add(deviceAdapter);
		}

		// and finally attach the adapter to the device
		device.eAdapters().add(deviceAdapter);
	}
	
	public Object getValueType() {
		return Integer.class; 
	}

	@Override
	protected Integer calculate() {
		// Starts at 0, so a device with no errors or no visible DTCs yields 0, and errors that are
		// not DTCs never count. Example: visible DTCs with statuses 2 and 5 and a hidden one with
		// 7 give 5.
		int errorType = 0;
		boolean visibility =false;
		
		for (com.quaterio.diagfw.model.core.Error error : getDevice().getErrors()) {
			if (error instanceof DTC) {
				DTC dtc = (DTC) error;
				visibility = isDTCVisible(dtc);
				if(visibility){
					int currentErrorType = dtc.getStatus();
					if (currentErrorType > errorType)
						errorType = currentErrorType;
				}	
			}
		}

		return errorType;
	}
	
	
	/**
	 * This method checks whether the DTC should be visible or not. 
	 *    
	 * @return
	 */
	private boolean isDTCVisible(DTC dtc) {
		boolean visibility = false;
		
		// Outside VCI mode the key is device name, underscore, DTC name and revision text, and the
		// DTC is visible only if PossbleDTCs returns an entry for it. In VCI mode the key uses the
		// numeric DTC ID instead and ActiveDTCFile decides.
		if(!VciSourceProvider.INSTANCE.isVciMode()){
			String revision = ActiveDTCFile.getUmidText(dtc);
			String predefinedKeyDtcID = dtc.getParent().getDeviceName() +"_"+dtc.getName() + revision;			
			Object possibleDtc = PossbleDTCs.getDtc(predefinedKeyDtcID);

			if(null != possibleDtc)
				visibility = true;
			
		}else{
			/*In VCI mode the visibility is checked by the DTC ID*/
			String predefinedKeyDtcID = dtc.getParent().getDeviceName() +"_"+dtc.getID();				
			boolean result = ActiveDTCFile.checkDTCVisibility(predefinedKeyDtcID);
			if(result)
				visibility = true;
		}
		
		return visibility;		
	}

	@Override
	public synchronized void dispose() {
		for (com.quaterio.diagfw.model.core.Error e : getDevice().getErrors()) {
			e.eAdapters().remove(deviceAdapter);
		}
		// now we can call the superclass
		super.dispose();
	}

	/**
	 * Called when a notification has been received.
	 * 
	 * @param notification
	 *            Notification received
	 * @return True if the observable is relevant for the notification or false
	 *         otherwise
	 */
	@Override
	protected boolean isRelevant(Notification notification) {
		Device device = getDevice();

		if ((notification.getNotifier() == device)
				&& (CorePackage.Literals.DEVICE__ERRORS == notification.getFeature())) {
			// Changes to the device's error list are passed to AdapterSupport together with
			// deviceAdapter before being reported as relevant.
			AdapterSupport.INSTANCE.adjustAdapter(notification, deviceAdapter);
			return true;
		}

		if (notification.getNotifier() instanceof EObject) {
			EObject errorCandidate = (EObject) notification.getNotifier();
			// Only notifiers directly contained in the device count, and only for the DTC status
			// feature; other attribute changes on an error do not trigger a recalculation.
			if (errorCandidate.eContainer() == device) {
				if (DtcPackage.Literals.DTC__STATUS == notification
						.getFeature()) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Gets DTC details from EDB
	 * 
	 * @param baseVariantName
	 * @return
	 */
	DiagnosticDataItem getDTCFromEDB(String baseVariantName, long ID) {
		// Variants are matched by short name ignoring case, and within a matching variant only
		// class A or class B data lists are searched. The first item whose hexadecimal value, as
		// an int, equals ID is returned. Null results when the handler yields no API or nothing
		// matches.
		EdbApiImpl edbApi = (EdbApiImpl) EdbHandler.INSTANCE.init();
		if (edbApi != null) {
			EngineeringDB engineeringDb = edbApi.getEngineeringDb();
			EList<EcuVariant> ecuVariants = engineeringDb.getEcuVariants();

			for (EcuVariant ecuVariant : ecuVariants) {
				if (ecuVariant.getShortName().equalsIgnoreCase(baseVariantName)) {

					DiagnosticDataList diagDataList = ecuVariant.getDdl();

					if (diagDataList instanceof DiagnosticDataListClassA) {
						EList<DiagnosticDataItemClassA> diagnosticDataItemList = ((DiagnosticDataListClassA) diagDataList)
								.getDdis();
						for (DiagnosticDataItemClassA varDiagData : diagnosticDataItemList) {

							if (varDiagData.getHexadecimalValue() != null
									&& varDiagData.getHexadecimalValue()
											.intValue() == ID) {
								return varDiagData;
							}
						}
					} else if (diagDataList instanceof DiagnosticDataListClassB) {
						EList<DiagnosticDataItemClassB> diagnosticDataItemList = ((DiagnosticDataListClassB) diagDataList)
								.getDdis();
						for (DiagnosticDataItemClassB varDiagData : diagnosticDataItemList) {
							if (varDiagData.getHexadecimalValue() != null
									&& varDiagData.getHexadecimalValue()
											.intValue() == ID) {
								return varDiagData;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	public boolean checkDTCVisibility(DTC dtcRecord){
		DiagnosticDataItem diagDataItem = getDTCFromEDB(dtcRecord.getParent().getEcuVariantName(), dtcRecord.getID());
		/*if the DTC is not found in the EDB, then it is visible*/
		if(null == diagDataItem)
			return true;
		
		// A found item is visible when it has no visibility setting, its visibility name is
		// "Public", or its visibility value does not exceed
		// ApplicationEditorAdvisor.authorizationLevel. Example: a value of 3 with level 2 gives
		// false.
		if(null!= diagDataItem && (diagDataItem.getDtcVisibility() == null
				|| diagDataItem.getDtcVisibility().getName().equals("Public")
				|| (diagDataItem.getDtcVisibility().getValue() <= ApplicationEditorAdvisor.authorizationLevel))) 
			return true;
		return false;
	}
}
