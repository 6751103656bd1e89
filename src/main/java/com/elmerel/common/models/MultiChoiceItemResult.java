package com.elmerel.common.models;

import java.io.Serializable;

/**
 * The last answer the user gave to one item (word ID) of a game list.
 */
public class MultiChoiceItemResult implements Serializable, Cloneable {
    private static final long serialVersionUID = 5556L;
    public int ID;
    public boolean Correct;

    public MultiChoiceItemResult() {
    }

    public MultiChoiceItemResult(int id, boolean correct) {
        this.ID = id;
        this.Correct = correct;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
