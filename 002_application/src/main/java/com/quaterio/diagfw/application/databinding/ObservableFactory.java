package com.quaterio.diagfw.application.databinding;

import com.quaterio.appfw.databinding.FilteredObservableValue;

import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.databinding.IEMFValueProperty;

/**
 * Observable for Application level specific values.
 * 
 * @see ObservableFactoryImpl
 */
public abstract class ObservableFactory {
	
	/**
	 * com.quaterio.diagfw.application.databinding.ObservableFactory.INSTANCE
	 */
	public static final ObservableFactory INSTANCE = new ObservableFactoryImpl();
	
	/**
	 * Creates ObservableFactory.INSTANCE.doCreateDeviceIdentificationValuesObservable
	 * 
	 * @param shortName :
	 *            name of the diagInstance.
	 * @return IEMFValueProperty :in
	 */
	public static IEMFValueProperty createDeviceIdentificationObservable(final String shortName) {
		// INSTANCE is a final ObservableFactoryImpl created when this class is first loaded. Every
		// static method forwards to that single object, and it cannot be swapped. This method
		// reaches doCreateDeviceIdentificationValuesObservable and returns a plain
		// IEMFValueProperty, so the result has no onDevice.
		return INSTANCE.doCreateDeviceIdentificationValuesObservable(shortName);
	}
	
	/**
	 * Creates INSTANCE.doCreateDoubleObservableValueObservable
	 * 
	 * @param first :
	 *            first observable value
	 * @param second :
	 *            second observable value
	 * @return ComputedValue : object of ComputedValue
	 */
	public static ComputedValue doCreateDoubleValueObservable(final IObservableValue first,
			final IObservableValue second) {
		// Despite its do prefix, this is the public static entry point. It forwards to the
		// abstract doCreateDoubleObservableValueObservable. The two observables are passed in the
		// order given, so swapping them at the call site swaps first and second for the
		// implementation.
		return INSTANCE.doCreateDoubleObservableValueObservable(first, second);
	}
	
	/**
	 * Creates ComputedValue from two observable values
	 * 
	 * @param first :
	 *            first observable value
	 * @param second :
	 *            second observable value
	 * @return ComputedValue : object of ComputedValue
	 */
	protected abstract ComputedValue doCreateDoubleObservableValueObservable(IObservableValue first,
			IObservableValue second);
	
	/**
	 * Creates INSTANCE.doCreateDeviceIdentificationValuesObservable
	 * 
	 * @param shortName :
	 *            name of the diag instance
	 * @return IEMFValueProperty : object of IEMFValueProperty
	 */
	protected abstract IEMFValueProperty doCreateDeviceIdentificationValuesObservable(String shortName);
	
	/**
	 * Creates ObservableFacatory.INSTANCE.doCreateDeviceIdentificationObservable
	 * 
	 * @param shortName
	 * name of class instance
	 * @return DataRecordProperty makes data store instance 
	 */
	public static DataRecordProperty createDeviceIdentification2Observable(final String shortName) {
		// This "2" variant forwards to doCreateDeviceIdentificationObservable, not to the Values
		// method. It returns a DataRecordProperty, so its result supports onDevice.
		return INSTANCE.doCreateDeviceIdentificationObservable(shortName);
	}
	
	/**
	 * Within this class, this is called only from createDeviceIdentification2Observable.
	 */
	protected abstract DataRecordProperty doCreateDeviceIdentificationObservable(String shortName);
	
	/**
	 * com.quaterio.diagfw.application.databinding.ObservableFactory.doCreateClassFilter
	 * 
	 * @param observableValue :
	 *            observable object value
	 * @param clazzes :
	 *            variable which stored class type
	 * @return FilteredObservableValue : return filtered values with class type
	 * using doCreateClassFilter method
	 */
	public static FilteredObservableValue createClassFilter(final IObservableValue observableValue,
			final Class<?>... clazzes) {
		// With no classes given, the implementation receives an empty array, not null. An explicit
		// null array is passed on as null. What an empty class list lets through is decided by the
		// implementation.
		return INSTANCE.doCreateClassFilter(observableValue, clazzes);
	}
	
	/**
	 * For create filter with class type
	 * 
	 * @param observableValue :
	 *            observable value.
	 * @param clazzes :
	 *            variable which stores class type value
	 * @return : FilteredObservableValue filtered set of values
	 */
	protected abstract FilteredObservableValue doCreateClassFilter(IObservableValue observableValue,
			Class<?>... clazzes);
	
