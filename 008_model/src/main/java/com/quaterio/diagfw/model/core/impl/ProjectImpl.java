/*
 * Represents a diagnostic project in an EMF model: it contains a list of VCIs and a list of
 * metadata, holds a creation date and creator, and offers four read-only lists (errors, data
 * records, devices, data record values) rebuilt on every call by concatenating what each VCI
 * reports. The constructor declares, for each rebuilt list, that its value is reached through the
 * vcis reference and a matching feature on the VCIs. The reflective methods dispatch on integer
 * feature IDs in this order: 0 vcis, 1–4 the rebuilt lists, 5 createdOn, 6 createdBy, 7 metaData.
 * getDataRecordValue searches the rebuilt value list by name, and eInvoke exposes it as operation
 * 0.
 */
package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Error;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Project</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getVcis <em>Vcis</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getAllErrors <em>All Errors</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getAllDataRecords <em>All Data Records</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getAllDevices <em>All Devices</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getAllDataRecordValues <em>All Data Record Values</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getCreatedOn <em>Created On</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getCreatedBy <em>Created By</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ProjectImpl#getMetaData <em>Meta Data</em>}</li>
 *   </ul>
 * </p>
 */
public class ProjectImpl extends MinimalEObjectImpl.Container implements Project {
	/**
	 * The cached value of the '{@link #getVcis() <em>Vcis</em>}' containment reference list.
	 * @see #getVcis()
	 */
	protected EList<VCI> vcis;

