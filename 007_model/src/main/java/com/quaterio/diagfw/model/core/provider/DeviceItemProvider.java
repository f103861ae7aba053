package com.quaterio.diagfw.model.core.provider;

import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.dtc.DtcFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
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
 * 
 ** This is a <b>Device</b> implementation file of provider model provide the
 *          <b>tree view structure</b> add the child feature<br>
 * and also the tree view feature image & text implementation method and the
 * notifychanged method use it chagne the tree view content implence the add &
 * remove data methad add also
 * 
 ****/
public class DeviceItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IItemLabelProvider,
		IItemPropertySource, IStructuredItemContentProvider, ITreeItemContentProvider {
	/**
	 * Orders data records by their diagnostic service short name.
	 */
	Comparator<EObject> dataRecordComparator = new Comparator<EObject>() {
		public int compare(EObject arg0, EObject arg1) {
			if ((arg0 instanceof DataRecord) && (arg1 instanceof DataRecord)) {
				String dataRecName0 = ((DataRecord) arg0).getDiagServiceShortName();
				String dataRecName1 = ((DataRecord) arg1).getDiagServiceShortName();
				if (dataRecName0 != null && dataRecName1 != null)
					return dataRecName0.compareTo(dataRecName1);
				return (dataRecName0 == null ? 0 : 1) - (dataRecName1 == null ? 0 : 1);
			}
			return 0;
		}
	};

	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DeviceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addLogicalLinkNameDescriptor(object);
			addBaseVariantNameDescriptor(object);
			addEcuVariantNameDescriptor(object);
			addDeviceNameDescriptor(object);
			addRequestCanIdDescriptor(object);
			addResponseCanIdDescriptor(object);
			addBootFlagDescriptor(object);
			addValidApplicationDescriptor(object);
			addAllDataRecordValuesDescriptor(object);
			addExpectedDescriptor(object);
			addErrorDescriptor(object);
			addStatusDescriptor(object);
			addAllDeviceIdentificationDataValuesDescriptor(object);
			addLongNameDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Device Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addDeviceNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_deviceName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_deviceName_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__DEVICE_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Ecu Variant Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addEcuVariantNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_ecuVariantName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_ecuVariantName_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__ECU_VARIANT_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Request CAN ID feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addRequestCanIdDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_requestCANID_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_requestCANID_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__REQUEST_CANID, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Response CAN ID feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addResponseCanIdDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_Device_responseCANID_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_Device_responseCANID_feature",
								"_UI_Device_type"),
						CorePackage.Literals.DEVICE__RESPONSE_CANID, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Base Variant Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addBaseVariantNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_baseVariantName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_baseVariantName_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__BASE_VARIANT_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Logical Link Name feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addLogicalLinkNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_logicalLinkName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_logicalLinkName_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__LOGICAL_LINK_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Boot Flag feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addBootFlagDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_bootFlag_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_bootFlag_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__BOOT_FLAG, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Valid Application feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addValidApplicationDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_validApplication_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_validApplication_feature",
						"_UI_Device_type"),
				CorePackage.Literals.DEVICE__VALID_APPLICATION, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the All Data Record Values feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addAllDataRecordValuesDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_allDataRecordValues_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_allDataRecordValues_feature",
						"_UI_Device_type"),
				CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES, false, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Expected feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addExpectedDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_expected_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_expected_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__EXPECTED, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Error feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addErrorDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_error_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_error_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__ERROR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Status feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addStatusDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_status_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_status_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__STATUS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the All Device Identification Data Values feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addAllDeviceIdentificationDataValuesDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_allDeviceIdentificationDataValues_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_Device_allDeviceIdentificationDataValues_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES, false, false, false, null, null,
				null));
	}

	/**
	 * This adds a property descriptor for the Long Name feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addLongNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Device_longName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Device_longName_feature", "_UI_Device_type"),
				CorePackage.Literals.DEVICE__LONG_NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CorePackage.Literals.DEVICE__ERRORS);
			childrenFeatures.add(CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
			childrenFeatures.add(CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns Device.gif. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Device"));
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(Device.class)) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 9:
		case 10:
		case 12:
		case 13:
		case 14:
		case 16:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		case 6:
		case 7:
		case 8:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of
	 * {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of
	 * the children that can be created under this object. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(
				createChildParameter(CorePackage.Literals.DEVICE__ERRORS, DtcFactory.eINSTANCE.createDTC()));

		newChildDescriptors.add(createChildParameter(CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS,
				CoreFactory.eINSTANCE.createDataRecord()));

		newChildDescriptors.add(createChildParameter(CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA,
				CoreFactory.eINSTANCE.createDataRecord()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return ((IChildCreationExtender) adapterFactory).getResourceLocator();
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((Device) object).getEcuVariantName();
		return label == null || label.length() == 0 ? getString("_UI_Device_type")
				: getString("_UI_Device_type") + " " + label;
	}

	/**
	 * This returns the create-text for the given feature of an owner object. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		boolean qualify = feature == CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS
				|| feature == CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA;

		if (qualify) {
			return getString("_UI_CreateChild_text2", new Object[] { getTypeText(child), getFeatureText(feature),
					getTypeText(owner) });
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object object) {

		Collection<?> children = super.getChildren(object);
		if (children instanceof List<?>) {
			Collections.sort((List<EObject>) children, dataRecordComparator);
		}
		return children;
	}

}
