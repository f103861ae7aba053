package com.quaterio.diagfw.diagnosticapi.otx;

import asam.d.MCDException;

import com.jalsazo.otx.beans_1_0_0.Declaration;
import com.jalsazo.otx.beans_1_0_0.OtxDocument;
import com.jalsazo.otx.beans_1_0_0.Procedure;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.OtxProject;
import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.otx.interpreter_1_0_0.InterpreterSession;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.link.WLink;
import com.jalsazo.otxExecuter.shared.IOtxExecuterLocal;
import com.jalsazo.rtmanager.client.srv.OtxExecuterService;
import com.jalsazo.rtmanager.shared.data.elements.RtLink;
import com.quaterio.diagfw.diagnosticapi.TaskException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Executes a single OTX procedure with a given input. The calling thread is waiting to the OTX interpreter process the
 * procedure. A new instane of this object shall be created for a single execution i.e. within one thread.
 */
public class OTXExecuter {

	/** Session of the OTX interpreter */
	InterpreterSession session;

	private IOtxExecuterLocal interpreterApi;
	private IFD_Adapter adapterXWT;
	private Map<String, String> contextVariables;
	private OtxExecuterService service;
	/**
	 * Shared by all OTXExecuter instances and never reset here; it is only set to false at class
	 * load.
	 */
	public static boolean isOTXRunning = false;
	/**
	 * Shared by all instances: counts running jobs whose procedure is not one of the four names
	 * listed in OtxJob.run.
	 */
	public static AtomicInteger NoOfOtxRunningOtherThanCyclic = new AtomicInteger(0);
	private static final Logger LOGGER = Logger.getLogger(OTXExecuter.class.getName());

	/**
	 * Constructor
	 * 
	 * @param service
	 * @param xwtInterpreterCompositeAdaper
	 */
	public OTXExecuter(final OtxExecuterService service, final IFD_Adapter xwtInterpreterCompositeAdaper) {
		this.adapterXWT = xwtInterpreterCompositeAdaper;
		this.service = service;
	}

	/**
	 * Creates a local instance of the interpreter api and an empty set of context variables.
	 * 
	 * @throws TaskException
	 */
	public void init() throws TaskException {
		try {
			// init() must run before setContextVariable or execute, because contextVariables and
			// interpreterApi stay null until then. The cause of a failure is only logged, not
			// attached to the TaskException.
			interpreterApi = service.createLocalInstance(new File("context.properties"));
			contextVariables = new HashMap<String, String>();
		} catch (Exception e) {
			LOGGER.info("Failed to create local OTxService! " + e);
			throw new TaskException("OtxService creation failed!");
		}

	}

	public void setContextVariable(final String name, final String value) {
		contextVariables.put(name, value);
	}

	public void clearContextVariables() {
		contextVariables.clear();
	}

	/**
	 * Eclipse job that runs one procedure. A failure is stored in exception[0] instead of the
	 * returned status, so the waiting caller can rethrow it. run always returns OK_STATUS.
	 */
	class OtxJob extends Job {

		OtxProject otxProject;
		String sequenceName;
		ParameterChangedListener listener;
		ParameterValue[] input;
		String otxName;
		final Exception[] exception = new Exception[1];

		public OtxJob(final OtxProject otxProject, final String sequenceName, final ParameterChangedListener listener,
				final ParameterValue... input) {
			super(new StringBuilder("OtxScreen ").append(sequenceName).toString());
			// Picks the job family matched in belongsTo. A name containing "readVoltageAndShot"
			// gives ShotOtxSequence. A non-null name without "getToolBar" and "testerPresent"
			// gives OtxScreen. Anything else, including null, gives OtxSequence.
			if (sequenceName != null && (sequenceName.toString().contains("readVoltageAndShot"))) {
				otxName = "ShotOtxSequence";
			} else if ((sequenceName != null) && (!(sequenceName.toString().contains("getToolBar"))) && (!(sequenceName.toString().contains("testerPresent")))) {
				otxName = "OtxScreen";
			} else {
				otxName = "OtxSequence";
			}
			this.otxProject = otxProject;
			this.sequenceName = sequenceName;
			this.listener = listener;
			this.input = input;
		}

