/*
 * Serializable holder for one unit's word list: class and unit numbers, a total, the unit name and
 * a list of Word_list entries, each with flags, frequency, meaning, an index and sentences.
 * Accessors store and return values unchanged, with no checks or derived fields.
 */
package com.lorsano.book.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 单词列表实体
 */
public class WordModel implements Serializable {
    private int classno;
    private int unitno;
    private int total;
    private String unitname;
    /**
     * Stored and returned by reference; nothing ties total to the list size, so the two can
     * differ.
     */
    private List<WordModel.Word_list> word_list;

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

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public void setWord_list(List<WordModel.Word_list> word_list) {
        this.word_list = word_list;
    }

    public List<WordModel.Word_list> getWord_list() {
        return word_list;
    }

    /**
     * Word_list and Sentence are inner, non-static classes, so each instance holds a hidden
     * reference to an enclosing WordModel, which Java serialization also writes.
     */
    public class Word_list implements Serializable {
        private int wordno;
        private String title;
        private boolean is_read;
        private boolean is_error;
        private boolean is_favourite;
        private int frequency;
        /**
         * full_meaning is public as well as having accessors.
         */
        public String full_meaning;
        /**
         * index has no counterpart in the other word entries and is set only through setIndex, so
         * it reads 0 until assigned.
         */
        private int index;
        /**
         * sentence_data holds FavouriteModel.Sentence objects, which carry a morphs field, rather
         * than this file's own Sentence; both getter and setter use that type.
         */
        private List<FavouriteModel.Sentence> sentence_data;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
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

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }

        public boolean getIs_read() {
            return is_read;
        }

        public void setIs_error(boolean is_error) {
            this.is_error = is_error;
        }

        public boolean getIs_error() {
            return is_error;
        }

        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
        }

        public boolean getIs_favourite() {
            return is_favourite;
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

        /**
         * Returns the stored list itself, so edits through it change this entry.
         */
        public List<FavouriteModel.Sentence> getSentence_data() {
            return sentence_data;
        }

        public void setSentence_data(List<FavouriteModel.Sentence> sentence_data) {
            this.sentence_data = sentence_data;
        }
    }

    /**
     * This Sentence has the same public sentence, translation and timestamp fields as the other
     * Sentence classes but no morphs.
     */
    public class Sentence implements Serializable {
        public String sentence;
        public String translation;
        public String timestamp;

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
