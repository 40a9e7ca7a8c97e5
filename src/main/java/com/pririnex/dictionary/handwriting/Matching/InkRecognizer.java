package com.pririnex.dictionary.handwriting.Matching;

import com.pririnex.dictionary.matching.Scorer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Recognizes a character from its drawn strokes by scoring it against the stroke data.
 */
public class InkRecognizer {
    private final ArrayList<Algorithms> characters = new ArrayList<>();

    /**
     * Reads the stroke data: one {@code <kanji c="...">} element per character whose text holds
     * its strokes in writing order, each as "startX,startY,endX,endY" on the 0..255 grid, separated
     * by white space.
     */
    public InkRecognizer(InputStream inputStream) throws IOException {
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(inputStream).getElementsByTagName("kanji");
            for (int i = 0; i < list.getLength(); i++) {
                Element element = (Element) list.item(i);
                Algorithms character = new Algorithms(element.getAttribute("c"));
                for (String stroke : element.getTextContent().trim().split("\\s+")) {
                    String[] p = stroke.split(",");
                    character.addStroke(new InkStroke(Float.parseFloat(p[0]), Float.parseFloat(p[1]),
                            Float.parseFloat(p[2]), Float.parseFloat(p[3])));
                }
                character.compile();
                characters.add(character);
            }
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Scores the characters of the data that have as many strokes as were drawn (neither scorer
     * can rate others fairly) against the compiled drawn strokes, with the scorer that the
     * algorithm names, and returns them best first. When only is not null, just the characters it
     * contains are scored.
     */
    public RecognitionResult[] recognize(Algorithms drawn, Algorithms.MatchAlgorithm algorithm, String only) {
        ArrayList<RecognitionResult> results = new ArrayList<>();
        Scorer scorer = algorithm.newScorer();
        scorer.load(drawn);
        for (Algorithms character : characters) {
            if (character.getSpanCount() == drawn.getSpanCount()
                    && (only == null || only.contains(character.getValue()))) {
                results.add(new RecognitionResult(character, scorer.score(character)));
            }
        }
        RecognitionResult[] sorted = results.toArray(new RecognitionResult[0]);
        Arrays.sort(sorted);
        return sorted;
    }
}
