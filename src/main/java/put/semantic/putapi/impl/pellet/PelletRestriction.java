package put.semantic.putapi.impl.pellet;

import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Restriction;

/**
 * Base wrapper for restrictions: the Jena restriction is stored as the class base, and getProperty
 * wraps its onProperty in a new PelletProperty on each call, using this reasoner.
 */
public abstract class PelletRestriction extends PelletClass implements Restriction {

	public PelletRestriction(PelletReasoner reasoner, com.hp.hpl.jena.ontology.Restriction r) {
		super(reasoner, r);
	}

	@Override
	public OntProperty getProperty() {
		return new PelletProperty(reasoner, ((com.hp.hpl.jena.ontology.Restriction) base).getOnProperty());
	}

}
