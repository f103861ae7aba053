package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the values of data records and the watch
 * list. It contains accessors for the meta objects to represent each class, each feature of each
 * class and each data type. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.datarecord.DataRecordFactory
 * @model kind="package"
 * @generated
 */
public interface DataRecordPackage extends EPackage {
	/** @generated */
	String eNAME = "datarecord";

	/** @generated */
	String eNS_URI = "http://datarecord.diagfw.quaterio.com/1.0";

	/** @generated */
	String eNS_PREFIX = "datarecord";

	/** @generated */
	DataRecordPackage eINSTANCE = com.quaterio.diagfw.model.datarecord.impl.DataRecordPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.NumberValue <em>NumberValue</em>}' class.
	 * @generated
	 */
	int NUMBER_VALUE = 0;
	/** @generated */
	int NUMBER_VALUE__NAME = 0;
	/** @generated */
	int NUMBER_VALUE__VALUE = 1;
	/** @generated */
	int NUMBER_VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int NUMBER_VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int NUMBER_VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int NUMBER_VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int NUMBER_VALUE__UNIT = 6;
	/** @generated */
	int NUMBER_VALUE_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.IntegerValue <em>IntegerValue</em>}' class.
	 * @generated
	 */
	int INTEGER_VALUE = 1;
	/** @generated */
	int INTEGER_VALUE__NAME = 0;
	/** @generated */
	int INTEGER_VALUE__VALUE = 1;
	/** @generated */
	int INTEGER_VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int INTEGER_VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int INTEGER_VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int INTEGER_VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int INTEGER_VALUE__UNIT = 6;
	/** @generated */
	int INTEGER_VALUE__MINIMUM_VALUE = 7;
	/** @generated */
	int INTEGER_VALUE__MAXIMUM_VALUE = 8;
	/** @generated */
	int INTEGER_VALUE__SAMPLE_LIST = 9;
	/** @generated */
	int INTEGER_VALUE__POSSIBLE_VALUES_LIST = 10;
	/** @generated */
	int INTEGER_VALUE_FEATURE_COUNT = 11;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.DoubleValue <em>DoubleValue</em>}' class.
	 * @generated
	 */
	int DOUBLE_VALUE = 2;
	/** @generated */
	int DOUBLE_VALUE__NAME = 0;
	/** @generated */
	int DOUBLE_VALUE__VALUE = 1;
	/** @generated */
	int DOUBLE_VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int DOUBLE_VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int DOUBLE_VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int DOUBLE_VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int DOUBLE_VALUE__UNIT = 6;
	/** @generated */
	int DOUBLE_VALUE__RADIX = 7;
	/** @generated */
	int DOUBLE_VALUE__DECIMAL_PLACES = 8;
	/** @generated */
	int DOUBLE_VALUE__MINIMUM_VALUE = 9;
	/** @generated */
	int DOUBLE_VALUE__MAXIMUM_VALUE = 10;
	/** @generated */
	int DOUBLE_VALUE__SAMPLE_LIST = 11;
	/** @generated */
	int DOUBLE_VALUE__POSSIBLE_VALUES_LIST = 12;
	/** @generated */
	int DOUBLE_VALUE_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.StringValue <em>StringValue</em>}' class.
	 * @generated
	 */
	int STRING_VALUE = 3;
	/** @generated */
	int STRING_VALUE__NAME = 0;
	/** @generated */
	int STRING_VALUE__VALUE = 1;
	/** @generated */
	int STRING_VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int STRING_VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int STRING_VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int STRING_VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int STRING_VALUE__SAMPLE_LIST = 6;
	/** @generated */
	int STRING_VALUE__POSSIBLE_VALUES_LIST = 7;
	/** @generated */
	int STRING_VALUE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.Value <em>Value</em>}' class.
	 * @generated
	 */
	int VALUE = 4;
	/** @generated */
	int VALUE__NAME = 0;
	/** @generated */
	int VALUE__VALUE = 1;
	/** @generated */
	int VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int VALUE_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.WatchList <em>WatchList</em>}' class.
	 * @generated
	 */
	int WATCH_LIST = 5;
	/** @generated */
	int WATCH_LIST__ELEMENTS = 0;
	/** @generated */
	int WATCH_LIST_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.WatchElement <em>WatchElement</em>}' class.
	 * @generated
	 */
	int WATCH_ELEMENT = 6;
	/** @generated */
	int WATCH_ELEMENT__VALUE = 0;
	/** @generated */
	int WATCH_ELEMENT__UPDATE_RATE = 1;
	/** @generated */
	int WATCH_ELEMENT__GRAPHS = 2;
	/** @generated */
	int WATCH_ELEMENT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.View <em>View</em>}' class.
	 * @generated
	 */
	int VIEW = 7;
	/** @generated */
	int VIEW__ID = 0;
	/** @generated */
	int VIEW__INSTANCE = 1;
	/** @generated */
	int VIEW_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.datarecord.DateValue <em>DateValue</em>}' class.
	 * @generated
	 */
	int DATE_VALUE = 8;
	/** @generated */
	int DATE_VALUE__NAME = 0;
	/** @generated */
	int DATE_VALUE__VALUE = 1;
	/** @generated */
	int DATE_VALUE__DEVICE_CONTAINER = 2;
	/** @generated */
	int DATE_VALUE__PARAMETER_SHORT_NAME = 3;
	/** @generated */
	int DATE_VALUE__PARAMETER_LONG_NAME = 4;
	/** @generated */
	int DATE_VALUE__PARAMETER_DESCRIPTION = 5;
	/** @generated */
	int DATE_VALUE__DAY = 6;
	/** @generated */
	int DATE_VALUE__MONTH = 7;
	/** @generated */
	int DATE_VALUE__YEAR = 8;
	/** @generated */
	int DATE_VALUE_FEATURE_COUNT = 9;

	/** @generated */
	int EXCEPTION = 9;

	/** @generated */
	int NUMBER_TYPE = 10;

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.NumberValue <em>NumberValue</em>}'.
	 * @generated
	 */
	EClass getNumberValue();

	/** @generated */
	EAttribute getNumberValue_Unit();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.IntegerValue <em>IntegerValue</em>}'.
	 * @generated
	 */
	EClass getIntegerValue();

	/** @generated */
	EAttribute getIntegerValue_MinimumValue();

	/** @generated */
	EAttribute getIntegerValue_MaximumValue();

	/** @generated */
	EAttribute getIntegerValue_SampleList();

	/** @generated */
	EAttribute getIntegerValue_PossibleValuesList();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.DoubleValue <em>DoubleValue</em>}'.
	 * @generated
	 */
	EClass getDoubleValue();

	/** @generated */
	EAttribute getDoubleValue_Radix();

	/** @generated */
	EAttribute getDoubleValue_DecimalPlaces();

	/** @generated */
	EAttribute getDoubleValue_MinimumValue();

	/** @generated */
	EAttribute getDoubleValue_MaximumValue();

	/** @generated */
	EAttribute getDoubleValue_SampleList();

	/** @generated */
	EAttribute getDoubleValue_PossibleValuesList();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.StringValue <em>StringValue</em>}'.
	 * @generated
	 */
	EClass getStringValue();

	/** @generated */
	EAttribute getStringValue_SampleList();

	/** @generated */
	EAttribute getStringValue_PossibleValuesList();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.Value <em>Value</em>}'.
	 * @generated
	 */
	EClass getValue();

	/** @generated */
	EAttribute getValue_ParameterShortName();

	/** @generated */
	EAttribute getValue_ParameterLongName();

	/** @generated */
	EAttribute getValue_ParameterDescription();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.WatchList <em>WatchList</em>}'.
	 * @generated
	 */
	EClass getWatchList();

	/** @generated */
	EReference getWatchList_Elements();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.WatchElement <em>WatchElement</em>}'.
	 * @generated
	 */
	EClass getWatchElement();

	/** @generated */
	EReference getWatchElement_Value();

	/** @generated */
	EAttribute getWatchElement_UpdateRate();

	/** @generated */
	EReference getWatchElement_Graphs();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.View <em>View</em>}'.
	 * @generated
	 */
	EClass getView();

	/** @generated */
	EAttribute getView_Id();

	/** @generated */
	EAttribute getView_Instance();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.datarecord.DateValue <em>DateValue</em>}'.
	 * @generated
	 */
	EClass getDateValue();

	/** @generated */
	EReference getDateValue_Day();

	/** @generated */
	EReference getDateValue_Month();

	/** @generated */
	EReference getDateValue_Year();

	/** @generated */
	EDataType getException();

	/** @generated */
	EDataType getNumberType();

	/** @generated */
	DataRecordFactory getDataRecordFactory();

	/**
	 * Defines literals for the meta objects that represent each class, feature and data type.
	 * @generated
	 */
	interface Literals {
		/** @generated */
		EClass NUMBER_VALUE = eINSTANCE.getNumberValue();
		/** @generated */
		EAttribute NUMBER_VALUE__UNIT = eINSTANCE.getNumberValue_Unit();
		/** @generated */
		EClass INTEGER_VALUE = eINSTANCE.getIntegerValue();
		/** @generated */
		EAttribute INTEGER_VALUE__MINIMUM_VALUE = eINSTANCE.getIntegerValue_MinimumValue();
		/** @generated */
		EAttribute INTEGER_VALUE__MAXIMUM_VALUE = eINSTANCE.getIntegerValue_MaximumValue();
		/** @generated */
		EAttribute INTEGER_VALUE__SAMPLE_LIST = eINSTANCE.getIntegerValue_SampleList();
		/** @generated */
		EAttribute INTEGER_VALUE__POSSIBLE_VALUES_LIST = eINSTANCE.getIntegerValue_PossibleValuesList();
		/** @generated */
		EClass DOUBLE_VALUE = eINSTANCE.getDoubleValue();
		/** @generated */
		EAttribute DOUBLE_VALUE__RADIX = eINSTANCE.getDoubleValue_Radix();
		/** @generated */
		EAttribute DOUBLE_VALUE__DECIMAL_PLACES = eINSTANCE.getDoubleValue_DecimalPlaces();
		/** @generated */
		EAttribute DOUBLE_VALUE__MINIMUM_VALUE = eINSTANCE.getDoubleValue_MinimumValue();
		/** @generated */
		EAttribute DOUBLE_VALUE__MAXIMUM_VALUE = eINSTANCE.getDoubleValue_MaximumValue();
		/** @generated */
		EAttribute DOUBLE_VALUE__SAMPLE_LIST = eINSTANCE.getDoubleValue_SampleList();
		/** @generated */
		EAttribute DOUBLE_VALUE__POSSIBLE_VALUES_LIST = eINSTANCE.getDoubleValue_PossibleValuesList();
		/** @generated */
		EClass STRING_VALUE = eINSTANCE.getStringValue();
		/** @generated */
		EAttribute STRING_VALUE__SAMPLE_LIST = eINSTANCE.getStringValue_SampleList();
		/** @generated */
		EAttribute STRING_VALUE__POSSIBLE_VALUES_LIST = eINSTANCE.getStringValue_PossibleValuesList();
		/** @generated */
		EClass VALUE = eINSTANCE.getValue();
		/** @generated */
		EAttribute VALUE__PARAMETER_SHORT_NAME = eINSTANCE.getValue_ParameterShortName();
		/** @generated */
		EAttribute VALUE__PARAMETER_LONG_NAME = eINSTANCE.getValue_ParameterLongName();
		/** @generated */
		EAttribute VALUE__PARAMETER_DESCRIPTION = eINSTANCE.getValue_ParameterDescription();
		/** @generated */
		EClass WATCH_LIST = eINSTANCE.getWatchList();
		/** @generated */
		EReference WATCH_LIST__ELEMENTS = eINSTANCE.getWatchList_Elements();
		/** @generated */
		EClass WATCH_ELEMENT = eINSTANCE.getWatchElement();
		/** @generated */
		EReference WATCH_ELEMENT__VALUE = eINSTANCE.getWatchElement_Value();
		/** @generated */
		EAttribute WATCH_ELEMENT__UPDATE_RATE = eINSTANCE.getWatchElement_UpdateRate();
		/** @generated */
		EReference WATCH_ELEMENT__GRAPHS = eINSTANCE.getWatchElement_Graphs();
		/** @generated */
		EClass VIEW = eINSTANCE.getView();
		/** @generated */
		EAttribute VIEW__ID = eINSTANCE.getView_Id();
		/** @generated */
		EAttribute VIEW__INSTANCE = eINSTANCE.getView_Instance();
		/** @generated */
		EClass DATE_VALUE = eINSTANCE.getDateValue();
		/** @generated */
		EReference DATE_VALUE__DAY = eINSTANCE.getDateValue_Day();
		/** @generated */
		EReference DATE_VALUE__MONTH = eINSTANCE.getDateValue_Month();
		/** @generated */
		EReference DATE_VALUE__YEAR = eINSTANCE.getDateValue_Year();
		/** @generated */
		EDataType EXCEPTION = eINSTANCE.getException();
		/** @generated */
		EDataType NUMBER_TYPE = eINSTANCE.getNumberType();
	}

}
