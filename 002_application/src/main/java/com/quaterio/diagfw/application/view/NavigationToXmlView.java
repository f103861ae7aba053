/*
 * Converts the navigation model into XML and uses that XML to refresh a properties file, driven by
 * two buttons built in createContent. The first button asks for a target file, stores it in the
 * filename field and hands the model root to navToXml. navToXml walks nav elements through
 * getAllChildren and their filters through getAllCompositeChildren and the per-filter writers,
 * then writes the document to filename. The second button writes a temporary XML from a fresh read
 * of the navigation file, reads OtxSequence Id and Name pairs back from it, merges them with
 * BRP.properties and the map held by NavigationPerspective, and rewrites that file. The path and
 * filename fields are shared by both flows, so filename must be set before navToXml runs.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.filter.impl.CompositeFilterImpl;
import com.quaterio.appfw.basemodel.impl.ImageImpl;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.brp.navigation.impl.ActivatiorImpl;
import com.quaterio.brp.navigation.impl.BvConnectedFilterImpl;
import com.quaterio.brp.navigation.impl.BvSelectedFilterImpl;
import com.quaterio.brp.navigation.impl.CdidFilterImpl;
import com.quaterio.brp.navigation.impl.EvConnectedFilterImpl;
import com.quaterio.brp.navigation.impl.EvSelectedFilterImpl;
import com.quaterio.brp.navigation.impl.OtxSequenceImpl;
import com.quaterio.brp.navigation.impl.ParameterFilterImpl;
import com.quaterio.brp.navigation.impl.PointImpl;
import com.quaterio.brp.navigation.impl.VCISelectedFilterImpl;
import com.quaterio.brp.navigation.impl.ZoneImpl;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.perspective.NavigationPerspective;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.graph.ImageUtil;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.licensemanager.model.filter.impl.AuthorizationLevelFilterImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.AESCipherImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * createContent builds the controls; every other method here is reached, directly or through other
 * methods, from the two button listeners created there.
 */
public class NavigationToXmlView extends AbstractViewPart {

	/**
	 * LOGGER
	 */
	private static final Logger LOGGER = Logger.getLogger(NavigationToXmlView.class.getName());

	/**
	 * Instance
	 */
	public static final NavigationToXmlView INSTANCE = new NavigationToXmlView();
	/**
	 * Holds the last root returned by getRootElement; saveAs declares locals of the same name that
	 * shadow it and does not touch this field.
	 */
	private NavElement rootElement;
	/**
	 * ID
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.navigationtoxmlview";//$NON-NLS-N$
	/**
	 * Relative to the process working directory, so it resolves under whatever folder the
	 * application was started in. getNavigationFileName lists this folder, and the properties flow
	 * builds the BRP.properties and temporary XML paths by appending a backslash and a file name
	 * to its path text.
	 */
	public static File PATH = new File("./workspace/");

	/**
	 * Button Height
	 */
	private static final int BUTTON_HEIGHT = 60;

	/**
	 * Button Width
	 */
	private static final int BUTTON_WIDTH = 120;
	/**
	 * Start folder handed to the save dialog in saveAs, and the folder of the temporary XML in
	 * createXmlFileFromNavigation; each flow overwrites the other's value.
	 */
	String path;
	/**
	 * Output path of navToXml: set from the dialog in saveAs or to the temporary workspace XML in
	 * createXmlFileFromNavigation. navToXml writes to whatever value it holds when it runs.
	 */
	String filename;
	Label fileNameLabel;
	URI fileUri;
	/**
	 * Built on each properties run from the current BRP.properties. It loses keys dropped from the
	 * navigation in deleteOlderKeysFromProperty, then receives the perspective's map, and is what
	 * sortAndAddPropertiesToFile finally writes.
	 */
	Map<String, String> mapOfOlderKeys;

	/**
	 * The contructor.
	 */
	public NavigationToXmlView() {
	}

	/**
	 * Create content
	 */
	@Override
	protected Control createContent(Composite parent) {

		LOGGER.log(LoggerUtils.START, "START - creating UI for Param and Calib view ..."); //$NON-NLS-N$

		// One-column grid, so the two groups stack vertically, and the composite grabs all free
		// space in the parent.
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		// One layout data object is used by both groups: they fill the width, ask for 100 pixels
		// of height and are centred vertically.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.heightHint = 100;
		gridData.verticalAlignment = SWT.CENTER;

		// Two columns of unequal width put the button and its label side by side; the empty string
		// leaves the group without a title.
		Group encryptGroup = createGroup(composite, "", SWT.CENTER, true, false, 2, false); //$NON-NLS-N$
		encryptGroup.setLayoutData(gridData);
		Button encryptButton = new Button(encryptGroup, SWT.PUSH);

		// The same size serves as minimum and hint, so the button keeps 120 by 60 pixels even when
		// the group is narrower.
		GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT)
				.applyTo(encryptButton);
		encryptButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/Save.png"));
		// Pressing the button runs saveAs, which may call itself again when the user declines to
		// overwrite an existing file.
		encryptButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void widgetSelected(SelectionEvent se) {
				saveAs();
			}

