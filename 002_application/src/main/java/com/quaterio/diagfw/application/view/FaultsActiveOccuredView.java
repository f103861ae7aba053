package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.FreezeFrame;

import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.internal.databinding.observable.EmptyObservableList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * DTC view displaying list of Trouble Code in a table.
 */
public class FaultsActiveOccuredView extends FaultsView {

	// --------------------------------------
	// Statics
	// --------------------------------------
	private static final Logger LOGGER = Logger.getLogger(FaultsActiveOccuredView.class.getName());
	// --------------------------------------
	// application members
	// --------------------------------------
	public static FaultsActiveOccuredView INSTANCE;
	/**
	 * Id of dtc view
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.faults.active";

	/**
	 * Each new view overwrites INSTANCE, so the static field refers to the most recently
	 * constructed one.
	 */
	public FaultsActiveOccuredView() {
		FaultsActiveOccuredView.INSTANCE = this;
		
	}
	@Override
	protected Control createContent(final Composite parent) {
		// The ID is set before delegating, so it is already in place while the base class builds
		// the content.
		super.setID(ID);
		return super.createContent(parent);
	}
	// --------------------------------------
	// Application methods
	// --------------------------------------	
	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START,"START - bind ... ");
		// The base bindings are set up first. The freeze frame binding below uses dtcTablesource
		// from the base class as its source.
		super.bind();
		
		// we need a target for FreezeFrame-Table-binding, too
		LOGGER.log(LoggerUtils.INTER,"... binding freeze frame table to DTC table ...");
		IViewerObservableValue ffTableTarget=ViewerProperties.input().observe(freezeFrameTable.getTreeViewer());

		// the selected DTC is converted into the properties of its first freeze frame

		LOGGER.log(LoggerUtils.INTER,"binding values from DTC table to FreezFrame table ...");
		// null stays null. A DTC with at least one freeze frame maps to the properties of its
		// first frame only; later frames are never shown. Anything else gives an empty list.
		dbc.bindValue(ffTableTarget, dtcTablesource, null, new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				// return null if no dtc selected
				if (value == null)
					return null;
				// return freeze frame properties of first freezer frame
				if (value instanceof DTC) {
					EList<FreezeFrame> freezeFrames = ((DTC) value)
							.getFreezeFrames();
					
					if (freezeFrames != null) {
						if (!freezeFrames.isEmpty()) {
							return EMFObservables.observeList(Realm
									.getDefault(),
									((DTC) value).getFreezeFrames()
											.get(0),
									DtcPackage.Literals.FREEZE_FRAME__PROPERTIES);
						}
					}
				}


				return new EmptyObservableList(Realm.getDefault());
			}
		});
		LOGGER.log(LoggerUtils.END,"END - bind.");
	}
	@Override
	public TableViewerWidget createDtcTable(final Composite parent, final String id) {
		LOGGER.log(LoggerUtils.START,"START - createDtcTable ...");
		// create viewer and layout
		TableViewerWidget tableViewerWidget=super.createDtcTable(parent, FaultsActiveOccuredView.ID + ".dtc");
		// add additional filter
		tableViewerWidget.getViewer().addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Elements that are not DTCs are always hidden. This filter applies on top of any
				// filters the base table already has.
				if (element instanceof DTC) {
					// show only DTCs with status 1, 2, 7 or 9
					if (((DTC) element).getStatus() == 1
							|| ((DTC) element).getStatus() == 2
							|| ((DTC) element).getStatus() == 7
							|| ((DTC) element).getStatus() == 9) {
						return true;
					} else
						return false;
				}
				return false;
			}
		});
		LOGGER.log(LoggerUtils.END,"END - createDtcTable.");
		return tableViewerWidget;
	}
	
	/**
	 * Handle the GUI observers and focus different GUI elements
	 */
	@Override
	public void setFocus() {
		// reset the tracked faults view id
		DiagnosticApplication.trackFaultsViewActiveId="";
		// remember id of the currently active part
		DiagnosticApplication.trackSettingPerspectiveActiveId=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();		
		
		
	}
}
