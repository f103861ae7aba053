package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.databinding.EStructuralFeatureElementAccess;
import com.quaterio.appfw.databinding.MatchElementAccess;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A class that offers some methods to create very specific databinding
 * observables
 * 
 * 
 */
public class ObservableHelper {

	/**
	 * Used to log messages.
	 */
	private static final Logger LOGGER = Logger.getLogger(ObservableHelper.class
			.getName());

	/**
	 * The instance of the helper class
	 */
	public static final ObservableHelper INSTANCE = new ObservableHelper();

	/**
	 * Generates a databinding observable that matches the next device with the
	 * given device name. Useful to always register on the right device; even if
	 * a device is removed and added.
	 * 
	 * @param deviceName
	 *            The name that the base variant name of the device must contain
	 * 
	 * @return A databinding observable to get an observable for that device
	 */
	public IObservableValue createDeviceObservable(final String deviceName) {
		// The project is fetched once, here, so the observable stays bound to that project even if
		// ProjectHandler later returns another one.
		LOGGER.fine("Creating an observable for the device '" + deviceName + "'");

		Project project = ProjectHandler.INSTANCE.getProject();
		LOGGER.finest("Found the following project to connect the observable to");

		IEMFValueProperty deviceValue = EMFProperties.list(
				CorePackage.Literals.PROJECT__ALL_DEVICES).value(
				new MatchElementAccess<Device>() {
					// The match is a case-sensitive substring test: "ABC" matches a base variant
					// name of "ABC_2". A null device or a null base variant name never matches.
					@Override
					public boolean matches(Device device) {
						boolean result = false;
						if (device != null) {
							String baseVariantName = device.getBaseVariantName();
							if (baseVariantName != null) {
								result = baseVariantName.contains(deviceName);
								
								if (result) {
									LOGGER.finest("Found matching device "
											+ device);
								} else {
									LOGGER.finest("Device " + device +
											" does not match the given device name '" +
											deviceName + "'");
								}
							} else {
								LOGGER.finest("Base Variant name of device " +
										device + " is null --> no match");
							}
						}else{
							LOGGER.finest("Device is null --> no match");
						}

						return result;
					}

				});

		LOGGER.finer("Returning the observable for the given device name '" +
				deviceName + "'");
		return deviceValue.observe(project);
	}

	/**
	 * Generates a databinding observable that matches the next device with the
	 * given device name. Useful to always register on the right device; even if
	 * a device is removed and added.
	 * 
	 * @param deviceName
	 *            The name that the base variant name of the device must contain
	 * 
	 * @param vci
	 *            The VCI to get the observable from.
	 * 
	 * @return A databinding observable to get an observable for that device
	 */
	public IObservableValue createDeviceObservable(final VCI vci, final String deviceName) {
		// vci must not be null. Its name is read before anything else.
		LOGGER.fine("Creating an observable for the device '" + deviceName +
				"' on the VCI '" + vci.getName() + "'");

		IEMFValueProperty deviceValue = EMFProperties.list(
				CorePackage.Literals.VCI__ALL_DEVICES).value(
				new MatchElementAccess<Device>() {
					// Same matching rules as the project variant, but it searches only the devices
					// of this VCI.
					@Override
					public boolean matches(Device device) {
						boolean result = false;
						if (device != null) {
							String baseVariantName = device.getBaseVariantName();
							if (baseVariantName != null) {
								result = baseVariantName.contains(deviceName);
								
								if (result) {
									LOGGER.finest("Found matching device "
											+ device);
								} else {
									LOGGER.finest("Device " + device +
											" does not match the given device name '" +
											deviceName + "'");
								}
							} else {
								LOGGER.finest("Base Variant name of device " +
										device + " is null --> no match");
							}
						}else{
							LOGGER.finest("Device is null --> no match");
						}

						return result;
					}

				});

		LOGGER.finer("Returning the observable for the given device name '" +
				deviceName + "'");
		return deviceValue.observe(vci);
	}
		
	/**
	 * Generates a databinding observable that matches the active <b>VCI</b>. 
	 * Useful to always register on the right VCI; even if the VCI 
	 * is anyhow changed.
	 * 
	 * @return A databinding observable to get an observable for that VCI
	 */
	public IEMFValueProperty createVCIObservable() { 
		 
		// This returns a property, not an observable. Callers must call observe on a project to
		// get a live value. Elements that are not VCIs never match.
		IEMFValueProperty activeVCIs = 
			EMFProperties.list(CorePackage.Literals.PROJECT__VCIS).
									value(new MatchElementAccess(){
											@Override
											public boolean matches(Object element) {
												if (element instanceof VCI) {
													return ((VCI)element).isActive();
												}
												return false;
											}						 
		});
		
		return activeVCIs;
		
	}
	
