/*
 * Decides whether to run a silent application update, runs it and handles the aftermath. update()
 * first gates the daily groups by the last check date. It then reads the licence credentials and
 * hardware id and asks P2Util whether updates exist; if so, it moves the injector DLL from the lib
 * folder to the system temp folder before SilentUpdateDialog performs the update. On success it
 * restores the DLL, runs the post-update batch file through PreBudsStartTaskExecution, prunes old
 * OTX logs, informs the user and restarts; otherwise it restores the DLL from temp. The two DLL
 * File fields carry state from the backup step to the restore step, and getUpdateGroup supplies
 * the group from preferences.
 */
package com.quaterio.diagfw.application;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.FileUtil;
import com.quaterio.diagfw.application.util.LogCleanupHelper;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseservice.LocalLicenseService;
import com.quaterio.update.P2Util;
import com.quaterio.update.Status;
import com.quaterio.update.UpdateManager;
import com.quaterio.update.ui.SilentUpdateDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.prefs.BackingStoreException;

/**
 * This class checks for application updates silently.
 */
public class ApplicationUpdater {
    
    /** Logger instance **/
    private static final Logger LOGGER = Logger.getLogger(ApplicationUpdater.class.getName());

    /**
     * identifier for the recommended update source
     */
    public static final String UPDATES_SOURCES_RECOMMENDED = "RecommendedSettingsForAuthLevel";
    /**
     * Preference key for the update source; getUpdateGroup compares its stored value with
     * UPDATES_SOURCES_RECOMMENDED.
     */
    private static final String UPDATES_SOURCES = "updateSource";

    /**
     * identifier for "At every application start" update group
     */
    public static final String AT_EVERY_APPLICATION_START = "At every application start";

    /**
     * identifier for "At every application close" update group
     */
    public static final String AT_EVERY_APPLICATION_CLOSE = "At every application close";

    /**
     * identifier for "Once per day at start" update group
     */
    public static final String ONCE_PER_DAY_AT_START = "Once per day at start";

    /**
     * identifier for "Once per day at close" update group
     */
    public static final String ONCE_PER_DAY_AT_CLOSE = "Once per day at close";

    /**
     * Reference to injector dll file
     */
    private File injectorDllFile;

    /**
     * Reference to temp injector dll file
     */
    private File tempInjectorDllFile;

    /** Application updater object **/
    public static ApplicationUpdater INSTANCE = new ApplicationUpdater();
	/**
	 * Name of the batch file run after a successful update; PreBudsStartTaskExecution searches its
	 * folder list for this name.
	 */
	public static final String batchFileName = "OnUpdateCompleted.bat";
	/**
	 * Relative Windows path, so it resolves against the process working directory.
	 */
	public static final String otxLogsFolderName = ".\\logs\\OTXLogs";
	public static final String otxLogsExtension = ".otxlog";
	/**
	 * Age threshold for log pruning: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms, which still fits
	 * in an int (maximum 2,147,483,647).
	 */
	public static final int fourteenDaysInMilliseconds = 14 * 24 * 60 * 60 * 1000;
    
    /**
     * Each construction repoints the static INSTANCE at the newest object, so the object made by
     * the field initializer is replaced by any later instance.
     */
    public ApplicationUpdater() {
        INSTANCE = this;
    }