		@Override
		protected IStatus run(final IProgressMonitor monitor) {
			try {
				// Increment and decrement use the same name test, so the counter returns to its
				// prior value even when execute throws.
				if (!(sequenceName.equals("com.specifics.Api#testerPresent"))
						&& !(sequenceName.equals("com.specifics.Api#getKeyStatus"))
						&& !(sequenceName.equals("com.specifics.Api#detectVehicleVoltageLow"))
						&& !(sequenceName.equals("com.specifics.Api#getVehicleVoltage"))) {
					NoOfOtxRunningOtherThanCyclic.getAndIncrement();
				}
				execute(monitor, otxProject, sequenceName, listener, input);
			} catch (Exception e) {
				exception[0] = e;
			} catch (ThreadDeath td) {
				LOGGER.log(Level.FINEST, "Error while killing thread", td);
			} finally {
				if (!(sequenceName.equals("com.specifics.Api#testerPresent"))
						&& !(sequenceName.equals("com.specifics.Api#getKeyStatus"))
						&& !(sequenceName.equals("com.specifics.Api#detectVehicleVoltageLow"))
						&& !(sequenceName.equals("com.specifics.Api#getVehicleVoltage"))) {
					NoOfOtxRunningOtherThanCyclic.getAndDecrement();
				}
			}
			return Status.OK_STATUS;
		}

		@Override
		public boolean belongsTo(final Object otxJob) {
			// Only a family object equal to otxName matches.
			if (otxName.equals(otxJob)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * @param otxProject
	 *            otxProject
	 * @param sequenceName
	 *            procedures Name
	 * @param listener
	 *            parameterChangeListener
	 * @param input
	 *            parameters
	 * @throws TaskException
	 * @throws InterpretationFailures
	 */
	public void execute(final OtxProject otxProject, final String sequenceName, final ParameterChangedListener listener,
			final ParameterValue... input) throws TaskException, InterpretationFailures {
		// job.execute via SWT dispatch
		final Display display = Display.getDefault();
		// An array, so the anonymous listener can set it. display.wake() lets the loop below
		// recheck it.
		final boolean[] done = new boolean[] { false };

		final OtxJob job = new OtxJob(otxProject, sequenceName, listener, input);

		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(final IJobChangeEvent event) {
				done[0] = true;
				display.wake();
			}
		});
		job.schedule();

		// Blocks the caller until the job's done listener fires, dispatching SWT events meanwhile.
		while (true) {
			synchronized (done) {
				if (done[0]) {
					break;
				}
			}
			try {
				if (display != null && display.readAndDispatch()) {
					display.sleep();
				}
			} catch (Exception e) {
				// If dispatching throws, poll the job state every 100 ms until it leaves RUNNING,
				// then recheck done.
				LOGGER.log(Level.FINEST, "Error during executing job.", e);
				while (job.getState() == Job.RUNNING) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						LOGGER.log(Level.FINEST, "sleep interrupted");
					}
				}
			}
		}

