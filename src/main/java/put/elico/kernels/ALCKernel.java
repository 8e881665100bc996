/*
 * Scores the similarity of two individuals by comparing class expressions. Each individual first
 * gets one from MSC.compute at the configured level, cached per individual. The top level of each
 * expression is split into union operands, and every pair of operands is scored and summed. A pair
 * is scored by splitting each operand into atomic classes and existential restrictions grouped by
 * property. Instance counts of the atomic classes are multiplied, and for each property found on
 * both sides the score is multiplied by the summed recursive scores of their fillers.
 */
package put.elico.kernels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import put.elico.kernels.helpers.KernelFunctionBase;
import put.elico.kernels.helpers.MSC;
import put.semantic.putapi.Descriptor;
import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.Individual;
import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.UnionClass;
import put.semantic.putapi.Vocabulary;

public class ALCKernel extends KernelFunctionBase {

    /**
     * Passed to MSC.compute unchanged; it is fixed at construction and applies to every
     * individual.
     */
    private int level = 1;
    /**
     * Keeps one computed class per individual for the kernel's lifetime, so a repeated compare of
     * the same individual reuses it and no entry is ever removed.
     */
    private HashMap<Individual, OntClass> cache = new HashMap<Individual, OntClass>();

    public ALCKernel(Reasoner model, int level) {
        super(model);
        this.level = level;
    }

    /**
     * On a cache miss the class is computed, written with its description to standard error, and
     * stored, so later calls for the same individual skip both steps.
     */
    private OntClass getMSC(Individual i) {
        OntClass clazz = cache.get(i);

        if (clazz == null) {
            clazz = MSC.compute(model, i, level);
            System.err.println(i.getURI() + ": " + Descriptor.INSTANCE.describe(clazz));
            cache.put(i, clazz);
        }
        return clazz;
    }

    @Override
    public double compare(Individual a, Individual b) {
        OntClass amsc = getMSC(a);
        OntClass bmsc = getMSC(b);
        return compare(amsc, bmsc);
    }

    /**
     * A non-union class is wrapped as a single operand, so disjunction can treat both cases with
     * the same double loop.
     */
    private List<OntClass> getDisjunctionOperands(OntClass a) {
        if (a.isUnionClass()) {
            return ((UnionClass) a).getOperands();
        } else {
            return Arrays.asList(a);
        }
    }

    /**
     * Holds the atomic conjuncts in a list and the existential fillers grouped by property, for
     * example A ⊓ ∃r.C ⊓ ∃r.D gives primitives [A] and r → [C, D].
     */
    private class Parts {

        public List<OntClass> primitives;
        public Map<OntProperty, List<OntClass>> existential;

        public Parts() {
            this.primitives = new ArrayList<OntClass>();
            this.existential = new HashMap<OntProperty, List<OntClass>>();
        }

        public void addPrimitive(OntClass c) {
            primitives.add(c);
        }

        public void addRestriction(ExistentialRestriction r) {
            List<OntClass> l = existential.get(r.getProperty());

            if (l == null) {
                l = new ArrayList<OntClass>();
            }
            l.add(r.getObject());
            existential.put(r.getProperty(), l);
        }
    }

    /**
     * Operands that are neither existential restrictions nor atomic, such as a nested union, are
     * dropped and add nothing to the score.
     */
    private Parts getConjunctionOperands(OntClass a) {
        Parts result = new Parts();
        List<OntClass> operands;

        if (a.isIntersectionClass()) {
            operands = ((IntersectionClass) a).getOperands();
        } else {
            operands = Arrays.asList(a);
        }
        for (OntClass op : operands) {
            if (op instanceof ExistentialRestriction) {
                result.addRestriction((ExistentialRestriction) op);
            } else if (op.isAtomic()) {
                result.addPrimitive(op);
            }
        }

        // With no atomic conjunct, Thing is used, so the primitive product becomes Thing's
        // instance count instead of staying at 1.
        if (result.primitives.isEmpty()) {
            result.primitives.add(model.getClass(Vocabulary.Thing));
        }

        return result;
    }

    /**
     * Example: a = A ⊓ ∃r.C and b = A ⊓ B ⊓ ∃r.D with |A| = 10 and |A ⊓ B| = 4 give 10 · 4 = 40.
     * If compare(C, D) = 2 the result is 80. A filler sum of 0 makes the whole product 0.
     */
    private double conjunction(OntClass a, OntClass b) {
        Parts aParts = getConjunctionOperands(a);
        Parts bParts = getConjunctionOperands(b);
        double result = 1;

        for (OntClass pa : aParts.primitives) {
            for (OntClass pb : bParts.primitives) {
                // A class paired with itself uses its own instance count rather than building an
                // intersection class.
                if (!pa.equals(pb)) {
                    result *= model.createIntersectionClass(null, pa, pb).countInstances();
                } else {
                    result *= pa.countInstances();
                }
            }
        }
        Set<OntProperty> properties = new HashSet<OntProperty>();
        properties.addAll(aParts.existential.keySet());
        properties.addAll(bParts.existential.keySet());

        for (OntProperty prop : properties) {
            List<OntClass> exa = aParts.existential.get(prop);
            List<OntClass> exb = bParts.existential.get(prop);
            // A property present on only one side is skipped, which leaves the product unchanged,
            // as a factor of 1.
            if (exa == null || exb == null) {
                continue;
            }
            double sum = 0;
            for (OntClass ca : exa) {
                for (OntClass cb : exb) {
                    sum += compare(ca, cb);
                }
            }
            result *= sum;
        }

        return result;
    }

    private double disjunction(OntClass a, OntClass b) {
        List<OntClass> ca = getDisjunctionOperands(a);
        List<OntClass> cb = getDisjunctionOperands(b);
        double result = 0;

        for (OntClass x : ca) {
            for (OntClass y : cb) {
                result += conjunction(x, y);
            }
        }
        return result;
    }

    /**
     * Recursion through conjunction ends when the fillers have no existential restrictions, so its
     * depth follows the nesting of the class expressions.
     */
    protected double compare(OntClass a, OntClass b) {
        return disjunction(a, b);
    }
}
