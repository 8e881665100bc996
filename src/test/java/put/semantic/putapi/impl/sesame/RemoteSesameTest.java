/*
 * Loads family.ttl into a remote Sesame repository once, before any test, and then checks that a
 * CONSTRUCT against that repository's endpoint copies mary's triples into other reasoners. The
 * setup and both tests share the static SERVER and ID, so the tests read exactly the repository
 * the setup filled. Each test ends by asking the filled reasoner for mary's single child and
 * expecting bob.
 */
package put.semantic.putapi.impl.sesame;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import put.semantic.putapi.Reasoner;
import put.semantic.putapi.ReasonerFactory;
import put.semantic.putapi.Solution;
import put.semantic.putapi.impl.pellet.PelletReasoner;

/** Needs the Sesame server that stubs/sesame-server.sh starts on port $SESAME_PORT (default 8089). */
public class RemoteSesameTest {
    private static final String NS = "http://example.org/family#";
    /**
     * SERVER is the server root; when SESAME_PORT is unset, port 8089 is used.
     */
    private static final String SERVER = "http://127.0.0.1:"
            + (System.getenv("SESAME_PORT") != null ? System.getenv("SESAME_PORT") : "8089") + "/openrdf-sesame";
    /**
     * The nanoTime suffix gives each run a repository name of its own.
     */
    private static final String ID = "family" + System.nanoTime();
    private static final String CHILDREN = "SELECT ?c WHERE { <" + NS + "mary> <" + NS + "hasChild> ?c }";

    @BeforeClass
    public static void fillRemoteRepository() throws Exception {
        // Both names must be registered before create, which looks reasoners up by these names.
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        ReasonerFactory.get().register("sesame", SesameReasoner.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "remote");
        params.put("address", SERVER);
        params.put("id", ID);
        Reasoner remote = ReasonerFactory.get().create("sesame", params);
        remote.loadFile("src/test/resources/family.ttl", Reasoner.Language.TURTLE);
        // Checking before close confirms that the load really reached the server.
        assertEquals(NS + "bob", childOfMary(remote));
        remote.close();
    }

    /**
     * Fails unless the query yields exactly one row, then returns the URI bound to ?c.
     */
    private static String childOfMary(Reasoner kb) {
        Solution s = kb.sparql(CHILDREN);
        assertEquals(1, s.getBindings().size());
        return s.getBindings().get(0).getValue("?c").getIndividual().getURI();
    }

    private static void constructInto(Reasoner kb) {
        // The FILTER keeps only triples whose subject is mary, which still includes her hasChild
        // link. The following check passes only if those triples end up in kb.
        kb.construct(SERVER + "/repositories/" + ID, "CONSTRUCT { ?s ?p ?o } WHERE { ?s ?p ?o . FILTER(?s = <" + NS + "mary>) }");
        assertEquals(NS + "bob", childOfMary(kb));
    }

    @Test
    public void constructFillsAPelletReasoner() throws Exception {
        // The Pellet reasoner is created with null parameters.
        constructInto(ReasonerFactory.get().create("pellet", null));
    }

    @Test
    public void constructFillsALocalSesameReasoner() throws Exception {
        Reasoner local = SesameReasonerTest.createLocal();
        constructInto(local);
        local.close();
    }
}
