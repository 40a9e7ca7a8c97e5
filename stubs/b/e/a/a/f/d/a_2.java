// Part of the stand-in for DBFlow's operators (its BaseOperator): what the condition l and the
// group d_2 share. The app never names it.
package b.e.a.a.f.d;

public abstract class a_2 implements m {
    @Override
    public boolean l() {
        return false;
    }

    @Override
    public String k() {
        return null;
    }

    @Override
    public String j() {
        return null;
    }

    @Override
    public m a(String separator) {
        return this;
    }

    @Override
    public Object value() {
        return null;
    }
}
