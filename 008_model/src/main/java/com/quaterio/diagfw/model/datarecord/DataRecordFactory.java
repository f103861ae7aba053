package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.datarecord.DataRecordPackage
 * @generated
 */
public interface DataRecordFactory extends EFactory {
	/** @generated */
	DataRecordFactory eINSTANCE = com.quaterio.diagfw.model.datarecord.impl.DataRecordFactoryImpl.init();

	/** @generated */
	IntegerValue createIntegerValue();

	/** @generated */
	DoubleValue createDoubleValue();

	/** @generated */
	StringValue createStringValue();

	/** @generated */
	WatchList createWatchList();

	/** @generated */
	WatchElement createWatchElement();

	/** @generated */
	View createView();

	/** @generated */
	DateValue createDateValue();

	/** @generated */
	DataRecordPackage getDataRecordPackage();
}
