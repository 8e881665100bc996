package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.UnionClass;

/**
 * Union wrapper whose getOperands returns each member class through the reasoner's wrapper
 * selection.
 */
class PelletUnionClass extends PelletClass implements UnionClass {

	public PelletUnionClass(PelletReasoner kb, com.hp.hpl.jena.ontology.UnionClass e) {
		super(kb, e);
	}

	@Override
	public List<OntClass> getOperands() {
		ArrayList<OntClass> result = new ArrayList<OntClass>();

		com.hp.hpl.jena.ontology.UnionClass clazz = (com.hp.hpl.jena.ontology.UnionClass) base;
		// Operands come in the order Jena lists them, and a new list is built on every call.
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntClass> operands = clazz.listOperands();

		while (operands.hasNext()) {
			com.hp.hpl.jena.ontology.OntClass c = operands.next();
			// Using getClass lets nested unions, intersections and restrictions keep their
			// specific wrappers.
			result.add(reasoner.getClass(c));
		}

		return result;
	}
}
