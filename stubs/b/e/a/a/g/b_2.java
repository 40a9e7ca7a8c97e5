// Stands in for DBFlow's BaseModel (obfuscated b.e.a.a.g.b_2): a model that saves and deletes itself
// through its adapter. The obfuscated save() and delete() are c() and a(); the app calls them by
// both names, and save() goes through c() so that a subclass's c() runs either way.
package b.e.a.a.g;

import com.raizlabs.android.dbflow.config.FlowManager;

public class b_2 implements h {

    /** Saves: updates the row if it exists, inserts it otherwise. */
    @SuppressWarnings("unchecked")
    public void c() {
        FlowManager.getModelAdapter(getClass()).e(this);
    }

    /** Deletes the row. */
    @SuppressWarnings("unchecked")
    public void a() {
        FlowManager.getModelAdapter(getClass()).c(this);
    }

    public void save() {
        c();
    }

    public void delete() {
        a();
    }

    /** Inserts a new row. */
    @SuppressWarnings("unchecked")
    public void insert() {
        FlowManager.getModelAdapter(getClass()).insertRow(this);
    }
}
