/*
 * Registers both reasoner back ends, loads the ontology file named by the first argument into the
 * default reasoner, mines frequent patterns over Person, Man and Woman scored by support and
 * prints each with its SPARQL form, then prints the ELppGraph kernel value of john and mary.
 */
import java.util.Arrays;
import java.util.List;

import put.elico.kernels.KernelFunction;
import put.elico.kernels.elpp.ELppGraph;
import put.semantic.front.FrOnt;
import put.semantic.front.FrequentPattern;
import put.semantic.front.SupportQualityCalculator;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.ReasonerFactory;
import put.semantic.putapi.impl.pellet.PelletReasoner;
import put.semantic.putapi.impl.sesame.SesameReasoner;

/**
 * The library used as a caller would: mines the patterns of an RDF/XML ontology (the sample
 * examples/family.owl) and prints a kernel value between two of its individuals.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        ReasonerFactory.get().register("sesame", SesameReasoner.class);
        Reasoner kb = ReasonerFactory.get().create();
        kb.loadFile(args[0]);

        String ns = "http://example.org/family#";
        List<OntClass> classes = Arrays.asList(kb.getClass(ns + "Person"), kb.getClass(ns + "Man"), kb.getClass(ns + "Woman"));
        // The second doWork argument keeps the 3 best patterns plus any tied with the third, as
        // FrOntTest checks with ties.
        for (FrequentPattern p : new FrOnt(kb, classes, null, null, null).doWork(2, 3, new SupportQualityCalculator(kb))) {
            System.out.println("support " + p.getQuality() + ": " + p.toSparql());
        }

        // Weight 0.5 and length 3; zero for either is refused.
        KernelFunction kernel = new ELppGraph(kb, 0.5, 3);
        System.out.println("ELppGraph(john, mary) = " + kernel.compare(kb.getIndividual(ns + "john"), kb.getIndividual(ns + "mary")));
    }
}
