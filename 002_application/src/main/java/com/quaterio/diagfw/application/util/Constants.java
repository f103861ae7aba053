/*
 * Holds application-wide constants: file and folder names, view part identifiers, fixed fonts and
 * a few lookup collections. The string and number constants are compile-time values. The fonts,
 * the path and the four collections are built when the class is first loaded, and the collections
 * are filled in the static block below.
 */
package com.quaterio.diagfw.application.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class Constants {

	/**
	 * Keys map to device or module identifiers; three different keys share the same value, so
	 * lookups by value are not unique.
	 */
	public static final Map<String, String> mapOf250ECUs;
	/**
	 * final fixes only these references; the map and the lists themselves remain modifiable by any
	 * caller.
	 */
	public static final List<String> buds2FolderLists;
	public static final List<String> cdidDeviceList;
	public static final List<String> libFilesToBeRemoved;
	public static final String DOTBUDS2 = "...buds2";
	public static final String FIRMWARETRANSLATION = "TI_FIRMWARE_";
	public static final String DISPLAYCOMMENT = "DISPLAYCOMMENT";
	public static final String DISPLAYNAME = "DISPLAYNAME";
	public static final String DASH = "-";
	public static final String UNDERSCORE = "_";
	public static final String UPDATESTATETI = "TI_UPDATESTATE_";
	public static final String EMPTYSTRING = "";
	public static final String NAME = "NAME";
	public static final String DETAILEDDESCRIPTION = "DETAILEDDESCRIPTION";
	/**
	 * A day count; only its value of 14 is defined here.
	 */
	public static final int maxDaysBeforeForcedRestart = 14;
	public static final String detailedDescriptionPartId = "com.quaterio.brp.fault.DetailsDescVisibility";
	public static final String ID_FUEL_TRIM = "com.quaterio.diagfw.application.view.graph.presets.EcmFuelTrimGraph01Composite";
	/**
	 * These fonts are created on Display.getDefault() at class load, so first use of Constants
	 * needs a display to be available. Nothing here disposes them, so they live as long as that
	 * display.
	 */
	public static final Font FONT_16 = new Font(Display.getDefault(), "Arial", 16, SWT.NORMAL);
	public static final Font FONT_12 = new Font(Display.getDefault(), "Arial", 12, SWT.NORMAL);
	public static final Font FONT_BOLD_12 = new Font(Display.getDefault(), "Arial", 12, SWT.BOLD);
	public static final Font BOLDFONTTOPOLOGY = new Font(Display.getDefault(), "Arial", 14, SWT.BOLD);
	public static final Font NORMALFONTTOPOLOGY = new Font(Display.getDefault(), "Arial", 12, SWT.NORMAL);
	public static final Font FONT_10 = new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL);
	public static final String artfactsFileExtension = ".txt";
	/**
	 * Resolved once from the working directory at load time, ending with the platform separator,
	 * so file names can be appended directly.
	 */
	public static final String path = System.getProperty("user.dir") + File.separator;
	public static final String artifactsFileName = "BUDS2Artifacts.txt";
	public static final String environmentVariablesFileName = "EnvironmentVariable.txt";
	public static final String budsINIFileName = "BUDS2.ini";
	public static final String APPLICATIONNAME = "BUDS2";
	/**
	 * A plain numeric threshold compared elsewhere.
	 */
	public static final int OPTIMISEDEDBVERSION = 10;
	public static final String buds2InstallerLogFile = "BUDS2Installer.log";
	public static final String VCMGRAPHCOMPOSITE01 = "com.quaterio.diagfw.application.view.graph.presets.VcmGraph01Composite";
	public static final String VCMGRAPHCOMPOSITE02 = "com.quaterio.diagfw.application.view.graph.presets.VcmGraph02Composite";
	public static final String VCMGRAPHCOMPOSITE03 = "com.quaterio.diagfw.application.view.graph.presets.VcmGraph03Composite";
	public static final String showClose = "showClose";
	public static final String DETECTION_PRESSURE = "Detection Pressures";
	public static final String minMaxTabMinimumColumn = "com.quaterio.brp.statistics.minmax.Minimum";
	public static final String minMaxTabMaximumColumn = "com.quaterio.brp.statistics.minmax.Maximum";

	public static final String DPS_GRAPH_02_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.DpsGraph02Composite";

	public static final String IBR_GRAPH_01_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.IbrGraph01Composite";

	public static final String CLUSTER_GRAPH_02_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.ClusterGraph02Composite";

	public static final String ECM_GRAPH_01_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.EcmGraph01Composite";

	public static final String DPS_GRAPH_01_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.DpsGraph01Composite";

	public static final String IBR_GRAPH_02_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.IbrGraph02Composite";

	public static final String SCM_GRAPH_01_COMPOSITE = "com.quaterio.diagfw.application.view.graph.presets.ScmGraph01Composite";

	static {
		// The static block runs once, after the field initializers above, so the collections are
		// empty until it completes.
		libFilesToBeRemoved = new ArrayList<>();
		libFilesToBeRemoved.add("dll_seed_key.h");
		libFilesToBeRemoved.add("seed_key_c.dll");

		// A HashMap, so iteration order does not follow insertion order.
		mapOf250ECUs = new HashMap<>();
		mapOf250ECUs.put("ETEC", "LL_EngineControlModuleETEC_ClassA_0x710");
		mapOf250ECUs.put("KA", "LL_EngineControlModuleKA_ClassA_0x710");
		mapOf250ECUs.put("THCM", "LL_ThermocoupleModule_ClassA_0x735");
		mapOf250ECUs.put("EV_01000400", "ClusterSkidoo");
		mapOf250ECUs.put("EV_01050100", "ClusterSkidoo");
		mapOf250ECUs.put("EV_01020100", "ClusterSkidoo");

		// Kept in insertion order, which is the order callers see when iterating.
		buds2FolderLists = new ArrayList<>();
		buds2FolderLists.add("D-PDU_API");
		buds2FolderLists.add("features");
		buds2FolderLists.add("Demo files");
		buds2FolderLists.add("lib");
		buds2FolderLists.add("plugins");
		buds2FolderLists.add("ODXDataBin");
		buds2FolderLists.add("OTXData");
		buds2FolderLists.add("workspace");

		// Device names as plain strings; membership checks are exact and case sensitive.
		cdidDeviceList = new ArrayList<>();
		cdidDeviceList.add("EngineControlModule");
		cdidDeviceList.add("VIPCluster");
		cdidDeviceList.add("ClusterModule_ClassB");
		cdidDeviceList.add("FrontDiff");
	}

}
