/*
 * Manages one EMF resource inside an editing domain. The constructor builds the composed adapter
 * factory, command stack and resource set; the resource itself is created lazily on first need,
 * and its first root object serves as the model. Subclasses steer it through hooks for the file
 * ending, adapter factories, resource configuration and root creation. Saving writes to a
 * caller-given URI and then points the resource back at the handler's own file name.
 */
package com.quaterio.diagfw.model.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

public class EMFResourceHandler {

	private static final Logger logger = Logger.getLogger(EMFResourceHandler.class.getName());

	/**
	 * Second monitor guarding the check-then-add on the resource contents in getRootNode, in
	 * addition to the handler's own monitor.
	 */
	private Object lock = new Object();

	private Resource resource;
	private ComposedAdapterFactory adapterFactory;
	AdapterFactoryEditingDomain editingDomain;

	protected static final String DEFAULT_NAME = "default";

	public EMFResourceHandler() {
		super();
		initEditingDomain();
	}


	public synchronized Resource getResource() {
		return getResource(false);
	}

	/**
	 * Without create, a resource that was never built yields null. With create, it is built once
	 * and reused on later calls.
	 */
	public synchronized Resource getResource(boolean create) {
		synchronized (this) {
			if (resource == null && create) {		
				resource = createResource();
			}
		}
		return resource;
	}

	/**
	 * A null file name yields no resource, which getRootNode reports with a warning and a null
	 * root.
	 */
	protected Resource createResource() {
		URI uri = getFilename();
		if (uri != null) {
			Resource resource = editingDomain.createResource(uri.toString());
			configureResource(resource);
			return resource;
		} else {
			return null;
		}
	}

	protected URI getFilename() {
		// With the default ending this yields the file URI for "default.xml".
		return URI.createFileURI(DEFAULT_NAME + "." + getFileEnding());
	}

	protected String getFileEnding() {		
		return "xml";
	}

	protected void configureResource(Resource resource) {
	}

	/**
	 * Returns the resource's first root object. For an empty resource it adds and returns the
	 * subclass's root object; it returns null after logging when either the resource or a root is
	 * missing.
	 */
	public synchronized EObject getRootNode() {
		Resource resource = getResource(true);
		if (resource != null) {
			synchronized (lock) {
				EList<EObject> contents = resource.getContents();
				if( !(contents == null || contents.isEmpty())){
					return contents.get(0);					
				}
				// Empty resource: add a new root object if subclasses provide one
				EObject rootObject = createRootObject();
				if(rootObject != null){
					resource.getContents().add(rootObject);
					return rootObject;
				}
			}
		}
		logger.warning("Project resource must not be null");
		return null;
	}

	protected EObject createRootObject() {
		return null;
	}

	/**
	 * The resource must already exist, since getResource() here does not create it. The target URI
	 * holds only during the write.
	 */
	public void saveProject(URI targetURI) {
		configureResource(getResource());
		Resource resource = getResource();
		resource.setURI(targetURI);
		Map<?, ?> options = createOptions(false);
		try {
			// Failures are logged and rethrown as unchecked exceptions, so callers can tell that a
			// save failed.
			resource.save(options);
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "Failed to save resource.", ex);
			throw new RuntimeException("Failed to save resource.", ex);
		} finally {			
			// Restored in every case, including after a failed save, so later loads and default
			// saves use the handler's own file name again.
			resource.setURI(getFilename());
		}
	}

	protected void initEditingDomain() {
		synchronized (this) {
			if (editingDomain == null) {
				// Backing the composed factory with the descriptor registry lets it also find
				// adapter factories registered globally. The null check makes a second call a
				// no-op.
				adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
				addAdapterFactories(adapterFactory);
				BasicCommandStack commandStack = new BasicCommandStack();
				// The empty map is the editing domain's record of read-only resources.
				editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack, new HashMap<Resource, Boolean>());
				ResourceSet resourceSet = editingDomain.getResourceSet();
				configureResourceSet(resourceSet, false, ProjectHandler.getCurrentkey());
			}
		}
	}

	/**
	 * This base version ignores the key and replaces all existing load options with those built by
	 * createOptions.
	 */
	protected void configureResourceSet(ResourceSet resourceSet, boolean binary, String key) {
		resourceSet.getLoadOptions().clear();
		resourceSet.getLoadOptions().putAll(createOptions(binary));
	}

	protected void addAdapterFactories(ComposedAdapterFactory adapterFactory) {
		adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
	}

	public ComposedAdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public AdapterFactoryEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public ResourceSet getResourceSet() {
		return editingDomain.getResourceSet();
	}

	/**
	 * Binary options carry only the binary flag. Otherwise XML 1.0 in UTF-8 with CDATA escaping
	 * and no zip compression is requested. A fresh map is built on each call, so callers may
	 * change it.
	 */
	protected Map<String,Object> createOptions(boolean binary) {
		Map<String,Object> options = new HashMap<String,Object>();
		if (binary) {
			options.put(XMLResource.OPTION_BINARY, Boolean.TRUE);
		} else {
			options.put(XMLResource.OPTION_XML_VERSION, "1.0");
			options.put(XMLResource.OPTION_ENCODING, "UTF-8");
			options.put(XMLResource.OPTION_ESCAPE_USING_CDATA, Boolean.TRUE);
			options.put(XMLResource.OPTION_ZIP, Boolean.FALSE);
		}
		return options;
	}

}
