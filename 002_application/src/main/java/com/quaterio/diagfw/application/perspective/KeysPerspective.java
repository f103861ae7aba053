/*
 * Lays out the keys perspective with a single keys view and refreshes the immobilizer status when
 * the perspective opens. getRightFolderViewIds resizes the columns of an existing keys view,
 * closes it, queues readImmobilizerStatus and returns the keys view id. The queued task later runs
 * on the UI thread and stops unless the project has an engine control module device. Otherwise it
 * reads the model's immobilizer value for the topology selection. Only in VCI mode, and with that
 * value equal to "Unknown", does it run the OTX read and update the keys view button.
 */
package com.quaterio.diagfw.application.perspective;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.databinding.ObservableFactoryImpl;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.KeysView;
import com.quaterio.diagfw.application.view.TableView;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Iterator;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class KeysPerspective extends DefaultPerspective{
	public static final String ID = "com.quaterio.diagfw.application.perspective.keys"; //$NON-NLS-1$
	private static final Logger LOGGER = Logger.getLogger(KeysPerspective.class.getName());

	@Override
	protected String[] getRightFolderViewIds() {
		// resize columns when the keys view is already open
		if(KeysView.instance != null )
		TableView.columnResize(KeysView.instance.getTableViewerWidget());
		
		// closing default view by checking from eclipse view
		final IWorkbenchPage p = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The keys view found on the active page is closed before its id is listed again below.
		final IViewPart keysView = p.findView("com.quaterio.diagfw.application.view.keys"); //$NON-NLS-1$
		p.hideView(keysView);
		// reading immobilizer Status
		readImmobilizerStatus();

		final String[] ids = { "com.quaterio.diagfw.application.view.keys" }; //$NON-NLS-1$

		return ids;
	}
	
	/** readImmobilizer status and displays on View. */
	public void readImmobilizerStatus(){
		/** To Read Anti theft Status While opening the key Menu. */
		Display.getDefault().asyncExec(new Runnable(){
			@Override
			public void run() {
					boolean containsECM = projectContainsECM();
					// Without an engine control module device there is nothing to read, so nothing
					// is queried.
					if (!containsECM)
						return;
					String antiTheftvalue = getAntiTheftValue();
					// The OTX read runs only in VCI mode and only when the value is "Unknown",
					// ignoring case; null, empty or any other value skips it.
					if ((VciSourceProvider.INSTANCE != null) && VciSourceProvider.INSTANCE.isVciMode()
							&& (antiTheftvalue != null) && !antiTheftvalue.isEmpty() && antiTheftvalue.equalsIgnoreCase("Unknown")) { //$NON-NLS-1$
						try {
							// Runs the OTX procedure getAntiTheftStatus for all project devices,
							// then has the keys view enable or disable its anti-theft button.
							IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("getAntiTheftStatus", //$NON-NLS-1$
											ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
							KeysView.instance.enableDisableAntiThefButton();
						} catch (TaskException e) {
							// Both failure types are logged and not rethrown, so the button update
							// after the call is skipped.
							LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for read anti-theft status.", e); //$NON-NLS-1$
						} catch (InterpretationFailures e) {
							LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for read anti-theft status.", e); //$NON-NLS-1$
						}
					}
				}
		});
	}
	/** To check project contains ECM. */
	private boolean projectContainsECM() {
		// The first device whose logical link name contains "EngineControlModule" ends the scan
		// with true; an empty device list gives false.
		for (Iterator<Device> iterator = ProjectHandler.INSTANCE.getProject().getAllDevices().iterator(); iterator.hasNext();) {
			Device d = iterator.next();
			if (d.getLogicalLinkName().contains("EngineControlModule")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
	private String getAntiTheftValue() {
		
		IObservableValue wbObs = SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
		FilteredObservableValue vvObs = null;
		IObservableValue ecm = null;
		// The first element of the topology selection decides which observable chain is built, and
		// the cast expects a structured selection.
		Object selectedObj = ((IStructuredSelection) TopologyView.getTopologySelection()).getFirstElement();

			if( (selectedObj instanceof Vehicle) ||(selectedObj instanceof VCI)){
	
				// For a Vehicle or VCI selection, the workbench selection is narrowed to VCI
				// before the engine control module device beneath it is looked up by the regex.
				vvObs = ObservableFactory.createClassFilter(wbObs, VCI.class);
				ecm = ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observeDetail(vvObs);
				
				
			}else if (selectedObj instanceof Device) {
	
				// For a Device selection, the chain is narrowed to Device instead.
				vvObs = ObservableFactory.createClassFilter(wbObs, Device.class);
				ecm = ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observeDetail(vvObs);
	
			}
		String antiTheftValue = null;
		// Any other selection leaves ecm null, so null is returned and the caller skips the OTX
		// read.
		if (null != ecm) {

			// Reads the model value "PA_Valueofimmobilizerstate" from the matched engine control
			// module observable.
			antiTheftValue = (String) ObservableFactoryImpl.INSTANCE.getDataFromModel("PA_Valueofimmobilizerstate", //$NON-NLS-1$
					ecm);
		}

		return antiTheftValue;
	}
}
