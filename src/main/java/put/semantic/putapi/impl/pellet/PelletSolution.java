/*
 * Turns a Jena result set into lists held in memory. Variable names get a "?" prefix, and every
 * row is read in order into a PelletBinding, so the result set is used up by the constructor. The
 * lists stay readable after the query execution is closed.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.query.ResultSet;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.Binding;
import put.semantic.putapi.Solution;

class PelletSolution implements Solution {
	private List<String> variables;

	private List<Binding> bindings = new ArrayList<Binding>();

	public PelletSolution(PelletReasoner reasoner, ResultSet resultSet) {
		variables = new ArrayList<String>();

		for (String var : resultSet.getResultVars()) {
			// For example, "x" becomes "?x".
			variables.add("?" + var);
		}

		while (resultSet.hasNext()) {
			// Each binding is given this solution as well as the reasoner.
			bindings.add(new PelletBinding(reasoner, this, resultSet.next()));
		}
	}

	@Override
	public List<String> getVariables() {
		return variables;
	}

	@Override
	public List<Binding> getBindings() {
		return bindings;
	}

}
