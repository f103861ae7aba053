/*
 * Declares creation methods for the core model's objects; eINSTANCE holds the factory that
 * CoreFactoryImpl.init() returns when this interface is initialized.
 */
package com.quaterio.diagfw.model.core;

import com.quaterio.diagfw.model.core.impl.CoreFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CoreFactory extends EFactory {
	CoreFactory eINSTANCE = CoreFactoryImpl.init();

	public Project createProject();

	public Device createDevice();

	public VCI createVCI();

	public Resource createResource();

	public DataRecord createDataRecord();

	public CompositeDataRecordValue createCompositeDataRecordValue();

	public VirtualVCI createVirtualVCI();

	public CorePackage getCorePackage();
}
