/*
 * Creates instances of the datarecord model classes and converts the model's two data types to and
 * from strings for EMF. The static init first looks up a factory already registered for the
 * package namespace, so callers share that instance, and only builds a new one when none is found
 * or the lookup fails. create, createFromString and convertToString each dispatch on the
 * classifier ID to a matching per-type method. The string conversions hand the actual work to the
 * generic EFactoryImpl handling and only cast or pass on the result.
 */
package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
import com.quaterio.diagfw.model.datarecord.WatchList;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class DataRecordFactoryImpl extends EFactoryImpl implements
		DataRecordFactory {

	/**
	 * The cast runs inside the try, so a registered object that is not a DataRecordFactory raises
	 * ClassCastException, which is caught, logged, and leads to a fresh factory instead.
	 */
	public static DataRecordFactory init() {
		try {
			DataRecordFactory theDataRecordFactory = (DataRecordFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://datarecord.diagfw.quaterio.com/1.0");
			if (theDataRecordFactory != null) {
				return theDataRecordFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup threw; this code does not add the new
		// instance to the registry.
		return new DataRecordFactoryImpl();
	}

	public DataRecordFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Each listed classifier ID maps to exactly one concrete class, e.g. an EClass with ID 6
		// yields a new WatchElementImpl, while any other ID falls through to the exception below.
		switch (eClass.getClassifierID()) {
		case 1:
			return createIntegerValue();
		case 2:
			return createDoubleValue();
		case 3:
			return createStringValue();
		case 5:
			return createWatchList();
		case 6:
			return createWatchElement();
		case 7:
			return createView();
		case 8:
			return createDateValue();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only data type IDs 9 and 10 are handled, and any other data type is rejected with the
		// same kind of exception as in create.
		switch (eDataType.getClassifierID()) {
		case 9:
			return createExceptionFromString(eDataType, initialValue);
		case 10:
			return createNumberTypeFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Inverse of createFromString for the same two IDs; the two methods must list the same IDs so
	 * that every value this factory can parse can also be written back.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 9:
			return convertExceptionToString(eDataType, instanceValue);
		case 10:
			return convertNumberTypeToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new, separate instance on every call.
	 */
	public IntegerValue createIntegerValue() {
		IntegerValueImpl integerValue = new IntegerValueImpl();
		return integerValue;
	}

	public DoubleValue createDoubleValue() {
		DoubleValueImpl doubleValue = new DoubleValueImpl();
		return doubleValue;
	}

	public StringValue createStringValue() {
		StringValueImpl stringValue = new StringValueImpl();
		return stringValue;
	}

	public WatchList createWatchList() {
		WatchListImpl watchList = new WatchListImpl();
		return watchList;
	}

	public WatchElement createWatchElement() {
		WatchElementImpl watchElement = new WatchElementImpl();
		return watchElement;
	}

	public View createView() {
		ViewImpl view = new ViewImpl();
		return view;
	}

	public DateValue createDateValue() {
		DateValueImpl dateValue = new DateValueImpl();
		return dateValue;
	}

	public Exception createExceptionFromString(EDataType eDataType,
			String initialValue) {
		// Parsing is left to the superclass; the result is cast to Exception, so a value that
		// parses to something else fails with ClassCastException here.
		return (Exception) super.createFromString(eDataType, initialValue);
	}

	public String convertExceptionToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Number createNumberTypeFromString(EDataType eDataType,
			String initialValue) {
		// Same pattern as the Exception type, cast to Number instead.
		return (Number) super.createFromString(eDataType, initialValue);
	}

	public String convertNumberTypeToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public DataRecordPackage getDataRecordPackage() {
		// Casts the package this factory is bound to, so it fails with ClassCastException if the
		// factory is attached to a different kind of package.
		return (DataRecordPackage) getEPackage();
	}

	@Deprecated
	public static DataRecordPackage getPackage() {
		// Gives static access to the package singleton without needing a factory instance.
		return DataRecordPackage.eINSTANCE;
	}

} //DataRecordFactoryImpl
