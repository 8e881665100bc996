/*
 * Tests the kernel functions and the class-description helpers on family.ttl, loaded into a new
 * Pellet reasoner before every test. Each test compares fixed individuals or classes and checks
 * the value against a figure worked out from their classes and relations; distances are checked as
 * sqrt(k(a,a) + k(b,b) - 2k(a,b)). Other tests check that bad arguments raise
 * IllegalArgumentException, that ELppGraph's main prints one table, and what MSC and
 * InductiveDescriptionGenerator describe.
 */
package put.elico.kernels;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import put.elico.kernels.elpp.ELppConvolution;
import put.elico.kernels.elpp.ELppGraph;
import put.elico.kernels.helpers.InductiveDescriptionGenerator;
import put.elico.kernels.helpers.MSC;
import put.semantic.putapi.*;
import put.semantic.putapi.impl.pellet.PelletReasoner;

public class KernelsTest {
    private static final String NS = "http://example.org/family#";
    private static final double EPS = 1e-9;
    private Reasoner kb;
    private Individual john, mary, bob, ann, rex;

    @Before
    public void load() throws Exception {
        // create() with no id builds the default reasoner, so Pellet is registered first.
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        kb = ReasonerFactory.get().create();
        kb.loadFile("src/test/resources/family.ttl", Reasoner.Language.TURTLE);
        john = kb.getIndividual(NS + "john");
        mary = kb.getIndividual(NS + "mary");
        bob = kb.getIndividual(NS + "bob");
        ann = kb.getIndividual(NS + "ann");
        rex = kb.getIndividual(NS + "rex");
    }

    private OntClass named(String name) {
        return kb.getClass(NS + name);
    }

    @Test
    public void commonClassesCountsOrWeighsSharedClasses() {
        // john: Man, Person, Parent, Thing; mary: Woman, Person, Parent, Thing
        CommonClasses k = new CommonClasses(kb);
        // Three classes are shared, Person, Parent and Thing, each weighing 1 by default.
        assertEquals(3, k.compare(john, mary), EPS);
        // Each has four classes: sqrt(4 + 4 - 2 * 3) = sqrt(2).
        assertEquals(Math.sqrt(4 + 4 - 2 * 3), k.distance(john, mary), EPS);
        k.setWeightFunction(new CommonClasses.WeightFunction() {
            public double evaluate(OntClass c) {
                return (NS + "Person").equals(c.getURI()) ? 10 : 1;
            }
        });
        // Person now weighs 10, Parent and Thing 1 each: 10 + 1 + 1 = 12.
        assertEquals(12, k.compare(john, mary), EPS);
    }

    @Test
    public void identityMatchesOnlyTheSameIndividual() {
        Identity k = new Identity(kb);
        assertEquals(1, k.compare(john, john), EPS);
        assertEquals(0, k.compare(john, bob), EPS);
    }

    @Test
    public void gaussianAndNormalisationWrapABaseKernel() {
        CommonClasses base = new CommonClasses(kb);
        // Width 1: exp(-(k(j,j) - 2k(j,m) + k(m,m)) / 2) = exp(-(4 - 6 + 4) / 2) = exp(-1).
        assertEquals(Math.exp(-(4 - 2 * 3 + 4) / 2.0), new Gaussian(base, 1).compare(john, mary), EPS);
        Normalisation n = new Normalisation(base);
        // Normalised value: 3 / sqrt(4 * 4) = 0.75.
        assertEquals(0.75, n.compare(john, mary), EPS);
        // Normalised self-values are 1, so the distance is sqrt(2 - 1.5).
        assertEquals(Math.sqrt(1 + 1 - 2 * 0.75), n.distance(john, mary), EPS);
    }

    @Test
    public void bariEpistemicScoresAgreementOnFeatures() {
        // Named features Parent, Woman, Person, Man, Pet: john's membership of Woman and Pet is
        // unknown (0.5 each).
        assertEquals(4 / 5.0, new BariEpistemic(kb, 1, null).compare(john, john), EPS);
        // The expected values fit per-feature scores raised to the power given as second argument,
        // summed, rooted and divided by the feature count: (1 + 0.5 + 1 + 1 + 0.5) / 5 above, and
        // sqrt(0.5² + 1²) / 2 here, with 0.5 for Man and 1 for Person.
        BariEpistemic k = new BariEpistemic(kb, 2, Arrays.asList(named("Man"), named("Person")));
        assertEquals(Math.sqrt(0.25 + 1) / 2, k.compare(john, mary), EPS);
    }

