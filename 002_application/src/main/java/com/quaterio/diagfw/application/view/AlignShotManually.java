/*
 * Dialog in which the user reads an offset for each of eight positions through a diagnostic
 * sequence, averages the readings as angles and writes the result back to the devices. Each Read
 * button calls getTheValueFromOtxAndDisplayOnLabel on the UI thread, which stores a Double per
 * position in averageAlignOffset. Calculate turns that map into the truncated string
 * valueToDsiplay, and the default button sends that string. Meanwhile bind starts a background job
 * that polls a shot and voltage string from the first active VCI every REFRESH_TIME_IN
 * milliseconds and posts it to two labels through Display.asyncExec. Close calls unbind, which
 * stops that polling and any jobs in the "ShotOtxSequence" family before the dialog is cancelled.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * State lives in instance fields shared by the SWT listeners and the polling job. The widgets are
 * created in createDialogArea, so they stay null until the dialog is opened.
 */
public class AlignShotManually extends Dialog {
	/**
	 * Set in the constructor to each newly built dialog, so it refers to the most recently
	 * constructed one.
	 */
	public static AlignShotManually eInstance;
	private static final Logger LOGGER = Logger.getLogger(AlignShotManually.class.getName());
	
	/**
	 * Latest successful reading per position, keyed 1 to 8. Reading a position again replaces its
	 * entry and a failed read removes it, so the map holds at most eight values. Calculate
	 * averages whatever values are present, in any order.
	 */
	HashMap<Integer, Double> averageAlignOffset = new HashMap<Integer, Double>();
	Label pos1Value, pos2Value, pos3Value, pos4Value, pos5Value, pos6Value, pos7Value, pos8Value, averageValue, shotValue, lblAverage,
	circuitValue, successMessage;
	/**
	 * Polling job, created lazily by bind. It reschedules itself after each run until unbind
	 * cancels it, or until runJob cancels it once the labels are disposed.
	 */
	Job shotJob;
	/**
	 * Average exactly as shown in averageValue, cut to two decimals when longer. It is null until
	 * Calculate runs and again after Clear All, and buttonPressed refuses to store while it is
	 * null.
	 */
	String valueToDsiplay;
	
