/*
 * Provides the application's localized user-interface text as one object per default locale, with
 * each message held in a public String field. The static get() method looks up the current default
 * locale in a shared static cache. On a miss it builds a fresh instance through the inherited
 * internalGet, passing this class and the locale, and stores the result under that locale. No
 * field is assigned anywhere in this class, so callers read whatever the returned object holds, or
 * else the field's initializer: an empty string for most fields, and null for those declared
 * without one. Because every caller of one locale receives the same object, a write to any public
 * field is seen by all later readers of that locale's text.
 */
package com.quaterio.diagfw.application.messages;

import com.quaterio.diagfw.application.util.AbstractMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Inherits internalGet from AbstractMessages, which get() calls with this class object and a
 * locale; the AbstractMessages it returns is cast back to this type before being handed out.
 * Adding a message means adding a public String field here, and that field's initializer decides
 * what callers read if the loaded object never sets it.
 */
public class Messages extends AbstractMessages {
	
	/**
	 * Because the constructor is protected, only this package and subclasses can reach it, so
	 * other code obtains instances through get(). get() itself creates an instance here only to
	 * act as the receiver for internalGet.
	 */
	protected Messages() {
		// Protected construction
	}

	/**
	 * One map is shared by every caller and, being protected static, by subclasses too; it maps
	 * each default locale seen by get() to the object loaded for it. HashMap accepts null values,
	 * and get() stores null when loading fails, so a key can be present without a usable object.
	 * Nothing in this class removes entries, so the map grows by one entry for each distinct
	 * default locale.
	 */
	protected static Map<Locale, AbstractMessages> cache = new HashMap<Locale, AbstractMessages>();

	/**
	 * The logger is named after this class's fully qualified name. get() writes to it only when
	 * internalGet fails with InstantiationException or IllegalAccessException.
	 */
	private final static Logger LOGGER = Logger.getLogger(Messages.class
			.getName());

	/** Get messages or a unique instance of message for different local */
	public static Messages get() {
		// The locale is read on every call rather than kept. After Locale.setDefault changes from,
		// say, English to French, the next call misses under the French key and loads a second
		// object, while the English one stays cached.
		Locale locale = Locale.getDefault();
		AbstractMessages messages = cache.get(locale);
		// Only a non-null entry counts as a hit. A key mapped to null behaves exactly like an
		// absent key and sends the call on to a new load.
		if (messages != null) {
			// The map's values are typed as AbstractMessages, so this cast relies on every stored
			// value being a Messages. A value of another type put into the protected map would
			// make this line throw ClassCastException.
			return (Messages) messages;
		}
		Class<Messages> messageClazz = Messages.class;
		try {
			// internalGet runs on a throwaway instance with the class object and the locale. What
			// it returns, not necessarily that instance, is what gets cached and returned. Each of
			// its three checked failures is handled below.
			messages = new Messages().internalGet(messageClazz, locale);
		} catch (MissingResourceException e) {
			// A missing resource bundle for the locale yields a null result without any logging,
			// so the only sign of it is get() returning null.
			messages = null;
		} catch (InstantiationException e) {
			// On this failure and the next, the error is logged at SEVERE and messages keeps the
			// null it held after the cache lookup, since this code is reached only on a miss.
			LOGGER.log(Level.SEVERE, "", e.getMessage());
		} catch (IllegalAccessException e) {
			LOGGER.log(Level.SEVERE, "", e.getMessage());
		}
		// The result is stored even when it is null. Because a null entry reads as a miss, a
		// locale whose load keeps failing is loaded again on every call, and for the two
		// reflection failures it is logged again each time.
		cache.put(locale, messages);
		// Returns null when loading failed, so callers must check the result before reading any
		// field.
		return (Messages) messages;
	}

	/**
	 * Explicitly null, the same value that the fields without an initializer further down start
	 * with. A caller reading it before anything assigns it gets null, not text.
	 */
	public String na = null;

	/**
	 * From here most fields start as an empty string, so calling length() or equals on them works
	 * even if the loaded object never sets them. Every field is public and not final, so a write
	 * through the shared cached instance changes the text for every caller of that locale.
	 */
	public String startScanVciMessage = "";

	public String fileWasProperlyConvertedIntoXml = "";
	public String convertNavigationToXml = "";
	
