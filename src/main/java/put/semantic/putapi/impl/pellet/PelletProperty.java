/*
 * Wraps a Jena ontology property in one class that serves as a general, data and object property
 * alike. The kind is therefore known only by asking isObjectProperty or isDatatypeProperty.
 * Hierarchy and equivalence queries delegate to Jena and wrap each result directly in a new
 * PelletProperty, while domain and range classes go through the reasoner. Equality and hashing
 * follow the wrapped property.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Vocabulary;

class PelletProperty implements OntProperty, OntDataProperty, OntObjectProperty {
	protected PelletReasoner kb;
        /**
         * Accessible within the package, so PelletIndividual reads it when listing a property's
         * values.
         */
        protected com.hp.hpl.jena.ontology.OntProperty base;

	public PelletProperty(PelletReasoner kb, com.hp.hpl.jena.ontology.OntProperty onProperty) {
		this.kb = kb;
                base = onProperty;
	}

	@Override
	public boolean hasSubProperty(OntProperty p) {
		// false includes indirect subproperties; hasDirectSubProperty passes true. In both methods
		// the argument must be a PelletProperty.
		return base.hasSubProperty(((PelletProperty) p).base, false);
	}

	@Override
	public boolean hasDirectSubProperty(OntProperty p) {
		return base.hasSubProperty(((PelletProperty) p).base, true);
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
	public boolean equals(Object o) {
		if (o instanceof PelletProperty) {
			return base.equals(((PelletProperty) o).base);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getURI();
	}

	@Override
	public int hashCode() {
		return base.hashCode();
	}

	@Override
	public boolean isObjectProperty() {
		return base.isObjectProperty();
	}

	@Override
	public boolean isDatatypeProperty() {
		return base.isDatatypeProperty();
	}

	@Override
	public List<OntProperty> getSuperProperties() {
		List<OntProperty> result = new ArrayList<OntProperty>();
		// listSuperProperties with no argument includes indirect ones; getDirectSuperProperties
		// passes true to keep only direct ones.
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntProperty> i = base.listSuperProperties();
		while (i.hasNext()) {
			result.add(new PelletProperty(kb, i.next()));
		}
		return result;
	}

	@Override
	public List<OntProperty> getEquivalentProperties() {
		List<OntProperty> result = new ArrayList<OntProperty>();
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntProperty> i = base.listEquivalentProperties();
		while (i.hasNext()) {
			result.add(new PelletProperty(kb, i.next()));
		}
		return result;
	}

	@Override
	public boolean isAtomic() {
		return base.isURIResource();
	}

	@Override
	public boolean isPrimitive() {
		// Primitive means atomic and not defined by any other equivalent property. The equals
		// check keeps the property itself from counting against it.
		if (!isAtomic()) {
			return false;
		}
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntProperty> i = base.listEquivalentProperties();
		while (i.hasNext()) {
			com.hp.hpl.jena.ontology.OntProperty p = i.next();
			if (!p.equals(base) && base.isDefinedBy(p)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<OntProperty> getDirectSuperProperties() {
		List<OntProperty> result = new ArrayList<OntProperty>();
		ExtendedIterator<? extends com.hp.hpl.jena.ontology.OntProperty> i = base.listSuperProperties(true);
		while (i.hasNext()) {
			result.add(new PelletProperty(kb, i.next()));
		}
		return result;
	}

        @Override
        public OntClass getDomain() {
            // Only the single domain Jena returns is considered. If none is set, or it cannot be
            // viewed as a class, the result falls back to Vocabulary.Thing.
            if (base.getDomain() != null) {
                if (base.getDomain().canAs(com.hp.hpl.jena.ontology.OntClass.class)) {
                    return kb.getClass(base.getDomain().asClass());
                }
            }
            return kb.getClass(Vocabulary.Thing);
        }

        @Override
        public OntClass getRange() {
            // Uses the same fallback as getDomain, so a missing or non-class range also yields
            // Vocabulary.Thing.
            if (base.getRange() != null) {
                if (base.getRange().canAs(com.hp.hpl.jena.ontology.OntClass.class)) {
                    return kb.getClass(base.getRange().asClass());
                }
            }
            return kb.getClass(Vocabulary.Thing);
        }
}
