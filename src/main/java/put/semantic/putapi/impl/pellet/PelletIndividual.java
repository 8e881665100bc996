/*
 * Wraps a Jena ontology individual and answers class-membership, sameness and property-value
 * questions by delegating to it. Classes come back through the reasoner's getClass. Object values
 * and properties are instead wrapped directly in new PelletIndividual and PelletProperty objects.
 * Equality follows owl:sameAs rather than identity, and hashCode is built to agree with it.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.rdf.model.NodeIterator;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.OntProperty;

public class PelletIndividual implements Individual {
	/**
	 * Package-visible so other wrappers can reach the Jena individual, as isEquivalent does with
	 * its argument. Unlike PelletClass, the constructor does not reject a null base.
	 */
	com.hp.hpl.jena.ontology.Individual base;
	protected PelletReasoner reasoner;

	PelletIndividual(PelletReasoner reasoner, com.hp.hpl.jena.ontology.Individual base) {	
		this.base = base;
		this.reasoner = reasoner;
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
	public List<OntClass> getClasses() {
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		// false includes indirect types; getDirectClasses passes true to keep only the direct
		// ones.
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> i = base.listOntClasses(false);
		while (i.hasNext()) {
			result.add(reasoner.getClass(i.next()));
		}
		return result;
	}

	@Override
	public boolean hasClass(OntClass c) {
		// The argument must be a PelletClass, whose Jena class is read directly.
		return base.hasOntClass(((PelletClass) c).base);
	}

	@Override
	public boolean isEquivalent(Individual other) {
		// The argument must be a PelletIndividual. Sameness is whatever isSameAs reports for the
		// two wrapped individuals.
		return base.isSameAs(((PelletIndividual) other).base);
	}

	@Override
	public boolean equals(Object o) {
		// Two wrappers are equal when their individuals are sameAs each other, not only when they
		// wrap the same node.
		if (o instanceof PelletIndividual) {
			return isEquivalent((PelletIndividual) o);
		} else {
			return false;
		}
	}

	/**
	 * The smallest hash among the individuals sameAs this one, so that equal wrappers hash alike.
	 */
	@Override
	public int hashCode() {
		// For example, if base hashes to 40 and its sameAs partners hash to 17 and 55, the result
		// is 17.
		int hash = base.hashCode();
		ExtendedIterator<? extends Resource> i = base.listSameAs();
		while (i.hasNext()) {
			hash = Math.min(hash, i.next().hashCode());
		}
		return hash;
	}

	@Override
	public List<OntClass> getDirectClasses() {
		ArrayList<OntClass> result = new ArrayList<OntClass>();
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> i = base.listOntClasses(true);
		while (i.hasNext()) {
			result.add(reasoner.getClass(i.next()));
		}
		return result;
	}

		@Override
		public List<Literal> getObjects(OntDataProperty property) {
			// Values that are not literals are skipped, so the result holds only literal values of
			// the property.
			NodeIterator i = base.listPropertyValues(((PelletProperty) property).base);
			ArrayList<Literal> result = new ArrayList<Literal>();
			while (i.hasNext()) {
                                RDFNode node = i.next();
                                if (node.isLiteral()) {
                                    com.hp.hpl.jena.rdf.model.Literal l = node.asLiteral();
                                    result.add(new PelletLiteral(l));
                                }
			}
			return result;
		}

		@Override
	    public List<Individual> getObjects(OntObjectProperty property) {
		NodeIterator i = base.listPropertyValues(((PelletProperty) property).base);
	        ArrayList<Individual> result = new ArrayList<Individual>();
	        while (i.hasNext()) {
                    RDFNode node = i.next();

                    if (node.isResource()) {
                        // Resources that cannot be viewed as an individual are skipped. Each kept
                        // one gets a new wrapper directly rather than going through the reasoner.
                        if (node.canAs(com.hp.hpl.jena.ontology.Individual.class)) {
                            result.add(new PelletIndividual(reasoner, node.as(com.hp.hpl.jena.ontology.Individual.class)));
                        }
                    }
	        }
		return result;
	  }

	@Override
	public List<OntProperty> getProperties() {
		StmtIterator i = base.listProperties();
		List<OntProperty> result = new ArrayList<OntProperty>();
		while (i.hasNext()) {
			Statement s = i.next();
			Property pred = s.getPredicate();
                        // A predicate without a URI skips the namespace test but still has to pass
                        // the canAs check below.
                        String uri = pred.getURI();
                        if (uri != null) {
                            // Here we exclude specific properties defined in other namespaces
                            if (uri.startsWith("http://www.w3.org/2002/07/owl#") ||
                                uri.startsWith("http://www.w3.org/1999/02/22-rdf-syntax-ns#")) {
                                continue;
                            }
                            
                        }
                        // Each statement adds one entry, so a property with several values on this
                        // individual appears once per value.
                        if (pred.canAs(com.hp.hpl.jena.ontology.OntProperty.class)) {
                            result.add(new PelletProperty(reasoner, pred.as(com.hp.hpl.jena.ontology.OntProperty.class)));
                        }
		}
		return result;
	}
}
