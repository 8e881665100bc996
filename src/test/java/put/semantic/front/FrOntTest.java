/*
 * Tests FrOnt pattern mining and the quality calculators on family.ttl, loaded into a new Pellet
 * reasoner before every test. Mining tests build FrOnt from classes, from roles with optional
 * individual fillers, or from data properties with literal fillers, run doWork with a support
 * calculator and compare the results as strings made by found. Calculator tests build type
 * patterns by hand with typed and check support, C4-style pruning and the LeBras measures against
 * hand-worked counts.
 */
package put.semantic.front;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import put.semantic.front.query.Triple;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.*;
import put.semantic.putapi.impl.pellet.PelletReasoner;

public class FrOntTest {
    private static final String NS = "http://example.org/family#";
    private Reasoner kb;

    @Before
    public void load() throws Exception {
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        kb = ReasonerFactory.get().create();
        kb.loadFile("src/test/resources/family.ttl", Reasoner.Language.TURTLE);
    }

    private List<OntClass> classes(String... names) {
        List<OntClass> result = new ArrayList<OntClass>();
        for (String n : names) {
            result.add(kb.getClass(NS + n));
        }
        return result;
    }

    /** Each pattern as its triples, with fresh variables' labels replaced by _, and quality. */
    private static List<String> found(List<FrequentPattern> patterns) {
        List<String> result = new ArrayList<String>();
        for (FrequentPattern p : patterns) {
            // Blank-node labels such as _:12 vary between runs, so they become _; the namespace is
            // cut and whitespace collapsed so expected strings stay short.
            String triples = p.toSparql().replaceAll("_:\\d+", "_").replace(NS, "").replaceAll("\\s+", " ");
            // The quality follows the triples, e.g. '{ ?x <...#type> <Person> } 4.0'.
            result.add(triples.trim() + " " + p.getQuality());
        }
        return result;
    }

    @Test
    public void minesPrimitivesAddingThenRefiningThem() {
        FrOnt f = new FrOnt(kb, classes("Person", "Man", "Woman", "Pet"), null, null, null);
        // Order is the mining order, not support: Pet at 1.0 comes before Man and Woman at 2.0.
        assertEquals(Arrays.asList(
                "{ ?x <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <Person> } 4.0",
                "{ ?x <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <Pet> } 1.0",
                "{ ?x <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <Man> } 2.0",
                "{ ?x <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <Woman> } 2.0"),
                found(f.doWork(2, 5, new SupportQualityCalculator(kb))));
    }

    @Test
    public void keepsTheFirstKAndWhatTiesWithTheKth() {
        // Supports: Person 4, Man 2, Woman 2, Pet 1.
        FrOnt f = new FrOnt(kb, classes("Man", "Woman", "Pet", "Person"), null, null, null);
        // k = 1 keeps Person (4) alone; with k = 2 Man and Woman tie for second, so three remain.
        assertEquals(1, f.doWork(1, 1, new SupportQualityCalculator(kb)).size());
        assertEquals(3, f.doWork(1, 2, new SupportQualityCalculator(kb)).size());
    }

    @Test
    public void minesRolesWithIndividualFillersAndRefinesToSubRoles() {
        List<OntProperty> roles = new ArrayList<OntProperty>();
        for (String n : new String[] { "hasChild", "likes", "hasSon" }) {
            roles.add(kb.getObjectProperty(NS + n));
        }
        Map<OntProperty, List<Individual>> fillers = new HashMap<OntProperty, List<Individual>>();
        // Only likes gets an individual filler, rex; the other roles appear with a blank-node
        // object.
        fillers.put(roles.get(1), Arrays.asList(kb.getIndividual(NS + "rex")));
        List<String> found = found(new FrOnt(kb, null, roles, fillers, null).doWork(2, 20, new SupportQualityCalculator(kb)));
        assertTrue(found.contains("{ ?x <hasChild> _ } 3.0"));
        assertTrue(found.contains("{ ?x <likes> <rex> } 2.0"));
        assertTrue(found.contains("{ ?x <hasSon> _ } 1.0"));
        // Patterns chain through the blank node: x has a child who likes rex, support 2.
        assertTrue(found.contains("{ ?x <hasChild> _ . _ <likes> <rex> } 2.0"));
    }

