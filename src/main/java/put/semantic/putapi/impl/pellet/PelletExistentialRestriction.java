/*
 * Wraps a Jena some-values-from restriction and returns, through the reasoner, the class its
 * values must come from.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.ontology.SomeValuesFromRestriction;

import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.OntClass;

public class PelletExistentialRestriction extends PelletRestriction implements ExistentialRestriction {
	public PelletExistentialRestriction(PelletReasoner reasoner, SomeValuesFromRestriction base) {
		super(reasoner, base);
	}
	
	@Override
    public OntClass getObject() {
        // The filler is cast to an ontology class, so a filler that is not one fails here before
        // reaching the reasoner.
        return reasoner.getClass((com.hp.hpl.jena.ontology.OntClass) ((com.hp.hpl.jena.ontology.SomeValuesFromRestriction) base).getSomeValuesFrom());
    }
}
