package put.semantic.putapi.impl.pellet;

import put.semantic.putapi.query.Triple;
import put.semantic.putapi.query.TriplePart;

/**
 * Wraps a Jena graph triple, built either from an existing triple or from three parts whose nodes
 * are unwrapped. Each getter wraps the node again on every call.
 */
public class PelletTriple implements Triple {

	protected com.hp.hpl.jena.graph.Triple base;

	public PelletTriple(com.hp.hpl.jena.graph.Triple base) {
		this.base = base;
	}

	public PelletTriple(TriplePart subject, TriplePart predicate, TriplePart object) {
		// Each part must be a PelletTriplePart; PelletVariable extends it, so variables can take
		// any position.
		base = new com.hp.hpl.jena.graph.Triple(((PelletTriplePart) subject).getNode(),
				((PelletTriplePart) predicate).getNode(), ((PelletTriplePart) object).getNode());
	}

	@Override
	public TriplePart getObject() {
		return new PelletTriplePart(base.getObject());
	}

	@Override
	public TriplePart getPredicate() {
		return new PelletTriplePart(base.getPredicate());
	}

	@Override
	public TriplePart getSubject() {
		return new PelletTriplePart(base.getSubject());
	}

	@Override
	public String toString() {
		// The three parts are joined with single spaces, each rendered by its own toString.
		return getSubject().toString() + " " + getPredicate().toString() + " " + getObject().toString();
	}

}
