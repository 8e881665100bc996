/*
 * Scores two individuals by summing a weight over each class of a that also appears in b's
 * classes. Each weight comes from an optional WeightFunction and is 1 when none is set.
 */
package put.elico.kernels;

import java.util.List;

import put.elico.kernels.helpers.KernelFunctionBase;
import put.semantic.putapi.Individual;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;

public class CommonClasses extends KernelFunctionBase {

    @Override
    public double distance(Individual a, Individual b) {
        // The distance induced by the kernel, as the inherited one.
        return Math.sqrt(compare(a, a)
                + compare(b, b)
                - 2 * compare(a, b));
    }

    /**
     * Lets callers weight shared classes differently; whatever it returns is added per shared
     * class.
     */
    public interface WeightFunction {
        public double evaluate(OntClass c);
    }

    private WeightFunction weightFunction = null;

    public WeightFunction getWeightFunction() {
        return weightFunction;
    }

    public void setWeightFunction(WeightFunction weightFunction) {
        this.weightFunction = weightFunction;
    }

    public CommonClasses(Reasoner model) {
        super(model);
    }

    private double evaluate(OntClass c) {
        if (weightFunction != null) {
            return weightFunction.evaluate(c);
        }
        return 1;
    }

    @Override
    public double compare(Individual a, Individual b) {
        double result = 0;
        List<OntClass> aClassess = a.getClasses();
        List<OntClass> bClassess = b.getClasses();

        // Example: a in {A, B, C} and b in {B, C, D} with no weight function give 2. A class
        // listed twice for a counts twice.
        for (OntClass c : aClassess) {
            if (bClassess.contains(c)) {
                result += evaluate(c);
            }
        }

        return result;
    }
}
