package com.quaterio.diagfw.model.core;

/**
 * <!-- begin-user-doc --> A VCI that stands for another one, its delegate. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage#getVirtualVCI()
 * @model
 * @generated
 */
public interface VirtualVCI extends VCI {
	/** @model @generated */
	VCI getDelegate();

	/** @generated */
	void setDelegate(VCI value);
}
