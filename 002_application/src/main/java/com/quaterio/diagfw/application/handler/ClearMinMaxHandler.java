/*
 * Clear command for min/max statistics that sets the OTX name to "clearMinMaxStats" and the
 * progress text, then leaves confirmation, execution and error handling to ClearHandler.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class ClearMinMaxHandler extends ClearHandler {
	private static final Logger LOGGER = Logger.getLogger(ClearMinMaxHandler.class.getName()); 

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		LOGGER.log(LoggerUtils.START, "START - clear min/max values ..."); //$NON-NLS-1$

		// Both fields have to be set before super.execute reads them.
		super.otxToRun = "clearMinMaxStats";
		super.taskName = Messages.get().progressBarClearingMinMaxValues;

		// check, if user pressed OK
		return super.execute(event);
	}
}
