/*
 * Turns the squared distance of a base kernel, v = k(x,x) − 2k(x,y) + k(y,y), into exp(−v /
 * (2·scale²)), so v = 0 gives 1.
 */
package put.elico.kernels;

import put.semantic.putapi.Individual;

public class Gaussian extends KernelFunction {

    private KernelFunction k;
    private double scale;

    public Gaussian(KernelFunction base, double scale) {
        this.k = base;
        this.scale = scale;
    }

    @Override
    public double compare(Individual x, Individual y) {
        double v = k.compare(x, x) - 2 * k.compare(x, y) + k.compare(y, y);

        return Math.exp(-v / (2 * Math.pow(scale, 2)));
    }
}
