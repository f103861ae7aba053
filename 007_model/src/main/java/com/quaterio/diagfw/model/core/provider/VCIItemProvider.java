package com.quaterio.diagfw.model.core.provider;

import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;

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
 * This is the item provider adapter for a {@link com.quaterio.diagfw.model.core.VCI} object. <!-- begin-user-doc
 * --> <!-- end-user-doc -->
 * @generated
 */
public class VCIItemProvider extends ItemProviderAdapter implements
        IEditingDomainItemProvider, IItemLabelProvider, IItemPropertySource,
        IStructuredItemContentProvider, ITreeItemContentProvider {

    /**
     * This constructs an instance from a factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public VCIItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addActivePropertyDescriptor(object);
            addNamePropertyDescriptor(object);
            addAllErrorsPropertyDescriptor(object);
            addAllDataRecordsPropertyDescriptor(object);
            addAllDataRecordValuesPropertyDescriptor(object);
            addAllDevicesPropertyDescriptor(object);
            addTypePropertyDescriptor(object);
            addIdPropertyDescriptor(object);
            addVciUsedPropertyDescriptor(object);
            addVciCardPropertyDescriptor(object);
            addVciDriverVersionPropertyDescriptor(object);
            addFirmwareNamePropertyDescriptor(object);
            addFirmwareVersionPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Active feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addActivePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_active_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_active_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ACTIVE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_name_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_name_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the All Errors feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addAllErrorsPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_allErrors_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_allErrors_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ALL_ERRORS,
                                true,
                                false,
                                true,
                                null,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the All Data Records feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected void addAllDataRecordsPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_allDataRecords_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_allDataRecords_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ALL_DATA_RECORDS,
                                true,
                                false,
                                true,
                                null,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the All Data Record Values feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected void addAllDataRecordValuesPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_allDataRecordValues_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_allDataRecordValues_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES,
                                false,
                                false,
                                false,
                                null,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the All Devices feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected void addAllDevicesPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_allDevices_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_allDevices_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ALL_DEVICES,
                                true,
                                false,
                                true,
                                null,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Type feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_type_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_type_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__TYPE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Id feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_id_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_id_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__ID,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Vci Used feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addVciUsedPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_vciUsed_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_vciUsed_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__VCI_USED,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Vci Card feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addVciCardPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_vciCard_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_vciCard_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__VCI_CARD,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Vci Driver Version feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected void addVciDriverVersionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_vciDriverVersion_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_vciDriverVersion_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__VCI_DRIVER_VERSION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Firmware Name feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addFirmwareNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_firmwareName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_firmwareName_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__FIRMWARE_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Firmware Version feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    protected void addFirmwareVersionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_VCI_firmwareVersion_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_VCI_firmwareVersion_feature", "_UI_VCI_type"),
                                CorePackage.Literals.VCI__FIRMWARE_VERSION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
     * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
     * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(CorePackage.Literals.VCI__RESOURCES);
        }
        return childrenFeatures;
    }

    /**
     * Returns the feature holding the given child; uses the default lookup. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        return super.getChildFeature(object, child);
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getText(Object object) {
        String label = ((VCI)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_VCI_type") :
            getString("_UI_VCI_type") + " " + label;
    }

    /**
     * This returns the VCI image. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/VCI"));
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(VCI.class)) {
            case 0:
            case 1:
            case 3:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
            case 2:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            default:
                super.notifyChanged(notification);
                return;
        }
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created
     * under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        newChildDescriptors.add
            (createChildParameter
                (CorePackage.Literals.VCI__RESOURCES,
                 CoreFactory.eINSTANCE.createResource()));
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     */
    public ResourceLocator getResourceLocator() {
        return ((IChildCreationExtender)adapterFactory).getResourceLocator();
    }

}
