/*
 * Checks Descriptor's text for a named class and for each anonymous class shape defined in
 * shapes.ttl: intersection, union, complement, one-of, some, only, data value and the three
 * cardinalities, plus the refusal of an anonymous property. The ontology is loaded once for the
 * whole class into a Pellet reasoner.
 */
package put.semantic.putapi;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import put.semantic.putapi.impl.pellet.PelletReasoner;

public class DescriptorTest {
    private static final String NS = "http://example.org/shapes#";
    private static Reasoner reasoner;

    @BeforeClass
    public static void load() throws Exception {
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        // Explicit id with null parameters, where the other tests use create().
        reasoner = ReasonerFactory.get().create("pellet", null);
        reasoner.loadFile("src/test/resources/shapes.ttl", Reasoner.Language.TURTLE);
    }

    /** The anonymous class that the named class is declared equivalent to. */
    private static OntClass definition(String name) {
        for (OntClass c : reasoner.getClass(NS + name).getEquivalentClasses()) {
            // A null URI marks the anonymous equivalent; the first one found is used, and a name
            // without one fails the test.
            if (c.getURI() == null) {
                return c;
            }
        }
        throw new AssertionError("no anonymous definition of " + name);
    }

    private static String describe(String name) {
        return Descriptor.INSTANCE.describe(definition(name));
    }

    @Test
    public void describesEveryClassShape() {
        String a = "<" + NS + "A>", b = "<" + NS + "B>", p = "<" + NS + "p>";
        assertEquals(a, Descriptor.INSTANCE.describe(reasoner.getClass(NS + "A")));
        assertEquals("(" + a + " and " + b + ")", describe("AndAB"));
        assertEquals("(" + a + " or " + b + ")", describe("OrAB"));
        assertEquals("(not " + a + ")", describe("NotA"));
        assertEquals("{<" + NS + "a>}", describe("OneA"));
        assertEquals("(" + p + " some " + a + ")", describe("SomeA"));
        assertEquals("(" + p + " only " + a + ")", describe("OnlyA"));
        // Data values carry a short datatype, here ^^int.
        assertEquals("(<" + NS + "d> value \"5\"^^int)", describe("D5"));
        assertEquals("(" + p + " min 1)", describe("Min1"));
        assertEquals("(" + p + " exactly 2)", describe("Exactly2"));
        assertEquals("(" + p + " max 3)", describe("Max3"));
    }

    @Test
    public void refusesAnonymousProperty() {
        // The restriction behind InvSome sits on an anonymous property, which describe must
        // refuse.
        OntProperty inverse = ((Restriction) definition("InvSome")).getProperty();
        try {
            Descriptor.INSTANCE.describe(inverse);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
