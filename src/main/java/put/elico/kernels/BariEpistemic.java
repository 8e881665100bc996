/*
 * Scores two individuals by their agreement on a set F of classes. For each class, a value of 1
 * means both are members, or both are members of its complement. A value of 0 means one is in the
 * class and the other in its complement, and 0.5 is used otherwise. The values are combined as a
 * p-norm divided by the size of F.
 */
package put.elico.kernels;

import java.util.ArrayList;
import java.util.List;

import put.elico.kernels.helpers.KernelFunctionBase;
import put.semantic.putapi.Individual;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;

public class BariEpistemic extends KernelFunctionBase {

    private List<OntClass> F;
    private double p;

    public BariEpistemic(Reasoner model, double p, List<OntClass> F) {
        super(model);

        this.p = p;
        if (p <= 0) {
            throw new IllegalArgumentException("p must be positive");
        }

        // With no F given, every class from the model that is not a complement, intersection,
        // union or restriction is used.
        if (F == null) {
            F = new ArrayList<OntClass>();

            List<OntClass> classes = model.getClasses();
            for (OntClass cl : classes) {
                if (!cl.isComplementClass() && !cl.isIntersectionClass() && !cl.isUnionClass() && !cl.isRestriction()) {
                    F.add(cl);
                }
            }
        }

        if (F.isEmpty()) {
            throw new IllegalArgumentException("Model doesn't contain any primitive concepts");
        }

        this.F = F;
    }

    /**
     * A new complement class is created on each call, and the agreeing cases are tested before the
     * conflicting ones.
     */
    private double delta(OntClass c, Individual a, Individual b) {
        OntClass notc = model.createComplementClass(null, c);
        if (a.hasClass(c) && b.hasClass(c)) {
            return +1;
        }
        if (a.hasClass(notc) && b.hasClass(notc)) {
            return +1;
        }
        if (a.hasClass(notc) && b.hasClass(c)) {
            return 0;
        }
        if (a.hasClass(c) && b.hasClass(notc)) {
            return 0;
        }
        return 0.5;
    }

    @Override
    public double compare(Individual a, Individual b) {
        double result = 0;

        for (OntClass c : F) {
            result += Math.pow(Math.abs(delta(c, a, b)), p);
        }
        // Example: two classes with p = 2 and deltas 1 and 0.5 give sqrt(1 + 0.25) / 2 ≈ 0.559.
        result = Math.pow(result, 1 / p) / F.size();

        return result;
    }

    @Override
    public double distance(Individual a, Individual b) {
        return Math.sqrt(compare(a, a) + compare(b, b) - 2 * compare(a, b));
    }
}