	public String position = "";
	public String read = "";
	public String average = "";
	public String clearAll = "";
	public String systemCircuitVoltage = "";
	public String shotOffset = "";
	public String alignShotManually = "";
	public String storeAverage = "";
	public String calculate = "";

	/**
	 * An empty-default field looks the same whether nothing set it or the loaded value is itself
	 * empty, so an empty label alone does not show which case occurred.
	 */
	public String startScanDevicesMessage = "";
	public String startScanDataRecordsMessage = "";
	public String startScanDeviceInfoMessage = "";
	public String noVciScanningErrorTitle = "";
	public String noVciScanningErrorMessage = "";

	public String disclaimerText = "";
	public String disclaimerTitle = "";
	public String disclaimerDontShow = "";
	public String disclaimerAgree = "";
	public String disclaimerDisagree = "";

	public String unitGroupPreferencesNotFound = "";
	public String updateGroupPreferencesNotFound = "";
	public String languageGroupPreferencesNotFound = "";

	public String readingDataRecords = "";
	public String diagApiInitializationFailed = "";
	public String portuguese = "";
	public String norwegian = "";
	public String suomi = "";
	public String russian = "";
	public String chinese = "";
	public String japanese = "";
	public String german = "";
	public String spanish = "";
	public String italian = "";
	public String french = "";
	public String swedish = "";
	public String english = "";
	public String aboutTitle = "";
	public String aboutText = "";
	public String applicationTitle = "";

	public String authenticationCannotLoginMessage = "";
	public String authenticationErrorMessage = "";
	public String authenticationNoLicenseTitle = "";

	public String cdidNotAvailable = "";
	public String ChecklistViewTableHeader = "";
	public String clearingLastMinute = "";
	public String closeText = "";
	public String closeTitle = "";
	public String comboAntiTheftActivated = "";
	public String comboAntiTheftDeactivated = "";
	public String comboBoxPleaseSelect = "";
	public String customer = "";
	public String dateFormatyyyyMMdd = "";
	public String deliveryDate = "";
	public String dialogErrorAuthenticationFailed = "";
	public String dialogTitleError = "";
	public String dialogTitleSuccess = "";
	public String dialogTextCannotBeFound = "";
	public String dialogTextChangingLanguage = "";
	public String dialogTextConfirmation = "";
	public String dialogTextCouldNotLoadApplicationSetup = "";
	public String dialogTextCouldNotStartApplication = "";
	public String dialogTextDealerNumber = "";
	public String dialogTextEnterDealerNumberUsernamePassword = "";
	public String dialogTextErrorExecutingClearOccurredDtc = "";
	public String dialogTextExecutionFailed = "";
	public String dialogTextFailed = "";
	public String dialogTextFaultMemoryDeleted1 = "";
	public String dialogTextFaultMemoryDeleted2 = "";
	public String dialogTextFaultMemoryDeleted3 = "";
	public String dialogTextFaultMemoryDeleted4 = "";
	public String dialogTextFileOverwrite = "";
	public String dialogTextFlashJobFailed = "";
	public String dialogTextInvalidFlashFileName = "";
	public String dialogTextLicenseWillSoonExpire = "";
	public String dialogTextLoginOffline = "";
	public String dialogTextNoEdbLoaded = "";
	public String dialogTextNoElementSelected = "";
	public String dialogTextNoFlashFileSelected = "";
	public String dialogTextNoVciFoundWantToOpenBuds2File = "";
	public String dialogTextwantToOpenBuds2File = "";
	public String dialogTextOpenManual = "";
	public String dialogTextOtxSelectedNoId = "";
	public String dialogTextPassword = "";
	public String dialogTextPerspective = "";
	public String dialogTextReallyClearAllValues = "";
	public String dialogTextReallyClearAllValuesFaults = "";
	public String dialogTextReallyEraseAllKeys = "";
	public String dialogTextRescanRequired = "";
	public String dialogTextResetLastMaintenanceFailedNoDevice = "";
	public String dialogTextRetry = "";
	public String dialogTextSelectBuds2File = "";
	public String dialogTextSelectKeyTypeToAdd = "";
	public String dialogTextSelectOnlyOneEcuToFlash = "";
	public String dialogTextToolbarCannotBeLoaded = "";
	public String dialogTextNavigationCannotBeLoaded = "";
	public String dialogTextParamNCalibCannotBeLoaded = "";
	public String dialogTextUsername = "";
	public String dialogTextVehicleNotAvailable = "";
	public String dialogTextVciDisconnected = "";
	public String dialogTextWritingValue = "";
	public String dialogTitleAddingNewKey = "";
	public String dialogTitleAreYouSure = "";
	public String dialogTitleChangingLanguage = "";
	public String dialogTitleLogin = "";
	public String dialogTitleNoVciFound = "";
	public String dialogTitleRescanRequired = "";
	public String dialogTitleSaveAs = "";
	public String dialogTitleSelectBuds2File = "";
	public String dialogTitleWarning = "";