		// Job failures are wrapped in TaskException. Messages containing
		// "LLAlreadyUsedInAnotherApplication" are always rethrown. Others are dropped only if
		// their text contains "threaddeath" in any case.
		if (job.exception[0] != null) {
			if (job.exception[0].getMessage() != null
					&& job.exception[0].getMessage().contains("LLAlreadyUsedInAnotherApplication")) {
				throw new TaskException(job.exception[0]);
			} else if (!(job.exception[0].toString().toLowerCase().contains("threaddeath"))) {
				throw new TaskException(job.exception[0]);
			}
		}

	}

	/**
	 * Initializes the interpreter session. An internal lock ensures, that only one session can run at a time within a
	 * single instance. <br>
	 * Use {@link InterpreterSession} API as described in OTX Interpreter API doc.
	 * 
	 * @param monitor
	 *            the progress monitor of the job
	 * @param otxProject
	 *            the project containing the procedure
	 * @param sequenceName
	 *            the qualified name of the procedure to be executed (i.e. contains namespace and procedure name)
	 * @param listener
	 *            parameterChangeListener
	 * @param input
	 *            the input values
	 * @throws TaskException
	 * @throws InterpretationFailures
	 *             throws this exception when execution has stopped before finish e.g.exception or due to killing.
	 * @see #execute(ParameterValue[])
	 * @see #killExecution()
	 */
	protected void execute(final IProgressMonitor monitor, final OtxProject otxProject, final String sequenceName,
			final ParameterChangedListener listener, final ParameterValue... input) throws TaskException,
			InterpretationFailures {
		List<ParameterValue> inputList = null;
		long startOTX = System.currentTimeMillis();
		try {
			// A non-null session means a run is already active in this instance.
			synchronized (this) {
				inputList = new ArrayList<ParameterValue>();
				if (session != null) {
					throw new TaskException("OtxExecution is running");
				}

				final Procedure mainProc;
				// Expects "namespace#procedure". For example, "com.specifics.Api#getKeyStatus"
				// gives namespace "com.specifics.Api" and procedure "getKeyStatus". Without '#',
				// indexing [1] throws ArrayIndexOutOfBoundsException, and any parts after a second
				// '#' are ignored.
				String[] docProcString = sequenceName.split("#");
				String targetNamespace = docProcString[0];
				String procName = docProcString[1];
				// Labelled block: break main leaves it on the first match and guarantees mainProc
				// is assigned. Falling through means nothing matched.
				main: {
					for (OtxDocument doc : otxProject.getDocuments()) {
						if (targetNamespace.equals(doc.getTargetNameSpace())) {

							for (Procedure proc : doc.getProcedures()) {
								if (procName.equals(proc.getName())) {
									inputList = getInputParams(proc.getParameterDeclartionMap().entrySet(), input);
									mainProc = proc;
									break main;
								}
							}
						}
					}
					throw new TaskException("No procedure with name '" + sequenceName + "' found!");
				}

				session = interpreterApi.createSession(mainProc, listener, adapterXWT);
				session.addParameterChangedListener(listener);
				// Stored variables are set before the auto-added BV_ variables, so an auto-added
				// one with the same name wins.
				for (String key : contextVariables.keySet()) {
					session.setContextVariable(key, contextVariables.get(key));
				}
				autoAddContextVariables(sequenceName, input);
				String msg = "Input executing  procQName:" + sequenceName + " input:" + Arrays.deepToString(input);
				LOGGER.info(msg);
				// Context variables apply to one execution only. If the lookup above fails first,
				// they are kept for the next call.
				contextVariables.clear();
				execute(inputList.toArray(new ParameterValue[inputList.size()]));
				LOGGER.finest("Output:" + Arrays.deepToString(input));
			}
		} catch (InterpretationFailures e) {
			LOGGER.info("OTX2 Interpretation failed! for " + sequenceName);
			throw e;
		} finally {
			// Always cleared, even on failure, so isRunning turns false and this instance can run
			// again.
			synchronized (this) {

				session = null;
			}
			LOGGER.info("End OTX executing");
		}
		// Timing is logged only when the run completes without an exception.
		long endOTX = System.currentTimeMillis();
		LOGGER.log(Level.FINEST, "*****  Performance ***** - Executing OTX " + sequenceName + ": "
				+ (endOTX - startOTX) + "ms");
		LOGGER.log(Level.FINEST, "");
	}

	// Sets a context variable "BV_..." = true for each selected com channel
	protected void autoAddContextVariables(final String sequenceName, final ParameterValue[] input) {
		boolean found = false;
		for (ParameterValue parameterValue : input) {
			if (parameterValue.getName().equalsIgnoreCase("selectedComChannels")) {
				@SuppressWarnings("unchecked")
				WMap<String, RtLink> selectedComChannels = (WMap<String, RtLink>) parameterValue.getValue();
				for (Map.Entry<String, RtLink> rtLinkList : selectedComChannels.entrySet()) {
					WLink rtLink = (WLink) rtLinkList.getValue();
					try {
						String baseVariant = rtLink.getMCD().getDbObject().getShortName().replace("LL_", "BV_");
						session.setContextVariable(baseVariant, "true");
						found = true;
						LOGGER.finer("Set context variable for " + baseVariant + "=true");
					} catch (MCDException e) {
						LOGGER.log(Level.FINEST, "Error while reading short name of rtLink.", e);
						LOGGER.info("Adding context variable for : " + input + " failed!");
					}
				}
			}
		}
		// False when no such input exists, the map is empty, or every link failed.
		if (!found) {
			LOGGER.finest("OTX sequence " + sequenceName
					+ " is not conform to default parameter setting -> no context variables set");
		}
	}

	/**
	 * Result order follows the declaration set, not the input array. Names match ignoring case.
	 * Undeclared inputs are dropped, and several inputs matching one declaration are all kept.
	 */
	private List<ParameterValue> getInputParams(final Set<Map.Entry<String, Declaration>> set, final ParameterValue[] input) {
		List<ParameterValue> inputList = new ArrayList<ParameterValue>();
		for (Map.Entry<String, Declaration> parameter : set) {
			for (ParameterValue inputParameter : input) {
				if (inputParameter.getName().equalsIgnoreCase(parameter.getKey())) {
					inputList.add(inputParameter);
				}
			}
		}
		return inputList;
	}

	/**
	 * Executes the OTX procedure and waits until the interpreter has finished the execution. <br>
	 * 
	 * @param input
	 * @throws InterpretationFailures
	 * @see InterpreterSession#run(ParameterValue...)
	 */
	private void execute(final ParameterValue... input) throws InterpretationFailures {
		session.run(input);
	}

	/**
	 * Kills the running interpreter session with all (local) instances of the {@link IOtxExecuterLocal} API.
	 */
	public synchronized void killExecution() {
		// Does nothing when no session is active. Otherwise also kills every local interpreter
		// instance.
		if (session != null) {
			session.stop();
			interpreterApi.killAll();
		}
	}

	public synchronized boolean isRunning() {
		if (session != null) {
			return true;
		}
		return false;
	}
}
