/*
 * Holds one question title and its list of options. Each option carries a letter, a display name,
 * a score as text and a selected flag. The options list is stored and returned by reference.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * A test question with its options.
 */
public class QuestionBean {

    private String title;
    private List<OptionsBean> options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {

        private String letter;
        private String name;
        private String score;
        /**
         * False on each new option. Setting it on one option does not clear the others, so keeping
         * a single choice is up to the caller.
         */
        private boolean select;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