	public String ecuIdentificationAdditionalIdentificationInformation = "";
	public String ecuIdentificationAssemblyNumber = "";
	public String ecuIdentificationCalibrationNumber = "";
	public String ecuIdentificationDiagnosticCode = "";
	public String ecuIdentificationHardwareNumber = "";
	public String ecuIdentificationIdentification = "";
	public String ecuIdentificationManufacturerCalibrationNumber = "";
	public String ecuIdentificationManufacturerHardwareNumber = "";
	public String ecuIdentificationManufacturerSoftwareNumber = "";
	public String ecuIdentificationName = "";
	public String ecuIdentificationSerialNumber = "";
	public String ecuIdentificationSoftwareFileName = "";
	public String ecuIdentificationSoftwareNumber = "";
	public String ecuIdentificationSoftwareReleaseDate = "";
	public String ecuIdentificationType = "";
	public String ecuIdentificationValue = "";
	public String engineSerialNumber = "";
	public String engineTotalHours = "";
	public String totalDistance = "";
	public String flashFileStateMandatory = "";
	public String flashFileStateCritical = "";
	public String flashFileStateRecommended = "";
	public String flashFileStateOptional = "";

	public String faultsViewActive = "";
	public String faultsViewCode = "";
	public String faultsViewDescription = "";
	public String faultsViewDiagnosticFaultCode = "";
	public String faultsViewEnvironmentalData = "";
	public String faultsViewFaultCodes = "";
	public String faultsViewInactive = "";
	public String faultsViewPending = "";
	public String faultsViewConfirmed = "";
	public String faultsViewModule = "";
	public String faultsViewMoreDetails = "";
	public String faultsViewOccurred = "";
	public String faultsViewParameterName = "";
	public String faultsViewPossibleCauses = "";
	public String faultsViewServiceActions = "";
	public String faultsViewState = "";
	public String faultsViewStored = "";
	public String faultsViewUnit = "";
	public String faultsViewValue = "";
	public String fingerprintViewFingerprint = "";
	public String fingerprintViewName = "";
	public String fingerprintViewValue = "";

	public String flashTableAssemblyNumber = "";
	public String flashTableCalibrationNumber = "";
	public String flashTableDescription = "";
	public String flashTableDetailedDescription = "";
	public String flashTableDiagnoticsCode = "";
	public String flashTableEngineControleModuleCoding = "";
	public String flashTableHardwareNumber = "";
	public String flashTableImportedBy = "";
	public String flashTableManufacturerCalibrationNumber = "";
	public String flashTableManufacturerHardwareNumber = "";
	public String flashTableManufacturerSoftwareNumber = "";
	public String flashTableName = "";
	public String flashTableRotaxProductionEndOfUse = "";
	public String flashTableRotaxProductionStartOfUse = "";
	public String flashTableSoftwareNumber = "";
	public String flashTableSoftwareReleaseDate = "";
	public String flashTableState = "";
	public String flashTableVehicleProductionEndOfUse = "";
	public String flashTableVehicleProductionStartOfUse = "";

	public String flashViewCompatibleFirmwares = "";
	public String flashViewValidFirmwares = "";

	public String groupTitleDataRecord = "";
	public String healthViewComponent = "";
	public String healthViewComponentECU = "";
	public String healthViewComponentVCI = "";
	public String healthViewDescription = "";
	public String healthViewDescriptionActiveDtcs = "";
	public String healthViewDescriptionChecklistFaultsFlashFilesFound = "";
	public String healthViewDescriptionEcuBootModeApplicationNotValid = "";
	public String healthViewDescriptionEcuBootModeApplicationValid = "";
	public String healthViewDescriptionEcuNotBootModeApplicationValidNoErrorsOrFlashFiles = "";
	public String healthViewDescriptionEverythingFine = "";
	public String healthViewDescriptionOptionalFlashFile = "";
	public String healthViewDescriptionMandatoryFlashFile = "";
	public String healthViewDescriptionNoVciConnected = "";
	public String healthViewDescriptionOccurredDtcs = "";
	public String healthViewTableHealthStatus = "";
	public String healthViewTableName = "";
	public String healthViewType = "";
	public String healthViewTypeError = "";
	public String healthViewTypeSuccess = "";
	public String healthViewTypeWarning = "";

