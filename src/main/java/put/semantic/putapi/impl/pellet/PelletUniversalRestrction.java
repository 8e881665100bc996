package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.ontology.AllValuesFromRestriction;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.UniversalRestriction;

/**
 * Universal restriction wrapper: the filler class is looked up on each call.
 */
class PelletUniversalRestrction extends PelletRestriction implements UniversalRestriction {

	public PelletUniversalRestrction(PelletReasoner reasoner, AllValuesFromRestriction base) {
		super(reasoner, base);
	}

	@Override
	public OntClass getObject() {
		// The filler is a plain resource; viewing it as an OntClass lets getClass choose its
		// wrapper.
		return reasoner.getClass(((AllValuesFromRestriction) base).getAllValuesFrom().as(
				com.hp.hpl.jena.ontology.OntClass.class));
	}

}
