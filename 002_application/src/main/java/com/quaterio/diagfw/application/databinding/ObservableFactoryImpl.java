/*
 * Builds Eclipse data binding properties and computed values over the diagnostic EMF model, so
 * that views can follow a device and its data records by name. Device, matcher and data record
 * value properties are created lazily and cached per name, so repeated calls with the same name
 * return the same instance. The computed values read detail observables that are built once when
 * the factory method runs, and recompute their text each time calculate is called. Both Mag and
 * PTO methods fill one shared field map when they are called, and their computed values read from
 * it later, so entries added by any earlier call stay visible to every computed value.
 */
package com.quaterio.diagfw.application.databinding;

import com.quaterio.appfw.databinding.EEMFProperties;
import com.quaterio.appfw.databinding.EStructuralFeatureElementAccess;
import com.quaterio.appfw.databinding.EStructuralFeatureRegexElementAccess;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.appfw.databinding.predicate.Predicate;
import com.quaterio.appfw.databinding.predicate.PredicateFactory;
import com.quaterio.appfw.databinding.property.value.AlternateValueProperty;
import com.quaterio.appfw.databinding.property.value.AlternateValueProperty.Alternative;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.util.CheckSumAlgorithm;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.databinding.BindUtil;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.databinding.IEMFListProperty.ListElementAccess;
import org.eclipse.emf.databinding.IEMFValueProperty;

/**
 * Default {@link ObservableFactory} implementation. Creates the observables
 * and computed values for devices and their data records and caches the
 * device observables and the list element matchers by name.
 */

public class ObservableFactoryImpl extends ObservableFactory {

	/**
	 * Logs only when a device property is built for the first time; cache hits are not logged.
	 */
	private static final Logger LOGGER = Logger.getLogger(ObservableFactoryImpl.class
			.getName());

	/**
	 * Cache of device properties keyed by the exact device name passed in, filled by
	 * doCreateDeviceObservable.
	 */
	private Map<String, IValueProperty> deviceObservableMap = new HashMap<String, IValueProperty>();

	/**
	 * Cache of element matchers on the parameter short name feature. The same matcher instance is
	 * reused for both the identification values list and the data record values list.
	 */
	private Map<String, ListElementAccess<?>> shortNameMatcherMap = new HashMap<String, ListElementAccess<?>>();

	/**
	 * Cache of element matchers on the diag service short name feature, shared by the
	 * identification data and the available data records lookups.
	 */
	private Map<String, ListElementAccess<?>> diagServiceMatcherMap = new HashMap<String, ListElementAccess<?>>();

	/**
	 * Cache of value-of-value decorators keyed by parameter short name, filled by
	 * doCreateDataRecordValuesValueObservable.
	 */
	private Map<String, DataRecordValueValuePropertyDecorator> dataRecordObservableMap = new HashMap<String, DataRecordValueValuePropertyDecorator>();
	
	/**
	 * Shared by both Mag and PTO methods and by every call to them. Sub parameter name maps to the
	 * value text read when the method ran, and later entries with the same name overwrite earlier
	 * ones.
	 */
	HashMap<String, String> mapOfParamAndValues  = new HashMap<String, String>(); 

	@Override
	protected IEMFValueProperty doCreateDeviceIdentificationValuesObservable(
			String identifierValueName) {
		// Selects, from all identification data values of a device, the element whose parameter
		// short name equals the given name.
		final ListElementAccess<?> matcher = createShortNameMatcher(identifierValueName);
		return createDeviceIdentificationValuesList().value(matcher);
	}

	@Override
	protected DataRecordProperty doCreateDeviceIdentificationObservable(
			String identificationDataName) {
		// Selects, from the device identification data list, the record whose diag service short
		// name equals the given name. The result is wrapped so that callers get a
		// DataRecordProperty.
		final ListElementAccess<?> matcher = createDiagServiceMatcher(identificationDataName);
		return new DataRecordPropertyDecorator(
				createDeviceIdentificationList().value(matcher));
	}

	@Override
	protected DataRecordProperty doCreateDataRecordObservable(String dataName) {
		// Same matching as for identification data, but applied to the device's available data
		// records.
		final ListElementAccess<?> matcher = createDiagServiceMatcher(dataName);
		return new DataRecordPropertyDecorator(
				createDataRecordsList().value(matcher));
	}

