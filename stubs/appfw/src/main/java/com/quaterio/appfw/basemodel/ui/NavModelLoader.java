// Stand-in for the application framework's (com.quaterio.appfw) navigation-model loader, written from its callers.
package com.quaterio.appfw.basemodel.ui;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.AESCipherImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import com.licensemanager.model.filter.FilterPackage;
import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;

/**
 * Loads, once, the navigation model: the newest plain file {@code ./workspace/BRP*.navigation}
 * (prefix in any case, as the start-up check looks for it), an XMI resource whose first root is a
 * {@link NavElement}. With an encryption key set, the file is read through {@link AESCipherImpl}
 * made from that key.
 */
public class NavModelLoader {

	public static final NavModelLoader INSTANCE = new NavModelLoader();

	private static final Logger LOGGER = Logger.getLogger(NavModelLoader.class.getName());

	private static final String EXTENSION = "navigation";

	private final File workspace = new File("./workspace/");

	private String encryptionKey;

	private NavElement rootElement;

	/** The key the navigation file is encrypted with; a new key makes the next access load again. */
	public synchronized void setEncryptionKey(String encryptionKey) {
		if (!encryptionKey.equals(this.encryptionKey)) {
			this.encryptionKey = encryptionKey;
			rootElement = null;
		}
	}

	/** Every plain {@code *.navigation} file in the workspace folder, by name. */
	public List<File> getAllNavigationFiles() throws ModelLoadingException {
		File[] files = workspace.listFiles(file -> file.isFile() && file.getName().endsWith("." + EXTENSION));
		if (files == null) {
			throw new ModelLoadingException("Navigation folder " + workspace + " cannot be found");
		}
		Arrays.sort(files);
		return new ArrayList<>(Arrays.asList(files));
	}

	/** The navigation file's URL, or null when there is none. */
	public URL getNavigationConfigurationUrl() {
		File newest = null;
		File[] files = workspace.listFiles(file -> file.isFile() && file.getName().endsWith("." + EXTENSION)
				&& file.getName().toUpperCase().startsWith("BRP"));
		for (File file : files == null ? new File[0] : files) {
			if (newest == null || file.lastModified() > newest.lastModified()) {
				newest = file;
			}
		}
		try {
			return newest == null ? null : newest.getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			LOGGER.log(Level.WARNING, "Navigation file " + newest + " has no URL", e);
			return null;
		}
	}

	/** The root of the navigation model, loaded on first use. */
	public synchronized NavElement getRootElement() throws ModelLoadingException {
		if (rootElement == null) {
			rootElement = load();
		}
		return rootElement;
	}

	private NavElement load() throws ModelLoadingException {
		URL url = getNavigationConfigurationUrl();
		if (url == null) {
			throw new ModelLoadingException("Navigation configuration file cannot be found");
		}
		BasemodelPackage.eINSTANCE.eClass();
		// the licence manager's filters the navigation may hold
		FilterPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(EXTENSION,
				new XMIResourceFactoryImpl());
		Resource resource = resourceSet.createResource(URI.createURI(url.toString()));
		Map<Object, Object> options = new HashMap<>();
		try {
			if (encryptionKey != null) {
				options.put(Resource.OPTION_CIPHER, new AESCipherImpl(encryptionKey));
			}
			resource.load(options);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Navigation configuration file " + url + " cannot be loaded", e);
			ModelLoadingException exception = new ModelLoadingException(
					"Navigation configuration file could not be loaded from the given file: " + url);
			exception.initCause(e);
			throw exception;
		}
		List<EObject> contents = resource.getContents() == null ? Collections.emptyList() : resource.getContents();
		if (contents.isEmpty()) {
			throw new ModelLoadingException("Navigation configuration file is empty.");
		}
		if (!(contents.get(0) instanceof NavElement)) {
			throw new ModelLoadingException(
					"Root navigation element has incorrect type: " + contents.get(0).eClass().getName());
		}
		return (NavElement) contents.get(0);
	}
}
