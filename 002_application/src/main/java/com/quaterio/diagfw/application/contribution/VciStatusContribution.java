/*
 * Shows the active VCI in a disabled toolbar text field and activates the VCI chosen through that
 * field. An EMF adapter reacts when a project VCI's active flag becomes true. It then writes the
 * VCI type into the text's data and a display string into the text on the UI thread. The text's
 * modify listener reads that data back and marks the VCI with the matching type active and all
 * others inactive, closing the report when the type changes. The text widget is static, so
 * resetText and updateVCIText act on the most recently created control.
 */
package com.quaterio.diagfw.application.contribution;

import com.quaterio.appfw.databinding.adapter.AdapterAdder;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class VciStatusContribution extends WorkbenchWindowControlContribution {

	private Object previousSelection;
	/**
	 * Cleared on the first type match in the modify listener; later matches set
	 * isSelectionChanged, which nothing in this class resets.
	 */
	static boolean isFirstTime = true;
	public static boolean isSelectionChanged = false;
	
	public static volatile VciStatusContribution INSTANCE = null;

	private static final Logger LOGGER = Logger.getLogger(VciStatusContribution.class.getName());
	
	protected Adapter adapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {

			super.notifyChanged(notification);
			// Only activation updates the text; a VCI becoming inactive is ignored here.
			if (notification.getFeature() == CorePackage.Literals.VCI__ACTIVE && notification.getNewValue() == Boolean.TRUE) {
				if (notification.getNotifier() instanceof VCI) {
					final VCI vci = (VCI) notification.getNotifier();
					// The UI update is posted to the display thread; it runs after the current
					// call returns, reading the static text field.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							
							// Skipping when the data already equals the type ends the loop in
							// which modifyText's setActive(true) triggers this adapter again.
							if (text.getData()==null || !text.getData().equals(vci.getType())) {
								// CAN VCIs show their name; all other VCIs show their type.
								if (vci.getType().equals("CAN")) {
									
									// Data is set before setText because setText fires the modify
									// listener, which reads the data to decide which VCI to
									// activate.
									text.setData(vci.getType());
									text.setText(vci.getName());
								}
								else
								{
									
									text.setData(vci.getType());
									String textFileNameData = vci.getType();
									int lengthOfText = textFileNameData.length();
									// Types longer than 51 characters are cut to 43 characters
									// plus the fixed 8-character suffix, so a 60-character type is
									// shown as exactly 51 characters.
									if(lengthOfText>51)
									{	
										textFileNameData= textFileNameData.substring(0, 43);
										textFileNameData= textFileNameData.concat("...buds2");
									}
									text.setText(textFileNameData);
								}
															
							}
						}
					});
				}
			}

		}

	};

	/**
	 * Registered on the project in createControl and removed when the parent composite is
	 * disposed.
	 */
	protected Adapter vciAddRemoveAdapter = new AdapterAdder(adapter,CorePackage.Literals.PROJECT__VCIS);

	private static Text text;
	
	
	public VciStatusContribution() {
		INSTANCE=this;
	}

	@Override
	protected Control createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		// Listener is on the parent, so the adapter stays attached until the parent itself is
		// disposed.
		parent.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent disposeEvent) {
				ProjectHandler.INSTANCE.getProject().eAdapters().remove(vciAddRemoveAdapter);
			}

		});
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		container.setLayout(layout);

		text = new Text(container, SWT.NONE);
		// Disabled so the user cannot type into it; its content changes only through setText.
		text.setEnabled(false);
		text.setData("org.eclipse.e4.ui.css.id", "VCIStatusInfo");
		text.setSize(510, -1);
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER)
				.grab(true, true).minSize(510, 22)
				.applyTo(text);

		ProjectHandler.INSTANCE.getProject().eAdapters().add(vciAddRemoveAdapter);
		// The VCIs already in the project (the start-up VCI may come before this control) are taken
		// in as VciSourceProvider takes them, and the active one is shown as if it had just become active.
		vciAddRemoveAdapter.notifyChanged(new ENotificationImpl(null, Notification.ADD_MANY, CorePackage.Literals.PROJECT__VCIS,
				null, ProjectHandler.INSTANCE.getProject().getVcis()));
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				adapter.notifyChanged(new ENotificationImpl((InternalEObject) vci, Notification.SET, CorePackage.Literals.VCI__ACTIVE, false, true));
			}
		}
		// The initial updates above were posted with asyncExec, so their setText runs after this
		// listener is attached and the listener sees them.
		text.addModifyListener(new ModifyListener() {
			

			@Override
			public void modifyText(ModifyEvent e) {
				try{
					Object data = e.widget.getData();

					if (data != null) {
						// The report is closed only when the VCI type differs from the last type
						// the listener saw.
						if (previousSelection == null || !previousSelection.equals(data)) {
							ProjectManagementView.closeReport();
						}
						previousSelection = data;
						for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
							if (vci.getType().equals(data.toString())) {
								vci.setActive(true);								
								if(!isFirstTime)
								{
									isSelectionChanged=true;		
								}
								isFirstTime=false;
							}
							else
							{
								vci.setActive(false);
							}
								
						}

					}
		}
	
				catch(Exception ex){
					// The exception is not passed to the logger, and any VCIs not reached in the
					// loop keep their previous active state.
					LOGGER.log(LoggerUtils.ERROR,"ERROR in VciStatusContribution-modifyText() ");
				}
			}
		});

		return container;

	}
	
	/**
	 * setText("") with null data still fires the modify listener, which then changes no VCI.
	 */
	public static void resetText() {
		if (text != null && !text.isDisposed()) {
			text.setData(null);
			text.setText("");
		}
	}

	/**
	 * Same display rules as the adapter, but without shortening long types; a null VCI clears the
	 * field.
	 */
	public void updateVCIText(final VCI vci) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (vci == null) {
					text.setData(null);
					text.setText("");
				}
				else{
				if(text.getData()==null||!text.getData().equals(vci.getType())){
					if (vci.getType().equals("CAN")) {
						
						text.setData(vci.getType());
						text.setText(vci.getName());
					}
					else
					{
						
						text.setData(vci.getType());
						text.setText(vci.getType());
						
					}
				}
				
		}
	}
	});
	}
}
