/*
 * Syncs, checks and reads license data for the application bundle through the singleton
 * LicenseManager. checkValidity uses getExpirationDate and getValidity to decide whether to start
 * the license manager directly or show a LicenseDialog first. getAuthLevel and getAuthLevelId both
 * call getValidity and, when its code is -6, derive a level from the installed licenses or
 * profiles for the "BUDS2" feature. Both write the shared static authLevel, so its value reflects
 * whichever of them ran last. Most lookups log at SEVERE and return null when the local license
 * service is absent.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.Profile;
import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.Validity;
import com.quaterio.license.auth.ui.LicenseDialog;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;
import com.quaterio.license.licenseableunit.ILicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;
import com.quaterio.license.licenseservice.LocalLicenseService;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.SignatureException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.equinox.security.storage.StorageException;

public class LicenseHandler {
	private static final Logger LOGGER = Logger.getLogger(LicenseHandler.class.getName());
	/**
	 * Public and mutable, and written only by getAuthLevel and getAuthLevelId; it stays 0 until
	 * one of them assigns it.
	 */
	public static int authLevel = 0;

	/**
	 * Each sync failure is logged at WARNING and swallowed, so the caller gets no sign of whether
	 * the sync succeeded.
	 */
	public void updateLicense() {
		try {
			LicenseManager.INSTANCE.getRemoteLicenseService().syncLicense();
		} catch (MalformedURLException e) {
			LOGGER.log(Level.WARNING, "Malformed URL Exception", e);
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING, "Invalid Login Exception", e);
		} catch (SignatureException e) {
			LOGGER.log(Level.WARNING, "Signature Exception", e);
		} catch (StorageException e) {
			LOGGER.log(Level.WARNING, "Storage Exception", e);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "IO Exception", e);
		}
	}

	/**
	*
	* This method is responsible for checking the License validation.
	*
	* if the check fails or the license expires within 7 days then
	* LicenseDialog is displayed.
	*
	*/
	public void checkValidity() {
		try {
			boolean soonToExpire;
			// A null date counts as not expiring soon. Example: with today as day 100, now becomes
			// day 107, so an expiry on day 105 gives soonToExpire true and one on day 110 gives
			// false.
			Date dt = getExpirationDate();
			if (dt != null) {
				Calendar now = Calendar.getInstance();
				now.add(Calendar.DAY_OF_YEAR, 7);
				soonToExpire = dt.before(now.getTime());
			} else {
				soonToExpire = false;
				LOGGER.warning("Expiration date not set");
			}
			// The license is accepted silently only when the code is -6 or non-negative and the
			// license is not soon to expire. For example, code 0 with expiry 30 days away starts
			// the manager and returns, while code -6 with expiry 3 days away still shows the
			// dialog.
			Validity validate = getValidity();
			if (validate.getCode() == -6 || validate.getCode() >= 0) {
				if (!soonToExpire) {
					LicenseManager.INSTANCE.start();
					return;
				}
			}
			// The anonymous dialog reads soonToExpire, which is why that variable is assigned
			// exactly once in each branch above. Cancelling ends the JVM with status 0, so start
			// below runs only when open returns without a cancel.
			LicenseDialog dlg = new LicenseDialog(null) {
				@Override
				protected Validity validate(GrantedLicenses licenses) {
					Validity validity = super.validate(licenses);
					if (soonToExpire) {
						setMessage(Messages.get().dialogTextLicenseWillSoonExpire);
					}
					return validity;
				};
				/* 
				*  Closes the application when the dialog is cancelled.
				*/
				protected void cancelPressed() {
					System.exit(0);
				};
			};
			dlg.setAlwaysEnableOkButton(false);
			dlg.open();
			LicenseManager.INSTANCE.start();
		} catch (PlatformSetupException e) {
			LOGGER.log(Level.SEVERE, "LicenseRetrievalFailed due to:", e);
		} catch (SignatureException e) {
			LOGGER.log(Level.SEVERE, "LicenseRetrievalFailed due to:", e);
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "LicenseRetrievalFailed due to:", e);
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.SEVERE, "LicenseRetrievalFailed due to:", e);
		}
	}

	/**
	 * Checks the installed licenses against the licensable units of the application bundle.
	 * 
	 * @return the validity, or null if the license infrastructure is missing
	 * @throws SignatureException 
	 * @throws IOException 
	 * @throws InvalidLoginException 
	 */
	public Validity getValidity() throws SignatureException, IOException, InvalidLoginException {
		LocalLicenseService lls = null;
		LicensableUnitProvider licensableUnitProvider = (LicensableUnitProvider) LicenseManager.INSTANCE
				.getService(LicensableUnitProvider.class);
		lls = LicenseManager.INSTANCE.getLocalLicenseService();
		Validity validate = null;

		// The result is null if either service is missing.
		if (licensableUnitProvider == null || lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");
		} else {
			GrantedLicenses licenses = lls.getInstalledLicenses();
			Set<ILicensableUnit> rootFeatures = licensableUnitProvider
					.getLicensableUnits(ApplicationPlugin.getPlugin().getBundle());
			// The licensable units of the application bundle are checked against every license
			// held by the installed user.
			validate = lls.getValidity(rootFeatures, licenses.getUser().getAllLicenses());
		}
		return validate;
	}

	/**
	 * @throws PlatformSetupException 
	 * @throws InvalidLoginException 
	 */
	public Date getExpirationDate() throws PlatformSetupException, InvalidLoginException {
		// Returns null when the local license service is missing; otherwise the service supplies
		// the date for the application bundle.
		LocalLicenseService lls = null;
		lls = LicenseManager.INSTANCE.getLocalLicenseService();
		Date expirationDate = null;
		if (lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");
		} else {
			expirationDate = lls.getExpirationDate(ApplicationPlugin.getPlugin().getBundle());
		}
		return expirationDate;
	}

	/**
	 * @throws InvalidLoginException 
	 */
	public String getUserName() throws InvalidLoginException {
		// Returns null when the local service is missing.
		LocalLicenseService lls = null;
		lls = LicenseManager.INSTANCE.getLocalLicenseService();
		String userName = null;
		if (lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");
		} else {
			userName = lls.getUsername();
		}
		return userName;
	}

	/**
	 * @throws InvalidLoginException 
	 */
	public String getCompanyName() throws InvalidLoginException {
		// Returns null when the local service is missing.
		LocalLicenseService lls = null;
		lls = LicenseManager.INSTANCE.getLocalLicenseService();
		String companyName = null;
		if (lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");
		} else {
			companyName = lls.getCompanyName();
		}
		return companyName;
	}

	public String getAuthLevel() throws SignatureException, IOException, InvalidLoginException {
		LocalLicenseService lls = null;
		lls = LicenseManager.INSTANCE.getLocalLicenseService();
		String authLevelName = null;

		if (lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");

		} else {
			Validity validate = getValidity();
			// For code -6, the level is computed from installed data: directly held licenses when
			// the user has no profiles, otherwise the features authorized by every profile.
			if (validate.getCode() == -6) {
				GrantedLicenses licenses = lls.getInstalledLicenses();
				if (licenses.getUser().getProfiles().size() == 0) {
					// Maps the authorization-level id to its name for each BUDS2 feature, matched
					// case-insensitively. A repeated id keeps the name that was put last.
					TreeMap<Integer, String> mp = new TreeMap<Integer, String>();
					EList<License> ll = licenses.getUser().getLicenses();
					for (int i = 0; i < ll.size(); i++) {
						String str = null;
						if (ll.get(i).getFeatureAuthorization().getFeature().getName().equalsIgnoreCase("BUDS2")) {
							str = ll.get(i).getFeatureAuthorization().getAuthorizationLevel().getName();
							int id = ll.get(i).getFeatureAuthorization().getAuthorizationLevel().getId();
							mp.put(id, str);
						}
					}
					LOGGER.log(Level.FINE, "Auth Level Map for BUDS2 " + mp);
					// Picks the highest id. For example, entries {1: "Basic", 3: "Expert"} set
					// authLevel to 3 and return "Expert". If there is no BUDS2 entry, the key set
					// is empty and Collections.max throws NoSuchElementException.
					authLevel = Collections.max(mp.keySet());
					authLevelName = mp.get(authLevel);
					LOGGER.log(Level.FINE,
							"SF OR BW Invalid Case : Highest Auth Level Map for BUDS2 " + authLevelName + " ID = " + authLevel);
					return authLevelName;
				} else {
					// Same highest-id selection as above, but gathered across the authorized
					// features of all profiles.
					TreeMap<Integer, String> mp = new TreeMap<Integer, String>();
					EList<Profile> ll = licenses.getUser().getProfiles();
					for (int i = 0; i < ll.size(); i++) {
						EList<FeatureAuthorization> ll1 = ll.get(i).getProfileDefinition().getAuthorizedFeatures();
						for (int j = 0; j < ll1.size(); j++) {
							String str = null;
							if (ll1.get(j).getFeature().getName().equalsIgnoreCase("BUDS2")) {
								str = ll1.get(j).getAuthorizationLevel().getName();
								int id = ll1.get(j).getAuthorizationLevel().getId();
								mp.put(id, str);
							}
						}
					}
					LOGGER.log(Level.FINE, "Auth Level Map for BUDS2 " + mp);
					authLevel = Collections.max(mp.keySet());
					authLevelName = mp.get(authLevel);
					LOGGER.log(Level.FINE,
							"Dih Invalid Case : Highest Auth Level Map for BUDS2 " + authLevelName + " ID = " + authLevel);
					return authLevelName;
				}
			} else {
				// For other codes, the local service supplies both the name and the numeric level
				// for the application bundle.
				authLevelName = lls.getAuthorisationLevelName(ApplicationPlugin.getPlugin().getBundle());
				authLevel = lls.getAuthorisationLevel(ApplicationPlugin.getPlugin().getBundle());
				LOGGER.log(Level.FINE,
						"Normal Case : Highest Auth Level Map for BUDS2 " + authLevelName + " ID = " + authLevel);

			}
		}
		// Null here means only that the local license service was missing.
		return authLevelName;
	}

	/**
	 * Shares getAuthLevel's branching but takes the first match rather than the highest id. It
	 * also writes authLevel, except when the service is missing.
	 */
	public int getAuthLevelId() throws SignatureException, IOException, InvalidLoginException {
		LocalLicenseService lls = LicenseManager.INSTANCE.getLocalLicenseService();
		if (lls == null) {
			LOGGER.log(Level.SEVERE, "Unable to identify License infrastructure");
			// Returns 0 without changing authLevel.
			return 0;
		}
		Validity validate = getValidity();
		if (validate.getCode() == -6) {
			GrantedLicenses licenses = lls.getInstalledLicenses();
			if (licenses.getUser().getProfiles().size() == 0) {
				EList<License> ll = licenses.getUser().getLicenses();
				// Stops at the first BUDS2 license. If none matches, authLevel keeps its previous
				// value.
				for (int i = 0; i < ll.size(); i++) {
					if (ll.get(i).getFeatureAuthorization().getFeature().getName().equalsIgnoreCase("BUDS2")) {
						authLevel = ll.get(i).getFeatureAuthorization().getAuthorizationLevel().getId();
						break;
					}
				}
			} else {
				// Takes the first authorized feature of the first profile without checking the
				// feature name.
				authLevel = licenses.getUser().getProfiles().get(0)
						.getProfileDefinition().getAuthorizedFeatures().get(0).getAuthorizationLevel().getId();
			}
		} else {
			authLevel = lls.getAuthorisationLevel(ApplicationPlugin.getPlugin().getBundle());
		}
		return authLevel;
	}
}
