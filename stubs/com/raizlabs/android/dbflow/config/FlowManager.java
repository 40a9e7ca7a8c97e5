// Stands in for DBFlow's FlowManager: knows the app's databases, which model class lives in which
// of them, and each model's adapter. In DBFlow this comes from the @Database classes and the holder
// its annotation processor generates; here DATABASES lists it, with the adapters by class name.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static final String MODELS = "com.pririnex.dictionary.models.";
    /** Database name, then the adapters of its tables. "user" is created by the app. */
    private static final String[][] DATABASES = {
            {"jpn_vie", "entity.WordEntryAdapter", "entity.ExampleAdapter", "entity.WordExampleAdapter",
                    "entity.RelateWordAdapter"},
            {"vie_jpn", "tables.WordEntryAdapter", "tables.ExampleAdapter", "tables.WordExampleLinkAdapter"},
            {"jpn_eng", "words.WordEntryTable", "words.ExampleTable", "words.WordExampleTable",
                    "words.RelatedWordTable"},
            {"grammar", "grammar.GrammarAdapter", "grammar.ExampleAdapter", "grammar.GrammarExampleAdapter"},
            {"kanji", "kanji.KanjiBaseTable", "kanji.ComponentAdapter", "kanji.ComponentLookupAdapter",
                    "kanji.KanjiVgAdapter"},
            {"user", "history.HistoryTable", "history.WordAdapter", "history.TagListTable",
                    "history.NoteAdapter", "history.LearnedTable"},
    };

    private static final Map<String, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, b.e.a.a.g.i<?>> adapters = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();

    private FlowManager() {
    }

    /** Sets up the databases; again after their files were replaced, closing what was open. */
    public static synchronized void init(Context context) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        adapters.clear();
        tables.clear();
        Context app = context.getApplicationContext();
        for (String[] entry : DATABASES) {
            DatabaseDefinition database = new DatabaseDefinition(app, entry[0], entry[0].equals("user"));
            databases.put(entry[0], database);
            for (int index = 1; index < entry.length; index++) {
                b.e.a.a.g.i<?> adapter = newAdapter(MODELS + entry[index], database);
                database.adapters.add(adapter);
                adapters.put(adapter.e(), adapter);
                tables.put(adapter.e(), database);
            }
        }
    }

    private static b.e.a.a.g.i<?> newAdapter(String className, DatabaseDefinition database) {
        try {
            Constructor<?> constructor = Class.forName(className).getConstructors()[0];
            return (b.e.a.a.g.i<?>) constructor.newInstance(database);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No adapter " + className, e);
        }
    }

    public static synchronized DatabaseDefinition getDatabase(String name) {
        return found(databases.get(name), name);
    }

    @SuppressWarnings("rawtypes")
    public static synchronized b.e.a.a.g.i getModelAdapter(Class<?> table) {
        return found(adapters.get(table), table);
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return found(tables.get(table), table);
    }

    private static <V> V found(V value, Object key) {
        if (value == null) {
            throw new IllegalStateException(databases.isEmpty()
                    ? "FlowManager.init(Context) has not been called" : "No database holds " + key);
        }
        return value;
    }
}
