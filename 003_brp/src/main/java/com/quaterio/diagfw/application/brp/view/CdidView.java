/*
 * Shows the CDID data of the engine control module in a read-only panel and, when this view's
 * navigation filter is valid, also an editable panel with two write buttons. Each button takes a
 * value from the editable panel and passes it through ExecuteOTXWithDialogFromOTX to the BRP
 * diagnostic API, along with all project devices. Afterwards it reloads the panel bindings and
 * redraws the topology device parts. All bindings share one DataBindingContext. The constructor
 * fixes the cdidView flag, and createContent and bind both branch on it, so createContent has to
 * run before bind.
 */
package com.quaterio.diagfw.application.brp.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.CdidHexToInteger;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.application.view.StatisticsView;
import com.quaterio.diagfw.application.view.SummaryView;
import com.quaterio.diagfw.application.view.topology.DeviceNodeEditPart;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class CdidView extends AbstractViewPart {
	
    public static final String ID = "com.quaterio.diagfw.application.view.cdid";
	private static final Logger LOGGER = Logger.getLogger(CdidView.class.getName());

    /**
     * Editable panel, created only when cdidView is true; the button listeners read it when
     * clicked, not when they are registered, so it is already assigned by then.
     */
    CdidComposite cdidComposite;
    /**
     * Read-only panel for the actual values; it is created and bound whatever cdidView holds.
     */
    private CdidComposite cdidROComposite;
    
    /**
     * One binding context holds the button bindings made here and is passed to both panels.
     */
    private final DataBindingContext dbc = new DataBindingContext();
    /**
     * Set in createContent to the first active VCI of the project; the engine control module
     * observable is built on this value.
     */
    VCI activeVci = null;
    
    private Composite composite ;
    
    /**
     * Fixed at construction; it decides whether the write buttons and the editable panel exist.
     */
    boolean  cdidView ;
    
    /**
     * Looks up this view's navigation element by ID; the view is editable only when that element
     * has a filter and the filter reports itself valid.
     */
    public CdidView() {
    	Filter filter = NavigationSelectionProvider.INSTANCE.findNavElementById(
				CdidView.ID).getFilter();
		cdidView = filter != null && filter.isValid();
    }

    @Override
    protected Control createContent(Composite parent) {
    	composite = parent ;
    	// The buttons are added before the panels, so as the first children, each spanning both
    	// grid columns, they sit above the panels.
    	if(cdidView){
        
    		Button writeRaweValueButton = new Button(composite, SWT.PUSH);
    		writeRaweValueButton.setFont(Constants.FONT_12);
    		GridDataFactory.fillDefaults()
    				.align(SWT.RIGHT, SWT.BOTTOM).span(2, 1)
    				.applyTo(writeRaweValueButton);
    		writeRaweValueButton.setText(Messages.get().buttonWriteRawValue);
    		writeRaweValueButton.addSelectionListener(new SelectionAdapter() {

    			@Override
    			public void widgetSelected(SelectionEvent e) {
    				// The raw text is read once on the UI thread before the job starts, so the job
    				// works on a fixed string.
    				final String cdid = cdidComposite.getNewRawValueText();
    				ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
    					@Override
    					public void run(IProgressMonitor monitor)
    							throws InvocationTargetException, InterruptedException {
    						try {
    							// Sends the text under the setCDIDRaw name with every device of
    							// the project; SetIsAtLeastOneHealth is called only when this
    							// write does not throw.
    							IDiagnosticAPI_BRP.INSTANCE.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString("setCDIDRaw",
    									cdid, ProjectHandler.INSTANCE.getProject().getAllDevices());
    							VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
    						} catch (TaskException e) {
    							LOGGER.log(LoggerUtils.ERROR, "Error at executing setCDIDRaw: "
    									+ e);
    						} catch (InterpretationFailures e) {
    							LOGGER.log(LoggerUtils.ERROR, "Error at executing setCDIDRaw: "
    									+ e);
    						}
    					}
    				});
    				// After execute returns, the editable panel reloads its bindings and each
    				// device part of the topology viewer redraws; the loop is skipped when the
    				// viewer gives no list.
    				cdidComposite.updateDatabindings();
    				if(TopologyView.getDeivcesFromViewer() != null)
    				{
    				for (DeviceNodeEditPart deviceNodeEditPart : TopologyView.getDeivcesFromViewer()) {
    					deviceNodeEditPart.refreshVisuals();
    					deviceNodeEditPart.refreshDevicePart();
    				}
    			   }
    			}
    		});
    		Button writeSingleValueButton = new Button(composite, SWT.PUSH);
    		writeSingleValueButton.setFont(Constants.FONT_12);
    		GridDataFactory.fillDefaults()
    				.align(SWT.RIGHT, SWT.BOTTOM).span(2, 1)
    				.applyTo(writeSingleValueButton);
    		writeSingleValueButton.setText(Messages.get().buttonWriteSingleValues);
    		writeSingleValueButton.addSelectionListener(new SelectionAdapter() {

    			@Override
    			public void widgetSelected(SelectionEvent e) {
    			 		// Same flow as the raw button, but sends the panel's CDID string under the
    			 		// setCDID name.
    			 		final String cdid = cdidComposite.getCdid();
    					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
    						@Override
    						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    							try {
    								IDiagnosticAPI_BRP.INSTANCE.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString("setCDID", cdid,
    										ProjectHandler.INSTANCE.getProject().getAllDevices());
    								VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
    							} catch (TaskException e) {
    								LOGGER.log(LoggerUtils.ERROR,
    										"Error at executing setCDID: " + e);
    							} catch (InterpretationFailures e) {
    								LOGGER.log(LoggerUtils.ERROR,
    										"Error at executing setCDID: " + e);
    							}
    						}
    					});
    					cdidComposite.updateDatabindings();
    					if(TopologyView.getDeivcesFromViewer() != null)
        				{
    					for (DeviceNodeEditPart deviceNodeEditPart : TopologyView.getDeivcesFromViewer()) {
    						deviceNodeEditPart.refreshVisuals();
    						deviceNodeEditPart.refreshDevicePart();
    					}
    				}
    			}
    		});
    		// The enabled state of both buttons tracks the VCI mode observable.
    		ISWTObservableValue observableButton = SWTObservables.observeEnabled(writeRaweValueButton);
    		IObservableValue observableValue = VciSourceProvider.INSTANCE.getVciModeObservable();
    		dbc.bindValue(observableButton, observableValue);
    		observableButton = SWTObservables.observeEnabled(writeSingleValueButton);
    		// A separate visibility observable for the single-value button, bound further down to
    		// the product check.
    		ISWTObservableValue observableButton2 = SWTObservables.observeVisible(writeSingleValueButton);
    		dbc.bindValue(observableButton, observableValue);
    		
    		// Only the first VCI whose isActive is true is used; any later active ones are
    		// ignored.
    		for(VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()){
    			if(vci.isActive() == true ){
    				activeVci = vci ;
    				break;
    			}
    		}
    		// Observes the device matching .*EngineControlModule.* on the active VCI, and observes
    		// its CDID record value as a detail of that device, so the value follows when the
    		// device changes.
    		IObservableValue deviceObservable = ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observe(activeVci);
    		IObservableValue targetToBind = ObservableFactory.createDataRecordValuesValueObservable("CDID").onDevice(".*EngineControlModule.*").observeDetail(deviceObservable);
    		
    		// The single value button is only visible if the CDID's product id is known in the engineering database
    		dbc.bindValue(observableButton2, targetToBind, null, new UpdateValueStrategy() {
    			@Override
    			public Object convert(Object value) {
    				// Runs on each model-to-target update: the record value is taken as a hex
    				// string and turned into bytes.
    				String engineId = (String)value;
    				// Only the first CDID byte is compared with product ids. It is read as
    				// unsigned, so 0x12 gives 18 and 0x80 gives 128.
    				byte[] cdid = CdidHexToInteger.getInstance().getCdid(engineId);
    				// With no engineering database API the button is hidden.
    				EdbApi edbApi = EdbHandler.INSTANCE.init();
    				if(edbApi != null){
    					EList<Product> listOfEngineIds = edbApi.getEngineeringDb().getProducts();
    					for(Product productCdid:listOfEngineIds){
    						// Returns true at the first product whose id equals the first byte; an
    						// empty product list or one with no match falls through to false.
    						if(productCdid.getId().intValue() == (cdid[0] & 0xFF)){
    							return true;
    						}
    					}
    				}else{
    					return false;
    				}
    				return false;
    			}
    		});
    	}
    	
    	// Two columns of unequal width; the read-only panel is created before the editable one, so
    	// it comes first in the grid.
    	composite.setLayout(new GridLayout (2, false));
        cdidROComposite = new CdidComposite(composite, SWT.READ_ONLY, dbc, Messages.get().labelActualValues);

        if(cdidView){
          cdidComposite = new CdidComposite(composite, SWT.NONE, dbc, Messages.get().labelNewValues);
        }
    	return composite;
    }
    
    @Override
    public void bind() {
        // The panels are bound after the base binding, under the same cdidView test as in
        // createContent, where both panels are created.
        super.bind();
        if(cdidView){
           cdidComposite.bind(dbc);
        }
        cdidROComposite.bind(dbc);
    }
    
    @Override
	public void setFocus() {
    	// Marks this view as the active summary tab by clearing the statistics and vehicle flags
    	// and setting the CDID flag.
    	StatisticsView.isStatViewActivated = false;
    	SummaryView.isVehicleTabActivated = false;
    	SummaryView.isCdidViewActivated = true;
    	// Records the site ID of the workbench's active part.
    	DiagnosticApplication.trackSummaryPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
    	// Forces a relayout of the children; composite is the parent stored by createContent.
    	composite.layout(true);
	}
    
}