	/**
	 * Returns one matcher per short name. The first call creates it, and later calls return the
	 * cached instance, so two equal names always share one matcher.
	 */
	protected ListElementAccess<?> createShortNameMatcher(
			String identifierValueName) {
		// containsKey rather than a null check on get, so a name is only ever mapped once.
		if (!shortNameMatcherMap.containsKey(identifierValueName)) {
			shortNameMatcherMap.put(
					identifierValueName,
					new EStructuralFeatureElementAccess(
							DataRecordPackage.eINSTANCE.getValue_ParameterShortName(),
							identifierValueName));
		}
		return shortNameMatcherMap.get(identifierValueName);
	}

	/**
	 * Works like createShortNameMatcher, but compares against the data record's diag service short
	 * name feature.
	 */
	protected ListElementAccess<?> createDiagServiceMatcher(
			String identificationDataName) {
		if (!diagServiceMatcherMap.containsKey(identificationDataName)) {
			diagServiceMatcherMap.put(
					identificationDataName,
					new EStructuralFeatureElementAccess(
							CorePackage.eINSTANCE.getDataRecord_DiagServiceShortName(),
							identificationDataName));
		}
		return diagServiceMatcherMap.get(identificationDataName);
	}

	/**
	 * A new list property is built on each call; only the matchers passed to value() are cached.
	 */
	protected IEMFListProperty createDeviceIdentificationValuesList() {
		return EMFProperties
				.list(CorePackage.eINSTANCE
						.getDevice_AllDeviceIdentificationDataValues());
	}

	/**
	 * Source list for the data record value properties, matched by parameter short name.
	 */
	protected IEMFListProperty createDataRecordValuesList() {
		return EMFProperties.list(CorePackage.eINSTANCE
				.getDevice_AllDataRecordValues());
	}

	/**
	 * Source list for the data record properties, matched by diag service short name.
	 */
	protected IEMFListProperty createDataRecordsList() {
		return EMFProperties.list(CorePackage.eINSTANCE
				.getDevice_AvailableDataRecords());
	}

	/**
	 * Source list for the identification data properties, matched by diag service short name.
	 */
	protected IEMFListProperty createDeviceIdentificationList() {
		return EMFProperties.list(CorePackage.eINSTANCE.getDevice_DeviceIdentificationData());
	}

	/**
	 * Wraps an observable in a filter whose instance-of predicate accepts values of any of the
	 * given classes.
	 */
	@Override
	protected FilteredObservableValue doCreateClassFilter(
			IObservableValue observableValue, Class<?>... clazzes) {
		final Predicate predicate = PredicateFactory
				.createInstanceOfPredicate(clazzes);
		// The predicate is the same instance-of check used below for the VCI and Device
		// alternatives.
		return new FilteredObservableValue(observableValue, true, predicate);
	}



	/**
	 * Builds one property that can find a named device from either a VCI or another Device, and
	 * caches it per device name.
	 */
	@Override
	protected IValueProperty doCreateDeviceObservable(String deviceName) {
		// return the cached observable if one exists
		if (deviceObservableMap.containsKey(deviceName)) {
			// A cached property is returned as is, so a second call with the same name gives the
			// identical instance.
			return deviceObservableMap.get(deviceName);
		}

		LOGGER.finer("Returning the observable for the given device name '"
				+ deviceName + "'");
		// Matches devices by their logical link name against the given device name.
		final EStructuralFeatureRegexElementAccess<Device> deviceObs = new EStructuralFeatureRegexElementAccess<Device>(
				CorePackage.eINSTANCE.getDevice_LogicalLinkName(),
				deviceName);

		// Route from a VCI: its all-devices list, then the element whose logical link name
		// matches.
		final IEMFValueProperty vciObservable = EMFProperties
				.list(CorePackage.eINSTANCE.getVCI_AllDevices())
				.value(deviceObs);
		
		final Predicate vciPred = PredicateFactory
				.createInstanceOfPredicate(VCI.class);
		
		// Route from a Device: two container steps up the containment tree, then the same VCI
		// lookup. This assumes the device sits two levels below its VCI.
		final IEMFValueProperty deviceObservable = EEMFProperties
				.container().container().value(vciObservable);
		
		final Predicate devicePred = PredicateFactory
				.createInstanceOfPredicate(Device.class);

		// put the newly created observable into the internal map
		deviceObservableMap
				.put(deviceName, new AlternateValueProperty(
						new Alternative[] {
								new Alternative(vciObservable, vciPred),
								new Alternative(deviceObservable, devicePred) }));

		// Reads back from the map so that the returned instance is the one just cached.
		return deviceObservableMap.get(deviceName);
	}

