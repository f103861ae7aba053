/*
 * Supplies the OTX interpreter with adapters on request. getAdapter matches the requested type by
 * exact class identity and returns an HMI, chart component, specification feedback, environment or
 * screen adapter. Any other type falls back to the superclass. The HMI adapter is built once and
 * reused, and each feedback adapter wraps that same instance. New shells and screen containers are
 * parented to the parent shell of a JFace dialog that is never opened.
 */
package com.quaterio.diagfw.diagnosticapi.otx;

import com.jalsazo.otx.interpreter.adapter.EnvironmentAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.ComponentAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.HMIAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.ScreenAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.ScreenValueConnector;
import com.jalsazo.otx.interpreter.adapter.specification.SpecificationFeedBackAdapter;
import com.jalsazo.otx.interpreter.commonAdapter.hmi.SpecificationFeedBackAdapterHMI;
import com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.component.SwtInterpreterComponent;
import com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.component.SwtJFreeChartComponent;
import com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.xwt.XWTAdapterImpl;
import com.jalsazo.otxExecuter.endpoint.executer.manager.helper.WSOtxInterpreterHelperLocal;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the class which used to delegate the DiagnosticAPI OTX events to the
 * corresponding HMI events. This is the entry point for OTX feedback
 * 
 *
 */
public class InterpreterCompositeAdapter extends WSOtxInterpreterHelperLocal {

	/**
	 * Null until an HMI or feedback adapter is first requested, then reused.
	 */
	private HMIAdapter hmiAdapt;

	/**
	 * Returned unchanged for EnvironmentAdapter requests and passed to the HMI adapter.
	 */
	private EnvironmentAdapter environmentAdapter;

	public InterpreterCompositeAdapter(String programmID,
			EnvironmentAdapter environmentAdapter, RuntimeManagerLocal rtMan) {
		super(programmID, null, rtMan);
		this.environmentAdapter = environmentAdapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// Compares Class objects with ==, so a subtype or supertype of these interfaces is not
		// matched here and goes to super.getAdapter.
		if (HMIAdapter.class == adapter) {
			return (T) getHMIAdapter();
		}

		if (ComponentAdapter.class == adapter) {
			// Under RAP this returns a no-op adapter whose buildComponent reports false. On other
			// SWT platforms it returns a JFreeChart-backed component. Both are new objects per
			// call.
			return (T) ("rap".equals(SWT.getPlatform()) ? 
			 /*
			 * No chart components are available for RAP, so no component
			 * is built there.
			 */
			new ComponentAdapter() { // null-object pattern
						@Override
						public boolean buildComponent(Object parent,
								ScreenValueConnector screenValueConnector) {
							return false;
						}
					} :

					new SwtInterpreterComponent(new SwtJFreeChartComponent()));
		}
		if (SpecificationFeedBackAdapter.class == adapter) {
			// A new wrapper on every call, around the shared HMI adapter.
			return (T) new SpecificationFeedBackAdapterHMI(getHMIAdapter());
		}

		if (EnvironmentAdapter.class == adapter) {
			return (T) environmentAdapter;
		}

		if (ScreenAdapter.class == adapter) {
			// A new stub on every call, with only getParentContainer overridden.
			return (T) createScreenAdapter();
		}

		return super.getAdapter(adapter);
	}

	private ScreenAdapter createScreenAdapter() {
		return new ScreenAdapter.Stub() {
			@Override
			public Composite getParentContainer(String screenName) {
				// we use the parent shell of a dialog as container here
				return new MyMessageDialog().getParentShell();
			}
		};
	}

	private HMIAdapter getHMIAdapter() {
		if (hmiAdapt == null) {
			hmiAdapt = new XWTAdapterImpl(environmentAdapter) {
				@Override
				protected Shell retrieveShell() {
					// create the shell under the dialog parent shell and
					// carry over the image of the super shell.
					MyMessageDialog dialog = new MyMessageDialog();
					Shell parentModalShell = dialog.getParentShell();
					// The base shell supplies only the style bits and image for the new child
					// shell.
					Shell superShell = super.retrieveShell();
					Shell shell = new Shell(parentModalShell,
							superShell.getStyle());
					shell.setImage(superShell.getImage());
					return shell;
				}
			};
		}
		return hmiAdapt;
	}

	/**
	 * Exposes getParentShell, which JFace declares protected, so the adapters above can call it.
	 */
	static class MyMessageDialog extends MessageDialog {
		public MyMessageDialog(Shell parentShell, String dialogTitle,
				Image dialogTitleImage, String dialogMessage,
				int dialogImageType, String[] dialogButtonLabels,
				int defaultIndex) {

			super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
					dialogImageType, dialogButtonLabels, defaultIndex);

		}

		public MyMessageDialog() {
			// Empty title and message, no buttons and default index -1. The dialog only serves to
			// obtain a parent shell.
			this(null, "", null, "", MessageDialog.INFORMATION, new String[0], -1);
		}

		@Override
		public Shell getParentShell() {
			return super.getParentShell();
		}
	}
}
