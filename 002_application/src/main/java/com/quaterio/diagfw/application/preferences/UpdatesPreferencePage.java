package com.quaterio.diagfw.application.preferences;

import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Preference page for choosing the source and schedule of update checks. The choice is stored in the configuration
 * preferences of the current user.
 */
public class UpdatesPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    /**
     * The logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(UpdatesPreferencePage.class.getName());
    /**
     * Constant for Updates Scheduler
     */
    private static final String UPDATES = "updates";
    /**
     * Constant for Updates Sources
     */
    private static final String UPDATES_SOURCES = "updateSource";
    /**
     * Updates source Recommended
     */
    public static final String UPDATES_SOURCES_RECOMMENDED = "RecommendedSettingsForAuthLevel";
    /**
     * Updates source Local
     */
    public static final String UPDATES_SOURCES_LOCAL = "LocalChange";
    /**
     * Updates scheduler at start
     */
    public static final String AT_EVERY_APPLICATION_START = "At every application start";
    /**
     * Updates scheduler at close
     */
    public static final String AT_EVERY_APPLICATION_CLOSE = "At every application close";
    /**
     * Updates scheduler daily start
     */
    public static final String ONCE_PER_DAY_AT_START = "Once per day at start";
    /**
     * Updates scheduler daily close
     */
    public static final String ONCE_PER_DAY_AT_CLOSE = "Once per day at close";
    /**
     * Scheduler at start
     */
    public static final String AT_EVERY_APPLICATION_START_CHECK = "AT EVERY APPLICATION START";
    /**
     * Scheduler at close
     */
    public static final String AT_EVERY_APPLICATION_CLOSE_CHECK = "AT EVERY APPLICATION CLOSE";
    /**
     * Scheduler daily start
     */
    public static final String ONCE_PER_DAY_AT_START_CHECK = "ONCE PER DAY AT START";
    /**
     * Scheduler daily close
     */
    public static final String ONCE_PER_DAY_AT_CLOSE_CHECK = "ONCE PER DAY AT CLOSE";

    private String oldUpdateGroup;

    /**
     * The buttons exist only after createContents has run, and performOk reads them.
     */
    private Button buttonRecommendedSetting = null;
    private Button buttonLocalChanges = null;
    private Button buttonOncePerDayStart = null;
    private Button buttonAtEachAppStart = null;

    /**
     * Default constructor
     */
    public UpdatesPreferencePage()
    {
    }

    /**
     * Construct a new UpdatesPreferencePage with grid layout.
     * 
     * @param title Not used
     */
    public UpdatesPreferencePage(String title)
    {
        // The title argument is ignored.
        super(FieldEditorPreferencePage.GRID);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    @Override
    public void init(IWorkbench workbench)
    {
        try
        {
            // On InvalidLoginException this is only logged, and the page opens without this store
            // being set.
            setPreferenceStore(PreferencesManager.INSTANCE.getPreferenceStore());
        }
        catch (InvalidLoginException e1)
        {
            LOGGER.log(Level.WARNING, "Exception during disclaimer preference store setup", e1);
        }
        noDefaultAndApplyButton();
    }

    /*
     * Builds the update source and schedule controls.
     */
    @Override
    protected Control createContents(Composite parent)
    {
        LOGGER.log(LoggerUtils.START, "START - creating preferences editor ...");

        // create parent composite to hold everything together
        Composite updateGroupMain = new Composite(parent, SWT.NONE);
        updateGroupMain.setLayout(new RowLayout(SWT.VERTICAL));

        // create Group - Source for Updates
        Label updateLabelSource = new Label(updateGroupMain, 1024);
        updateLabelSource.setText(Messages.get().preferencesourceUpdates);
        Composite radioGroup1 = new Composite(updateGroupMain, SWT.NONE);
        radioGroup1.setLayout(new RowLayout(SWT.HORIZONTAL));
        Label labelend1 = new Label(radioGroup1, SWT.NONE);
        labelend1.setText(" ");
        Composite radioGroupExtra1 = new Composite(radioGroup1, SWT.NONE);
        radioGroupExtra1.setLayout(new RowLayout(SWT.VERTICAL));
        // create Group items
        buttonRecommendedSetting = new Button(radioGroupExtra1, SWT.RADIO);

        // verify the current authorization level and form text accordingly, retrieve current lic level
        int authlevel = ApplicationEditorAdvisor.authorizationLevel;
        String strrecommendedpreference = "";
        // authorization level 120 gets a daily check
        if (120 == authlevel)
        {
            // Authorization level 120 is offered the daily schedule; every other level is offered
            // the check at application start.
            strrecommendedpreference = Messages.get().preferenceUpdatesRecommended + " " + Messages.get().preferenceUpdateAtEachDay;
        }
        else
        // otherwise check at every application start
        {
            strrecommendedpreference = Messages.get().preferenceUpdatesRecommended + " " + Messages.get().preferenceUpdateAtEachAppStart;
        }
        buttonRecommendedSetting.setText(strrecommendedpreference);
        Label startLabel = new Label(radioGroupExtra1, 1024);
        startLabel.setText(" ");

        // local change options
        Label startLabel1 = new Label(radioGroupExtra1, 1024);
        startLabel1.setText("Local Changes");
        buttonOncePerDayStart = new Button(radioGroupExtra1, SWT.RADIO);
        buttonOncePerDayStart.setText(Messages.get().preferenceUpdateAtEachDay);
        buttonAtEachAppStart = new Button(radioGroupExtra1, SWT.RADIO);
        buttonAtEachAppStart.setText(Messages.get().preferenceUpdateAtEachAppStart);
        // The source is compared case-insensitively. An empty or unknown source leaves every
        // button unselected.
        if (getPreferenceStore().getString(UPDATES_SOURCES).toUpperCase().equals(UPDATES_SOURCES_RECOMMENDED.toUpperCase()))
        {
            buttonRecommendedSetting.setSelection(true);
            try
            {
                // With the recommended source, the schedule is rewritten to match the current
                // authorization level. These puts are not flushed here.
                IEclipsePreferences pref = ConfigurationScope.INSTANCE.getNode(LicenseManager.INSTANCE.getLocalLicenseService()
                                                                                                      .getUsername());
                pref.put(UPDATES_SOURCES, UPDATES_SOURCES_RECOMMENDED);
                // authorization level 120 gets a daily check
                if (120 == authlevel)
                {
                    pref.put(UPDATES, ONCE_PER_DAY_AT_START);
                }
                else
                // otherwise check at every application start
                {
                    pref.put(UPDATES, AT_EVERY_APPLICATION_START);
                }
            }
            catch (InvalidLoginException e)
            {
                LOGGER.log(Level.WARNING, "Exception during recommended setting ", e);
            }
        }
        else if (getPreferenceStore().getString(UPDATES_SOURCES).toUpperCase().equals(UPDATES_SOURCES_LOCAL.toUpperCase()))
        {
            // Stored schedules are mixed case, so they are uppercased to match the *_CHECK
            // constants, e.g. "Once per day at start" becomes "ONCE PER DAY AT START".
            if (getPreferenceStore().getString(UPDATES).toUpperCase().equals(ONCE_PER_DAY_AT_START_CHECK))
                buttonOncePerDayStart.setSelection(true);
            else if (getPreferenceStore().getString(UPDATES).toUpperCase().equals(AT_EVERY_APPLICATION_START_CHECK)) buttonAtEachAppStart.setSelection(true);
        }

        LOGGER.log(LoggerUtils.END, "END - creating preferences editor.");

        // The custom controls are added to parent first, and the superclass contents follow them.
        return super.createContents(parent);
    }

    /**
     * No field editors are used; the controls are created in createContents.
     */
    @Override
    protected void createFieldEditors()
    {
    }

    /**
     * Stores the selected update source and schedule.
     */
    @Override
    public boolean performOk()
    {
        LOGGER.log(LoggerUtils.START, "START - performing OK button in preferences ...");

        // This page has no field editors, so the values are written to the user's node below.
        Boolean returnValue = super.performOk();
        try
        {
            IEclipsePreferences pref = ConfigurationScope.INSTANCE.getNode(LicenseManager.INSTANCE.getLocalLicenseService().getUsername());
            // Recommended takes precedence over the local buttons. The schedule comes from the
            // authorization level at OK time, e.g. level 120 stores "Once per day at start".
            if (buttonRecommendedSetting.getSelection())
            {
                // now check the authorization level and apply settings to preferences,retrieve current lic level
                int authlevel = ApplicationEditorAdvisor.authorizationLevel;
                pref.put(UPDATES_SOURCES, UPDATES_SOURCES_RECOMMENDED);
                // authorization level 120 gets a daily check
                if (120 == authlevel)
                {
                    pref.put(UPDATES, ONCE_PER_DAY_AT_START);
                }
                else
                // otherwise check at every application start
                {
                    pref.put(UPDATES, AT_EVERY_APPLICATION_START);
                }
            }
            else
            {
                // If neither local schedule button is selected, the source becomes local and the
                // previous schedule is kept.
                pref.put(UPDATES_SOURCES, UPDATES_SOURCES_LOCAL);
                if (buttonOncePerDayStart.getSelection()) pref.put(UPDATES, ONCE_PER_DAY_AT_START);
                else if (buttonAtEachAppStart.getSelection()) pref.put(UPDATES, AT_EVERY_APPLICATION_START);
            }
            // If saving fails, or the user cannot be resolved, this is only logged and OK still
            // returns the superclass result.
            pref.flush();
        }
        catch (InvalidLoginException e)
        {
            LOGGER.log(Level.WARNING, "Exception during performing Ok ", e);
        }
        catch (BackingStoreException e)
        {
            LOGGER.log(Level.WARNING, "Exception during performing Ok ", e);
        }
        // log and return
        LOGGER.log(LoggerUtils.END, "END - performing OK button in preferences.");

        return returnValue;
    }
}
