/*
 * Shows the current CDID values in a read-only CdidFDMComposite. The constructor derives the
 * read-only flag from the filter of this view's navigation element. createContent then, in that
 * mode, remembers the first active VCI and builds the composite with this view's own
 * DataBindingContext. bind() must follow createContent, since it forwards to that composite.
 * setFocus marks the CDID tab as active in SummaryView and StatisticsView, records the active part
 * id, and re-lays out the saved parent.
 */
package com.quaterio.diagfw.application.brp.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.application.view.StatisticsView;
import com.quaterio.diagfw.application.view.SummaryView;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * The read-only CDID view.
 */
public class CdidReadOnlyView extends AbstractViewPart {
	
	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------
	
	/** The ID of this view. */
	public final static String ID = "com.quaterio.diagfw.application.view.cdidReadOnly"; //$NON-NLS-1$
	
	/** The instance of this view. */
	public static CdidReadOnlyView INSTANCE = new CdidReadOnlyView();
	
	
	//-------------------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------------------
	
	
	private CdidFDMComposite cdidROComposite;
	/**
	 * The composite is created and bound with this context.
	 */
	private final DataBindingContext dbc = new DataBindingContext();
	VCI activeVci = null;
	private Composite composite;
	boolean cdidViewReadOnly;
	boolean cdidView;
	
	
	
	
	//-------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------
	
	public CdidReadOnlyView() {
		super();
		// In case of read only only valid/activated VCI can be used for communication
		Filter filter = NavigationSelectionProvider.INSTANCE.findNavElementById(CdidReadOnlyView.ID).getFilter();
		// True only when the navigation element has a filter and that filter reports itself valid.
		// A missing filter counts as not read-only.
		cdidViewReadOnly = (filter!=null)&&filter.isValid();	
	}
	
	protected Control createContent(final Composite parent) {
		// Kept so setFocus can re-lay out the same parent.
		composite = parent;
		if (cdidViewReadOnly){
			for (final VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
				// Only the first active VCI is kept. If none is active, or the view is not
				// read-only, activeVci stays null.
				if(vci.isActive()){
					activeVci = vci;// remember the first active VCI
					break;
				}
			}
		}
		parent.setLayout(new GridLayout(1, false));
		cdidROComposite = new CdidFDMComposite(parent, SWT.READ_ONLY, dbc, Messages.get().labelActualValues);

		return parent;
	}
	
	/**
	 * The outer loop follows the order of Constants.cdidDeviceList, so the earliest list entry
	 * found in any device's logical link name wins, and the list entry itself is returned. With a
	 * list of "A", "B" and devices named "xB" and "yA", the result is "A". It returns null when no
	 * device matches or there are no devices.
	 */
	protected String getDeviceLogicalLinkName (){
		EList<Device> deviceList = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (String cdidDevice : Constants.cdidDeviceList) {
			for (Device device : deviceList) {
				if(device.getLogicalLinkName().contains(cdidDevice)){
					return cdidDevice;
				}
			}
		}
		return null;
	}
	
	@Override
	public void bind() {
		super.bind();
		// Relies on createContent having run, because cdidROComposite is only assigned there.
		cdidROComposite.bind(dbc);
	}
	
	/** {@inheritDoc} */
	@Override
	public void setFocus() {
		
		// Clear flag of selecting tab
		StatisticsView.isStatViewActivated = false;
		// Clears the vehicle tab flag and sets the CDID flag, so SummaryView treats this view as
		// the active tab.
		SummaryView.isVehicleTabActivated = false;
		SummaryView.isCdidViewActivated = true;
		DiagnosticApplication.trackSummaryPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
		// layout(true) makes the parent recompute its children's cached sizes before placing them.
		composite.layout(true);
	}
}
