/*
 * A serializable group member with a name, a list of ratings and at most one vetoed Option.
 * RatingAdapter reads ratings by option index and matches veto by identity.
 */
package torrozo.software.groupdecisionmaker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Person implements Serializable {
    public String name = null;

    public List<Float> ratings = new ArrayList<>();
    public Option veto = null;

    public Person(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return name;
    }
}
