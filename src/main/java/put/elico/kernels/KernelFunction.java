/*
 * Subclasses supply compare, and distance derives sqrt(k(a,a) + k(b,b) − 2k(a,b)) from it.
 */
package put.elico.kernels;

import put.semantic.putapi.Individual;

public abstract class KernelFunction {
    public abstract double compare(Individual a, Individual b); 
    public double distance(Individual a, Individual b) {
        double d2 = compare(a, a) + compare(b, b) - 2*compare(a, b);
        return Math.sqrt(d2);
    }
}
