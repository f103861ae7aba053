// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel;

/**
 * <!-- begin-user-doc --> Extra data attached to a project or a navigation element. <!-- end-user-doc -->
 * @model abstract="true"
 * @generated
 */
public interface MetaData extends Identifiable {
}
