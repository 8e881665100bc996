/*
 * Runs SesameReasoner against a fresh local repository in each test, created before the test and
 * closed after it. The tests cover loading every language, the default parameter list, browsing
 * family.ttl, and reading class expressions from shapes.ttl along with their textual description.
 * They also build classes, properties, literals and restrictions in code, and answer SPARQL SELECT
 * and ASK queries. The loading and browsing checks reuse helpers from PelletReasonerTest, so both
 * reasoners are held to the same expectations. RemoteSesameTest also calls createLocal.
 */
package put.semantic.putapi.impl.sesame;

import static org.junit.Assert.*;
import static put.semantic.putapi.impl.pellet.PelletReasonerTest.uris;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import put.semantic.putapi.*;
import put.semantic.putapi.impl.pellet.PelletReasoner;
import put.semantic.putapi.impl.pellet.PelletReasonerTest;

public class SesameReasonerTest {
    private static final String NS = "http://example.org/family#";
    private static final String SH = "http://example.org/shapes#";
    private Reasoner kb;

    /** A SesameReasoner on a local repository in a new temporary folder. */
    public static Reasoner createLocal() throws Exception {
        // Registering both names here lets createLocal work from any test class, without depending
        // on another class's setup having run.
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        ReasonerFactory.get().register("sesame", SesameReasoner.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "local");
        // Each call uses a new temporary folder, so every repository starts out empty.
        params.put("address", Files.createTempDirectory("sesame").toString());
        return ReasonerFactory.get().create("sesame", params);
    }

    @Before
    public void create() throws Exception {
        kb = createLocal();
    }

    @After
    public void close() {
        // JUnit runs this after every test, including failed ones, so each local repository gets
        // closed.
        kb.close();
    }

    private void loadFamily() {
        kb.loadFile("src/test/resources/family.ttl", Reasoner.Language.TURTLE);
    }

    @Test
    public void loadsEachLanguageFromFileAndText() throws Exception {
        PelletReasonerTest.loadEachLanguage(kb);
        // After all the languages are loaded, Thing must end up with exactly six instances.
        assertEquals(6, kb.getClass(NS + "Thing").countInstances());
    }

    @Test
    public void listsItsFiveDefaultParameters() {
        List<String> names = new ArrayList<String>();
        for (ConfigurationParameter p : ReasonerFactory.get().getDefaultParameters("sesame")) {
            names.add(p.getName());
        }
        // assertEquals compares the lists in order, so the five names must come back in exactly
        // this order.
        assertEquals(Arrays.asList("ruleset", "type", "id", "address", "base-URL"), names);
    }

    @Test
    public void browsesClassesIndividualsAndProperties() {
        loadFamily();
        PelletReasonerTest.browseFamily(kb);
        // A class must not be listed among its own direct subclasses.
        assertFalse(uris(kb.getClass(NS + "Person").getDirectSubClasses()).contains(NS + "Person"));
        assertTrue(kb.getClass(NS + "Parent").getEquivalentClasses().get(0).isRestriction());
        // john's direct classes must be exactly Man, with no other class listed.
        assertEquals(Arrays.asList(NS + "Man"), uris(kb.getIndividual(NS + "john").getDirectClasses()));
    }

    /** The anonymous class that the named class of shapes.ttl is declared equivalent to. */
    private OntClass definition(String name) {
        // get(0) assumes the class has at least one equivalent class; with none, an
        // IndexOutOfBoundsException ends the test.
        return kb.getClass(SH + name).getEquivalentClasses().get(0);
    }

    @Test
    public void readsClassShapesAndDescribesThem() {
        kb.loadFile("src/test/resources/shapes.ttl", Reasoner.Language.TURTLE);
        assertTrue(definition("NotA").isComplementClass() && definition("AndAB").isIntersectionClass());
        assertTrue(definition("OrAB").isUnionClass() && definition("OneA").isEnumeratedClass());
        assertTrue(definition("SomeA").isRestriction() && !definition("AndAB").isRestriction());
        // The named class OnlyA, which has an equivalent definition, must not count as primitive.
        assertTrue(definition("OnlyA").isRestriction() && definition("Min1").isRestriction() && !kb.getClass(SH + "OnlyA").isPrimitive());
        // Descriptions are wrapped in parentheses, with URIs in angle brackets and the operator as
        // a keyword between them.
        assertEquals("(<" + SH + "A> or <" + SH + "B>)", Descriptor.INSTANCE.describe(definition("OrAB")));
        assertEquals("(<" + SH + "p> only <" + SH + "A>)", Descriptor.INSTANCE.describe(definition("OnlyA")));
        // Cardinality restrictions print only the property, the keyword and the number, with no
        // filler class.
        assertEquals("(<" + SH + "p> min 1)", Descriptor.INSTANCE.describe(definition("Min1")));
        assertEquals("(<" + SH + "p> exactly 2)", Descriptor.INSTANCE.describe(definition("Exactly2")));
        assertEquals("(<" + SH + "p> max 3)", Descriptor.INSTANCE.describe(definition("Max3")));
    }

