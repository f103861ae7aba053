/*
 * Runs named OTX sequences from an encrypted package to read and act on vehicle devices reached
 * through a runtime connection service. The constructor builds the unit converter and the value
 * parsers, taking each from an extension point when one is registered. It then loads the package
 * with license keys and attaches a state listener to the runtime service; init later builds the
 * interpreter adapter that every OTXExecuter receives. Most read and action methods follow one
 * pattern: build ParameterValue inputs and typed result maps, push the shared context variables,
 * execute one sequence, parse the result into the device model, then run a follow-up sequence that
 * can ask listeners to rescan. Logical links are cached per Device in mapOfLinks until
 * clearAllLinks.
 */
package com.quaterio.diagfw.diagnosticapi.otx;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.otx.beans_1_0_0.Parameter;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.OtxProject;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.ErrorListener;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.FileManager;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.OtxException;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.WinZipAesParameters;
import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter.adapter.EnvironmentAdapter;
import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WList;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.link.WLink;
import com.jalsazo.rtmanager.client.srv.OtxExecuterService;
import com.jalsazo.rtmanager.client.srv.PrefStore;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.client.srv.RTSettings;
import com.jalsazo.rtmanager.shared.RtObjectsManager;
import com.jalsazo.rtmanager.shared.RuntimeManager;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.rtmanager.shared.state.RTState;
import com.jalsazo.rtmanager.shared.state.RtStateListener;
import com.quaterio.diagfw.diagnosticapi.Activator;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.messages.Messages;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.ByteFieldValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DTCValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DeviceParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DoubleValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.IntegerValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.StringValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.TextTableValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.utils.DeviceInfoEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.OdxUnitConverter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.OtxApiUtil;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter.UnitGroup;
import com.quaterio.diagfw.diagnosticapi.utils.DateVersion;
import com.quaterio.diagfw.diagnosticapi.utils.DiagnosticListener;
import com.quaterio.diagfw.diagnosticapi.utils.FileUtils;
import com.quaterio.diagfw.diagnosticapi.utils.OperationsEnum;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.keys.KeysService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Static fields (authLevel, executionModeEnum, the dealer and login strings, the temp package
 * file, the init flag) are shared by every instance. Instance fields hold the project, services,
 * parsers and per-instance context strings.
 */
public class DiagnosticApiOtx implements IDiagnosticAPI {

	/**
	 * Attribute name passed to createExecutableExtension, so the extension's "class" attribute
	 * names the implementation to instantiate.
	 */
	private static final String CLASS = "class"; //$NON-NLS-1$
	/**
	 * Namespace prefix joined to a procedure name to form the sequence id, for example
	 * DIAGNOSTICS_API_PATH + "readDtc" gives "com.diagnostics.Api#readDtc".
	 */
	private static final String DIAGNOSTICS_API_PATH = "com.diagnostics.Api#"; //$NON-NLS-1$
	/**
	 * Name of the single-link input parameter that the per-device sequences expect.
	 */
	private static final String COM_CHANNEL = "comChannel"; //$NON-NLS-1$

	private static final Logger LOGGER = Logger.getLogger(DiagnosticApiOtx.class.getName());
	/**
	 * Method entry is logged at FINE, exit at FINER and errors at INFO, so errors show at default
	 * log settings while tracing needs finer levels.
	 */
	protected static final Level START = Level.FINE;
	protected static final Level END = Level.FINER;
	protected static final Level INTER = Level.INFO;
	/**
	 * Relative to the process working directory; getPtxFile searches it for packages, and its
	 * parent directory is the root handed to OtxProject.
	 */
	protected static final File API_PATH = new File("./OTXData/");

	public static final String PLUGIN_ID = "diagfw";
	public static final String SELECTED_COM_CHANNELS = "selectedComChannels";

	/**
	 * Null until init or initforSimulated runs; every OTXExecuter built afterwards receives it, so
	 * OTX calls made before init get a null adapter.
	 */
	protected IFD_Adapter xwtInterpreterCompositeAdaper;
	/**
	 * Stays null until an initOtxApi overload creates it; scanResource reloads when it is still
	 * null.
	 */
	public OtxProject otxProject;
	public RTConnectionService rtConnectionService;
	/**
	 * Assigned in connectSimulaterRT; initforSimulated throws TaskException while it is null.
	 */
	public RTConnectionService SimulatedRTConnectionService;
	protected OtxExecuterService otxExecuterService;
	/**
	 * Cache of one WLink per Device, created lazily by createWLink and emptied by clearAllLinks.
	 */
	protected Map<Device, WLink> mapOfLinks;
	/**
	 * Set by readAvailableDevices when a scan finds no devices or fails with a link-in-use or
	 * uninitialised-variable error.
	 */
	public static boolean isEmptyDevice = false;
	/**
	 * Once set, getPtxFile returns this copy in the temp directory without scanning API_PATH
	 * again.
	 */
	public static File tempOtxFile;
	public static File tempI2SFile;
	/**
	 * Set to true when the key-list initOtxApi loads a project with at least one document; nothing
	 * shown resets it.
	 */
	public static boolean ptxLoadFlag = false;
	/**
	 * Pushed to every sequence as the AuthLevel context variable; written by setAuthLevel and by
	 * readDtc.
	 */
	public static String authLevel;
	/**
	 * Created once by getSimulatedVCI and returned unchanged afterwards.
	 */
	private static VCI simulatorVCI = null;
	/**
	 * Static, so executeOTXInit runs its sequence at most once per JVM across all instances, and
	 * only after a run that did not throw.
	 */
	private static boolean isOTXinitDone = false;

	@Override
	public void setAuthLevel(String authorizationLevel) {
		authLevel = authorizationLevel;
	}

	/**
	 * Keys whose part before the first '#' is in this list are written to the identification data
	 * of the online EngineControlModuleM3C device instead of to the requested records.
	 */
	public List<String> listOfParamsForATV = Arrays.asList("BRP Assembly Number Revision", "RAW ECU Sw Number",
			"RAW ECU Sw Number Revision", "BRP Hw Number Revision", "BRP Boot Version");

	/**
	 * No-op listener passed to every execute call; parameter changes reported during a run are
	 * ignored.
	 */
	protected ParameterChangedListener paramListener = new ParameterChangedListener() {

		public void parameterChanged(final ParameterValue arg0) {
		}
	};

	protected static final String ERROR_AT_EXECUTING_OTX = "Error at executing OTX.";

	/**
	 * Either an extension-supplied converter or OdxUnitConverter; the default double and integer
	 * parsers share it, so setUnitGroup reaches their conversions.
	 */
	private UnitConverter unitConverter;
	protected UnitGroup unitGroup;
	/**
	 * Static, so setExecutionMode on any instance changes the ExecutionMode context variable for
	 * all of them.
	 */
	protected static ExecutionModeEnum executionModeEnum = ExecutionModeEnum.UNKNOWN;
	/**
	 * These strings are pushed as context variables before each run that calls
	 * operationsBeforeOtxExecution; an empty string is the cleared state.
	 */
	protected String atLeastOneMandatoryValidFW = "";
	protected String vehicle_Model_Number = "";
	protected String isVehicleInLowBatteryState = "";
	protected String CDID_Raw = "";
	protected String isAtLeastOneHealth = "";
	protected String isAtLeastOneChecklist = "";
	protected String IsBootFlag = "";
	protected String BUDS2Features = "";

	private DoubleValueParser doubleValueParser;
	private IntegerValueParser integerValueParser;
	protected DTCValueParser dtcValueParser;
	private StringValueParser stringValueParser;
	private TextTableValueParser textTableValueParser;
	private ByteFieldValueParser byteFieldValueParser;
	private DeviceParser deviceParser;

	protected OtxApiUtil otxApiUtil;

	/**
	 * Executor kept across readDataRecordsNewApproach calls; it is created and initialised on the
	 * first call and reused afterwards.
	 */
	OTXExecuter otxExecuterUpdateMV = null;

	/**
	 * Order matters: the converter must exist before the default numeric parsers are built with
	 * it, the parsers before OtxApiUtil, and OtxApiUtil before connectRT's listener can call
	 * getMode.
	 */
	public DiagnosticApiOtx(String workingDir, OtxExecuterService service) {
		createUnitConverter();
		createParsers();
		createOtxApiUtil();

		loadPTX();
		otxExecuterService = Activator.getService(OtxExecuterService.class);

		if (otxExecuterService == null) {
			LOGGER.log(INTER, "otxExecuterService == null");
		}

		connectRT();

	}

	/**
	 * Uses the "unitconverter" extension element when present; a missing or failing lookup yields
	 * null and OdxUnitConverter is used instead.
	 */
	protected void createUnitConverter() {
		unitConverter = (UnitConverter) getExtensionPoint("com.quaterio.diagfw.diagnosticapi", "unitconverter", CLASS);
		if (unitConverter == null) {
			unitConverter = new OdxUnitConverter();
		}
	}