	/**
	 * For create device observable
	 * 
	 * @param logicalLinkName
	 * object of logicalLinkName
	 * @return IValueProperty
	 * return creation of object for device observable
	 */
	public static IValueProperty createDeviceObservable(final String logicalLinkName) {
		// Every onDevice method in this package calls this. The returned property is the outer
		// step, and the data record property is chained onto it with value(...).
		return INSTANCE.doCreateDeviceObservable(logicalLinkName);
	}
	
	/**
	 * For create device observable object
	 * 
	 * @param logicalLinkName
	 * object of logicalLinkName
	 * @return doCreateDeviceObservable
	 * creation of object for device observable
	 */
	protected abstract IValueProperty doCreateDeviceObservable(String logicalLinkName);
	
	/**
	 * Creates INSTANCE.doCreateDataRecordValuesObservable
	 * 
	 * @param shortName :
	 *            name of the diag instance
	 * @return DataRecordValueProperty : object of DataRecordValueProperty
	 */
	public static DataRecordValueProperty createDataRecordValuesObservable(final String shortName) {
		// The shortName is passed on unchanged. The result type supports onDevice, which binds the
		// property to a logical link.
		return INSTANCE.doCreateDataRecordValuesObservable(shortName);
	}
	
	/**
	 * creating doCreateDataRecordValuesObservable object
	 * 
	 * @param shortName :
	 *            name of the diag instance
	 * @return DataRecordValueProperty : object of DataRecordValueProperty
	 */
	protected abstract DataRecordValueProperty doCreateDataRecordValuesObservable(String shortName);
	
	/**
	 * Creates INSTANCE.doCreateDataRecordValuesValueObservable()
	 * 
	 * @param shortName :
	 *            name of the diag instance.
	 * @return DataRecordValueValueProperty : object of
	 * DataRecordValueValueProperty
	 */
	public static DataRecordValueValueProperty createDataRecordValuesValueObservable(final String shortName)
	{
		// This follows the same pattern for the value of a data record value. The
		// DataRecordValueValueProperty result lets callers chain onDevice.
		return INSTANCE.doCreateDataRecordValuesValueObservable(shortName);
	}
	
	/**
	 * For get result value of data record value by using
	 * doCreateDataRecordValuesValueObservable
	 * 
	 * @param shortName :
	 *            name of shortName
	 * @return DataRecordValueValueProperty :
	 */
	protected abstract DataRecordValueValueProperty doCreateDataRecordValuesValueObservable(String shortName);
	
	/**
	 * Creates INSTANCE.doCreateDataRecordObservable
	 * 
	 * @param shortName :
	 *            name of the instance
	 * @return DataRecordProperty : object of DataRecordProperty
	 * @see ObservableFactoryImpl
	 */
	public static DataRecordProperty createDataRecordObservable(final String shortName) {
		// This returns the same DataRecordProperty type as createDeviceIdentification2Observable,
		// but it reaches a different abstract method. The two are not interchangeable here.
		return INSTANCE.doCreateDataRecordObservable(shortName);
	}
	
	/**
	 * Creates dataRecordObservable object
	 * 
	 * @param shortName :
	 *            name of data store instance
	 * @return DataRecordProperty : object of DataRecordProperty
	 * @see ObservableFactoryImpl
	 */
	protected abstract DataRecordProperty doCreateDataRecordObservable(String shortName);
	
	/**
	 * Creates INSTANCE.doCreateValueUnitComputedObservable
	 * 
	 * @param shortName :
	 *            name of the diag instance
	 * @param deviceObservable :
	 *            observable objecr
	 * @return ComputedValue : object of ComputedValue
	 * @see ObservableFactoryImpl
	 */
	public static ComputedValue createValueUnitComputedObservable(final String shortName,
			final IObservableValue deviceObservable) {
		// This only forwards. How shortName is paired with deviceObservable, and what the
		// ComputedValue recalculates on, are decided in the implementation.
		return INSTANCE.doCreateValueUnitComputedObservable(shortName, deviceObservable);
	}
	
	/**
	 * re-implement using doCreateValueUnitComputedObservable
	 * 
	 * @param shortName :
	 *            name of diag instance
	 * @param deviceObservable :
	 *            observable object value
	 * @return ComputedValue : object of ComputedValue
	 */
	protected abstract ComputedValue doCreateValueUnitComputedObservable(String shortName,
			IObservableValue deviceObservable);
	
