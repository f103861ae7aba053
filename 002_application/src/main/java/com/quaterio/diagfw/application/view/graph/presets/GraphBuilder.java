/*
 * Opens a dialog showing one preset graph composite chosen by its class name, and offers static
 * helpers that bind device data records to text fields. build creates an ExtendableDialog whose
 * createControl either places the ScmGraph01Composite graph directly or asks createGraphControl
 * for a scrolled wrapper sized per graph group. Both paths end in getNewGraphDialog, which
 * instantiates the matching composite and attaches a mouse-wheel focus listener. The dialog,
 * scrolledComposite and control fields hold the widgets of the latest call and are overwritten
 * each time, so every user of the shared EINSTANCE sees the same values. bind and
 * bindDataRecordData link a Text to a data record value reached through the workbench selection,
 * and setCustomDataRecordsForVCM writes a formatted double into a string record.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.view.DatabindingViewPart;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Utility class to build Graph page
 * 
 * 
 * 
 */
public class GraphBuilder extends DatabindingViewPart {

	/**
	 * single instance of graph builder class
	 */
	public static final GraphBuilder EINSTANCE = new GraphBuilder();

	/**
	 * Set by build and handed out by getDialog; each build replaces it.
	 */
	ExtendableDialog dialog;
	ScrolledComposite scrolledComposite;
	/**
	 * Last graph composite made by getNewGraphDialog; the wheel listener reads this field when it
	 * fires, so a later call changes which control it focuses.
	 */
	Control control;
	/**
	 * Set to true in build just before the dialog opens; this class never sets it back to false.
	 */
	public static boolean isOpen = false;


	public void build(final String graphReferenceId, final String name,
			final String description) {
		
		// The anonymous subclass delays graph creation until the dialog builds its control area,
		// which is why name and description are final captures.
		dialog = new ExtendableDialog(null) {
			/**
			 * create the dialog control
			 */
			@Override
			protected Control createControl(final Composite parentComposite) {

				setTitle(name);
				setMessage(description);
				// This id is matched with getName ignoring case and gets no ScrolledComposite; the
				// graph is parented directly on the dialog composite.
				if (ScmGraph01Composite.class.getName().equalsIgnoreCase(
						graphReferenceId)) {
					return getNewGraphDialog(parentComposite, graphReferenceId,
							description);
				} else {
					// createGraphControl compares ids with case-sensitive equals, so an id that
					// matched a class here only by ignoring case lands in its default 850 by 675
					// branch.
					return createGraphControl(graphReferenceId,
							parentComposite, description);

				}
			}
		};
		// Set before open so the flag is already true while the dialog is running.
		isOpen = true;
		dialog.open();

	}

