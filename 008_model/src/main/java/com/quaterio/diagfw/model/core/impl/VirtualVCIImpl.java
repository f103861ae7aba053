package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Virtual VCI</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VirtualVCIImpl#getDelegate <em>Delegate</em>}</li>
 * </ul>
 *
 * @generated
 */
public class VirtualVCIImpl extends VCIImpl implements VirtualVCI {
	/**
	 * The cached value of the '{@link #getDelegate() <em>Delegate</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelegate()
	 * @generated
	 * @ordered
	 */
	protected VCI delegate;

	protected VirtualVCIImpl() {
		super();
		
		// Features taken from the delegate are re-notified when the delegate changes
		DerivedAttributeAdapter idAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ID);
		idAdapter.addNavigatedDependency(CorePackage.Literals.VIRTUAL_VCI__DELEGATE, CorePackage.Literals.VCI__ID);

		DerivedAttributeAdapter nameAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__NAME);
		nameAdapter.addNavigatedDependency(CorePackage.Literals.VIRTUAL_VCI__DELEGATE, CorePackage.Literals.VCI__NAME);

		DerivedAttributeAdapter resourceAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__RESOURCES);
		resourceAdapter.addNavigatedDependency(CorePackage.Literals.VIRTUAL_VCI__DELEGATE, CorePackage.Literals.VCI__RESOURCES);

		DerivedAttributeAdapter typeAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__TYPE);
		typeAdapter.addNavigatedDependency(CorePackage.Literals.VIRTUAL_VCI__DELEGATE, CorePackage.Literals.VCI__TYPE);

		DerivedAttributeAdapter activeValuesAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ACTIVE);
		activeValuesAdapter.addNavigatedDependency(CorePackage.Literals.VIRTUAL_VCI__DELEGATE, CorePackage.Literals.VCI__ACTIVE);
		
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.VIRTUAL_VCI;
	}

	@Override
	public VCI getDelegate() {
		if (delegate != null && delegate.eIsProxy()) {
			InternalEObject oldDelegate = (InternalEObject)delegate;
			delegate = (VCI)eResolveProxy(oldDelegate);
			if (delegate != oldDelegate) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CorePackage.VIRTUAL_VCI__DELEGATE, oldDelegate, delegate));
			}
		}
		return delegate;
	}

	public VCI basicGetDelegate() {
		return delegate;
	}

	@Override
	public void setDelegate(VCI newDelegate) {
		VCI oldDelegate = delegate;
		delegate = newDelegate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VIRTUAL_VCI__DELEGATE, oldDelegate, delegate));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CorePackage.VIRTUAL_VCI__DELEGATE:
				if (resolve) return getDelegate();
				return basicGetDelegate();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CorePackage.VIRTUAL_VCI__DELEGATE:
				setDelegate((VCI)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CorePackage.VIRTUAL_VCI__DELEGATE:
				setDelegate((VCI)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CorePackage.VIRTUAL_VCI__DELEGATE:
				return delegate != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public boolean isActive() {
		// Without a delegate the virtual VCI reads as a new VCI: inactive, with no name, type, id
		// or resources.
		return getDelegate() != null && getDelegate().isActive();
	}

	@Override
	public void setActive(boolean newActive) {
		getDelegate().setActive(newActive);
	}

	@Override
	public String getName() {
		return getDelegate() == null ? null : getDelegate().getName();
	}

	@Override
	public EList<Resource> getResources() {
		return getDelegate() == null ? ECollections.<Resource>emptyEList() : getDelegate().getResources();
	}

	@Override
	public String getType() {
		return getDelegate() == null ? null : getDelegate().getType();
	}

	@Override
	public String getId() {
		return getDelegate() == null ? null : getDelegate().getId();
	}

} //VirtualVCIImpl
