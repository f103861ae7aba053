/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * images of the widgets and the move of an update onto the UI thread. */
package com.jalsazo.measurement.presentation.util;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class PresentationUtil {

	/** @return the image at the path in this bundle, or the missing-image descriptor */
	public static ImageDescriptor getImageDescriptor(String path) {
		return ImageDescriptor.createFromURL(PresentationUtil.class.getClassLoader().getResource(path));
	}

	/** Runs the update at once on the control's UI thread, else queues it there; skipped once the control is gone. */
	public static void runInDisplay(final Control control, final Runnable update) {
		if (control.isDisposed()) {
			return;
		}
		Display display = control.getDisplay();
		if (display.getThread() == Thread.currentThread()) {
			update.run();
		} else {
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					if (!control.isDisposed()) {
						update.run();
					}
				}
			});
		}
	}
}
