/*
 * Adapts a Jena minimum, maximum or exact cardinality restriction. The constructor fixes the kind
 * once from the runtime type of the wrapped restriction. getValue then casts the base to that kind
 * and reads the matching cardinality from it.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.ontology.MaxCardinalityRestriction;
import com.hp.hpl.jena.ontology.MinCardinalityRestriction;
import com.hp.hpl.jena.ontology.Restriction;

import put.semantic.putapi.CardinalityRestriction;

class PelletCardinalityRestriction extends PelletRestriction implements CardinalityRestriction {
	private Type type;

	public PelletCardinalityRestriction(PelletReasoner reasoner, Restriction base) {
		super(reasoner, base);
		// A restriction of none of the three kinds is rejected here, so every constructed object
		// has its type set before getValue can run.
		if (base instanceof MinCardinalityRestriction) {
			type = Type.MIN;
		} else if (base instanceof MaxCardinalityRestriction) {
			type = Type.MAX;
		} else if (base instanceof com.hp.hpl.jena.ontology.CardinalityRestriction) {
			type = Type.EXACT;
		} else {
			throw new IllegalArgumentException("base has to be (Min|Max|)CardinalityRestriction");
		}
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public int getValue() {
		// The cast follows the kind found in the constructor. For example, a MIN base is read
		// through getMinCardinality, and an EXACT base through getCardinality.
		switch (getType()) {
		case EXACT: return ((com.hp.hpl.jena.ontology.CardinalityRestriction) base).getCardinality();
		case MIN:	return ((com.hp.hpl.jena.ontology.MinCardinalityRestriction) base).getMinCardinality();
		case MAX:	return ((com.hp.hpl.jena.ontology.MaxCardinalityRestriction) base).getMaxCardinality();
		default: throw new RuntimeException("Impossible thing happened. Please prepare for the end of the World.");
		}
	}
}
