/*
 * Command handler that wraps the workbench selection of the triggering event in a ChangeKeyJob,
 * asks the job for a KeysView and, when one is found, passes that view's selected key to
 * changeKey.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.KeysView;

import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.handlers.HandlerUtil;

public class ChangeKeyTypeHandler extends AbstractHandler{

    private static final Logger LOGGER = Logger.getLogger(ChangeKeyTypeHandler.class.getName()); 

    public Object execute(ExecutionEvent event)
            throws ExecutionException {
        LOGGER.log(LoggerUtils.START, "START - executing change Key ..."); 
        ChangeKeyJob keyJob =  new ChangeKeyJob(HandlerUtil.getCurrentSelection(event));
        KeysView keysView = keyJob.getSelection();
        // A null view skips the change, so only the START and END lines are logged and null is
        // returned as on success.
        if(keysView != null ) {
            LOGGER.log(LoggerUtils.INTER, ".. executing change key type job ..."); 
            keyJob.changeKey(keysView.getSelectedKey());
        }
        LOGGER.log(LoggerUtils.END, "END - executing change Key."); 
        return null;
    }

}