    /**
     * Checks the update regularly.
     */
    protected void update() {

        // getUpdateGroup may also write recommended defaults to preferences as a side effect
        // before returning the group.
        final String updateGroup = getUpdateGroup();
        if (updateGroup != null && (updateGroup.equalsIgnoreCase(ONCE_PER_DAY_AT_START)
                || updateGroup.equalsIgnoreCase(ONCE_PER_DAY_AT_CLOSE))) {

            Date lastUpdateChecked = SilentUpdateDialog.getLastUpdatedCheckDate();
            // Truncating now to midnight gives the start of the current day, and a check is
            // skipped when the last check falls at or after it. Example: last check today 08:15,
            // midnight today is not after it, so return; last check yesterday 23:50, midnight is
            // after it, so the update proceeds. A null date also proceeds.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            /* If single day has not passed yet, then cancel checking for updates. */
            if (lastUpdateChecked != null && !calendar.getTime().after(lastUpdateChecked)) {
                return;
            }
        }

        // Groups other than the two daily ones reach this point on every call.
        try {

            /* Get performance start time. */
            long start = System.currentTimeMillis();
            LOGGER.log(Level.FINE, "*****  Performance ***** - Checking For Updates START: " + start);	

            // Username, password and hardware id are passed both to the availability check and to
            // the update dialog; an InvalidLoginException from these calls ends the whole method
            // at the catch below.
            LocalLicenseService lLicenseService = LicenseManager.INSTANCE.getLocalLicenseService();
            String userName = lLicenseService.getUsername();
            String password = lLicenseService.getPassword();

            HardwareIdService hwService = (HardwareIdService) LicenseManager.INSTANCE.getService(HardwareIdService.class);
            int hwid = hwService.getHardwareId();		

            /* Before check has been performed for updates.If any update is available then update injector dll */

            boolean updateCheckStatus=	P2Util.updatesAvailableForUser(userName, password, hwid, new NullProgressMonitor());

            // The lib DLL is moved to the temp folder before the update runs.
            // copyInjectorDllToTemp deletes the lib copy once it is copied, and one of the restore
            // methods below must put it back.
            if(updateCheckStatus){

                String fileName = "InjectorDll.dll";
                // The lib path is built from the working directory and the temp path from
                // java.io.tmpdir, both with the same file name. The fields are set only when
                // updates are available, so on other calls they keep what an earlier call left, or
                // null.
                final String path = System.getProperty("user.dir") + File.separator + "lib" + File.separator + fileName;
                injectorDllFile = new File(path);

                final String tempPath = System.getProperty("java.io.tmpdir")+File.separator+fileName;
                tempInjectorDllFile = new File(tempPath);

                copyInjectorDllToTemp(injectorDllFile,tempInjectorDllFile);
            }

            // The IStatus returned by performUpdate decides which of the two restore paths runs
            // below.
            SilentUpdateDialog dialog = new SilentUpdateDialog(Display.getDefault().getActiveShell(), userName, password, hwid);

            IStatus status = dialog.performUpdate();

            /* Get performance end time. */
            long end = System.currentTimeMillis();
            LOGGER.log(Level.FINE, "*****  Performance ***** - Checking For Updates END: " + end);

            /* Calculate the performance value. */
            long sum = end - start;
            LOGGER.log(Level.FINE, "*****  Performance ***** - Checking For Updates SUM: " + sum + "ms");

            // Success is recognised only by a code equal to the ordinal of
            // APPLICATION_UPDATED_SUCCESSFUL; any other code or a null status takes the failure
            // branch.
            if (status != null && (status.getCode() == Status.Code.APPLICATION_UPDATED_SUCCESSFUL.ordinal())) {
                UpdateManager.INSTANCE.setUpdatePerformed(true);
                LOGGER.fine("********Update Mechanism successful*********");
                // The DLL is restored and the batch file run before the restart, so both happen
                // while this process still runs.
                onUpdateSuccessCopyInjectorDllToLib(injectorDllFile, tempInjectorDllFile);
		PreBudsStartTaskExecution.ExecuteBatchFile(batchFileName);
                cleanOtxLogsFolder();
                final String appTitle = Messages.get().applicationTitle;
                final String message = Messages.get().updatePerformedWillRestart;
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), appTitle, message);
                // The information dialog is modal and blocks, so the restart follows only after
                // the user closes it.
                DiagnosticApplication.restart(true);
            }
            else{
            	// On failure the DLL is put back only if a temp copy exists; the null test covers
            	// calls where the fields were never set.
            	if ((tempInjectorDllFile != null) &&tempInjectorDllFile.exists())
            	{
            		onUpdateFailureCopyInjectorDllToLib(injectorDllFile,tempInjectorDllFile);
            	}
            }
        } catch (InvalidLoginException e) {
            LOGGER.warning("Invalid login details while trying to update application "+e);
        }
    }

	/**
	 * Deletes .otxlog files in the OTX log folder when the value from
	 * LogCleanupHelper.getTimeDiffrence exceeds fourteenDaysInMilliseconds; a missing folder or a
	 * path that is not a directory does nothing.
	 */
	private void cleanOtxLogsFolder() {
		
		File otxLogsFolder= new File(otxLogsFolderName);
		try {
			if (otxLogsFolder.exists() && otxLogsFolder.isDirectory()) {
				// The try surrounds the whole loop, so an IOException on one file stops the scan
				// of the remaining files.
				for (File fileTemp : otxLogsFolder.listFiles()) {
					if (fileTemp.getAbsolutePath().endsWith(otxLogsExtension)) {
						if (LogCleanupHelper.getTimeDiffrence(fileTemp) > fourteenDaysInMilliseconds) {
							// A failed delete is only logged; the file is tried again at the next
							// successful update.
							if (!fileTemp.delete()) // Delete action may fail
							{
								LOGGER.log(Level.FINE, "Cleaning log file was not successful");
							}
						}
					}
				}
			}
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Error while getting the time difference of a file", e);
		}
	}

    /**
     * Returns the saved update group.
     * 
     * @return the update group
     */
    public String getUpdateGroup() {
        // Values are first read from the preference store; under the recommended source the group
        // comes from the authorization level instead: 120 yields ONCE_PER_DAY_AT_START, anything
        // else AT_EVERY_APPLICATION_START.
        String updateValue = null;
        String updateSourceValue = null;
        try {
            updateValue = PreferencesManager.INSTANCE.getPreferenceStore().getString("updates");
            updateSourceValue = PreferencesManager.INSTANCE.getPreferenceStore().getString(
                    UPDATES_SOURCES);
            if (UPDATES_SOURCES_RECOMMENDED.equals(updateSourceValue)) {
				if (120 == ApplicationEditorAdvisor.authorizationLevel)
				{
					updateValue = ONCE_PER_DAY_AT_START;
				} 
				else
				{
					updateValue = AT_EVERY_APPLICATION_START;
				}
            }
            // An empty value, or a group other than the two start groups (including both close
            // groups), makes the method write the recommended source and group to the
            // configuration-scope node named after the licence username and return that group.
            // Example: a stored "Once per day at close" at level 120 becomes "Once per day at
            // start".
            if (updateValue.isEmpty() || updateSourceValue.isEmpty()||(!updateValue.equalsIgnoreCase(AT_EVERY_APPLICATION_START) && !updateValue.equalsIgnoreCase(ONCE_PER_DAY_AT_START)) ) {
            	IEclipsePreferences pref = ConfigurationScope.INSTANCE.getNode(LicenseManager.INSTANCE
    					.getLocalLicenseService().getUsername());
            	pref.put(UPDATES_SOURCES, UPDATES_SOURCES_RECOMMENDED);
    			if (120 == ApplicationEditorAdvisor.authorizationLevel) {
    				pref.put("updates", ONCE_PER_DAY_AT_START);
    				updateValue = ONCE_PER_DAY_AT_START; 
    			} else{
    				pref.put("updates", AT_EVERY_APPLICATION_START);
    				updateValue = AT_EVERY_APPLICATION_START; 
    			}
    			try {
    				// flush persists the node; a failure is only logged, and the chosen group is
    				// still returned.
    				pref.flush();
    			} catch (BackingStoreException e) {
    				LOGGER.log(java.util.logging.Level.WARNING,
    						"Preferences operation could not completed", e);
    			}
            	
            }
        } catch (InvalidLoginException e) {
            // On a login error the method returns whatever updateValue held when the exception
            // occurred, possibly null.
            LOGGER.log(java.util.logging.Level.WARNING,Messages.get().updateGroupPreferencesNotFound,e);
        }
        return updateValue;
    }

    /**
     * Copy Injector Dll File from lib location to Temp location
     * @param injectorDllFile 
     * @param tempInjectorDllFile 
     */
    private void copyInjectorDllToTemp(File injectorDllFile, File tempInjectorDllFile) {
        // Does nothing if the lib DLL is absent or no temp target is given.
        if (injectorDllFile != null && injectorDllFile.exists()) {
            if(tempInjectorDllFile!=null){
                LOGGER.fine("Injector dll file found @ "+injectorDllFile.getAbsolutePath());
                try {
                    // The lib file is deleted only after copyFile returns; if the copy throws, the
                    // lib DLL stays in place.
                    FileUtil.copyFile(injectorDllFile, tempInjectorDllFile);
                    LOGGER.fine("Copied Injector dll file from \""+injectorDllFile.getAbsolutePath()+"\" to \""+tempInjectorDllFile.getAbsolutePath()+"\"");
                    // The lib DLL is removed only once its backup is in the temp folder.
                    injectorDllFile.delete();
                    LOGGER.fine("Deleted Injector dll file from "+injectorDllFile.getAbsolutePath());
                } catch (IOException e) {
                    LOGGER.warning("Failed to copy Injector dll file from \""
                            + injectorDllFile.getAbsolutePath() + "\" to \""
                            + tempInjectorDllFile.getAbsolutePath() + "\" \n" + e);
                }
            }
        }
    }

    /**
     * Copy Injector Dll File from Temp location to lib location on sucessful Update
     * @param injectorDllFile 
     * @param tempInjectorDllFile 
     */
    private void onUpdateSuccessCopyInjectorDllToLib(File injectorDllFile, File tempInjectorDllFile) {
        // Restores the backup only when the update left no DLL in lib; if lib already has one, or
        // no lib path is known, the temp copy is simply discarded.
        if (injectorDllFile != null && !injectorDllFile .exists()) {
            LOGGER.fine("Injector dll file not found @ "+injectorDllFile.getAbsolutePath());
            if (tempInjectorDllFile != null && tempInjectorDllFile.exists()) {
                LOGGER.fine("Temporary Injector dll file found @ "+tempInjectorDllFile.getAbsolutePath());
                try {
                        FileUtil.copyFile(tempInjectorDllFile, injectorDllFile);
                        LOGGER.fine("Copied Injector dll file from \""+tempInjectorDllFile.getAbsolutePath()+"\" to \""+injectorDllFile.getAbsolutePath()+"\"");
                } catch (IOException e) {
                    LOGGER.warning("Failed to copy Injector dll file from \""
                            + tempInjectorDllFile.getAbsolutePath() + "\" to \""
                            + injectorDllFile.getAbsolutePath() + "\" \n" + e);
                } finally {
                    // The temp copy is deleted even when copying it back fails.
                    tempInjectorDllFile.delete();
                    LOGGER.fine("Deleted temporary Injector dll file from "+tempInjectorDllFile.getAbsolutePath());
                }
            }
        } else {
        	if (tempInjectorDllFile != null && tempInjectorDllFile.exists())
        	{
        		tempInjectorDllFile.delete();
        		LOGGER.fine("Deleted temporary Injector dll file from " + tempInjectorDllFile.getAbsolutePath());
        	}
        }
    }
    /**
     * Copy Injector Dll File from Temp location to lib location on Update Failure
     * @param injectorDllFile 
     * @param tempInjectorDllFile 
     */
    private void onUpdateFailureCopyInjectorDllToLib(File injectorDllFile, File tempInjectorDllFile) {
    	
    	// Unlike the success path, this writes the temp copy over lib whether or not a lib DLL
    	// exists, so after a successful copy lib holds the pre-update DLL.
    	LOGGER.fine("********Update Mechanism failed*********");


    	
    	// The only caller, update, reaches this only with a non-null temp file that exists.
    	LOGGER.fine("Temporary Injector dll file found @ "+tempInjectorDllFile.getAbsolutePath());
    	try {
    		if ((tempInjectorDllFile != null && tempInjectorDllFile.exists()) && injectorDllFile!=null)
    		{
    			FileUtil.copyFile(tempInjectorDllFile, injectorDllFile);
    			LOGGER.fine("Copied Injector dll file from \""+tempInjectorDllFile.getAbsolutePath()+"\" to \""+injectorDllFile.getAbsolutePath()+"\"");
    		}
    	} catch (IOException e) {
    		LOGGER.warning("Failed to copy Injector dll file from \""
    				+ tempInjectorDllFile.getAbsolutePath() + "\" to \""
    				+ injectorDllFile.getAbsolutePath() + "\" \n" + e);
    	} finally {
    		// Cleanup runs in finally, so the backup is removed whether or not the copy succeeded.
    		if (tempInjectorDllFile != null && tempInjectorDllFile.exists()) {
    			tempInjectorDllFile.delete();
    			LOGGER.fine("Deleted temporary Injector dll file from " + tempInjectorDllFile.getAbsolutePath());
    		}
    	}

    }
    
    /**
     * Raises the heap setting in BUDS2.ini in the working directory by replacing the text
     * -Xmx1024M with -Xmx1280M and writing the file back as UTF-8. Returns true only when the file
     * was written; if the marker is absent, or reading or writing fails, it returns false.
     */
    public boolean changeInifilesProperty() {
		
    	String filePath ="";
    	String appPath="";
		boolean isupdated =false;
		
		appPath = System.getProperty("user.dir");
		filePath = appPath.concat(File.separator).concat("BUDS2.ini");
		Path path = Paths.get(filePath);
		Charset charset = StandardCharsets.UTF_8;
					
		try {
			try {
				String content = new String(Files.readAllBytes(path), charset);
			
				if (content.contains("Xmx1024M")) {
					// replaceAll treats its first argument as a regex, but this pattern has no
					// special characters, so it matches literally and every occurrence is
					// replaced.
					content = content.replaceAll("-Xmx1024M", "-Xmx1280M");
					
					Files.write(path, content.getBytes(charset));
											
					isupdated = true;  
				}
				
			} catch (Exception ex) {
				LOGGER.log(Level.FINE,"Exception while changing ini file ...", ex);

			}
		}
		catch (Throwable e) {
			// any other failure leaves the result unchanged
		}
		return isupdated;
	}
    
   
    
}