	/**
	 * Creates INSTANCE.doCreateParameterLongNameUnitObservable
	 * 
	 * @param parameterShortName :
	 *            stores parameter short name
	 * @param deviceObservable :
	 *            observable object of device
	 * @return ComputedValue object of ComputedValue
	 */
	public static ComputedValue createParameterLongNameUnitObservable(final String parameterShortName,
			final IObservableValue deviceObservable) {
		// The first argument is a parameter short name, not a diag instance name. Both arguments
		// are forwarded as given.
		return INSTANCE.doCreateParameterLongNameUnitObservable(parameterShortName, deviceObservable);
	}
	
	/**
	 * Creates ComputedValue object for parameterShortName
	 * 
	 * @param parameterShortName :
	 *            name of parameter
	 * @param deviceObservable :
	 *            IObservableValue object
	 * @return ComputedValue object of ComputedValue
	 */
	protected abstract ComputedValue doCreateParameterLongNameUnitObservable(String parameterShortName,
			IObservableValue deviceObservable);
	
	/**
	 * Creates INSTANCE.doCreateComputedValueObservable
	 * 
	 * @param shortName_PA1 :
	 *            name of diag instance for PA1
	 * @param shortName_PA2 :
	 *            name of diag instance for PA2
	 * @param shortName_PA3 :
	 *            name of diag instance for PA3
	 * @param deviceObservable :
	 *            Observable object value
	 * @return ComputedValue : object of ComputedValue
	 */
	public static ComputedValue createComputedCalculatedValue(final String shortName_PA1, final String shortName_PA2,
			final String shortName_PA3, final IObservableValue deviceObservable) {
		// This is the four-argument overload. It and the 37-argument overload below both call
		// doCreateComputedValueObservable and are told apart only by their number of arguments.
		return INSTANCE.doCreateComputedValueObservable(shortName_PA1, shortName_PA2, shortName_PA3, deviceObservable);
	}
	
	/**
	 * Creates a calculated value from PA1, PA2 and PA3
	 * 
	 * @param shortName_PA1 :
	 *            value of PA1 with type String
	 * @param shortName_PA2 :
	 *            value of PA2 with type String
	 * @param shortName_PA3 :
	 *            value of PA3 with type String
	 * @param deviceObservable :
	 *            Device Observable value
	 * @return ComputedValue : object of ComputedValue
	 */
	protected abstract ComputedValue doCreateComputedValueObservable(String shortName_PA1, String shortName_PA2,
			String shortName_PA3, IObservableValue deviceObservable);
	
	/**
	 * doCreateComputedValueObservableForMagAndPto
	 * 
	 * @param shortName_PA1 :
	 *            value of PA1
	 * @param subParamName :
	 *            sub-parameter with type String
	 * @param onDevice
	 *            String
	 * @param deviceObservable :
	 *            deviceObservable
	 * @return object of ComputedValue
	 */
	public static ComputedValue createComputedValueObservableForMagAndPto(final String shortName_PA1,
			final String[] subParamName, final String onDevice, final IObservableValue deviceObservable) {
		// subParamName is forwarded as the same array reference, not a copy. Here onDevice is a
		// String name, unlike the onDevice methods on the property types.
		return INSTANCE.doCreateComputedValueObservableForMagAndPto(shortName_PA1, subParamName, onDevice,
				deviceObservable);
	}
	
	/**
	 * Creates a computed value for the sub-parameters of magnification and
	 * transmission
	 * 
	 * @param shortName_PA1
	 *            :-diag instance name
	 * @param subParamName
	 *            :- parameter name array
	 * @param onDevice
	 *            :- name of ecu
	 * @param deviceObservable :
	 *            device observable value
	 * @return ComputedValue : object of ComputedValue
	 */
	protected abstract ComputedValue doCreateComputedValueObservableForMagAndPto(String shortName_PA1,
			String[] subParamName, String onDevice, IObservableValue deviceObservable);
	
	/**
	 * creating doCreateComputedValueObservableForMagAndPtoChecksum
	 * 
	 * @param shortName_PA1 :
	 *            value of PA1
	 * @param subParamName :
	 *            sub-parameter value with type String
	 * @param onDevice :
	 *            device name onDevice
	 * @param deviceObservable :
	 *            deviceObservable
	 * @return ComputedValue :- object of ComputedValue
	 */
	public static ComputedValue createComputedValueObservableForMagAndPtoChecksum(final String shortName_PA1,
			final String[] subParamName, final String onDevice, final IObservableValue deviceObservable) {
		// This takes the same arguments as createComputedValueObservableForMagAndPto but forwards
		// to the Checksum variant. The two differ only in which abstract method they reach.
		return INSTANCE.doCreateComputedValueObservableForMagAndPtoChecksum(shortName_PA1, subParamName, onDevice,
				deviceObservable);
	}
	