	/**
	 * Delay in milliseconds passed to Job.schedule between polling runs, so the shot and voltage
	 * labels refresh about every 100 ms plus the time each read takes.
	 */
	protected static final int REFRESH_TIME_IN = 100;
	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public AlignShotManually(Shell parentShell) {
		super(parentShell);
		eInstance = this;
	}

	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// Six columns. The empty Labels below only fill grid cells, so each position row comes out
		// as blank, name, value and Read button in columns 1 to 4, with columns 5 and 6 left
		// empty.
		container.setLayout(new GridLayout(6, false));
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// Spans all six columns, so status text such as errors and the working notice wraps across
		// the full width. heightHint reserves room for wrapped lines.
		GridData gd_composite = new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1);
		gd_composite.heightHint = 55;
		composite.setLayoutData(gd_composite);
		
		successMessage = new Label(composite, SWT.WRAP);
		successMessage.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		successMessage.setText("");
		
		// Seven fillers: six make a blank row, and the seventh takes column 1 of the first
		// position row.
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label pos1Label = new Label(container, SWT.WRAP);
		GridData gd_pos1Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos1Label.widthHint = 100;
		gd_pos1Label.heightHint = 25;
		pos1Label.setLayoutData(gd_pos1Label);
		pos1Label.setText(Messages.get().position+" "+1);
		
		pos1Value = new Label(container, SWT.NONE);
		pos1Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos1Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos1Value.widthHint = 100;
		gd_pos1Value.heightHint = 25;
		pos1Value.setLayoutData(gd_pos1Value);
		
		Button pos1Btn = new Button(container, SWT.NONE);
		GridData gd_pos1Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos1Btn.heightHint = 25;
		gd_pos1Btn.widthHint = 100;
		pos1Btn.setLayoutData(gd_pos1Btn);
		pos1Btn.setText(Messages.get().read);
		// Each Read button passes its own value label and its 1-based position, which becomes the
		// key in averageAlignOffset.
		pos1Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos1Value, 1);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		
		// These three fillers take columns 5 and 6 of this row and column 1 of the next, so the
		// next position starts again in column 2. The same pattern follows every position.
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label pos2Label = new Label(container, SWT.WRAP);
		GridData gd_pos2Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos2Label.heightHint = 25;
		gd_pos2Label.widthHint = 100;
		pos2Label.setLayoutData(gd_pos2Label);
		pos2Label.setText(Messages.get().position+" "+2);
		
		pos2Value = new Label(container, SWT.NONE);
		pos2Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos2Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos2Value.heightHint = 25;
		gd_pos2Value.widthHint = 100;
		pos2Value.setLayoutData(gd_pos2Value);

		Button pos2Btn = new Button(container, SWT.NONE);
		GridData gd_pos2Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos2Btn.widthHint = 100;
		pos2Btn.setLayoutData(gd_pos2Btn);
		pos2Btn.setText(Messages.get().read);
		pos2Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos2Value, 2);
				
				
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label pos3Label = new Label(container, SWT.WRAP);
		GridData gd_pos3Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos3Label.heightHint = 25;
		gd_pos3Label.widthHint = 100;
		pos3Label.setLayoutData(gd_pos3Label);
		pos3Label.setText(Messages.get().position+" "+3);
		
		pos3Value = new Label(container, SWT.NONE);
		pos3Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos3Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos3Value.widthHint = 100;
		gd_pos3Value.heightHint = 25;
		pos3Value.setLayoutData(gd_pos3Value);
		
		Button pos3Btn = new Button(container, SWT.NONE);
		GridData gd_pos3Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos3Btn.heightHint = 25;
		gd_pos3Btn.widthHint = 100;
		pos3Btn.setLayoutData(gd_pos3Btn);
		pos3Btn.setText(Messages.get().read);
		pos3Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos3Value, 3);
				
			}

			public void widgetDefaultSelected(SelectionEvent e) {


			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label pos4Label = new Label(container, SWT.WRAP);
		GridData gd_pos4Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos4Label.widthHint = 100;
		gd_pos4Label.heightHint = 25;
		pos4Label.setLayoutData(gd_pos4Label);
		pos4Label.setText(Messages.get().position+" "+4);
		
		pos4Value = new Label(container, SWT.NONE);
		pos4Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos4Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos4Value.heightHint = 25;
		gd_pos4Value.widthHint = 100;
		pos4Value.setLayoutData(gd_pos4Value);
		
		Button pos4Btn = new Button(container, SWT.NONE);
		GridData gd_pos4Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos4Btn.widthHint = 100;
		gd_pos4Btn.heightHint = 25;
		pos4Btn.setLayoutData(gd_pos4Btn);
		pos4Btn.setText(Messages.get().read);
		pos4Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos4Value, 4);
								

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label pos5Label = new Label(container, SWT.WRAP);
		GridData gd_pos5Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos5Label.heightHint = 25;
		gd_pos5Label.widthHint = 100;
		pos5Label.setLayoutData(gd_pos5Label);
		pos5Label.setText(Messages.get().position+" "+5);
		
		pos5Value = new Label(container, SWT.NONE);
		pos5Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos5Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos5Value.widthHint = 100;
		gd_pos5Value.heightHint = 25;
		pos5Value.setLayoutData(gd_pos5Value);
		
		Button pos5Btn = new Button(container, SWT.NONE);
		GridData gd_pos5Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos5Btn.heightHint = 25;
		gd_pos5Btn.widthHint = 100;
		pos5Btn.setLayoutData(gd_pos5Btn);
		pos5Btn.setText(Messages.get().read);
		pos5Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos5Value, 5);
								

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);

		Label pos6Label = new Label(container, SWT.WRAP);
		GridData gd_pos6Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos6Label.widthHint = 100;
		gd_pos6Label.heightHint = 25;
		pos6Label.setLayoutData(gd_pos6Label);
		pos6Label.setText(Messages.get().position+" "+6);
		
		pos6Value = new Label(container, SWT.NONE);
		pos6Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos6Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos6Value.heightHint = 25;
		gd_pos6Value.widthHint = 100;
		pos6Value.setLayoutData(gd_pos6Value);
		
		Button pos6Btn = new Button(container, SWT.NONE);
		GridData gd_pos6Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos6Btn.widthHint = 100;
		gd_pos6Btn.heightHint = 25;
		pos6Btn.setLayoutData(gd_pos6Btn);
		pos6Btn.setText(Messages.get().read);
		pos6Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos6Value, 6);


			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);

		Label pos7Label = new Label(container, SWT.WRAP);
		GridData gd_pos7Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos7Label.heightHint = 25;
		gd_pos7Label.widthHint = 100;
		pos7Label.setLayoutData(gd_pos7Label);
		pos7Label.setText(Messages.get().position+" "+7);
		
		pos7Value = new Label(container, SWT.NONE);
		pos7Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos7Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos7Value.widthHint = 100;
		gd_pos7Value.heightHint = 25;
		pos7Value.setLayoutData(gd_pos7Value);
		
		Button pos7Btn = new Button(container, SWT.NONE);
		GridData gd_pos7Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos7Btn.heightHint = 25;
		gd_pos7Btn.widthHint = 100;
		pos7Btn.setLayoutData(gd_pos7Btn);
		pos7Btn.setText(Messages.get().read);
		pos7Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos7Value, 7);

				

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);

		Label pos8Label = new Label(container, SWT.WRAP);
		GridData gd_pos8Label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos8Label.widthHint = 100;
		gd_pos8Label.heightHint = 25;
		pos8Label.setLayoutData(gd_pos8Label);
		pos8Label.setText(Messages.get().position+" "+8);
		
		pos8Value = new Label(container, SWT.NONE);
		pos8Value.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_pos8Value = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos8Value.heightHint = 25;
		gd_pos8Value.widthHint = 100;
		pos8Value.setLayoutData(gd_pos8Value);
		
		Button pos8Btn = new Button(container, SWT.NONE);
		GridData gd_pos8Btn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_pos8Btn.widthHint = 100;
		gd_pos8Btn.heightHint = 25;
		pos8Btn.setLayoutData(gd_pos8Btn);
		pos8Btn.setText(Messages.get().read);
		pos8Btn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				getTheValueFromOtxAndDisplayOnLabel(pos8Value, 8);
								

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				

			}
		});
				
		// Nine fillers: columns 5 and 6, a full blank row, then column 1, so the average row lines
		// up under the position rows.
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		lblAverage = new Label(container, SWT.WRAP);
		GridData gd_lblAverage = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblAverage.widthHint = 100;
		gd_lblAverage.heightHint = 25;
		lblAverage.setLayoutData(gd_lblAverage);
		lblAverage.setText(Messages.get().average);
		
		averageValue = new Label(container, SWT.NONE);
		averageValue.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_averageValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_averageValue.heightHint = 25;
		gd_averageValue.widthHint = 100;
		averageValue.setLayoutData(gd_averageValue);
		
		Button btnCalculate = new Button(container, SWT.NONE);
		GridData gd_btnCalculate = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnCalculate.widthHint = 100;
		gd_btnCalculate.heightHint = 25;
		btnCalculate.setLayoutData(gd_btnCalculate);
		btnCalculate.setText(Messages.get().calculate);
		btnCalculate.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				

				successMessage.setText(Messages.get().workingPleaseWait);
				
				double averageSin = 0, averageCos = 0;
				
				// Snapshot of the current readings. With no readings both sums stay 0 and atan2(0,
				// 0) is 0, so the dialog shows and keeps 0.0 as the average.
				ArrayList<Double> averageAlignOffsetList = new ArrayList<Double>(averageAlignOffset.values());
				
				// circular mean of the offsets, which are given in units of PI
				for (double d : averageAlignOffsetList) {
					
					averageSin += Math.sin(d * Math.PI);
					averageCos += Math.cos(d * Math.PI);
				
				}

				// atan2 returns radians in [-PI, PI], so dividing by PI gives [-1, 1]. For
				// readings 0.5 and 0.7 the sums are 1 + 0.809 and 0 - 0.588, and atan2 gives about
				// 1.885, which yields 0.6, the same as the plain mean. Near the wrap the result
				// differs: 0.9 and -0.9 give 1 here, not 0.
				double averageSum = Math.atan2(averageSin, averageCos) / Math.PI;
				
				// Exactly 1 is the only value atan2/PI can reach at or above 1. Mapping it to -1
				// keeps the result in [-1, 1), so the 0.9 and -0.9 example ends as -1.
				if(averageSum >= 1)
					averageSum = averageSum -2;
				
				// toPlainString avoids exponent notation. A tiny result such as 1.0E-5 becomes
				// 0.000010 and is cut to 0.00 below.
				valueToDsiplay = BigDecimal.valueOf(averageSum).toPlainString();

				// Keeps at most two digits after the point by cutting, not rounding. A value such
				// as 0.6000000000000001 becomes 0.60 and -0.127 becomes -0.12, while 0.5 or -0.5
				// stay whole. The text stored later is the same truncated text that is shown.
				if(valueToDsiplay.length() >= 5 && valueToDsiplay.contains("."))
				{
					
					averageValue.setText(valueToDsiplay.substring(0, valueToDsiplay.indexOf(".")+3));
										
					valueToDsiplay = valueToDsiplay.substring(0, valueToDsiplay.indexOf(".")+3);
				}
				else
					averageValue.setText(valueToDsiplay);
				
				successMessage.setText("");
				

			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		Button btnNewButton = new Button(container, SWT.NONE);

		GridData gd_btnNewButton = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnNewButton.heightHint = 25;
		gd_btnNewButton.widthHint = 100;
		btnNewButton.setLayoutData(gd_btnNewButton);
	    btnNewButton.setText(Messages.get().clearAll);
		
	    btnNewButton.addSelectionListener(new SelectionListener() {
			
			// Resets every value label, the status line, the readings and the stored average, so
			// Store Average is refused until Calculate runs again. The shot and voltage labels are
			// left to the polling job.
			public void widgetSelected(SelectionEvent e) {
				pos1Value.setText("");
				pos2Value.setText("");
				pos3Value.setText("");
				pos4Value.setText("");
				pos5Value.setText("");
				pos6Value.setText("");
				pos7Value.setText("");
				pos8Value.setText("");
				averageValue.setText("");
				successMessage.setText("");
				averageAlignOffset.clear();
				valueToDsiplay = null;
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				
				
			}
		});
				
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);

		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label voltageLabel = new Label(container, SWT.WRAP);
		GridData gd_voltageLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_voltageLabel.widthHint = 200;
		gd_voltageLabel.heightHint = 25;
		voltageLabel.setLayoutData(gd_voltageLabel);
		voltageLabel.setText(Messages.get().systemCircuitVoltage);
		
		circuitValue = new Label(container, SWT.NONE);

		circuitValue.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_circuitValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_circuitValue.heightHint = 25;
		gd_circuitValue.widthHint = 100;
		circuitValue.setLayoutData(gd_circuitValue);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Label shotLabel = new Label(container, SWT.NONE);
		GridData gd_shotLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_shotLabel.heightHint = 25;
		gd_shotLabel.widthHint = 200;
		shotLabel.setLayoutData(gd_shotLabel);
		shotLabel.setText(Messages.get().shotOffset);
		
		shotValue = new Label(container, SWT.NONE);

		shotValue.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_shotValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_shotValue.widthHint = 100;
		gd_shotValue.heightHint = 25;
		shotValue.setLayoutData(gd_shotValue);
		
		// Polling starts only after shotValue and circuitValue exist, because runJob writes to
		// them.
		bind();
		
		return container;
	}
	
	/**
	 * Runs the "readCurrentStep" sequence on all project devices and blocks the calling UI thread
	 * until the read returns. Only a Double result is shown and recorded for the position. Any
	 * other result type, TaskException or InterpretationFailures leaves valueOf null, and the
	 * finally block then drops that position from the average.
	 */
	protected void getTheValueFromOtxAndDisplayOnLabel(final Label label, final Integer position)
	{
		successMessage.setText(Messages.get().workingPleaseWait);
		String valueOf = null;

		try {
			Object result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue(
					"readCurrentStep",
					ProjectHandler.INSTANCE.getProject().getAllDevices(),false);

			if(result instanceof Double)
			{
				valueOf = String.valueOf(result);
				
				label.setText(valueOf);

				successMessage.setText("");
				
				// Keyed by position, so reading position 3 twice keeps only the second value.
				averageAlignOffset.put(position, (Double)result);
			}
			
		} catch (TaskException e) {
			
			LOGGER.log(LoggerUtils.ERROR,"ERROR - executing OTX sequence for reading single value and adding it to table", e);
			
			successMessage.setText(Messages.get().errorWhileTryingToReadTheValue);
		}
		catch(InterpretationFailures e)
		{
			LOGGER.log(LoggerUtils.ERROR,"ERROR - executing OTX sequence for reading single value and adding it to table", e);
			
			successMessage.setText(Messages.get().errorWhileTryingToReadTheValue);	

		}
		finally
		{
			// valueOf is set only on the Double path. After an exception or an unexpected result
			// type, this removes the position, so an earlier value for it no longer counts in the
			// next Calculate.
			if(valueOf == null)
			{
				averageAlignOffset.remove(position);
			}
		}

		

	}

	/**
	 * Configure the shell.
	 * @param shell
	 */
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		String name = Messages.get().alignShotManually;
		
		shell.setText(name);	
	}

	/**
	 * Create contents of the button bar.
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is relabelled as store average and made the default button. buttonPressed handles it
		// without closing the dialog.
		createButton(parent, IDialogConstants.OK_ID,
				Messages.get().storeAverage, true);

		createButton(parent, IDialogConstants.CANCEL_ID,
				Messages.get().close, false);
			
	}
	@Override
	protected void buttonPressed(int buttonId) {
		
		// The OK path never calls okPressed, so the dialog stays open after storing and the user
		// can read and store again.
		if (buttonId == IDialogConstants.OK_ID) {
			
			// Checks the calculated string, not the readings, so Calculate must run after the last
			// Clear All before anything is written.
			if(valueToDsiplay == null)
			{
				successMessage.setText(Messages.get().averageCannotBeEmpty);
			}
			else
			{
				HashMap<String, String> list = new HashMap<String, String>();
				// The sequence receives the average under this key, as the exact text shown in
				// averageValue, for example -0.12.
				list.put("ManuallValue", valueToDsiplay);
								
				try {
					IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("writeAlignShotManuallyValue", list, ProjectHandler.INSTANCE.getProject().getAllDevices());
					
					successMessage.setText(Messages.get().changesHasBeenWrittenSuccessfully);	
				} catch (TaskException e1) {
					LOGGER.log(LoggerUtils.ERROR, "Error at executing writeAlignShotManuallyValue: "+e1);
					
					// Shows only the text between "OtxErrorException:" and "XPath", or the whole
					// message when either is missing. 18 is the
					// length of "OtxErrorException:", so the prefix itself is skipped.
					successMessage.setText(otxErrorText(e1));	

				} catch (InterpretationFailures e1) {
					LOGGER.log(LoggerUtils.ERROR, "Error at executing writeAlignShotManuallyValue: "+e1);
					
					successMessage.setText(otxErrorText(e1));	

				}							
			}
		}
		else if (IDialogConstants.CANCEL_ID == buttonId)
		{
			// Stops the polling and shot jobs before the dialog closes. unbind sleeps about 1.1
			// seconds, blocking the UI thread for that time.
			unbind();
			cancelPressed();
		}		
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(660, 547);
	}

	/**
	 * With no message it falls back to the exception's toString. For example, "x
	 * OtxErrorException: Value out of range XPath /a" gives "Value out of range".
	 */
	private static String otxErrorText(Throwable e) {
		String message = e.getMessage();
		if (message == null)
			return String.valueOf(e);
		int start = message.indexOf("OtxErrorException:");
		int end = message.indexOf("XPath");
		// end < start + 18 also catches an XPath that appears only before the prefix, so substring
		// never receives an end that lies before its start.
		if (start < 0 || end < start + 18)
			return message.trim();
		return message.substring(start + 18, end).trim();
	}
	
	public void bind()
	{
		// currentJob() is non-null only when bind runs inside a job. Called from the UI thread,
		// the first call therefore creates the polling job, and later calls reuse it and only
		// schedule it again.
		if(shotJob == null && Job.getJobManager().currentJob() == null )
		{
			shotJob = new Job("UpdateShotValues") {
				protected IStatus run(IProgressMonitor monitor) {
	
					runJob();
					// Cancellation is checked after the read, so a cancel issued during a long
					// read stops the loop instead of scheduling another run.
					if (monitor.isCanceled())
						return Status.CANCEL_STATUS;
					shotJob.schedule(REFRESH_TIME_IN);
					return Status.OK_STATUS;
				}
			};
		}

		shotJob.schedule(REFRESH_TIME_IN);
	}
	
	protected void runJob()
	{
				// Runs on the job thread. getValue returns empty text when VCI mode is off, when
				// no active VCI yields a String, or when the read fails, and then nothing is
				// posted.
				final String value = getValue();

				if(value != null && ! value.isEmpty() && shotValue != null && circuitValue != null)
				{
					Display display = Display.getDefault();
 
					if(display != null)
					{
						// Widgets may only be touched on the UI thread, so the update is queued
						// with asyncExec and carries the final value captured here.
						display.asyncExec(new Runnable() {
	
							@Override
							public void run() {
								
								// Disposal is re-checked at run time because the dialog may close
								// between queueing and running. Disposed labels cancel the polling
								// job, which ends the loop even when unbind was never called.
								if(shotValue != null && circuitValue != null && !shotValue.isDisposed() && ! circuitValue.isDisposed())
								{
									// Splits at the first space. For "12.5 13.8", shotValue gets
									// "12.5 " with the trailing space and circuitValue gets "
									// 13.8" with the leading space.
									shotValue.setText(value.substring(0, value.indexOf(" ")+1));				
									circuitValue.setText(value.substring(value.indexOf(" "), value.length()));
								}
								else{
									
									if(shotJob != null)
									{
										shotJob.cancel();
									}
									
									LOGGER.warning("Labels are disposed");
								}
							}
						});
					}
				}
				
	}
		
	protected String getValue()
	{
		try {
			// Reads only in VCI mode and only active VCIs, in list order. The first active VCI
			// whose result is a String wins, and later ones are not read.
			if(VciSourceProvider.INSTANCE.isVciMode()){				
				EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
				for (VCI vci : vcis) {
					if(vci.isActive()){
						Object result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue(
								"readVoltageAndShot",vci.getAllDevices(),false);
	
						if(result instanceof String)
						{
							return (String) result;
						}
					}
				}	
			}
			// Empty text makes runJob skip the update, so the labels keep the last value they
			// showed.
			return "";
		} catch (TaskException e) {
			
			// This code runs on the job thread, so the n/a text is posted to the UI thread.
			// Returning empty afterwards stops runJob from overwriting it.
			Display.getDefault().asyncExec(new Runnable() {
				
				@Override
				public void run() {
					if (!shotValue.isDisposed() && !circuitValue.isDisposed()) {
						shotValue.setText(Messages.get().na);
						circuitValue.setText(Messages.get().na);
					}
				}
			});
			LOGGER.log(LoggerUtils.ERROR, "Error executing OTX for reading single string value.", e);
			return "";
		} catch (InterpretationFailures e) {
			Display.getDefault().asyncExec(new Runnable() {
				
				@Override
				public void run() {
					if (!shotValue.isDisposed() && !circuitValue.isDisposed()) {
						shotValue.setText(Messages.get().na);
						circuitValue.setText(Messages.get().na);
					}
				}
			});
			LOGGER.log(LoggerUtils.ERROR, "Error executing OTX for read single string value.", e);
			return "";
		}	
	}
	