	public String identification = "";
	public String keysViewAddKeys = "";
	public String keysViewAntiTheftSystem = "";
	public String keysViewButtonAdd = "";
	public String keysViewButtonDeleteKey = "";
	public String keysViewButtonEraseAllKeys = "";
	public String keysViewButtonRead = "";
	public String keysViewCurrentIndex = "";
	public String keysViewCurrentKeyID = "";
	public String keysViewCurrentType = "";
	public String keysViewCurrentlyInsertedKey = "";
	public String keysViewEraseAllKeys = "";
	public String keysViewGenericSettings = "";
	public String keysViewIndex = "";
	public String keysViewKeyType = "";
	public String keysViewKeyUsage = "";
	public String keysViewType = "";

	public String labelDevice = "";
	public String labelLoadBuds2File = "";
	public String labelOpenReport = "";
	public String labelRemoveGraph = "";
	public String labelSaveBuds2File = "";
	public String labelVehicle = "";

	public String lastMinuteTableTimeStamp = "";

	public String measurementTableElectronicControlUnit = "";
	public String measurementTableGraph = "";
	public String measurementTableName = "";
	public String measurementTableUnit = "";
	public String measurementTableValue = "";
	public String minMaxTableElement = "";
	public String minMaxTableMaximum = "";
	public String minMaxTableMinimum = "";
	public String minMaxTableUnit = "";

	public String preferenceButtonCheckForUpdates = "";
	public String preferenceImperial = "";
	public String preferenceLanguage = "";
	public String preferenceMeasurementRate = "";
	public String preferenceMetric = "";
	public String preferenceShowDisclaimer = "";
	public String preferenceUnit = "";
	public String preferenceUpdates = "";
	public String preferencesourceUpdates = "";
	public String preferencelocalsourceUpdates = "";
	public String preferenceUpdatesRecommended = "";
	public String preferenceUpdateAtEachAppStart = "";
	public String preferenceUpdateAtEachDay = "";

	public String programmedLearningKeys = "";
	public String progressBarAddingNewKey = "";
	public String progressBarClearingMinMaxValues = "";
	public String progressBarClearingOccurredErrorMemory = "";
	public String progressBarClearingRpmValues = "";
	public String progressBarClearingRuntimeValues = "";
	public String progressBarErasingAllKeys = "";
	public String progressBarErasingCurrentKey = "";
	public String progressBarExecutingOtx = "";
	public String progressBarReadingAllStoredKeys = "";
	public String progressBarReadingAntiTheftStatus = "";
	public String progressBarReadingCurrentKey = "";
	public String progressBarReadingPossibleValueForKeyType = "";
	public String progressBarRefreshingFaultsFor = "";
	public String progressBarRefreshingLastMinute = "";
	public String progressBarRefreshingMinMaxValues = "";
	public String progressBarScanningErrorMemoryOn = "";
	public String progressBarScanningFreezeFramesOn = "";
	public String progressBarScanningMeasurementValues = "";
	public String progressBarScanningMeasurementValuesFor = "";
	public String progressBarUpdatingDtcsFor = "";
	public String progressBarUpdatingFreezeFrames = "";

	public String projectManagementViewVCIName = "";
	public String projectManagementViewVCIID = "";
	public String projectManagementViewVCIType = "";
	public String projectManagementViewHardwareID = "";
	public String projectManagementViewOS = "";
	public String projectManagementViewArchitecture = "";
	public String projectManagementViewConnectivity = "";
	public String projectManagementViewDealerNumber = "";
	public String projectManagementViewFirstName = "";
	public String projectManagementViewLastName = "";
	public String projectManagementViewAuthorizationLevel = "";
	public String projectManagementViewDealerPhoneNumber = "";
	public String projectManagementViewODX = "";
	public String projectManagementViewOTX = "";
	public String projectManagementViewBUDS2 = "";
	public String projectManagementViewEDB = "";
	public String projectManagementViewWorkspace = "";

