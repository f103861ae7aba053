package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.model.core.provider.CoreItemProviderAdapterFactory;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.WatchList;
import com.quaterio.diagfw.model.datarecord.util.DataRecordAdapterFactory;
import com.quaterio.diagfw.model.dtc.provider.DtcItemProviderAdapterFactory;
import com.quaterio.diagfw.model.metadataEcore.util.MetadataAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * Singleton holding one watchlist resource at a time; projectFileName decides which file it is.
 */
public class WatchListHandler {
  
  private static final String FILE = "file:/"; // file protocol string
  private static final Logger LOGGER = Logger.getLogger(WatchListHandler.class.getName());

  private String projectFileName = "default.wl";
  public static final WatchListHandler INSTANCE = new WatchListHandler();

  private Resource resource;
  private ComposedAdapterFactory adapterFactory;
  private AdapterFactoryEditingDomain editingDomain;
  private Object projectAccess = new Object(); 

  private WatchListHandler() {
    // Initialize the project file name
    String fileDir =  System.getProperty("osgi.instance.area");
    
    if (fileDir != null) {

      LOGGER.fine("Trying to load the project file from: " + fileDir);
      // The property is prefixed with no separator added, so "file:/ws/" gives
      // "file:/ws/default.wl".
      projectFileName = fileDir + projectFileName;
    } else {
    	LOGGER.warning("Location for watchlist file incorrect. Folder must not be null.");
    }
  }

  /**
   * Shortcut method for getting the WatchList without forcing a reload of the
   * watchlist resource.
   */
  public synchronized WatchList getWatchList() {
    return getWatchList(false);
  }

  /**
   * Returns the WatchList stored in the watchlist resource. If the resource has
   * no contents, a new empty WatchList is created and saved.
   * @param forceReload A flag that indicates that the resource should be loaded
   * again from the file.
   */
  public synchronized WatchList getWatchList(boolean forceReload) {
    Resource projectResource = getWatchListResource(forceReload);

    if (projectResource != null) {
      synchronized (projectAccess) {
        // Reads the field resource, which getWatchListResource has just set to projectResource.
        EList<EObject> contents = resource.getContents();
        if ((contents == null) || (contents.isEmpty())) {
          return clearProject();
        }
        EObject eObject = contents.get(0);
        if (eObject instanceof WatchList) {
          return (WatchList) eObject;
        } else {
          // If the root is not a WatchList, the resource is replaced by a new saved WatchList, yet
          // null is returned.
          clearProject();
          return null;
        }
      }      
    } else {
    	LOGGER.warning("Watchlist resource must not be null");
      return null;
    }
  }

  /**
   * Not synchronized. Adds the file protocol when missing, so "C:/a.wl" becomes "file:/C:/a.wl",
   * then forces a reload.
   */
  public WatchList getWatchList(String fileName) {
    projectFileName = fileName;

    if (!projectFileName.startsWith(FILE)) {
      projectFileName = FILE + projectFileName;
    }

    return getWatchList(true);
  }

  public synchronized Resource getWatchListResource(boolean forceReload) {

    // Initialize the resource (it will be null the first time we do this..)
    if ((resource == null) || (!resource.getURI().toString().equals(projectFileName)) || forceReload) {
      synchronized (this) {
        // Check again (double check locking pattern)
        if ((resource == null) || (!resource.getURI().toString().equals(projectFileName)) || forceReload) {
          if (projectFileName != null) {
            initializeEditingDomain();

            // Check if the file exists already
            String fileString = URI.createURI(projectFileName).toFileString();
            File file = new File(fileString != null ? fileString : projectFileName.replace(FILE, ""));
            if (file.exists()) {
              resource = editingDomain.loadResource(projectFileName);

              // Unload and then reload this resource so we get a clean set
              if (resource.isLoaded()) {
                resource.unload();
                resource = editingDomain.loadResource(projectFileName);
              }
            } else {
              // Create a new resource
              resource = editingDomain.createResource(projectFileName);
            }
          }
        }
      }
    }

    return resource;
  }

  public synchronized WatchList clearProject() {
    Resource resourceLocal = getWatchListResource(false);
    LOGGER.fine("Clearing the project");

    resourceLocal.getContents().clear();

    // Create a new WatchList object under the resource
    WatchList watchlist = DataRecordFactory.eINSTANCE.createWatchList();
    resourceLocal.getContents().add(watchlist);
    
    saveProject();

    return watchlist;

  }

  /**
   * Saves the current field resource. An IOException is logged at FINE only and not passed to the
   * caller.
   */
  public void saveProject() {
    LOGGER.fine("Saving the watchlist");

    try {
      resource.save(null);
    } catch (IOException e) {
      LOGGER.log(Level.FINE, "Failed to save resource.", e);
    }
  }

  public void saveProject(String fileName) {
    // Using proper methods and allowing us to save a project "as" to a project file.
    WatchList project = getWatchList();

    projectFileName = fileName;

    if (!projectFileName.startsWith(FILE)) {
      projectFileName = FILE + projectFileName;
    }

    Resource projectResource = getWatchListResource(false);
    projectResource.getContents().clear();
    projectResource.getContents().add(project);

    saveProject();    
  }

  /**
   * Created once and reused for every watchlist file.
   */
  protected void initializeEditingDomain() {
    // Create an adapter factory that yields item providers.
    if (editingDomain == null) {
      synchronized (this) {
        // Check again (double check locking pattern)
        if (editingDomain == null) {
          adapterFactory =
                  new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

          adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());

          adapterFactory.addAdapterFactory(new CoreItemProviderAdapterFactory());
          adapterFactory.addAdapterFactory(new DtcItemProviderAdapterFactory());
          adapterFactory.addAdapterFactory(new DataRecordAdapterFactory());
        adapterFactory.addAdapterFactory(new MetadataAdapterFactory());
          adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());

          // Create the command stack for the editing domain.
          BasicCommandStack commandStack = new BasicCommandStack();

          editingDomain =
                  new AdapterFactoryEditingDomain(adapterFactory, commandStack,
                          new HashMap<Resource, Boolean>());
        }
      }
    }
  }

}
