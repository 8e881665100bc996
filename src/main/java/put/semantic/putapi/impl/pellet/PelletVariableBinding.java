package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.rdf.model.RDFNode;

import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.VariableBinding;

/**
 * Holds one bound value of a result row as a Jena RDFNode, given either directly or converted from
 * a graph Node through the reasoner's model. Both constructors reject null. getIndividual and
 * getLiteral build new wrappers on each call, and toString chooses between them.
 */
class PelletVariableBinding implements VariableBinding {
	/**
	 * Never null once construction has finished.
	 */
	private RDFNode node;

	protected PelletReasoner reasoner;

	public PelletVariableBinding(PelletReasoner reasoner, RDFNode node) {
		if (node == null) {
			throw new NullPointerException("Node can not be null.");
		}

		this.node = node;
		this.reasoner = reasoner;
	}

	public PelletVariableBinding(PelletReasoner reasoner, Node node) {
		if (node == null) {
			throw new NullPointerException("Node can not be null.");
		}

		// The conversion ties the node to this reasoner's model, so later views of it use that
		// model.
		this.node = reasoner.getModel().asRDFNode(node);

		if (this.node == null) {
			throw new NullPointerException("Node conversion failed.");
		}

		this.reasoner = reasoner;
	}

	@Override
	public boolean isLiteral() {
		return node.isLiteral();
	}

	@Override
	public boolean isIndividual() {
		// True for any resource, blank nodes included, not only declared individuals.
		return node.isResource();
	}

	@Override
	public Individual getIndividual() {
		return new PelletIndividual(reasoner, node.as(com.hp.hpl.jena.ontology.Individual.class));
	}

	@Override
	public Literal getLiteral() {
		return new PelletLiteral(node.asLiteral());
	}

	@Override
	public String toString() {
		if (isLiteral()) {
			// A literal prints as its value in quotes, such as "42"; anything else prints as its
			// URI in angle brackets.
			return "\"" + getLiteral().getValueAsString() + "\"";
		} else {
			return "<" + getIndividual().getURI() + ">";
		}
	}

}
