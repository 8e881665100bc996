/*
 * Wraps a Jena has-value restriction and returns its required value as a literal. A value that is
 * a resource rather than a literal fails in asLiteral.
 */
package put.semantic.putapi.impl.pellet;

import put.semantic.putapi.HasValueRestriction;
import put.semantic.putapi.Literal;

public class PelletHasValueRestriction extends PelletRestriction implements HasValueRestriction {
	public PelletHasValueRestriction(PelletReasoner reasoner, com.hp.hpl.jena.ontology.HasValueRestriction base) {
		super(reasoner, base);
	}

	@Override
	public Literal getObject() {
		return new PelletLiteral(((com.hp.hpl.jena.ontology.HasValueRestriction) base).getHasValue().asLiteral());
	}
}