	/**
	 * Not cached itself, but the matcher it uses is cached, so each call yields a new decorator
	 * over a shared matcher.
	 */
	@Override
	protected DataRecordValueProperty doCreateDataRecordValuesObservable(
			String identifierValueName) {
		final ListElementAccess<?> matcher = createShortNameMatcher(identifierValueName);
		return new DataRecordValuePropertyDecorator(createDataRecordValuesList()
				.value(matcher));
	}
	
	/**
	 * Adds the DataRecordValue value feature on top of the matched data record value and caches
	 * the result per short name.
	 */
	@Override
	protected DataRecordValueValuePropertyDecorator doCreateDataRecordValuesValueObservable(
			String identifierValueName) {
		// On the first call the property chain is built through
		// doCreateDataRecordValuesObservable. Later calls skip that and return the stored
		// decorator.
		if (!dataRecordObservableMap.containsKey(identifierValueName)) {
			dataRecordObservableMap.put(
					identifierValueName,
					new DataRecordValueValuePropertyDecorator(
							doCreateDataRecordValuesObservable(identifierValueName).value(CorePackage.eINSTANCE.getDataRecordValue_Value())));
		}
		return dataRecordObservableMap.get(identifierValueName);
	}

	 /** 
	   * Create Observable to map value of given shortname with its unit.
	   * @param shortName ShortName of the data record
	   * @param deviceObservable Observable of selected device
	   * @return ComputedValue returns mapped string of value and unit, or "-" if either is missing
	*/			
	@Override
	protected ComputedValue doCreateValueUnitComputedObservable(
			String shortName, IObservableValue deviceObservable) {
		
		// Both detail observables below come from the same matched data record value, so value and
		// unit always belong to one record.
		final IEMFValueProperty emfValueProprty = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName);
		
		// Despite its name, nameObservable follows the record's value feature, not its name.
		final IObservableValue nameObservable = emfValueProprty.value(
				CorePackage.eINSTANCE.getDataRecordValue_Value()).observeDetail(
				deviceObservable);
		
		final IObservableValue unitObservable = emfValueProprty.value(
				DataRecordPackage.eINSTANCE.getNumberValue_Unit()).observeDetail(
				deviceObservable);
		
