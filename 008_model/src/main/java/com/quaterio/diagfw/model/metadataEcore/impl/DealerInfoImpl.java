package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.diagfw.model.metadataEcore.DealerInfo;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Dealer
 * Info</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl#getDealerNumber <em>Dealer Number</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl#getFirstName <em>First Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl#getLastName <em>Last Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl#getAuthLevel <em>Auth Level</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DealerInfoImpl extends MinimalEObjectImpl.Container implements
		DealerInfo {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDealerNumber() <em>Dealer
	 * Number</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDealerNumber()
	 * @generated
	 * @ordered
	 */
	protected static final String DEALER_NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDealerNumber() <em>Dealer Number</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDealerNumber()
	 * @generated
	 * @ordered
	 */
	protected String dealerNumber = DEALER_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFirstName() <em>First Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFirstName()
	 * @generated
	 * @ordered
	 */
	protected static final String FIRST_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFirstName() <em>First Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFirstName()
	 * @generated
	 * @ordered
	 */
	protected String firstName = FIRST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastName() <em>Last Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLastName()
	 * @generated
	 * @ordered
	 */
	protected static final String LAST_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastName() <em>Last Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLastName()
	 * @generated
	 * @ordered
	 */
	protected String lastName = LAST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthLevel() <em>Auth Level</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAuthLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthLevel() <em>Auth Level</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAuthLevel()
	 * @generated
	 * @ordered
	 */
	protected String authLevel = AUTH_LEVEL_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected DealerInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MetadataPackage.Literals.DEALER_INFO;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDealerNumber() {
		return dealerNumber;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDealerNumber(String newDealerNumber) {
		String oldDealerNumber = dealerNumber;
		dealerNumber = newDealerNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldDealerNumber, dealerNumber));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setFirstName(String newFirstName) {
		String oldFirstName = firstName;
		firstName = newFirstName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldFirstName, firstName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setLastName(String newLastName) {
		String oldLastName = lastName;
		lastName = newLastName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldLastName, lastName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAuthLevel() {
		return authLevel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAuthLevel(String newAuthLevel) {
		String oldAuthLevel = authLevel;
		authLevel = newAuthLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldAuthLevel, authLevel));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getId();
		case 1:
			return getDealerNumber();
		case 2:
			return getFirstName();
		case 3:
			return getLastName();
		case 4:
			return getAuthLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setDealerNumber((String) newValue);
			return;
		case 2:
			setFirstName((String) newValue);
			return;
		case 3:
			setLastName((String) newValue);
			return;
		case 4:
			setAuthLevel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setId(ID_EDEFAULT);
			return;
		case 1:
			setDealerNumber(DEALER_NUMBER_EDEFAULT);
			return;
		case 2:
			setFirstName(FIRST_NAME_EDEFAULT);
			return;
		case 3:
			setLastName(LAST_NAME_EDEFAULT);
			return;
		case 4:
			setAuthLevel(AUTH_LEVEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			return DEALER_NUMBER_EDEFAULT == null ? dealerNumber != null
					: !DEALER_NUMBER_EDEFAULT.equals(dealerNumber);
		case 2:
			return FIRST_NAME_EDEFAULT == null ? firstName != null
					: !FIRST_NAME_EDEFAULT.equals(firstName);
		case 3:
			return LAST_NAME_EDEFAULT == null ? lastName != null
					: !LAST_NAME_EDEFAULT.equals(lastName);
		case 4:
			return AUTH_LEVEL_EDEFAULT == null ? authLevel != null
					: !AUTH_LEVEL_EDEFAULT.equals(authLevel);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", dealerNumber: ");
		result.append(dealerNumber);
		result.append(", firstName: ");
		result.append(firstName);
		result.append(", lastName: ");
		result.append(lastName);
		result.append(", authLevel: ");
		result.append(authLevel);
		result.append(')');
		return result.toString();
	}

} // DealerInfoImpl