	/**
	 * Creates graph control and encapsulates to scrollable composite
	 * 
	 * All the elements are kept in scrollable composite in place of a normal
	 * composite
	 * 
	 * @param graphReferenceId
	 * @param parentComposite
	 * @param description
	 * @return
	 */
	public Control createGraphControl(String graphReferenceId,
			Composite parentComposite, String description) {
		// For these top-level classes getCanonicalName equals getName; this group gets only
		// SWT.BORDER, without the H_SCROLL and V_SCROLL styles of the other branches.
		if (graphReferenceId.equals(EcmFuelTrimGraph01Composite.class
				.getCanonicalName())
				|| graphReferenceId.equals(DpsGraph02Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(IbrGraph01Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(ClusterGraph02Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(EcmGraph01Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(DpsGraph01Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(IbrGraph02Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(ScmGraph01Composite.class
						.getCanonicalName())) {

			 // The wrapper is the parent of the graph, which ScrolledComposite.setContent requires
			 // of its content.
			 scrolledComposite = new ScrolledComposite(parentComposite,
					SWT.BORDER);
			// Grabbing in both directions lets the wrapper fill the dialog's grid cell.
			GridDataFactory.fillDefaults().grab(true, true)
					.applyTo(scrolledComposite);

			 scrolledComposite.setContent(getNewGraphDialog(scrolledComposite,
					graphReferenceId, description));

			 // Because both expand flags are set below, the content is stretched to the viewport
			 // but never below 850 by 500; smaller viewports scroll instead.
			 scrolledComposite.setMinSize(850, 500);

		} else if (graphReferenceId.equals(VcmGraph01Composite.class
				.getCanonicalName())
				|| graphReferenceId.equals(VcmGraph02Composite.class
						.getCanonicalName())
				|| graphReferenceId.equals(VcmGraph03Composite.class
						.getCanonicalName())) {
			// The three VCM graphs need the tallest minimum, 875 pixels.
			scrolledComposite = new ScrolledComposite(parentComposite,
					SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			GridDataFactory.fillDefaults().grab(true, true)
					.applyTo(scrolledComposite);

			scrolledComposite.setContent(getNewGraphDialog(scrolledComposite,
					graphReferenceId, description));

			scrolledComposite.setMinSize(850, 875);
		} else {
			// Every other id, including one no composite matches, falls here with an 850 by 675
			// minimum.
			scrolledComposite = new ScrolledComposite(parentComposite,
					SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			GridDataFactory.fillDefaults().grab(true, true)
					.applyTo(scrolledComposite);

			scrolledComposite.setContent(getNewGraphDialog(scrolledComposite,
					graphReferenceId, description));

			scrolledComposite.setMinSize(850, 675);
		}
		// The setMinSize values above only take effect because both expand flags are on.
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		// Scroll bars then appear only while the viewport is smaller than the minimum size.
		scrolledComposite.setAlwaysShowScrollBars(false);
		
		return scrolledComposite;

	}

	/**
	 * Creates a new graph control as per the graph reference ID
	 * 
	 * @param parentComposite
	 * @param graphReferenceId
	 * @param description
	 * @return the created graph control
	 */
	public Control getNewGraphDialog(final Composite parentComposite,
			final String graphReferenceId, final String description) {
		// Reset so no composite from an earlier call is reused; if no branch below matches,
		// control stays null and the getShell call afterwards throws NullPointerException.
		control = null;
		// Branches are tried in order with case-insensitive class-name matching; the first match
		// wins and every composite is created with style 0.
		if (ClusterGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph01Composite(parentComposite, 0,
					description);
			control.setFocus();
		} else if (ClusterGraph02Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph02Composite(parentComposite, 0,
					description);
			control.setFocus();
		} else if (EcmGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new EcmGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (EcmGraph02Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new EcmGraph02Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (IbrGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new IbrGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (DpsGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new DpsGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (EcmFuelTrimGraph01Composite.class.getName()
				.equalsIgnoreCase(graphReferenceId)) {
			// The fuel trim composite is the only one given the inherited dbc binding context,
			// and, like TcmAdvancedComposite, it is not focused after creation.
			control = new EcmFuelTrimGraph01Composite(parentComposite, 0, dbc,
					description);
		} else if (EcmGraph03Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new EcmGraph03Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (ClusterGraph03Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph03Composite(parentComposite, 0,
					description);
			control.setFocus();
		} else if (ClusterGraph04Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph04Composite(parentComposite, 0,
					description);
			control.setFocus();
		} else if (EcmGraph04Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new EcmGraph04Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (TcmGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new TcmGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (VcmGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new VcmGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (ScmGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ScmGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		} else if (TcmAdvancedComposite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new TcmAdvancedComposite(parentComposite, 0, description);
		} else if (VcmGraph02Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new VcmGraph02Composite(parentComposite, 0, description);
			control.setFocus();
		}else if (DpsGraph02Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new DpsGraph02Composite(parentComposite, 0, description);
			control.setFocus();
		}else if (IbrGraph02Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new IbrGraph02Composite(parentComposite, 0, description);
			control.setFocus();
		}else if (FdmGraph01Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new FdmGraph01Composite(parentComposite, 0, description);
			control.setFocus();
		}else if (VcmGraph03Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new VcmGraph03Composite(parentComposite, 0, description);
			control.setFocus();
		}else if (ClusterGraph05Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph05Composite(parentComposite, 0,
					description);
			control.setFocus();
		}
		else if (ClusterGraph09Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph09Composite(parentComposite, 0,
					description);
			control.setFocus();
		}
		else if (ClusterGraph08Composite.class.getName().equalsIgnoreCase(
				graphReferenceId)) {
			control = new ClusterGraph08Composite(parentComposite, 0,
					description);
			control.setFocus();
		}
		// Focus and the wheel listener go to the first child of the shell hosting the graph, not
		// to the graph itself; each call registers another listener.
		final Control d=control.getShell().getChildren()[0];
		d.setFocus();
		d.addMouseWheelListener(new MouseWheelListener() {
			
			@Override
			public void mouseScrolled(MouseEvent e) {
				// Scrolling the wheel moves focus back to the graph, except for the fuel trim
				// composite, matching its construction without setFocus.
				if (!(control instanceof EcmFuelTrimGraph01Composite)) {
					control.setFocus();
				}

			}
		});
		return control;
	}

	/**
	 * Does nothing
	 */
	@Override
	public void createPartControl(Composite parent) {
	}

	/**
	 * Does nothing
	 */
	@Override
	public void setFocus() {
	}

	/**
	 * Return the current extendable dialog
	 * 
	 * @return
	 */
	public ExtendableDialog getDialog() {
		// Null until build has run once.
		return dialog;
	}
	
	/**
	 * Sets the first data record of the device whose name contains parameter, case-sensitively, to
	 * doubleValue with two decimals, e.g. 3.14159 becomes "3.14"; entries with null names are
	 * skipped, a non-matching device is left unchanged, and a match that is not a StringValue
	 * throws ClassCastException.
	 */
	public static void setCustomDataRecordsForVCM(DoubleValueImpl doubleValue,String parameter,Device device) {
		for(DataRecordValue<?>  dataRecordValue:device.getAllDataRecordValues())
		{
			if(dataRecordValue!=null&&dataRecordValue.getName()!=null)
			{
				if(dataRecordValue.getName().contains(parameter))
				{
					((StringValue)dataRecordValue).setValue(String
							.format("%1$.2f", doubleValue.getValue()));
					// Stopping here means only the first matching record is written.
					break;
				}
			}
			
		}
	}

	/**
	 * Chains workbench selection, VCI filter, device by logical link name, data record by
	 * parmeterName and its value attribute into text; binded is passed by value, so setting it
	 * inside does not reach the caller, who must track whether binding already happened.
	 */
	public static void bind(Text text, String parmeterName,
			boolean binded,final String logicaLinkName) {
		IObservableValue wbObs = SelectionHelper.INSTANCE
				.getWorkbenchSelectionObservable();
		// Each call makes its own context, which owns the binding it creates.
		DataBindingContext dbc = new DataBindingContext();
		// No binding is made when there is no selection observable or binded is already true.
		if (wbObs != null && !binded) {
			FilteredObservableValue vciObservable = ObservableFactory
					.createClassFilter(wbObs, VCI.class);
			IObservableValue ecmObservable = ObservableFactory
					.createDeviceObservable(logicaLinkName).observeDetail(
							vciObservable);
			bindDataRecordData(ObservableFactory
					.createDataRecordValuesObservable(parmeterName),
					CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
					ecmObservable, dbc, text, new UpdateValueStrategy() {
						// Appending "" hands the Text a String in every case; a null result
						// becomes the text "null".
						@Override
						public Object convert(Object value) {
							return super.convert(value) + "";
						}
					});
			binded = true;
		}
	}

	/**
	 * Observes the given attribute on whatever data record ecmObservable currently yields and
	 * binds it to the text of whereToPutValue.
	 */
	public static void bindDataRecordData(
			IEMFValueProperty observable,
			EAttribute whichValueToObserve,
			IObservableValue ecmObservable,
			DataBindingContext dbc,
			Text whereToPutValue,
			org.eclipse.core.databinding.UpdateValueStrategy uvsModel2Target) {

		IObservableValue observableSource = observable.value(
				whichValueToObserve).observeDetail(ecmObservable);
		ISWTObservableValue observableTarget = org.eclipse.jface.databinding.swt.SWTObservables
				.observeText(whereToPutValue);

		// Arguments are target first, then model; the null target-to-model strategy selects the
		// default update policy, so edits in the Text are pushed to the model too.
		dbc.bindValue(observableTarget, observableSource, null,
				uvsModel2Target);
	}

}
