package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.sparql.core.Var;

import put.semantic.putapi.query.Variable;

/**
 * This class implements {@link Variable} interface for Pellet reasoner.
 */
class PelletVariable extends PelletTriplePart implements Variable {

	public PelletVariable(Var var) {
		super(var);
	}

	public Var getVar() {
		// The cast holds because the constructor only accepts a Var.
		return (Var) this.getNode();
	}
}
