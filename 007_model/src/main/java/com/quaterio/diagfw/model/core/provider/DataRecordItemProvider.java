package com.quaterio.diagfw.model.core.provider;

import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.quaterio.diagfw.model.core.DataRecord} object.
 */
public class DataRecordItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IItemLabelProvider, IItemPropertySource,
		IStructuredItemContentProvider, ITreeItemContentProvider {
	/**
	 * This constructs an instance from a factory.
	 */
	public DataRecordItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built on the first call and cached for the life of this provider. They
		// appear in the list in the order they are added below.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDescriptionPropertyDescriptor(object);
			addVisiblePropertyDescriptor(object);
			addReadSecurityLevelPropertyDescriptor(object);
			addWriteSecurityLevelPropertyDescriptor(object);
			addLastReadingCausedExceptionPropertyDescriptor(object);
			addLastReadingExceptionPropertyDescriptor(object);
			addDiagServiceShortNamePropertyDescriptor(object);
			addDiagServiceLongNamePropertyDescriptor(object);
			addDiagServiceDescriptionPropertyDescriptor(object);
			addAllDataRecordValuesPropertyDescriptor(object);
			addDeviceContainerPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Description feature.
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		// The root factory is passed so that values are labelled by the whole composed factory.
		// The three flags are settable, multi-line and sort-choices. The two trailing nulls leave
		// the category and the filter flags unset.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_description_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_description_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__DESCRIPTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Visible feature.
	 */
	protected void addVisiblePropertyDescriptor(Object object) {
		// The boolean value image is used because this feature holds a flag.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_visible_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_visible_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__VISIBLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Read Security Level feature.
	 */
	protected void addReadSecurityLevelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_readSecurityLevel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_readSecurityLevel_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__READ_SECURITY_LEVEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Write Security Level feature.
	 */
	protected void addWriteSecurityLevelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_writeSecurityLevel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_writeSecurityLevel_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__WRITE_SECURITY_LEVEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Last Reading Caused Exception feature.
	 */
	protected void addLastReadingCausedExceptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_lastReadingCausedException_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_lastReadingCausedException_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__LAST_READING_CAUSED_EXCEPTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Last Reading Exception feature.
	 */
	protected void addLastReadingExceptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_lastReadingException_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_lastReadingException_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__LAST_READING_EXCEPTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Diag Service Short Name feature.
	 */
	protected void addDiagServiceShortNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_diagServiceShortName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_diagServiceShortName_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Diag Service Long Name feature.
	 */
	protected void addDiagServiceLongNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_diagServiceLongName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_diagServiceLongName_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_LONG_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Diag Service Description feature.
	 */
	protected void addDiagServiceDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_diagServiceDescription_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_diagServiceDescription_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_DESCRIPTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the All Data Record Values feature.
	 */
	protected void addAllDataRecordValuesPropertyDescriptor(Object object) {
		// Here the third flag is true, so the choice list is sorted. A null image leaves the icon
		// to the item provider of each value.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_allDataRecordValues_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_allDataRecordValues_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Device Container feature.
	 */
	protected void addDeviceContainerPropertyDescriptor(Object object) {
		// This descriptor is not settable, so the feature is shown read-only in the property
		// sheet.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DataRecord_deviceContainer_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DataRecord_deviceContainer_feature", "_UI_DataRecord_type"),
				 CorePackage.Literals.DATA_RECORD__DEVICE_CONTAINER,
				 false,
				 false,
				 false,
				 null,
				 null,
				 null));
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
		// The list is built once. The superclass call must come first, because it creates the list
		// before the data record value feature is appended.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DataRecord icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/DataRecord")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label shows the diag service short name. A null or empty short name gives the type
		// string alone.
		String label = ((DataRecord) object).getDiagServiceShortName();
		return label == null || label.length() == 0 ? getString("_UI_DataRecord_type") : //$NON-NLS-1$
				getString("_UI_DataRecord_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer notification is fired.
		updateChildren(notification);

		// Feature IDs are positions of the features within DataRecord. These cases must follow the
		// model whenever its features are added or reordered.
		switch (notification.getFeatureID(DataRecord.class)) {
		// attribute changes only update the label
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			// This is a label-only refresh, and the element's children are left as they are.
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		// contained value changes refresh the content
		case 9:
			// This is a content refresh without a label update, because a contained value changed.
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		}
		// Any other feature ID is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited options come first, then the same five value kinds offered as children of a
		// composite value.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
				 CoreFactory.eINSTANCE.createCompositeDataRecordValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
				 DataRecordFactory.eINSTANCE.createIntegerValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
				 DataRecordFactory.eINSTANCE.createDoubleValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
				 DataRecordFactory.eINSTANCE.createStringValue()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
				 DataRecordFactory.eINSTANCE.createDateValue()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// This requires the owning factory to implement IChildCreationExtender, as
		// CoreItemProviderAdapterFactory does. Any other factory raises a ClassCastException here.
		return ((IChildCreationExtender) adapterFactory).getResourceLocator();
	}

}
