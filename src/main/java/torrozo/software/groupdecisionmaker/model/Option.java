/*
 * A serializable decision option holding display text, a weight, a position and a locked flag.
 * toString returns the text, which may be null.
 */
package torrozo.software.groupdecisionmaker.model;

import java.io.Serializable;

public class Option implements Serializable {

    public String text = null;

    public float weight = 0;
    public int  position = 0;

    public boolean locked = false;

    public Option(String text){
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