/**
 * Cancels the polling job, then waits one second so a run already in progress can finish its read,
 * since Job.cancel only flags a running job and does not interrupt it.
 */
public void unbind()
	{
		if(shotJob != null)
		{
			shotJob.cancel();

			try{
				Thread.sleep(1000);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}


			IJobManager jobMan = Job.getJobManager();

			// find returns the jobs whose belongsTo accepts this family object. Jobs outside that
			// family keep running.
			Job[] jobArray = jobMan.find("ShotOtxSequence");

			if(jobArray.length != 0)
			{
				try
				{
					
					for (Job job : jobArray) {

						// sleep only affects jobs that are still waiting. A job already running is
						// then cancelled and, if its thread is still alive, interrupted and
						// stopped directly.
						job.sleep(); 
						job.cancel();

						if(job.getThread() != null && job.getThread().isAlive())
						{
							job.getThread().interrupt();
							job.getThread().stop();
						}
					}
				}catch (Exception e) {

					LOGGER.log(Level.FINEST,
							"Exception while closing otx screen", e);
				}
				catch(ThreadDeath te){
					LOGGER.log(Level.FINEST,
							"Error while killing thread", te);
				}
			}

			try
			{
				// Gives the stopped jobs another 100 ms before control returns to buttonPressed
				// and the dialog is cancelled.
				Thread.sleep(100);
			}catch (InterruptedException e) {

				LOGGER.log(Level.FINEST,
						"Exception while thread sleep", e);
			}
		}

	}
}
