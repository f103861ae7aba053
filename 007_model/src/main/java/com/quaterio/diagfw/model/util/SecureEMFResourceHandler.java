package com.quaterio.diagfw.model.util;

import com.jalsazo.licensemanager.v002.KeyPair;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.AESCipherImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The class @link {@link SecureEMFResourceHandler } is create cipher for encrypted load,save operations for EMF resource.
 *
 *
 */
public abstract class SecureEMFResourceHandler extends EMFResourceHandler {
    private final static Logger LOGGER = Logger.getLogger(SecureEMFResourceHandler.class.getName());
    /**
     * False until set. It must be set before load or save is configured for a cipher to be added.
     */
    private boolean             encrypted;
    private AESCipherImpl       cipher;

    @Override
    protected void configureResourceSet(ResourceSet rs, boolean validate, String key) {
        super.configureResourceSet(rs, validate, key);
        if (isEncrypted()) {
            try {
                // Placed in the resource set's load options, so it applies to every resource
                // loaded through that set. If creation fails, only a warning is logged and no
                // cipher is added.
                rs.getLoadOptions().put(XMLResource.OPTION_CIPHER, createCipher(key));
            }
            catch (final Exception e) {
                LOGGER.log(Level.WARNING, "Error while decrypting Project file", e);
            }
        }
    }

    /**
     * @return ArrayList<KeyPair> read from license file.
     */
    public abstract ArrayList<KeyPair> getKeysFromLicense() ;

    /**
     * <p>
     * Method return {@link AESCipherImpl} which is used to decrypt or encrypt {@link EMFResource} files
     *
     * @param key the key the cipher is created with
     * @return the created cipher
     * @throws Exception
     */
    protected AESCipherImpl createCipher(String key) throws Exception {
        // Each call replaces the stored cipher, so the field holds the latest one created.
        cipher = new AESCipherImpl(key);
        return cipher;
    }


    /**
         * @return the encrypted
         */
        public boolean isEncrypted() {
            return encrypted;
        }

        /**
         * @param encrypted the encrypted to set
         */
        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }
    /* (non-Javadoc)
     * @see com.quaterio.diagfw.model.util.EMFResourceHandler#configureResource(org.eclipse.emf.ecore.resource.Resource)
     */
    @Override
    protected void configureResource(Resource resource) {
        super.configureResource(resource);
        if (isEncrypted()) {
            // The key comes from the project's current key, not the load key. The cipher stays in
            // the resource's default save options for later saves.
            try {
                ((XMLResource) resource).getDefaultSaveOptions().put(XMLResource.OPTION_CIPHER,createCipher(ProjectHandler.getCurrentkey()));
            }
            catch (final Exception e) {
                LOGGER.log(Level.WARNING, "Exception while configuring cipher for resource " + resource, e);
                throw new IllegalStateException("Cipher could not be configured for resource " + resource, e);
            }
        }
    }

}
