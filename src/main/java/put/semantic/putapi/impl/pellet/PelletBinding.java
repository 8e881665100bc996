package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.rdf.model.RDFNode;

import put.semantic.putapi.Binding;
import put.semantic.putapi.Solution;
import put.semantic.putapi.VariableBinding;

/**
 * Wraps one result row of a query. The reasoner is passed through so that every value read from
 * the row can be resolved.
 */
class PelletBinding implements Binding {
	private PelletReasoner reasoner;
	private Solution solution;
	private QuerySolution binding;

	public PelletBinding(PelletReasoner reasoner,
                             PelletSolution solution,
                             QuerySolution next) {
		this.reasoner = reasoner;
		this.solution = solution;
		this.binding = next;
	}

	@Override
	public Solution getSolution() {
		return solution;
	}

	@Override
	public VariableBinding getValue(String variable) {
		// A new wrapper is built on every call, even for the same name. An unbound name gives
		// null.
		RDFNode node = binding.get(variable);
		return node != null ? new PelletVariableBinding(reasoner, node) : null;
	}
}
