// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.impl.IdentifiableImpl;
import com.quaterio.appfw.basemodel.navigation.NavElement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Nav Element</b></em>'. <!-- end-user-doc -->
 * @generated
 */
public abstract class NavElementImpl extends IdentifiableImpl implements NavElement {
	/** @generated */
	protected static final String NAME_EDEFAULT = null;
	/** @generated */
	protected String name = NAME_EDEFAULT;
	/** @generated */
	protected static final String DESCRIPTION_EDEFAULT = null;
	/** @generated */
	protected String description = DESCRIPTION_EDEFAULT;
	/** @generated */
	protected static final String REFERENCE_ID_EDEFAULT = null;
	/** @generated */
	protected String referenceId = REFERENCE_ID_EDEFAULT;
	/** @generated */
	protected static final boolean ENABLED_EDEFAULT = true;
	/** @generated */
	protected boolean enabled = ENABLED_EDEFAULT;
	/** @generated */
	protected Filter filter;
	/** @generated */
	protected EList<NavElement> children;
	/** @generated */
	protected EList<MetaData> metaData;

	/** @generated */
	protected NavElementImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return BasemodelPackage.Literals.NAV_ELEMENT;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__DESCRIPTION, oldDescription, description));
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String newReferenceId) {
		String oldReferenceId = referenceId;
		referenceId = newReferenceId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__REFERENCE_ID, oldReferenceId, referenceId));
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__ENABLED, oldEnabled, enabled));
	}

	public Filter getFilter() {
		return filter;
	}

	/** @generated */
	public NotificationChain basicSetFilter(Filter newFilter, NotificationChain msgs) {
		Filter oldFilter = filter;
		filter = newFilter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__FILTER, oldFilter, newFilter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFilter(Filter newFilter) {
		if (newFilter != filter) {
			NotificationChain msgs = null;
			if (filter != null)
				msgs = ((InternalEObject)filter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BasemodelPackage.NAV_ELEMENT__FILTER, null, msgs);
			if (newFilter != null)
				msgs = ((InternalEObject)newFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BasemodelPackage.NAV_ELEMENT__FILTER, null, msgs);
			msgs = basicSetFilter(newFilter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__FILTER, newFilter, newFilter));
	}

	public EList<NavElement> getChildren() {
		if (children == null) {
			children = new EObjectContainmentWithInverseEList<NavElement>(NavElement.class, this, BasemodelPackage.NAV_ELEMENT__CHILDREN, BasemodelPackage.NAV_ELEMENT__PARENT);
		}
		return children;
	}

	public NavElement getParent() {
		if (eContainerFeatureID() != BasemodelPackage.NAV_ELEMENT__PARENT) return null;
		return (NavElement)eInternalContainer();
	}

	/** @generated */
	public NotificationChain basicSetParent(NavElement newParent, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newParent, BasemodelPackage.NAV_ELEMENT__PARENT, msgs);
		return msgs;
	}

	public void setParent(NavElement newParent) {
		if (newParent != eInternalContainer() || (eContainerFeatureID() != BasemodelPackage.NAV_ELEMENT__PARENT && newParent != null)) {
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, BasemodelPackage.NAV_ELEMENT__CHILDREN, NavElement.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BasemodelPackage.NAV_ELEMENT__PARENT, newParent, newParent));
	}

	public EList<MetaData> getMetaData() {
		if (metaData == null) {
			metaData = new EObjectContainmentEList<MetaData>(MetaData.class, this, BasemodelPackage.NAV_ELEMENT__META_DATA);
		}
		return metaData;
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getChildren()).basicAdd(otherEnd, msgs);
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParent((NavElement)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__FILTER:
				return basicSetFilter(null, msgs);
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				return basicSetParent(null, msgs);
			case BasemodelPackage.NAV_ELEMENT__META_DATA:
				return ((InternalEList<?>)getMetaData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				return eInternalContainer().eInverseRemove(this, BasemodelPackage.NAV_ELEMENT__CHILDREN, NavElement.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__NAME:
				return getName();
			case BasemodelPackage.NAV_ELEMENT__DESCRIPTION:
				return getDescription();
			case BasemodelPackage.NAV_ELEMENT__REFERENCE_ID:
				return getReferenceId();
			case BasemodelPackage.NAV_ELEMENT__ENABLED:
				return isEnabled();
			case BasemodelPackage.NAV_ELEMENT__FILTER:
				return getFilter();
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				return getChildren();
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				return getParent();
			case BasemodelPackage.NAV_ELEMENT__META_DATA:
				return getMetaData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__NAME:
				setName((String)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__REFERENCE_ID:
				setReferenceId((String)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__ENABLED:
				setEnabled((Boolean)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__FILTER:
				setFilter((Filter)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection<? extends NavElement>)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				setParent((NavElement)newValue);
				return;
			case BasemodelPackage.NAV_ELEMENT__META_DATA:
				getMetaData().clear();
				getMetaData().addAll((Collection<? extends MetaData>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BasemodelPackage.NAV_ELEMENT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case BasemodelPackage.NAV_ELEMENT__REFERENCE_ID:
				setReferenceId(REFERENCE_ID_EDEFAULT);
				return;
			case BasemodelPackage.NAV_ELEMENT__ENABLED:
				setEnabled(ENABLED_EDEFAULT);
				return;
			case BasemodelPackage.NAV_ELEMENT__FILTER:
				setFilter((Filter)null);
				return;
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				getChildren().clear();
				return;
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				setParent((NavElement)null);
				return;
			case BasemodelPackage.NAV_ELEMENT__META_DATA:
				getMetaData().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BasemodelPackage.NAV_ELEMENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BasemodelPackage.NAV_ELEMENT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case BasemodelPackage.NAV_ELEMENT__REFERENCE_ID:
				return REFERENCE_ID_EDEFAULT == null ? referenceId != null : !REFERENCE_ID_EDEFAULT.equals(referenceId);
			case BasemodelPackage.NAV_ELEMENT__ENABLED:
				return enabled != ENABLED_EDEFAULT;
			case BasemodelPackage.NAV_ELEMENT__FILTER:
				return filter != null;
			case BasemodelPackage.NAV_ELEMENT__CHILDREN:
				return children != null && !children.isEmpty();
			case BasemodelPackage.NAV_ELEMENT__PARENT:
				return getParent() != null;
			case BasemodelPackage.NAV_ELEMENT__META_DATA:
				return metaData != null && !metaData.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		return super.toString() + " (name: " + name + ", description: " + description + ", referenceId: " + referenceId + ", enabled: " + enabled + ')';
	}
}