	/**
	 * Each parser is looked up by its own element name under the same extension point; any that
	 * comes back null is replaced by a default, and the double and integer defaults get the shared
	 * unit converter.
	 */
	protected void createParsers() {
		doubleValueParser = (DoubleValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi", "doublevalueparser",
				CLASS);
		integerValueParser = (IntegerValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi",
				"integervalueparser", CLASS);
		dtcValueParser = (DTCValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi", "dtcvalueparser", CLASS);
		stringValueParser = (StringValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi", "stringvalueparser",
				CLASS);
		textTableValueParser = (TextTableValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi",
				"texttablevalueparser", CLASS);
		byteFieldValueParser = (ByteFieldValueParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi",
				"bytefieldvalueparser", CLASS);
		deviceParser = (DeviceParser) getExtensionPoint("com.quaterio.diagfw.diagnosticapi", "deviceparser", CLASS);
		if (doubleValueParser == null) {
			doubleValueParser = new DoubleValueParser(unitConverter);
		}
		if (integerValueParser == null) {
			integerValueParser = new IntegerValueParser(unitConverter);
		}
		if (dtcValueParser == null) {
			dtcValueParser = new DTCValueParser();
		}
		if (stringValueParser == null) {
			stringValueParser = new StringValueParser();
		}
		if (textTableValueParser == null) {
			textTableValueParser = new TextTableValueParser();
		}
		if (byteFieldValueParser == null) {
			byteFieldValueParser = new ByteFieldValueParser();
		}
		if (deviceParser == null) {
			deviceParser = new DeviceParser();
		}
	}

	/**
	 * Bundles the value parsers for the parse helpers used by the read methods; the device parser
	 * is kept separately for identifyAllDevices.
	 */
	private void createOtxApiUtil() {
		otxApiUtil = new OtxApiUtil(doubleValueParser, integerValueParser, dtcValueParser, stringValueParser,
				textTableValueParser, byteFieldValueParser);
	}

	/**
	 * Requires both services from the constructor, otherwise it throws TaskException before
	 * touching the runtime. Runtime configuration failures are only logged, so the adapter is
	 * still built; any exception while building the adapter is wrapped in TaskException with the
	 * zip-extraction message.
	 */
	@Override
	public void init(IProgressMonitor progressMonitor, String vci, String resource, String vis) throws TaskException {
		LOGGER.log(START, "START - init ...");

		LOGGER.log(Level.FINE, "VCI Name=" + vci + " Resource Name=" + resource + " VIS Name" + vis);

		long currentTime = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal START: "
				+ currentTime);
		if (rtConnectionService == null) {
			LOGGER.log(INTER, "rtConnectionService == null");
			throw new TaskException("rtConnectionService == null");
		}

		if (otxExecuterService == null) {
			LOGGER.log(INTER, "otxExecuterService == null");
			throw new TaskException("otxExecuterService == null");
		}

		initRTConnectionService(progressMonitor, vci, resource, vis);

		try {

			// The cast requires the runtime's direct access object to be a local manager; a failed
			// cast lands in the catch below and becomes a TaskException.
			final RuntimeManagerLocal rt = (RuntimeManagerLocal) rtConnectionService.getDirectAccess();
			final EnvironmentAdapter environmentAdapter = new EnvironmentAdapter() {

				// Evaluated whenever the interpreter asks, so it reads the otxProject current at
				// that moment; a project loaded after init is still seen, but a null project here
				// fails.
				@Override
				public File getWorkingDirectory() {

					return otxProject.getFileManager().getContainer().getSourceContainer();

				}
			};
			xwtInterpreterCompositeAdaper = new InterpreterCompositeAdapter(PLUGIN_ID, environmentAdapter, rt);
			long endTime = System.currentTimeMillis();
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal START: "
					+ endTime);
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal SUM: "
					+ (endTime - currentTime) + "ms");

		} catch (Exception e) {
			LOGGER.log(INTER, "Error extracting zip file.", e); //$NON-NLS-1$
			throw new TaskException("Error extracting zip file.", e);
		}

		LOGGER.log(END, "END - init.");
	}

	/**
	 * Mirrors init but configures and uses SimulatedRTConnectionService, so the adapter talks to
	 * that service's runtime.
	 */
	@Override
	public void initforSimulated(IProgressMonitor progressMonitor, String vci, String resource, String vis)
			throws TaskException {

		LOGGER.log(START, "START - init ...");

		LOGGER.log(Level.FINE, "VCI Name=" + vci + " Resource Name=" + resource + " VIS Name" + vis);

		long currentTime = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal START: "
				+ currentTime);
		if (SimulatedRTConnectionService == null) {
			LOGGER.log(INTER, "rtConnectionService == null");
			throw new TaskException("rtConnectionService == null");
		}

		if (otxExecuterService == null) {
			LOGGER.log(INTER, "otxExecuterService == null");
			throw new TaskException("otxExecuterService == null");
		}

		initSimulatedRTConnectionService(progressMonitor, vci, resource, vis);

		try {

			final RuntimeManagerLocal rt = (RuntimeManagerLocal) SimulatedRTConnectionService.getDirectAccess();

			final EnvironmentAdapter environmentAdapter = new EnvironmentAdapter() {
				@Override
				public File getWorkingDirectory() {
					return otxProject.getFileManager().getContainer().getSourceContainer();
				}
			};
			xwtInterpreterCompositeAdaper = new InterpreterCompositeAdapter(PLUGIN_ID, environmentAdapter, rt);
			long endTime = System.currentTimeMillis();
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal START: "
					+ endTime);
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI - init RuntimeManagerLocal SUM: "
					+ (endTime - currentTime) + "ms");

		} catch (Exception e) {
			LOGGER.log(INTER, "Error extracting zip file.", e); //$NON-NLS-1$
			throw new TaskException("Error extracting zip file.", e);
		}

		LOGGER.log(END, "END - init.");

	}

	/**
	 * With all three names given, settings are built from the local ODX folder; if
	 * createRtSettings returns null because the folder or its .i2s file is missing, the service is
	 * left as it was. If any name is null, the stored PROGRAMM configuration is loaded instead.
	 * Failures are logged, not thrown.
	 */
	protected void initRTConnectionService(IProgressMonitor progressMonitor, String vci, String resource, String vis) {
		if (vci != null && resource != null && vis != null) {
			try {
				final RTSettings rtSettings = createRtSettings(vci, resource, vis);
				if (rtSettings != null) {
					rtConnectionService.setConfiguration(rtSettings, true, new NullProgressMonitor());
				}
			} catch (final Exception e1) {
				LOGGER.log(INTER, "Failed to set configuration to rtConnectionService", e1);
			}
		} else {
			try {
				rtConnectionService.loadConfiguration(PrefStore.PROGRAMM, true, progressMonitor);
			} catch (final Exception e2) {
				LOGGER.log(INTER, "Error loading configuration: ", e2);
			}
		}
	}

	/**
	 * Same decision as initRTConnectionService, applied to the simulated service.
	 */
	protected void initSimulatedRTConnectionService(IProgressMonitor progressMonitor, String vci, String resource,
			String vis) {
		if (vci != null && resource != null && vis != null) {
			try {
				final RTSettings rtSettings = createRtSettings(vci, resource, vis);
				if (rtSettings != null) {
					SimulatedRTConnectionService.setConfiguration(rtSettings, true, new NullProgressMonitor());
				}
			} catch (final Exception e1) {
				LOGGER.log(INTER, "Failed to set configuration to rtConnectionService", e1);
			}
		} else {
			try {
				SimulatedRTConnectionService.loadConfiguration(PrefStore.PROGRAMM, true, progressMonitor);
			} catch (final Exception e2) {
				LOGGER.log(INTER, "Error loading configuration: ", e2);
			}
		}
	}

	/**
	 * Returns null rather than an empty collection when the runtime reports an MCDRMException.
	 */
	@Override
	public Collection<RtDbLink> getAllLLFromODX() {
		Collection<RtDbLink> allLinks = null;
		RtObjectsManager rtObjectManager = rtConnectionService.getRtObjectsManager();
		try {
			allLinks = rtObjectManager.getAllLinks();
		} catch (MCDRMException e) {
			LOGGER.log(INTER, "Error getting all links from rtObject.", e); //$NON-NLS-1$
		}
		return allLinks;
	}

	/**
	 * @param tempRootFolder
	 * @return
	 * @throws IOException
	 */
	public static File createTempDirectory(String tempRootFolder) throws IOException {
		final File temp = new File(tempRootFolder, Long.toString(System.nanoTime()));
		if (!(temp.mkdirs())) {
			throw new IOException("Could not create temp directory: " + temp.getAbsolutePath());
		}
		return (temp);
	}

	/**
	 * Supplies the archive password to the file manager: when the library flags the previous
	 * password as not valid it throws, which stops further attempts with the same key; otherwise
	 * it returns the password as UTF-8 bytes. Every entry may be extracted.
	 */
	private WinZipAesParameters getAES(final String password) {

		return new WinZipAesParameters() {

			/**
			 * Pass password to configure Winzip AES algorithm.
			 */

			@Override
			public byte[] getPassword(File arg0, String arg1, boolean notValid) throws Exception {
				if (notValid) {
					throw new Exception();
				}

				return password.getBytes("UTF-8");
			}

			@Override
			public boolean extractionAllowed(final String arg0) {
				return true;
			}

		};
	}

	/**
	 * Resolves the package under API_PATH (copied into the temp directory) and tries each license
	 * key on it.
	 */
	protected void initOtxApi(final String fileName, final ArrayList<KeyPair> ptxFilePasswords) {
		initOtxApi(ptxFilePasswords, getPtxFile(API_PATH, fileName));

	}

	/**
	 * Resolves the package the same way and opens it with one password.
	 */
	protected void initOtxApi(final String fileName, final String ptxPassword) {
		initOtxApi(ptxPassword, getPtxFile(API_PATH, fileName));
	}

	/**
	 * Initializes OTX project with specified ptx file and password.
	 * 
	 * @param ptxFilePassword
	 * @param file
	 */
	protected void initOtxApi(final String ptxFilePassword, File file) {
		final Collection<Exception> errors = new ArrayList<Exception>();

		final StringBuilder sb = new StringBuilder();

		// Continues when no project exists yet, or when a non-empty password and a file are given;
		// a loaded project plus an empty password returns early and keeps the current project.
		if (!(otxProject == null || ptxFilePassword != null && !ptxFilePassword.isEmpty() && file != null)) {
			return;
		}

		// The project is assigned before the file is added, so it remains set even if addFile
		// fails with an OtxException, which is only logged.
		otxProject = new OtxProject(API_PATH.getParentFile(), getAES(ptxFilePassword));
		try {
			final FileManager fm = otxProject.getFileManager();
			fm.addFile(file, null, new ErrorListener() {

				@Override
				public void error(File arg0, String arg1, Exception arg2) {
					if (sb.length() != 0) {
						sb.append("\r\n");
					}
					sb.append("Failed to parse File! " + arg1);
					LOGGER.log(INTER, "Failed to parse File! " + arg1, arg2);
					errors.add(arg2);
					throw new IllegalArgumentException("Wrong ptx password, unable to unzip ptx.");
				}
			});
		} catch (OtxException e) {
			LOGGER.log(INTER, "Failed to init OTX Api!", e);
		}

	}

	/**
	 * Tries each license key in order until one opens the package: an OtxException moves to the
	 * next key, success breaks out. Example: with keys k1, k2, k3 where k1 fails and k2 succeeds,
	 * otxProject is built with k2 and k3 is not tried.
	 */
	protected void initOtxApi(ArrayList<KeyPair> ptxFilePasswords, File file) {
		final Collection<Exception> errors = new ArrayList<Exception>();

		final StringBuilder sb = new StringBuilder();

		// Continues when no project exists yet, or when keys and a file are present. With no
		// project and an empty key list the loop does nothing and otxProject stays null.
		if (!(otxProject == null || !ptxFilePasswords.isEmpty() && file != null)) {
			return;
		}

		for (KeyPair keyPair : ptxFilePasswords) {
			// The public key of each pair serves as the archive password, and a fresh project is
			// created per attempt, so after all keys fail otxProject holds the last attempt.
			otxProject = new OtxProject(API_PATH.getParentFile(), getAES(keyPair.getPublicKey()));

			try {
				final FileManager fm = otxProject.getFileManager();
				fm.addFile(file, null, new ErrorListener() {

					@Override
					public void error(File arg0, String arg1, Exception arg2) {
						if (sb.length() != 0) {
							sb.append("\r\n");
						}
						sb.append("Failed to parse File! " + arg1);
						LOGGER.log(INTER, "Failed to parse File! ");
						errors.add(arg2);
						throw new IllegalArgumentException("Wrong ptx password, unable to unzip ptx.");
					}

				});

			} catch (OtxException e) {
				//load next valid key if exists

				LOGGER.log(INTER, "Failed to init OTX Api!", e.getMessage());
				continue;
			}
			break;
		}
		// The load counts as successful only when the project holds at least one parsed document.
		if (otxProject != null && otxProject.getDocuments().size() > 0) {
			ptxLoadFlag = true;
		}
	}

	/**
	 * Returns the cached temp copy when one exists. Otherwise it clears older DiagApi*.ptx copies
	 * from the temp directory, picks a package from apiPath whose name starts with fileName and
	 * ends with ".ptx", copies it to the temp directory under the same name and caches that path.
	 * A missing folder or no match shows a warning on the UI thread and returns null without
	 * caching, so the next call searches again.
	 */
	protected File getPtxFile(final File apiPath, String fileName) {

		if (tempOtxFile == null) {

			deletePTXFilesFromTemp();

			File otxFile = null;
			Integer otxFileNumber = 0;
			final List<File> fileNameList = new ArrayList<File>();

			if (!apiPath.exists() || !apiPath.isDirectory()) {
				final String warningString = Messages.get().missingOrIncompleteOTXPackage + " "
						+ Messages.get().pleaseReinstallBUDS2;
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						MessageDialog.openWarning(Display.getDefault().getActiveShell(), Messages.get().warning,
								warningString);//$NON-NLS-1$
					}
				});
				LOGGER.log(Level.FINEST, warningString); //$NON-NLS-1$
				return null;
			}

			for (final File filePath : apiPath.listFiles()) {
				if (filePath.getName().startsWith(fileName) && filePath.getAbsolutePath().endsWith(".ptx")) {
					fileNameList.add(filePath);
					otxFile = filePath;
					otxFileNumber++;
				}
			}

			// With several matches DateVersion.removeOldFiles prunes the list's files, and the
			// last file in list order that still exists is used.
			if (otxFileNumber > 1) {
				DateVersion.removeOldFiles(fileNameList);
				for (final File remainingFile : fileNameList) {
					if (remainingFile.exists()) {
						otxFile = remainingFile;
					}
				}
			} else if (otxFileNumber == 0) {
				final String warningString = Messages.get().missingOrIncompleteOTXPackage + " "
						+ Messages.get().pleaseReinstallBUDS2;
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						MessageDialog.openWarning(Display.getDefault().getActiveShell(), Messages.get().warning,
								warningString);//$NON-NLS-1$
					}
				});
				LOGGER.log(Level.FINEST, warningString); //$NON-NLS-1$
				return null;
			}

			// The temp path is cached before the copy, so later calls reuse it even if the copy
			// did not happen.
			final String tempdir = System.getProperty("java.io.tmpdir") + File.separator + otxFile.getName();
			tempOtxFile = new File(tempdir);

			if (otxFile != null && otxFile.exists() && tempOtxFile != null) {
				FileUtils.copyFile(otxFile, tempOtxFile);
			}

			return tempOtxFile;
		} else {
			return tempOtxFile;
		}

	}

	/**
	 * Gathers key pairs from every license whose name contains "ptx" ignoring case, in the map's
	 * iteration order; returns an empty list when the keys service is absent or key retrieval
	 * throws.
	 */
	private ArrayList<KeyPair> getKeyFromLicense() {
		ArrayList<KeyPair> returnKey = new ArrayList<KeyPair>();
		final KeysService keyService = (KeysService) LicenseManager.INSTANCE.getService(KeysService.class);
		if (keyService != null) {
			try {
				Map<String, List<KeyPair>> listOfKeys = keyService.getKeysFromAllLicenses();
				for (Entry<String, List<KeyPair>> keyPair : listOfKeys.entrySet()) {
					if (keyPair.getKey().toLowerCase().contains("ptx") && !keyPair.getValue().isEmpty()) {
						returnKey.addAll(keyPair.getValue());
					}
				}
			} catch (Exception exception) {
				LOGGER.log(Level.WARNING, "Exception during license retrieval", exception);
			}
		}
		return returnKey;
	}

	/**
	 * Builds local runtime settings that point at ./ODXDataBin, which must be a directory holding
	 * at least one .i2s file; otherwise a warning is shown on the UI thread and null is returned.
	 * With several .i2s files the older ones are pruned by DateVersion.removeOldFiles; the
	 * directory, not a single file, is passed to the runtime.
	 */
	private RTSettings createRtSettings(final String vci, final String resource, final String vis) {
		final Path absoluteOdxPath = Paths.get("./ODXDataBin").toAbsolutePath();
		if (!(absoluteOdxPath.toFile().exists() && absoluteOdxPath.toFile().isDirectory())) {

			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openWarning(Display.getDefault().getActiveShell(), Messages.get().warning,
							Messages.get().missingOrIncompleteODXPackage + " " + Messages.get().pleaseReinstallBUDS2);//$NON-NLS-1$
				}
			});

			return null;
		}

		int odxFileNumber = 0;
		final List<File> fileNameList = new ArrayList<File>();
		for (final File filePath : absoluteOdxPath.toFile().listFiles()) {
			if (filePath.getName().endsWith(".i2s")) {
				fileNameList.add(filePath);
				odxFileNumber++;
			}
		}
		if (odxFileNumber > 1) {
			DateVersion.removeOldFiles(fileNameList);
		}

		if (odxFileNumber == 0) {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openWarning(Display.getDefault().getActiveShell(), Messages.get().warning,
							Messages.get().missingOrIncompleteODXPackage + " " + Messages.get().pleaseReinstallBUDS2);//$NON-NLS-1$
				}
			});
			return null;
		}

		final RTSettings rtSettings = new RTSettings();

		rtSettings.setOdxHost(RTSettings.OdxHost.Local);
		final RTSettings.LocalConfig localConfig = new RTSettings.LocalConfig();

		localConfig.setOdxDirectory(absoluteOdxPath.toString());

		rtSettings.setLocal(localConfig);
		rtSettings.setVis(vis);

		final RTSettings.VciConfig vciConfig = new RTSettings.VciConfig();
		vciConfig.setName(vci);

		rtSettings.setDefaultVciName(vci);
		rtSettings.setDefaultResource(resource);
		// Exactly one VCI entry is configured, named after the requested VCI, which is also the
		// default VCI.
		rtSettings.setVciList(Collections.singleton(vciConfig));
		return rtSettings;
	}

	/**
	 * For each VCI, replaces its resource list with the single resource whose short name equals
	 * the runtime's default resource and, if asked, scans it. The result comes from the last scan,
	 * so with two matching VCIs only the second VCI's devices are returned, and null is returned
	 * when nothing was scanned. MCDRMException moves on to the next VCI.
	 */
	@Override
	public Collection<Device> readAvailableDevices(final Collection<VCI> vcis, final IProgressMonitor monitor,
			boolean scanResources) throws TaskException {

		Collection<Device> devices = null;
		LOGGER.log(START, "START - readAvailableDevices ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadAvailableDevices START: " + start);

		final VciManager vciManager = rtConnectionService.getVciManager();
		String defRES = rtConnectionService.getCurrentSettings().getDefaultResource();

		for (final VCI vci : vcis) {
			try {

				final Collection<VCIInterfaceResource> res = vciManager.getVCIResources(vci.getName());

				vci.getResources().clear();
				for (final VCIInterfaceResource r : res) {
					if (r.getShortName().equals(defRES)) {
						Resource resource = CoreFactory.eINSTANCE.createResource();
						resource.setName(r.getShortName());
						resource.setActive(true);
						resource.setProtocol(r.getProtocolType());
						vci.getResources().add(resource);

						if (scanResources) {
							isEmptyDevice = false;
							devices = scanResource(resource, vci, new SubProgressMonitor(monitor, 1));
							if (devices.isEmpty()) {
								isEmptyDevice = true;
							}
						}

					} // closing if condition
				}

			} catch (MCDRMException e) {
				LOGGER.log(Level.SEVERE, "Could not get VCI resources ...", e); //$NON-NLS-1$
			} catch (TaskException e) {
				if (e.getMessage().contains("LLAlreadyUsedInAnotherApplication")
						|| e.getMessage().contains("Variable not initialized")) {
					isEmptyDevice = true;
					throw new TaskException(e);
				}
			}
		}

		LOGGER.log(END, "END - readAvailableDevices."); //$NON-NLS-1$
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadAvailableDevices END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadAvailableDevices SUM: " + totalTime + "ms");

		return devices;

	}

	/**
	 * Looks up the cache first; otherwise walks the containment chain Device to Resource to VCI,
	 * opens a logical link through OtxApiUtil, wraps it as an OTX link and caches it. A device
	 * with no containing resource yields null and is not cached, so a later call tries again.
	 */
	public WLink createWLink(final Device device) {
		VCI vci = null;
		WLink wLink;
		if (mapOfLinks == null) {
			mapOfLinks = new HashMap<Device, WLink>();
		}
		if (mapOfLinks.containsKey(device)) {
			return mapOfLinks.get(device);
		}
		final Resource resource = (Resource) device.eContainer();
		if (resource != null) {
			vci = (VCI) resource.eContainer();
			wLink = OtxApiUtil.INSTANCE._GET_OTX_LINK(
					otxApiUtil.createLogicalLink(device, resource, vci, rtConnectionService));

			mapOfLinks.put(device, wLink);

			return wLink;

		}
		return null;
	}

	/**
	 * Returns one shared VCI with fixed descriptive values, built on the first call.
	 */
	@Override
	public VCI getSimulatedVCI() {

		if (simulatorVCI == null) {
			VCI connectedVci = CoreFactory.eINSTANCE.createVCI();

			connectedVci.setName("Vci");
			connectedVci.setType("Simulation");
			connectedVci.setId("0");
			connectedVci.setVciCard("Vci 0");
			connectedVci.setVciDriverVersion("3.5.2.4268");
			connectedVci.setFirmwareName("NO FIRMWARE");
			connectedVci.setFirmwareVersion("0.0.0");
			connectedVci.setActive(true);
			simulatorVCI = connectedVci;
		}

		return simulatorVCI;
	}

	/**
	 * Closes the runtime's logical links and empties the cache so the next createWLink opens fresh
	 * links; mapOfLinks is created lazily by createWLink, so this expects an earlier createWLink
	 * call.
	 */
	public void clearAllLinks() {
		OtxApiUtil.INSTANCE.closeLogicalLink(rtConnectionService);
		mapOfLinks.clear();
	}

	/**
	 * Runs getAvailableDataRecordsRead on the device's link; each result entry maps a record key
	 * to its attributes and is turned into a DataRecord that is appended to the device and
	 * returned. Execution or cast errors are logged and give an empty or partial list, and the
	 * after-execution sequence runs either way.
	 */
	@Override
	public Collection<DataRecord> readAvailableDataRecords(final Device device) {
		LOGGER.log(START, "START - readAvailableDataRecords ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - ReadAvailableDataRecords (background process) START: " + start);

		ParameterValue linkParam = new ParameterValue(COM_CHANNEL, createWLink(device));
		ParameterValue otxResult = new ParameterValue("availableDataRecords",
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));

		List<DataRecord> resultList = new ArrayList<DataRecord>();
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);

		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("readAvailableDataRecords", otxExecuter);
			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "getAvailableDataRecordsRead", paramListener,
					linkParam, otxResult);

			LOGGER.finest(
					new StringBuilder("readAvailableDataRecords: OTX Sequence ").append("getAvailableDataRecordsRead")
							.append(" result: ").append(otxResult.toString()).toString());

			WMap<String, WMap<String, String>> availableDataRecordsOutput = (WMap<String, WMap<String, String>>) otxResult
					.getValue();
			for (Entry<String, WMap<String, String>> entry : availableDataRecordsOutput.entrySet()) {
				resultList.add(otxApiUtil.parseAvailableDataRecords(entry.getKey(), entry.getValue()));
			}

			device.getAvailableDataRecords().addAll(resultList);
			LOGGER.log(END, "END - readAvailableDataRecords.");
		} catch (TaskException e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user
		} catch (InterpretationFailures e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user
		} catch (ClassCastException ex) {
			LOGGER.log(INTER, "Error casting class", ex);
		} finally {
			otxExecuter = null;

		}

		LOGGER.log(END, "END - readAvailableDataRecords."); //$NON-NLS-1$
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadAvailableDataRecords (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadAvailableDataRecords (background process) SUM: "
				+ totalTime + "ms");
		operationsAfterOtxExecution("getAvailableDataRecordsRead");
		return resultList;

	}

	/**
	 * Execute DIAGAPI OTX and parse the DTC response
	 * 
	 * @param device
	 * @param authLevel
	 * @throws InterpretationFailures
	 */
	@Override
	public void readDtc(final Device device, int authLevel) throws TaskException, InterpretationFailures {

		// Stored in the static field before the context variables are pushed, so the sequence sees
		// this call's level as AuthLevel.
		this.authLevel = String.valueOf(authLevel);

		LOGGER.log(START, "START - readDtc ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDTC (background process) START: " + start);

		ParameterValue linkParam = new ParameterValue(COM_CHANNEL, createWLink(device));
		ParameterValue otxResult = new ParameterValue("mapDtc",
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));

		// Only ClassCastException is caught; TaskException and InterpretationFailures from execute
		// propagate after the finally block, and the after-execution sequence is then skipped.
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("readDtc", otxExecuter);
			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "readDtc", paramListener, linkParam, otxResult);

			LOGGER.finest(
					new StringBuilder("readDtc: OTX Sequence ").append("readDtc").append(" result: ").append(otxResult)
							.toString());
			dtcValueParser.parseDTCs(device, (WMap<String, WMap<String, String>>) otxResult.getValue(), authLevel);

			LOGGER.log(END, "END - readDtc.");
		} catch (ClassCastException ex) {
			LOGGER.log(INTER, "Error casting class", ex);
		} finally {
			otxExecuter = null;

		}
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDTC (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDTC (background process) SUM: " + totalTime + "ms");
		operationsAfterOtxExecution("readDtc");

	}

	/**
	 * Linear search over the device's errors, each cast to DTC; the Long key is compared with the
	 * boxed id, and the first match or null is returned.
	 */
	protected DTC findModelDtc(final Device device, final Entry<Long, WMap<String, String>> entry) {

		for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {
			final DTC dtc = (DTC) error;
			if (entry.getKey().equals(dtc.getID())) {
				// they are the same DTCs
				return dtc;
			}
		}

		return null;
	}

	/**
	 * Requests freeze frames for the device's DTCs whose status is not 0. With none, it returns
	 * before any sequence runs, including the after-execution one. Each outer result key names a
	 * DTC, optionally with "#record", and each inner map holds that frame's parameters.
	 */
	@Override
	public void readFreezeFrames(final Device device) throws TaskException, InterpretationFailures {

		LOGGER.log(INTER, "START - Reading Freeze Frames ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Reading Freeze Frames (background process) START: " + start);

		final List<Long> dtcs = getDTCsAsList(device);
		if (dtcs.isEmpty()) {
			final long end = System.currentTimeMillis();
			LOGGER.log(Level.FINE,
					"*****  Performance ***** - Reading Freeze Frames (background process) END: " + end);
			final long totalTime = end - start;
			LOGGER.log(Level.FINE, "*****  Performance ***** - Reading Freeze Frames (background process) SUM: "
					+ totalTime + "ms");

			return; // no DTCs - no freeze frames
		}

		ParameterValue linkParam = new ParameterValue("comChannel", createWLink(device));
		ParameterValue dtcsParam = new ParameterValue("dtcs", dtcs);

		ParameterValue otxResult
				= new ParameterValue("freezeFramesParams",
					OtxDataType.Util.createGenericMap(
					OtxDataType.String,
					OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter)
					)
				);
		ParameterValue otxMetaResult = new ParameterValue("freezeFramesMetaInfo",
				OtxDataType.Util.createGenericMap(OtxDataType.Integer, OtxDataType.Util
						.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String))));

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("readFreezeFrames", otxExecuter);
			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "readFreezeFrames", paramListener, linkParam, dtcsParam,
					otxMetaResult, otxResult);

			LOGGER.finest(new StringBuilder("readFreezeFrames: OTX Sequence ").append("readFreezeFrames")
					.append(" result: ").append(otxResult.toString()).toString());

			WMap<String, WMap<String, Parameter>> ffMapOutput = (WMap<String, WMap<String, Parameter>>) otxResult
					.getValue();
			for (Entry<String, WMap<String, Parameter>> ffMapEntry : ffMapOutput.entrySet()) {
				FreezeFrame freezeFrame = DtcFactory.eINSTANCE.createFreezeFrame();
				// Every frame of this call is stamped with the local time of parsing, not with a
				// time reported by the device.
				freezeFrame.setTime((new Date()).getTime());
				WMap<String, Parameter> outputList = ffMapEntry.getValue();
				for (Entry<String, Parameter> entry : outputList.entrySet()) {
					// Parameters sharing the part before '#' are grouped into one composite value;
					// "Speed#1" and "Speed#2" both go under "Speed", while "Speed" stays "Speed".
					final String masterKey = entry.getKey().contains("#") ? entry.getKey().split("#")[0]
							: entry.getKey();
					DataRecordValue<?> dataRecordValue = getDRFromFF(freezeFrame, masterKey);
					otxApiUtil.parseWParameterToCompositeDRV(dataRecordValue, entry.getKey(),
							(WParameter) entry.getValue());
				}
				addFFToDTC(device, ffMapEntry.getKey(), freezeFrame);
			}

			LOGGER.log(END, "END - Reading Freeze Frames ...");
		} catch (ClassCastException ex) {
			LOGGER.log(INTER, "Error casting class", ex);
		} finally {
			// Timing is logged in finally so it appears even when an exception propagates, but the
			// after-execution sequence below is skipped in that case.
			otxExecuter = null;

			final long end = System.currentTimeMillis();
			LOGGER.log(Level.FINE,
					"*****  Performance ***** - Reading Freeze Frames (background process) END: " + end);
			final long totalTime = end - start;
			LOGGER.log(Level.FINE, "*****  Performance ***** - Reading Freeze Frames (background process) SUM: "
					+ totalTime + "ms");
		}
		operationsAfterOtxExecution("readFreezeFrames");
	}

	/**
	 * Attaches the frame to the first DTC that matches the code: "1234#2" needs id 1234 and record
	 * number "2", "1234" needs only the id. For a base variant matching EngineControlModuleETEC,
	 * matching DTCs whose status is not 1 are passed over and the search continues. If nothing
	 * matches, the frame is not stored.
	 */
	private void addFFToDTC(Device device, String dtcCode, FreezeFrame freezeFrame) {
		EList<com.quaterio.diagfw.model.core.Error> errors = device.getErrors();
		for (com.quaterio.diagfw.model.core.Error error : errors) {
			DTC dtc = (DTC) error;
			long id = dtc.getID();
			String masterKey = dtcCode.contains("#") ? dtcCode.split("#")[0] : dtcCode;
			if (masterKey.equals(String.valueOf(id)) && dtcCode.contains("#") && dtc.getRecordNumber() != null
					&& dtc.getRecordNumber().equals(dtcCode.split("#")[1])) {
				if (device.getBaseVariantName().matches(".*EngineControlModuleETEC.*")) {
					if (dtc.getStatus() != 1) {
						continue;
					}
					dtc.getFreezeFrames().add(freezeFrame);
				} else
					dtc.getFreezeFrames().add(freezeFrame);
				break;
			} else if (masterKey.equals(String.valueOf(id)) && !dtcCode.contains("#")) {
				if (device.getBaseVariantName().matches(".*EngineControlModuleETEC.*")) {
					if (dtc.getStatus() != 1) {
						continue;
					}
					dtc.getFreezeFrames().add(freezeFrame);
				} else
					dtc.getFreezeFrames().add(freezeFrame);
				break;
			}
		}
	}

	/**
	 * Keeps the ids of DTCs whose status is non-zero, in the device's error order.
	 */
	private List<Long> getDTCsAsList(Device device) {
		final List<Long> dtcs = new ArrayList<Long>();
		for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {
			final DTC dtc = (DTC) error;
			if (dtc.getStatus() != 0) {
				dtcs.add(dtc.getID());
			}
		}
		return dtcs;
	}

	/**
	 * Builds the request map keyed by diagnostic short name, with SERVICE, IDENTIFIER and
	 * SHORT-LABEL (the read security level or ""). Records lacking a description or long name are
	 * left out, and short names containing "MV:" are included only when scanMV is true.
	 */
	private WMap<String, WMap<String, String>> prepareAvailableDataRecordsMap(List<DataRecord> dataRecords,
			boolean scanMV) {
		WMap<String, WMap<String, String>> availableDataRecordsMap = new WMap<String, WMap<String, String>>(
				OtxDataType.String, OtxDataType.String);
		for (DataRecord dataRecord : dataRecords) {

			if (dataRecord.getDiagServiceDescription() != null && !dataRecord.getDiagServiceDescription().isEmpty()
					&& dataRecord.getDiagServiceLongName() != null && !dataRecord.getDiagServiceLongName().isEmpty()) {
				final WMap<String, String> innerMap = new WMap<String, String>(OtxDataType.String, OtxDataType.String);

				innerMap.put("SERVICE", dataRecord.getDiagServiceLongName());

				innerMap.put("IDENTIFIER", dataRecord.getDiagServiceDescription());
				innerMap.put("SHORT-LABEL",
						dataRecord.getReadSecurityLevel() == null ? "" : dataRecord.getReadSecurityLevel());

				if (dataRecord.getDiagServiceShortName().contains("MV:") && scanMV) {
					availableDataRecordsMap.put(dataRecord.getDiagServiceShortName(), innerMap);
				} else if (!dataRecord.getDiagServiceShortName().contains("MV:")) {
					availableDataRecordsMap.put(dataRecord.getDiagServiceShortName(), innerMap);
				}
			}
		}
		return availableDataRecordsMap;
	}

	/**
	 * All records must belong to one device: the link is taken from the first record's container.
	 * An empty list does nothing; a null link logs a warning and returns before any sequence runs.
	 * Every exception inside the try is caught and logged, so nothing propagates from the run, and
	 * the after-execution sequence follows.
	 */
	@Override
	public void readDataRecords(final List<DataRecord> dataRecords, boolean scanMV)
			throws TaskException, InterpretationFailures {
		if (!dataRecords.isEmpty()) {
			LOGGER.log(START, "START - readDataRecords ..."); //$NON-NLS-1$
			final long start = System.currentTimeMillis();
			LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDataRecords (background process) START: " + start);
			long start1 = System.currentTimeMillis();
			long stop1 = 0;
			long start2 = 0;
			long stop2 = 0;
			WLink link = createWLink((Device) dataRecords.get(0).eContainer());
			if (link == null) {
				LOGGER.warning("Link must not be null");
				return;
			}
			ParameterValue linkParam = new ParameterValue("comChannel", link);
			ParameterValue availableDataRecordsParam = new ParameterValue("dataRecords",
					prepareAvailableDataRecordsMap(dataRecords, scanMV));
			ParameterValue otxMetaResult = new ParameterValue("dataRecordsMetaInfo",
					OtxDataType.Util.createGenericMap(OtxDataType.String,
							OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));

			ParameterValue otxResult = new ParameterValue("dataRecordsParams",
					OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter));

			OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);

			try {

				otxExecuter.init();
				operationsBeforeOtxExecution("readDataRecords", otxExecuter);
				otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "readDataRecords", paramListener, linkParam,
						availableDataRecordsParam, otxMetaResult, otxResult);

				LOGGER.finest(
						new StringBuilder("readDataRecords: OTX Sequence ").append("readDataRecords").append(" result: ")
								.append(otxResult.toString()).toString());
				stop1 = System.currentTimeMillis();

				start2 = System.currentTimeMillis();
				final WMap<String, Parameter> dataRecordsParamsOutput = (WMap<String, Parameter>) otxResult.getValue();
				Device atvDevice = null;
				// The special routing depends on the link's text form naming
				// EngineControlModuleM3C; of the online devices whose text names it, the last in
				// project order is used.
				if (linkParam.toString().contains("EngineControlModuleM3C")) {

					final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
					for (final Device device : devices) {
						if (device.getStatus() != DeviceStatus.OFFLINE
								&& device.toString().contains("EngineControlModuleM3C")) {
							atvDevice = device;
						}
					}

				}

				for (Entry<String, Parameter> drMapEntry : dataRecordsParamsOutput.entrySet()) {

					// This branch is only reached when an online device whose name contains
					// "EngineControlModuleM3C" was found. Its keys are compared by the part
					// before the first '#', or as a whole when they have none.
					if (atvDevice != null && linkParam.toString().contains("EngineControlModuleM3C")
							&& listOfParamsForATV.contains(
									drMapEntry.getKey().split("#", -1)[0])) {
						final String masterKey = drMapEntry.getKey().indexOf("#") != 0
								? drMapEntry.getKey().split("#")[0]
								: drMapEntry.getKey();
						DataRecord dataRecord = getDeviceIdentificationDataFromName(atvDevice, masterKey);
						otxApiUtil.parseDataRecords(dataRecord, (WParameter) drMapEntry.getValue(), drMapEntry.getKey());
					} else {
						// Other results go to the requested record whose diagnostic short name
						// matches, ignoring case, the key's part before '#'; "PA_Temp#1" looks up
						// "PA_Temp", and a key with no match is ignored.
						final DataRecord dataRecord = findDRFromListOfAllDR(dataRecords,
								drMapEntry.getKey().indexOf("#") != 0 ? drMapEntry.getKey().split("#")[0]
										: drMapEntry.getKey());
						if (dataRecord != null) {
							otxApiUtil.parseDataRecords(dataRecord, (WParameter) drMapEntry.getValue(),
									drMapEntry.getKey());
						}
					}
				}

				// Read failures reported in the meta map are then marked on the matching records.
				parseResult(dataRecords, otxMetaResult);

				LOGGER.log(END, "END - readDataRecordValue.");
				stop2 = System.currentTimeMillis();
			} catch (ClassCastException ex) {
				LOGGER.log(INTER, "Error casting class", ex);
			} catch (Exception ex) {
				LOGGER.log(INTER, "Error read data records diagnostic api", ex);
			}

			finally {
				otxExecuter = null;

			}
			LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDataRecords (background process) executing OTX on "
					+ ((Device) dataRecords.get(0).eContainer()).getBaseVariantName() + ": " + (stop1 - start1) + "ms");
			LOGGER.log(Level.FINE,
					"*****  Performance ***** - ReadDataRecords (background process) parsing data " + dataRecords.size()
							+ " : " + (stop2 - start2) + "ms");
			final long end = System.currentTimeMillis();
			LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDataRecords (background process) END: " + end);
			final long totalTime = end - start;
			LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDataRecords (background process) SUM: " + totalTime
					+ "ms");
			operationsAfterOtxExecution("readDataRecords");
		}

	}

	/**
	 * Reads records for several devices in one run, passing one link per device and a map keyed by
	 * logical link name. Unlike readDataRecords it pushes no context variables and runs no
	 * after-execution sequence. Parsing happens on a background thread, so the records may not be
	 * updated when this returns, and the end and sum timings cover only the start of that thread.
	 */
	@Override
	public void readDataRecordsNewApproach(final Map<Device, List<DataRecord>> dataRecordsWithDevices, boolean scanMV)
			throws TaskException, InterpretationFailures {
		if (!dataRecordsWithDevices.isEmpty()) {
			LOGGER.log(Level.FINEST, "START - readDataRecordsNewApproach ..."); //$NON-NLS-1$
			final long start = System.currentTimeMillis();
			LOGGER.log(Level.FINEST, "Timestamp: " + (new Date()).getTime() + " "
					+ "*****  Performance ***** - readDataRecordsNewApproach (background process) START: " + start);
			long start1 = System.currentTimeMillis();
			long stop1 = 0;
			long start2 = 0;
			long stop2 = 0;
			LOGGER.log(Level.FINEST, "Timestamp0: " + (new Date()).getTime());
			if (otxExecuterUpdateMV == null) {

				otxExecuterUpdateMV = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
				otxExecuterUpdateMV.init();

			}

			LOGGER.log(Level.FINEST, "Timestamp1: " + (new Date()).getTime());

			List<WLink> deviceLinks = new ArrayList<WLink>();
			LOGGER.log(Level.FINEST, "Timestamp2: " + (new Date()).getTime());
			for (Entry<Device, List<DataRecord>> device : dataRecordsWithDevices.entrySet()) {
				deviceLinks.add(createWLink(device.getKey()));
			}

			LOGGER.log(Level.FINEST, "Timestamp3: " + (new Date()).getTime());

			// Links are listed in the map's iteration order; each device's link is created or
			// taken from the cache.
			ParameterValue comChannels = new ParameterValue("comChannels", deviceLinks);

			ParameterValue availableDataRecordsParam = new ParameterValue("input",
					prepareAvailableDataRecordsMap(dataRecordsWithDevices, scanMV));

			ParameterValue otxMetaResult = new ParameterValue("dataRecordsMetaInfo",
					new WMap<String, String>(OtxDataType.String, OtxDataType.String));

			ParameterValue otxResult = new ParameterValue("dataRecordsParams",
					new WMap<String, Parameter>(OtxDataType.String, OtxDataType.Parameter));
			LOGGER.log(Level.FINEST, "Timestamp4: " + (new Date()).getTime());
			if (availableDataRecordsParam != null) {
				try {

					// Only ClassCastException is caught below, so TaskException and
					// InterpretationFailures from this run reach the caller.
					otxExecuterUpdateMV.execute(otxProject, DIAGNOSTICS_API_PATH + "readDataRecords_newApproach", paramListener,
							comChannels, availableDataRecordsParam, otxMetaResult, otxResult);

					LOGGER.finest(new StringBuilder("readDataRecordsNewApproach: OTX Sequence ")
							.append("readDataRecordsNewApproach").append(" result: ").append(otxResult.toString())
							.toString());
					LOGGER.log(Level.FINEST, "Timestamp5: " + (new Date()).getTime());

					stop1 = System.currentTimeMillis();
					int noDataRecords = 0;
					String devicesLog = "";
					for (Entry<Device, List<DataRecord>> wLink : dataRecordsWithDevices.entrySet()) {
						noDataRecords += wLink.getValue().size();
						devicesLog += wLink.getKey().getBaseVariantName() + "-" + wLink.getKey().getEcuVariantName()
								+ "; ";
					}
					LOGGER.log(Level.FINEST, "Timestamp6: " + (new Date()).getTime());
					LOGGER.log(Level.FINEST,
							"Timestamp: " + (new Date()).getTime() + " "
									+ "***** Performance ***** - readDataRecordsNewApproach (background process) executing OTX on : "
									+ devicesLog + " with " + noDataRecords + " data records: " + (stop1 - start1)
									+ "ms");
					start2 = System.currentTimeMillis();

					parseDataRecordMap(otxResult, otxMetaResult, dataRecordsWithDevices);
					LOGGER.log(Level.FINEST, "END - readDataRecordValue.");
					stop2 = System.currentTimeMillis();

					LOGGER.log(Level.FINEST,
							"Timestamp: " + (new Date()).getTime() + " "
									+ "***** Performance ***** - readDataRecordsNewApproach (background process) parsing data records: "
									+ (stop2 - start2) + "ms");

				} catch (ClassCastException ex) {
					LOGGER.log(Level.FINEST, "Error casting class", ex);
				}

				final long end = System.currentTimeMillis();
				LOGGER.log(Level.FINEST,
						"Timestamp: " + (new Date()).getTime() + " "
								+ "*****  Performance ***** - readDataRecordsNewApproach (background process) END: "
								+ end);
				final long totalTime = end - start;
				LOGGER.log(Level.FINEST,
						"Timestamp: " + (new Date()).getTime() + " "
								+ "*****  Performance ***** - readDataRecordsNewApproach (background process) SUM: "
								+ totalTime + "ms");
			}
		}

	}

	/**
	 * Runs on a new thread. Each outer key is a logical link name; its inner entries are written
	 * either to the online EngineControlModuleM3C device's identification data or to the requested
	 * record of the device with that link name, matched by the key's part before '#'. Failures
	 * from the meta map are then marked.
	 */
	private void parseDataRecordMap(ParameterValue otxResult, ParameterValue otxMetaResult,
			final Map<Device, List<DataRecord>> dataRecordsWithDevices) {
		new Thread() {
			public void run() {
				final WMap<String, WMap<String, Parameter>> dataRecordsParamsOutput = (WMap<String, WMap<String, Parameter>>) otxResult
						.getValue();

				for (Entry<String, WMap<String, Parameter>> devicesWithDataRecords : dataRecordsParamsOutput
						.entrySet()) {
					Device atvDevice = null;
					if (devicesWithDataRecords.getKey().contains("EngineControlModuleM3C")) {

						final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
						for (final Device device : devices) {
							if (device.getStatus() != DeviceStatus.OFFLINE
									&& device.toString().contains("EngineControlModuleM3C")) {
								atvDevice = device;
							}
						}

					}

					List<DataRecord> dataRecords = null;
					for (Entry<String, Parameter> drMapEntry : devicesWithDataRecords.getValue().entrySet()) {

						// Here the check uses the found device's base variant name, whereas
						// readDataRecords checks the link text.
						if (atvDevice != null && atvDevice.getBaseVariantName().contains("EngineControlModuleM3C")
								&& listOfParamsForATV.contains(
										drMapEntry.getKey().split("#", -1)[0])) {
							final String masterKey = drMapEntry.getKey().indexOf("#") != 0
									? drMapEntry.getKey().split("#")[0]
									: drMapEntry.getKey();
							DataRecord dataRecord = getDeviceIdentificationDataFromName(atvDevice, masterKey);
							otxApiUtil.parseDataRecords(dataRecord, (WParameter) drMapEntry.getValue(),
									drMapEntry.getKey());
						} else {
							for (Entry<Device, List<DataRecord>> devicesWithData : dataRecordsWithDevices
									.entrySet()) {
								// The device's record list is found by exact logical link name; if
								// none matches, dataRecords stays null and findDRFromListOfAllDR
								// returns null, so the entry is skipped.
								if (devicesWithData.getKey().getLogicalLinkName().equals(devicesWithDataRecords.getKey())) {
									dataRecords = devicesWithData.getValue();
									break;
								}
							}
							final DataRecord dataRecord = findDRFromListOfAllDR(dataRecords,
									drMapEntry.getKey().indexOf("#") != 0 ? drMapEntry.getKey().split("#")[0]
											: drMapEntry.getKey());
							if (dataRecord != null) {
								otxApiUtil.parseDataRecords(dataRecord, (WParameter) drMapEntry.getValue(),
										drMapEntry.getKey());
							}
						}
					}

					parseResult(dataRecords, otxMetaResult);
				}
			}
		}.start();

	}

	/**
	 * Keyed by each device's logical link name. Unlike the single-list version, only short names
	 * containing "MV:" are included and only when scanMV is true, so with scanMV false every
	 * device maps to an empty inner map.
	 */
	private WMap<String, WMap<String, WMap<String, String>>> prepareAvailableDataRecordsMap(
			final Map<Device, List<DataRecord>> dataRecordsWithDevices, boolean scanMV) {
		WMap<String, WMap<String, WMap<String, String>>> availableDataRecordsMap = new WMap<String, WMap<String, WMap<String, String>>>(
				OtxDataType.String, OtxDataType.String);
		for (Entry<Device, List<DataRecord>> devicesWithDataRecords : dataRecordsWithDevices.entrySet()) {
			WMap<String, WMap<String, String>> dataRecords = new WMap<String, WMap<String, String>>(OtxDataType.String,
					OtxDataType.String);
			for (DataRecord dataRecord : devicesWithDataRecords.getValue()) {
				if (dataRecord.getDiagServiceDescription() != null
						&& !dataRecord.getDiagServiceDescription().isEmpty()
						&& dataRecord.getDiagServiceLongName() != null
						&& !dataRecord.getDiagServiceLongName().isEmpty()) {
					final WMap<String, String> innerMap = new WMap<String, String>(OtxDataType.String,
							OtxDataType.String);

					innerMap.put("SERVICE", dataRecord.getDiagServiceLongName());

					innerMap.put("IDENTIFIER", dataRecord.getDiagServiceDescription());
					innerMap.put("SHORT-LABEL",
							dataRecord.getReadSecurityLevel() == null ? "" : dataRecord.getReadSecurityLevel());

					if (dataRecord.getDiagServiceShortName().contains("MV:") && scanMV) {
						dataRecords.put(dataRecord.getDiagServiceShortName(), innerMap);
					}

				}
			}
			availableDataRecordsMap.put(devicesWithDataRecords.getKey().getLogicalLinkName(), dataRecords);
		}
		return availableDataRecordsMap;
	}

	/**
	 * Each meta key names a record whose last read failed; "PA_Temp#3" is looked up as "PA_Temp"
	 * by diagnostic short name, ignoring case.
	 */
	private void parseResult(final List<DataRecord> dataRecords, ParameterValue otxMetaResult) {
		WMap<String, WMap<String, String>> dataRecordsMetaOutput = (WMap<String, WMap<String, String>>) otxMetaResult
				.getValue();
		for (Entry<String, WMap<String, String>> drMapMetaEntry : dataRecordsMetaOutput.entrySet()) {
			final DataRecord dataRecord = findDRFromListOfAllDR(dataRecords, drMapMetaEntry.getKey().indexOf("#") != 0
					? drMapMetaEntry.getKey().split("#")[0] : drMapMetaEntry.getKey());
			// A meta key that names no record in dataRecords is skipped. The inner map must hold
			// at least one entry. Only the first value becomes the exception text.
			if (dataRecord != null) {
				dataRecord.setLastReadingCausedException(true);
				String value = drMapMetaEntry.getValue().entrySet().iterator().next().getValue();
				dataRecord.setLastReadingException(value);
			}
		}
	}

	/**
	 * Picks the device whose logical link name equals, ignoring case, that of a record's
	 * containing device; later records override earlier ones, so the last record's device wins.
	 * The output value is then stored in its "isVehicleInLowBatteryState" record, or in a new
	 * record named after the output parameter, and that record is added to the device's available
	 * records.
	 */
	protected void parseSingleResult(final List<DataRecord> dataRecords, ParameterValue otxMetaResult,
			final EList<Device> deviceList) {
		Device finalDevice = null;
		for (DataRecord dr : dataRecords) {
			for (Device device : deviceList) {
				if (((Device) (dr.eContainer())).getLogicalLinkName().equalsIgnoreCase(device.getLogicalLinkName())) {
					finalDevice = device;
					break;
				}
			}

		}
		if (finalDevice != null) {
			DataRecord dataRecord = findDRFromListOfAllDR(finalDevice, "isVehicleInLowBatteryState");
			if (dataRecord == null) {
				dataRecord = createNewDR(otxMetaResult.getName(), finalDevice);
				dataRecord.setDataRecordValue(createStringDRVWithValues("PA_LowBatteryState", otxMetaResult.getName(),
						"PA_LowBatteryState", otxMetaResult.getValue().toString()));
			} else {
				dataRecord.getDataRecordValue().setValue(otxMetaResult.getValue().toString());
			}
			finalDevice.getAvailableDataRecords().add(dataRecord);
		}

	}

	StringValue createStringDRVWithValues(final String name, final String paramLongName, final String paramShortName,
			String value) {
		final StringValue internalDRV = DataRecordFactory.eINSTANCE.createStringValue();
		internalDRV.setName(name);
		internalDRV.setParameterLongName(paramLongName);
		internalDRV.setParameterShortName(paramShortName);
		internalDRV.setValue(value);
		return internalDRV;
	}

	/**
	 * Normalises the key by dropping everything from the first '#' and keeping the text after the
	 * last ": ", trimmed: "Engine: RPM#2" becomes "RPM". Descriptions are reduced the same way,
	 * and matches from both the available and the identification lists are returned. With no
	 * match, a new record named by the reduced key is appended to the available records.
	 */
	protected ArrayList<DataRecord> getDataRecordFromName(final Device device, final String key) {
		ArrayList<DataRecord> dataRecords = new ArrayList<DataRecord>();
		String subKey = key.contains("#") ? key.split("#")[0] : key;
		subKey = subKey.substring(subKey.lastIndexOf(": ") + 1).trim();
		// search in available data records
		for (DataRecord dataRecord : device.getAvailableDataRecords()) {
			String dataRecordDescription = dataRecord.getDescription();

			dataRecordDescription = dataRecordDescription.substring(dataRecordDescription.lastIndexOf(": ") + 1)
					.trim();
			if (dataRecordDescription.equalsIgnoreCase(subKey)) {
				dataRecords.add(dataRecord);
			}
		}

		// search in Device ID data
		for (DataRecord dataRecord : device.getDeviceIdentificationData()) {
			String dataRecordDescription = dataRecord.getDescription();

			dataRecordDescription = dataRecordDescription.substring(dataRecordDescription.lastIndexOf(": ") + 1)
					.trim();
			if (dataRecordDescription.equalsIgnoreCase(subKey)) {
				dataRecords.add(dataRecord);
			}
		}

		if (dataRecords.isEmpty()) {
			DataRecord newDataRecord = createNewDR(subKey, device);
			device.getAvailableDataRecords().add(newDataRecord);
			dataRecords.add(newDataRecord);
			return dataRecords;
		} else {
			return dataRecords;
		}

	}

	/**
	 * Uses the key as both description and diagnostic short name; the record is not attached here,
	 * so each caller adds it to a list of its choice.
	 */
	private DataRecord createNewDR(String subKey, Device device) {
		final DataRecord dataRecord = CoreFactory.eINSTANCE.createDataRecord();
		dataRecord.setDescription(subKey);
		dataRecord.setDiagServiceShortName(subKey);
		return dataRecord;
	}

	/**
	 * Exact description match, ignoring case; a missing record is created and appended to the
	 * identification data so later reads reuse it.
	 */
	private DataRecord getDeviceIdentificationDataFromName(final Device device, final String key) {
		for (DataRecord dataRecord : device.getDeviceIdentificationData()) {
			if (dataRecord.getDescription().equalsIgnoreCase(key)) {
				return dataRecord;
			}
		}
		DataRecord newDataRecord = createNewDR(key, device);
		device.getDeviceIdentificationData().add(newDataRecord);
		return newDataRecord;
	}

	/**
	 * Returns the composite value named masterKey (ignoring case) inside the frame, creating and
	 * adding one when absent, so parameters that share a key prefix accumulate in one composite.
	 */
	private DataRecordValue<?> getDRFromFF(final FreezeFrame freezeFrame, final String masterKey) {
		for (Object property : freezeFrame.getProperties()) {
			final DataRecordValue<?> dataRecord = (DataRecordValue<?>) property;
			if (dataRecord instanceof CompositeDataRecordValue && dataRecord.getName().equalsIgnoreCase(masterKey)) {
				return dataRecord;
			}
		}
		final CompositeDataRecordValue cDRV = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
		cDRV.setName(masterKey);
		freezeFrame.getProperties().add(cDRV);
		return (DataRecordValue<?>) cDRV;
	}

	/**
	 * Runs the flash sequence with this device's link, the links of all online devices and the
	 * session inputs. There is no try block: any exception reaches the caller, and the
	 * after-execution sequence runs only after a run that did not throw.
	 */
	@Override
	public void flash(final Device device, final List<Device> allDevices, final String flashSessionName, final int testerID,
			final boolean bootFlag, final String flashFilePath) throws TaskException, InterpretationFailures {
		final WLink link = createWLink(device);
		ParameterValue linkParam = new ParameterValue(COM_CHANNEL, link);
		ParameterValue flashSessionNameParam = new ParameterValue("flashSessionName", flashSessionName);
		ParameterValue testerIDParam = new ParameterValue("testerId", testerID);
		ParameterValue bootFlagParam = new ParameterValue("bootFlag", bootFlag);
		ParameterValue flashFilePathParam = new ParameterValue("flashFilePath", flashFilePath);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution("flash", otxExecuter);
		otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "flash", paramListener, linkParam,
				getAllOfComChannels(allDevices), flashSessionNameParam, testerIDParam, bootFlagParam,
				flashFilePathParam);
		LOGGER.finest(
				new StringBuilder("flash: OTX Sequence ").append("flash").append(" flashSessionNameParam: ").append(flashSessionNameParam.toString()).toString());

		otxExecuter = null;

		operationsAfterOtxExecution("flash");
	}

	/**
	 * Asks the getAvailableDevices sequence which ECUs answer on the given interface and resource,
	 * starting with an empty ECU list, and turns each reply into a Device. The package is loaded
	 * with license keys if no project exists yet. Link-in-use and uninitialised-variable
	 * TaskExceptions are rethrown wrapped; interpretation failures also show an error dialog;
	 * every other error is logged and an empty list is returned.
	 */
	private List<Device> scanResource(final Resource resource, final VCI vci, IProgressMonitor monitor)
			throws TaskException {
		List<Device> devices = new ArrayList<Device>();
		LOGGER.log(START, "START - scanResource ..."); //$NON-NLS-1$
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			final WList<String> ecus = new WList<String>(OtxDataType.String);

			final OtxDataType comChannelInfos = OtxDataType.Util.createGenericMap(OtxDataType.String,
					OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));

			ParameterValue otxResult = new ParameterValue("comChannelInfos", comChannelInfos);
			ParameterValue ecusParam = new ParameterValue("ecus", ecus);
			ParameterValue interfaceParam = new ParameterValue("interface", vci.getName());
			ParameterValue resourceParam = new ParameterValue("resource", resource.getName());
			otxExecuter.init();

			if (otxProject == null) {
				initOtxApi("DiagApi", getKeyFromLicense());
			}

			operationsBeforeOtxExecution("scanResource", otxExecuter);

			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "getAvailableDevices",
					paramListener, ecusParam, interfaceParam, resourceParam, otxResult);

			LOGGER.finest(
					new StringBuilder("scanResource: OTX Sequence ").append("getAvailableDevices").append(" result: ").append(otxResult.toString()).toString());

			WMap<String, WMap<String, String>> outputList = (WMap<String, WMap<String, String>>) otxResult.getValue();
			devices = identifyAllDevices(vci, monitor, outputList);
			LOGGER.log(INTER, " List of devices for resource :" + resource + " :" + comChannelInfos.toString());
			LOGGER.log(END, "END - scanResource.");
		} catch (TaskException e) {
			if (e.getMessage().contains("LLAlreadyUsedInAnotherApplication")) {
				throw new TaskException(e);
			} else if (e.getMessage().contains("Variable not initialized")) {
				throw new TaskException(e);
			} else {
				LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user
			}
		} catch (InterpretationFailures e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user

			showErrorDialog(e);

		} catch (ClassCastException e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user
		} catch (RuntimeException e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e.getMessage()); // hide the error message from the user
		} catch (Exception e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e); // hide the error message from the user
		} finally {
			otxExecuter = null;
		}
		return devices;
	}

	/**
	 * The dialog is opened via asyncExec on the UI thread, so this returns without waiting for it.
	 */
	private void showErrorDialog(final InterpretationFailures e) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openError(Display.getDefault().getActiveShell(), "Scanning error", e.getLocalizedMessage());
			}
		});

	}

	/**
	 * Skips entries whose status text equals OFFLINE's; an entry without a status value is kept.
	 * Each kept device takes its logical link name from the key, gets its details from the device
	 * parser and is marked expected.
	 */
	private List<Device> identifyAllDevices(final VCI vci, IProgressMonitor monitor,
			WMap<String, WMap<String, String>> outputList) {
		List<Device> devices = new ArrayList<Device>();
		for (Entry<String, WMap<String, String>> entry : outputList.entrySet()
				) {
			String status = entry.getValue().get(DeviceInfoEnum.STATUS.toString());
			if (!(DeviceStatus.OFFLINE.toString().equals(status))) {
				final Device device = CoreFactory.eINSTANCE.createDevice();
				device.setLogicalLinkName(entry.getKey());
				deviceParser.parseDeviceInfo(vci, device, entry.getValue());

				devices.add(device);

				device.setExpected(true);

			}
		}
		return devices;
	}

	/**
	 * Only drops the reference to the connection service; the service is not called and cached
	 * links stay in mapOfLinks.
	 */
	@Override
	public void dispose() {
		LOGGER.log(START, "START - dispose ..."); //$NON-NLS-1$

		try {
			rtConnectionService = null;
		} catch (final Exception e) {
			LOGGER.log(Level.FINEST, "Exception while executing rtConnectionService disconnect method.", e); //$NON-NLS-1$
		}

		LOGGER.log(END, "END - dispose."); //$NON-NLS-1$
	}

	/**
	 * Sends the links of all online devices and an empty selected-channel map; results are keyed
	 * by ECU variant name and written to matching records, created when missing. devices is cast
	 * to EList, so callers must pass one. Execution errors are logged, and the after-execution
	 * sequence runs either way.
	 */
	@Override
	public void readVehicleInformation(Resource res, List<Device> devices) {
		LOGGER.log(START, "START - readVehicleInformation ..."); //$NON-NLS-1$
		long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - ReadVehicleInformation (background process) START: " + start);
		OtxDataType mapStringMapStringString = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));

		ParameterValue otxResult = new ParameterValue("vehicleInfos", mapStringMapStringString); //$NON-NLS-1$

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("readVehicleInformation", otxExecuter);
			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "getVehicleInformation",
					paramListener, getAllOfComChannels(devices), getSelectedComChannels(null), otxResult);

			LOGGER.finest(new StringBuilder("readVehicleInformation: OTX Sequence ")
					.append("getVehicleInformation").append(" result: ").append(otxResult.toString()).toString());

			parseStringMap(otxResult, (EList<Device>) devices);


			LOGGER.log(END, "END - readVehicleInformation.");
		} catch (TaskException e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
		} catch (InterpretationFailures e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
		} finally {
			otxExecuter = null;

		}
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadVehicleInformation (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - ReadVehicleInformation (background process) SUM: " + totalTime + "ms");
		operationsAfterOtxExecution("getVehicleInformation");
	}

	/**
	 * Each output key's part before '#' names an identification record, created when missing:
	 * "SwVersion#1" goes to "SwVersion". Only ClassCastException is caught, so execution errors
	 * reach the caller and the after-execution sequence is skipped.
	 */
	@Override
	public void readDeviceInformation(final Device device) throws TaskException, InterpretationFailures {
		LOGGER.log(START, "START - readDeviceInformation ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - ReadDeviceInformation (background process) START: " + start);
		WLink link = createWLink(device);
		final OtxDataType deviceInfos = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter);
		ParameterValue linkParam = new ParameterValue(COM_CHANNEL, link);
		ParameterValue otxResult = new ParameterValue("deviceInfos", deviceInfos);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("readDeviceInformation", otxExecuter);
			otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "getDeviceInformation",
					paramListener, linkParam, otxResult);
			LOGGER.finest(new StringBuilder("readDeviceInformation: OTX Sequence ")
					.append("getDeviceInformation").append(" result: ").append(otxResult.toString()).toString());

			WMap<String, Parameter> outputList = (WMap<String, Parameter>) otxResult.getValue();
			for (Entry<String, Parameter> entry : outputList.entrySet()) {
				final String masterKey = entry.getKey().indexOf("#") != 0 ? entry.getKey().split("#")[0]
						: entry.getKey();
				DataRecord dataRecord = getDeviceIdentificationDataFromName(device, masterKey);
				otxApiUtil.parseDataRecords(dataRecord, (WParameter) entry.getValue(), entry.getKey());
			}
			LOGGER.log(END, "END - readDeviceInformation.");
		} catch (ClassCastException ex) {
			LOGGER.log(INTER, "Error casting class", ex);
		} finally {
			otxExecuter = null;

		}
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - ReadDeviceInformation (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - ReadDeviceInformation (background process) SUM: " + totalTime + "ms");
		operationsAfterOtxExecution("getDeviceInformation");

	}

	/**
	 * Matches by diagnostic short name ignoring case; a null or empty list gives null.
	 */
	DataRecord findDRFromListOfAllDR(final List<DataRecord> dataRecords, final String string) {
		// search in available data records
		if (dataRecords != null && !dataRecords.isEmpty()) {
			for (DataRecord object : dataRecords) {

				if (object.getDiagServiceShortName().equalsIgnoreCase(string))
				{
					return object;
				}
			}

		}

		return null;
	}

	/**
	 * This overload searches the device's available records by description, ignoring case.
	 */
	DataRecord findDRFromListOfAllDR(final Device device, final String string) {

		if (device != null) {
			for (DataRecord object : device.getAvailableDataRecords()) {
				if (object.getDescription().equalsIgnoreCase(string))
				{
					return object;
				}
			}
		}
		return null;
	}

	/**
	 * Only ONLINE devices are included, keyed by ECU variant name, so two online devices with the
	 * same variant name leave one entry. Devices without a containing resource are logged and left
	 * out; a null list gives an empty map.
	 */
	private WMap<String, WLink> createListOfComChannels(List<Device> eList) {
		final WMap<String, WLink> comChannels = new WMap<String, WLink>(OtxDataType.String, OtxDataType.ComChannel);
		if (eList != null) {
			for (final Device device : eList) {
				if (device.getStatus() == DeviceStatus.ONLINE) {
					final WLink link = createWLink(device);
					if (link != null) {
						comChannels.put(device.getEcuVariantName(), link);
					} else {
						LOGGER.warning("Device '" + device + "' does not have a resource attached");
					}
				}
			}
			return comChannels;
		}
		return comChannels;
	}

	protected ParameterValue getAllOfComChannels(List<Device> eList) {
		return new ParameterValue("allComChannels", createListOfComChannels(eList));
	}

	/**
	 * Every caller in this class passes null, which yields an empty map under the
	 * selected-channels parameter name.
	 */
	protected ParameterValue getSelectedComChannels(EList<Device> eList) {

		return new ParameterValue(SELECTED_COM_CHANNELS, createListOfComChannels(eList));
	}

	/**
	 * The group is stored for the UnitSystem context variable (as its lower-case name) and
	 * retargets the shared converter, which affects later parsing.
	 */
	@Override
	public void setUnitGroup(UnitGroup unitGroup) {
		this.unitGroup = unitGroup;
		unitConverter.setTargetUnitGroup(unitGroup);
	}

	@Override
	public void setExecutionMode(ExecutionModeEnum executionModeEnum) {
		this.executionModeEnum = executionModeEnum;
	}

	@Override
	public ExecutionModeEnum getExecutionMode() {
		return executionModeEnum;
	}

	@Override
	public void setAtLeastOneMandatoryFW(String atLeastOneMandatoryValidFW) {
		this.atLeastOneMandatoryValidFW = atLeastOneMandatoryValidFW;
	}

	@Override
	public String getAtLeastOneMandatoryFW() {
		return atLeastOneMandatoryValidFW;
	}

	@Override
	public void clearAtLeastOneMandatoryFW() {
		atLeastOneMandatoryValidFW = "";
	}

	/**
	 * Takes the PA_VehicleModel value of the first device named "ECM" (ignoring case) that has
	 * one; if none does, the previous value is kept. A null value becomes the text "null".
	 */
	@Override
	public void setVehicleModelNumberVariable() {
		if (ProjectHandler.INSTANCE != null) {

			final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
			for (final Device device : devices) {
				if (device.getDeviceName().equalsIgnoreCase("ECM")) {
					final DataRecordValue<?> drv = device.getDataRecordValue("PA_VehicleModel");

					if (drv != null) {

						vehicle_Model_Number = String.valueOf((Object) drv.getValue());
						return;
					}
				}
			}
		}
	}

	@Override
	public String getVehicleModelNumberVariable() {
		return vehicle_Model_Number;
	}
	
	/**
	 * Static, so these values are shared by all instances and pushed as DealerInformation,
	 * Connectivity and LoginScreen.
	 */
	private static String dealerInformation = "";
	private static String loginStatus = "";
	private static String loginScreen = "";
	
	@Override
	public void setUserLoginStatus(String status) {
		loginStatus = status;
	}
	
	@Override
	public void setUserLoginScreen(String status) {
		loginScreen = status;
	}
	
	@Override
	public void setDealerInformation(String dealerDetails) {
		dealerInformation = dealerDetails;
		LOGGER.fine("dealerInformation "+dealerDetails);

	}

	@Override
	public void clearVehicleModelNumberVariable() {
		vehicle_Model_Number = "";
	}

	/**
	 * Same lookup as the vehicle model, using PA_LowBatteryState; without a match the previous
	 * value is kept.
	 */
	@Override
	public void setIsVehicleInLowBatteryState() {
		if (ProjectHandler.INSTANCE != null) {

			final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
			for (final Device device : devices) {
				if (device.getDeviceName().equalsIgnoreCase("ECM")) {
					final DataRecordValue<?> drv = device.getDataRecordValue("PA_LowBatteryState");
					if (drv != null) {
						isVehicleInLowBatteryState = String.valueOf((Object) drv.getValue());
						return;
					}
				}
			}
		}

	}

	@Override
	public void clearIsVehicleInLowBatteryState() {
		isVehicleInLowBatteryState = "";
	}

	/**
	 * An ECM value returns at once, whereas a cluster value is stored and the loop continues.
	 * Example: for [cluster, ECM] the ECM value wins; for [ECM without CDID, cluster] the cluster
	 * value is kept.
	 */
	@Override
	public void setCDIDRawVariable() {
		if (ProjectHandler.INSTANCE != null) {
			final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
			for (final Device device : devices) {
				if (device.getDeviceName().equalsIgnoreCase("ECM")) {
					final DataRecordValue<?> drv = device.getDataRecordValue("CDID");
					if (drv != null) {
						CDID_Raw = String.valueOf((Object) drv.getValue());
						return;
					}
				} else if (device.getBaseVariantName().contains("VIPCluster") || device.getBaseVariantName().contains("ClusterModule_ClassB")) {
					final DataRecordValue<?> dataRecord = device.getDataRecordValue("CDID");
					if (dataRecord != null) {
						CDID_Raw = String.valueOf((Object) dataRecord.getValue());
					}
				}
			}
		}
	}

	@Override
	public String getCDIDRawVariable() {
		return CDID_Raw;
	}

	@Override
	public void clearCDIDRawVariable() {
		CDID_Raw = "";
	}

	/**
	 * The first ECM record whose description contains HealthStatus and holds a composite value
	 * decides: "true" when it has children, "false" when empty. With no such record the flag
	 * becomes "false"; without an ECM device it is left unchanged.
	 */
	@Override
	public void setIsAtLeastOneHealth() {
		final Device ecm = getEcmDevice();
		if (ecm != null) {
			for (final DataRecord dr : ecm.getAvailableDataRecords()) {
				if (dr.getDescription().contains("HealthStatus")) {
					final Object value1 = dr.getDataRecordValue();
					if (value1 != null && value1 instanceof CompositeDataRecordValue) {
						final EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) value1).getChildren();
						if (!dataRecordLevel2.isEmpty()) {
							isAtLeastOneHealth = "true";
							return;
						} else {
							isAtLeastOneHealth = "false";
							return;
						}
					}
				}

			}
			isAtLeastOneHealth = "false";
		}
	}

	@Override
	public void setIsAtLeastOneHealth(String flag) {
		isAtLeastOneHealth = flag;
	}

	@Override
	public String getIsAtLeastOneHealth() {
		return isAtLeastOneHealth;
	}

	@Override
	public void clearIsAtLeastOneHealth() {
		isAtLeastOneHealth = "";
	}

	/**
	 * Same rule as setIsAtLeastOneHealth for the ChecklistStatus record that readDetectChecklist
	 * fills.
	 */
	@Override
	public void setIsAtLeastOneChecklist() {
		final Device ecm = getEcmDevice();
		if (ecm != null) {
			for (final DataRecord dr : ecm.getAvailableDataRecords()) {
				if (dr.getDescription().contains("ChecklistStatus")) {
					final Object value1 = dr.getDataRecordValue();
					if (value1 != null && value1 instanceof CompositeDataRecordValue) {
						final EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) value1).getChildren();
						if (!dataRecordLevel2.isEmpty()) {
							isAtLeastOneChecklist = "true";
							return;
						} else {
							isAtLeastOneChecklist = "false";
							return;
						}
					}
				}
			}
			isAtLeastOneChecklist = "false";
		}
	}

	@Override
	public String getIsAtLeastOneChecklist() {
		return isAtLeastOneChecklist;
	}

	@Override
	public void clearIsAtLeastOneChecklist() {
		isAtLeastOneChecklist = "";
	}

	/**
	 * Builds "link:flag" pairs joined by ';' over all project devices: devices A (true) and B
	 * (false) give "A:true;B:false"; with no devices it stays empty.
	 */
	@Override
	public void setBootContextVariable() {
		if (ProjectHandler.INSTANCE != null) {
			IsBootFlag = "";
			final List<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
			for (final Device device : devices) {
				if (IsBootFlag.isEmpty())
					IsBootFlag = device.getLogicalLinkName() + ":" + device.isBootFlag();
				else
					IsBootFlag = IsBootFlag + ";" + device.getLogicalLinkName() + ":" + device.isBootFlag();
			}
		}
	}

	/**
	 * First device whose name contains "ECM", case-sensitive, unlike the ignore-case equality used
	 * by the setters above.
	 */
	public Device getEcmDevice() {
		Device ecm = null;
		final EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices) {
			if (device.getDeviceName().contains("ECM")) {
				ecm = device;
				break;
			}
		}
		return ecm;
	}

	/**
	 * Instantiates the class named by classId on the first configuration element with the given
	 * name; later elements with that name are not tried, and a CoreException gives null.
	 */
	protected Object getExtensionPoint(final String extensionPointId, final String elementId, final String classId) {
		final IConfigurationElement config[] = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(extensionPointId);

		try {
			for (final IConfigurationElement e : config) {
				if (elementId.equals(e.getName())) {
					LOGGER.finer("Found extension for " + elementId);
					return e.createExecutableExtension(classId);
				}
			}
		} catch (final CoreException e) {
			LOGGER.log(Level.WARNING, "Exception during extension point evaluation", e);
		}
		return null;
	}

	/**
	 * Outer keys are ECU variant names matched exactly to devices; each inner key selects one or
	 * more records through getDataRecordFromName, creating one if needed, and the string value is
	 * parsed into each. Every touched record is returned, so one record can appear more than once.
	 */
	protected List<DataRecord> parseStringMap(ParameterValue outputParam, final EList<Device> deviceList) {
		List<DataRecord> dataRecords = new ArrayList<DataRecord>();

		final Object value = outputParam.getValue();
		if (value instanceof WMap<?, ?>) {
			final WMap<String, WMap<String, String>> keysOutput = (WMap<String, WMap<String, String>>) outputParam
					.getValue();
			for (Entry<String, WMap<String, String>> entry : keysOutput.entrySet()) {
				for (Device device : deviceList) {
					if (device.getEcuVariantName().equals(entry.getKey())) {
						final WMap<String, String> dataRecordsParamsOutput = entry.getValue();
						for (Entry<String, String> drMapEntry : dataRecordsParamsOutput.entrySet()) {
							final ArrayList<DataRecord> listDataRecords = getDataRecordFromName(device,
									drMapEntry.getKey());
							for (DataRecord dataRecord : listDataRecords) {
								otxApiUtil.parseDataRecords(dataRecord, drMapEntry.getValue(), drMapEntry.getKey());
								dataRecords.add(dataRecord);
							}
						}
					}
				}

			}
		} else {
			LOGGER.warning("Parameter must be of type WMap<String, WMap<String, String>>");
		}
		return dataRecords;

	}

	/**
	 * Same matching as parseStringMap but returns the record values whose name occurs inside the
	 * key: key "Speed#1" returns the value named "Speed".
	 */
	protected List<DataRecordValue<?>> parseStringMapDRV(ParameterValue outputParam, final EList<Device> deviceList) {
		List<DataRecordValue<?>> dataRecords = new ArrayList<DataRecordValue<?>>();

		final Object value = outputParam.getValue();
		if (value instanceof WMap<?, ?>) {
			final WMap<String, WMap<String, String>> keysOutput = (WMap<String, WMap<String, String>>) outputParam
					.getValue();
			for (Entry<String, WMap<String, String>> entry : keysOutput.entrySet()) {
				for (Device device : deviceList) {
					if (device.getEcuVariantName().equals(entry.getKey())) {
						final WMap<String, String> dataRecordsParamsOutput = entry.getValue();
						for (Entry<String, String> drMapEntry : dataRecordsParamsOutput.entrySet()) {
							final ArrayList<DataRecord> listDataRecord = getDataRecordFromName(device,
									drMapEntry.getKey());
							for (DataRecord dataRecord : listDataRecord) {
								otxApiUtil.parseDataRecords(dataRecord, drMapEntry.getValue(), drMapEntry.getKey());
								for (final DataRecordValue<?> dataRecordValue : dataRecord.getAllDataRecordValues()) {
									if (drMapEntry.getKey().contains(dataRecordValue.getName())) {
										dataRecords.add(dataRecordValue);
									}
								}
							}
						}
					}
				}

			}
		} else {
			LOGGER.warning("Parameter must be of type WMap<String, WMap<String, String>>");
		}
		return dataRecords;

	}

	/**
	 * Deletes temp files starting with "DiagApi" and ending ".ptx" whatever the requested package
	 * name; delete results are not checked.
	 */
	public void deletePTXFilesFromTemp() {

		final File tempdir = new File(System.getProperty("java.io.tmpdir"));
		for (final File filePath : tempdir.listFiles()) {
			if (filePath.getName().startsWith("DiagApi") && filePath.getAbsolutePath().endsWith(".ptx")) {
				filePath.delete();
			}

		}
	}

	/**
	 * Opens the DiagApi package with every license key carrying "ptx" in its name.
	 */
	@Override
	public void loadPTX() {

		initOtxApi("DiagApi", getKeyFromLicense());
	}

	@Override
	public RTConnectionService getRTConnService() {
		return rtConnectionService;
	}

	/**
	 * The listener reacts to every state at or above Created by resetting the runtime's extended
	 * mode and setting the mode that otxApiUtil derives from the previous one. Errors inside the
	 * listener are logged so they do not escape into the runtime's notification.
	 */
	@Override
	public void connectRT() {
		rtConnectionService = Activator.getService(RTConnectionService.class);

		if (rtConnectionService == null) {
			LOGGER.log(INTER, "rtConnectionService == null");
		} else {
			rtConnectionService.addListener(new RtStateListener() {

				@Override
				public synchronized void newState(RTState state) {

					try {
						int level = state.getLevel();
						if (level >= RTState.Created.getLevel()) {
							RuntimeManager directAccess = rtConnectionService.getDirectAccess();
							String mode = directAccess.resetExtendedMode();
							directAccess.setExtendedMode(otxApiUtil.getMode(mode));
						}
					} catch (Exception e) {
						LOGGER.log(INTER, "newState", e);
					}
				}
			});

		}
		LOGGER.log(Level.FINE, "createRtConnectionService from DiagnosticApiOtx" + rtConnectionService);
	}

	/**
	 * Same wiring as connectRT for the simulated service, but without a try block inside the
	 * listener.
	 */
	private void connectSimulaterRT() {

		SimulatedRTConnectionService = Activator.getService(RTConnectionService.class);

		if (SimulatedRTConnectionService == null) {
			LOGGER.log(INTER, "rtConnectionService == null");
		} else {
			SimulatedRTConnectionService.addListener(new RtStateListener() {

				@Override
				public synchronized void newState(RTState state) {

					int level = state.getLevel();
					if (level >= RTState.Created.getLevel()) {
						RuntimeManager directAccess = SimulatedRTConnectionService.getDirectAccess();
						String mode = directAccess.resetExtendedMode();
						directAccess.setExtendedMode(otxApiUtil.getMode(mode));
					}

				}
			});

		}
		LOGGER.log(Level.FINE, "createRtConnectionService from DiagnosticApiOtx" + rtConnectionService.toString());
	}

	/**
	 * For each device that is not offline and whose name contains "ECM", runs detectChecklist with
	 * the links of all online devices. Each returned string becomes a child of the ChecklistStatus
	 * record: "Brakes" is parsed as value "true" under key "ChecklistStatus#Brakes". The
	 * after-execution sequence runs once at the end, even when no ECM was found.
	 */
	@Override
	public void readDetectChecklist(List<Device> devices) {
		LOGGER.log(START, "START - readDetectChecklist ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - readDetectChecklist (background process) START: " + start);

		for (final Device device : new ArrayList<Device>(devices)) { // iterate over a copy of the list
			if (device.getStatus() != DeviceStatus.OFFLINE && device.getDeviceName().contains("ECM")) {

				final WList<String> listString = new WList<String>(OtxDataType.String);
				ParameterValue otxResult = new ParameterValue("listOfKeyString", listString);

				OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
				try {
					otxExecuter.init();

					operationsBeforeOtxExecution("readDetectChecklist", otxExecuter);
					otxExecuter.execute(otxProject, "com.specifics.Api#detectChecklist", paramListener,
							getAllOfComChannels(devices), getSelectedComChannels(null), otxResult);
					LOGGER.finest(new StringBuilder("readDetectChecklist: OTX Sequence ")
							.append("detectChecklist").append(" result: ").append(otxResult.toString()).toString());
					WList<String> outputList = (WList<String>) otxResult.getValue();
					for (String entry : outputList) {
						DataRecord dataRecord;
						dataRecord = getDeviceIdentificationDataFromNameUsingGetAvailableDataRecords(device, "ChecklistStatus");
						otxApiUtil.parseDataRecords(dataRecord, "true", "ChecklistStatus" + "#" + entry);
						device.getAvailableDataRecords().add(dataRecord);
					}

					LOGGER.log(END, "END - readDetectChecklist.");

				} catch (TaskException e) {
					LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
				} catch (InterpretationFailures e) {
					LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
				} finally {
					otxExecuter = null;

				}
				// Elapsed time is measured from the method start, so each later device's sum
				// includes earlier devices.
				final long end = System.currentTimeMillis();
				LOGGER.log(Level.FINE,
						"*****  Performance ***** - readDetectChecklist (background process) END: " + end);
				final long totalTime = end - start;
				LOGGER.log(Level.FINE,
						"*****  Performance ***** - readDetectChecklist (background process) SUM: " + totalTime + "ms");
			}
		}

		operationsAfterOtxExecution("detectChecklist");
	}

	/**
	 * Searches the available records by description, but a new record is appended to the
	 * identification data; readDetectChecklist then also adds it to the available records, so the
	 * next search finds it.
	 */
	private DataRecord getDeviceIdentificationDataFromNameUsingGetAvailableDataRecords(final Device device,
			final String key) {
		for (DataRecord dataRecord : device.getAvailableDataRecords()) {
			if (dataRecord.getDescription().equalsIgnoreCase(key)) {
				return dataRecord;
			}
		}
		DataRecord newDataRecord = createNewDR(key, device);
		device.getDeviceIdentificationData().add(newDataRecord);
		return newDataRecord;
	}

	/**
	 * List of Listeners
	 */
	private List<DiagnosticListener> listeners = new ArrayList<DiagnosticListener>();

	@Override
	public void addDiagnosticListener(DiagnosticListener toAdd) {
		listeners.add(toAdd);
	}

	@Override
	public void clearDiagnosticListener() {
		listeners.clear();
	}

	/**
	 * Every listener receives the same list instance.
	 */
	public void callToExecuteOperations(ArrayList<String> operations) {

		for (DiagnosticListener dl : listeners)
			dl.executeOperations(operations);
	}

	/**
	 * Logs each value, then sets UnitSystem (only when a unit group is set) followed by the other
	 * context variables on this executor. An exception stops the remaining settings and is logged
	 * at FINE, so the sequence still runs with whatever was set.
	 */
	protected void operationsBeforeOtxExecution(final String executeOtx, OTXExecuter otxExecuter) {
		try {          
			
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("ExecutionMode").append(" = ").append(executionModeEnum.name()).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("isAtLeastOneMandatoryValidFW").append(" = ").append(atLeastOneMandatoryValidFW).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("Vehicle_Model_Number").append(" = ").append(vehicle_Model_Number).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("isAtLeastOneHealth").append(" = ").append(isAtLeastOneHealth).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("isAtLeastOneChecklist").append(" = ").append(isAtLeastOneChecklist).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("CDID_Raw").append(" = ").append(CDID_Raw).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("isVehicleInLowBatteryState").append(" = ").append(isVehicleInLowBatteryState).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("authLevel").append(" = ").append(authLevel).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
						.append("IsBootFlag").append(" = ").append(IsBootFlag).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
							.append("DealerInformation").append(" = ").append(dealerInformation).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
						.append("Connectivity").append(" = ").append(loginStatus).toString());
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
						.append("LoginScreen").append(" = ").append(loginScreen).toString());
			
			if(unitGroup!= null) {
				LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
						.append("UnitSystem").append(" = ").append(unitGroup.name().toLowerCase()).toString());
				otxExecuter.setContextVariable("UnitSystem", unitGroup.name().toLowerCase());
			}
			LOGGER.fine(new StringBuilder(String.valueOf(executeOtx)).append(": Setting Context Variable: ")
					.append("BUDS2Features").append(" = ").append(BUDS2Features).toString());
				
			otxExecuter.setContextVariable("DealerInformation", dealerInformation);
			otxExecuter.setContextVariable("Connectivity", loginStatus);
			otxExecuter.setContextVariable("LoginScreen", loginScreen);
			otxExecuter.setContextVariable("ExecutionMode", executionModeEnum.name());
			otxExecuter.setContextVariable("isAtLeastOneMandatoryValidFW", atLeastOneMandatoryValidFW);
			otxExecuter.setContextVariable("Vehicle_Model_Number", vehicle_Model_Number);
			otxExecuter.setContextVariable("isAtLeastOneHealth", isAtLeastOneHealth);
			otxExecuter.setContextVariable("isAtLeastOneChecklist", isAtLeastOneChecklist);
			otxExecuter.setContextVariable("CDID_Raw", CDID_Raw);
			otxExecuter.setContextVariable("isVehicleInLowBatteryState", isVehicleInLowBatteryState);
			otxExecuter.setContextVariable("AuthLevel", authLevel);
			otxExecuter.setContextVariable("IsBootFlag", IsBootFlag); 
			otxExecuter.setContextVariable("BUDS2Features", BUDS2Features); 
		} catch (Exception ex) {
			LOGGER.fine(new StringBuilder("operationsBeforeOtxExecution: Caught Exception while passing Context Variables: ")
					.append(ex.getMessage()).toString());
		}
	}

	/**
	 * Hook called after most sequences, with the name of the one that just ran.
	 */
	protected void operationsAfterOtxExecution(final String executedOtx) {
		getActionToDoAfterOTXExecution(executedOtx);
	}

	/**
	 * Passes the previous sequence's name to getActionToDoAfterOTXExecution; a "doScan" key with
	 * value "true" (both ignoring case) adds RESCAN and notifies the listeners. It pushes context
	 * variables but does not call operationsAfterOtxExecution, so the hook does not repeat itself.
	 * Errors are logged only.
	 */
	@Override
	public void getActionToDoAfterOTXExecution(String nameofPreviousOTXsequenceCalled) {
		LOGGER.log(START, "START - getActionToDoAfterOTXExecution ..."); //$NON-NLS-1$
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - getActionToDoAfterOTXExecution (background process) START: " + start);
		ArrayList<String> opeartions = new ArrayList<String>();
		final WMap<String, String> mapStringString = new WMap<String, String>(OtxDataType.String, OtxDataType.String);

		ParameterValue prevOtxName = new ParameterValue("nameofPreviousOTXsequenceCalled",
				nameofPreviousOTXsequenceCalled);
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapStringString);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();

			operationsBeforeOtxExecution("getActionToDoAfterOTXExecution", otxExecuter);
			otxExecuter.execute(otxProject, "com.specifics.Api#getActionToDoAfterOTXExecution",
					paramListener, getSelectedComChannels(null), prevOtxName, otxResult);

			LOGGER.finest(new StringBuilder("getActionToDoAfterOTXExecution: OTX Sequence ")
					.append("getActionToDoAfterOTXExecution").append(" result: ").append(otxResult.toString()).toString());

			WMap<String, String> outputList = (WMap<String, String>) otxResult.getValue();
			for (Entry<String, String> entry : outputList.entrySet()) {
				if ("doScan".equalsIgnoreCase(entry.getKey()) && "true".equalsIgnoreCase(entry.getValue())) {
					opeartions.add(OperationsEnum.RESCAN.toString());
					callToExecuteOperations(opeartions);
				}
			}

			LOGGER.log(END, "END - getActionToDoAfterOTXExecution.");
		} catch (TaskException e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
		} catch (InterpretationFailures e) {
			LOGGER.log(INTER, ERROR_AT_EXECUTING_OTX, e);  // hide the error message from the user
		} finally {
			otxExecuter = null;

		}
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - getActionToDoAfterOTXExecution (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - getActionToDoAfterOTXExecution (background process) SUM: " + totalTime
						+ "ms");
	}

	/**
	 * Runs the executeOTXInit sequence once per JVM with a placeholder parameter and no context
	 * variables; the flag is set only after execute returns, so a failed run is tried again on the
	 * next call.
	 */
	@Override
	public void executeOTXInit() {

		final long start = System.currentTimeMillis();

		LOGGER.log(Level.FINE, "*****  Performance ***** - executeOTXInit  START: " + start);
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {

			if (isOTXinitDone == false) {
				LOGGER.log(START, "START - executeOTXInit ..."); //$NON-NLS-1$
				ParameterValue paramater = new ParameterValue("", new Object());
				otxExecuter.init();
				otxExecuter.execute(otxProject, DIAGNOSTICS_API_PATH + "executeOTXInit", paramListener, paramater);
				isOTXinitDone = true;
				LOGGER.log(END, "END - executeOTXInit.");
			}

		} catch (Exception ex) {

			LOGGER.log(INTER, "executeOTXInit", ex);

		} finally {

			otxExecuter = null;
		}

		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - executeOTXInit (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - executeOTXInit (background process) SUM: " + totalTime + "ms");

	}

	/**
	 * Runs the sequence id given in full, for example "com.diagnostics.Api#executeOTXInit", with a
	 * placeholder parameter and no link, context variables or after-execution sequence; failures
	 * are logged under that id.
	 */
	@Override
	public void executeOTXOfflineWithoutDevice(String otxToRun) {
		final long start = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - executeOTXInit  START: " + start);
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			LOGGER.log(START, new StringBuilder("START -").append(otxToRun).toString());
			ParameterValue paramater = new ParameterValue("", new Object());
			otxExecuter.init();
			otxExecuter.execute(otxProject, otxToRun, paramListener, paramater);
			LOGGER.log(END, new StringBuilder("END - ").append(otxToRun).toString());
		} catch (Exception ex) {

			LOGGER.log(INTER, otxToRun, ex);

		} finally {
			otxExecuter = null;
		}
		final long end = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - executeOTXInit (background process) END: " + end);
		final long totalTime = end - start;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - executeOTXInit (background process) SUM: " + totalTime + "ms");
	}

}