	public String purchaseRuntime = "";
	public String resultNotAvailable = "";
	public String runtimeTableRuntime = "";
	public String runtimeTableTime = "";
	public String runtimeTableUnit = "";
	public String statisticsTableRevolutionsPerMinute = "";
	public String statisticsTableSpeed = "";
	public String statisticsTableTime = "";
	public String statisticsTableUnit = "";
	public String statisticsViewLastMinute = "";
	public String statisticsViewMinMax = "";
	public String statisticsViewRevolutionsPerMinuteProfile = "";
	public String statisticsViewSpeedProfile = "";
	public String statisticsViewRuntime = "";
	public String tableViewName = "";
	public String tableViewReport = "";
	public String tableViewState = "";
	public String titleBarLicenseValidUntil = "";
	public String titleBarProductName = "";
	public String toolBarScan = "";
	public String unableToAuthenticate = "";
	public String updatePerformedRestart = "";
	public String updatePerformedWillRestart = "";
	public String updatePerformed = "";
	public String validationStatus4Chars = "";
	public String validationStatusM8Chars = "";
	public String validationStatusM9Chars = "";
	public String validationStatusMax9Chars = "";
	public String validationStatusStartWithM = "";
	public String validationStatusVinCharsNumbersLettersMax = "";
	public String validationStatusVinCharsNumbersLettersSpecialChar = "";
	public String vciNameSimulatedVci = "";
	public String vciNameVci = "";
	public String vehicleLastService = "";
	public String vehicleLastServiceDate = "";
	public String vehicleLastServiceDoneBy = "";
	public String vehicleLastServiceEngineHours = "";
	public String vehicleMaintenanceCounter = "";
	public String vehicleMaintenanceHours = "";
	public String vehicleNotAvailable = "";
	public String vehicleResetService = "";
	public String vehicleIdentificationNumber = "";
	public String vehicleModelNumber = "";
	public String vinContributionVIN = "";
	public String healthViewDescriptionExpected = "";
	public String healthViewDescriptionUnexpected = "";
	public String healthViewDescriptionCommError = "";
	public String healthViewDescriptionUnknownEV = "";
	public String healthViewIcon = "";
	public String error = "";
	public String dialogErrorTitle = "";
	
	public String projectLoadingError = "";
	public String loadingEdb = "";
	
	public String updatingLicense = "";
	public String licenseValidation = "";
	
	// Statistics View Last Minute tab
	public String statisticsLastMinuteTabTimestamp = "";
	public String statisticsLastMinuteTabValues = "";
	
	// Graph Composite
	public String clusterGraphCompositeNoCluster = "";
	public String clusterGraphCompositeSwitchInputs = "";
	public String ecmGraphCompositeNoECM = "";
	public String dpsGraphCompositeNoDPS = "";
	public String scmGraphCompositeNoSCM = "";
	public String tcmGraphCompositeNoTCM = "";
	public String ibrGraphCompositeNoIBR = "";
	
	// Banner Composite
	public String bannerCompositeTitle = "";
	public String bannerCompositeSubtitle = "";
	
	// Window Action Bar Advisor
	public String windowActionBarAdvisorHome = "";
	public String windowActionBarAdvisorHomeDesc = "";
	public String windowActionBarAdvisorScan = "";
	public String windowActionBarAdvisorScanDesc = "";
	public String windowActionBarAdvisorPreferences = "";
	public String windowActionBarAdvisorPreferencesDesc = "";
	public String windowActionBarAdvisorAbout = "";
	public String windowActionBarAdvisorAboutDesc = "";
	
	// Progress Monitor Dialog
	public String progressMonitorDialogTitle = "";
	
	// buttons
	public String cancel = "";
	public String close  = "";
	public String confirmationTitle = "";
	public String yes="";
	public String no="";
	public String ok="";
	
	public String preferencesTitle = "";
	
	public String labelCloseBuds2File = "";
		
	// BRP Levels		
	public String dealerTechnician = "";
	public String kpitDeveloper = "";
	public String brpServiceLevel2 = "";
	public String asDeveloper = "";
	public String productionUser = "";
	public String productionSuperUser = "";
	public String productionExpert = "";
	public String supplierUser = "";
	public String supplierSuperUser = "";
	public String supplierExpert = "";
	public String technicianUser = "";
	public String technicianSuperUser = "";
	public String engineeringUser = "";
	public String engineeringSuperUser = "";
	public String engineeringExpert = "";
	public String mechatronic = "";
	public String mechatronicExpert = "";
	public String developer = "";
	public String racer = "";
	
