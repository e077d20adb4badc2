/*
 * Serializable holder for one word card: numbers locating the word, progress counts, read,
 * favourite and error flags, example sentences and the numbers of neighbouring words and units.
 * Every field has a plain getter and setter that store and return values unchanged, with no checks
 * or derived state, so unset ints read 0, booleans false and references null.
 */
package com.lorsano.book.entity;

import java.io.Serializable;
import java.util.List;

public class CardModel implements Serializable {

    private int classno;
    private int unitno;
    private int wordno;
    private int total;
    private int process;
    private boolean has_error;
    private String title;
    private boolean is_read;
    private boolean is_favourite;
    private boolean is_error;
    private int frequency;
    /**
     * The setter keeps the caller's list by reference and the getter returns that same object, so
     * edits through either side show up in the card.
     */
    private List<CardModel.Sentence> sentence_data;
    /**
     * Neighbour numbers are plain ints with no sentinel defined here; a field never set reads as
     * 0.
     */
    private int previous_wordno;
    private int next_wordno;
    private int previous_unitno;
    private int next_unitno;
    /**
     * Unlike the other fields, full_meaning is public, so it can be read or written directly as
     * well as through getFull_meaning and setFull_meaning.
     */
    public String full_meaning;

    /**
     * Sentence is an inner, non-static class, so each instance holds a hidden reference to an
     * enclosing CardModel, and Java serialization of a Sentence also writes that card; creating
     * one needs an existing card, as in card.new Sentence().
     */
    public class Sentence implements Serializable {
        /**
         * morphs is private and reachable only through its accessors, while the other three fields
         * are also public.
         */
        private String morphs;
        public String sentence;
        public String translation;
        public String timestamp;

        public String getMorphs() {
            return morphs;
        }

        public void setMorphs(String morphs) {
            this.morphs = morphs;
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }


    }

    public List<Sentence> getSentence_data() {
        return sentence_data;
    }

    public void setSentence_data(List<Sentence> sentence_data) {
        this.sentence_data = sentence_data;
    }

    public void setClassno(int classno) {
        this.classno = classno;
    }

    public int getClassno() {
        return classno;
    }

    public void setUnitno(int unitno) {
        this.unitno = unitno;
    }

    public int getUnitno() {
        return unitno;
    }

    public void setWordno(int wordno) {
        this.wordno = wordno;
    }

    public int getWordno() {
        return wordno;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getProcess() {
        return process;
    }

    public void setHas_error(boolean has_error) {
        this.has_error = has_error;
    }

    public boolean getHas_error() {
        return has_error;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public boolean getIs_favourite() {
        return is_favourite;
    }

    public void setIs_error(boolean is_error) {
        this.is_error = is_error;
    }

    public boolean getIs_error() {
        return is_error;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setPrevious_wordno(int previous_wordno) {
        this.previous_wordno = previous_wordno;
    }

    public int getPrevious_wordno() {
        return previous_wordno;
    }

    public void setNext_wordno(int next_wordno) {
        this.next_wordno = next_wordno;
    }

    public int getNext_wordno() {
        return next_wordno;
    }

    public void setPrevious_unitno(int previous_unitno) {
        this.previous_unitno = previous_unitno;
    }

    public int getPrevious_unitno() {
        return previous_unitno;
    }

    public void setNext_unitno(int next_unitno) {
        this.next_unitno = next_unitno;
    }

    public int getNext_unitno() {
        return next_unitno;
    }

    public String getFull_meaning() {
        return full_meaning;
    }

    public void setFull_meaning(String full_meaning) {
        this.full_meaning = full_meaning;
    }
}
