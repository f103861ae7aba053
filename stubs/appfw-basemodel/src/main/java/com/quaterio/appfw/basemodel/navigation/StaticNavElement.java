// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation;

/**
 * <!-- begin-user-doc --> A fixed node of the navigation file. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface StaticNavElement extends NavElement {
}
