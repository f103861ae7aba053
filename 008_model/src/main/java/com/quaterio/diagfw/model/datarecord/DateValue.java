package com.quaterio.diagfw.model.datarecord;

import java.util.Date;

/**
 * <!-- begin-user-doc --> A date, its value derived from the day, month and year values. <!-- end-user-doc -->
 * @model superTypes="com.quaterio.diagfw.model.datarecord.Value<org.eclipse.emf.ecore.EDate>"
 * @generated
 */
public interface DateValue extends Value<Date> {
	/** @model containment="true" @generated */
	IntegerValue getDay();

	/** @generated */
	void setDay(IntegerValue value);

	/** @model containment="true" @generated */
	IntegerValue getMonth();

	/** @generated */
	void setMonth(IntegerValue value);

	/** @model containment="true" @generated */
	IntegerValue getYear();

	/** @generated */
	void setYear(IntegerValue value);
}
