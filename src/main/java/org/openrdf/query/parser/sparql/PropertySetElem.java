/*
 * Holds a predicate constant and an inverse flag, starting as null and false, changed only through
 * the setters.
 */
package org.openrdf.query.parser.sparql;

import org.openrdf.query.algebra.ValueConstant;

class PropertySetElem {
	private boolean inverse = false;
	private ValueConstant predicate = null;
	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
	public boolean isInverse() {
		return inverse;
	}
	public void setPredicate(ValueConstant predicate) {
		this.predicate = predicate;
	}
	public ValueConstant getPredicate() {
		return predicate;
	}
	
	
}
