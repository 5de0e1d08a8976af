package torrozo.software.groupdecisionmaker.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torrozo.software.utilities.storage.FileStorage;

/**
 * Single process-wide state. It is persisted whole through Java serialization, so every stored
 * field must be Serializable.
 */
public class AppState implements Serializable {
    /**
     * Static fields are not serialized. After load, instance points at the object just read.
     */
    public static transient AppState instance = null;

    public Map<String, List<Option>> presets = new HashMap<>();
    public Map<String, List<Person>> groups = new HashMap<>();

    public List<Option> options = new ArrayList<>();
    public List<Person>  people = new ArrayList<>();

    // Transient: it holds the screen that shows, which is not saved.
    public transient BackInterceptor backInterceptor = null;  //Consulted by MainActivity to intercept the back button.

    public boolean modified = false;

    public static void save(Context context){
        FileStorage.writeObject(context,instance,"APP_STATE",Context.MODE_PRIVATE);
    }

    public static void load(Context context){

            // When readObject gives null, a fresh empty state is used. This means instance is
            // never null after load.
            instance = (AppState) FileStorage.readObject(context, "APP_STATE");

            if (instance == null)
                instance = new AppState();
    }
}