		// Recomputed on each calculate call from the current value and unit. With value 12.34 and
		// unit V the text is the oneDecimlOnly format of 12.34, then a space, then V.
		return new ComputedValue() {
			protected Object calculate() {
				// Both parts are required; a value without a unit also gives "-".
				if ((nameObservable.getValue() != null)
						&& (unitObservable.getValue() != null)) {						
					return NumberFormat.oneDecimlOnly()
							.format(nameObservable.getValue())
							+ " " + unitObservable.getValue();
				}
				return "-";
			}
		};
	}
	
	 /** 
	   * Create Observable that computes PA1 / PA2 * PA3 + PA3 from the values of the given data records.
	   * @param shortName_PA1 shortName of the first data record
	   * @param shortName_PA2 shortName of the second data record
	   * @param shortName_PA3 shortName of the third data record
	   * @param deviceObservable Observable of selected device
	   * @return ComputedValue returns decimal value of calculation, or "-" if a value is missing
	*/	
	
	@Override
	protected ComputedValue doCreateComputedValueObservable(
			String shortName_PA1, String shortName_PA2, String shortName_PA3,
			IObservableValue deviceObservable) {
		
		// Each short name resolves to its own data record value property, and all three observe
		// the same device.
		final IEMFValueProperty valueProprty_PA1 = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName_PA1);
		
		final IEMFValueProperty valueProprty_PA2 = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName_PA2);
			
		final IEMFValueProperty valueProprty_PA3 = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName_PA3);
			
		// The three detail observables are created once here and read again on every calculate.
		final IObservableValue PA1_Observable = valueProprty_PA1
				.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
				.observeDetail(deviceObservable);
		
		final IObservableValue PA2_Observable = valueProprty_PA2
				.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
				.observeDetail(deviceObservable);

		final IObservableValue PA3_Observable = valueProprty_PA3
				.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
				.observeDetail(deviceObservable);

		// The result is formatted text, not a number, and "-" whenever any of the three values is
		// null.
		return new ComputedValue() {
			protected Object calculate() {
				if ((PA1_Observable.getValue() != null) && (PA2_Observable.getValue() != null) && (PA3_Observable.getValue() != null)) {
					// Each value is formatted to one decimal and then parsed back with
					// Double.parseDouble. The arithmetic therefore works on the rounded values,
					// and the formatted text must be parseable as a double, or a
					// NumberFormatException leaves calculate.
					String value1 = NumberFormat.oneDecimlOnly().format(PA1_Observable.getValue());
					String value2 = NumberFormat.oneDecimlOnly().format(PA2_Observable.getValue());
					String value3 = NumberFormat.oneDecimlOnly().format(PA3_Observable.getValue());
					// For values 10, 4 and 2 this is 10 / 4 * 2 + 2 = 7.0 before the final
					// formatting. A zero PA2 gives Infinity or NaN from double division, not an
					// exception.
					return NumberFormat.oneDecimlOnly().format( ((Double.parseDouble(value1) / Double.parseDouble(value2)) * Double.parseDouble(value3)) + Double.parseDouble(value3))
							;
				}
				// Only reached when at least one of the three values is null.
				return "-";
			}
		};
	}
    
	 /** 
	   * Create Observable that joins the values of the given data records into one
	   * comma separated string. The first two values are read as hexadecimal and
	   * written as seven digit decimals, the next twenty are written as integers.
	   * @param deviceName name of the device holding the data records
	   * @param paramName name of the parameter holding the data records
	   * @return ComputedValue returns the joined string
	*/	
	
	@Override
	protected ComputedValue doCreateComputedValueObservable(
		   String shortName_PA1, String shortName_PA2, String shortName_PA3, String shortName_PA4, String shortName_PA5, 
		   String shortName_PA6, String shortName_PA7, String shortName_PA8, String shortName_PA9, String shortName_PA10,
		   String shortName_PA11, String shortName_PA12, String shortName_PA13, String shortName_PA14, String shortName_PA15,
		   String shortName_PA16,String shortName_PA17, String shortName_PA18, String shortName_PA19, String shortName_PA20,
		   String shortName_PA21,String shortName_PA22, String shortName_PA23, String shortName_PA24, String shortName_PA25,
		   String shortName_PA26,String shortName_PA27,String shortName_PA28,String shortName_PA29,String shortName_PA30,
		   String shortName_PA31,String shortName_PA32,String shortName_PA33,String shortName_PA34,IObservableValue deviceObservable,
		   String deviceName, String paramName) {
		
		// Each lookup runs once, when this method is called, against the project held by
		// ProjectHandler at that time. A record that is absent then keeps its slot null for the
		// life of the computed value.
		IObservableValue PA1_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA1);				
		IObservableValue PA2_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA2);
		IObservableValue PA3_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA3);
		IObservableValue PA4_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA4);
		IObservableValue PA5_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA5);
		IObservableValue PA6_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA6);
		IObservableValue PA7_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA7);
		IObservableValue PA8_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA8);
		IObservableValue PA9_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA9);
		IObservableValue PA10_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA10);		
		IObservableValue PA11_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA11);		
		IObservableValue PA12_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA12);		
		IObservableValue PA13_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA13);
		IObservableValue PA14_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA14);
		IObservableValue PA15_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA15);
		IObservableValue PA16_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA16);
		IObservableValue PA17_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA17);
		IObservableValue PA18_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA18);
		IObservableValue PA19_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA19);
		IObservableValue PA20_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA20);		
		IObservableValue PA21_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA21);		
		IObservableValue PA22_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA22);
		IObservableValue PA23_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA23);		
		IObservableValue PA24_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA24);
		IObservableValue PA25_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA25);		
		IObservableValue PA26_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA26);
		IObservableValue PA27_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA27);
		IObservableValue PA28_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA28);
		IObservableValue PA29_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA29);
		IObservableValue PA30_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA30);
		IObservableValue PA31_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA31);
		IObservableValue PA32_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA32);
		IObservableValue PA33_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA33);
		IObservableValue PA34_Observable = BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName, paramName,shortName_PA34);
		
		// Recomputes the joined line from the 34 captured observables on every calculate call.
		return new ComputedValue() {
			protected Object calculate() {
				// The observables returned by BindUtil and their values are checked here. If any
				// lookup or value is null, the result is the empty string, not "-".
				if ((PA1_Observable != null) && (PA2_Observable != null) && (PA3_Observable != null) && (PA4_Observable != null) && 
					(PA5_Observable!= null) && (PA6_Observable!= null) && (PA7_Observable!= null) && (PA8_Observable!= null) && 
					(PA9_Observable!= null)&& (PA10_Observable!= null)&& (PA11_Observable!= null)&& (PA12_Observable!= null) && 
					(PA13_Observable!= null) && (PA14_Observable!= null) && (PA15_Observable!= null) && (PA16_Observable!= null) && 
					(PA17_Observable!= null)&& (PA18_Observable!= null)&& (PA19_Observable!= null)&& (PA20_Observable!= null) && 
					(PA21_Observable!= null) && (PA22_Observable!= null) && (PA23_Observable!= null) && (PA24_Observable!= null) && 
					(PA25_Observable!= null)&& (PA26_Observable!= null)&& (PA27_Observable!= null)&& (PA28_Observable!= null) && 
					(PA29_Observable!= null) && (PA30_Observable!= null) && (PA31_Observable!= null) && (PA32_Observable!= null) && 
					(PA33_Observable!= null)&& (PA34_Observable!= null))
				{
					// Any null value among the 34 stops the whole line, so a partial line is never
					// produced.
					for (IObservableValue observable : new IObservableValue[] { PA1_Observable, PA2_Observable, PA3_Observable,
							PA4_Observable, PA5_Observable, PA6_Observable, PA7_Observable, PA8_Observable, PA9_Observable,
							PA10_Observable, PA11_Observable, PA12_Observable, PA13_Observable, PA14_Observable, PA15_Observable,
							PA16_Observable, PA17_Observable, PA18_Observable, PA19_Observable, PA20_Observable, PA21_Observable,
							PA22_Observable, PA23_Observable, PA24_Observable, PA25_Observable, PA26_Observable, PA27_Observable,
							PA28_Observable, PA29_Observable, PA30_Observable, PA31_Observable, PA32_Observable, PA33_Observable,
							PA34_Observable }) {
						if (observable.getValue() == null) {
							return "";
						}
					}
					
				// The first two values are read as hexadecimal and zero padded to at least seven
				// decimal digits, then joined with no comma. For example, 1F and FF give 0000031
				// and 0000255, which join as 00000310000255. Text above 7FFFFFFF or not in
				// hexadecimal makes parseInt throw.
				String value1 = String.format("%07d", Integer.parseInt((PA1_Observable.getValue()).toString(), 16));
				String value2 = String.format("%07d", Integer.parseInt((PA2_Observable.getValue()).toString(), 16));
				// PA3 to PA22 go through Integer.parseInt, so 007 is written as 7 and a
				// non-integer such as 1.0 throws. PA23 to PA34 are appended as their toString
				// text, unchanged.
				return (value1) + (value2)
						+ ","	+ (Integer.parseInt(PA3_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA4_Observable.getValue().toString())) 
						+ "," + (Integer.parseInt(PA5_Observable.getValue().toString())) 
						+ ","+ (Integer.parseInt(PA6_Observable.getValue().toString())) 
						+ ","+ (Integer.parseInt(PA7_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA8_Observable.getValue().toString())) 
						+ "," + (Integer.parseInt(PA9_Observable.getValue().toString()))
						+ ","+ (Integer.parseInt(PA10_Observable.getValue().toString()))	
						+ ","+ (Integer.parseInt(PA11_Observable.getValue().toString()))	
						+ ","	+ (Integer.parseInt(PA12_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA13_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA14_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA15_Observable.getValue().toString())) 
						+ ","+ (Integer.parseInt(PA16_Observable.getValue().toString()))	
						+ ","+ (Integer.parseInt(PA17_Observable.getValue().toString()))
						+ ","	 + (Integer.parseInt(PA18_Observable.getValue().toString()))	
						+ "," + (Integer.parseInt(PA19_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA20_Observable.getValue().toString()))	
						+ "," + (Integer.parseInt(PA21_Observable.getValue().toString()))
						+ ","	+ (Integer.parseInt(PA22_Observable.getValue().toString()))	
						+ "," + PA23_Observable.getValue().toString()
						+ ","	+ PA24_Observable.getValue().toString()
						+ ","	+ PA25_Observable.getValue().toString()
						+ "," + PA26_Observable.getValue().toString()
						+ ","	+ PA27_Observable.getValue().toString()
						+ ","	+ PA28_Observable.getValue().toString()
						+ "," + PA29_Observable.getValue().toString()
						+ ","	+ PA30_Observable.getValue().toString()
						+ ","	+ PA31_Observable.getValue().toString()
						+ "," + PA32_Observable.getValue().toString()
						+ ","	+ PA33_Observable.getValue().toString()
						+ ","	+ PA34_Observable.getValue().toString();							
				}
				// Reached when any BindUtil lookup returned null.
				return "";
			}
		};
	}

	 /** 
	   * Create Observable to display the byte representation of Mag and PTO.
	   * @param 	shortName_PA1 shortName of the matching Mag and PTO data record
	   * @param 	subParamName names of the sub parameters to join, in output order
	   * @param 	onDevice name of the device holding the data record
	   * @param 	deviceObservable Observable of selected device
	   * @return ComputedValue returns the values of the given sub parameters joined in the given order
	 */				
	
	@Override
	protected ComputedValue doCreateComputedValueObservableForMagAndPto(
			String shortName_PA1, String[] subParamName, String onDevice,
			IObservableValue deviceObservable) {
		 
		// The data record is read once, at creation time, from the current detail of
		// deviceObservable. Its value is not tracked by the computed value returned below.
		IObservableValue dataRecordObservableValue = ObservableFactory.createDataRecordObservable(shortName_PA1).onDevice(onDevice).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(deviceObservable);
		// Falls back to the identification data lookup when no available data record with this
		// short name gives a value.
		if(dataRecordObservableValue.getValue() == null) {
			dataRecordObservableValue = ObservableFactory.createDeviceIdentification2Observable(shortName_PA1).onDevice(onDevice).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(deviceObservable);
		}
		// A value that is not a composite record adds nothing to the map. The computed value then
		// shows whatever earlier calls stored.
		final Object value = dataRecordObservableValue.getValue();
		if(value instanceof CompositeDataRecordValue){
			CompositeDataRecordValue container = ((CompositeDataRecordValue) value);
			EList<DataRecordValue> dataRecordValuesToDisplay = container.getChildren();
		   // Every child is stored, whether or not it is in subParamName, so the shared map also
		   // keeps children that this call does not display.
		   for (DataRecordValue<?> dataRecordValue : dataRecordValuesToDisplay) {		
			   mapOfParamAndValues.put(dataRecordValue.getName().toString(), dataRecordValue.getValue().toString());
		   }
		}
				
		// The map is read at calculate time, so entries put by later calls for other records with
		// the same sub parameter names also appear here.
		return new ComputedValue() {
			protected Object calculate() {					
					StringBuffer buffer = new StringBuffer();
					// Joins in subParamName order with no separator, and names missing from the
					// map are skipped. For example, A maps to 12 and B to 3F, and the names A, C,
					// B give 123F.
					for (String subParam : subParamName) {
						if(mapOfParamAndValues.containsKey(subParam) )
						   buffer.append(mapOfParamAndValues.get(subParam));						
					}						
				return buffer.toString();					
			}

		};
	}
    
	/** 
	   * Create Observable to perform the MAG/PTO checksum calculation
	   * @param 	shortName_PA1 shortName of the matching Mag and PTO data record
	   * @param 	subParamName names of the sub parameters to join, in output order
	   * @param 	onDevice name of the device holding the data record
	   * @param 	deviceObservable Observable of selected device
	   * @return ComputedValue returns the checksum of the joined sub parameter values, or "N/A" if there are none
	*/	
	@Override
	protected ComputedValue doCreateComputedValueObservableForMagAndPtoChecksum(
			String shortName_PA1, String[] subParamName, String onDevice,
			IObservableValue deviceObservable) { 
		
		// Same two-step lookup as the Mag and PTO display method, again read only once, at
		// creation.
		IObservableValue dataRecordObservableValue = ObservableFactory.createDataRecordObservable(shortName_PA1).onDevice(onDevice).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(deviceObservable);
		if(dataRecordObservableValue.getValue() == null) {
			dataRecordObservableValue = ObservableFactory.createDeviceIdentification2Observable(shortName_PA1).onDevice(onDevice).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(deviceObservable);
		}
		// Only a composite record contributes; any other value leaves the map as it was.
		final Object value = dataRecordObservableValue.getValue();
		if(value instanceof CompositeDataRecordValue){
			CompositeDataRecordValue container = ((CompositeDataRecordValue) value);
			EList<DataRecordValue> dataRecordValuesToDisplay = container.getChildren();
		   for (DataRecordValue<?> dataRecordValue : dataRecordValuesToDisplay) {
			   // The filter tests whether the child name is a substring of the array's text form.
			   // With names MAG1 and PTO the text is [MAG1, PTO], so a child named MAG or PTO both
			   // pass, since MAG is part of MAG1.
			   if(Arrays.toString(subParamName).contains(dataRecordValue.getName())){		   
			      mapOfParamAndValues.put(dataRecordValue.getName().toString(), dataRecordValue.getValue().toString());
			   }
		   }
		}
		return new ComputedValue() {
			protected Object calculate() { 
				StringBuffer buffer = new StringBuffer();
				// Stays N/A unless at least one requested sub parameter has an entry in the shared
				// map.
				String checksum = "N/A";
					for (String subParam : subParamName) {
						if(mapOfParamAndValues.containsKey(subParam) )
						   buffer.append(mapOfParamAndValues.get(subParam));						
					}
					if(!(buffer.toString().isEmpty())){  // no checksum when no sub parameter values were collected
					      checksum = CheckSumAlgorithm.getInstance().getCheckSumValue(buffer.toString());	
					}
				return checksum;					
			}
		};
	}
	
	 /** 
	   * Create Observable to map the Longname of given shortname with its Unit.
	   * @param shortName ShortName of the data record
	   * @param deviceObservable Observable of selected device
	   * @return ComputedValue returns translated long name followed by the unit in brackets
	*/	
	@Override
	protected ComputedValue doCreateParameterLongNameUnitObservable(
			String shortName, IObservableValue deviceObservable) {
		
		
		// Long name and unit come from the same matched data record value, so they describe one
		// parameter.
		final IEMFValueProperty emfValueProprty = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName);
		
		final IObservableValue nameObservable = emfValueProprty.value(
				DataRecordPackage.eINSTANCE.getValue_ParameterLongName()).observeDetail(
				deviceObservable);
		
		final IObservableValue unitObservable = emfValueProprty.value(
				DataRecordPackage.eINSTANCE.getNumberValue_Unit()).observeDetail(
				deviceObservable);

		return new ComputedValue() {
			protected Object calculate() {
				// The unit is added in brackets only when present. With a translated long name of
				// Speed and a unit of km/h the text is Speed (km/h); with no unit it is just the
				// translated name.
				return I18nHandler.INSTANCE.translate(nameObservable.getValue())
						+ (unitObservable.getValue() != null ? (" ("
								+ unitObservable.getValue() + ")") : "");
			}
		};
	}
	/** 
	   * Get data from the observable passed as argument. 
	   * @param shortName_PA Gets the value of data from the shortname present
	   * @param observableValue Observable of selected device	
	   * @return String returns the value of PA, or null if there is none
	*/
	@Override
	public String getDataFromModel(String shortName_PA,	IObservableValue observableValue) {
		
		// Builds a new detail observable on each call and reads it once. Nothing tracks later
		// changes, so callers must call again for a fresh value.
		final IEMFValueProperty valueProprty_PA1 = ObservableHelper.INSTANCE
				.createAllDataRecordValuesObservable(shortName_PA);
		
		final IObservableValue pa_Observable = valueProprty_PA1
										.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
										.observeDetail(observableValue);
		// Returns the toString form of the value, for example 42 for an Integer value.
		if((pa_Observable.getValue() != null)) {		
		  return ((pa_Observable.getValue()).toString());
		}
		return null;
	}
	
	/**
	 * Combines two observables with the same hex rule used for the first two values of the
	 * 34-value line.
	 */
	@Override
	protected ComputedValue doCreateDoubleObservableValueObservable(
			final IObservableValue firstObservable,final IObservableValue secondObservable) {
		 
		return new ComputedValue() {
			protected Object calculate() {
				if(secondObservable.getValue() != null && firstObservable.getValue()!= null){
					// Each side is read as hexadecimal and padded to at least seven digits. For
					// example, A and 10 give 0000010 and 0000016, which join as 00000100000016.
					String value1 = String.format("%07d", Integer.parseInt((firstObservable.getValue()).toString(), 16));
					String value2 = String.format("%07d", Integer.parseInt((secondObservable.getValue()).toString(), 16));
					return value1 + value2;
				}
				// Unlike the other computed values, a missing input gives null, not "-" or the
				// empty string.
				return null;					
			}
		};
	}
}
