/*
 * Handles a diagnostic project stored as one EMF resource. Constructing it registers a factory for
 * the subclass's file ending in the global resource factory registry, and that factory yields
 * DiagfwXMLResource. When the resource is empty, a Project is created as its root, and editing
 * gains the core, DTC, data record and metadata adapter factories. Saving stamps the creation date
 * and writes to the handler's file name; clearing drops the resources of every VCI.
 */
package com.quaterio.diagfw.model.util;

import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.provider.CoreItemProviderAdapterFactory;
import com.quaterio.diagfw.model.datarecord.util.DataRecordAdapterFactory;
import com.quaterio.diagfw.model.dtc.provider.DtcItemProviderAdapterFactory;
import com.quaterio.diagfw.model.metadataEcore.util.MetadataAdapterFactory;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public abstract class AbstractProjectHandler extends  SecureEMFResourceHandler {
	
	private static final Logger logger = Logger.getLogger(AbstractProjectHandler.class
			.getName());
	
	@Override
	public abstract String getFileEnding();
	
	
	protected AbstractProjectHandler(){
		super();
		Map<String, Object> map = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		// Register a factory creating DiagfwXMLResource for this file ending, unless one is already present
		String ending = getFileEnding();
		// The registry is shared across the process, so an ending that is already mapped keeps its
		// existing factory. A null ending registers nothing.
		if (ending != null && (map.get(ending) == null)) {
			logger.fine("Hooking in custom DiagfwXMLResource");
			map.put(ending, new XMIResourceFactoryImpl() {
				@Override
				public Resource createResource(URI uri) {
					return new DiagfwXMLResource(uri);
				}
			});
		}
	}


	public Project	 getProject(){
		// The cast assumes the resource's first root object is a Project, which createRootObject
		// supplies whenever the resource starts empty.
		return (Project) getRootNode();
	}
	
	@Override
	protected void addAdapterFactories(ComposedAdapterFactory adapterFactory) {
		super.addAdapterFactories(adapterFactory);
		adapterFactory.addAdapterFactory(new CoreItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new DtcItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new DataRecordAdapterFactory());
		adapterFactory.addAdapterFactory(new MetadataAdapterFactory());
	}
	
		
	protected Project createProject() {
		return CoreFactory.eINSTANCE.createProject();
	}
	
	@Override
	protected EObject createRootObject() {
		return createProject();
	}

	
	public URI saveProject() {
		logger.fine("Saving the project");
		URI uri = getFilename();
		// When a file name is available, the creation date is set to the current time just before
		// writing. The URI is returned whether or not a save ran.
		if( uri != null && !uri.equals(EMFResourceHandler.DEFAULT_NAME)){
			getProject().setCreatedOn(new Date());
			saveProject(uri);
		}
		return uri;
	}
	
	public synchronized Project clearData() {
		logger.fine("Clearing the project");
		Project project = getProject();
		// Only each VCI's resources list is emptied; the VCIs themselves stay in the project. The
		// method is synchronized on the handler, the same monitor getRootNode uses.
		for(Iterator<VCI> it = project.getVcis().iterator();it.hasNext();) {
			VCI vci = it.next();
			vci.getResources().clear();
		}
		return project;			
	
	}

}