	/**
	 * The default value of the '{@link #getCreatedOn() <em>Created On</em>}' attribute.
	 * @see #getCreatedOn()
	 */
	protected static final Date CREATED_ON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCreatedOn() <em>Created On</em>}' attribute.
	 * @see #getCreatedOn()
	 */
	protected Date createdOn = CREATED_ON_EDEFAULT;

	/**
	 * The default value of the '{@link #getCreatedBy() <em>Created By</em>}' attribute.
	 * @see #getCreatedBy()
	 */
	protected static final String CREATED_BY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCreatedBy() <em>Created By</em>}' attribute.
	 * @see #getCreatedBy()
	 */
	protected String createdBy = CREATED_BY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMetaData() <em>Meta Data</em>}' containment reference list.
	 * @see #getMetaData()
	 */
	protected EList<MetaData> metaData;

	/**
	 * Entry for Adapter implementation. Basic adapters declared the dependent attributes that can form its value.
	 */
	protected ProjectImpl() {
		// One adapter is built for each of the four rebuilt features, with this object and that
		// feature, and is given the path vcis → VCI feature its value comes from. That path
		// mirrors the loop in the matching getter, so if a getter starts reading a different VCI
		// feature, its dependency here has to change with it.
		DerivedAttributeAdapter allErrorAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.PROJECT__ALL_ERRORS);
		allErrorAdapter.addNavigatedDependency(CorePackage.Literals.PROJECT__VCIS, CorePackage.Literals.VCI__ALL_ERRORS);
		
		DerivedAttributeAdapter allDataRecordsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.PROJECT__ALL_DATA_RECORDS);
		allDataRecordsAdapter.addNavigatedDependency(CorePackage.Literals.PROJECT__VCIS, CorePackage.Literals.VCI__ALL_DATA_RECORDS);
		
		DerivedAttributeAdapter allDeviceAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.PROJECT__ALL_DEVICES);
		allDeviceAdapter.addNavigatedDependency(CorePackage.Literals.PROJECT__VCIS, CorePackage.Literals.VCI__ALL_DEVICES);
		
		DerivedAttributeAdapter allDataRecordValuesAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.PROJECT__ALL_DATA_RECORD_VALUES);
		allDataRecordValuesAdapter.addNavigatedDependency(CorePackage.Literals.PROJECT__VCIS, CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.PROJECT;
	}

	/**
	 * The list is created lazily on first access. The 0 passed is this object's feature ID for
	 * vcis and must agree with case 0 in eGet, eSet, eUnset, eIsSet and eInverseRemove.
	 */
	public EList<VCI> getVcis() {
		if (vcis == null) {
			vcis = new EObjectContainmentEList<VCI>(VCI.class, this, 0);
		}
		return vcis;
	}

	/**
	 * Nothing is cached. Each VCI's errors are appended in vcis order and duplicates are kept:
	 * VCIs with 2 and 3 errors give 5 entries, the first VCI's two first. With no VCIs the result
	 * is empty.
	 */
	public EList<Error> getAllErrors() {
		BasicEList<Error> result = new BasicEList<Error>();
		
		for (VCI vci : getVcis()) {
			result.addAll(vci.getAllErrors());
		}

		// The view is built over the temporary list's backing array, and the size argument bounds
		// it to the filled slots because data() may have spare capacity. The returned list is
		// unmodifiable and tied to this object's allErrors feature.
		return new EcoreEList.UnmodifiableEList.FastCompare<Error>(this, CorePackage.eINSTANCE.getProject_AllErrors(), result.size(), result.data());
	}

	/**
	 * Built the same way as getAllErrors, from each VCI's data records. Each call returns a new
	 * snapshot, so a list already returned does not follow later changes under the VCIs.
	 */
	public EList<DataRecord> getAllDataRecords() {
		BasicEList<DataRecord> result = new BasicEList<DataRecord>();

		for (VCI vci : getVcis()) {
			result.addAll(vci.getAllDataRecords());
		}
		
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecord>(this, CorePackage.eINSTANCE.getProject_AllDataRecords(), result.size(), result.data());
	}

	public EList<Device> getAllDevices() {
		BasicEList<Device> result = new BasicEList<Device>();

		for (VCI vci : getVcis()) {
			result.addAll(vci.getAllDevices());
		}
		
		return new EcoreEList.UnmodifiableEList.FastCompare<Device>(this, CorePackage.eINSTANCE.getProject_AllDevices(), result.size(), result.data());
	}

	/**
	 * This is also the list getDataRecordValue scans, so its order decides which value wins when
	 * two values share a name.
	 */
	public EList<DataRecordValue<?>> getAllDataRecordValues() {
		BasicEList<DataRecordValue<?>> result = new BasicEList<DataRecordValue<?>>();

		for (VCI vci : getVcis()) {
			result.addAll(vci.getAllDataRecordValues());
		}
		
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecordValue<?>>(this, CorePackage.eINSTANCE.getProject_AllDataRecordValues(), result.size(), result.data());
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	/**
	 * The old value is kept before assignment so the SET notification for feature ID 5 can carry
	 * both values. The notification is only built when eNotificationRequired() says listeners must
	 * be told.
	 */
	public void setCreatedOn(Date newCreatedOn) {
		Date oldCreatedOn = createdOn;
		createdOn = newCreatedOn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCreatedOn, createdOn));
	}

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * The same pattern is used with feature ID 6. Null is accepted and equals the default.
	 */
	public void setCreatedBy(String newCreatedBy) {
		String oldCreatedBy = createdBy;
		createdBy = newCreatedBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCreatedBy, createdBy));
	}

	/**
	 * The list is created lazily with feature ID 7, which must match the cases for 7 in the
	 * reflective methods.
	 */
	public EList<MetaData> getMetaData() {
		if (metaData == null) {
			metaData = new EObjectContainmentEList<MetaData>(MetaData.class, this, 7);
		}
		return metaData;
	}

	/**
	 * This is a linear scan over a freshly rebuilt list, returning the first value whose name
	 * equals the argument. A null name matches nothing, and a missing name also yields null. If
	 * two values share a name, the one from the later VCI is never returned.
	 */
	public DataRecordValue<?> getDataRecordValue(String dataRecordName) {
		EList<DataRecordValue<?>> allDataRecordValues = getAllDataRecordValues();
		for (DataRecordValue<?> dataRecordValue : allDataRecordValues) {
			if(dataRecordName != null) {
				if(dataRecordName.equals(dataRecordValue.getName())) {
					return dataRecordValue;
				}
			}
		}
		return null;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getVcis()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getMetaData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getVcis();
			case 1:
				return getAllErrors();
			case 2:
				return getAllDataRecords();
			case 3:
				return getAllDevices();
			case 4:
				return getAllDataRecordValues();
			case 5:
				return getCreatedOn();
			case 6:
				return getCreatedBy();
			case 7:
				return getMetaData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getVcis().clear();
				getVcis().addAll((Collection<? extends VCI>)newValue);
				return;
			case 1:
				getAllErrors().clear();
				getAllErrors().addAll((Collection<? extends Error>)newValue);
				return;
			case 2:
				getAllDataRecords().clear();
				getAllDataRecords().addAll((Collection<? extends DataRecord>)newValue);
				return;
			case 3:
				getAllDevices().clear();
				getAllDevices().addAll((Collection<? extends Device>)newValue);
				return;
			// These are cast and passed to the setters so a notification fires. Null restores the
			// default.
			case 5:
				setCreatedOn((Date)newValue);
				return;
			case 6:
				setCreatedBy((String)newValue);
				return;
			case 7:
				getMetaData().clear();
				getMetaData().addAll((Collection<? extends MetaData>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getVcis().clear();
				return;
			case 1:
				getAllErrors().clear();
				return;
			case 2:
				getAllDataRecords().clear();
				return;
			case 3:
				getAllDevices().clear();
				return;
			case 5:
				setCreatedOn(CREATED_ON_EDEFAULT);
				return;
			case 6:
				setCreatedBy(CREATED_BY_EDEFAULT);
				return;
			case 7:
				getMetaData().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return vcis != null && !vcis.isEmpty();
			case 1:
				return !getAllErrors().isEmpty();
			case 2:
				return !getAllDataRecords().isEmpty();
			case 3:
				return !getAllDevices().isEmpty();
			case 4:
				return !getAllDataRecordValues().isEmpty();
			case 5:
				// Because the default is null, this reduces to createdOn != null. The equals
				// branch only applies with a non-null default.
				return CREATED_ON_EDEFAULT == null ? createdOn != null : !CREATED_ON_EDEFAULT.equals(createdOn);
			case 6:
				return CREATED_BY_EDEFAULT == null ? createdBy != null : !CREATED_BY_EDEFAULT.equals(createdBy);
			case 7:
				return metaData != null && !metaData.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return getDataRecordValue((String)arguments.get(0));
		}
		return super.eInvoke(operationID, arguments);
	}

	@Override
	public String toString() {
		// A proxy only gets the inherited text. Otherwise a fresh project appends " (createdOn:
		// null, createdBy: null)", and a set date prints through Date.toString.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (createdOn: ");
		result.append(createdOn);
		result.append(", createdBy: ");
		result.append(createdBy);
		result.append(')');
		return result.toString();
	}

} //ProjectImpl