	/**
	 * Creates a checksum computed value for magnification and transmission
	 * 
	 * @param shortName_PA1 :
	 *            name of the first parameter
	 * @param subParamName :
	 *            sub-parameter names
	 * @param onDevice :
	 *            device name on Device
	 * @param deviceObservable :
	 *            for devive observable
	 * @return ComputedValue : object of ComputedValue
	 */
	protected abstract ComputedValue doCreateComputedValueObservableForMagAndPtoChecksum(String shortName_PA1,
			String[] subParamName, String onDevice, IObservableValue deviceObservable);
	
	/**
	 * Provides data from model
	 * 
	 * @param shortName
	 * name of the diag instance
	 * @param deviceObservable
	 * device observable value
	 * @return data from the model
	 */
	public abstract String getDataFromModel(String shortName, IObservableValue deviceObservable);
	
	/**
	 * Creates INSTANCE.doCreateComputedValueObservable
	 * 
	 * @param shortName_PA1 :
	 *            name of diag instance for PA1
	 * @param shortName_PA2 :
	 *            name of diag instance for PA2
	 * @param shortName_PA3 :
	 *            name of diag instance for PA3
	 * @param shortName_PA4 :
	 *            name of diag instance for PA4
	 * @param shortName_PA5 :
	 *            name of diag instance for PA5
	 * @param shortName_PA6 :
	 *            name of diag instance for PA6
	 * @param shortName_PA7 :
	 *            name of diag instance for PA7
	 * @param shortName_PA8 :
	 *            name of diag instance for PA8
	 * @param shortName_PA9 :
	 *            name of diag instance for PA9
	 * @param shortName_PA10 :
	 *            name of diag instance for PA10
	 * @param shortName_PA11 :
	 *            name of diag instance for PA11
	 * @param shortName_PA12 :
	 *            name of diag instance for PA12
	 * @param shortName_PA13 :
	 *            name of diag instance for PA13
	 * @param shortName_PA14 :
	 *            name of diag instance for PA14
	 * @param shortName_PA15 :
	 *            name of diag instance for PA15
	 * @param shortName_PA16 :
	 *            name of diag instance for PA16
	 * @param shortName_PA17 :
	 *            name of diag instance for PA17
	 * @param shortName_PA18 :
	 *            name of diag instance for PA18
	 * @param shortName_PA19 :
	 *            name of diag instance for PA19
	 * @param shortName_PA20 :
	 *            name of diag instance for PA20
	 * @param shortName_PA21 :
	 *            name of diag instance for PA21
	 * @param shortName_PA22 :
	 *            name of diag instance for PA22
	 * @param shortName_PA23 :
	 *            name of diag instance for PA23
	 * @param shortName_PA24 :
	 *            name of diag instance for PA24
	 * @param shortName_PA25 :
	 *            name of diag instance for PA25
	 * @param shortName_PA26 :
	 *            name of diag instance for PA26
	 * @param shortName_PA27 :
	 *            name of diag instance for PA27
	 * @param shortName_PA28 :
	 *            name of diag instance for PA28
	 * @param shortName_PA29 :
	 *            name of diag instance for PA29
	 * @param shortName_PA30 :
	 *            name of diag instance for PA30
	 * @param shortName_PA31 :
	 *            name of diag instance for PA31
	 * @param shortName_PA32 :
	 *            name of diag instance for PA32
	 * @param shortName_PA33 :
	 *            name of diag instance for PA33
	 * @param shortName_PA34 :
	 *            name of diag instance for PA34
	 * @param deviceObservable :
	 *            Observable object value
	 * @param deviceName :
	 *            device name
	 * @param paramName :
	 *            parameter name
	 * @return ComputedValue : object of ComputedValue
	 */
	public static ComputedValue createComputedCalculatedValue(final String shortName_PA1, final String shortName_PA2,
			final String shortName_PA3, final String shortName_PA4, final String shortName_PA5,
			final String shortName_PA6, final String shortName_PA7, final String shortName_PA8,
			final String shortName_PA9, final String shortName_PA10, final String shortName_PA11,
			final String shortName_PA12, final String shortName_PA13, final String shortName_PA14,
			final String shortName_PA15, final String shortName_PA16, final String shortName_PA17,
			final String shortName_PA18, final String shortName_PA19, final String shortName_PA20,
			final String shortName_PA21, final String shortName_PA22, final String shortName_PA23,
			final String shortName_PA24, final String shortName_PA25, final String shortName_PA26,
			final String shortName_PA27, final String shortName_PA28, final String shortName_PA29,
			final String shortName_PA30, final String shortName_PA31, final String shortName_PA32,
			final String shortName_PA33, final String shortName_PA34, final IObservableValue deviceObservable,
			final String deviceName, final String paramName) {
		// All 34 short names, deviceName and paramName are Strings forwarded by position, so a
		// swapped argument still compiles. The order is PA1 to PA34, then deviceObservable, then
		// deviceName and paramName, so deviceObservable sits between the names.
		return INSTANCE.doCreateComputedValueObservable(shortName_PA1, shortName_PA2, shortName_PA3, shortName_PA4,
				shortName_PA5, shortName_PA6, shortName_PA7, shortName_PA8, shortName_PA9, shortName_PA10,
				shortName_PA11, shortName_PA12, shortName_PA13, shortName_PA14, shortName_PA15, shortName_PA16,
				shortName_PA17, shortName_PA18, shortName_PA19, shortName_PA20, shortName_PA21, shortName_PA22,
				shortName_PA23, shortName_PA24, shortName_PA25, shortName_PA26, shortName_PA27, shortName_PA28,
				shortName_PA29, shortName_PA30, shortName_PA31, shortName_PA32, shortName_PA33, shortName_PA34,
				deviceObservable, deviceName, paramName);
	}
	
