package put.elico.kernels.elpp;

import java.util.HashSet;
import java.util.Set;

import put.elico.kernels.KernelFunction;
import put.semantic.putapi.Descriptor;
import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.HasValueRestriction;
import put.semantic.putapi.Individual;
import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;

public class ELppConvolution extends KernelFunction {

	private Reasoner reasoner;
	
	private boolean debug = false;

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public ELppConvolution(Reasoner reasoner) {
		this.reasoner = reasoner;
	}

	/**
	 * Normalize a class expression to a tree.
	 * 
	 * Defined atomic class: replaced by its first non-primitive equivalent class.
	 * And: Merge classes and edges of all operands
	 * Existential: Set a property edge
	 * HasValue: Set concrete data edge.
	 * Atomic or enumerated class: Merge the normalized superclasses and add the class itself.
	 */
	public static ObjectNode normalize(OntClass clazz) {
		// A defined atomic class is swapped for its first non-primitive equivalent other than
		// itself; without a match it stays as is and falls to the atomic branch.
		if (!clazz.isPrimitive() && clazz.isAtomic()) {
			for(OntClass c:clazz.getEquivalentClasses()) {
				if(!c.isPrimitive() && !c.equals(clazz)) {
					clazz = c;
					break;
				}
			}
		}
		ObjectNode result = new ObjectNode();
		if (clazz.isIntersectionClass()) {
			for (OntClass c : ((IntersectionClass) clazz).getOperands())
				result.add(normalize(c));
		} else if (clazz instanceof ExistentialRestriction) {
			ExistentialRestriction ex = (ExistentialRestriction) clazz;
			result.getEdges().add(new Edge(ex.getProperty(), normalize(ex.getObject())));
		} else if (clazz instanceof HasValueRestriction) {
			HasValueRestriction r = (HasValueRestriction) clazz;
			result.getEdges().add(new Edge(r.getProperty(), new DatatypeNode(r.getObject())));
		} else if(clazz.isAtomic() || clazz.isEnumeratedClass()) {
			// Superclasses are normalized and merged first; the class itself is then added to the
			// label set.
			for(OntClass c:clazz.getSuperClasses())
				result.add(normalize(c));
			result.getClasses().add(clazz);
		} else {
			throw new IllegalArgumentException(
					"Concept `" + Descriptor.INSTANCE.describe(clazz) + "' is not in EL++");
		}
		return result;
	}

	/**
	 * kpn: intersection (common named concepts) 
	 * 
	 * Works only for normalized trees where all the labels are atomic (e.g., no conjunctions).
	 */
	static double kpn(ObjectNode a, ObjectNode b) {
		Set<OntClass> intersection = new HashSet<OntClass>();
		intersection.addAll(a.getClasses());
		intersection.retainAll(b.getClasses());
		// Counts named classes shared by both roots, e.g. {A,B} and {B,C} give 1. The copy keeps
		// both inputs unchanged.
		return intersection.size();
	}

	/**
	 * kco-rooted for edges to property trees with subsumption hierarchy.
	 * 
	 * Returns 0 if a has no children or the numbers of children differ;
	 * otherwise the product, over the children of a, of (kco-rooted + 1) for
	 * the first child of b with the same label.
	 * 
	 * @param a
	 *            Normalized tree for determining the kernel value with tree
	 *            b.
	 * @param b
	 *            Analogous
	 */
	static double corooted(PropertyNode a, PropertyNode b) {
		// Leaves score 0, so a matching leaf contributes only the factor 1 below. For example, two
		// roots with the same two leaf children give (0+1)*(0+1) = 1.
		if (a.children.isEmpty() || a.children.size() != b.children.size())
			return 0;
		double result = 1.0;
		for (PropertyNode achild : a.children) {
			for (PropertyNode bchild : b.children) {
				// Only the first child of b with an equal label counts. A child of a with no match
				// leaves the product unchanged.
				if (achild.label.equals(bchild.label)) {
					result *= corooted(achild, bchild) + 1.0;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Compare different edges (concrete or abstract).
	 */
	private double compareEdges(Edge a, Edge b) {
		Node an = a.getNode();
		Node bn = b.getNode();
		// Edges to nodes of different kinds (object versus literal) never match.
		if (an instanceof ObjectNode && bn instanceof ObjectNode)
			return compare((ObjectNode) an, (ObjectNode) bn);
		else if (an instanceof DatatypeNode && bn instanceof DatatypeNode)
			return ((DatatypeNode) an).getValue().equals(((DatatypeNode) bn).getValue()) ? 1 : 0;
		else
			return 0;
	}

	private double compare(ObjectNode na, ObjectNode nb) {
		double result = kpn(na, nb);
		for (Edge ea : na.getEdges())
			for (Edge eb : nb.getEdges()) {
				// Every pair of edges is compared: property-tree similarity times target
				// similarity, recursing into object targets.
				result += corooted(ea.getProperty(), eb.getProperty()) * compareEdges(ea, eb);
			}
		return result;
	}

	public double compare(OntClass a, OntClass b) {
		ObjectNode na = normalize(a);
		ObjectNode nb = normalize(b);
		if(debug) {
			System.out.println(na);
			System.out.println(nb);
		}
		return compare(na, nb);
	}

	@Override
	public double compare(Individual a, Individual b) {
		// Each individual becomes a one-member enumerated class, so normalize takes the enumerated
		// branch and gathers its superclasses.
		return compare(reasoner.createEnumeratedClass(null, new Individual[] { a }),
				reasoner.createEnumeratedClass(null, new Individual[] { b }));
	}

}