			// Repeats until the user cancels, picks a new file, or confirms an overwrite. Any
			// exception from building the dialog, listing the folder or converting ends in one
			// error dialog.
			private void saveAs() {

				// Opened as a save dialog that offers only *.xml files.
				KPITFileDialog fileDialog = new KPITFileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
				fileDialog.setText(Messages.get().dialogTitleSaveAs);
				fileDialog.setFilterExtensions(new String[] { "*.xml" });

				// Default start folder is the workspace folder under user.dir; the value returned
				// by getInitialDirectoryForFileDialog becomes the filter path below.
				path = System.getProperty("user.dir") + File.separator + "workspace";

				path = KPITFileDialog.getInitialDirectoryForFileDialog(path);

				try {
					// Proposes the navigation file's base name, e.g. Car.navigation becomes Car;
					// with no .navigation file the suggested name is empty. Each
					// getNavigationFileName call lists the folder again, and it is called up to
					// three times here.
					fileDialog.setFileName(getNavigationFileName() != null
							? getNavigationFileName().substring(0, getNavigationFileName().indexOf(".navigation")) : "");
					fileDialog.setFilterPath(path);
					// The result is stored in the shared filename field, which navToXml later uses
					// as its output path.
					filename = fileDialog.open();
					// A null or empty result counts as no selection and ends saveAs without any
					// message.
					if (filename != null && !filename.isEmpty()) { // file selected
						URI fileUri = URI.createFileURI(filename);
						// Going through a file URI and back yields the platform path whose
						// existence decides between writing at once and asking first.
						File f = new File(fileUri.toFileString());
						if (!f.exists()) {
							// Uses the root held by NavModelLoader, so the XML reflects the
							// loader's current model rather than a fresh read of the file, unlike
							// getRootElement in the properties flow.
							NavElement rootElement = NavModelLoader.INSTANCE.getRootElement();
							navToXml(rootElement); // Conversion

							MessageDialog.openInformation(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleSuccess, Messages.get().fileWasProperlyConvertedIntoXml);
						} else {
							// Buttons are Yes at index 0 and No at index 1, and open returns the
							// index of the button pressed.
							Dialog alert = new MessageDialog(null, Messages.get().dialogTitleSaveAs, null,
									Messages.get().dialogTextFileOverwrite, MessageDialog.QUESTION,
									new String[] { Messages.get().yes, Messages.get().no }, 0);
							// MessageDialog.OK is 0, so only Yes continues with the overwrite; No
							// falls to the else branch.
							if (alert.open() == MessageDialog.OK) {
								// Sets the suggested name on the dialog again, but the dialog is
								// not reopened on this path, so the conversion still writes to the
								// path already chosen.
								fileDialog.setFileName(getNavigationFileName() != null ? getNavigationFileName()
										.substring(0, getNavigationFileName().indexOf(".navigation")) : "");

								// navToXml overwrites the existing file at filename.
								NavElement rootElement = NavModelLoader.INSTANCE.getRootElement();
								navToXml(rootElement); // Conversion

								MessageDialog.openInformation(Display.getDefault().getActiveShell(),
										Messages.get().dialogTitleSuccess,
										Messages.get().fileWasProperlyConvertedIntoXml);
							} else {
								// Declining reopens the whole dialog by recursion, one stack frame
								// per refusal.
								saveAs();
							}
						}
					}
				} catch (Exception e) {
					// Every failure, from listing the workspace folder to writing the XML, lands
					// here; the exception itself is neither logged nor shown.
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().cannotSaveNavigationAsXml);
				}
			}
		});

		// The label fills the group's second column next to the button.
		Label openReportLabel = new Label(encryptGroup, SWT.NONE);
		openReportLabel.setText(Messages.get().convertNavigationToXml);

		// The second group goes below the first in the one-column grid and reuses its layout data.
		createAddPropertiesGroup(composite, gridData);

		return composite;
	}

	/**
	 * Adds Action to add Properties to the Property file
	 * 
	 * @param composite
	 * @param gridData
	 */
	public void createAddPropertiesGroup(Composite composite, GridData gridData) {
		// Same layout as the first group, sharing the caller's GridData.
		Group encryptGroup = createGroup(composite, "", SWT.CENTER, true, false, 2, false); //$NON-NLS-N$
		encryptGroup.setLayoutData(gridData);
		Button encryptButton = new Button(encryptGroup, SWT.PUSH);

		GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT)
				.applyTo(encryptButton);
		encryptButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/logbook_48x48.png"));

		Label openReportLabel = new Label(encryptGroup, SWT.NONE);
		openReportLabel.setText(Messages.get().addTranslationsInProperties);

		// The properties update runs only when no navigation editor has pending changes; otherwise
		// the user sees an error and nothing is written.
		encryptButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The properties flow reads the navigation file through getRootElement rather than
				// an in-memory model, so unsaved edits would not be seen; this check refuses the
				// run while an editor titled NavigationEditor is dirty.
				if (isNavigationEditorDirty()) {
					MessageDialog.openError(Display.getDefault().getActiveShell(),
							Messages.get().addTranslationsInPropertiesTitle,
							Messages.get().addTranslationsInPropertiesSaveNavigationEditor);
				} else {
					setBRPPropertyFileForNavigation();
				}
			}
		});

	}

	/**
	 * Check whether navigation editor is dirty or not
	 * 
	 * @return
	 */
	public boolean isNavigationEditorDirty() {
		// Looks only at the active page of the active window; a dirty editor with any other title,
		// or on another page, does not count.
		boolean dirty = false;

		// getDirtyEditors lists only editors with unsaved changes, so a single title match is
		// enough.
		final IEditorPart[] editorArray = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getDirtyEditors();

		for (int index = 0; index < editorArray.length; index++) {
			// The title must equal NavigationEditor exactly, with matching case.
			if (editorArray[index].getTitle().equals("NavigationEditor")) {
				dirty = true;
				break;
			}
		}
		return dirty;
	}

	/**
	 * Add BRP Elements to the property file
	 */
	public void setBRPPropertyFileForNavigation() {
		// Order matters here. The temporary XML must exist before it is parsed, and old keys must
		// be pruned before the perspective map is merged in. The finally block removes the XML
		// whether or not the update worked.
		try {
			// Writes the XML into user.dir/workspace. Failures inside are printed and not
			// rethrown, so a failed conversion shows up only when the parse below cannot read the
			// file.
			createXmlFileFromNavigation();
			// The path is PATH's normalised path text followed by a backslash and the file name;
			// if the file cannot be opened, the exception reaches the catch and the error message
			// is shown.
			File file = new File(PATH + "\\BRP.properties");
			FileInputStream fileInput = new FileInputStream(file);
			Properties properties = new Properties();
			// load the properties file
			properties.load(fileInput);

			// Copies every existing property so keys can be pruned and merged as plain strings.
			mapOfOlderKeys = new HashMap<String, String>();

			for (String key : properties.stringPropertyNames()) {
				mapOfOlderKeys.put(key, properties.getProperty(key));
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// No DOCTYPE is expected in the generated file
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Reads the XML just written by createXmlFileFromNavigation; PATH and
			// user.dir/workspace must name the same folder for this to find it.
			Document doc = db.parse(new File(PATH + "\\XMLFileForNaviagtion.xml"));
			doc.getDocumentElement().normalize();
			// Only OtxSequence elements feed the properties; zones, activators, points and filters
			// in the XML are ignored. The list holds matches at any depth, in document order.
			NodeList nodeList = doc.getElementsByTagName("OtxSequence");

			Map<String, String> mapOfNewerKeys = new HashMap<String, String>();

			// Fills the new map with one Id to Name pair per OtxSequence.
			parsingXmlFile(nodeList, mapOfNewerKeys);

			// Must run before the putAll below. It removes ids no longer present from both maps,
			// then loads the new pairs into the perspective map.
			deleteOlderKeysFromProperty(mapOfNewerKeys);

			// New names override old values for the same key, e.g. an existing A=x becomes A=Alpha
			// when sequence A is now named Alpha. Keys that the perspective map never held stay as
			// they were in the file.
			mapOfOlderKeys.putAll(NavigationPerspective.Instance.mapOfOldOTXSequenceName);

			// The merged map replaces the whole file content.
			sortAndAddPropertiesToFile(file, mapOfOlderKeys);

			// Reached only when every step above succeeded, including the rewrite, which rethrows
			// its failures.
			showMessage(true);

		} catch (Exception exception) {

			// Logged at FINE, so the cause is not visible at default log levels; the user only
			// sees the generic error dialog.
			LOGGER.log(Level.FINE, "Exception while Updating property file" + exception);

			showMessage(false);

		} finally {
			// Deletes the PATH-based name, which is the file parsed above; this runs even after a
			// failure.
			File file = new File(PATH + "\\XMLFileForNaviagtion.xml");
			file.delete();
		}

	}

	/**
	 * Deletes old keys from the map if it is not present in the new map
	 * 
	 * @param mapOfNewerKeys
	 */
	public void deleteOlderKeysFromProperty(Map<String, String> mapOfNewerKeys) {
		// Example: file {A=x, B=y, Z=z}, perspective map {A=a, B=b}, new keys {A=Alpha, C=Gamma}.
		// B is missing from the new keys, so it is removed from both maps. The perspective map
		// then becomes {A=Alpha, C=Gamma}, and after the caller's putAll, mapOfOlderKeys is
		// {A=Alpha, C=Gamma, Z=z}. Z survives because only keys known to the perspective map are
		// ever pruned.
		Iterator<Map.Entry<String, String>> iter = NavigationPerspective.Instance.mapOfOldOTXSequenceName.entrySet()
				.iterator();

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			if (!mapOfNewerKeys.containsKey(entry.getKey())) {
				mapOfOlderKeys.remove(entry.getKey());
				// Removing through the iterator keeps the iteration valid while the perspective
				// map shrinks.
				iter.remove();
			}
		}
		// Adds or overwrites every new pair, so the perspective map ends up holding exactly the
		// new key set.
		NavigationPerspective.Instance.mapOfOldOTXSequenceName.putAll(mapOfNewerKeys);

	}

	/**
	 * Sorts the string and add String to the property file alphabetically
	 * 
	 * @param file
	 * @param mapOfOlderKeys
	 */
	@SuppressWarnings("serial")
	public void sortAndAddPropertiesToFile(File file, Map<String, String> mapOfOlderKeys) {
		// Rewrites the file from scratch: the old file is deleted and recreated empty, so only the
		// entries of the passed map end up in it.
		FileOutputStream fos = null;
		Properties prop = null;
		try {

			// The parameter is deleted first; the file written afterwards is always the PATH-based
			// BRP.properties.
			file.delete();

			// Replaces the parameter with the fixed location, so the argument only decides what
			// gets deleted.
			file = new File(PATH + "\\BRP.properties");
			// createNewFile makes an empty file, and the output stream opened next also truncates
			// it, so the load below always starts from an empty set.
			file.createNewFile();
			// create the output stream
			fos = new FileOutputStream(file);

			// Properties that hand out their keys sorted alphabetically
			prop = new Properties() {
				@Override
				public synchronized Enumeration<Object> keys() {
					// Hands out a snapshot of the keys in ascending String order through a
					// TreeSet, e.g. C, A, B come back as A, B, C.
					return Collections.enumeration(new TreeSet<>(super.keySet()));
				}
			};
			// Loads the properties file.
			prop.load(new FileInputStream(file));

			// Each map entry becomes one property, so the written file holds exactly the map's
			// keys.
			for (Map.Entry<String, String> entry : mapOfOlderKeys.entrySet()) {
				prop.setProperty(entry.getKey(), entry.getValue());
			}
			// Store the new property ie adds the property in the file
			// sorting it in alphabetical order
			prop.store(fos, "");

		} catch (Exception exception) {

			// Failures are logged and rethrown, so the caller shows its error message.
			LOGGER.log(Level.WARNING, "Exception while Writing strings in property file" + exception);
			throw new IllegalStateException(exception);

		}
	}

	/**
	 * Parsing the XML File and putting values in MAP
	 * 
	 * @param nodeList
	 * @param mapOfNewerKeys
	 */
	public void parsingXmlFile(NodeList nodeList, Map<String, String> mapOfNewerKeys) {

		// Collects one Id to Name pair per OtxSequence element into the given map. Elements
		// without an Id add nothing, and a repeated Id keeps the name of the later element.
		Element eElement;
		String name = "";
		String id = "";

		for (int temp = 0; temp < nodeList.getLength(); temp++) {
			Node nNode = nodeList.item(temp);
			// Resetting per element stops one element's Id or Name from carrying over to a later
			// element that lacks the tag.
			name = "";
			id = "";

			// Non-element nodes are skipped; getElementsByTagName only returns elements, so this
			// check passes for each entry.
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				eElement = (Element) nNode; // typecast

				// getElementsByTagName searches all descendants, so item(0) is the first Id inside
				// the sequence. OtxSequence elements written by getAllChildren have only flat
				// field children, so that is the sequence's own Id.
				if (eElement != null && eElement.getElementsByTagName("Id") != null
						&& eElement.getElementsByTagName("Id").item(0) != null) {
					id = eElement.getElementsByTagName("Id").item(0).getTextContent(); // get
																						// Id
																						// from
																						// xml
																						// file
				}

				// A Name whose text is the literal word null is treated as missing and leaves the
				// name empty.
				if (eElement != null && eElement.getElementsByTagName("Name") != null
						&& eElement.getElementsByTagName("Name").item(0) != null
						&& !eElement.getElementsByTagName("Name").item(0).getTextContent().equals("null")) {
					name = eElement.getElementsByTagName("Name").item(0).getTextContent(); // Get
																							// Name
																							// from
																							// xml
																							// file
				}

				// An empty Id is skipped while an empty name is stored, e.g. Id S1 without a Name
				// maps S1 to an empty string.
				if (!id.isEmpty()) {
					mapOfNewerKeys.put(id, name); // put into the New Map
				}
			}
		}

	}

	/**
	 * Used to show message for success or failure of the Property update
	 */
	public void showMessage(boolean isUpdated) {
		// true reports success and false reports failure, each in its own dialog with the same
		// title.
		if (isUpdated) {
			MessageDialog.openInformation(Display.getDefault().getActiveShell(),
					Messages.get().addTranslationsInPropertiesTitle,
					Messages.get().addTranslationsInPropertiesSuccessMessage);
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					Messages.get().addTranslationsInPropertiesTitle,
					Messages.get().addTranslationsInPropertiesErrorMessage);

		}
	}

	/**
	 * Creating XML File from Navigation
	 */
	public void createXmlFileFromNavigation() {

		// Points the shared path and filename fields at the temporary XML, so they hold these
		// values until saveAs sets them again. The XML comes from a fresh read of the navigation
		// file through getRootElement.
		path = System.getProperty("user.dir") + File.separator + "workspace";
		// The separator is a backslash, so the file name is built for a Windows path.
		filename = path + "\\XMLFileForNaviagtion.xml";

		if (filename != null && !filename.isEmpty()) { // file selected
			URI.createFileURI(filename);
			try {
				// Failures, including ModelLoadingException from getRootElement, are printed and
				// not rethrown, so the caller goes on to its own file reads.
				navToXml(getRootElement());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	/**
	 * Provides Root element
	 * 
	 * @return NavElement
	 * @throws ModelLoadingException
	 */
	public NavElement getRootElement() throws ModelLoadingException {

		// Loads a new copy of the navigation configuration on each call, in a new ResourceSet,
		// instead of using the loader's in-memory root; only the URL comes from NavModelLoader.
		final URL navigationFileUrl = NavModelLoader.INSTANCE.getNavigationConfigurationUrl();

		// No configured URL is reported as a missing configuration file.
		if (navigationFileUrl == null) {
			throw new ModelLoadingException("Navigation configuration file cannot be found"); //$NON-NLS-N$
		}

		// A fresh resource set means nothing from an earlier load is reused.
		ResourceSet resourceSet = new ResourceSetImpl();

		// loadResource returns null for every load problem it catches; that case falls through to
		// the last exception below.
		final Resource resource = loadResource(navigationFileUrl, resourceSet);
		if (resource != null) {
			final EList<EObject> contents = resource.getContents();
			// Only the first content object is used; any further top-level objects are ignored.
			if (contents != null && contents.size() > 0) {
				final EObject eObject = contents.get(0);
				if (eObject != null) {
					// The root is cached in the field and returned only when it is a NavElement;
					// any other type is reported with its EMF class name.
					if (eObject instanceof NavElement) {
						rootElement = (NavElement) eObject;
						return rootElement;
					}
					throw new ModelLoadingException("Root navigation element has incorrect type: " //$NON-NLS-N$
							+ eObject.eClass().getName());
				}
				throw new ModelLoadingException("Root navigation element has not been found."); //$NON-NLS-N$
			}
			// An empty or null content list means the file loaded but held no model.
			throw new ModelLoadingException("Navigation configuration file is empty."); //$NON-NLS-N$
		}
		// Includes the URL so the message shows which file failed.
		throw new ModelLoadingException(
				"Navigation configuration file could not be loaded from the given file: " + navigationFileUrl); //$NON-NLS-N$
	}

	/**
	 * Method used to load Resource
	 * 
	 * @param url
	 * @param resourceSet
	 * @return
	 */
	protected Resource loadResource(URL url, ResourceSet resourceSet) {
		try {
			// FileLocator.resolve turns platform or bundle URLs into a file or jar URL that can be
			// opened directly; other URLs come back unchanged.
			final URL resolvedUrl = FileLocator.resolve(url);
			// Rebuilds a URI from only the protocol and path, which drops any host, query or
			// fragment and escapes characters not allowed in a URI, e.g. a path with a space
			// becomes file:/C:/nav%20files/a.navigation.
			final java.net.URI resolvedUri = new java.net.URI(resolvedUrl.getProtocol(), resolvedUrl.getPath(), null);
			final String normalizedUrlString = resolvedUri.toString();
			if (normalizedUrlString != null) {
				final URI uri = URI.createURI(normalizedUrlString);
				if (uri != null) {
					// Register the cipher used to decrypt the navigation file
					try {
						// The cipher is placed in the resource set's load options before
						// getResource, so it is present when the resource is first loaded. If this
						// fails, the error is printed and loading goes on without it.
						Map decrMap = resourceSet.getLoadOptions();
						decrMap.put("CIPHER", new AESCipherImpl("AES_KEY_PLACEHOLDER"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Passing true loads the resource on demand; load failures arrive as
					// WrappedException and are caught below.
					final Resource resource = resourceSet.getResource(uri, true);
					Map<Object, Object> props = new HashMap<Object, Object>();
					// The encoding option goes to a second load call on the same resource.
					props.put("ENCODING", "UTF-8");
					resource.load(props);
					return resource;
				} else {
					LOGGER.warning("Invalid URL of the navigation file (cannot be converted to URI): " //$NON-NLS-N$
							+ url);
				}
			} else {
				LOGGER.warning("Invalid URL of the navigation file: " + url); //$NON-NLS-N$
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Navigation configuration file cannot be loaded", e); //$NON-NLS-N$
		} catch (WrappedException e) {
			LOGGER.log(Level.WARNING, "Navigation configuration file cannot be loaded", e); //$NON-NLS-N$
		} catch (URISyntaxException e) {
			LOGGER.log(Level.WARNING, "Navigation configuration file cannot be loaded", e); //$NON-NLS-N$
		}
		// Reached after any caught failure or an invalid URL; getRootElement turns null into a
		// ModelLoadingException.
		return null;
	}

	/**
	 * Method used to create group
	 * 
	 * @param parent
	 * @param groupName
	 * @param style
	 * @param grabHorizontal
	 * @param grabVertical
	 * @param numColumns
	 * @param columnsEqualWidth
	 * @return
	 */
	private Group createGroup(Composite parent, String groupName, int style, boolean grabHorizontal,
			boolean grabVertical, int numColumns, boolean columnsEqualWidth) {

		// The style, title and column settings come from the caller; both callers pass a centred,
		// untitled group with two columns.
		Group group = new Group(parent, style);
		group.setText(groupName);
		// fillDefaults makes the group fill its cell, grabbing extra space only in the directions
		// requested.
		GridDataFactory.fillDefaults().grab(grabHorizontal, grabVertical).applyTo(group);
		group.setLayout(new GridLayout(numColumns, columnsEqualWidth));
		return group;
	}

	/**
	 * Provides the name of the first .navigation file in the workspace folder
	 * 
	 * @return file name, or null if none is found
	 * @throws FileNotFoundException
	 */
	public String getNavigationFileName() throws FileNotFoundException {
		// Returns the first entry whose path ends in .navigation, in whatever order listFiles
		// yields; that order is not guaranteed, so with several such files the choice can vary.
		// listFiles gives null when PATH is not a readable directory, and the loop then throws
		// NullPointerException, which saveAs turns into its error dialog.
		for (File filePath : PATH.listFiles()) {
			// Matching is case-sensitive, e.g. Car.NAVIGATION is not found; a directory with that
			// ending also matches.
			if (filePath.getAbsolutePath().endsWith(".navigation")) {
				return filePath.getName();
			}
		}
		// null tells saveAs to suggest an empty file name.
		return null;
	}

	/**
	 * This method required to convert navigation to xml file and generate the
	 * xml file format width the created document and xml file.
	 * 
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */

	@SuppressWarnings("null")
	public void navToXml(NavElement navElement) throws ParserConfigurationException, TransformerException {

		// Get Document Builder
		DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
		// Builds the whole document in memory and then writes it in one transform to the path in
		// the filename field, which must be set first; navElement must be non-null.
		DocumentBuilder build = dFact.newDocumentBuilder();
		Document doc = build.newDocument();

		// Create Root Element
		Element root = doc.createElement(navElement.getId() != null ? navElement.getId() : "Root");
		doc.appendChild(root);
		// Desc
		if (navElement.getDescription() != null && !navElement.getDescription().isEmpty()) {
			Element desc = doc.createElement("Description");
			desc.appendChild(doc.createTextNode(navElement.getDescription() != null ? navElement.getDescription() : ""));
			root.appendChild(desc);
		}
		// Enabled
		Element enabled = doc.createElement("Enabled");
		enabled.appendChild(
				doc.createTextNode(String.valueOf(navElement.isEnabled()) != null ? String.valueOf(navElement.isEnabled()) : ""));
		root.appendChild(enabled);
		//ID
		if (navElement.getId() != null && !navElement.getId().isEmpty()) {
			Element id = doc.createElement("Id");
			id.appendChild(doc.createTextNode(navElement.getId() != null ? navElement.getId() : ""));
			root.appendChild(id);
		}
		//Name
		if (navElement.getName() != null && !navElement.getName().isEmpty()) {
			Element firstname = doc.createElement("Name");
			firstname.appendChild(doc.createTextNode(navElement.getName() != null ? navElement.getName() : ""));
			root.appendChild(firstname);
		}
		//reference ID
		if (navElement.getReferenceId() != null && !navElement.getReferenceId().isEmpty()) {
			Element otxStateId = doc.createElement("ReferenceId");
			otxStateId.appendChild(
					doc.createTextNode(navElement.getReferenceId() != null ? navElement.getReferenceId() : ""));
			root.appendChild(otxStateId);
		}
		
		//Get all Children element
		EList<EObject> eContents = navElement.eContents();
		Iterator<EObject> iterator = eContents.iterator();
		while (iterator.hasNext()) {
			EObject next = iterator.next();
			
			if (next instanceof StaticNavElement) {
				getAllChildren(next,root,doc);
			}
		}

		// ------------------------------- xml file creation
		// -------------------------------//
		// Save the document to the disk file
		TransformerFactory tFact = TransformerFactory.newInstance();
		// The transformer serialises the document in ISO-8859-1 with line breaks and indentation.
		Transformer trans = tFact.newTransformer();
		// Added for encoding
		trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
		trans.setOutputProperty(OutputKeys.INDENT, "yes");
		// The file at the filename path is created, or overwritten if it exists.
		StreamResult result = new StreamResult(new File(filename));
		DOMSource source = new DOMSource(doc);
		trans.transform(source, result);
	}

	/**
	 * Adds one XML element for a static nav element under root and recurses into its children.
	 * OtxSequence, Zone and Activator nodes get fixed tags and type-specific fields. A Point gets
	 * no element here, so its children and filters attach to the parent. Any other element is
	 * tagged with its name minus spaces, and each generic element's filter is written once through
	 * getAllCompositeChildren.
	 */
	private void getAllChildren(EObject next, Element root, Document doc) {
		
		Element staticNavElement = null;
		
		// The Id and Name written for an OtxSequence are what parsingXmlFile later reads for the
		// properties file.
		if (next instanceof OtxSequenceImpl) {
			staticNavElement = doc.createElement("OtxSequence");
			root.appendChild(staticNavElement);
			//Desc
			if (((OtxSequenceImpl) next).getDescription() != null && !((OtxSequenceImpl) next).getDescription().isEmpty()) {
				Element desc= doc.createElement("Description");
				desc.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getDescription() != null ? ((OtxSequenceImpl) next).getDescription() : ""));
				staticNavElement.appendChild(desc);
			}
			//Enabled
			Element enabled= doc.createElement("Enabled");
			enabled.appendChild(doc.createTextNode(String.valueOf(((OtxSequenceImpl) next).isEnabled()) != null ? String.valueOf(((OtxSequenceImpl) next).isEnabled()) : ""));
			staticNavElement.appendChild(enabled); 
			//ID
			if (((OtxSequenceImpl) next).getId() != null && !((OtxSequenceImpl) next).getId().isEmpty()) {
				Element id= doc.createElement("Id");
				id.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getId() != null ? ((OtxSequenceImpl) next).getId() : ""));
				staticNavElement.appendChild(id); 
			}
			//Name
			if (((OtxSequenceImpl) next).getName() != null && !((OtxSequenceImpl) next).getName().isEmpty()) {
				Element firstname = doc.createElement("Name");
				firstname.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getName() != null ? ((OtxSequenceImpl) next).getName() : ""));
				staticNavElement.appendChild(firstname); 
			}
			//OTX ID
			if (((OtxSequenceImpl) next).getOtxId() != null && !((OtxSequenceImpl) next).getOtxId().isEmpty()) {
				Element id= doc.createElement("OtxId");
				id.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getOtxId() != null ? ((OtxSequenceImpl) next).getOtxId() : ""));
				staticNavElement.appendChild(id); 
			}
			//Reference ID
			if (((OtxSequenceImpl) next).getReferenceId() != null && !((OtxSequenceImpl) next).getReferenceId().isEmpty()) {
				Element otxStateId= doc.createElement("ReferenceId");
				otxStateId.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getReferenceId() != null ? ((OtxSequenceImpl) next).getReferenceId() : ""));
				staticNavElement.appendChild(otxStateId); 
			}
			//get State Otx ID
			if (((OtxSequenceImpl) next).getStateOtxId() != null && !((OtxSequenceImpl) next).getStateOtxId().isEmpty()){
				Element otxStateId= doc.createElement("StateOtxId");
				otxStateId.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getStateOtxId() != null ? ((OtxSequenceImpl) next).getStateOtxId() : ""));
				staticNavElement.appendChild(otxStateId); 
			}
			//get State Param Name
			if (((OtxSequenceImpl) next).getStateParamName() != null && !((OtxSequenceImpl) next).getStateParamName().isEmpty()){
				Element refId= doc.createElement("StateParamName");
				refId.appendChild(doc.createTextNode(((OtxSequenceImpl) next).getStateParamName() != null ? ((OtxSequenceImpl) next).getStateParamName(): ""));
				staticNavElement.appendChild(refId); 
			}
		}else if(next instanceof ZoneImpl){
			staticNavElement = doc.createElement("Zone");
			root.appendChild(staticNavElement);
			//Desc
			if (((ZoneImpl) next).getDescription() != null && !((ZoneImpl) next).getDescription().isEmpty()) {
				Element desc= doc.createElement("Description");
				desc.appendChild(doc.createTextNode(((ZoneImpl) next).getDescription() != null ? ((ZoneImpl) next).getDescription() : ""));
				staticNavElement.appendChild(desc);
			}
			//Enabled
			Element enabled= doc.createElement("Enabled");
			enabled.appendChild(doc.createTextNode(String.valueOf(((ZoneImpl) next).isEnabled()) != null ? String.valueOf(((ZoneImpl) next).isEnabled()) : ""));
			
			staticNavElement.appendChild(enabled); 
			//Id
			if (((ZoneImpl) next).getId() != null && !((ZoneImpl) next).getId().isEmpty()) {
				Element id= doc.createElement("Id");
				id.appendChild(doc.createTextNode(((ZoneImpl) next).getId() != null ? ((ZoneImpl) next).getId() : ""));
				staticNavElement.appendChild(id); 
			}
			//Image
			if (((ZoneImpl) next).getImage() != null && !((ZoneImpl) next).getImage().isEmpty()) {
				Element id= doc.createElement("Image");
				id.appendChild(doc.createTextNode(((ZoneImpl) next).getImage() != null ? ((ZoneImpl) next).getImage() : ""));
				staticNavElement.appendChild(id); 
			}
			//Name
			if (((ZoneImpl) next).getName() != null && !((ZoneImpl) next).getName().isEmpty()) {
				Element firstname = doc.createElement("Name");
				firstname.appendChild(doc.createTextNode(((ZoneImpl) next).getName() != null ? ((ZoneImpl) next).getName() : ""));
				staticNavElement.appendChild(firstname); 
			}
			//OnclickOTX
			if (((ZoneImpl) next).getOnClickOTX() != null && !((ZoneImpl) next).getOnClickOTX().isEmpty()) {
				Element id = doc.createElement("OnClickOtx");
				id.appendChild(
						doc.createTextNode(((ZoneImpl) next).getOnClickOTX() != null ? ((ZoneImpl) next).getOnClickOTX() : ""));
				staticNavElement.appendChild(id);
			}
			//OnclickParams
			if (((ZoneImpl) next).getOnClickParams() != null && !((ZoneImpl) next).getOnClickParams().isEmpty()) {
				Element otxStateId = doc.createElement("OnClickParams");
				otxStateId.appendChild(
						doc.createTextNode(((ZoneImpl) next).getOnClickParams() != null ? ((ZoneImpl) next).getOnClickParams() : ""));
				staticNavElement.appendChild(otxStateId);
			}
			//OnOver OTX
			if (((ZoneImpl) next).getOnOverOTX() != null && !((ZoneImpl) next).getOnOverOTX().isEmpty()) {
				Element otxStateId = doc.createElement("OnOverOtx");
				otxStateId.appendChild(
						doc.createTextNode(((ZoneImpl) next).getOnOverOTX() != null ? ((ZoneImpl) next).getOnOverOTX() : ""));
				staticNavElement.appendChild(otxStateId);
			}
			//OnOver Params
			if (((ZoneImpl) next).getOnOverParams() != null && !((ZoneImpl) next).getOnOverParams().isEmpty()) {
				Element refId = doc.createElement("OnOverParams");
				refId.appendChild(
						doc.createTextNode(((ZoneImpl) next).getOnOverParams() != null ? ((ZoneImpl) next).getOnOverParams() : ""));
				staticNavElement.appendChild(refId);
			}
			//OnoverTagert
			if (((ZoneImpl) next).getOnOverTarget() != null && ((ZoneImpl) next).getOnOverTarget().getName() != null
					&& !((ZoneImpl) next).getOnOverTarget().getName().isEmpty()) {
				Element refId = doc.createElement("OnOverTarget");
				refId.appendChild(doc.createTextNode(
						((ZoneImpl) next).getOnOverTarget().getName() != null ? ((ZoneImpl) next).getOnOverTarget().getName() : ""));
				staticNavElement.appendChild(refId);
			}
			//reference Id
			if (((ZoneImpl) next).getReferenceId() != null && !((ZoneImpl) next).getReferenceId().isEmpty()) {
				Element otxStateId = doc.createElement("ReferenceId");
				otxStateId.appendChild(
						doc.createTextNode(((ZoneImpl) next).getReferenceId() != null ? ((ZoneImpl) next).getReferenceId() : ""));
				staticNavElement.appendChild(otxStateId);
			}

			// Get Composite Filter from Zone Elements
			if (((StaticNavElement) next).getFilter() != null) {
				getAllCompositeChildren(next, staticNavElement!= null ? staticNavElement : root,doc);
			}
		}else if(next instanceof ActivatiorImpl) {
			// Activators write the common fields plus an image and, like zones, their filter.
			staticNavElement = doc.createElement("Activators");
			root.appendChild(staticNavElement);
	
			//Desc
			if (((ActivatiorImpl) next).getDescription() != null && !((ActivatiorImpl) next).getDescription().isEmpty()) {
				Element desc= doc.createElement("Description");
				desc.appendChild(doc.createTextNode(((ActivatiorImpl) next).getDescription() != null ? ((ActivatiorImpl) next).getDescription() : ""));
				staticNavElement.appendChild(desc);
			}
			//Enabled
			Element enabled= doc.createElement("Enabled");
			enabled.appendChild(doc.createTextNode(String.valueOf(((ActivatiorImpl) next).isEnabled()) != null ? String.valueOf(((ActivatiorImpl) next).isEnabled()) : ""));
			staticNavElement.appendChild(enabled); 
			//ID
			if (((ActivatiorImpl) next).getId() != null && !((ActivatiorImpl) next).getId().isEmpty()) {
				Element id= doc.createElement("Id");
				id.appendChild(doc.createTextNode(((ActivatiorImpl) next).getId() != null ? ((ActivatiorImpl) next).getId() : ""));
				staticNavElement.appendChild(id); 
			}
			//Image
			if (((ActivatiorImpl) next).getImage() != null && !((ActivatiorImpl) next).getImage().isEmpty()) {
				Element firstname= doc.createElement("Image");
				firstname.appendChild(doc.createTextNode(((ActivatiorImpl) next).getImage() != null ? ((ActivatiorImpl) next).getImage() : ""));
				staticNavElement.appendChild(firstname); 
			}
			//Name
			if (((ActivatiorImpl) next).getName() != null && !((ActivatiorImpl) next).getName().isEmpty()) {
				Element firstname= doc.createElement("Name");
				firstname.appendChild(doc.createTextNode(((ActivatiorImpl) next).getName() != null ? ((ActivatiorImpl) next).getName() : ""));
				staticNavElement.appendChild(firstname); 
			}
			//Reference Id
			if (((ActivatiorImpl) next).getReferenceId() != null && !((ActivatiorImpl) next).getReferenceId().isEmpty()){
				Element otxStateId= doc.createElement("ReferenceId");
				otxStateId.appendChild(doc.createTextNode(((ActivatiorImpl) next).getReferenceId() != null ? ((ActivatiorImpl) next).getReferenceId(): ""));
				staticNavElement.appendChild(otxStateId); 
			}
			
			// Get Composite Filter from Activator Elements
			if (((StaticNavElement) next).getFilter() != null) {
				getAllCompositeChildren(next, staticNavElement!= null ? staticNavElement : root,doc);
			}
		}
		else if (!(next instanceof PointImpl)) {
		String name="";
		if(((StaticNavElement) next).getName() != null && !((StaticNavElement) next).getName().isEmpty()){
			// Spaces are stripped to form the tag name, e.g. Main Menu becomes MainMenu, and an
			// empty or null name gives StaticNavElement. Other characters not allowed in an XML
			// name still make createElement throw.
			name= ((StaticNavElement) next).getName().replaceAll(" ", "");
		}else{
			name= "StaticNavElement";
		}
		
		staticNavElement = doc.createElement(name);
		root.appendChild(staticNavElement);
		
		//Desc
		if (((StaticNavElement) next).getDescription() != null && !((StaticNavElement) next).getDescription().isEmpty()) {
			Element desc= doc.createElement("Description");
			// This Description text is written with its spaces removed, unlike the other
			// descriptions in this class.
			desc.appendChild(doc.createTextNode(((StaticNavElement) next).getDescription() != null ? ((StaticNavElement) next).getDescription().replaceAll(" ","") : ""));
			staticNavElement.appendChild(desc);
		}
		//Enabled
		Element enabled= doc.createElement("Enabled");
		enabled.appendChild(doc.createTextNode(String.valueOf(((StaticNavElement) next).isEnabled()) != null ? String.valueOf(((StaticNavElement) next).isEnabled()) : ""));
		staticNavElement.appendChild(enabled); 
		//ID
		if (((StaticNavElement) next).getId() != null && !((StaticNavElement) next).getId().isEmpty()) {
			Element id= doc.createElement("Id");
			id.appendChild(doc.createTextNode(((StaticNavElement) next).getId() != null ? ((StaticNavElement) next).getId() : ""));
			staticNavElement.appendChild(id); 
		}
		//Name
		if (((StaticNavElement) next).getName() != null && !((StaticNavElement) next).getName().isEmpty()) {
			Element firstname= doc.createElement("Name");
			firstname.appendChild(doc.createTextNode(((StaticNavElement) next).getName() != null ? ((StaticNavElement) next).getName() : ""));
			staticNavElement.appendChild(firstname);
		}
		//Reference ID
		if (((StaticNavElement) next).getReferenceId() != null && !((StaticNavElement) next).getReferenceId().isEmpty()) {
			Element refId= doc.createElement("ReferenceId");
			refId.appendChild(doc.createTextNode(((StaticNavElement) next).getReferenceId() != null ? ((StaticNavElement) next).getReferenceId() : ""));
			staticNavElement.appendChild(refId);
		}
		
		//Get Images
		if (((StaticNavElement) next).getMetaData() != null) {
			for (int i = 0; i < ((StaticNavElement) next).getMetaData().size(); i++) {
				Element imageActive = doc.createElement("ImageActive");
				staticNavElement.appendChild(imageActive); 
				MetaData metaData = ((StaticNavElement) next).getMetaData().get(i);
				if (metaData.getId() != null && !metaData.getId().isEmpty()) {
					Element id1 = doc.createElement("Id");
				    id1.appendChild(doc.createTextNode((metaData.getId() != null ? metaData.getId() : "")));
					imageActive.appendChild(id1); 
				}
				
				if (((ImageImpl) metaData).getUrl() != null && !((ImageImpl) metaData).getUrl().isEmpty()) {
        	        Element url = doc.createElement("Url");
		            String urlName = null;
					if (metaData instanceof ImageImpl) {
						urlName = ((ImageImpl) metaData).getUrl();
					}
					url.appendChild(doc.createTextNode(urlName != null ? urlName : ""));
		            imageActive.appendChild(url); 
				}
				
			}
		}
		
			}
		//Get all Composite Elements from regular Static Nav Element
		if (((StaticNavElement) next).getFilter() != null && ((StaticNavElement) next).getChildren().size() !=0
				&& !(next instanceof ZoneImpl) && !(next instanceof ActivatiorImpl)) {
			getAllCompositeChildren(next, staticNavElement!=null?staticNavElement : root,doc);
		}
		
		// Get Children Element from Static NavElements
		if (((StaticNavElement) next).getChildren().size() !=0) {
			EList<NavElement> children = ((StaticNavElement) next).getChildren();
			for (int i = 0; i < children.size(); i++) {
	            NavElement navElement2 = children.get(i);
	            if (navElement2 instanceof StaticNavElement) {
					// A Point has no element of its own, so its children hang under root.
					getAllChildren(navElement2, staticNavElement!=null?staticNavElement : root,doc);
				}
	            
	        }
		}else if (!(next instanceof ZoneImpl) && !(next instanceof ActivatiorImpl)) {
			getAllCompositeChildren(next, staticNavElement!=null?staticNavElement : root,doc);
		}
		
	}

	/**
	 * Dispatches on the runtime type. A nav element with a filter writes that filter, a composite
	 * filter recurses, and each known leaf filter or Point gets its own writer; any other object
	 * adds nothing. Returns the nav element's filter only in the first case, otherwise null.
	 */
	private Filter getAllCompositeChildren(EObject next ,Element root, Document doc) {
		
		Filter filter = null;
		if (next instanceof StaticNavElement && ((StaticNavElement) next).getFilter() != null) {
			 filter = ((StaticNavElement) next).getFilter();
			 getCompositeChild(filter,root,doc);
		} else if (next instanceof CompositeFilter) {
			getCompositeChild((Filter) next, root, doc);
		}
		else if (next instanceof EvConnectedFilterImpl) {
			getEvConnectedDetails((Filter) next, root, doc);
		} else if (next instanceof BvConnectedFilterImpl) {
			getBvConnectedDetails((Filter) next, root, doc);
		} else if (next instanceof EvSelectedFilterImpl) {
			getEvSelectedDetails((Filter) next, root, doc);
		} else if (next instanceof BvSelectedFilterImpl) {
			getBvSelectedDetails((Filter) next, root, doc);
		} else if (next instanceof ParameterFilterImpl) {
			getParameterDetails((Filter) next, root, doc);
		} else if (next instanceof CdidFilterImpl) {
			getCdidDetails((Filter) next, root, doc);
		} else if (next instanceof VCISelectedFilterImpl) {
			getVciDetails((Filter) next, root, doc);
		} else if (next instanceof PointImpl) {
			getPointDetails((PointImpl) next, root, doc);
		} else if (next instanceof AuthorizationLevelFilterImpl) {
			getAuthorizationFilterDetails((Filter) next, root, doc);
		}
		
		
		return filter;
	}
	

	/**
	 * Writes an AuthorizationLevelFilter element. The level and the feature are written by their
	 * names, and the two auto-grant flags and Valid are always present, as true or false.
	 */
	private void getAuthorizationFilterDetails(Filter next, Element root, Document doc) {
		
		Element evElement = doc.createElement("AuthorizationLevelFilter");
		root.appendChild(evElement);
		//Authorization Level
	    	if (((AuthorizationLevelFilterImpl) next).getAuthorizationLevel() != null
		             && ((AuthorizationLevelFilterImpl) next).getAuthorizationLevel().getName() != null
			         && !((AuthorizationLevelFilterImpl) next).getAuthorizationLevel().getName().isEmpty()) {
		   Element name1=doc.createElement("AuthorizationLevel");
		   name1.appendChild(doc.createTextNode(((AuthorizationLevelFilterImpl) next).getAuthorizationLevel().getName()!=null? ((AuthorizationLevelFilterImpl) next).getAuthorizationLevel().getName():""));
		   evElement.appendChild(name1);
		 }
	    
	    //Auto granted Higher Level
	    Element firstname1=doc.createElement("AutoGrantHigherLevels");
        firstname1.appendChild(doc.createTextNode(String.valueOf(((AuthorizationLevelFilterImpl) next).isAutoGrantHigherLevels()) != null ? String.valueOf(((AuthorizationLevelFilterImpl) next).isAutoGrantHigherLevels()) : ""));
        evElement.appendChild(firstname1);
        //Auto granted Lower Level
        Element firstname=doc.createElement("AutoGrantLowerLevels");
        firstname.appendChild(doc.createTextNode(String.valueOf(((AuthorizationLevelFilterImpl) next).isAutoGrantLowerLevels()) != null ? String.valueOf(((AuthorizationLevelFilterImpl) next).isAutoGrantLowerLevels()) : ""));
        evElement.appendChild(firstname);
		
		//Desc
		if (((AuthorizationLevelFilterImpl) next).getDescription() != null && !((AuthorizationLevelFilterImpl) next).getDescription().isEmpty()){
			Element firstname2=doc.createElement("Description");
			firstname2.appendChild(doc.createTextNode(((AuthorizationLevelFilterImpl) next).getDescription() != null ? ((AuthorizationLevelFilterImpl) next).getDescription() : ""));
			evElement.appendChild(firstname2);
		}
		
		//Feature
		if (((AuthorizationLevelFilterImpl) next).getFeature() != null
	             && ((AuthorizationLevelFilterImpl) next).getFeature().getName() != null
		         && !((AuthorizationLevelFilterImpl) next).getFeature().getName().isEmpty()) {
	    	Element firstname2=doc.createElement("Feature");
	    	firstname2.appendChild(doc.createTextNode(((AuthorizationLevelFilterImpl) next).getFeature().getName()!=null? ((AuthorizationLevelFilterImpl) next).getFeature().getName():""));
	    	evElement.appendChild(firstname2);
	    }
		
		//Id
		if (((AuthorizationLevelFilterImpl) next).getId() != null && !((AuthorizationLevelFilterImpl) next).getId().isEmpty()){
			Element name=doc.createElement("Id");
			name.appendChild(doc.createTextNode(((AuthorizationLevelFilterImpl) next).getId() != null ? ((AuthorizationLevelFilterImpl) next).getId() : ""));
			evElement.appendChild(name);
		}
		
		//Name
		if (((AuthorizationLevelFilterImpl) next).getName() != null && !((AuthorizationLevelFilterImpl) next).getName().isEmpty()){
			Element name=doc.createElement("Name");
			name.appendChild(doc.createTextNode(((AuthorizationLevelFilterImpl) next).getName() != null ? ((AuthorizationLevelFilterImpl) next).getName() : ""));
			evElement.appendChild(name);
		}
		
		//Isvalid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((AuthorizationLevelFilterImpl) next).isValid()) != null ? String.valueOf(((AuthorizationLevelFilterImpl) next).isValid()) : ""));
		evElement.appendChild(isValid);
		
		
		
	}

	/**
	 * Writes a Point element; X and Y are written through toString whenever they are set, and the
	 * other fields only when non-empty.
	 */
	private void getPointDetails(PointImpl next, Element root, Document doc) {

		Element evElement = doc.createElement("Point");
		root.appendChild(evElement);

		// Desc
		if (next.getDescription() != null && !next.getDescription().isEmpty()) {
			Element firstname2 = doc.createElement("Description");
			firstname2.appendChild(
					doc.createTextNode(next.getDescription() != null ? next.getDescription() : ""));
			evElement.appendChild(firstname2);
		}
		//Enabled
		Element firstname = doc.createElement("Enabled");
		firstname.appendChild(doc.createTextNode(String.valueOf(next.isEnabled()) != null ? String.valueOf(next.isEnabled()) : ""));
		evElement.appendChild(firstname);
		//Id
		if (next.getId() != null && !next.getId().isEmpty()) {
			Element name = doc.createElement("Id");
			name.appendChild(doc.createTextNode(next.getId() != null ? next.getId() : ""));
			evElement.appendChild(name);
		}
		//Name
		if (next.getName() != null && !next.getName().isEmpty()) {
			Element name = doc.createElement("Name");
			name.appendChild(doc.createTextNode(next.getName() != null ? next.getName() : ""));
			evElement.appendChild(name);
		}
		//Reference Id
		if (next.getReferenceId() != null && !next.getReferenceId().isEmpty()) {
			Element name = doc.createElement("ReferenceId");
			name.appendChild(doc.createTextNode(next.getReferenceId() != null ? next.getReferenceId() : ""));
			evElement.appendChild(name);
		}
		//X-Axis
		if (next.getX() != null) {
			Element name = doc.createElement("X");
			name.appendChild(doc.createTextNode(next.getX().toString() != null ? next.getX().toString() : ""));
			evElement.appendChild(name);
		}
		//Y-Axis
		if (next.getY() != null) {
			Element name = doc.createElement("Y");
			name.appendChild(doc.createTextNode(next.getY().toString() != null ? next.getY().toString() : ""));
			evElement.appendChild(name);
		}




	}
	
	/**
	 * VciSelectedFilter
	 * @param next
	 * @param root
	 * @param doc
	 */
	private void getVciDetails(Filter next, Element root, Document doc) {
		// Writes the VCI selection filter with its VCI name; Valid is always present.
		Element evElement = doc.createElement("VciSelecetdFilter");
		root.appendChild(evElement);
		
		//Desc
		if (((VCISelectedFilterImpl) next).getDescription() != null && !((VCISelectedFilterImpl) next).getDescription().isEmpty()) {
			Element firstname=doc.createElement("Description");
			firstname.appendChild(doc.createTextNode(((VCISelectedFilterImpl) next).getDescription() != null ? ((VCISelectedFilterImpl) next).getDescription() : ""));
			evElement.appendChild(firstname);
		}
		//Id
		if (((VCISelectedFilterImpl) next).getId() != null && !((VCISelectedFilterImpl) next).getId().isEmpty()) {
			Element name=doc.createElement("Id");
			name.appendChild(doc.createTextNode(((VCISelectedFilterImpl) next).getId() != null ? ((VCISelectedFilterImpl) next).getId() : ""));
			evElement.appendChild(name);
		}
		//Name
		if (((VCISelectedFilterImpl) next).getName() != null && !((VCISelectedFilterImpl) next).getName().isEmpty()) {
			Element name=doc.createElement("Name");
			name.appendChild(doc.createTextNode(((VCISelectedFilterImpl) next).getName() != null ? ((VCISelectedFilterImpl) next).getName() : ""));
			evElement.appendChild(name);
		}
		
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((VCISelectedFilterImpl) next).isValid()) != null ? String.valueOf(((VCISelectedFilterImpl) next).isValid()) : ""));
		evElement.appendChild(isValid);
		
		//VCIName
		if (((VCISelectedFilterImpl) next).getVciName() != null && !((VCISelectedFilterImpl) next).getVciName().isEmpty()){
			Element name1=doc.createElement("VciName");
			name1.appendChild(doc.createTextNode(((VCISelectedFilterImpl) next).getVciName() != null ? ((VCISelectedFilterImpl) next).getVciName() : ""));
			evElement.appendChild(name1);
		}
		
		
	}
	
	/**
	 * CDIDFilter
	 * @param next
	 * @param root
	 * @param doc
	 */
	private void getCdidDetails(Filter next, Element root, Document doc) {
		
		// Writes the CDID filter with its element and value; Valid is always present.
		Element evElement = doc.createElement("CdidFilter");
		root.appendChild(evElement);
		//cdid Element
		if(((CdidFilterImpl) next).getCDIDElement() != null && ((CdidFilterImpl) next).getCDIDElement() != null && !((CdidFilterImpl) next).getCDIDElement().isEmpty()){
			Element firstname=doc.createElement("CdidElement");
			firstname.appendChild(doc.createTextNode(((CdidFilterImpl) next).getCDIDElement() != null ? ((CdidFilterImpl) next).getCDIDElement() : ""));
			evElement.appendChild(firstname);
		}
		//Desc
		if (((CdidFilterImpl) next).getDescription() != null && !((CdidFilterImpl) next).getDescription().isEmpty()) {
			Element firstname=doc.createElement("Description");
			firstname.appendChild(doc.createTextNode(((CdidFilterImpl) next).getDescription() != null ? ((CdidFilterImpl) next).getDescription() : ""));
			evElement.appendChild(firstname);
		}
		
		//Id
		if (((CdidFilterImpl) next).getId() != null && !((CdidFilterImpl) next).getId().isEmpty()) {
			Element name=doc.createElement("Id");
			name.appendChild(doc.createTextNode(((CdidFilterImpl) next).getId() != null ? ((CdidFilterImpl) next).getId() : ""));
			evElement.appendChild(name);
		}
		
		//Name
		if (((CdidFilterImpl) next).getName() != null && !((CdidFilterImpl) next).getName().isEmpty()){
			Element name1=doc.createElement("Name");
			name1.appendChild(doc.createTextNode(((CdidFilterImpl) next).getName() != null ? ((CdidFilterImpl) next).getName() : ""));
			evElement.appendChild(name1);
		}
		
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((CdidFilterImpl) next).isValid()) != null ? String.valueOf(((CdidFilterImpl) next).isValid()) : ""));
		evElement.appendChild(isValid);
		
		//Value
		if (((CdidFilterImpl) next).getValue() != null && !((CdidFilterImpl) next).getValue().isEmpty()) {
			Element name3=doc.createElement("Value");
			name3.appendChild(doc.createTextNode(((CdidFilterImpl) next).getValue() != null ? ((CdidFilterImpl) next).getValue() : ""));
			evElement.appendChild(name3);
		}
		
	}
	
	/**
	 * ParameterFilter
	 * @param next
	 * @param root
	 * @param doc
	 */
	private void getParameterDetails(Filter next, Element root, Document doc) {
		// Writes the parameter filter with its BV name and the parameter's name and value; Valid
		// is always present.
		Element evElement = doc.createElement("ParameterFilter");
		root.appendChild(evElement);
		//BV Name
		if (((ParameterFilterImpl) next).getBvName() != null && !((ParameterFilterImpl) next).getBvName().isEmpty()){
			Element firstname = doc.createElement("BvName");
			firstname.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getBvName() != null ? ((ParameterFilterImpl) next).getBvName() : ""));
			evElement.appendChild(firstname);
		}
		
		//Desc
		if (((ParameterFilterImpl) next).getDescription() != null && !((ParameterFilterImpl) next).getDescription().isEmpty()){
			Element name=doc.createElement("Description");
			name.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getDescription() != null ? ((ParameterFilterImpl) next).getDescription() : ""));
			evElement.appendChild(name);
		}
		
		//Id
		if (((ParameterFilterImpl) next).getId() != null && !((ParameterFilterImpl) next).getId().isEmpty()){
			Element name=doc.createElement("Id");
			name.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getId() != null? ((ParameterFilterImpl) next).getId() : ""));
			evElement.appendChild(name);
		}
		
		//Name
		if (((ParameterFilterImpl) next).getName() != null && !((ParameterFilterImpl) next).getName().isEmpty()){
			Element name1=doc.createElement("Name");
			name1.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getName() != null ? ((ParameterFilterImpl) next).getName() : ""));
			evElement.appendChild(name1);
		}
		
		//Parameter Name
		if (((ParameterFilterImpl) next).getParameterName() != null && !((ParameterFilterImpl) next).getParameterName().isEmpty()){
			Element name2=doc.createElement("ParameterName");
			name2.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getParameterName() != null ? ((ParameterFilterImpl) next).getParameterName() : ""));
			evElement.appendChild(name2);
		}
		
		//Parameter Value
		if (((ParameterFilterImpl) next).getParameterValue() != null && !((ParameterFilterImpl) next).getParameterValue().isEmpty()){
			Element name3=doc.createElement("ParameterValue");
			name3.appendChild(doc.createTextNode(((ParameterFilterImpl) next).getParameterValue() != null ? ((ParameterFilterImpl) next).getParameterValue() : ""));
			evElement.appendChild(name3);
		}
		
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((ParameterFilterImpl) next).isValid()) != null ? String.valueOf(((ParameterFilterImpl) next).isValid()) : ""));
		evElement.appendChild(isValid);
		
	}
	
	/**
	 * Composite Filter
	 * @param filter 
	 * @param root 
	 * @param doc 
	 */
	private void getCompositeChild(Filter filter, Element root, Document doc) {
		// A filter that is not a CompositeFilter produces nothing here, including a leaf filter
		// attached directly to a nav element and passed in by the first branch of
		// getAllCompositeChildren.
		if (filter instanceof CompositeFilter) {

			((CompositeFilterImpl) filter).getOperator().getName();
			filter.isValid();

			 // The composite's element becomes the parent of its children, so nested composites
			 // nest the same way in the XML.
			 Element evElement = doc.createElement("CompositeFilter");
			 root.appendChild(evElement);
			 
			 //id
			 if (((CompositeFilterImpl) filter).getId() != null && !((CompositeFilterImpl) filter).getId().isEmpty()) {
				Element operator= doc.createElement("Id");
				operator.appendChild(doc.createTextNode(((CompositeFilterImpl) filter).getId() != null ? ((CompositeFilterImpl) filter).getId() : ""));
				evElement.appendChild(operator);
			 }
			  
			 // The operator is written by its name when that name is non-empty.
			 if (((CompositeFilterImpl) filter).getOperator().getName() != null && !((CompositeFilterImpl) filter).getOperator().getName().isEmpty()) {
			      Element operator= doc.createElement("Operator");
				  operator.appendChild(doc.createTextNode(((CompositeFilterImpl) filter).getOperator().getName() != null ? ((CompositeFilterImpl) filter).getOperator().getName() : ""));
			      evElement.appendChild(operator);
			 }
			 
			
			 // Valid is written for every composite, as true or false.
			 Element isValid1= doc.createElement("Valid");
			 isValid1.appendChild(doc.createTextNode(String.valueOf(filter.isValid()) != null ? String.valueOf(filter.isValid()) : ""));
			 evElement.appendChild(isValid1);
			
			 // Children go back through the dispatcher in list order, which recurses into nested
			 // composites and picks the writer for each leaf.
			 for (int l = 0; l < ((CompositeFilter) filter).getChildren().size(); l++) {
		         /*Check whether the child is composite filter or not*/
				 getAllCompositeChildren((EObject) ((CompositeFilter) filter).getChildren().get(l),evElement,doc);
			 }
		}
	}
	
	/**
	 * EvConnectedFilter
	 * @param filter3 
	 * @param root 
	 * @param doc 
	 */
	private void getEvConnectedDetails(Filter filter3, Element root, Document doc) {
		// Writes the EV connection filter with its EV name; Valid is always present.
		Element evElement = doc.createElement("EvConnectedFilter");
		root.appendChild(evElement);
		
		//Desc
		if (((EvConnectedFilterImpl) filter3).getDescription() != null && !((EvConnectedFilterImpl) filter3).getDescription().isEmpty()) {
			Element firstname=doc.createElement("Description");
			firstname.appendChild(doc.createTextNode(((EvConnectedFilterImpl) filter3).getDescription() != null ? ((EvConnectedFilterImpl) filter3).getDescription() : ""));
			evElement.appendChild(firstname);
		}
		
		if (((EvConnectedFilterImpl) filter3).getEvName() != null && !((EvConnectedFilterImpl) filter3).getEvName().isEmpty()) {
			Element firstname=doc.createElement("EvName");
			firstname.appendChild(doc.createTextNode(((EvConnectedFilterImpl) filter3).getEvName() != null ? ((EvConnectedFilterImpl) filter3).getEvName() : ""));
			evElement.appendChild(firstname);
		}
		
		//Id
		if (((EvConnectedFilterImpl) filter3).getId() != null && !((EvConnectedFilterImpl) filter3).getId().isEmpty()){
			Element firstname=doc.createElement("Id");
			firstname.appendChild(doc.createTextNode(((EvConnectedFilterImpl) filter3).getId() != null ? ((EvConnectedFilterImpl) filter3).getId() : ""));
			evElement.appendChild(firstname);
		}
		
		//Name
		if (((EvConnectedFilterImpl) filter3).getName() != null && !((EvConnectedFilterImpl) filter3).getName().isEmpty()) {
			Element name=doc.createElement("Name");
			name.appendChild(doc.createTextNode(((EvConnectedFilterImpl) filter3).getName() != null ? ((EvConnectedFilterImpl) filter3).getName() : ""));
			evElement.appendChild(name);
		}
		
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((EvConnectedFilterImpl) filter3).isValid()) != null ? String.valueOf(((EvConnectedFilterImpl) filter3).isValid()) : ""));
		evElement.appendChild(isValid);
	}

	/**
	 * BvConnectedFilter
	 * @param filter3 
	 * @param root 
	 * @param doc 
	 */
	private void getBvConnectedDetails(Filter filter3, Element root, Document doc) {
		 // Writes the BV connection filter with its BV name; Valid is always present.
		 Element evElement = doc.createElement("BvConnectedFilter");
		 root.appendChild(evElement);
		 
		 //BV Name
		if (((BvConnectedFilterImpl) filter3).getBvName() != null && !((BvConnectedFilterImpl) filter3).getBvName().isEmpty()) {
			Element firstname=doc.createElement("BvName");
			firstname.appendChild(doc.createTextNode(((BvConnectedFilterImpl) filter3).getBvName() != null ? ((BvConnectedFilterImpl) filter3).getBvName() : ""));
			evElement.appendChild(firstname);
		}
		 
		 //Desc
		 if (((BvConnectedFilterImpl) filter3).getDescription() != null && !((BvConnectedFilterImpl) filter3).getDescription().isEmpty()) {
				Element firstname=doc.createElement("Description");
				firstname.appendChild(doc.createTextNode(((BvConnectedFilterImpl) filter3).getDescription() != null ? ((BvConnectedFilterImpl) filter3).getDescription() : ""));
				evElement.appendChild(firstname);
		 }
		 //Id
		 if (((BvConnectedFilterImpl) filter3).getId() != null && !((BvConnectedFilterImpl) filter3).getId().isEmpty()){
				Element firstname=doc.createElement("Id");
				firstname.appendChild(doc.createTextNode(((BvConnectedFilterImpl) filter3).getId() != null ? ((BvConnectedFilterImpl) filter3).getId() : ""));
				evElement.appendChild(firstname);
			}
			
		 //Name
			if (((BvConnectedFilterImpl) filter3).getName() != null && !((BvConnectedFilterImpl) filter3).getName().isEmpty()) {
				Element name=doc.createElement("Name");
				name.appendChild(doc.createTextNode(((BvConnectedFilterImpl) filter3).getName() != null ? ((BvConnectedFilterImpl) filter3).getName() : ""));
				evElement.appendChild(name);
		}
			
		 	//Valid
			Element isValid = doc.createElement("Valid");
			isValid.appendChild(doc.createTextNode(String.valueOf(((BvConnectedFilterImpl) filter3).isValid()) != null ? String.valueOf(((BvConnectedFilterImpl) filter3).isValid()) : ""));
			evElement.appendChild(isValid);
	}

	/**
	 * BvSelecetd Filter Details
	 * @param filter3 
	 * @param root 
	 * @param doc 
	 */
	private void getBvSelectedDetails(Filter filter3, Element root, Document doc) {
		// Writes the BV selection filter with its BV name; Valid is always present.
		Element evElement = doc.createElement("BvSelectedFilter");
		root.appendChild(evElement);
		
		//BV Name
		 if (((BvSelectedFilterImpl) filter3).getBvName() != null && !((BvSelectedFilterImpl) filter3).getBvName().isEmpty()) {
				Element firstname=doc.createElement("BvName");
				firstname.appendChild(doc.createTextNode(((BvSelectedFilterImpl) filter3).getBvName() != null ? ((BvSelectedFilterImpl) filter3).getBvName() : ""));
				evElement.appendChild(firstname);
		 }
		 
		//Desc
		 if (((BvSelectedFilterImpl) filter3).getDescription() != null && !((BvSelectedFilterImpl) filter3).getDescription().isEmpty()) {
				Element firstname=doc.createElement("Description");
				firstname.appendChild(doc.createTextNode(((BvSelectedFilterImpl) filter3).getDescription() != null ? ((BvSelectedFilterImpl) filter3).getDescription() : ""));
				evElement.appendChild(firstname);
		 }
			
		//Id
		 if (((BvSelectedFilterImpl) filter3).getId() != null && !((BvSelectedFilterImpl) filter3).getId().isEmpty()) {
				Element firstname=doc.createElement("Id");
				firstname.appendChild(doc.createTextNode(((BvSelectedFilterImpl) filter3).getId() != null ? ((BvSelectedFilterImpl) filter3).getId() : ""));
				evElement.appendChild(firstname);
			}
		
	  //Name
		if (((BvSelectedFilterImpl) filter3).getName() != null && !((BvSelectedFilterImpl) filter3).getName().isEmpty()) {
			Element name=doc.createElement("Name");
			name.appendChild(doc.createTextNode(((BvSelectedFilterImpl) filter3).getName() != null ? ((BvSelectedFilterImpl) filter3).getName() : ""));
			evElement.appendChild(name);
		}
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((BvSelectedFilterImpl) filter3).isValid()) != null ? String.valueOf(((BvSelectedFilterImpl) filter3).isValid()) : ""));
		evElement.appendChild(isValid);
		
	}

	/**
	 * Selected Filter
	 * @param filter3 
	 * @param root 
	 * @param doc 
	 */
	private void getEvSelectedDetails(Filter filter3, Element root, Document doc) {
		// Writes the EV selection filter with its EV name; Valid is always present.
		Element evElement = doc.createElement("EvSelectedFilter");
		root.appendChild(evElement);
		
		//Desc
		if (((EvSelectedFilterImpl) filter3).getDescription() != null && !((EvSelectedFilterImpl) filter3).getDescription().isEmpty()){
			Element firstname=doc.createElement("Description");
			firstname.appendChild(doc.createTextNode(((EvSelectedFilterImpl) filter3).getDescription() != null ? ((EvSelectedFilterImpl) filter3).getDescription() : ""));
			evElement.appendChild(firstname);
		}
		
		if (((EvSelectedFilterImpl) filter3).getEvName() != null && !((EvSelectedFilterImpl) filter3).getEvName().isEmpty()) {
			Element firstname=doc.createElement("EvName");
			firstname.appendChild(doc.createTextNode(((EvSelectedFilterImpl) filter3).getEvName() != null ? ((EvSelectedFilterImpl) filter3).getEvName() : ""));
			evElement.appendChild(firstname);
		}
		
		//ID
		if (((EvSelectedFilterImpl) filter3).getId() != null && !((EvSelectedFilterImpl) filter3).getId().isEmpty()) {
			Element firstname=doc.createElement("Id");
			firstname.appendChild(doc.createTextNode(((EvSelectedFilterImpl) filter3).getId() != null ? ((EvSelectedFilterImpl) filter3).getId() : ""));
			evElement.appendChild(firstname);
		}
		
		//Name
		if (((EvSelectedFilterImpl) filter3).getName() != null && !((EvSelectedFilterImpl) filter3).getName().isEmpty()) {
			Element name=doc.createElement("Name");
			name.appendChild(doc.createTextNode(((EvSelectedFilterImpl) filter3).getName() != null ? ((EvSelectedFilterImpl) filter3).getName() : ""));
			evElement.appendChild(name);
		}
		
		//Valid
		Element isValid = doc.createElement("Valid");
		isValid.appendChild(doc.createTextNode(String.valueOf(((EvSelectedFilterImpl) filter3).isValid()) != null ? String.valueOf(((EvSelectedFilterImpl) filter3).isValid()) : ""));
		evElement.appendChild(isValid);
	}

}
