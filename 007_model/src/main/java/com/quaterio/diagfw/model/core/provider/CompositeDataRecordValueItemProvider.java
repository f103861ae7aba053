package com.quaterio.diagfw.model.core.provider;

import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.quaterio.diagfw.model.core.CompositeDataRecordValue} object.
 */
public class CompositeDataRecordValueItemProvider extends
		DataRecordValueItemProvider implements IEditingDomainItemProvider,
		IItemLabelProvider, IItemPropertySource, IStructuredItemContentProvider,
		ITreeItemContentProvider {
	/**
	 * This constructs an instance from a factory.
	 */
	public CompositeDataRecordValueItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built on the first call and then cached. This type adds none of its own,
		// so the list holds only what the superclass contributes.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		// The list is built once per provider. The superclass call must come first, because it
		// creates the list and adds inherited child features before the children feature is
		// appended.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the CompositeDataRecordValue icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/CompositeDataRecordValue")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty name gives the type string alone. Otherwise the name follows the type
		// string after one space: name "Speed" gives the type string, a space, then "Speed".
		String label = ((CompositeDataRecordValue) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_CompositeDataRecordValue_type") : //$NON-NLS-1$
		getString("_UI_CompositeDataRecordValue_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached child providers are updated before any viewer is told to refresh, so the refresh
		// sees the current children.
		updateChildren(notification);

		switch (notification.getFeatureID(CompositeDataRecordValue.class)) {
		// children changed: refresh the content
		case 3:
			// This is a content refresh without a label update. Returning here keeps the
			// superclass from handling the same notification a second time.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited child options come first. A composite value may itself hold composite values,
		// so records can nest to any depth.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN,
				 CoreFactory.eINSTANCE.createCompositeDataRecordValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN,
				 DataRecordFactory.eINSTANCE.createIntegerValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN,
				 DataRecordFactory.eINSTANCE.createDoubleValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN,
				 DataRecordFactory.eINSTANCE.createStringValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN,
				 DataRecordFactory.eINSTANCE.createDateValue()));
	}

}