	/**
	 * Generates a databinding observable that matches the active <b>resource</b> 
	 * from VCI. Useful to always register on the right resource; even if the 
	 * resource is anyhow changed.
	 * 
	 * @return A databinding observable to get an observable for that resource
	 */
	public IEMFValueProperty createResourceObservable(){
		// The active VCI is the one whose VCI__ACTIVE feature equals true.
		IEMFValueProperty activeVCI =  EMFProperties.list(CorePackage.Literals.PROJECT__VCIS).
		
		value((IEMFListProperty.ListElementAccess) new EStructuralFeatureElementAccess(CorePackage.Literals.VCI__ACTIVE,true));
		
		IEMFValueProperty activeResources = activeVCI.list(CorePackage.Literals.VCI__RESOURCES).
				value(new MatchElementAccess() { 
								// Accepts every resource, so which one is picked depends only on
								// the active VCI and the order of its resource list.
								@Override
								public boolean matches(Object element) {				 
								    return true;
								}
		});
		
		return activeResources;
	} 
	
	/**
	 * Generates a databinding observable that matches the next
	 * {@link DataRecord} with the given diagnostic service short name of the
	 * given device. Useful to always register on the right data record;
	 * even if a data record is removed and added. Also if a data record has not
	 * received a value, yet, this method returns an observable for the case
	 * when the first value for that data record is received.
	 * 
	 * @param diagServiceShortName
	 *            The diagnostic service of the data record of interest
	 * @param parameterShortName
	 *            The parameter
	 * @return A databinding observable to get an observable for that data
	 *         record's last received value
	 */
	public IEMFValueProperty createDataRecordValueObservable(
			String diagServiceShortName, String parameterShortName) {
		// Defaults the search to the device's available data records.
		return createDataRecordValueObservable(diagServiceShortName,
				parameterShortName,
				CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
	}
	
	
	/**
	 * Creates the value observable for all responses
	 * @param parameterShortName	parameter name of the response
	 */
	public IEMFValueProperty createAllDataRecordValuesObservable(
			String parameterShortName) {
		// Searches every value of the device regardless of diagnostic service, so a parameter name
		// shared by several services matches whichever value comes first.
		return createAllDataRecordObservable(parameterShortName, EMFProperties
				.list(CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES));
	}
	
	/**
	 * Creates the databinding observable for Data Record with the given
	 * diagnostic service short name
	 */
	public IEMFValueProperty createDataRecordObservable(String attributName) {
		// Yields the matching data record's DATA_RECORD_VALUE feature rather than a value looked
		// up by parameter.
		return createDataRecordObservable(attributName,
				CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS).value(
				CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE);
	}

	/**
	 * Creates the databinding observable for Data Record with the given
	 * diagnostic service short name.
	 * 
	 * @param diagServiceShortName
	 *            The diagnostic service of the data record of interest
	 * @param masterList
	 *            The database list where the data should come from, e.g.
	 *            {@link CorePackage.Literals#DEVICE__AVAILABLE_DATA_RECORDS}
	 * @return A databinding observable for the data record
	 */
	private IEMFValueProperty createDataRecordObservable(
			final String diagServiceShortName, EStructuralFeature masterList) {
		IEMFListProperty availableDataRecords = EMFProperties
				.list(masterList);

		IEMFValueProperty dataRecords = availableDataRecords
				.value(new MatchElementAccess<DataRecord>() {
					@Override
					public boolean matches(DataRecord element) {
						// The service name comparison is case-sensitive, unlike the parameter name
						// match below. A record with a null service name never matches.
						boolean ret = diagServiceShortName.equals(element
								.getDiagServiceShortName());
						return ret;
					}
				});
		return dataRecords;
	}

	/**
	 * Generates a databinding observable that matches the next
	 * {@link DataRecord} with the given diagnostic service short name of the
	 * given device. Useful to always register on the right data record; even if
	 * a data record is removed and added. Also if a data record has not
	 * received a value, yet, this method returns an observable for the case when
	 * the first value for that data record is received. 
	 * 
	 * @param diagServiceShortName
	 *            The diagnostic service of the data record of interest
	 * @param parameterShortName
	 *            The parameter
	 * @param masterList
	 *            The database list where the data should come from, e.g.
	 *            {@link CorePackage.Literals#DEVICE__AVAILABLE_DATA_RECORDS}
	 * @return A databinding observable to get an observable for the value of
	 *         the data record that matches the parameter
	 */
	private IEMFValueProperty createDataRecordValueObservable(
			final String diagServiceShortName, String parameterShortName,
			EStructuralFeature masterList) {
		// This is a three-step chain: pick the data record by service name, then its list of all
		// values, then the value whose parameter name matches.
		return createAllDataRecordObservable(parameterShortName,
				createDataRecordObservable(diagServiceShortName, masterList)
					.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES));
	}

	/**
	 * Creates the observable for the value in the given list whose parameter
	 * short name matches the given one, ignoring case.
	 * 
	 * @param parameterShortName
	 *            The parameter of interest
	 * @param iemfListProperty
	 *            The list of values to search in
	 * @return A databinding observable for the matching value
	 */
	private IEMFValueProperty createAllDataRecordObservable(
			final String parameterShortName, IEMFListProperty iemfListProperty) {
		return iemfListProperty.value(new MatchElementAccess<Value>() {
			@Override
			public boolean matches(Value element) {
				// Parameter names are compared ignoring case. A value with a null parameter name
				// never matches.
				boolean ret = parameterShortName.equalsIgnoreCase(element
						.getParameterShortName());
				return ret;
			}
		});
	}
	
	

	
}
