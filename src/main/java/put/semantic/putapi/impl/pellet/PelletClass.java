/*
 * Wraps a Jena ontology class and answers hierarchy, equivalence and membership questions by
 * delegating to it. Each related class it returns is converted back through the reasoner's
 * getClass, and each instance through getIndividual, so callers get this API's types. Equality and
 * hashing go by the wrapped class, so two wrappers of the same class are interchangeable in sets
 * and maps. The complement, enumerated and intersection subclasses share the base field and add
 * operand access on top of it.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.Individual;
import put.semantic.putapi.OntClass;

public class PelletClass implements OntClass {
	/**
	 * Package-visible so other wrappers can unwrap the Jena class, as PelletIndividual.hasClass
	 * does with its argument. The constructor guarantees it is never null.
	 */
	com.hp.hpl.jena.ontology.OntClass base;
	protected PelletReasoner reasoner;

	public PelletClass(PelletReasoner reasoner, com.hp.hpl.jena.ontology.OntClass base) {
		if (base == null) {
			throw new IllegalArgumentException("Base class can not be null.");
		}
		this.base = base;
		this.reasoner = reasoner;
	}

	@Override
	public int countInstances() {
		// Builds a list of every instance just to take its size, so the cost grows with the number
		// of instances.
		return base.listInstances().toList().size();
	}

	@Override
	public List<OntClass> getSuperClasses() {
		// listSuperClasses with no argument includes indirect superclasses; getDirectSuperClasses
		// passes true to keep only direct ones.
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> superClasses = base.listSuperClasses();
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		while (superClasses.hasNext()) {
			result.add(reasoner.getClass(superClasses.next()));
		}
		return result;
	}

	@Override
	public boolean hasSubClass(OntClass s) {
		// The argument must be a PelletClass, since its Jena class is read directly. Another
		// OntClass implementation fails the cast. hasDirectSubClass below has the same
		// requirement.
		return base.hasSubClass(((PelletClass) s).base);
	}

	@Override
	public boolean hasDirectSubClass(OntClass s) {
		return base.hasSubClass(((PelletClass) s).base, true);
	}

	@Override
	public boolean isTopConcept() {
		// Top means equivalent to owl:Thing. isSatisfiable likewise tests equivalence to
		// owl:Nothing, so both answers depend on the equivalences the model reports.
		return base.hasEquivalentClass(OWL.Thing);
	}

	@Override
	public String getURI() {
		return base.getURI();
	}

        public String getFullName() {
            return base.getURI();
        }

	@Override
	public String getLocalName() {
		return base.getLocalName();
	}

	@Override
	public int hashCode() {
		return base.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof PelletClass) {
			return base.equals(((PelletClass) o).base);
		} else {
			return false;
		}
	}

	@Override
	public boolean isComplementClass() {
		// Returns false for this class. PelletComplementClass overrides it to return true.
		return false;
	}

	@Override
	public boolean isIntersectionClass() {
		return base.isIntersectionClass();
	}

	@Override
	public boolean isUnionClass() {
		return base.isUnionClass();
	}

	@Override
	public boolean isRestriction() {
		return base.isRestriction();
	}

	@Override
	public boolean isSatisfiable() {
		return !base.hasEquivalentClass(OWL.Nothing);
	}

	/**
	 * A class expression counts as complex if it is an intersection, union, complement,
	 * restriction or enumeration rather than a plain named class.
	 */
	private static boolean isComplex(com.hp.hpl.jena.ontology.OntClass base) {
		return (base.isIntersectionClass()
				||base.isUnionClass()
				||base.isComplementClass()
				||base.isRestriction()
				||base.isEnumeratedClass());
	}

	@Override
	public boolean isAtomic() {
		// Atomic means the class has a URI, so anonymous class expressions are never atomic.
		return base.isURIResource();
	}

	@Override
	public boolean isPrimitive() {
		// Primitive means atomic and not equivalent to any complex expression. For example, a
		// named class declared equivalent to an intersection returns false, while one equivalent
		// only to other named classes returns true.
		if (!isAtomic()) {
			return false;
		}
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> i = base.listEquivalentClasses();
		while (i.hasNext()) {
			if (isComplex(i.next())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<OntClass> getDirectSuperClasses() {
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> superClasses = base.listSuperClasses(true);
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		while (superClasses.hasNext()) {
			result.add(reasoner.getClass(superClasses.next()));
		}
		return result;
	}

	@Override
	public List<OntClass> getSubClasses() {
		// Passing false lists all subclasses, including indirect ones; getDirectSubClasses passes
		// true instead.
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> subClasses = base.listSubClasses(false);
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		while (subClasses.hasNext()) {
			result.add(reasoner.getClass(subClasses.next()));
		}
		return result;
	}

	@Override
	public List<OntClass> getDirectSubClasses() {
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> subClasses = base.listSubClasses(true);
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		while (subClasses.hasNext()) {
			result.add(reasoner.getClass(subClasses.next()));
		}
		return result;
	}
	
	@Override
	public String toString() {
		return base.toString();
	}

	@Override
	public List<OntClass> getEquivalentClasses() {
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> i = base.listEquivalentClasses();
		List<OntClass> result = new ArrayList<OntClass>();
		while (i.hasNext()) {
			result.add(reasoner.getClass(i.next()));
		}
		return result;
	}

	@Override
	public boolean isEnumeratedClass() {
		return base.isEnumeratedClass();
	}

	@Override
	public List<Individual> getIndividuals() {
		// Unlike countInstances, each instance here is converted through the reasoner rather than
		// only counted.
		ExtendedIterator<? extends OntResource> i = base.listInstances();
		List<Individual> result = new ArrayList<Individual>();
		while (i.hasNext()) {
			result.add(reasoner.getIndividual(i.next()));
		}
		return result;
	}
}
