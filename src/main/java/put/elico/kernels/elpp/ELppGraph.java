package put.elico.kernels.elpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import no.uib.cipr.matrix.DenseMatrix;
import no.uib.cipr.matrix.Matrix;
import no.uib.cipr.matrix.MatrixEntry;

import put.elico.kernels.KernelFunction;
import put.elico.kernels.helpers.MSC;
import put.semantic.putapi.Individual;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.impl.pellet.PelletReasoner;

/**
 * Implementation of graph kernels in ELPP.
 */
public class ELppGraph extends KernelFunction {
	/**
	 * Depth used for the most specific concept of an individual.
	 */
	private int maxLevel = 3;
	private Reasoner kb;
	private double lambda;
	private int n;

	/**
	 * Create an ELPP graph kernel instance.
	 * 
	 * @param kb
	 *            The background knowledge.
	 * @param lambda
	 *            Scaling factor applied to the adjacency matrix.
	 * @param n
	 *            Number of matrix power steps summed.
	 */
	public ELppGraph(Reasoner kb, double lambda, int n) {
		if (lambda <= 0)
			throw new IllegalArgumentException("Lambda must be greater than 0 and chosen so to ensure convergence of sum.");
		if (n <= 0)
			throw new IllegalArgumentException("n must be greater than 0");
		this.kb = kb;
		this.lambda = lambda;
		this.n = n;
	}

	/**
	 * Kernel for property edges (in data or object properties subproperty tree).
	 */
	private double kcorooted(PropertyNode p, PropertyNode q) {
		return ELppConvolution.corooted(p, q);
	}

	/**
	 * Kernel for concrete elements.
	 */
	private double kconcrete(DatatypeNode v, DatatypeNode w) {
		return v.getValue().equals(w.getValue()) ? 1.0 : 0.0;
	}

	/**
	 * Kernel for the concept labels.
	 */
	private double kabstract(ObjectNode v, ObjectNode w) {
		return ELppConvolution.kpn(v, w);
	}

	/**
	 * Kernel for the nodes.
	 */
	private double knode(Node v, Node w) {
		if (v instanceof DatatypeNode && w instanceof DatatypeNode)
			return kconcrete((DatatypeNode) v, (DatatypeNode) w);
		else if (v instanceof ObjectNode && w instanceof ObjectNode)
			return kabstract((ObjectNode) v, (ObjectNode) w);
		else
			return 0;
	}

	/**
	 * Kernel for the edges.
	 */
	private double kedge(PropertyNode p, PropertyNode q) {
		// Data and object property edges never match each other.
		if (p.label.isDatatypeProperty() && q.label.isDatatypeProperty()
				|| p.label.isObjectProperty() && q.label.isObjectProperty())
			return kcorooted(p, q);
		else
			return 0.0;
	}

	/**
	 * Custom kernel for the edges (encompassing the information in nodes).
	 */
	private double kstep(ObjectNode v, Edge ev, ObjectNode w, Edge ew) {
		// Zero whenever source labels, target nodes or edge properties share nothing.
		return knode(v, w) * knode(ev.getNode(), ew.getNode()) * kedge(ev.getProperty(), ew.getProperty());
	}

	/**
	 * Depth first traversal of the nodes in the graph.
	 * 
	 * @return List of nodes.
	 */
	private static List<Node> dfs(Node a) {
		ArrayList<Node> result = new ArrayList<Node>();
		Stack<Node> stack = new Stack<Node>();
		stack.add(a);
		while (!stack.isEmpty()) {
			// Stack order means the last edge of a node is visited first; the indices below depend
			// only on this list, not on order.
			Node n = stack.pop();
			result.add(n);
			if (n instanceof ObjectNode)
				for (Edge e : ((ObjectNode) n).getEdges())
					stack.add(e.getNode());
		}
		return result;
	}

	private double[][] adjMatrix(ObjectNode a, ObjectNode b) {
		List<Node> aNodes = dfs(a);
		List<Node> bNodes = dfs(b);
		// Shadows the field n: this is the product-graph size |A|*|B|.
		int n = aNodes.size() * bNodes.size();

		double[][] A = new double[n][n];

		for (int i = 0; i < aNodes.size(); i++)
			for (int j = 0; j < bNodes.size(); j++) {
				// Product-graph pair (i,j) maps to row |B|*i + j. For example, with |B| = 3, the
				// pair (1,2) is row 5.
				int v = bNodes.size() * i + j;
				Node an = aNodes.get(i);
				Node bn = bNodes.get(j);
				if (an instanceof ObjectNode && bn instanceof ObjectNode) {
					for (Edge e : ((ObjectNode) an).getEdges())
						for (Edge f : ((ObjectNode) bn).getEdges()) {
							// indexOf uses Object equality, which finds the node by identity.
							int w = bNodes.size() * aNodes.indexOf(e.getNode()) + bNodes.indexOf(f.getNode());
							A[v][w] = kstep((ObjectNode) an, e, (ObjectNode) bn, f);
						}
				}
			}
		return A;
	}

	/**
	 * Kernel function for ELPP class normalized trees.
	 */
	public double compare(ObjectNode a, ObjectNode b) {
		Matrix A = new DenseMatrix(adjMatrix(a, b));
		A.scale(lambda);
		Matrix sum = new DenseMatrix(A.numRows(), A.numColumns());
		Matrix An = new DenseMatrix(A);
		Matrix tmp = new DenseMatrix(A.numRows(), A.numColumns());
		for (int i = 1; i <= n; i++) {
			// Each pass adds before multiplying, so the sum holds powers 1 to n of the scaled
			// matrix. With n = 1 it is just A.
			sum.add(An);
			An.mult(A, tmp);
			An.set(tmp);
		}
		double result = 0;
		// The kernel value is the sum of all entries of the power sum.
		for (MatrixEntry e : sum)
			result += e.get();
		return result;
	}

	/**
	 * Kernel function for ELPP classes.
	 */
	public double compare(OntClass a, OntClass b) {
		return compare(ELppConvolution.normalize(a), ELppConvolution.normalize(b));
	}

	private OntClass msc(Individual a, int level) {
		return MSC.compute(kb, a, level);
	}

	/**
	 * Most specific concept of the individual, computed up to maxLevel.
	 */
	public OntClass msc(Individual a) {
		return msc(a, maxLevel);
	}

	/**
	 * Kernel function for ELPP individuals, comparing their most specific
	 * concepts.
	 */
	@Override
	public double compare(Individual a, Individual b) {
		return compare(msc(a), msc(b));
	}

	/**
	 * Prints the gram matrix of the individuals in an ontology file.
	 * 
	 * @param args
	 *            The RDF/XML ontology file, lambda and n.
	 */
	public static void main(String[] args) {
		Reasoner kb = new PelletReasoner();
		kb.loadFile(args[0]);
		printGramMatrix(kb, new ELppGraph(kb, Double.parseDouble(args[1]), Integer.parseInt(args[2])));
	}

	/**
	 * Print the conceptual similarity gram matrix.
	 */
	private static void printGramMatrix(Reasoner kb, ELppGraph kernel) {
		List<Individual> individuals = kb.getIndividuals();
		individuals.remove(0);
		System.out.print(String.format("%10s|", "similarity"));
		for (Individual i : individuals)
			System.out.print(String.format("%10s|", i.getLocalName()));
		System.out.println();
		for (Individual i : individuals) {
			System.out.print(String.format("%10s|", i.getLocalName()));
			for (Individual j : individuals) {
				System.out.print(String.format("%10.2f|", kernel.compare(i, j)));
			}
			System.out.println();
		}
	}
}