	/**
	 * Creates ComputedValue where we can e able to pass 34 parameter
	 * 
	 * @param shortName_PA1
	 *            :
	 * @param shortName_PA2
	 *            :
	 * @param shortName_PA3
	 *            :
	 * @param shortName_PA4
	 *            :
	 * @param shortName_PA5
	 *            :
	 * @param shortName_PA6
	 *            :
	 * @param shortName_PA7
	 *            :
	 * @param shortName_PA8
	 *            :
	 * @param shortName_PA9
	 *            :
	 * @param shortName_PA10
	 *            :
	 * @param shortName_PA11
	 *            :
	 * @param shortName_PA12
	 *            :
	 * @param shortName_PA13
	 *            :
	 * @param shortName_PA14
	 *            :
	 * @param shortName_PA15
	 *            :
	 * @param shortName_PA16
	 *            :
	 * @param shortName_PA17
	 *            :
	 * @param shortName_PA18
	 *            :
	 * @param shortName_PA19
	 *            :
	 * @param shortName_PA20
	 *            :
	 * @param shortName_PA21
	 *            :
	 * @param shortName_PA22
	 *            :
	 * @param shortName_PA23
	 *            :
	 * @param shortName_PA24
	 *            :
	 * @param shortName_PA25
	 *            :
	 * @param shortName_PA26
	 *            :
	 * @param shortName_PA27
	 *            :
	 * @param shortName_PA28
	 *            :
	 * @param shortName_PA29
	 *            :
	 * @param shortName_PA30
	 *            :
	 * @param shortName_PA31
	 *            :
	 * @param shortName_PA32
	 *            :
	 * @param shortName_PA33
	 *            :
	 * @param shortName_PA34
	 *            :
	 * @param deviceObservable
	 *            :
	 * @param deviceName
	 *            :
	 * @param paramName
	 *            :
	 * @return ComputedValue :
	 */
	protected abstract ComputedValue doCreateComputedValueObservable(String shortName_PA1, String shortName_PA2,
			String shortName_PA3, String shortName_PA4, String shortName_PA5, String shortName_PA6,
			String shortName_PA7, String shortName_PA8, String shortName_PA9, String shortName_PA10,
			String shortName_PA11, String shortName_PA12, String shortName_PA13, String shortName_PA14,
			String shortName_PA15, String shortName_PA16, String shortName_PA17, String shortName_PA18,
			String shortName_PA19, String shortName_PA20, String shortName_PA21, String shortName_PA22,
			String shortName_PA23, String shortName_PA24, String shortName_PA25, String shortName_PA26,
			String shortName_PA27, String shortName_PA28, String shortName_PA29, String shortName_PA30,
			String shortName_PA31, String shortName_PA32, String shortName_PA33, String shortName_PA34,
			IObservableValue deviceObservable, String deviceName, String paramName);
	
}
