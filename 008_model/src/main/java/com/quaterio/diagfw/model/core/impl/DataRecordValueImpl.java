package com.quaterio.diagfw.model.core.impl;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.impl.I18nHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Data Record Value</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordValueImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordValueImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordValueImpl#getDeviceContainer <em>Device Container</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class DataRecordValueImpl<T> extends MinimalEObjectImpl.Container implements DataRecordValue<T> {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected T value;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected DataRecordValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.DATA_RECORD_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.DATA_RECORD_VALUE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public T getValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(T newValue) {
		T oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.DATA_RECORD_VALUE__VALUE, oldValue, value));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Device getDeviceContainer() {
		Device deviceContainer = basicGetDeviceContainer();
		return deviceContainer != null && deviceContainer.eIsProxy() ? (Device)eResolveProxy((InternalEObject)deviceContainer) : deviceContainer;
	}

	/**
	 * <!-- begin-user-doc --> The nearest device among the containers of this value. <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Device basicGetDeviceContainer() {
		EObject container = eContainer();
		while (container != null && !(container instanceof Device)) {
			container = container.eContainer();
		}
		return (Device)container;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CorePackage.DATA_RECORD_VALUE__NAME:
				return getName();
			case CorePackage.DATA_RECORD_VALUE__VALUE:
				return getValue();
			case CorePackage.DATA_RECORD_VALUE__DEVICE_CONTAINER:
				if (resolve) return getDeviceContainer();
				return basicGetDeviceContainer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CorePackage.DATA_RECORD_VALUE__NAME:
				setName((String)newValue);
				return;
			case CorePackage.DATA_RECORD_VALUE__VALUE:
				setValue((T)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CorePackage.DATA_RECORD_VALUE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CorePackage.DATA_RECORD_VALUE__VALUE:
				setValue((T)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CorePackage.DATA_RECORD_VALUE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CorePackage.DATA_RECORD_VALUE__VALUE:
				return value != null;
			case CorePackage.DATA_RECORD_VALUE__DEVICE_CONTAINER:
				return basicGetDeviceContainer() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}


	/**
	 * The row as a view shows it when it is selected: "device name: value", the name and a text value translated.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public final RowObject rowObject = new RowObject();

	/**
	 * <!-- begin-user-doc --> The selected-row text the views bind to (the Java-bean property rowObject). <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getRowObject() {
		return rowObject.toString();
	}

	/**
	 * <!-- begin-user-doc --> A bean binding of rowObject is told each time this value changes. <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void addPropertyChangeListener(final String property, final PropertyChangeListener listener) {
		eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				if (!msg.isTouch()) {
					listener.propertyChange(new PropertyChangeEvent(DataRecordValueImpl.this, property, null, getRowObject()));
				}
			}

			@Override
			public boolean isAdapterForType(Object type) {
				return type == listener;
			}
		});
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		eAdapters().remove(EcoreUtil.getExistingAdapter(this, listener));
	}

	/**
	 * <!-- begin-user-doc --> The text of this value as a selected row, with the name of its device. <!-- end-user-doc -->
	 * @generated NOT
	 */
	public class RowObject {

		private String deviceName;

		public void setDeviceName(String deviceName) {
			this.deviceName = deviceName;
		}

		/** A number shows as it is (a double with two decimals, as the views' value columns show it); only a text is translated. */
		@Override
		public String toString() {
			I18nHandler i18n = I18nHandler.INSTANCE;
			Object value = getValue();
			return (deviceName == null ? "" : deviceName + " ") + i18n.translate(DataRecordValueImpl.this) + ": " //$NON-NLS-1$ //$NON-NLS-2$
					+ (value instanceof Double ? String.format("%1$.2f", value) //$NON-NLS-1$
							: value instanceof Number ? value.toString() : i18n.translate(String.valueOf(value)));
		}
	}
} //DataRecordValueImpl
