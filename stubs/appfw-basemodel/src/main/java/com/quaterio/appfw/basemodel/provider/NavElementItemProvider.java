// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.provider;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.navigation.NavElement;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * <!-- begin-user-doc --> A navigation element in the tree: its children below it, labelled with its name (its
 * id when it has none). <!-- end-user-doc -->
 * @generated
 */
public class NavElementItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider {
	/** @generated */
	public NavElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** @generated */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(BasemodelPackage.Literals.NAV_ELEMENT__CHILDREN);
		}
		return childrenFeatures;
	}

	/** @generated NOT */
	@Override
	public String getText(Object object) {
		NavElement element = (NavElement) object;
		String label = element.getName() == null || element.getName().isEmpty() ? element.getId() : element.getName();
		return label == null || label.length() == 0 ? getString("_UI_NavElement_type") : label;
	}

	/** @generated */
	@Override
	public ResourceLocator getResourceLocator() {
		return BaseModelEditPlugin.INSTANCE;
	}
}