	// Fuel Trim
	public String fuelTrimLabel1 = "";
	public String fuelTrimLabel2 = "";
	public String fuelTrimUnit = "";
	
	// Commands Composite
	public String writeButtonText = "";	
	public String copyData = "";
	
	public String headerTextForHandleVehicleModelEmpty = "";
	public String vehicleModelNumberLabel = "";
	public String changeVehicleModelNumberTitle = "";
	public String changeVehicleModelNumberSuccessMessage = "";
	public String writeLogisticProgrammingSuccessMessage = "";
	public String writeVariantCodingSuccessMessage = "";
	public String writeClusterVariantCodeSuccessMessage = "";
	public String writeCDIDSuccessMessage = "";
	public String dialogTextAuthLevelError = "";
	public String brpProductLinePrivilegesErrorMessage = "";
	/**
	 * Unlike the fields around it, this one has no initializer and so starts as null rather than
	 * empty. Concatenating it before it is set, as in "x" + readVehicleInformation, yields
	 * "xnull".
	 */
	public String readVehicleInformation;
	public String moduleIsNotConnected = "";
	
	public String updatePerformRestart ="";
	public String dialogTextRestartRequired ="";
	
	//Add the translation for the Inject Coefficients
	public String magIndividually;
	public String ptoIndividually;
	public String magInjectorCoefficient;
	public String ptoInjectorCoefficient;
	public String changesHasBeenWrittenSuccessfully;
	public String averageCannotBeEmpty;
	public String errorWhileTryingToReadTheValue;
	public String fromFile;
	public String mag;
	public String pto;
	public String parameter;
	public String currentValue;
	public String magInjectorSerialNumber;
	public String checksum;
	public String injectorCoefficientsFile;
	public String newButtonText;
	public String ptoInjectorSerialNumber;
	public String workingPleaseWait;
	public String allChangesWereNotWrittenInModule;
	public String stringHasNotTheRightFormat;
	public String fileHasNotTheRightFormat;
	public String corruptedInjectorFile;
	public String invalidChecksum;
	public String cannotReadCurrentValue;
	public String changesHasBeenWrittenSuccessfullyMessage;
	public String dialogTitleSelectInjectorFile;
	public String vcmGraphCompositeNoECM;
	
	/**
	 * These four fields likewise start as null rather than as an empty string.
	 */
	public String vciSelection;
	public String vciConnectedWith;
	public String NoCommunicationWithVCI;
	public String CommunicationWithVCI;
	
	/**
	 * The empty-string default resumes for the next five fields, but the four userSelectionDialog
	 * fields after them start as null again. Because both kinds sit side by side, check each
	 * field's declaration before assuming a non-null value.
	 */
	public String currentlyUsedParamAndCalibFile = "";
	public String encryptParamAndCalibFile = "";
	public String dialogTitleSelectParamAndCalibFile = "";
	public String cannotEncryptProperlyAnErrorOccurred = "";
	public String cannotSaveNavigationAsXml = "";
	public String userSelectionDialogTitle;
	public String userSelectionDialogMessage;
	public String userSelectionDialogUsernameLabel;
	public String userSelectionDialogLoginLabel;
	
	public String fileWasProperlyEncryptedAndSavedInWorkspaceFolder="";
	
	public String communicationErrorOccurredOn = "";
	
	public String buds2ApplicationAlreadyRunning = "";
	public String cannotDropMultipleFiles ="";
	public String pleaseDropBuds2File ="";
	public String progressMonitorDialogMessage = "";
	
	public String cannotLoadFileWhenScanningInProgress ="";
	public String cannotLoadFileWhenOTXScreenAreOpened ="";
	
	public String preferenceUnits = "";
	public String privilegesError = "";
	
	public String workspaceVersion="";
	public String allRightsReserved="";
	
	public String scanningNotPossibleButFilesCanBeOpened = "";
	
	public String creationDate = "";
	
	
	public String missingEdbDumpFileInFolder="";
	
	public String warning = "";
	public String cleaningUpResources = "";
	
