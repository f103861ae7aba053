package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;
import com.quaterio.license.licenseservice.LocalLicenseService;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The disclaimer manager class.
 */
public class DisclaimerManager {

	/** The logger for this class. */
	private static final Logger LOGGER = Logger.getLogger(DisclaimerManager.class.getName());

	
	/**
	 * Key for accessing the disclaimer setting from the preferences store.
	 */
	public static final String KEY = "showDisclaimer"; //$NON-NLS-1$

	
	/**
	 * The dialog.
	 */
	private MessageDialogWithToggle dialog;
	
	
	/**
	 * Determines whether the disclaimer should be shown.
	 * 
	 * The disclaimer is only shown, if the user has not yet checked the toggle button of the disclaimer dialog and else, 
	 * if the user has only elementary authorization level.
	 * 
	 * @return <code>true</code> if the disclaimer should be shown, otherwise <code>false</code>
	 */
	public boolean shallShowDisclaimer() {
		// A level of -1 means the level could not be read. It passes the checks below, so the
		// stored preference decides.
		int authorizationLevel = getAuthorizationLevel();
		// These levels hide the disclaimer without consulting the preferences at all.
		if( (authorizationLevel==-6) || (authorizationLevel>199) ) {
			LOGGER.finer("Authorization level is " + authorizationLevel + " --> Disclaimer hidden"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		else {
			try {
				IEclipsePreferences node = PreferencesManager.INSTANCE.getEclipsePreferences();
				// Defaults to true, so the disclaimer is shown until a choice has been stored.
				boolean disclaimerSettings = node.getBoolean(KEY, true);
				LOGGER.finer("Disclaimer settings ( " + KEY + "): " + disclaimerSettings); //$NON-NLS-1$ //$NON-NLS-2$
				return disclaimerSettings;
			} catch (InvalidLoginException e) {
				LOGGER.log(Level.WARNING, "Exception while loading disclaimer settings --> Disclaimer shown", e); //$NON-NLS-1$
			}
			// Reached only when reading the preferences failed.
			return true;
		}
	}
	
	
	/**
	 * Shows the disclaimer.
	 * 
	 * @param parentShell The parent shell
	 * @return The return button's id
	 */
	public int showDisclaimer(Shell parentShell){
	    // Button order matters: index 0 is disagree and index 1 is agree, which is also the
	    // default button given below.
	    String[] dialogButtonLabels =
				{Messages.get().disclaimerDisagree, Messages.get().disclaimerAgree};
		dialog = new MessageDialogWithToggle(parentShell,
				Messages.get().disclaimerTitle, null, Messages.get().disclaimerText,
				0,
				dialogButtonLabels,
				1,
				Messages.get().disclaimerDontShow,
				false) {
			/**
			 * Configures the style of the shell (title bar, always on top).
			 * @see org.eclipse.jface.window.Window#setShellStyle(int)
			 */
			@Override
			protected void setShellStyle(int newShellStyle) {
				// The requested style is ignored, and this fixed style is always used.
				super.setShellStyle(16416);
			}

			/** 
			 * @see org.eclipse.jface.dialogs.MessageDialogWithToggle#create()
			 */
			@Override
			public void create() {
				super.create();
				// Packs the shell after creation so its size fits the dialog contents.
				getShell().pack();
			}
		};

		// open blocks until the dialog closes, so the return code reflects how it was closed.
		dialog.setBlockOnOpen(true);
		int returnCode = dialog.open();
		
		// 256 is the id of the first (disagree) button and 257 the id of the second (agree) button
		if(returnCode != 257) {
			disagreePressed();
		}
		else {
		    // Only the agree button is handled as agreement and stores the toggle state.
		    agreePressed();
		}
		return returnCode;
	}
	
	
	/**
	 * Handles the disagree button.
	 */
	protected void disagreePressed(){
		//Close and exit the application
		DiagnosticApplication.shutdown(true);
	}

	/**
	 * Handles the agree button and saves the user settings to the preferences store of the application.
	 */
	protected void agreePressed(){
		saveState();
	}

	/**
	 * Saves the user settings to the preferences store of the application.
	 */
	protected void saveState(){
		// A checked toggle means the disclaimer is not shown again, so the stored value is the
		// inverse of the toggle.
		boolean showDisclaimer = !dialog.getToggleState();
		try {
				PreferencesManager.INSTANCE.getEclipsePreferences().putBoolean(KEY, showDisclaimer);
	            // Flushing writes the value to the backing store; the put alone only changes the
	            // node in memory.
	            PreferencesManager.INSTANCE.getEclipsePreferences().flush();
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING, "Exception while storing disclaimer settings", e); //$NON-NLS-1$
		} catch (BackingStoreException e) {
			LOGGER.log(Level.WARNING, "Exception while flushing disclaimer settings", e); //$NON-NLS-1$
		}
	}

	
	/**
	 * Tells which authorization level we have.
	 * 
	 * @return The authorization level, or -1 if it could not be determined.
	 */
	protected int getAuthorizationLevel() {
		try {
			LocalLicenseService licenseService = LicenseManager.INSTANCE.getLocalLicenseService();
			if (licenseService != null) {
				final ApplicationPlugin.Implementation plugin = ApplicationPlugin.getPlugin();
				if (null != plugin)
					return licenseService.getAuthorisationLevel(plugin.getBundle());
				else
					LOGGER.warning("Could not identify plugin"); //$NON-NLS-1$
			}
			else {
				LOGGER.warning("Local license service not registered"); //$NON-NLS-1$
			}
		} catch (PlatformSetupException e) {
			LOGGER.log(Level.WARNING, "Exception while retrieving authorization level", e); //$NON-NLS-1$
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING, "Exception while retrieving authorization level", e); //$NON-NLS-1$
		}
		// Fallback for a missing service, a missing plugin and both exceptions.
		return -1;
	}
	
}
