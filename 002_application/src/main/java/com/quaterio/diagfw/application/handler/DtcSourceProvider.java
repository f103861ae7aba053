/*
 * Publishes one boolean source variable, ActiveDTCsAvailable, whose value is computed from the
 * DTCs of the currently selected devices. The value is recomputed and fired whenever the topology
 * view's selection changes and whenever anything in the project model changes. The selection
 * listener is registered through a one-shot window listener on the first window activation, while
 * the model adapter is attached directly to the project in the constructor. dispose detaches both.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The Class DtcSourceProvider.
 */
public class DtcSourceProvider extends AbstractSourceProvider {

	/** The Constant ACTIVE_OCCURRED_DTCS_AVAILABLE. */
	public final static String ACTIVE_OCCURRED_DTCS_AVAILABLE = "ActiveDTCsAvailable";

	/** The selection listener. */
	protected ISelectionListener selectionListener = new ISelectionListener() {
		// Fires with priority 0 and a freshly computed map on every selection change reported for
		// the topology view.
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			fireSourceChanged(0, getCurrentState());
		}
	};

	/** The error adapter. */
	protected Adapter errorAdapter;

	/**
	 * Instantiates a new dtc source provider.
	 */
	public DtcSourceProvider() {
		this.errorAdapter = new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				// The super call keeps EContentAdapter attaching itself to newly added contents,
				// so changes deep in the model tree still reach this adapter.
				super.notifyChanged(notification);
				// the model changes on job threads too, where no selection can be read: the state is
				// worked out on the UI thread, where VciSourceProvider fires its own
				Display.getDefault().asyncExec(() -> fireSourceChanged(0, getCurrentState()));
			}
		};

		PlatformUI.getWorkbench().addWindowListener(new IWindowListener() {

			public void windowOpened(IWorkbenchWindow window) {
				// nothing to do
			}

			public void windowDeactivated(IWorkbenchWindow window) {
				// nothing to do
			}

			public void windowClosed(IWorkbenchWindow window) {
				// nothing to do
			}

			// Runs on the first activation only, because the listener removes itself right after
			// registering the selection listener on the then active window.
			public void windowActivated(IWorkbenchWindow window) {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().addSelectionListener(
						"com.quaterio.diagfw.application.view.topology", DtcSourceProvider.this.selectionListener);
				PlatformUI.getWorkbench().removeWindowListener(this);
			}
		});
		// Adding the content adapter to the project root makes it observe the whole model tree
		// beneath it.
		ProjectHandler.INSTANCE.getProject().eAdapters().add(this.errorAdapter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISourceProvider#dispose()
	 */
	public void dispose() {

		// The active window may be null; then only the model adapter is removed.
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (ww != null) {
			ww.getSelectionService().removeSelectionListener("com.quaterio.diagfw.application.view.topology",
					this.selectionListener);
		}
		ProjectHandler.INSTANCE.getProject().eAdapters().remove(this.errorAdapter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISourceProvider#getCurrentState()
	 */
	@Override
	public Map<String, Boolean> getCurrentState() {
		Map<String, Boolean> currentState = new HashMap<String, Boolean>();
		
		// An empty selection list skips the loops and yields false.
		List<Device> selectedDevices = SelectionHelper.INSTANCE.getSelectedDeviceList();
		for (Device device : selectedDevices) {
			for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {
				if (error instanceof DTC) {
					DTC dtc = (DTC) error;
					// A DTC counts only when its status equals one of four codes; the first match
					// returns true at once without scanning the remaining devices.
					if (dtc.getStatus() == 2
							|| dtc.getStatus() == 1
							|| dtc.getStatus() == 9
							|| dtc.getStatus() == 7) {
						currentState.put(ACTIVE_OCCURRED_DTCS_AVAILABLE, true);
						return currentState;
					}
				}
			}
		}
		
		// The key is present in every returned map, either true or false.
		currentState.put(ACTIVE_OCCURRED_DTCS_AVAILABLE, false);
		return currentState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISourceProvider#getProvidedSourceNames()
	 */
	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { ACTIVE_OCCURRED_DTCS_AVAILABLE };
	}

}
