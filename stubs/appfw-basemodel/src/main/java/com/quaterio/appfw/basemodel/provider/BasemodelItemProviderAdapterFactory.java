// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.provider;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.navigation.NavElement;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * <!-- begin-user-doc --> The item providers of the navigation tree: every {@link NavElement}, also those of
 * packages that extend the base model, is adapted by a {@link NavElementItemProvider}. <!-- end-user-doc -->
 * @generated
 */
public class BasemodelItemProviderAdapterFactory extends AdapterFactoryImpl {
	/** @generated */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/** @generated */
	protected NavElementItemProvider navElementItemProvider;

	/** @generated */
	public BasemodelItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	/** @generated NOT */
	@Override
	protected Adapter createAdapter(Notifier target) {
		if (target instanceof NavElement) {
			if (navElementItemProvider == null) {
				navElementItemProvider = new NavElementItemProvider(this);
			}
			return navElementItemProvider;
		}
		return null;
	}

	/** @generated */
	@Override
	public boolean isFactoryForType(Object type) {
		return type == BasemodelPackage.eINSTANCE || supportedTypes.contains(type);
	}

	/** @generated */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	/** @generated */
	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class<?>) || (((Class<?>) type).isInstance(adapter))) {
				return adapter;
			}
		}
		return null;
	}
}
