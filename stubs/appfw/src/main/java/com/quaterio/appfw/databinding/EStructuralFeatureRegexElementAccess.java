// Stand-in for the application framework's (com.quaterio.appfw) list element access, written from its callers.
package com.quaterio.appfw.databinding;

import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EStructuralFeature;

/** Picks the first element whose (String) feature matches the whole regular expression. */
public class EStructuralFeatureRegexElementAccess<T> extends EStructuralFeatureElementAccess<T> {

	private final Pattern pattern;

	public EStructuralFeatureRegexElementAccess(EStructuralFeature feature, String regex) {
		super(feature, regex);
		this.pattern = Pattern.compile(regex);
	}

	@Override
	public boolean matches(T element) {
		Object value = featureValue(element);
		return value != null && pattern.matcher(value.toString()).matches();
	}
}
