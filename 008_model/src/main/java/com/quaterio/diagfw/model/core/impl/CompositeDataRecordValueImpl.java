package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Composite Data Record
 * Value</b></em>'. Its value is the single values among its children. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.CompositeDataRecordValueImpl#getChildren <em>Children</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CompositeDataRecordValueImpl extends DataRecordValueImpl<EList<DataRecordValue<? extends Object>>> implements CompositeDataRecordValue {
	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' containment reference list.
	 * @see #getChildren()
	 * @generated
	 * @ordered
	 */
	protected EList<DataRecordValue> children;

	/**
	 * <!-- begin-user-doc --> The value, the children list, changes with the children and their values. <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected CompositeDataRecordValueImpl() {
		super();
		new DerivedAttributeAdapter(this, CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN, CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<DataRecordValue> getChildren() {
		if (children == null) {
			children = new EObjectContainmentEList<DataRecordValue>(DataRecordValue.class, this, CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN);
		}
		return children;
	}

	/**
	 * <!-- begin-user-doc --> The value is the single values among the children, those a composite
	 * child holds included (a structure keeps its place in the children): a record's values
	 * (DataRecord.getAllDataRecordValues) are single values. <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EList<DataRecordValue<? extends Object>> getValue() {
		EList<DataRecordValue<? extends Object>> values = new BasicEList<DataRecordValue<? extends Object>>();
		for (DataRecordValue<?> child : (EList<DataRecordValue<?>>) (EList) getChildren()) {
			if (child instanceof CompositeDataRecordValue) {
				values.addAll(((CompositeDataRecordValue) child).getValue());
			} else {
				values.add(child);
			}
		}
		return ECollections.unmodifiableEList(values);
	}

	/**
	 * <!-- begin-user-doc --> Replaces the children. <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setValue(EList<DataRecordValue<? extends Object>> newValue) {
		if ((Object)newValue != getChildren()) {
			getChildren().clear();
			if (newValue != null) {
				getChildren().addAll((Collection) newValue);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN:
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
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
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN:
				return getChildren();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection<? extends DataRecordValue>)newValue);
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
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN:
				getChildren().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> The value is saved as the children, not a second time as value. <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__CHILDREN:
				return children != null && !children.isEmpty();
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE__VALUE:
				return false;
		}
		return super.eIsSet(featureID);
	}

} //CompositeDataRecordValueImpl
