package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 *         <!-- begin-user-doc -->
 *         An implementation of the model object '<em><b>Date Value</b></em>'.
 *         <!-- end-user-doc -->
 *         <p>
 *         The following features are implemented:
 *         <ul>
 *         <li>{@link com.quaterio.diagfw.model.datarecord.impl.DateValueImpl#getDay
 *         <em>Day</em>}</li>
 *         <li>
 *         {@link com.quaterio.diagfw.model.datarecord.impl.DateValueImpl#getMonth
 *         <em>Month</em>}</li>
 *         <li>
 *         {@link com.quaterio.diagfw.model.datarecord.impl.DateValueImpl#getYear
 *         <em>Year</em>}</li>
 *         </ul>
 *         </p>
 * 
 * @generated
 */
public class DateValueImpl extends ValueImpl<Date> implements DateValue {
	/**
	 * The cached value of the '{@link #getDay() <em>Day</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDay()
	 * @generated
	 * @ordered
	 */
	protected IntegerValue day;

	/**
	 * The cached value of the '{@link #getMonth() <em>Month</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMonth()
	 * @generated
	 * @ordered
	 */
	protected IntegerValue month;

	/**
	 * The cached value of the '{@link #getYear() <em>Year</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getYear()
	 * @generated
	 * @ordered
	 */
	protected IntegerValue year;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated 
	 */
	protected DateValueImpl() {
		 new DerivedAttributeAdapter(DateValueImpl.this,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				DataRecordPackage.Literals.DATE_VALUE__DAY,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
		new DerivedAttributeAdapter(DateValueImpl.this,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				DataRecordPackage.Literals.DATE_VALUE__MONTH,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
		new DerivedAttributeAdapter(DateValueImpl.this,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				DataRecordPackage.Literals.DATE_VALUE__YEAR,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.DATE_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public IntegerValue getDay() {
		return day;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	public NotificationChain basicSetDay(IntegerValue newDay,
			NotificationChain msgs) {
		IntegerValue oldDay = day;
		day = newDay;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					6, oldDay, newDay);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public void setDay(IntegerValue newDay) {
		if (newDay != day) {
			NotificationChain msgs = null;
			if (day != null)
				msgs = ((InternalEObject) day).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 6, null, msgs);
			if (newDay != null)
				msgs = ((InternalEObject) newDay).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 6, null, msgs);
			msgs = basicSetDay(newDay, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, newDay, newDay));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public IntegerValue getMonth() {
		return month;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	public NotificationChain basicSetMonth(IntegerValue newMonth,
			NotificationChain msgs) {
		IntegerValue oldMonth = month;
		month = newMonth;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					7, oldMonth, newMonth);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public void setMonth(IntegerValue newMonth) {
		if (newMonth != month) {
			NotificationChain msgs = null;
			if (month != null)
				msgs = ((InternalEObject) month).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 7, null,
						msgs);
			if (newMonth != null)
				msgs = ((InternalEObject) newMonth).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 7, null,
						msgs);
			msgs = basicSetMonth(newMonth, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, newMonth, newMonth));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public IntegerValue getYear() {
		return year;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	public NotificationChain basicSetYear(IntegerValue newYear,
			NotificationChain msgs) {
		IntegerValue oldYear = year;
		year = newYear;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					8, oldYear, newYear);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */

	@Override
	public void setYear(IntegerValue newYear) {
		if (newYear != year) {
			NotificationChain msgs = null;
			if (year != null)
				msgs = ((InternalEObject) year).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 8, null,
						msgs);
			if (newYear != null)
				msgs = ((InternalEObject) newYear).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 8, null,
						msgs);
			msgs = basicSetYear(newYear, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, newYear, newYear));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	@Override
	public Date getValue() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		if (this.day != null && this.day.getValue() != null) {
			if (this.day.getValue() == 0) {
				return null;
			}
			c.set(Calendar.DAY_OF_MONTH, this.day.getValue());
		}
		if (this.year != null && this.year.getValue() != null) {
			c.set(Calendar.YEAR, this.year.getValue());
		}
		if (this.month != null && this.month.getValue() != null) {
			c.set(Calendar.MONTH, this.month.getValue());
		}

		return c.getTime();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 6:
			return basicSetDay(null, msgs);
		case 7:
			return basicSetMonth(null, msgs);
		case 8:
			return basicSetYear(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 6:
			return getDay();
		case 7:
			return getMonth();
		case 8:
			return getYear();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 6:
			setDay((IntegerValue) newValue);
			return;
		case 7:
			setMonth((IntegerValue) newValue);
			return;
		case 8:
			setYear((IntegerValue) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 6:
			setDay((IntegerValue) null);
			return;
		case 7:
			setMonth((IntegerValue) null);
			return;
		case 8:
			setYear((IntegerValue) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 6:
			return day != null;
		case 7:
			return month != null;
		case 8:
			return year != null;
		}
		return super.eIsSet(featureID);
	}

} //DateValueImpl
