/*
 * Serializable holder for a favourites list: one list of Word_list entries, each with a word's
 * numbers, title, favourite flag, frequency, meaning and its own list of Sentence entries. All
 * accessors store and return values unchanged.
 */
package com.lorsano.book.entity;

import java.io.Serializable;
import java.util.List;

public class FavouriteModel implements Serializable {

    /**
     * Stored and returned by reference, so the caller's list and this object's list are the same
     * instance.
     */
    private List<FavouriteModel.Word_list> word_list;

    public void setWord_list(List<FavouriteModel.Word_list> word_list) {
        this.word_list = word_list;
    }

    public List<FavouriteModel.Word_list> getWord_list() {
        return word_list;
    }

    /**
     * Word_list and Sentence are inner, non-static classes: every instance holds a hidden
     * reference to an enclosing FavouriteModel, which Java serialization also writes.
     */
    public class Word_list implements Serializable {
        private int classno;
        private int unitno;
        private int wordno;
        private String title;
        private boolean is_favourite;
        private int frequency;
        /**
         * full_meaning is public and also has accessors.
         */
        public String full_meaning;
        /**
         * WordModel.Word_list reuses this Sentence type for its own sentence_data, so changes to
         * this class affect both.
         */
        private List<FavouriteModel.Sentence> sentence_data;

        /**
         * The favourite flag's getter uses the is prefix, isIs_favourite, whereas the matching
         * getters in CardModel and WordModel use get.
         */
        public boolean isIs_favourite() {
            return is_favourite;
        }

        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getFull_meaning() {
            return full_meaning;
        }

        public void setFull_meaning(String full_meaning) {
            this.full_meaning = full_meaning;
        }

        public List<FavouriteModel.Sentence> getSentence_data() {
            return sentence_data;
        }

        public void setSentence_data(List<FavouriteModel.Sentence> sentence_data) {
            this.sentence_data = sentence_data;
        }


    }

    /**
     * Same four fields as CardModel.Sentence, but a distinct type; values cannot be assigned
     * between the two without copying.
     */
    public class Sentence implements Serializable {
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
}