    @Test
    public void alcKernelMultipliesSharedInstanceCounts() {
        // Person has 4 instances, Man 2: the primitive pairs of two men give 4 * 2 * 2 * 2.
        assertEquals(32, new ALCKernel(kb, 0).compare(john, bob), EPS);
        // At level 1 john's likes, hasSon and hasChild fillers add factors 1, 32 and 32.
        ALCKernel k = new ALCKernel(kb, 1);
        assertEquals(32 * 32 * 32, k.compare(john, john), EPS);
        assertEquals(0, k.compare(john, mary), EPS);
    }

    @Test
    public void elppConvolutionComparesClassesAndIndividuals() {
        ELppConvolution k = new ELppConvolution(kb);
        assertEquals(2, k.compare(named("Man"), named("Person")), EPS);
        assertEquals(3, k.compare(named("Man"), named("Man")), EPS);
        assertEquals(1, k.compare(ann, rex), EPS);
    }

    @Test
    public void elppGraphSumsPowersOneToN() {
        // ann and rex share owl:Thing and an age edge to 2: one product-graph edge of weight
        // lambda. ann with herself has two such edges, each of weight 3 shared classes.
        ELppGraph k = new ELppGraph(kb, 0.5, 2);
        assertEquals(0.5, k.compare(ann, rex), EPS);
        assertEquals(2 * 3 * 0.5, k.compare(ann, ann), EPS);
    }

    @Test
    public void gramMatrixProgramPrintsARowForEachIndividual() {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped to capture the printout; the finally restores it even if main
        // throws.
        System.setOut(new java.io.PrintStream(printed));
        try {
            ELppGraph.main(new String[] { "examples/family.owl", "0.5", "3" });
        } finally {
            System.setOut(out);
        }
        // The program leaves out the first individual listed, so three of the four remain.
        String[] lines = printed.toString().split("\n");
        assertEquals(4, lines.length);
        // The first line is a header starting 'similarity|', leaving one row for each of the three
        // individuals.
        assertTrue(lines[0].startsWith("similarity|"));
    }

    @Test
    public void kernelsRefuseBadArguments() {
        try {
            // Zero as the second argument is refused.
            new BariEpistemic(kb, 0, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Zero weight, then zero length, are each refused.
            new ELppGraph(kb, 0, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new ELppGraph(kb, 1, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // ELppConvolution refuses a union class as an argument.
            new ELppConvolution(kb).compare(kb.createUnionClass(null, new OntClass[] { named("Man"), named("Pet") }), named("Man"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void mscDescribesTypesAndThenRelations() {
        // Depth 0 gives john's named classes with no some part; depth 1 adds his relations, object
        // fillers as some over a class and data values with value.
        String level0 = Descriptor.INSTANCE.describe(MSC.compute(kb, john, 0));
        assertTrue(level0.contains("<" + NS + "Man>") && level0.contains("<" + NS + "Person>"));
        assertFalse(level0.contains("some"));
        String level1 = Descriptor.INSTANCE.describe(MSC.compute(kb, john, 1));
        assertTrue(level1.contains("(<" + NS + "likes> some (<" + NS + "Pet>))"));
        assertTrue(level1.contains("(<" + NS + "age> value \"50\"^^int)"));
    }

    @Test
    public void inductiveDescriptionGeneratorDescribesSets() {
        InductiveDescriptionGenerator g = new InductiveDescriptionGenerator(kb);
        // Two men are described by Man alone.
        assertEquals("<" + NS + "Man>", Descriptor.INSTANCE.describe(g.describe(Arrays.asList(john, bob))));
        OntClass three = g.describe(Arrays.asList(john, mary, rex));
        assertTrue(three.isUnionClass());
        assertEquals(3, three.countInstances());
        // An empty set has nothing to describe and is refused.
        try {
            g.describe(Collections.<Individual>emptyList());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