    @Test
    public void minesConcreteFillersOfIntAndStringValues() {
        Individual ann = kb.getIndividual(NS + "ann"), john = kb.getIndividual(NS + "john");
        OntDataProperty age = kb.getDataProperty(NS + "age"), name = kb.getDataProperty(NS + "name");
        Map<OntProperty, List<Literal>> concrete = new HashMap<OntProperty, List<Literal>>();
        // age takes ann's values; name takes ann's and john's names together.
        concrete.put(age, ann.getObjects(age));
        List<Literal> names = new ArrayList<Literal>(ann.getObjects(name));
        names.addAll(john.getObjects(name));
        concrete.put(name, names);
        List<String> found = found(new FrOnt(kb, null, null, null, concrete).doWork(1, 5, new SupportQualityCalculator(kb)));
        assertTrue(found.contains("{ ?x <age> \"2\"^^<http://www.w3.org/2001/XMLSchema#int> } 2.0"));
        assertTrue(found.contains("{ ?x <name> \"Ann\"^^<http://www.w3.org/2001/XMLSchema#string> } 1.0"));
        // Typed literals print with their datatype, while john's name prints as a plain literal.
        assertTrue(found.contains("{ ?x <name> \"John\" } 1.0"));
    }

    private static FrequentPattern typed(String clazz, String... more) {
        Variable x = new Variable("x");
        FrequentPattern p = new FrequentPattern(x);
        // Every class given adds one rdf:type triple on the same ?x, so typed("Man", "Person")
        // asks for x to be both.
        p.appendTriple(new Triple(x, Rule.RDFTYPE, new URINode(NS + clazz, -1)));
        for (String c : more) {
            p.appendTriple(new Triple(x, Rule.RDFTYPE, new URINode(NS + c, -1)));
        }
        return p;
    }

    @Test
    public void supportAndC4StylePruningCountMatches() {
        // Person has four instances, so support is 4.
        assertEquals(4, new SupportQualityCalculator(kb).calculateQuality(null, typed("Person")), 0);
        // The unsatisfiable Impossible gets NaN, not 0.
        assertTrue(Double.isNaN(new SupportQualityCalculator(kb).calculateQuality(null, typed("Impossible"))));
        // Written as 2 - 2 * 0.5: support 2 for Man and Person, with the constructor's 0.5; the
        // result is 1.
        assertEquals(2 - 2 * 0.5, new C4StylePruningQualityCalculator(kb, 0.5).calculateQuality(null, typed("Man", "Person")), 0);
    }

    @Test
    public void leBrasMeasuresUseRelativeFrequencies() {
        // 4 positives and 4 negatives; Man matches john and bob: x = 0, y = 2/8, z = 4/8.
        List<String> positive = Arrays.asList(NS + "john", NS + "bob", NS + "mary", NS + "ann");
        List<String> negative = Arrays.asList(NS + "rex", NS + "n1", NS + "n2", NS + "n3");
        // Man covers 2 of 4 positives and no negatives: accuracy (2 + 4) / 8, added value 2/2 -
        // 4/8, leverage 2/8 - (2/8)(4/8), specificity 4/6 negatives among the six unmatched, kappa
        // (0.75 - 0.5) / (1 - 0.5) with chance agreement 0.5.
        Object[][] expected = { { LeBrasQualityCalc.Measure.ACCURACY, 0.75 }, { LeBrasQualityCalc.Measure.ADDED_VALUE, 0.5 },
                { LeBrasQualityCalc.Measure.LEVERAGE, 0.125 }, { LeBrasQualityCalc.Measure.SPECIFICITY, 2 / 3.0 },
                { LeBrasQualityCalc.Measure.KAPPA, 0.5 } };
        for (Object[] e : expected) {
            // With NaN as the last argument each measure here is returned as computed.
            LeBrasQualityCalc calc = new LeBrasQualityCalc((LeBrasQualityCalc.Measure) e[0], positive, negative, kb, Double.NaN);
            assertEquals(e[0].toString(), (Double) e[1], calc.calculateQuality(null, typed("Man")), 1e-9);
        }
        LeBrasQualityCalc strict = new LeBrasQualityCalc(LeBrasQualityCalc.Measure.ACCURACY, positive, negative, kb, 0.8);
        // With 0.8 the accuracy 0.75 falls below the bound, so the answer is NaN.
        assertTrue(Double.isNaN(strict.calculateQuality(null, typed("Man"))));
    }
}
