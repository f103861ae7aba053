/*
 * Clear command for the last-instants values: it runs the "clearLastInstants" OTX through
 * ClearHandler and then calls StatisticsLastMinuteTab.INSTANCE.copyValuesFromLMG2ToLMG2().
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.StatisticsLastMinuteTab;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class ClearLastInstants extends ClearHandler {
    private static final Logger LOGGER = Logger.getLogger(ClearMinMaxHandler.class.getName());

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        LOGGER.log(LoggerUtils.START, "START - clear last instants values ..."); //$NON-NLS-1$

        // Both fields must be set before super.execute, which reads them.
        super.otxToRun = "clearLastInstants";
        super.taskName = Messages.get().clearingLastMinute;

        // check, if user pressed OK
        Object returnValue = super.execute(event);

        // Called whatever the confirmation result was, since the return value is not checked.
        StatisticsLastMinuteTab.INSTANCE.copyValuesFromLMG2ToLMG2();
        return returnValue;
    }
}
