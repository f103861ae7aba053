package com.quaterio.diagfw.application.view.startup;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * This class manages the visibility of the toolbar of DiagFW 
 *
 * This class allows for configuring the application (DiagFW) to show the toolbar or not
 */
public class ToolbarSwitcher {

    /*
     *  This method shows or hides the toolbar
     */
    public void toolbarTurn(boolean onFlag) {
        
        // manage toolbar visibility with the workbench window instance
        WorkbenchWindow workbenchWindow = (WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // The cool bar is only changed when its state differs from onFlag. This needs an active
        // workbench window, because the cast and the calls run on whatever
        // getActiveWorkbenchWindow returns.
        boolean toolbarExist = workbenchWindow.getCoolBarVisible(); 
        if ( toolbarExist ) {
            if (onFlag == false) {
            workbenchWindow.setCoolBarVisible(false);
            }         
        } else {
            if (onFlag == true) {
                workbenchWindow.setCoolBarVisible(true);
            } 
            
        }
    }
}
