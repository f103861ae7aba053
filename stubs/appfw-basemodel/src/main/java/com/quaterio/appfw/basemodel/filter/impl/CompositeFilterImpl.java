// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.filter.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.filter.Operator;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Composite Filter</b></em>':
 * AND holds when every child holds, OR when at least one does. <!-- end-user-doc -->
 * @generated
 */
public class CompositeFilterImpl extends FilterImpl implements CompositeFilter {
	/** @generated */
	protected EList<Filter> children;

	/** @generated */
	protected static final Operator OPERATOR_EDEFAULT = Operator.AND;

	/** @generated */
	protected Operator operator = OPERATOR_EDEFAULT;

	/** @generated */
	public CompositeFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return BasemodelPackage.Literals.COMPOSITE_FILTER;
	}

	public EList<Filter> getChildren() {
		if (children == null) {
			children = new EObjectContainmentEList<Filter>(Filter.class, this, BasemodelPackage.COMPOSITE_FILTER__CHILDREN);
		}
		return children;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator newOperator) {
		Operator oldOperator = operator;
		operator = newOperator == null ? OPERATOR_EDEFAULT : newOperator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.COMPOSITE_FILTER__OPERATOR, oldOperator, operator));
	}

	/**
	 * <!-- begin-user-doc --> Evaluates the children in order and stops as soon as the result is known. <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		boolean any = operator == Operator.OR;
		for (Filter child : getChildren()) {
			if (child.isValid() == any) {
				return any;
			}
		}
		return !any;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BasemodelPackage.COMPOSITE_FILTER__CHILDREN:
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BasemodelPackage.COMPOSITE_FILTER__CHILDREN:
				return getChildren();
			case BasemodelPackage.COMPOSITE_FILTER__OPERATOR:
				return getOperator();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BasemodelPackage.COMPOSITE_FILTER__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection<? extends Filter>)newValue);
				return;
			case BasemodelPackage.COMPOSITE_FILTER__OPERATOR:
				setOperator((Operator)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BasemodelPackage.COMPOSITE_FILTER__CHILDREN:
				getChildren().clear();
				return;
			case BasemodelPackage.COMPOSITE_FILTER__OPERATOR:
				setOperator(OPERATOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BasemodelPackage.COMPOSITE_FILTER__CHILDREN:
				return children != null && !children.isEmpty();
			case BasemodelPackage.COMPOSITE_FILTER__OPERATOR:
				return operator != OPERATOR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		return super.toString() + " (operator: " + operator + ')';
	}
}
