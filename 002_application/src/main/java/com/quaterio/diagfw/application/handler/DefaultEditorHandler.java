/*
 * Opens the editor registered as CoreEditorID on the active page, but only when NavElementHelper
 * reports the nav filter for this handler's ID as valid. The editor input is created once and kept
 * in a static field, so every later call passes the same input object to openEditor. A
 * PartInitException is logged and swallowed, and the command always returns null.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.util.LoggerUtils;

import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The Class DefaultEditorHandler.
 */
public class DefaultEditorHandler extends AbstractHandler {

	private static final Logger LOGGER = Logger.getLogger(DefaultEditorHandler.class.getName());

	/** The Constant ID. */
	public static final String ID = "com.quaterio.diagfw.application.model.editor";

	/** The custom editor input. */
	public static CustomEditorInput customEditorInput = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.
	 * commands. ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// When the filter is invalid nothing is opened and neither the START nor the END line is
		// logged.
		boolean checkIfNavFilterIsValid = NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(ID);

		if (checkIfNavFilterIsValid) {
			try {
				LOGGER.log(LoggerUtils.START, "START - trying to show default editor view ...");

				// Only the first call creates the input; both branches then open the same editor
				// id with it.
				if (customEditorInput == null) {
					customEditorInput = new CustomEditorInput("ModelEditor");
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(customEditorInput,
							"com.quaterio.diagfw.model.core.presentation.CoreEditorID");
				} else {
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(customEditorInput,
							"com.quaterio.diagfw.model.core.presentation.CoreEditorID");
				}
				LOGGER.log(LoggerUtils.INTER, "Default editor view showed.");
			} catch (PartInitException e) {
				LOGGER.log(LoggerUtils.ERROR, "Could not open default editor.", e);
			}
			LOGGER.log(LoggerUtils.END, "END - trying to show default editor view.");
		}

		return null;
	}

}
