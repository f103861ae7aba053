/*
 * Reports whether a given VCI is in use and recomputes this when the VCI's used flag changes in
 * the model. calculate turns the flag into the string "true" or "false". isRelevant reacts only to
 * VCI__VCI_USED notifications, and only while a workbench window is active.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * observer for the health status observable.
 */
public class HealthStatusObservableForVCI extends VCIObservableImpl
{
	private VCI vci=null;
	public static final String ID = "com.quaterio.diagfw.application.view.health";
	public HealthStatusObservableForVCI(VCI vci)
	{
		super(vci);
		// The VCI is kept here as well, so getVCI returns the instance passed to the constructor.
		this.vci = vci;
	}

	public Object getValueType()
	{
		return Boolean.class;
	}

	@Override
	protected Object calculate()
	{
		if(vci.isVciUsed())
			return "true";
		else
			return "false";
	}

	/**
	 * Get notification whenever the VCI used state changes
	 */
	@Override
	protected boolean isRelevant(Notification notification)
	{
		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (null != activeWorkbenchWindow)
		{
			IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
			page.getPerspective().getId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.startup");
			if (CorePackage.Literals.VCI__VCI_USED == notification.getFeature())
					
			{
				return true;
			}
		}
		return false;
	}
	

	@Override
	public VCI getVCI()
	{
		return vci;
	}

}
