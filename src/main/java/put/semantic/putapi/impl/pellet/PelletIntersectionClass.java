/*
 * Wraps a Jena intersection class and lists its operand classes in the order Jena yields them,
 * each converted through the reasoner's getClass.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.OntClass;

public class PelletIntersectionClass extends PelletClass implements IntersectionClass {
	public PelletIntersectionClass(PelletReasoner reasoner, com.hp.hpl.jena.ontology.IntersectionClass e) {
		super(reasoner, e);
	}

	@Override
	public List<OntClass> getOperands() {
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		// The cast holds because the constructor accepts only an IntersectionClass as the base.
		com.hp.hpl.jena.ontology.IntersectionClass clazz = (com.hp.hpl.jena.ontology.IntersectionClass) base;
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntClass> operands = clazz.listOperands();
		while (operands.hasNext()) {
			com.hp.hpl.jena.ontology.OntClass c = operands.next();
			result.add(reasoner.getClass(c));
		}
		return result;
	}
}
