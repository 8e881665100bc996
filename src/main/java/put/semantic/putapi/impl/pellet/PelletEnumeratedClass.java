/*
 * Wraps a Jena one-of class and lists its enumerated members as individuals, each converted
 * through the reasoner.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.EnumeratedClass;
import put.semantic.putapi.Individual;

public class PelletEnumeratedClass extends PelletClass implements EnumeratedClass {
	public PelletEnumeratedClass(PelletReasoner reasoner, com.hp.hpl.jena.ontology.EnumeratedClass e) {
		super(reasoner, e);
	}

	@Override
	public List<Individual> getOperands() {
		ExtendedIterator<? extends OntResource> i = ((com.hp.hpl.jena.ontology.EnumeratedClass) base).listOneOf();
		List<Individual> result = new ArrayList<Individual>();
		while (i.hasNext()) {
			Individual ind = reasoner.getIndividual(i.next());
			// A member the reasoner cannot turn into an individual aborts the whole call instead
			// of being skipped. Callers therefore get either every operand or an exception.
			if (ind == null) {
				throw new RuntimeException("One of operands is not an individual.");
			}
			result.add(ind);
		}
		return result;
	}
}
