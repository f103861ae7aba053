package com.quaterio.diagfw.model.dtc.impl;

import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.FreezeFrame;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Freeze Frame</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl#getTime <em>Time</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl#getProperties <em>Properties</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FreezeFrameImpl extends MinimalEObjectImpl.Container implements FreezeFrame {
	/**
	 * The default value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTime()
	 * @generated
	 * @ordered
	 */
	protected static final long TIME_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTime()
	 * @generated
	 * @ordered
	 */
	protected long time = TIME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperties()
	 * @generated
	 * @ordered
	 */
	protected EList<DataRecordValue<?>> properties;

	protected FreezeFrameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DtcPackage.Literals.FREEZE_FRAME;
	}

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public void setTime(long newTime) {
		long oldTime = time;
		time = newTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.FREEZE_FRAME__TIME, oldTime, time));
	}

	@Override
	public EList<DataRecordValue<?>> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList<DataRecordValue<?>>(DataRecordValue.class, this, DtcPackage.FREEZE_FRAME__PROPERTIES);
		}
		return properties;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DtcPackage.FREEZE_FRAME__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DtcPackage.FREEZE_FRAME__TIME:
				return getTime();
			case DtcPackage.FREEZE_FRAME__PROPERTIES:
				return getProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DtcPackage.FREEZE_FRAME__TIME:
				setTime((Long)newValue);
				return;
			case DtcPackage.FREEZE_FRAME__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends DataRecordValue<?>>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DtcPackage.FREEZE_FRAME__TIME:
				setTime(TIME_EDEFAULT);
				return;
			case DtcPackage.FREEZE_FRAME__PROPERTIES:
				getProperties().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DtcPackage.FREEZE_FRAME__TIME:
				return time != TIME_EDEFAULT;
			case DtcPackage.FREEZE_FRAME__PROPERTIES:
				return properties != null && !properties.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (time: ");
		result.append(time);
		result.append(')');
		return result.toString();
	}

} //FreezeFrameImpl
