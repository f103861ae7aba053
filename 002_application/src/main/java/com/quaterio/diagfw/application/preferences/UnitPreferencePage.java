/*
 * Lets the user choose between the metric and imperial unit groups, kept under the "unitgroup" key
 * in the current user's configuration-scope store from PreferencesManager. On OK, if the stored
 * value differs from the one read when the page was built, inactive virtual VCIs are dropped
 * first. Then the first active virtual VCI is reloaded from its file path in the project's global
 * map, using the new unit group. If nothing was reloaded, the user is asked whether to rescan. A
 * yes writes and flushes the value, closes the preferences dialog and starts a VCI scan.
 */
package com.quaterio.diagfw.application.preferences;

import com.quaterio.diagfw.application.handler.LoadProjectHandler;
import com.quaterio.diagfw.application.handler.PreferencesViewHandler;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

public class UnitPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    /**
     * The logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(UnitPreferencePage.class.getName());

    /**
     * The same key serves the radio field editor and the direct writes to the configuration node
     * in performOk.
     */
    private static final String UNITGROUP = "unitgroup";
    /**
     * Old Unit
     */
    private String oldUnitGroup;
    /**
     * Trigger for file open scenario
     */
    private boolean isFileMode = false;
    /**
     * Trigger for changed
     */
    public static boolean isUnitChangeInFileMode = false;

    public UnitPreferencePage()
    {
        // GRID lays the field editors out in a grid, so the single radio group fills the page
        // width.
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
            // The store is the ScopedPreferenceStore of the logged-in user; if no valid user
            // exists, the store stays unset and only a warning is logged.
            setPreferenceStore(PreferencesManager.INSTANCE.getPreferenceStore());
        }
        catch (InvalidLoginException e1)
        {
            LOGGER.log(Level.WARNING, "Exception during disclaimer preference store setup", e1);
        }
        // With Defaults and Apply hidden, performOk is the only path that commits the unit group
        // and triggers the reload or rescan.
        noDefaultAndApplyButton();
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    @Override
    protected void createFieldEditors()
    {
        LOGGER.log(LoggerUtils.START, "START - creating preferences editor ...");
        createUnitGroupSwitcher();
        LOGGER.log(LoggerUtils.END, "END - creating preferences editor.");
    }

    /**
     * Creates a switcher for the unit type.
     */
    protected void createUnitGroupSwitcher()
    {
        // This is read before the editor is added, so it holds the value from when the page
        // opened; performOk compares against it to detect a change.
        oldUnitGroup = getPreferenceStore().getString(UNITGROUP);
        // Each pair is a display label followed by the value stored under the key, here "metric"
        // or "imperial".
        String[][] values = {{Messages.get().preferenceMetric, "metric"}, {Messages.get().preferenceImperial, "imperial"}};
        RadioGroupFieldEditor editor = new RadioGroupFieldEditor(UNITGROUP, Messages.get().preferenceUnit, 1, values, getFieldEditorParent());

        addField(editor);
    }

    @Override
    public boolean performOk()
    {
        LOGGER.log(LoggerUtils.START, "START - performing OK button in preferences ...");
        // The superclass stores the field editor values into the preference store, so the
        // getString check below already sees the new selection.
        Boolean returnValue = super.performOk();
        // check if the value has changed
        if (!getPreferenceStore().getString(UNITGROUP).equals(oldUnitGroup))
        {
            // Inactive virtual VCIs go before the search below, so the loop only has active or
            // non-virtual entries ahead of it.
            closeAllBUDS2Files();
            // reload the active virtual VCI with the new unit group
            Project project = ProjectHandler.INSTANCE.getProject();
            if (project != null)
            {
                VCI tmpVCI;
                // The iterator runs over the project's live list; each path that changes the list
                // ends with break, so the iterator is not advanced afterwards.
                Iterator<VCI> iter = project.getVcis().iterator();
                while (iter.hasNext())
                {
                    try
                    {
                        tmpVCI = iter.next();
                        if (tmpVCI instanceof VirtualVCI && tmpVCI.isActive())
                        {
                            // show busy cursor
                            UnitPreferencePage.imBusy(true);

                            // The file path is looked up by the delegate's type before the VCI and
                            // its resource are dropped, because the reload needs it.
                            String filepath = (String) ProjectHandler.INSTANCE.globalMap.get(((VirtualVCI)tmpVCI).getDelegate().getType());
                            project.getVcis().remove(tmpVCI);
                            Resource resource = ((VirtualVCI)tmpVCI).getDelegate().eResource();
                            if (resource != null)
                            {
                                // Unloading the resource and removing it from its resource set
                                // keeps the reload from sitting beside the stale model.
                                resource.unload();
                                resource.getResourceSet().getResources().remove(resource);
                            }
                            isUnitChangeInFileMode = true;
                            // The VCI is reloaded from the same file, with the unit group as just
                            // saved.
                            new LoadProjectHandler(filepath).execute(new ExecutionEvent(), getPreferenceStore().getString(UNITGROUP));
                            // Marks that a file-based reload happened, so the rescan question
                            // below is skipped.
                            isFileMode = true;
                            // hide busy cursor
                            UnitPreferencePage.imBusy(false);
                            break;
                        }
                    }
                    catch (ExecutionException e)
                    {
                        LOGGER.log(Level.WARNING, "Error while executing method for loading file.", e);
                        MessageDialog.openError(null, Messages.get().error, Messages.get().projectLoadingError);
                        // hide busy cursor and stop walking the list that was just changed
                        UnitPreferencePage.imBusy(false);
                        break;
                    }
                }
            }
            // Reached when there is no project, no active virtual VCI, or the load threw; then a
            // rescan is offered instead.
            if (!isFileMode)
            {
                boolean shallRescan = MessageDialog.openQuestion(getShell(),
                                                                 Messages.get().dialogTitleRescanRequired,
                                                                 Messages.get().dialogTextRescanRequired);
                if (shallRescan)
                {
                    try
                    {
                        // This writes to the same configuration node the store uses, named by the
                        // username, and flushes it so the scan reads the new unit group.
                        IEclipsePreferences pref = ConfigurationScope.INSTANCE.getNode(LicenseManager.INSTANCE.getLocalLicenseService().getUsername());
                        pref.put(UNITGROUP, PreferencesManager.INSTANCE.getPreferenceStore().getString(UNITGROUP));
                        pref.flush();
                        // The preferences dialog is closed before the scan starts.
                        PreferencesViewHandler.prefDialog.close();
                        ScanVCIsAction.EINSTANCE.execute(null);
                    }
                    catch (ExecutionException e1)
                    {
                        LOGGER.log(Level.WARNING, "Error while executing scan method.", e1);
                    }
                    catch (InvalidLoginException e1)
                    {
                        LOGGER.log(Level.WARNING, Messages.get().unitGroupPreferencesNotFound, e1);
                    }
                    catch (BackingStoreException e)
                    {
                        LOGGER.log(Level.WARNING, "Preferences operation could not completed", e);
                    }
                }
            }
            // Set after any change to the unit group, whichever path ran.
            isUnitChangeInFileMode=true;
        }

        LOGGER.log(LoggerUtils.END, "END - performing OK button in preferences.");

        // Reset so the next OK starts without assuming a file-based reload.
        isFileMode = false; //reset the value back to false
        return returnValue;
    }
    
    /**
     * syncExec runs the cursor change on the UI thread and blocks the caller until it finishes.
     * Any exception, such as when no shell is active, is logged rather than passed on.
     */
    public static void imBusy(final boolean busy)
    {
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                try
                {
                    Shell activeShell = Display.getDefault().getActiveShell();
                    if (busy)
                    {
                        Cursor busyCursor = Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT);
                        activeShell.setCursor(busyCursor);
                    }
                    else
                    {
                        activeShell.setCursor(null);
                    }
                }
                catch (Exception e)
                {
                    LOGGER.log(Level.WARNING, "Exception during busy cursor", e);
                }
            }
        });
    }

    /**
     * Removes inactive virtual VCIs from the project, stopping at the first active VCI.
     */
    private void closeAllBUDS2Files()
    {
        // Walks a CopyOnWriteArrayList copy, so entries can be removed from the project's own list
        // during the walk. It stops at the first active VCI of any kind. For example, [inactive
        // virtual A, active B, inactive virtual C] removes only A.
        Project project = ProjectHandler.INSTANCE.getProject();
        if (project != null)
        {
            List<VCI> myListOfVCI = new CopyOnWriteArrayList<VCI>();
            myListOfVCI.addAll(project.getVcis());
            VCI tmpvci;
            Iterator<VCI> iter = myListOfVCI.iterator();
            while (iter.hasNext())
            {
                tmpvci = iter.next();
                if (tmpvci instanceof VirtualVCI && tmpvci != null && !tmpvci.isActive())
                {
                    project.getVcis().remove(tmpvci);
                    Resource resource = ((VirtualVCI)tmpvci).getDelegate().eResource();
                    if (resource != null)
                    {
                        resource.unload();
                        resource.getResourceSet().getResources().remove(resource);
                    }
                    // The closed VCI's file path is also dropped from the global map, keyed by its
                    // type.
                    ProjectHandler.INSTANCE.globalMap.remove(tmpvci.getType());
                }
                else if (tmpvci instanceof VCI && tmpvci.isActive()) return;
            }
        }
    }
}