    @Test
    public void buildsClassesIndividualsPropertiesAndRestrictions() {
        OntClass a = kb.createClass(NS + "A"), b = kb.createClass(NS + "B");
        Individual x = kb.createIndividual(NS + "x", new OntClass[] { a, b });
        Individual y = kb.createIndividual(NS + "y", new OntClass[] { a });
        // x was created with both classes and y with only A, so only x has B.
        assertTrue(x.hasClass(b) && !y.hasClass(b));
        // Looking A up again by URI must see both individuals created through the returned object.
        assertEquals(2, kb.getClass(NS + "A").countInstances());

        OntObjectProperty knows = kb.createObjectProperty(NS + "knows", null);
        // A null array creates a property with no super-property. Here likes is placed under
        // knows.
        OntObjectProperty likes = kb.createObjectProperty(NS + "likes", new OntObjectProperty[] { knows });
        OntDataProperty size = kb.createDataProperty(NS + "size", null);
        OntDataProperty weight = kb.createDataProperty(NS + "weight", new OntDataProperty[] { size });
        assertTrue(knows.hasSubProperty(likes) && size.hasSubProperty(weight));

        // assertEquals(Object, Object) boxes 3 as an Integer, so getValue must return an Integer,
        // not a Long or a String.
        assertEquals(3, kb.createLiteral(3, Vocabulary.Datatype.Int).getValue());
        assertEquals(Vocabulary.Datatype.String, kb.createLiteral("s", Vocabulary.Datatype.String).getType());
        assertEquals(true, kb.createLiteral(true, Vocabulary.Datatype.Boolean).getValue());
        // NoType is kept as the literal's type rather than being replaced.
        assertEquals(Vocabulary.Datatype.NoType, kb.createLiteral("t", Vocabulary.Datatype.NoType).getType());

        kb.createEnumeratedClass(NS + "XY", new Individual[] { x, y });
        // The operands come back in the order they were given: x, then y.
        assertEquals(Arrays.asList(NS + "x", NS + "y"), uris(((EnumeratedClass) kb.getClass(NS + "XY")).getOperands()));
        kb.createIntersectionClass(NS + "AB", a, b);
        assertEquals("(<" + NS + "A> and <" + NS + "B>)", Descriptor.INSTANCE.manchester((IntersectionClass) kb.getClass(NS + "AB")));
        kb.createComplementClass(NS + "NotB", b);
        assertEquals(NS + "B", ((ComplementClass) kb.getClass(NS + "NotB")).getOperand().getURI());
        kb.createExistentialRestriction(NS + "KnowsA", knows, a);
        ExistentialRestriction some = (ExistentialRestriction) kb.getClass(NS + "KnowsA");
        assertEquals(Arrays.asList(NS + "knows", NS + "A"), Arrays.asList(some.getProperty().getURI(), some.getObject().getURI()));
        kb.createHasValueRestriction(NS + "Size5", size, kb.createLiteral(5, Vocabulary.Datatype.Int));
        // The literal 5 must come back from the restriction as an Integer equal to 5.
        assertEquals(5, ((HasValueRestriction) kb.getClass(NS + "Size5")).getObject().getValue());
    }

    @Test
    public void answersSelectWithPathsAndAsk() {
        loadFamily();
        // The path matches an ?x that has a son whose child is ?c. Only john, with the child ann,
        // matches. ?pet is not selected, so it never becomes a variable.
        Solution s = kb.sparql("SELECT ?x ?c ?a WHERE { ?x <" + NS + "hasSon>/<" + NS + "hasChild> ?c . ?c <" + NS + "age> ?a ."
                + " OPTIONAL { ?c <" + NS + "likes> ?pet } }");
        // Variable names keep their leading '?' and follow the SELECT order.
        assertEquals(Arrays.asList("?x", "?c", "?a"), s.getVariables());
        assertEquals(1, s.getBindings().size());
        Binding row = s.getBindings().get(0);
        // Each row refers back to the very Solution object that holds it.
        assertSame(s, row.getSolution());
        assertEquals(NS + "john", row.getValue("?x").getIndividual().getURI());
        assertEquals(NS + "ann", row.getValue("?c").getIndividual().getURI());
        assertTrue(row.getValue("?a").isLiteral() && !row.getValue("?a").isIndividual());
        assertEquals(2, row.getValue("?a").getLiteral().getValue());
        // For a literal value, getIndividual returns null rather than throwing.
        assertNull(row.getValue("?a").getIndividual());

        // Every property but the types, age and name links only john, mary and bob to others.
        s = kb.sparql("SELECT DISTINCT ?x WHERE { ?x !(a|<http://www.openrdf.org/schema/sesame#directType>|<" + NS + "age>|<"
                + NS + "name>) ?y . ?x a <" + NS + "Person> }");
        List<String> linked = new ArrayList<String>();
        for (Binding b : s.getBindings()) {
            linked.add(b.getValue("?x").getIndividual().getURI());
        }
        // containsAll allows other subjects to appear, but ann must not be among them.
        assertTrue(linked.containsAll(Arrays.asList(NS + "john", NS + "mary", NS + "bob")) && !linked.contains(NS + "ann"));
        assertTrue(kb.ask("ASK { <" + NS + "john> <" + NS + "hasChild> <" + NS + "bob> }"));
        // rex is not a Person, so the ASK answers false.
        assertFalse(kb.ask("ASK { <" + NS + "rex> a <" + NS + "Person> }"));
    }
}
