/*
 * Wraps a Jena complement class. It reports itself as a complement and returns the single negated
 * class, converted through the reasoner.
 */
package put.semantic.putapi.impl.pellet;

import put.semantic.putapi.ComplementClass;
import put.semantic.putapi.OntClass;

class PelletComplementClass extends PelletClass implements ComplementClass {
	public PelletComplementClass(PelletReasoner reasoner, com.hp.hpl.jena.ontology.ComplementClass base) {
		super(reasoner, base);
	}

	@Override
	public OntClass getOperand() {
		return reasoner.getClass(base.asComplementClass().getOperand());
	}

	@Override
	public boolean isComplementClass() {
		return true;
	}
}
