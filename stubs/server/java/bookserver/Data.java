// Stand-in for the content of the app's backend (which can't be had): the placement quiz and the
// classes with their units, words and example sentences, read from data.json. Classes, units and
// words are numbered 1, 2, 3... in file order; unit and word numbers run through the whole file,
// so a word number alone names a word (the unit test uses it as its testno).
package bookserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

class Data {

    static class Quiz {
        String word, meaning, answer;
        List<String> options;
        int band;
    }

    static class Sentence {
        String sentence, translation, timestamp, morphs;
    }

    static class Word {
        String title, full_meaning;
        int frequency;
        List<Sentence> sentence_data;
        transient int wordno;
        transient Unit unit;
    }

    static class Unit {
        String unitname;
        List<Word> words;
        transient int unitno;
        transient Clazz clazz;

        int indexOf(Word w) {
            return words.indexOf(w);
        }
    }

    static class Clazz {
        String classname, subtitle;
        double original_price, now_price;
        List<Unit> units;
        transient int classno;
    }

    List<Quiz> quiz;
    List<Clazz> classes;
    final transient List<Unit> units = new ArrayList<>();
    final transient List<Word> words = new ArrayList<>();

    static Data load(Path file) throws IOException {
        Data d = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Data.class);
        for (Clazz c : d.classes) {
            c.classno = d.classes.indexOf(c) + 1;
            for (Unit u : c.units) {
                d.units.add(u);
                u.unitno = d.units.size();
                u.clazz = c;
                for (Word w : u.words) {
                    d.words.add(w);
                    w.wordno = d.words.size();
                    w.unit = u;
                }
            }
        }
        return d;
    }

    Clazz clazz(int classno) {
        return classno >= 1 && classno <= classes.size() ? classes.get(classno - 1) : null;
    }

    Unit unit(int unitno) {
        return unitno >= 1 && unitno <= units.size() ? units.get(unitno - 1) : null;
    }

    Word word(int wordno) {
        return wordno >= 1 && wordno <= words.size() ? words.get(wordno - 1) : null;
    }
}
