/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter.impl;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.Feature;
import com.jalsazo.licensemanager.v002.License;
import com.licensemanager.model.filter.AuthorizationLevelFilter;
import com.licensemanager.model.filter.FilterPackage;
import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Authorization Level Filter</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class AuthorizationLevelFilterImpl extends FilterImpl implements AuthorizationLevelFilter {
	/** @generated @ordered */
	protected AuthorizationLevel authorizationLevel;

	/** @generated @ordered */
	protected Feature feature;

	/** @generated @ordered */
	protected static final boolean AUTO_GRANT_HIGHER_LEVELS_EDEFAULT = false;

	/** @generated @ordered */
	protected boolean autoGrantHigherLevels = AUTO_GRANT_HIGHER_LEVELS_EDEFAULT;

	/** @generated @ordered */
	protected static final boolean AUTO_GRANT_LOWER_LEVELS_EDEFAULT = false;

	/** @generated @ordered */
	protected boolean autoGrantLowerLevels = AUTO_GRANT_LOWER_LEVELS_EDEFAULT;

	/** @generated */
	protected AuthorizationLevelFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return FilterPackage.Literals.AUTHORIZATION_LEVEL_FILTER;
	}

	/** @generated */
	public AuthorizationLevel getAuthorizationLevel() {
		return authorizationLevel;
	}

	/** @generated */
	public NotificationChain basicSetAuthorizationLevel(AuthorizationLevel newAuthorizationLevel, NotificationChain msgs) {
		AuthorizationLevel oldAuthorizationLevel = authorizationLevel;
		authorizationLevel = newAuthorizationLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL, oldAuthorizationLevel, newAuthorizationLevel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** @generated */
	public void setAuthorizationLevel(AuthorizationLevel newAuthorizationLevel) {
		if (newAuthorizationLevel != authorizationLevel) {
			NotificationChain msgs = null;
			if (authorizationLevel != null)
				msgs = ((InternalEObject)authorizationLevel).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL, null, msgs);
			if (newAuthorizationLevel != null)
				msgs = ((InternalEObject)newAuthorizationLevel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL, null, msgs);
			msgs = basicSetAuthorizationLevel(newAuthorizationLevel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL, newAuthorizationLevel, newAuthorizationLevel));
	}

	/** @generated */
	public Feature getFeature() {
		return feature;
	}

	/** @generated */
	public NotificationChain basicSetFeature(Feature newFeature, NotificationChain msgs) {
		Feature oldFeature = feature;
		feature = newFeature;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE, oldFeature, newFeature);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** @generated */
	public void setFeature(Feature newFeature) {
		if (newFeature != feature) {
			NotificationChain msgs = null;
			if (feature != null)
				msgs = ((InternalEObject)feature).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE, null, msgs);
			if (newFeature != null)
				msgs = ((InternalEObject)newFeature).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE, null, msgs);
			msgs = basicSetFeature(newFeature, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE, newFeature, newFeature));
	}

	/** @generated */
	public boolean isAutoGrantHigherLevels() {
		return autoGrantHigherLevels;
	}

	/** @generated */
	public void setAutoGrantHigherLevels(boolean newAutoGrantHigherLevels) {
		boolean oldAutoGrantHigherLevels = autoGrantHigherLevels;
		autoGrantHigherLevels = newAutoGrantHigherLevels;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS, oldAutoGrantHigherLevels, autoGrantHigherLevels));
	}

	/** @generated */
	public boolean isAutoGrantLowerLevels() {
		return autoGrantLowerLevels;
	}

	/** @generated */
	public void setAutoGrantLowerLevels(boolean newAutoGrantLowerLevels) {
		boolean oldAutoGrantLowerLevels = autoGrantLowerLevels;
		autoGrantLowerLevels = newAutoGrantLowerLevels;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS, oldAutoGrantLowerLevels, autoGrantLowerLevels));
	}

	/**
	 * Valid when one of the logged-in user's licences in force on this machine authorises the
	 * feature (by name) at the filter's level, or above it / below it when those are granted too.
	 * Nobody logged in: not valid.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		if (authorizationLevel == null || feature == null) {
			return false;
		}
		try {
			for (License license : LicenseManager.INSTANCE.getLicensesInForce()) {
				if (license.getFeatureAuthorization() == null || license.getFeatureAuthorization().getFeature() == null
						|| license.getFeatureAuthorization().getAuthorizationLevel() == null
						|| !feature.getName().equalsIgnoreCase(license.getFeatureAuthorization().getFeature().getName())) {
					continue;
				}
				int held = license.getFeatureAuthorization().getAuthorizationLevel().getId();
				int level = authorizationLevel.getId();
				if (held == level || (autoGrantHigherLevels && held > level) || (autoGrantLowerLevels && held < level)) {
					return true;
				}
			}
		} catch (InvalidLoginException e) {
			return false;
		}
		return false;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL:
				return basicSetAuthorizationLevel(null, msgs);
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE:
				return basicSetFeature(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL:
				return getAuthorizationLevel();
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE:
				return getFeature();
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS:
				return isAutoGrantHigherLevels();
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS:
				return isAutoGrantLowerLevels();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL:
				setAuthorizationLevel((AuthorizationLevel)newValue);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE:
				setFeature((Feature)newValue);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS:
				setAutoGrantHigherLevels((Boolean)newValue);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS:
				setAutoGrantLowerLevels((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL:
				setAuthorizationLevel((AuthorizationLevel)null);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE:
				setFeature((Feature)null);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS:
				setAutoGrantHigherLevels(AUTO_GRANT_HIGHER_LEVELS_EDEFAULT);
				return;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS:
				setAutoGrantLowerLevels(AUTO_GRANT_LOWER_LEVELS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL:
				return authorizationLevel != null;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__FEATURE:
				return feature != null;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS:
				return autoGrantHigherLevels != AUTO_GRANT_HIGHER_LEVELS_EDEFAULT;
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS:
				return autoGrantLowerLevels != AUTO_GRANT_LOWER_LEVELS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //AuthorizationLevelFilterImpl
