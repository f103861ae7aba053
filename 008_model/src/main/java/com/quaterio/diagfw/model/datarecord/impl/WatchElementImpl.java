package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Watch Element</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.WatchElementImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.WatchElementImpl#getUpdateRate <em>Update Rate</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.WatchElementImpl#getGraphs <em>Graphs</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WatchElementImpl extends MinimalEObjectImpl.Container implements WatchElement {
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected DataRecordValue<? extends Object> value;

	/**
	 * The default value of the '{@link #getUpdateRate() <em>UpdateRate</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int UPDATE_RATE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getUpdateRate() <em>UpdateRate</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int updateRate = UPDATE_RATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getGraphs() <em>Graphs</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<View> graphs;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected WatchElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.WATCH_ELEMENT;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public DataRecordValue<? extends Object> getValue() {
		if (value != null && value.eIsProxy()) {
			InternalEObject oldValue = (InternalEObject)value;
			value = (DataRecordValue<? extends Object>)eResolveProxy(oldValue);
			if (value != oldValue) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DataRecordPackage.WATCH_ELEMENT__VALUE, oldValue, value));
			}
		}
		return value;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DataRecordValue<? extends Object> basicGetValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(DataRecordValue<? extends Object> newValue) {
		DataRecordValue<? extends Object> oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.WATCH_ELEMENT__VALUE, oldValue, value));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int getUpdateRate() {
		return updateRate;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setUpdateRate(int newUpdateRate) {
		int oldUpdateRate = updateRate;
		updateRate = newUpdateRate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.WATCH_ELEMENT__UPDATE_RATE, oldUpdateRate, updateRate));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<View> getGraphs() {
		if (graphs == null) {
			graphs = new EObjectContainmentEList<View>(View.class, this, DataRecordPackage.WATCH_ELEMENT__GRAPHS);
		}
		return graphs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DataRecordPackage.WATCH_ELEMENT__GRAPHS:
				return ((InternalEList<?>)getGraphs()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DataRecordPackage.WATCH_ELEMENT__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case DataRecordPackage.WATCH_ELEMENT__UPDATE_RATE:
				return getUpdateRate();
			case DataRecordPackage.WATCH_ELEMENT__GRAPHS:
				return getGraphs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DataRecordPackage.WATCH_ELEMENT__VALUE:
				setValue((DataRecordValue<? extends Object>)newValue);
				return;
			case DataRecordPackage.WATCH_ELEMENT__UPDATE_RATE:
				setUpdateRate((Integer)newValue);
				return;
			case DataRecordPackage.WATCH_ELEMENT__GRAPHS:
				getGraphs().clear();
				getGraphs().addAll((Collection<? extends View>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DataRecordPackage.WATCH_ELEMENT__VALUE:
				setValue((DataRecordValue<? extends Object>)null);
				return;
			case DataRecordPackage.WATCH_ELEMENT__UPDATE_RATE:
				setUpdateRate(UPDATE_RATE_EDEFAULT);
				return;
			case DataRecordPackage.WATCH_ELEMENT__GRAPHS:
				getGraphs().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DataRecordPackage.WATCH_ELEMENT__VALUE:
				return value != null;
			case DataRecordPackage.WATCH_ELEMENT__UPDATE_RATE:
				return updateRate != UPDATE_RATE_EDEFAULT;
			case DataRecordPackage.WATCH_ELEMENT__GRAPHS:
				return graphs != null && !graphs.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (updateRate: ");
		result.append(updateRate);
		result.append(')');
		return result.toString();
	}

} //WatchElementImpl