	public String healthStatusDescription ="";
	public String injectorCoefficentIntegrityCase1Description="";
	public String injectorCoefficentIntegrityCase2Description="";
	public String injectorCoefficentIntegrityCase3Description="";
	public String injectorCoefficentIntegrityCase1Title="";
	public String injectorCoefficentIntegrityCase2Title="";
	public String injectorCoefficentIntegrityCase3Title="";
	
	
	public String encryptionPassIsNotPresentInLicense ="";
	
	public String cckRacingProfile = "";
	public String cckRacingTableName = "";
	public String cckRacingTableValue = "";
	public String cckRacingTableUnit = "";
	public String learnedValue = "";
	public String notLearnedValue = "";
	public String barGraphTitle = "";

	public String preferenceUseOnlineLanguageSetting = "";
	public String preferenceLocalChangeOnly = "";
	
	public String preferencesLanguage = "";
	public String preferenceComboBoxHeading = "";
	/**
	 * finnish and the earlier suomi are two separate fields, each with its own empty default, so
	 * setting one leaves the other unchanged.
	 */
	public String finnish = "";
	
	public String dialogTitleRestartRequired ="";
	public String buttonTextEdit = "";
	public String buttonTextNormal = "";
	public String buds2Directory = "";

	public String normalMode = "";

	/**
	 * From this field to the end of the class no field has an initializer, so all of them start as
	 * null. For example, building a label as vciName + ": " gives "null: " when the loaded object
	 * leaves vciName unset.
	 */
	public String vciName; 
	public String vciType;
	public String vciID;
	public String firmwareName;
	public String firmwareVersion;
	public String resource;
	public String protocol;
	public String fileMode;
	
	public String faultsViewDetailedDescription;

	/**
	 * The fields in this run are null by default too. A check such as period.isEmpty() throws
	 * NullPointerException, rather than returning true, when the field was never assigned.
	 */
	public String generateLog;
	public String period;
	public String lastWeek;
	public String lastDay;
	public String lastHour;
	public String logs;
	public String logBookSuccessMessage;
	public String viewLogbookButton;
	
	public String logBookCreation;
	public String logFiles;
	public String canTracesFiles;
	public String budsFiles;
	public String otxLogFiles;
	
	public String preferenceAtBUDS2Startup;
	public String preferenceAtBUDS2Closure;
	public String preferenceAtEachApplicationClose;

	/**
	 * These error texts start as null like the rest of this last part of the class, so a null
	 * check is needed before they are shown or compared.
	 */
	public String diaglogErrorTitleFileNotFound;
	public String dialogErrorMessageFileIsMissingInEDBDatabase;
	public String canNotSaveBudsFile;
	public String canNotOpenBudsFile;
	public String wrongPasswordEdb;

	public String addTranslationsInProperties;
	public String addTranslationsInPropertiesTitle;
	public String addTranslationsInPropertiesSuccessMessage;
	public String addTranslationsInPropertiesErrorMessage;
	public String addTranslationsInPropertiesSaveNavigationEditor;
	
	public String vciDriverVersion;

	public String noState;

	public String antiTheftError;

	public String titleForOlderEDB;
	public String thisVersionOfBUDSDoesntContainAnyFCFile;
	
	/**
	 * Even the shortest labels here, such as key, on and off, have no default text. Comparing with
	 * the literal first, as in "on".equals(on), stays false instead of throwing when the field is
	 * null.
	 */
	public String batteryVoltage;
	public String learningKeyButton;
	public String extraButton;
	public String key;
	public String on;
	public String off;
	
	public String iniFileNotFound;
	public String lowBatteryVoltage;
	public String lowBatteryVoltageDesc;
	
	public String comment;

	public String writingTireSize;
	public String writingLP3;
	public String writingVC;
	public String writingVehicleDiaId;
	public String clusterVC;

	public String errorMessage;

	public String deviceName;

	public String fileName;

	public String diagCodeNotPresent;

	public String noVehicleFound;
	public String noVehicleFoundDesc;
	
	public String authLevelSelection;
	
	public String openLocalFlashFile;
	
	/**
	 * These fields and Confirmation follow the same null default. Confirmation and
	 * confirmationTitle are distinct fields, so assigning one does not affect the other.
	 */
	public String logisticProgrammingBytes;
	public String variantCodingBytes;
	public String vehicleDiagnosticID;
	public String clusterVariantCoding;
	public String Confirmation;
	
	/**
	 * The last field, null by default like the rest of this part; a field added after it without
	 * an initializer would start as null the same way.
	 */
	public String progressBarRefreshingExtrasFor;
}
