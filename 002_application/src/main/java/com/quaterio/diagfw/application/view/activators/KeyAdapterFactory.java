/*
 * Builds key listeners that save on Ctrl+S. For each navigation element in the current selection,
 * every resource in the resource set of each of its metadata entries is saved. Each save runs in a
 * forked progress dialog, and XML resources get an AES cipher put into their default save options
 * first. Failures are logged and shown in an error dialog.
 */
package com.quaterio.diagfw.application.view.activators;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.AESCipherImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Display;

/**
 * Factory to create {@link KeyListener}.
 * 
 * 
 * 
 */
public class KeyAdapterFactory {

	static final Logger logger = Logger.getLogger(KeyAdapterFactory.class.getName());

	/**
	 * Create key event listener.
	 * 
	 * @return {@link KeyListener}
	 */
	public KeyListener createKeyAdapter() {
		return new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				super.keyPressed(e);
				// stateMask must equal exactly SWT.CTRL, so Ctrl+Shift+S does not save; the check
				// runs on key release.
				if (e.stateMask == SWT.CTRL && (e.keyCode == 'S' || e.keyCode == 's')) {
					saveOperation();
				}
			}
		};
	}

	void saveOperation() {
		// A resource set shared by several metadata entries is saved once per entry; repeated
		// saves with no changes are skipped by the only-if-changed option.
		NavElement[] navElements = NavigationSelectionProvider.INSTANCE.getSelection();
		for (NavElement navElement : navElements) {
			EList<MetaData> metadatas = navElement.getMetaData();
			for (MetaData metaData : metadatas) {
				EList<Resource> resources = metaData.eResource().getResourceSet().getResources();
				for (Resource resource : resources) {
					saveNavigationFile(resource);
				}
			}
		}
	}

	private void saveNavigationFile(final Resource resource) {
		final Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		// The memory-buffer variant serializes to memory and writes only when the bytes differ
		// from what is already stored.
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
        saveOptions.put(Resource.OPTION_LINE_DELIMITER, Resource.OPTION_LINE_DELIMITER_UNSPECIFIED);
        IRunnableWithProgress operation = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
				try {
					if (resource instanceof XMLResource) {
				        // This changes the resource's own default options, so the cipher stays in
				        // place for later saves too.
				        Map<Object, Object> defaultSaveOptions = ((XMLResource)resource).getDefaultSaveOptions();
				        defaultSaveOptions.put(XMLResource.OPTION_CIPHER, new AESCipherImpl("CIPHER_KEY_PLACEHOLDER"));
					}
					resource.save(saveOptions);
				} catch (Exception exception) {
					// Errors are logged and passed on to the dialog, which reports them to the user.
					logger.log(Level.FINE, "Exception while creating AESCipher.", exception); //$NON-NLS-1$
					throw new InvocationTargetException(exception);
				}

			}
		};
		try {
			// fork is true so the save runs off the UI thread, and cancelable is false.
			// Display.getCurrent needs this to run on the UI thread.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true, false, operation);
		} catch (Exception exception) {
			logger.log(Level.SEVERE, "Exception while executing save operation in progress monitor dialog.", exception); //$NON-NLS-1$
			// Unwraps the wrapper added in run so the dialog shows the original save error.
			Throwable cause = exception instanceof InvocationTargetException
					? ((InvocationTargetException) exception).getCause() : exception;
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Save Error", //$NON-NLS-1$
					"The resource could not be saved: " + resource.getURI() + "\n" + cause); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Creates a instance of {@link KeyAdapterFactory}
	 * 
	 * @return an instance of {@link KeyAdapterFactory}
	 */
	public static KeyAdapterFactory init() {
		// Each call returns a new, stateless factory.
		return new KeyAdapterFactory();
	}
}
